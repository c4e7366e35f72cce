/*
 * Hosts a three-tab screen where radio buttons switch a pager between FollowFragment, FindFragment
 * and LocationFragment. Header buttons open messages or search. The pages are built in
 * setUserVisibleHint, and only after initAllMembersView has found arguments and set isPrepared.
 * initView requests the user info, whose callback shows or hides the unread dot. show401 blanks
 * the stored token, and the message and search buttons check network first and then that token.
 */
package com.cynerix.performance.view.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.HomePagerAdapter;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MessageActivity;
import com.cynerix.performance.view.activity.search.SearchActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.fragment.boilingPoint.FindFragment;
import com.cynerix.performance.view.fragment.boilingPoint.FollowFragment;
import com.cynerix.performance.view.fragment.boilingPoint.LocationFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;
import com.zhq.utils.thread.HandlerUtil;

import java.util.ArrayList;

public class BoilingPointFragment extends BaseFragment implements UserInfoIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Becomes true only when arguments exist, which newInstance always supplies. Until then,
     * visibility hints build nothing.
     */
    private boolean isPrepared = false;
    private NoScrollViewPager viewPager;
    private RelativeLayout rlMessage;
    private RelativeLayout rlSearch;
    private RadioGroup radioGroup;
    private RadioButton mRadio6, mRadio7, mRadio8;
    private ImageView ivDian;

    /**
     * Replaced on each initData call, so the pages are recreated every time the fragment becomes
     * visible after preparation.
     */
    private ArrayList<Fragment> fragments;
    private UserInfoPresenter userInfoPresenter;

    public static BoilingPointFragment newInstance(String param1, String param2) {
        BoilingPointFragment fragment = new BoilingPointFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isPrepared = true;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_boiling_point;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlMessage = view.findViewById(R.id.rlMessage);
        ivDian = view.findViewById(R.id.ivDian);
        radioGroup = view.findViewById(R.id.radioGroup);
        mRadio6 = view.findViewById(R.id.mRadio6);
        mRadio7 = view.findViewById(R.id.mRadio7);
        mRadio8 = view.findViewById(R.id.mRadio8);
        rlSearch = view.findViewById(R.id.rlSearch);
        initListeners();
        // The user info request runs on every view creation, whether or not the pages have been
        // built.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions matter: a hint that comes before the arguments are read, or one that
        // hides the fragment, builds nothing. The work is posted through HandlerUtil.runOnUiThread
        // because it touches views.
        if (isPrepared && isVisibleToUser) {
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                    // Checking the first radio button matches setCurrentItem(0) in initData, so
                    // the tab bar and the shown page agree.
                    mRadio6.setChecked(true);
                }
            });
        }
    }

    private void initData() {
        // The third tab takes the stored "location" string as its label, and is empty when none is
        // saved.
        mRadio8.setText(SpUtil.getInstance(getActivity()).getString("location", ""));
        fragments = new ArrayList<>();
        fragments.add(FollowFragment.newInstance("", ""));
        fragments.add(FindFragment.newInstance("", ""));
        fragments.add(LocationFragment.newInstance("", ""));
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        FragmentManager fm = getChildFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    private void initListeners() {
        // Each tab maps to a fixed page: mRadio6 to 0, mRadio7 to 1 and mRadio8 to 2. This matches
        // the order in which initData adds the fragments.
        mRadio6.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(0);

            }
        });
        mRadio7.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(1);

            }
        });
        mRadio8.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        rlMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An offline tap only shows a toast. An online tap without a token opens
                // LoginActivity; otherwise it opens MessageActivity.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        // The search screen receives flag "2" exactly as written.
                        intent.putExtra("flag", "2");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // Any nonzero notification_count shows the dot. Zero hides it with GONE, so it takes no
        // layout space.
        if (dataBean.getNotification_count() != 0) {
            ivDian.setVisibility(View.VISIBLE);
        } else {
            ivDian.setVisibility(View.GONE);
        }
    }

    @Override
    public void show401() {
        // Overwrites the stored token with an empty string, the value that the token checks treat
        // as logged out, and hides the unread dot.
        SpUtil.getInstance(getActivity()).putString("token", "");
        ivDian.setVisibility(View.GONE);
    }
}
