/*
 * Hosts the memory-space home screen: three tabs in a NoScrollViewPager plus shortcuts to search,
 * my-memory and posting a work. initView binds the views, then builds the tabs and listeners.
 * Login state is the "token" string in SpUtil, where an empty string means logged out. Posting
 * also needs "is_auth" equal to 2; otherwise an authentication popup sends the user to login or to
 * AuthenticationActivity.
 */
package com.cynerix.performance.view.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.SearchActivity;
import com.cynerix.performance.view.activity.main.SendWorkActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.memory.MyMemoryActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.fragment.memory.MemoryAllWorkFragment;
import com.cynerix.performance.view.fragment.memory.MemoryFollowFragment;
import com.cynerix.performance.view.fragment.memory.MemorySSSpaceFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;
import com.cynerix.performance.view.widget.popup.AuthPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 记忆空间首页
 */
public class MemorySpaceFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TabAdapter tabAdapter;
    private RelativeLayout rlSearch;
    private LinearLayout llNearby;
    private LinearLayout llMyUser;
    private LinearLayout llSendWork;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;

    public MemorySpaceFragment() {
        // Required empty public constructor
    }

    public static MemorySpaceFragment newInstance(String param1, String param2) {
        MemorySpaceFragment fragment = new MemorySpaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_memory_space;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rlSearch = view.findViewById(R.id.rlSearch);
        llNearby = view.findViewById(R.id.llNearby);
        llMyUser = view.findViewById(R.id.llMyUser);
        llSendWork = view.findViewById(R.id.llSendWork);
        tlTabLayout = view.findViewById(R.id.tlTabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        initTab();

        initListeners();
    }

    private void initListeners() {
        llSendWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //先判断用户是否登录
                String token = SpUtil.getInstance(getActivity()).getString("token", "");
                if (token.equals("")) {
                    //无token 未登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    //有token 已登录
                    //再判断用户是否实名认证
                    int isAuth = SpUtil.getInstance(getActivity()).getInt("is_auth", 0);
                    // Only an is_auth value of 2 counts as verified; a missing value (default 0)
                    // or any other value leads to the authentication popup.
                    if (isAuth == 2) {
                        //已实名认证 进入发布作品页
                        Intent intent = new Intent(getActivity(), SendWorkActivity.class);
                        startActivity(intent);
                    } else {
                        //未实名认证
                        showAuthPopup();
                    }
                }
            }
        });

        rlSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //进入搜索页
                Intent intent = new Intent(MyApplication.getInstance().getAppContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        llMyUser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String token = SpUtil.getInstance(getActivity()).getString("token", "");
                if (token.equals("")) {
                    //未登录 token为""
                    //跳转到登录页
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    //已登录 token有值
                    //跳转到个人记忆页
                    Intent intent = new Intent(getActivity(), MyMemoryActivity.class);
                    // Passes the stored "user_id" (0 when absent) to MyMemoryActivity as the
                    // "userId" extra.
                    intent.putExtra("userId", SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getInt("user_id", 0));
                    startActivity(intent);
                }
            }
        });

    }

    private void initTab() {
        // Titles and fragments are added in the same order, so the title at each index belongs to
        // the fragment at that index.
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("我的关注");
        list.add("全部作品");
        list.add("师生空间");
        fragments.add(MemoryFollowFragment.newInstance("", ""));
        fragments.add(MemoryAllWorkFragment.newInstance("", ""));
        fragments.add(MemorySSSpaceFragment.newInstance("", ""));
        tabAdapter = new TabAdapter(fragments, list, getChildFragmentManager(), getActivity());
        // setupWithViewPager is called before the adapter is set; TabLayout follows the pager's
        // adapter changes, so the tabs fill in once setAdapter runs.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on index 1, the middle of the three tabs.
        viewPager.setCurrentItem(1);
        // With three pages, a limit of 2 keeps every page within reach of any current page; for
        // example, from page 0 both page 1 and page 2 lie within distance 2, so none is destroyed.
        viewPager.setOffscreenPageLimit(2);//三个标签页全部保留
    }

    private void showAuthPopup() {
        AuthPopup authPopup = new AuthPopup(getActivity(), "发布作品需进行实名认证\n您尚未进行实名认证");
        authPopup.setPopupWindowFullScreen(true);
        authPopup.showPopupWindow();
        authPopup.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Network availability is checked first; when offline, only a toast is shown and
                // the mode is ignored.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        //未登录 token为""
                        //跳转到登录页
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //已登录 token有值
                        if (mode == 1) {
                            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

}
