/*
 * Shows the signed-in user's competition entries as a vertical list. onCreate inflates the layout,
 * binds the views and the back listener, then attaches a MyMatchPresenter and asks it for the
 * list. Replies come back through the MyMatchIView callbacks: showMyMath builds the list and opens
 * the detail screen for a tapped entry, while show401 clears the stored token and opens login. The
 * views are bound before the request is made because showMyMath writes straight into recyclerView.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyCompetitionListAdapter;
import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.iView.me.MyMatchIView;
import com.cynerix.performance.presenter.me.MyMatchPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.List;

public class MyCompetitionActivity extends BaseActivity implements MyMatchIView {


    /*
     * 我的比赛
     * */


    private View viewBack;
    private MyMatchPresenter myMatchPresenter;
    private RecyclerView recyclerView;
    private MyCompetitionListAdapter myCompetitionListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_match_list);

        initViews();

        initListeners();

        myMatchPresenter = new MyMatchPresenter();
        myMatchPresenter.attachView(this);

        myMatchPresenter.getMyMatch();

    }

    private void initViews() {

        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);

    }

    private void initListeners() {

        //返回按钮
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();

            }
        });

    }

    /**
     * Each call builds a new layout manager and adapter over the given list, so a repeated reply
     * replaces the rows rather than adding to them. The click handler reads from the same list by
     * position, so a tap always maps to the entry drawn in that row.
     */
    @Override
    public void showMyMath(List<MyMatchBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myCompetitionListAdapter = new MyCompetitionListAdapter(this, list);
        recyclerView.setAdapter(myCompetitionListAdapter);

        myCompetitionListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no network the detail screen is not opened; only a toast asks the user to
                // check their settings.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyCompetitionActivity.this, MyCompetitionDetailActivity.class);
                    // The detail screen reads this with getIntExtra and a default of 0, so the id
                    // must stay an int.
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

    }

    @Override
    public void show401() {
        // An empty "token" is what the purse screen treats as logged out. This screen is not
        // finished, so it stays in the back stack under the login screen.
        SpUtil.getInstance(this).putString("token", "");
        Intent intent1 = new Intent(this, LoginActivity.class);
        startActivity(intent1);
    }
}
