/*
 * Lets the user pick works from a list and add them to the catalog whose id arrives in the intent.
 * onCreate resolves the views, then attaches a presenter that loads all of the user's works and
 * delivers them to showMyWork, plus a second presenter for the add request. Each tap on a row
 * toggles that item's check flag and keeps idList in step with it. The confirm button sends
 * idList, serialised by JsonParseUtil.ListToStr, and showResult closes the screen after a success
 * toast.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.SelectMyWorkListAdapter;
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.iView.memory.catalog.AddWorkToCatalogIView;
import com.cynerix.performance.iView.memory.catalog.SelectAllMyWorkIView;
import com.cynerix.performance.presenter.memory.catalog.AddWorkToCatalogPresenter;
import com.cynerix.performance.presenter.memory.catalog.SelectAllMyWorkPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AddCatalogWorkActivity extends BaseActivity implements SelectAllMyWorkIView, AddWorkToCatalogIView{

    private View viewBack;
    private RecyclerView rvWorks;
    private TextView tvOk;

    private SelectAllMyWorkPresenter selectAllMyWorkPresenter;
    private SelectMyWorkListAdapter selectMyWorkListAdapter;

    /**
     * Ids of the checked works, in the order they were checked; it mirrors the isCheck flags on
     * the list items, and whether it is empty decides if confirm sends a request.
     */
    private List <Integer> idList = new ArrayList <> ();
    private int id;

    private AddWorkToCatalogPresenter addWorkToCatalogPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_catalog);

        // Target catalog id; 0 when the extra is missing.
        id = getIntent ().getIntExtra ("id", 0);

        initViews ();
        initListeners ();

        selectAllMyWorkPresenter = new SelectAllMyWorkPresenter ();
        selectAllMyWorkPresenter.attachView (this);

        selectAllMyWorkPresenter.getMyAllWork ();

        // Created during onCreate, before any tap can reach tvOk, whose listener uses this
        // presenter only when clicked.
        addWorkToCatalogPresenter = new AddWorkToCatalogPresenter ();
        addWorkToCatalogPresenter.attachView (this);

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rvWorks = findViewById(R.id.rvWorks);
        tvOk = findViewById(R.id.tvOk);
    }

    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvOk.setOnClickListener (new NoDoubleClickListener () {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order: with no network a toast is shown; with an empty stored
                // token LoginActivity opens and nothing is sent; with no works selected a toast
                // asks for one; only then is the add request sent.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(AddCatalogWorkActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(AddCatalogWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {

                        if (idList.size () == 0){
                            ToastUtils.show ("请选择需要添加的作品");
                        }else {
                            addWorkToCatalogPresenter.addWorkToCatalog (id, JsonParseUtil.ListToStr (idList));
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMyWork(final List <MyWorkListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager (this, RecyclerView.VERTICAL, false);
        rvWorks.setLayoutManager(layoutManager);
        selectMyWorkListAdapter = new SelectMyWorkListAdapter (AddCatalogWorkActivity.this, list);
        rvWorks.setAdapter(selectMyWorkListAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        selectMyWorkListAdapter.setOnItemClickListener (new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap flips the row's check state: unchecking removes the item's id from idList,
                // and checking appends it. For example, tapping the rows with ids 5 and 8 gives
                // [5, 8], and tapping 5 again leaves [8].
                if (list.get (position).isCheck ()){
                    list.get (position).setCheck (false);
                    for (int i = 0; i < idList.size (); i++){
                        if (idList.get (i) == list.get (position).getId ()){
                            idList.remove (i);
                        }
                    }
                }else {
                    list.get (position).setCheck (true);
                    idList.add (list.get (position).getId ());
                }
                // Redraws every row so the displayed checks follow the changed flags.
                selectMyWorkListAdapter.notifyDataSetChanged ();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        idList.clear ();
    }

    @Override
    public void showResult() {
        ToastUtils.show ("添加成功");
        finish ();
    }
}
