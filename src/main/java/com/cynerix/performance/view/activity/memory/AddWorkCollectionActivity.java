/*
 * Screen that binds a back button, title and description inputs with count labels, an image, an
 * add-work button, a list and a submit button, and attaches a click handler only to the back
 * button, which closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class AddWorkCollectionActivity extends BaseActivity {


    private View viewBack;
    private LinearLayout llNo;
    private ImageView ivImage;
    private EditText etTitle;
    private TextView tvTitleCount;
    private EditText etDesc;
    private TextView tvDescCount;
    private TextView tvAddWork;
    private RecyclerView rvWorks;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_collection);
        // Views are bound first because initListeners reads viewBack; calling them in the other
        // order would throw a NullPointerException.
        initViews();
        initListeners();
    }

    private void initViews() {
        // Each lookup is cast to a fixed widget type, so a layout whose view with that id has a
        // different type fails here with a ClassCastException.
        viewBack = (View) findViewById(R.id.viewBack);
        llNo = (LinearLayout) findViewById(R.id.llNo);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        etTitle = (EditText) findViewById(R.id.etTitle);
        tvTitleCount = (TextView) findViewById(R.id.tvTitleCount);
        etDesc = (EditText) findViewById(R.id.etDesc);
        tvDescCount = (TextView) findViewById(R.id.tvDescCount);
        tvAddWork = (TextView) findViewById(R.id.tvAddWork);
        rvWorks = (RecyclerView) findViewById(R.id.rvWorks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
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
