/*
 * Builds the home screen once, on lazy load: a banner, a race list with pull-to-refresh and
 * load-more, and a one-time popup, each fed by a presenter that calls back into the show methods
 * here. lazyLoad binds the views, attaches four presenters, requests the banner and race list, and
 * wires listeners. Banner and list clicks open detail activities, chosen by item type. User info
 * is requested on each resume; its result requests a signature, and showSigByToken uses it to log
 * into Tencent IM and set the avatar as the IM face URL. The isOne flag switches which of two
 * containers is visible.
 */
package com.cynerix.performance.view.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library.banner.BannerLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.MainAdapter;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.MorePerformanceAdapter;
import com.cynerix.performance.bean.home.BigBannerBean;
import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.home.BigBannerIView;
import com.cynerix.performance.iView.home.race.MoreRaceListIView;
import com.cynerix.performance.iView.me.SigByTokenIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.home.BigBannerPresenter;
import com.cynerix.performance.presenter.home.race.MoreRaceListPresenter;
import com.cynerix.performance.presenter.me.SigByTokenPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.main.JiangJunListActivity;
import com.cynerix.performance.view.activity.main.ShowDetailActivity;
import com.cynerix.performance.view.activity.performance.PerformanceCalendarActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.fragment.base.LazyLoadFragment;
import com.cynerix.performance.view.widget.popup.MainPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

/**
 * Implements four view interfaces so that each presenter attached in lazyLoad can push its results
 * back through the matching callbacks below.
 */
public class MainFragment extends LazyLoadFragment implements BigBannerIView, UserInfoIView, SigByTokenIView, MoreRaceListIView {

    /**
     * Bundle keys written by newInstance and read back in lazyLoad into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private BannerLayout banner;
    private ImageView ivRiLi;
    private ImageView ivGenduo;
    private BigBannerPresenter bigBannerPresenter;
    private MainAdapter mainAdapter;
    private UserInfoPresenter userInfoPresenter;
    private SigByTokenPresenter sigByTokenPresenter;
    private MoreRaceListPresenter moreRaceListPresenter;
    private RecyclerView recyclerView;
    private RelativeLayout ll_layout;
    private SmartRefreshLayout rl_refresh;


    private MorePerformanceAdapter morePerformanceAdapter;
    /**
     * True means the next ivGenduo click hides ll_layout and shows rl_refresh; false means that
     * click does the reverse.
     */
    private boolean isOne = true;

    @Override
    public void onResume() {
        super.onResume();
        userInfoPresenter.getUserInfo();
    }

    public MainFragment() {
    }

    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        banner = (BannerLayout) findViewById(R.id.banner);
        ivRiLi = (ImageView) findViewById(R.id.ivRiLi);
        ivGenduo = (ImageView) findViewById(R.id.ivGenduo);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_layout = (RelativeLayout) findViewById(R.id.ll_layout);

        bigBannerPresenter = new BigBannerPresenter();
        bigBannerPresenter.attachView(this);
        bigBannerPresenter.getBigBanner();

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);

        sigByTokenPresenter = new SigByTokenPresenter();
        sigByTokenPresenter.attachView(this);

        moreRaceListPresenter = new MoreRaceListPresenter();
        moreRaceListPresenter.attachView(this);
        // The first load passes false as the second argument; pull-to-refresh passes true for the
        // same call.
        moreRaceListPresenter.getMoreRaceList("",false);

        initListeners();

        // The "main_show" flag defaults to false, so the popup appears until the user has once
        // picked a mode in it.
        if (!SpUtil.getInstance(getActivity()).getBoolean("main_show",false)){
            showPopup();
        }
    }

    private void showPopup() {
        MainPopup mainPopup = new MainPopup(getActivity());
        mainPopup.setPopupWindowFullScreen(true);
        mainPopup.showPopupWindow();
        mainPopup.setModeListener(new MainPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Every mode value is handled the same way: the popup closes and the flag is
                // stored as true, so the popup is not shown again.
                mainPopup.dismiss();
                SpUtil.getInstance(getActivity()).putBoolean("main_show",true);
            }
        });
    }

    private void initListeners() {

        ivRiLi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转日历页
                Intent intent = new Intent(getActivity(), PerformanceCalendarActivity.class);
                startActivity(intent);
            }
        });
        ivGenduo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each click flips the flag and swaps visibility, so exactly one of ll_layout and
                // rl_refresh is shown after any click.
                if (isOne) {
                    isOne = false;
                    ll_layout.setVisibility(View.GONE);
                    rl_refresh.setVisibility(View.VISIBLE);
                } else {
                    isOne = true;
                    ll_layout.setVisibility(View.VISIBLE);
                    rl_refresh.setVisibility(View.GONE);
                }
            }
        });

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the list with the flag set to true; load-more calls
                // getMoreRaceListMore instead.
                moreRaceListPresenter.getMoreRaceList("",true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                moreRaceListPresenter.getMoreRaceListMore("");
            }
        });
    }

    @Override
    public void show401() {

    }

    @Override
    public void showBigBanner(final List<BigBannerBean.DataBeanX.DataBean> list) {
        mainAdapter = new MainAdapter(getActivity(), list);
        banner.setAdapter(mainAdapter);
        banner.setAutoPlaying(true);
        banner.setShowIndicator(false);
        banner.setAutoPlayDuration(3000);
        mainAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int p) {
                // Routing by attr: 1 opens InfoDetailActivity, 2 opens PerformanceDetailActivity,
                // and 3 opens ShowDetailActivity when Isis_special is true or JiangJunListActivity
                // otherwise; any other attr does nothing. For example, attr 3 with Isis_special
                // false sends doc_id under the extra key "exhid" instead of "id".
                if (list.get(p).getAttr() == 1) {
                    //跳转资讯详情或活动详情id=doc_id
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("id", list.get(p).getDoc_id());
                    startActivity(intent);
                } else if (list.get(p).getAttr() == 2) {
                    //跳转演出详情 id=doc_id
                    Intent intent = new Intent(getActivity(), PerformanceDetailActivity.class);
                    intent.putExtra("id", list.get(p).getDoc_id());
                    startActivity(intent);
                } else if (list.get(p).getAttr() == 3) {
                    //跳转展览/节目单列表or节目单详情 id=doc_id
                    if (list.get(p).Isis_special()) {
                        //展览
                        Intent intent = new Intent(getActivity(), ShowDetailActivity.class);
                        intent.putExtra("id", list.get(p).getDoc_id());
                        startActivity(intent);
                    } else {
                        //节目单
                        Intent intent = new Intent(getActivity(), JiangJunListActivity.class);
                        intent.putExtra("exhid", list.get(p).getDoc_id());
                        startActivity(intent);
                    }
                }
            }
        });
        mainAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int p) {
                // Repeats the item-click routing, so a change to any branch above has to be made
                // here too.
                if (list.get(p).getAttr() == 1) {
                    //跳转资讯详情或活动详情id=doc_id
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("id", list.get(p).getDoc_id());
                    startActivity(intent);
                } else if (list.get(p).getAttr() == 2) {
                    //跳转演出详情 id=doc_id
                    Intent intent = new Intent(getActivity(), PerformanceDetailActivity.class);
                    intent.putExtra("id", list.get(p).getDoc_id());
                    startActivity(intent);
                } else if (list.get(p).getAttr() == 3) {
                    //跳转展览/节目单列表or节目单详情 id=doc_id
                    if (list.get(p).Isis_special()) {
                        //展览
                        Intent intent = new Intent(getActivity(), ShowDetailActivity.class);
                        intent.putExtra("id", list.get(p).getDoc_id());
                        startActivity(intent);
                    } else {
                        //节目单
                        Intent intent = new Intent(getActivity(), JiangJunListActivity.class);
                        intent.putExtra("exhid", list.get(p).getDoc_id());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean data) {
        // Chains the next step: the user's id and avatar go to the signature request, whose result
        // arrives in showSigByToken.
        sigByTokenPresenter.getSigByToken(data.getId(), data.getAvatar());
    }

    @Override
    public void showSigByToken(int id, String avatar, String sig) {
        // The IM login takes a string user id, so the numeric id is converted, e.g. 42 becomes
        // "42".
        final String userId = String.valueOf(id);
        final String userSig = sig;

        // Login and setSelfInfo are started one after the other here; the outcome of each is only
        // written to the log.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("ImLogin", "success------userid=" + V2TIMManager.getInstance().getLoginUser());
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("ImLogin", "failure, code:" + code + ", desc:" + desc);
            }
        });
        // Only the face URL is set on the profile object, using the avatar passed along from
        // showUserInfo.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(avatar);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("ImLogin", "资料成功");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("ImLogin", desc);
            }
        });
    }

    @Override
    public void showMoreRaceList(final List<MoreRaceListBean.DataBeanX.DataBean> list) {
        // Each delivery creates a fresh vertical layout manager and adapter with nested scrolling
        // turned off; clicks open PerformanceDetailActivity with the item's id rather than a
        // doc_id.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        morePerformanceAdapter = new MorePerformanceAdapter(getActivity(), list);
        recyclerView.setAdapter(morePerformanceAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        morePerformanceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int p) {
                //跳转演出详情
                Intent intent = new Intent(getActivity(), PerformanceDetailActivity.class);
                intent.putExtra("id", list.get(p).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Uses the adapter created by showMoreRaceList, so that method must have run at least once
        // before this is called.
        morePerformanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more indicators, because one callback serves either
        // action.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
