/*
 * Handles account cancellation. The back view closes the screen, and tvTiXing opens an
 * informational dialog. tvUserCancel opens a full-screen popup, whose mode callback checks network
 * and login before asking LoginOutPresenter to log out. When the presenter reports success,
 * showLoginOutResult wipes local preferences, closes every tracked activity and restarts at
 * MainActivity.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.iView.me.LoginOutResultIView;
import com.cynerix.performance.presenter.login.LoginOutPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.widget.dialog.UserCancelDialog;
import com.cynerix.performance.view.widget.popup.UserCancelPopup;

public class UserCancelActivity extends BaseActivity implements LoginOutResultIView {

    private View viewBack;
    private TextView tvTiXing;
    private TextView tvUserCancel;
    //LoginOutPresenter
    private LoginOutPresenter loginOutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cancel);
        initView();
        initListeners();
        loginOutPresenter = new LoginOutPresenter();
        loginOutPresenter.attachView(this);
    }

    private void initView() {
        viewBack = findViewById(R.id.viewBack);
        tvTiXing = findViewById(R.id.tvTiXing);
        tvUserCancel = findViewById(R.id.tvUserCancel);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvTiXing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is only shown; this screen reads nothing back from it.
                UserCancelDialog dialog = new UserCancelDialog(UserCancelActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
            }
        });

        //tvUserCancel
        tvUserCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showUserCancelPopup();
            }
        });

    }


    private void showUserCancelPopup() {
        UserCancelPopup modePopup = new UserCancelPopup(this);
        modePopup.setPopupWindowFullScreen(true);
        modePopup.showPopupWindow();
        // The listener is set after the popup is shown; the popup calls getMode when the user
        // picks an option.
        modePopup.setModeListener(new UserCancelPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(UserCancelActivity.this).getString("token", "");
                    // The token check comes before the mode check, so without a token any choice
                    // in the popup opens LoginActivity.
                    if (token.equals("")){
                        Intent intent = new Intent(UserCancelActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Only mode 1 sends the request; any other mode does nothing.
                        if (mode == 1) {
                            //确定
                            loginOutPresenter.loginOut();
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showLoginOutResult() {
        ToastUtils.show("注销成功，请等待审核");

        // Clearing wipes every stored preference, including the token, so the user is treated as
        // signed out afterwards.
        SpUtil.getInstance(this).clear();
        // This is written after clear(), so it survives the wipe. Putting it first would lose it.
        SpUtil.getInstance(UserCancelActivity.this).putString("free_course","1" );
        // All tracked activities are closed first, so MainActivity starts with nothing stacked
        // behind it.
        MyApplication.getInstance().finishManager.removeAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }
}
