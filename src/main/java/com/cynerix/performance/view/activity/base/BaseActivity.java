package com.cynerix.performance.view.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.base.BaseIView;
import com.cynerix.performance.utils.AppManager;
import com.cynerix.performance.view.widget.dialog.LoadingViewDialog;

/**
 * Base activity of every screen. It registers itself with AppManager while alive and gives the
 * BaseIView callbacks (loading indicator, toast, context) to the subclasses and their fragments.
 */
public class BaseActivity extends AppCompatActivity implements BaseIView {

    private LoadingViewDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused by each later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingViewDialog(this, R.style.Dialog_NoTitle);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErr() {

    }
}
