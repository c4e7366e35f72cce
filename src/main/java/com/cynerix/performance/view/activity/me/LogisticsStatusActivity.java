/*
 * Shows a logistics status screen with a title, an amount, an order number, a copy label and a
 * vertical list. The list's adapter is built from the context only, with no data passed in here.
 * Only the back view gets a listener, and nothing in the class writes to the text views it binds.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.LogisticsStatusAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

//物流状态
public class LogisticsStatusActivity extends BaseActivity {

    private View viewBack;
    private TextView tvTitle, tvMoney, tvOrderSn, tvCopy;
    private RecyclerView recyclerView;

    private LogisticsStatusAdapter logisticsStatusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginstics_status);
        initViews();
        initListeners();

        // A RecyclerView lays out no rows without a layout manager, so this is set before the
        // adapter. Turning nested scrolling off keeps the list from running its own nested scroll
        // with an enclosing scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        logisticsStatusAdapter = new LogisticsStatusAdapter(this);
        recyclerView.setAdapter(logisticsStatusAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvOrderSn = findViewById(R.id.tvOrderSn);
        tvCopy = findViewById(R.id.tvCopy);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
