/*
 * Shows a bottom sheet listing a user's catalogs. Its edit and add buttons appear only when that
 * user is the one stored as logged in. The constructor loads the catalogs through
 * UserCatalogPresenter, showUserCatalog fills the list, and tapping a catalog reports it to the
 * caller via IMode. Adding a catalog runs as a chain: the sheet closes, AddCatalogPopup collects a
 * name and a description, and AddUserCatalogPresenter creates the catalog. showResult then offers
 * AddCatalogWorkPopup, which opens AddCatalogWorkActivity for the new catalog's id. Editing closes
 * the sheet and opens EditCatalogActivity for the user.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.CatalogListAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.iView.memory.catalog.AddUserCatalogIView;
import com.cynerix.performance.iView.memory.catalog.UserCatalogIView;
import com.cynerix.performance.presenter.memory.catalog.AddUserCatalogPresenter;
import com.cynerix.performance.presenter.memory.catalog.UserCatalogPresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.memory.AddCatalogWorkActivity;
import com.cynerix.performance.view.activity.memory.EditCatalogActivity;
import com.cynerix.performance.view.widget.popup.AddCatalogPopup;
import com.cynerix.performance.view.widget.popup.AddCatalogWorkPopup;

import java.util.List;

public class MyCatalogDialog extends BaseDialog implements View.OnClickListener, AddUserCatalogIView, UserCatalogIView {
    private TextView tvEdit;
    private TextView tvAddCatalog;
    private TextView tvClose;
    private RecyclerView rvGroup;

    private CatalogListAdapter catalogListAdapter;
    private Activity activity;
    private int userId;

    private AddUserCatalogPresenter addUserCatalogPresenter;
    private UserCatalogPresenter userCatalogPresenter;

    public MyCatalogDialog(Context context) {
        super(context);
    }

    /**
     * activity and userId must be set before initView, which reads both for the ownership check.
     * The presenters are attached before getUserCatalog, so the result has a view to land in.
     */
    public MyCatalogDialog(Activity activity, int themeResId, int userId) {
        super(activity, themeResId);
        this.activity = activity;
        this.userId = userId;
        initView();

        addUserCatalogPresenter = new AddUserCatalogPresenter();
        addUserCatalogPresenter.attachView(this);
        userCatalogPresenter = new UserCatalogPresenter();
        userCatalogPresenter.attachView(this);
        userCatalogPresenter.getUserCatalog(userId);
    }

    protected MyCatalogDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.my_catalog_dialog, null);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvAddCatalog = (TextView) view.findViewById(R.id.tvAddCatalog);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        rvGroup = (RecyclerView) view.findViewById(R.id.rvGroup);

        tvEdit.setOnClickListener(this);
        tvAddCatalog.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        // Compares the stored user_id, which defaults to 0 when absent, with the catalog owner.
        // For example, stored 12 and userId 12 shows edit and add, while stored 12 and userId 30
        // hides both.
        int user_id = SpUtil.getInstance(activity).getInt("user_id", 0);
        if (user_id == userId) {
            tvEdit.setVisibility(View.VISIBLE);
            tvAddCatalog.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
            tvAddCatalog.setVisibility(View.GONE);
        }

        setContentView(view);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Both the edit and the add branches dismiss the sheet before moving to another screen or
        // popup.
        if (view.getId() == R.id.tvEdit) {
            // 编辑目录
            dismiss();
            Intent intent = new Intent(activity, EditCatalogActivity.class);
            // The user id travels under the key id, the same key the add-work path uses for a
            // catalog id.
            intent.putExtra("id", userId);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.tvAddCatalog) {
            // 添加目录
            dismiss();
            AddCatalogPopup addCatalogPopup = new AddCatalogPopup(activity);
            addCatalogPopup.setPopupWindowFullScreen(true);
            addCatalogPopup.showPopupWindow();
            addCatalogPopup.setModeListener(new AddCatalogPopup.IMode() {
                @Override
                public void getMode(int mode, String name, String desc) {
                    // Only mode 1 submits. An empty name is reported first, then an empty
                    // description, and the popup stays open until both are filled. Values are
                    // compared as given, so whitespace-only text passes.
                    if (mode == 1) {
                        // 提交
                        if (name.equals("")) {
                            ToastUtils.show("请输入目录名称");
                        } else if (desc.equals("")) {
                            ToastUtils.show("请输入目录描述");
                        } else {
                            addCatalogPopup.dismiss();
                            addUserCatalogPresenter.addUserCatalog(name, desc);
                        }
                    }
                }
            });
        } else if (view.getId() == R.id.tvClose) {
            // 关闭
            dismiss();
        }
    }

    /**
     * Receives the id of the newly created catalog. It dismisses the sheet again, which was
     * already closed when the popup opened, and shows the follow-up popup.
     */
    @Override
    public void showResult(int catalogId) {
        ToastUtils.show("目录添加成功");
        dismiss();
        showWorkPopup(catalogId);
    }

    /**
     * Mode 1 starts AddCatalogWorkActivity with the catalog id under the key id, then closes the
     * popup. Other modes leave the popup open.
     */
    private void showWorkPopup(int catalogId) {
        AddCatalogWorkPopup addCatalogWorkPopup = new AddCatalogWorkPopup(activity);
        addCatalogWorkPopup.showPopupWindow();
        addCatalogWorkPopup.setModeListener(new AddCatalogWorkPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // 添加作品
                if (mode == 1) {
                    Intent intent = new Intent(activity, AddCatalogWorkActivity.class);
                    intent.putExtra("id", catalogId);
                    activity.startActivity(intent);
                    addCatalogWorkPopup.dismiss();
                }
            }
        });
    }

    /**
     * Must be set before a catalog row is tapped, since the item click calls iMode directly.
     */
    public void setIMode(IMode iMode) {
        this.iMode = iMode;
    }

    /**
     * Each call builds a new manager and adapter around the bean. The click handler reads the
     * tapped row from bean.getList() at the same position.
     */
    @Override
    public void showUserCatalog(CatalogBean.DataBean bean) {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvGroup.setLayoutManager(manager);
        catalogListAdapter = new CatalogListAdapter(activity, bean);
        rvGroup.setAdapter(catalogListAdapter);
        rvGroup.setNestedScrollingEnabled(false);
        catalogListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Always sends mode 1 with the row's id, name and description.
                iMode.getIMode(1, bean.getList().get(position).getId(), bean.getList().get(position).getName(), bean.getList().get(position).getDesc());
            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    /**
     * Callback for a chosen catalog, receiving its id, name and description.
     */
    public interface IMode {
        void getIMode(int mode, int catalogId, String catalogName, String catalogDesc);
    }

    private IMode iMode;

    private void initData(List<CatalogBean.DataBean.ListBean> list) {

    }
}
