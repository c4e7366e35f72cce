/*
 * Shows a bottom-anchored, full-width sheet with two share targets and a cancel row. The themed
 * constructor inflates the layout and wires the clicks. Each tap is turned into a mode number and
 * passed to the IShare listener. The dialog never dismisses itself, even on cancel, so the
 * listener decides what happens next.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;

/**
 * 分享
 */
@SuppressLint("ValidFragment")
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Builds no view; only the themed constructor calls initView.
     */
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private LinearLayout ll_wx_friend, ll_pyq;
    private TextView tv_cancel_share;
    /**
     * Receives the mode for every tap. It must be set before the user taps, because onClick calls
     * it without a check.
     */
    private IShare iShare;

    private void initView() {
        View mView = ((LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.share_dialog, null);
        ll_wx_friend = mView.findViewById(R.id.ll_wx_friend);
        ll_pyq = mView.findViewById(R.id.ll_pyq);
        tv_cancel_share = mView.findViewById(R.id.tv_cancel_share);

        ll_wx_friend.setOnClickListener(this);
        ll_pyq.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);

        // The content view is set before the window attributes, so the bottom gravity, full width
        // and wrapped height apply to the inflated layout.
        setContentView(mView);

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

    /**
     * Adds nothing beyond the base show.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // Maps the first share row to 1, the second to 2 and cancel to 3. Any other view id is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_wx_friend:
                iShare.getShareMode(1);
                break;
            case R.id.ll_pyq:
                iShare.getShareMode(2);
                break;
            case R.id.tv_cancel_share:
                iShare.getShareMode(3);
                break;
        }
    }

    //分享接口
    public interface IShare {
        void getShareMode(int mode);
    }
}
