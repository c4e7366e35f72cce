/*
 * Shows a monthly check-in calendar with the user's points and streak, and performs the daily
 * sign-in. initData fills a fixed seven-column weekday header starting on Sunday.
 * SignInDataPresenter's reply builds the day grid in showSignInData, with leading blank cells so
 * day 1 falls under the right weekday. Tapping sign-in calls SignInPresenter only when a token is
 * stored, otherwise it opens LoginActivity. A successful sign-in triggers a fresh data fetch, so
 * the grid is rebuilt with the new day marked, and a popup shows the returned number.
 */
package com.cynerix.performance.view.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.main.DayAdapter;
import com.cynerix.performance.adapter.main.WeekAdapter;
import com.cynerix.performance.bean.main.ClockInBean;
import com.cynerix.performance.bean.main.SignInBean;
import com.cynerix.performance.bean.main.SignInDataBean;
import com.cynerix.performance.iView.main.SignInDataIView;
import com.cynerix.performance.iView.main.SignInIView;
import com.cynerix.performance.presenter.main.SignInDataPresenter;
import com.cynerix.performance.presenter.main.SignInPresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.StatusBarUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.pupup.SignInPopup;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity implements SignInDataIView, SignInIView {

    private View viewBack;
    private TextView tvJiFen, tvDate, tvCount, tvSignIn;
    private RecyclerView rvWeek, rvDay;
    private WeekAdapter weekAdapter;
    private DayAdapter dayAdapter;
    private List<String> weekList;
    private List<ClockInBean> dayList;
    private SignInDataPresenter signInDataPresenter;
    private SignInPresenter signInPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This makes the status bar translucent with alpha 0, and the null view argument leaves no
        // view offset.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initViews();
        initListeners();
        // The week header does not depend on server data, so it is filled before the first fetch
        // is sent.
        initData();
        signInDataPresenter = new SignInDataPresenter();
        signInDataPresenter.attachView(this);
        // The first fetch is sent during onCreate, and the day grid stays empty until
        // showSignInData runs.
        signInDataPresenter.getSignInData();
        signInPresenter = new SignInPresenter();
        signInPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvJiFen = (TextView) findViewById(R.id.tvJiFen);
        tvDate = (TextView) findViewById(R.id.tvDate);
        rvWeek = (RecyclerView) findViewById(R.id.rvWeek);
        rvDay = (RecyclerView) findViewById(R.id.rvDay);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvSignIn = (TextView) findViewById(R.id.tvSignIn);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSignIn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // An empty stored token, which is also the default when none was saved, counts
                    // as not logged in.
                    if (SpUtil.getInstance(SignInActivity.this).getString("token", "").equals("")) {
                        //未登录过提示登录
                        Intent intent=new Intent(SignInActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        signInPresenter.signIn();
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    private void initData() {
        tvDate.setText(DateUtils.getCurrentYearAndMonth());
        weekList = new ArrayList<>();
        // The header order is Sunday to Saturday, and the leading blanks in showSignInData are
        // counted against this order.
        weekList.add("日");
        weekList.add("一");
        weekList.add("二");
        weekList.add("三");
        weekList.add("四");
        weekList.add("五");
        weekList.add("六");
        GridLayoutManager weekManager = new GridLayoutManager(this, 7);
        rvWeek.setLayoutManager(weekManager);
        weekAdapter = new WeekAdapter(this, weekList);
        rvWeek.setAdapter(weekAdapter);
    }

    @Override
    public void showSignInData(SignInDataBean.DataBean dataBean) {
        // Appending "" converts the numeric values to strings for setText.
        tvJiFen.setText(dataBean.getCredit1() + "");
        tvCount.setText(dataBean.getContinue_sign() + "");
        dayList = new ArrayList<>();
        int monthLastDay = DateUtils.getCurrentMonthLastDay();
        // This adds getFirstDayOfMonth() - 1 placeholder cells with day 0. For example, 4 gives
        // three blanks, so day 1 lands in column index 3, under 三.
        for (int i = 0; i < DateUtils.getFirstDayOfMonth() - 1; i++) {
            dayList.add(new ClockInBean(0, false));
        }
        // This adds one cell per day, numbered 1 to monthLastDay. For example, a 30-day month
        // after three blanks gives 33 cells.
        for (int i = 0; i < monthLastDay; i++) {
            dayList.add(new ClockInBean(i + 1, false));
        }
        if (dataBean.getSigns().size() != 0) {
            // Each signed day number is compared with every cell and marks the matching one as
            // clocked.
            for (int i = 0; i < dataBean.getSigns().size(); i++) {
                for (int j = 0; j < dayList.size(); j++) {
                    if (dataBean.getSigns().get(i) == dayList.get(j).getDay()) {
                        dayList.get(j).setClock(true);
                    }
                }
            }
        }
        // A new adapter is created on each call, so a refetch after sign-in replaces the whole
        // grid instead of patching it.
        GridLayoutManager weekManager = new GridLayoutManager(this, 7);
        rvDay.setLayoutManager(weekManager);
        dayAdapter = new DayAdapter(this, dayList);
        rvDay.setAdapter(dayAdapter);
        // Nested scrolling is disabled so the grid scrolls with its parent rather than on its own.
        rvDay.setNestedScrollingEnabled(false);
    }


    @Override
    public void showSignIn(SignInBean.DataBean dataBean) {
        // The data is refetched so the points, streak and today's cell reflect the sign-in that
        // just succeeded.
        signInDataPresenter.getSignInData();
        SignInPopup popup=new SignInPopup(this,dataBean.getNum()+"");
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
    }
}
