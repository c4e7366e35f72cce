/*
 * Bottom-docked, full-width dialog with two choices and a cancel option. Tapping a choice reports
 * mode 1 or 2 to a caller-supplied IPingfen listener, and cancel dismisses the dialog. Only the
 * Activity constructor builds the view, and the caller registers the listener with setListener
 * before the user picks.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

public class PingfenDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTime;
    private TextView tvLike;
    private TextView tvCancel;
    private TextView tvSubmit;
    private int order = 1;
    private Activity activity;
    private IPingfen iPingfen;

    /**
     * Of the three constructors, only this one inflates the layout, wires the clicks and stores
     * activity; the other two leave the dialog without content.
     */
    public PingfenDialog(Activity activity,int theme) {
        super(activity, theme);
        this.activity = activity;
        initView();
    }

    public PingfenDialog(Context context) {
        super(context);
    }

    protected PingfenDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Inflates pingfen_dialog and sends clicks from all four text views to onClick. It then docks
     * the window at the bottom with width MATCH_PARENT and height WRAP_CONTENT, so it spans the
     * screen width and is only as tall as its content.
     */
    private void initView() {
        Context context = getContext();
        Activity ownerActivity = getOwnerActivity();
        View v = ((LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.pingfen_dialog,null);

        tvTime = v.findViewById(R.id.tvTime);
        tvLike = v.findViewById(R.id.tvLike);
        tvCancel = v.findViewById(R.id.tvCancel);
        tvSubmit = v.findViewById(R.id.tvSubmit);
        tvTime.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        setContentView(v);
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

    }

    /**
     * 额外提供的set方法
     *
     */
    public void setListener(IPingfen iPingfen) {
        this.iPingfen = iPingfen;
    }

    @Override
    public void show() {
        super.show();
    }
    @Override
    public void onClick(View v) {
        // tvTime reports mode 1 and tvLike mode 2 without dismissing, so the listener decides
        // whether to close the dialog. iPingfen is used without a check, so it must be set first.
        switch (v.getId()){
            case R.id.tvTime:
                iPingfen.getPingfenMode(1);
                break;
            case R.id.tvLike:
                iPingfen.getPingfenMode(2);
                break;
            case R.id.tvCancel:
                this.dismiss();
                break;
        }

    }
    //事件监听
    public interface IPingfen{
        void getPingfenMode(int mode);

    }
}
