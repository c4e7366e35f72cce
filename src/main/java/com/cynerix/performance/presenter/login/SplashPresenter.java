/*
 * Schedules a single jump on the splash view: 15 * 1000 ms, that is 15 seconds after getData, the
 * view's taskJump is called with 1.
 */
package com.cynerix.performance.presenter.login;

import android.os.Handler;

import com.cynerix.performance.iView.login.SplashIView;
import com.cynerix.performance.presenter.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashIView> {
    public void getData(){
        if(!isViewAttached())return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getView().taskJump(1);
            }
        },15*1000);
    }
}
