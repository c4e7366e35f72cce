/*
 * Lists the works of one catalog, given by the "id" extra, and lets the user tick works in that
 * list. The "flag" extra picks the screen text: "1" for adding works to the catalog, "2" for
 * removing them. Ticked work ids collect in idList as rows are tapped. In mode "2" the confirm
 * button sends that list with the catalog id to DeleteWorkByCatalogPresenter, and a successful
 * removal closes the screen.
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
import com.cynerix.performance.adapter.performance.EditCatalogWorkAdapter;
import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.iView.memory.UserCatalogWorkIView;
import com.cynerix.performance.iView.memory.catalog.DeleteWorkByCatalogIView;
import com.cynerix.performance.presenter.memory.UserCatalogWorkPresenter;
import com.cynerix.performance.presenter.memory.catalog.DeleteWorkByCatalogPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class EditCatalogWorkActivity extends BaseActivity implements UserCatalogWorkIView, DeleteWorkByCatalogIView {

    /**
     * Holds "1" or "2" as set by the launching screen, and is read again each time the confirm
     * button is tapped.
     */
    private String flag;
    private int id;//目录id
    private View viewBack;
    private RecyclerView rvWorks;
    private TextView tvTitle;
    private TextView tvOk;
    private UserCatalogWorkPresenter userCatalogWorkPresenter;
    private DeleteWorkByCatalogPresenter deleteWorkByCatalogPresenter;
    private EditCatalogWorkAdapter editCatalogWorkAdapter;
    /**
     * Ids of the currently ticked works, kept in the order the rows were ticked.
     */
    private List<Integer> idList = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_catalog_work);
        initViews();
        initListeners();
        // initListeners runs before flag is read. This works because the button listener only
        // reads flag when it is tapped.
        flag =  getIntent().getStringExtra("flag");
        id =  getIntent().getIntExtra("id", 0);
        userCatalogWorkPresenter = new UserCatalogWorkPresenter();
        userCatalogWorkPresenter.attachView(this);
        userCatalogWorkPresenter.getUserCatalogWork(id);
        deleteWorkByCatalogPresenter = new DeleteWorkByCatalogPresenter();
        deleteWorkByCatalogPresenter.attachView(this);
        // Any other flag value leaves the layout's default title and button text.
        if ("1".equals(flag)) {
            tvTitle.setText("添加作品到目录");
            tvOk.setText("确认添加");
        } else if ("2".equals(flag)) {
            tvTitle.setText("编辑目录作品");
            tvOk.setText("从目录中移除");
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rvWorks = findViewById(R.id.rvWorks);
        tvTitle = findViewById(R.id.tvTitle);
        tvOk = findViewById(R.id.tvOk);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(EditCatalogWorkActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(EditCatalogWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Only mode "2" sends a request from this button. In mode "1" a tap passes the
                    // network and token checks and goes no further.
                    if (flag.equals("2")) {
                        //删除目录下作品
                        if (idList.size() == 0) {
                            ToastUtils.show("请选择作品");
                        } else {
                            // The ticked ids are turned into a string by JsonParseUtil.ListToStr
                            // and sent with the catalog id.
                            deleteWorkByCatalogPresenter.deleteWorkByCatalog(id, JsonParseUtil.ListToStr(idList));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUserCatalogWork(List<UserCatalogWorkBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL,  false);
        rvWorks.setLayoutManager(linearLayoutManager);
        editCatalogWorkAdapter = new EditCatalogWorkAdapter(this, list);
        rvWorks.setAdapter(editCatalogWorkAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        // Each tap flips the row's check state and keeps idList in step: unticking removes the
        // matching id and ticking appends it. For example, ticking works 5 and 9 and then
        // unticking 5 leaves idList as [9].
        editCatalogWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    for (int i = 0; i < idList.size(); i ++) {
                        if (idList.get(i) == list.get(position).getId()) {
                            idList.remove(i);
                        }
                    }
                } else {
                    list.get(position).setCheck(true);
                    idList.add(list.get(position).getId());
                }
                // Redraws all rows so the changed check mark shows.
                editCatalogWorkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        idList.clear();
    }

    @Override
    public void showDeleteWorkByCatalog() {
        ToastUtils.show("移除成功");
        finish();
    }
}
