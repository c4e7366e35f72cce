/*
 * Shows the catalog entries for the id passed in the launching intent and lets the user reorder,
 * add to, edit or delete each entry. onCreate wires the views, attaches four presenters to this
 * activity and asks UserCatalogPresenter for the list. Its callback, showUserCatalog, builds the
 * adapter and sends row button taps to the sort, update and delete presenters or to other screens.
 * Each successful sort, update or delete callback reloads the list with the same stored id, so
 * showUserCatalog runs again and replaces the adapter with fresh data. Row actions first need a
 * network connection and a saved token; otherwise a toast or the login screen is shown.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.EditCatalogAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.iView.memory.catalog.DeleteUserCatalogIView;
import com.cynerix.performance.iView.memory.catalog.UpdateUserCatalogIView;
import com.cynerix.performance.iView.memory.catalog.UserCatalogIView;
import com.cynerix.performance.iView.memory.catalog.WorkGrowSortIView;
import com.cynerix.performance.presenter.memory.catalog.DeleteUserCatalogPresenter;
import com.cynerix.performance.presenter.memory.catalog.UpdateUserCatalogPresenter;
import com.cynerix.performance.presenter.memory.catalog.UserCatalogPresenter;
import com.cynerix.performance.presenter.memory.catalog.WorkGrowSortPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.popup.DeleteCatalogPopup;
import com.cynerix.performance.view.widget.popup.EditCatalogPopup;

/**
 * Acts as the view for four presenters, and each presenter calls back into the matching show
 * method here.
 */
public class EditCatalogActivity  extends BaseActivity implements UserCatalogIView, WorkGrowSortIView, UpdateUserCatalogIView, DeleteUserCatalogIView {

    private View viewBack;
    private LinearLayout llDelete;
    private RecyclerView rvCatalog;
    private UserCatalogPresenter userCatalogPresenter;
    private WorkGrowSortPresenter workGrowSortPresenter;
    private UpdateUserCatalogPresenter updateUserCatalogPresenter;
    private DeleteUserCatalogPresenter deleteUserCatalogPresenter;
    private EditCatalogAdapter editCatalogAdapter;
    /**
     * Read once from the "id" extra, defaulting to 0 when it is absent, and reused for every
     * reload of the list.
     */
    private int id;//我的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_catalog);
        // Must be set before the first getUserCatalog call below, which uses it.
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        // The list request goes out before the other three presenters exist. Those presenters are
        // only reached from row taps and popup listeners, which are installed once the list
        // arrives.
        userCatalogPresenter = new UserCatalogPresenter();
        userCatalogPresenter.attachView(this);
        userCatalogPresenter.getUserCatalog(id);
        workGrowSortPresenter = new WorkGrowSortPresenter();
        workGrowSortPresenter.attachView(this);
        updateUserCatalogPresenter = new UpdateUserCatalogPresenter();
        updateUserCatalogPresenter.attachView(this);
        deleteUserCatalogPresenter = new DeleteUserCatalogPresenter();
        deleteUserCatalogPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        llDelete = findViewById(R.id.llDelete);
        rvCatalog = findViewById(R.id.rvCatalog);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // The delete strip does not delete anything itself; it opens the recycle bin screen.
        llDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(EditCatalogActivity.this, RecycleBinActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showUserCatalog(CatalogBean.DataBean bean) {
        // Runs for every load, including reloads after a change, so the layout manager and adapter
        // are rebuilt each time rather than the old adapter being updated.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL,  false);
        rvCatalog.setLayoutManager(linearLayoutManager);
        editCatalogAdapter = new EditCatalogAdapter(this, bean.getList());
        rvCatalog.setAdapter(editCatalogAdapter);
        rvCatalog.setNestedScrollingEnabled(false);
        // The listener captures this call's bean, so a tapped position indexes the same list that
        // the current adapter was built from.
        editCatalogAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token counts as signed out and sends the user to login without
                    // performing the tapped action.
                    String token = SpUtil.getInstance(EditCatalogActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(EditCatalogActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (v.getId() == R.id.ivUp) {
                        // The first row cannot move up. For example, with three rows, tapping up
                        // on row 2 sends the ids of rows 2 and 1 to the sort presenter.
                        if (position == 0) {
                            return;
                        } else {
                            workGrowSortPresenter.getWorkGrowSort(bean.getList().get(position).getId(), bean.getList().get(position - 1).getId());
                        }
                    } else if (v.getId() == R.id.ivDown) {
                        // Likewise the last row cannot move down, so a tap at position size - 1 is
                        // ignored.
                        if (position == bean.getList().size() - 1) {
                            return;
                        } else {
                            workGrowSortPresenter.getWorkGrowSort(bean.getList().get(position).getId(), bean.getList().get(position + 1).getId());
                        }
                    } else if (v.getId() == R.id.ivAdd) {
                        Intent intent = new Intent(EditCatalogActivity.this, AddCatalogWorkActivity.class);
                        // Passes the tapped entry's id, not the stored list id, to the add-work
                        // screen.
                        intent.putExtra("id", bean.getList().get(position).getId());
                        startActivity(intent);
                    } else if (v.getId() == R.id.ivEdit) {
                        showEditPopup(bean.getList().get(position).getId());
                    } else if (v.getId() == R.id.ivDelete) {
                        showDeletePopup(bean.getList().get(position).getId());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The id parameter shadows the field, so the delete call inside uses the entry's id rather
     * than the id the list was loaded with.
     */
    private void showDeletePopup(int id) {
        DeleteCatalogPopup deleteCatalogPopup = new DeleteCatalogPopup(this);
        deleteCatalogPopup.setPopupWindowFullScreen(true);
        deleteCatalogPopup.showPopupWindow();
        deleteCatalogPopup.setModeListener(new DeleteCatalogPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Only mode 1 confirms. Any other mode leaves the popup open and sends no request.
                if (mode == 1) {
                    deleteUserCatalogPresenter.deleteUserCatalog(id);
                    deleteCatalogPopup.dismiss();
                }
            }
        });
    }

    /**
     * As in showDeletePopup, id here is the tapped catalog entry's id.
     */
    private void showEditPopup(int id) {
        EditCatalogPopup editCatalogPopup = new EditCatalogPopup(this, id);
        editCatalogPopup.setPopupWindowFullScreen(true);
        editCatalogPopup.showPopupWindow();
        editCatalogPopup.setModeListener(new EditCatalogPopup.IMode() {



            @Override
            public void getMode(int mode, String desc, String title) {
                // Mode 1 closes the popup and submits the edited description and title. Mode 2
                // opens the work editor for this entry with flag "2", which that screen treats as
                // removal mode.
                if (mode == 1) {
                    editCatalogPopup.dismiss();
                    //提交
                    updateUserCatalogPresenter.updateUserCatalog(id, desc, title);
                } else if (mode == 2) {
                    Intent intent = new Intent(EditCatalogActivity.this, EditCatalogWorkActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("flag", "2");
                    startActivity(intent);
                    editCatalogPopup.dismiss();
                }
            }
        });
    }

    @Override
    public void showWorkGrowSort() {
        ToastUtils.show("排序成功");
        userCatalogPresenter.getUserCatalog(id);
    }

    @Override
    public void showUpdateResult() {
        ToastUtils.show("修改目录成功");
        userCatalogPresenter.getUserCatalog(id);
    }

    @Override
    public void showDeleteResult() {
        ToastUtils.show("删除目录成功");
        userCatalogPresenter.getUserCatalog(id);
    }
}
