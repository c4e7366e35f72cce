/*
 * Shows the works stored in one catalog and lets the user like, share, pin, open, edit or delete
 * each one. The catalog id, title and description come from the launching Intent. onCreate
 * attaches five presenters and asks for the list, which comes back through showUserCatalogWork;
 * that method builds a new adapter and click handlers on every load. Each tap checks the network
 * and a stored login token first, and sends users without a token to LoginActivity. Every action's
 * result callback shows a toast and reloads the list, and so does returning from the edit screen.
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
import com.cynerix.performance.adapter.memory.CatalogWorkDetailAdapter;
import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.NewGroupOpenIView;
import com.cynerix.performance.iView.memory.UserCatalogWorkIView;
import com.cynerix.performance.iView.memory.catalog.DeleteWorkByCatalogIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewGroupOpenPresenter;
import com.cynerix.performance.presenter.memory.NewGroupTopPresenter;
import com.cynerix.performance.presenter.memory.UserCatalogWorkPresenter;
import com.cynerix.performance.presenter.memory.catalog.DeleteWorkByCatalogPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;

import java.util.List;

public class CatalogWorkDetailActivity extends BaseActivity implements UserCatalogWorkIView, GoLikeIView, ResultIView,
        NewGroupOpenIView, DeleteWorkByCatalogIView {
    private View viewBack;
    private TextView tvTitle, tvDesc;
    private RecyclerView recyclerView;
    private CatalogWorkDetailAdapter catalogWorkDetailAdapter;
    private String title, desc;
    /**
     * Read from the "id" extra and 0 when absent; every reload and the delete request use this
     * value.
     */
    private int catalogId;

    /**
     * Each presenter is attached in onCreate; the click handlers that call them are installed only
     * after the first list arrives.
     */
    private UserCatalogWorkPresenter userCatalogWorkPresenter;
    private GoLikePresenter goLikePresenter;
    private NewGroupTopPresenter newGroupTopPresenter;
    private NewGroupOpenPresenter newGroupOpenPresenter;
    private DeleteWorkByCatalogPresenter deleteWorkByCatalogPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_work);
        // Missing string extras leave title or desc null.
        catalogId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        initViews();
        initListeners();

        userCatalogWorkPresenter = new UserCatalogWorkPresenter();
        userCatalogWorkPresenter.attachView(this);
        // Starts the first load; its result also installs the tap handling, so no item can be
        // tapped before this call returns data.
        userCatalogWorkPresenter.getUserCatalogWork(catalogId);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        newGroupTopPresenter = new NewGroupTopPresenter();
        newGroupTopPresenter.attachView(this);
        newGroupOpenPresenter = new NewGroupOpenPresenter();
        newGroupOpenPresenter.attachView(this);
        deleteWorkByCatalogPresenter = new DeleteWorkByCatalogPresenter();
        deleteWorkByCatalogPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        recyclerView = findViewById(R.id.recyclerView);

        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

    private void initListeners() {
        // Back only closes this screen and sends no result.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showUserCatalogWork(List<UserCatalogWorkBean.DataBeanX.DataBean> dataX) {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        catalogWorkDetailAdapter = new CatalogWorkDetailAdapter(this, dataX);
        recyclerView.setAdapter(catalogWorkDetailAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Branches on the id of the tapped child view: llDianZan likes, llShare opens the share
        // dialog and llMore opens the action popup; any other child id does nothing.
        catalogWorkDetailAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    // An empty token counts as logged out; the tap only opens login and the action
                    // is dropped.
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (view.getId() == R.id.llDianZan) {
                            // Sends the work id, the fixed type "art_work", the adapter position
                            // and the work type as a string; e.g. work type 2 is sent as "2".
                            goLikePresenter.goLike(dataX.get(position).getId(), "art_work", position,
                                    dataX.get(position).getWork_type() + "");
                        } else if (view.getId() == R.id.llShare) {
                            ShareDialog dialog = new ShareDialog(CatalogWorkDetailActivity.this, R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    // Modes 1 and 2 share the same item, fields and "article" type
                                    // and differ only in the mode number passed to shareWeChat;
                                    // any other mode only closes the dialog.
                                    if (mode == 1) {
                                        ShareDialogUtils.shareWeChat(1, dataX.get(position).getId(),
                                                "article", dataX.get(position).getThumb(), dataX.get(position).getTitle(),
                                                dataX.get(position).getDesc(), CatalogWorkDetailActivity.this);
                                    } else if (mode == 2) {
                                        ShareDialogUtils.shareWeChat(2, dataX.get(position).getId(),
                                                "article", dataX.get(position).getThumb(), dataX.get(position).getTitle(),
                                                dataX.get(position).getDesc(), CatalogWorkDetailActivity.this);
                                    } else {
                                        dialog.dismiss();
                                    }
                                    // Runs after both share branches too, so the dialog closes
                                    // whichever mode was picked.
                                    dialog.dismiss();
                                }
                            });
                        } else if (view.getId() == R.id.llMore) {
                            // Passes the item's current top and open flags so the dialog can be
                            // built from the item's present state.
                            showPopup(dataX.get(position).getId(), dataX.get(position).isIs_grow_road_top(),
                                    dataX.get(position).isIs_grow_road_open());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // A tap on the row itself, after the same network and login checks, opens the work's
        // detail screen with its id under "id".
        catalogWorkDetailAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(CatalogWorkDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(CatalogWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CatalogWorkDetailActivity.this, MemoryWorkDetailActivity.class);
                        intent.putExtra("id", dataX.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 回忆工作动作按钮弹框
     */
    private void showPopup(int id, boolean is_grow_road_top, boolean is_grow_road_open) {
        // The dialog stays open when the network is down or the user is logged out; it is
        // dismissed only inside the mode branches. Mode 1 pins, 2 toggles open, 3 edits, 4 deletes
        // and 5 just closes it.
        MemoryWorkDialog dialog = new MemoryWorkDialog(this, is_grow_road_top, is_grow_road_open);
        dialog.show();
        dialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            newGroupTopPresenter.groupTop(id);
                            dialog.dismiss();
                        } else if (mode == 2) {
                            newGroupOpenPresenter.newGroupOpen(id);
                            dialog.dismiss();
                        } else if (mode == 3) {
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(),
                                    NewEditWorkActivity.class);
                            intent.putExtra("id", id);
                            // Request code 1000 is the one onActivityResult watches, so saving or
                            // leaving the edit screen reloads this catalog.
                            startActivityForResult(intent, 1000);
                            dialog.dismiss();
                        } else if (mode == 4) {
                            // The work id is sent as a string next to the catalog id, e.g. work 42
                            // in catalog 7 becomes (7, "42"), so the work is removed from this
                            // catalog only.
                            deleteWorkByCatalogPresenter.deleteWorkByCatalog(catalogId, id + "");
                            dialog.dismiss();
                        } else if (mode == 5) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, including when the user backs out of the edit screen without
        // saving.
        if (requestCode == 1000) {
            userCatalogWorkPresenter.getUserCatalogWork(catalogId);
        }
    }

    @Override
    public void showSupportResult(String data, int code, String message) {
        ToastUtils.show(message);
        userCatalogWorkPresenter.getUserCatalogWork(catalogId);
    }

    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        userCatalogWorkPresenter.getUserCatalogWork(catalogId);
    }

    @Override
    public void showNewGroupOpen(String message) {
        ToastUtils.show(message);
        userCatalogWorkPresenter.getUserCatalogWork(catalogId);
    }

    @Override
    public void showDeleteWorkByCatalog() {
        // A reload after the toast removes the deleted row, since the adapter is rebuilt from the
        // fresh list.
        ToastUtils.show("删除成功");
        userCatalogWorkPresenter.getUserCatalogWork(catalogId);
    }
}
