/*
 * Shows a bottom-anchored dialog listing the catalogs returned for an id, where the user picks
 * one, confirms it, or goes to edit catalogs. The Activity constructor builds the view, then
 * UserCatalogPresenter fetches the catalogs and calls showUserCatalog. Row taps keep a single
 * checked item and store its id and name. OK reports mode 1 with that selection to the listener,
 * Cancel dismisses, and Edit opens the catalog editor for the stored user and closes the dialog.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.SelectCatalogueAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.iView.memory.catalog.UserCatalogIView;
import com.cynerix.performance.presenter.memory.catalog.UserCatalogPresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.EditCatalogActivity;

@SuppressLint("ValidFragment")
public class SelectCatalogueDialog extends BaseDialog implements View.OnClickListener, UserCatalogIView {

    /**
     * Set only by the Activity constructor. It is needed for the list setup and for starting
     * EditCatalogActivity.
     */
    private Activity activity;

    public SelectCatalogueDialog(Context context) {
        super(context);
    }

    /**
     * The id argument only selects which catalogs the presenter loads. The id field below is the
     * selected catalog. initView comes first, so rvGroup exists when results arrive.
     */
    public SelectCatalogueDialog(Activity context, int themeResId, int id) {
        super(context, themeResId);
        this.activity = context;
        initView();

        userCatalogPresenter = new UserCatalogPresenter();
        userCatalogPresenter.attachView(this);
        userCatalogPresenter.getUserCatalog(id);
    }

    protected SelectCatalogueDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView tvCancel, tvOk, tvEdit;
    private RecyclerView rvGroup;
    private UserCatalogPresenter userCatalogPresenter;
    private SelectCatalogueAdapter selectCatalogueAdapter;
    /**
     * Must be set through setShareListener before OK is tapped, because onClick calls it without a
     * check.
     */
    private IShare iShare;
    /**
     * The selected catalog's id and name. They remain 0 and null until a row is tapped, and OK
     * sends them unchanged.
     */
    private int id;
    private String name;

    private void initView() {
        View view = ((LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_select_catalog, null);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvOk = view.findViewById(R.id.tvOk);
        tvEdit = view.findViewById(R.id.tvEdit);
        rvGroup = view.findViewById(R.id.rvGroup);

        tvCancel.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        setContentView(view);

        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    public void setShareListener(IShare iShare) {
        this.iShare = iShare;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvOk) {
            // OK reports mode 1 and the selection but does not dismiss the dialog.
            iShare.getShareMode(1, id, name);
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
        } else if (view.getId() == R.id.tvEdit) {
            // Edit passes the user_id stored in SpUtil as the "id" extra, defaulting to 0 when
            // nothing is stored. The dialog is dismissed right after starting the activity.
            Intent intent = new Intent(activity, EditCatalogActivity.class);
            intent.putExtra("id", SpUtil.getInstance(activity).getInt("user_id", 0));
            activity.startActivity(intent);
            dismiss();
        }
    }

    //分享接口
    public interface IShare {
        void getShareMode(int mode, int group_id, String name);
    }

    @Override
    public void showUserCatalog(CatalogBean.DataBean dataBean) {
        // A null result or an empty list hides the list, and no adapter or click handling is set
        // up.
        if (dataBean == null || dataBean.getList().size() == 0) {
            rvGroup.setVisibility(View.GONE);
        } else {
            rvGroup.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvGroup.setLayoutManager(layoutManager);
            selectCatalogueAdapter = new SelectCatalogueAdapter(activity, dataBean.getList());
            rvGroup.setAdapter(selectCatalogueAdapter);
            rvGroup.setNestedScrollingEnabled(false);

            selectCatalogueAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // Marks only the tapped row as checked and clears every other row, storing the
                    // tapped item's id and name. For example, tapping position 0 of 3 leaves items
                    // 1 and 2 unchecked. notifyDataSetChanged then refreshes all rows.
                    for (int j = 0; j < dataBean.getList().size(); j++) {
                        if (pos == j) {
                            dataBean.getList().get(j).setCheck(true);
                            id = dataBean.getList().get(j).getId();
                            name = dataBean.getList().get(j).getName();
                        } else {
                            dataBean.getList().get(j).setCheck(false);
                        }
                    }
                    selectCatalogueAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * These view callbacks are empty, so presenter errors, toasts and loading state are ignored.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
