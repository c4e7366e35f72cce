/*
 * A full-width bottom dialog that lists entries loaded by EdusPresenter and reports the one the
 * user taps. The Activity constructor builds the view and starts the request at once. The
 * presenter answers through showEdus, which fills the RecyclerView. Tapping a row passes 0 and
 * that entry's id and name to the IShare listener. The dialog does not close itself after a
 * selection.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.EdusAdapter;
import com.cynerix.performance.bean.memory.EdusBean;
import com.cynerix.performance.iView.memory.EdusIView;
import com.cynerix.performance.presenter.memory.EdusPresenter;

import java.util.List;

/**
 * 描述：记忆列表选择弹窗
 */
public class EdusDialog extends BaseDialog implements EdusIView {

    private EdusAdapter edusAdapter;
    private Activity activity;//上下文
    private IShare iShare;//选择接口回调
    private RecyclerView rvEdus;
    private EdusPresenter edusPresenter;

    public EdusDialog(@NonNull Context context) {
        super(context);
    }

    public EdusDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initView();
    }

    protected EdusDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Pins the window to the bottom at full width, then calls initData last so the request starts
     * only after rvEdus has been found.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.edus_dialog, null);
        rvEdus = dialogView.findViewById(R.id.rvEdus);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initData();
    }

    /**
     * The presenter is attached before getEdus so that the result can be delivered back to
     * showEdus.
     */
    private void initData() {
        edusPresenter = new EdusPresenter();
        edusPresenter.attachView(this);
        edusPresenter.getEdus();
    }

    public void setShareListener(IShare iShare) {
        this.iShare = iShare;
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

    @Override
    public void showToast(String msg) {

    }

    /**
     * Each call sets a new layout manager and adapter, replacing any earlier list.
     */
    @Override
    public void showEdus(List<EdusBean.DataBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvEdus.setLayoutManager(linearLayoutManager);
        edusAdapter = new EdusAdapter(activity, data);
        rvEdus.setAdapter(edusAdapter);
        rvEdus.setNestedScrollingEnabled(false);
        edusAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // shareMode is always 0 here; setShareListener must be called before a row is
                // tapped.
                iShare.getShareMode(0, data.get(position).getId(), data.get(position).getName());
            }
        });
    }

    /**
     * Receives the selection mode, the chosen entry's id and its name.
     */
    public interface IShare {
        void getShareMode(int shareMode, int id, String title);
    }
}
