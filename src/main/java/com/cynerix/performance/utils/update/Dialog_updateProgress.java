/*
 * Progress dialog for an app update download. Each constructor inflates the progress layout, sizes
 * it to about 80% of the screen width and sets it as the content view. Callers then push a
 * percentage through setProgress and the package size text through setmText.
 */
package com.cynerix.performance.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.white.progressview.HorizontalProgressView;

public class Dialog_updateProgress extends Dialog {
    private View mPopView;
    private HorizontalProgressView mProgresBar;
    private TextView mTvTotal;
    private String mText;
    public void setmText(String mText) {
        this.mText = mText;
        // The null check covers a layout without a tv_total view; the size text is still kept in
        // mText.
        if (mTvTotal != null) {
            mTvTotal.setText("安装包大小：" + mText);
        }
    }

    public Dialog_updateProgress(Context context) {
        super(context);
        setPopWindow();
    }

    public Dialog_updateProgress(Context context, int themeResId) {
        super(context, themeResId);
        setPopWindow();
    }

    protected Dialog_updateProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setPopWindow();
    }

    private void setPopWindow(){
        init(getContext());
        setContentView(mPopView);
    }

    private void init(Context context){
        // Inflated with no parent, so layout_ attributes on the XML root are ignored; the minimum
        // width below gives the size instead.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_layout_progress, null);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int Width = manager.getDefaultDisplay().getWidth();
        // Integer division runs first: a 1080-pixel width gives 1080/100 = 10, times 80 = 800, not
        // 864.
        mPopView.setMinimumWidth(Width/100*80);
        mProgresBar = (HorizontalProgressView)mPopView.findViewById(R.id.progress100);
        mTvTotal = (TextView) mPopView.findViewById(R.id.tv_total);
    }

    public void setProgress(int pro){
        // Depends on init having found progress100 in the layout.
        mProgresBar.setProgress(pro);
    }
}
