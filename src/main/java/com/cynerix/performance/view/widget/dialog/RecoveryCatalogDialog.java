/*
 * Shows a bottom-anchored dialog listing the user's catalogs for single selection. The Activity
 * constructor builds the view, then a presenter requests the catalogs for sign_id and delivers
 * them to showUserCatalog. Tapping a row marks it as the only checked item and stores its id and
 * name. OK hands mode 1 with that id and name to the listener, and Cancel dismisses.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

@SuppressLint("ValidFragment")
public class RecoveryCatalogDialog extends BaseDialog implements View.OnClickListener, UserCatalogIView {

    /**
     * Set only by the Activity constructor. showUserCatalog uses it for the layout manager and the
     * adapter.
     */
    private Activity activity;

    public RecoveryCatalogDialog(Context context) {
        super(context);
    }

    /**
     * initView runs first, so rvGroup exists before any catalog result can reach showUserCatalog.
     */
    public RecoveryCatalogDialog(Activity context, int themeResId, int sign_id) {
        super(context, themeResId);
        this.activity = context;
        initView();

        userCatalogPresenter = new UserCatalogPresenter();
        userCatalogPresenter.attachView(this);
        userCatalogPresenter.getUserCatalog(sign_id);
    }

    protected RecoveryCatalogDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private TextView tvCancel, tvOk;
    private RecyclerView rvGroup;
    private UserCatalogPresenter userCatalogPresenter;
    private SelectCatalogueAdapter selectCatalogueAdapter;
    /**
     * This is typed as SelectCatalogueDialog.IShare and must be set through setShareListener
     * before OK is tapped, since onClick calls it directly.
     */
    private SelectCatalogueDialog.IShare iShare;
    /**
     * id and name hold the selected catalog. They stay 0 and null until a row is tapped, and OK
     * passes them as they are.
     */
    private int id;
    private String name;

    private void initView() {
        View view = ((LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_recovery_catalog, null);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvOk = view.findViewById(R.id.tvOk);
        rvGroup = view.findViewById(R.id.rvGroup);

        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        setContentView(view);

        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    public void setShareListener(SelectCatalogueDialog.IShare iShare) {
        this.iShare = iShare;
    }

    @Override
    public void onClick(View view) {
        // OK forwards mode 1 and the current selection but leaves the dialog open; the caller
        // decides whether to dismiss it.
        if (view.getId() == R.id.tvOk) {
            iShare.getShareMode(1, id, name);
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    //分享接口
    public interface IShare {
        void getShareMode(int mode, int group_id, String name);
    }

    @Override
    public void showUserCatalog(CatalogBean.DataBean dataBean) {
        // A null result or an empty list hides the list entirely, and no adapter is created.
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
                    // Keeps a single selection. For example, tapping position 2 of 4 checks only
                    // item 2, stores its id and name, and unchecks the rest. notifyDataSetChanged
                    // then redraws every row.
                    for (int i = 0; i < dataBean.getList().size(); i++) {
                        if (pos == i) {
                            dataBean.getList().get(i).setCheck(true);
                            id = dataBean.getList().get(i).getId();
                            name = dataBean.getList().get(i).getName();
                        } else {
                            dataBean.getList().get(i).setCheck(false);
                        }
                    }
                    selectCatalogueAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * These presenter callbacks are left empty, so errors and loading state are not shown here.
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
