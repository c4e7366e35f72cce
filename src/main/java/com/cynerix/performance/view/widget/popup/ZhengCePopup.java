/*
 * Shows the user agreement and privacy policy consent popup and reports the user's choice to a
 * registered listener without closing itself. The constructor lets the base class inflate
 * pop_zhengce, wires the two buttons and builds the linked agreement text. It then turns off
 * outside touches and focus on the underlying PopupWindow. While the popup is showing, back
 * presses and key events are declined, and there is no click-to-dismiss view. Each link opens
 * H5Activity with a title and a UrlConfig address, but only when the network is available.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.H5Activity;

import razerdp.basepopup.BasePopupWindow;

public class ZhengCePopup extends BasePopupWindow implements View.OnClickListener {

    private Activity activity;

    private IModeSelection iModeSelection;

    private TextView tvText,tvNo,tvYes;
    public ZhengCePopup(Activity activity) {
        super(activity);

        this.activity = activity;

        tvText = findViewById(R.id.tvText);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);

        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);

        initData();

        // These settings run after the base constructor and override its window setup. With
        // outside touches off, taps around the popup do not reach it.
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(false);
        getPopupWindow().setTouchable(true);
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        // While the popup is shown, returning false skips the base class key handling. Once it is
        // hidden, key handling falls back to the default.
        if (getPopupWindow()!=null && getPopupWindow().isShowing()){
            return false;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onBackPressed() {
        // This mirrors the key handling: while the popup is shown the base back handling is
        // skipped, so back does not act on it.
        if (getPopupWindow()!=null && getPopupWindow().isShowing()){
            return false;
        }
        return super.onBackPressed();
    }

    private void initData(){

        SpannableString spannableString = new SpannableString("欢迎您使用全民展演！我们非常重视您的隐私保护和个人信息保护，特别提示您阅读并充分理解\"用户协议\"和\"隐私政策\"各条款。\n" +
                "我们会严格按照法律规定存储和使用您的个人信息，未经您的同意，我们不会提供给任何第三方进行使用。我们会采取业界领先的安全措施保护您的个人信息安全。"+
                "\n" +
                "您可以阅读《用户协议》和《隐私政策》全文了解详细信息。如您同意，请点击“同意”开始接受我们的服务");
        // LinkMovementMethod is what lets a ClickableSpan receive taps; without it the spans would
        // not respond. A transparent highlight avoids a coloured flash when a link is pressed.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setHighlightColor(Color.TRANSPARENT);
        // Span offsets are character indices into the string above, with the start included and
        // the end excluded. Any edit before or inside a link shifts the positions, so these
        // numbers must be recomputed to keep covering the intended words.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 富文本添加点击事件
                if (Mutils.isNetworkAvailable()){
                    // The page starts on top of the activity passed to the constructor. With no
                    // network, only a toast is shown.
                    Intent intent=new Intent(activity, H5Activity.class);
                    intent.putExtra("title","用户协议");
                    intent.putExtra("url", UrlConfig.user_p);
                    activity.startActivity(intent);
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
            // Not calling super skips ClickableSpan's default link colour and underline. The
            // visible colour comes from the separate ForegroundColorSpan added below.
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉底线
                ds.setLinearText(false);
            }
        }, 138, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 富文本添加点击事件
                if (Mutils.isNetworkAvailable()){
                    Intent intent=new Intent(activity, H5Activity.class);
                    intent.putExtra("title","隐私政策");
                    intent.putExtra("url", UrlConfig.user_pp);
                    activity.startActivity(intent);
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉底线
                ds.setLinearText(false);
            }
        }, 145, 151, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // These use the same ranges as the clickable spans, so the links are drawn in colorMain. A
        // fresh span object is made for each range, because setting one span instance again would
        // only move it.
        spannableString.setSpan(getRedSpan(), 138, 144, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(getRedSpan(), 145, 151, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans are attached before setText, so the TextView receives the finished text.
        tvText.setText(spannableString);
    }


    // 字体颜色
    private ForegroundColorSpan getRedSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorMain));
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }
    @Override
    public View getClickToDismissView() {
        // Returning null means no view is registered to dismiss the popup on click.
        return null;
    }
    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_zhengce);
    }
    @Override
    public View initAnimaView() {
        return findViewById(R.id.rl_auth);
    }
    @Override
    public void onClick(View v) {
        // A tap on tvNo reports 1 and a tap on tvYes reports 2. The popup is not dismissed here,
        // so the listener must close it, and iModeSelection must be set before either button is
        // tapped.
        switch (v.getId()){
            case R.id.tvNo:
                iModeSelection.getMode(1);
                break;
            case R.id.tvYes:
                iModeSelection.getMode(2);
                break;
        }


    }

    public interface IModeSelection {
        void getMode(int mode);
    }

    public void setModeListener(IModeSelection iModeSelection){
        this.iModeSelection = iModeSelection;
    }
}
