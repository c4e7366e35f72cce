/*
 * Lists the current user's deleted works and lets the user tick some, then either delete them
 * permanently or restore them into a chosen catalogue. The ticked ids live in idList, which both
 * buttons read and send as one string built by JsonParseUtil.ListToStr. Each successful delete or
 * restore clears idList and requests the list again. The new list arrives in showMemoryRecycler,
 * which builds a fresh adapter over it.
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
import com.cynerix.performance.adapter.memory.RecycleBinAdapter;
import com.cynerix.performance.bean.memory.RecycleBinListBean;
import com.cynerix.performance.iView.memory.catalog.DeleteRecycleBinWorkIView;
import com.cynerix.performance.iView.memory.catalog.MemberCenterRecoveryIView;
import com.cynerix.performance.iView.memory.catalog.MemoryRecycleListIView;
import com.cynerix.performance.presenter.memory.catalog.DeleteRecycleBinWorkPresenter;
import com.cynerix.performance.presenter.memory.catalog.MemberCenterRecoveryPresenter;
import com.cynerix.performance.presenter.memory.catalog.MemoryRecycleListPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.dialog.RecoveryCatalogDialog;
import com.cynerix.performance.view.widget.dialog.SelectCatalogueDialog;
import com.cynerix.performance.view.widget.popup.HardDeletePopup;
import com.cynerix.performance.view.widget.popup.RecoverySuccessPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinActivity extends BaseActivity implements MemoryRecycleListIView, MemberCenterRecoveryIView, DeleteRecycleBinWorkIView {
    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private TextView tvDelete, tvRecovery;

    private MemoryRecycleListPresenter memoryRecycleListPresenter;
    private MemberCenterRecoveryPresenter memberCenterRecoveryPresenter;
    private DeleteRecycleBinWorkPresenter deleteRecycleBinWorkPresenter;
    private RecycleBinAdapter recycleBinAdapter;

    /**
     * Ids of ticked items in tick order. The item click handler keeps it in step with each item's
     * check flag, and it is emptied after every successful delete or restore.
     */
    private List<Integer> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin);
        initViews();
        initListeners();
        memoryRecycleListPresenter = new MemoryRecycleListPresenter();
        memoryRecycleListPresenter.attachView(this);
        // Only the list is fetched at start; the other two presenters are attached here and called
        // later from the buttons.
        memoryRecycleListPresenter.getMemoryRecycleList();

        memberCenterRecoveryPresenter = new MemberCenterRecoveryPresenter();
        memberCenterRecoveryPresenter.attachView(this);

        deleteRecycleBinWorkPresenter = new DeleteRecycleBinWorkPresenter();
        deleteRecycleBinWorkPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
        tvDelete = findViewById(R.id.tvDelete);
        tvRecovery = findViewById(R.id.tvRecovery);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // An empty selection only shows a toast. Otherwise a popup opens, and the request
                // waits for the mode it reports.
                if (idList.size() == 0) {
                    ToastUtils.show("请选择要删除的作品");
                } else {
                    final HardDeletePopup popup = new HardDeletePopup(RecycleBinActivity.this);
                    popup.setPopupWindowFullScreen(true);
                    popup.showPopupWindow();
                    popup.setModeListener(new HardDeletePopup.IMode() {
                        @Override
                        public void getMode(int model) {
                            // Only mode 1 sends the delete; any other mode sends nothing here.
                            if (model == 1) {
                                // The selection is checked again when the mode arrives, because
                                // idList is shared state read at that moment rather than when the
                                // popup opened.
                                if (idList.size() == 0) {
                                    ToastUtils.show("请选择要删除的作品");
                                } else {
                                    popup.dismiss();
                                    deleteRecycleBinWorkPresenter.deleteRecycleBindWork(JsonParseUtil.ListToStr(idList));
                                }
                            }
                        }
                    });
                }
            }
        });

        tvRecovery.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Restoring requires network, then a stored token, then a non-empty selection, in
                // that order; a missing token opens the login screen.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RecycleBinActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RecycleBinActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (idList.size() == 0) {
                            ToastUtils.show("请选择要恢复的作品");
                        } else {
                            showRecoveryPopup(JsonParseUtil.ListToStr(idList));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * workId holds all selected ids as one string, captured when the dialog opens. The dialog gets
     * the stored user_id, or 0 when it is absent. Only mode 1 dismisses it and sends the restore
     * with the catalogue id the user picked.
     */
    private void showRecoveryPopup(final String workId) {
        final RecoveryCatalogDialog dialog = new RecoveryCatalogDialog(this, R.style.Dialog_NoTitle, SpUtil.getInstance(this).getInt("user_id", 0));
        dialog.show();
        dialog.setShareListener(new SelectCatalogueDialog.IShare() {
            @Override
            public void getShareMode(int model, int catelogId, String catelogName) {
                if (model == 1) {
                    dialog.dismiss();
                    memberCenterRecoveryPresenter.getMemberCenterRecovery(catelogId, workId);
                }
            }
        });
    }

    @Override
    public void showMemoryRecycler(final List<RecycleBinListBean.DataBeanX.DataBean> list) {
        // Called on the first load and again after each delete or restore. The layout manager and
        // adapter are replaced each time, so the rows always reflect the latest list.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recycleBinAdapter = new RecycleBinAdapter(this, list);
        recyclerView.setAdapter(recycleBinAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recycleBinAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping toggles the item's check flag and mirrors it in idList; for example,
                // tapping the item with id 7 adds 7, and tapping it again removes 7.
                // notifyDataSetChanged then redraws every row so the tick state updates.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    for (int i = 0; i < idList.size(); i++) {
                        if (idList.get(i) == list.get(position).getId()) {
                            idList.remove(i);
                        }
                    }
                } else {
                    list.get(position).setCheck(true);
                    idList.add(list.get(position).getId());
                }
                recycleBinAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showMemberCenterRecoveryResult() {
        // Cleared before the reload, since restored works leave the bin and their ids must not be
        // sent again with a later selection.
        idList.clear();
        memoryRecycleListPresenter.getMemoryRecycleList();
        showRecoverCatalogResultPopup();
    }

    private void showRecoverCatalogResultPopup() {
        RecoverySuccessPopup popup = new RecoverySuccessPopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
    }

    @Override
    public void showDeleteRecycleBinWork() {
        // Same clean-up and reload as after a restore, but with a toast instead of the success
        // popup.
        ToastUtils.show("删除成功");
        idList.clear();
        memoryRecycleListPresenter.getMemoryRecycleList();
    }
}
