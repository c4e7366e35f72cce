/*
 * Runs a home screen fragment that loads a banner carousel, a paged grid of entries, a match list,
 * a feed of posts and the user's notification count through six presenters. Each presenter is
 * attached to this fragment as its view before it makes any request. initView binds the views,
 * asks for runtime permissions, wires the listeners and fires the first loads. The presenters
 * answer through the show* callbacks, which build or rebuild the adapters, and the feed list held
 * in the list field is shared with showSupportResult so a like result changes the same objects the
 * adapter draws. Most taps check the network first, and account actions test for an empty stored
 * token, sending the user to login instead.
 */
package com.cynerix.performance.view.fragment.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.FindAdapter;
import com.cynerix.performance.adapter.home.HomeCompetitionAdapter;
import com.cynerix.performance.adapter.main.MemberAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.iView.home.MainAdvsIView;
import com.cynerix.performance.iView.home.MainBannerIView;
import com.cynerix.performance.iView.home.MatchListIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointListPresenter;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
import com.cynerix.performance.presenter.home.MainAdvsPresenter;
import com.cynerix.performance.presenter.home.MainBannerPresenter;
import com.cynerix.performance.presenter.home.MatchListPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.GlideImageLoader;
import com.cynerix.performance.utils.LocationUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.boilingPoint.BoilingPointDetailActivity;
import com.cynerix.performance.view.activity.home.CompetitionDetailActivity;
import com.cynerix.performance.view.activity.home.MatchActivity;
import com.cynerix.performance.view.activity.home.SignInActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MessageActivity;
import com.cynerix.performance.view.activity.search.SearchActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements one view interface per presenter, so each presenter's results land in the matching
 * show* method of this class.
 */
public class HomeFragment extends BaseFragment implements MainBannerIView, MainAdvsIView, MatchListIView, BoilingPointListIView, BoilingPointSupportIView, UserInfoIView {


    /**
     * Bundle keys written by newInstance and read back in initAllMembersView; both sides must use
     * these same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private NestedScrollView scrollView;
    private RecyclerView rvNumber;
    private RecyclerView rvCompetition;
    private LinearLayout llLocation;
    private RelativeLayout rlSignIn;
    private RelativeLayout rlSearch;
    private TextView tvLocation;
    private SmartRefreshLayout rl_refresh;
    private ImageView ivDian;

    private MemberAdapter memberAdapter;
    private HomeCompetitionAdapter homeCompetitionAdapter;

    /**
     * City and province from the latest location fix, kept so the city picker's locate callback
     * can report them; they stay null until a fix with a non-empty city arrives.
     */
    private String locationCity;
    private String locationProvince;
    /**
     * Preset list offered by the city picker; it is built only inside initData, which runs only
     * after all requested permissions are granted.
     */
    private List<HotCity> hotCities;

    private Banner mBanner;
    private List images;
    private RelativeLayout rlMessage;
    private TextView tvAll;

    private MainBannerPresenter mainBannerPresenter;
    private MainAdvsPresenter mainAdvsPresenter;
    private MatchListPresenter matchListPresenter;
    private BoilingPointListPresenter boilingPointListPresenter;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;
    private UserInfoPresenter userInfoPresenter;

    private RecyclerView rvFeiDian;
    private FindAdapter findAdapter;
    /**
     * Once showBoilingPointList has run, this is the same list object the feed adapter was built
     * from; showSupportResult indexes into it by adapter position, so the two must stay the same
     * list.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list = new ArrayList<>();
    private LinearLayout llMatch;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments Bundle rather than in constructor parameters, so
     * they are still there when the system recreates the fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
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
        }
        // A non-null state means the fragment is being recreated, and in that case the host
        // activity gets the city picker theme applied again before the picker can be shown.
        if (savedInstanceState != null) {
            getActivity().setTheme(R.style.DefaultCityPickerTheme);
        }
    }

    @Override
    protected void initView(View rootView) {
        rl_refresh = rootView.findViewById(R.id.rl_refresh);
        scrollView = rootView.findViewById(R.id.scrollView);
        rvNumber = rootView.findViewById(R.id.rvNumber);
        rvCompetition = rootView.findViewById(R.id.rvCompetition);
        llLocation = rootView.findViewById(R.id.llLocation);
        rlSignIn = rootView.findViewById(R.id.rlSignIn);
        tvLocation = rootView.findViewById(R.id.tvLocation);
        rlSearch = rootView.findViewById(R.id.rlSearch);
        rlMessage = rootView.findViewById(R.id.rlMessage);
        ivDian = rootView.findViewById(R.id.ivDian);
        mBanner = rootView.findViewById(R.id.banner);
        tvAll = rootView.findViewById(R.id.tvAll);
        rvFeiDian = rootView.findViewById(R.id.rvFeiDian);
        llMatch = rootView.findViewById(R.id.llMatch);
        // The views are looked up first because initLocation and initListeners reach into these
        // fields; calling them earlier would find the fields still null.
        initLocation();
        initListeners();

        // Each presenter is attached before its first request so its callbacks have a view to
        // report to; the support presenter is only attached here, and its requests come later from
        // like taps in the feed.
        mainBannerPresenter = new MainBannerPresenter();
        mainBannerPresenter.attachView(this);
        mainBannerPresenter.getMainBanner();

        mainAdvsPresenter = new MainAdvsPresenter();
        mainAdvsPresenter.attachView(this);
        mainAdvsPresenter.getMainAdvs();

        matchListPresenter = new MatchListPresenter();
        matchListPresenter.attachView(this);
        // Uses the same arguments as the pull-to-refresh handler, so the first load and every
        // refresh ask for the same data.
        matchListPresenter.getMatchList(false,"0");

        boilingPointListPresenter = new BoilingPointListPresenter();
        boilingPointListPresenter.attachView(this);
        boilingPointListPresenter.getBoilingPointList(false);

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();

        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
    }

    //定位
    private void initData() {
        // Registers a listener on the location helper; each fix trims the city name and then
        // decides what the location label shows.
        LocationUtils locationUtils = LocationUtils.getLocation(getActivity());
        locationUtils.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String cityName = aMapLocation.getCity();
                // A fix without a city name is ignored, leaving the label and both location fields
                // as they were.
                if (cityName == null || cityName.isEmpty()) {
                    return;
                }
                // Drops the last character of the reported city name, so a three-character name
                // keeps its first two; an empty name cannot reach this line because of the check
                // above.
                String city = cityName.substring(0,cityName.length()-1);
                locationCity = city;
                locationProvince =  aMapLocation.getProvince();
                // A city already saved under the "location" key, by an earlier fix or by a pick in
                // the city picker, wins over the new fix; only when nothing is saved is the fresh
                // city shown and stored.
                if(SpUtil.getInstance(getActivity()).getString("location","").equals("")){
                    tvLocation.setText(city);
                    SpUtil.getInstance(getActivity()).putString("location",city);
                }else{
                    tvLocation.setText(SpUtil.getInstance(getActivity()).getString("location",""));
                    Log.d("HomeFragment",SpUtil.getInstance(getActivity()).getString("location",""));
                }
            }
        });

        // Each HotCity takes a display name, a province and a code string that is handed to the
        // picker unchanged.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        hotCities.add(new HotCity("太原", "山西", "101100101"));

    }

    //动态申请定位权限
    private void initLocation() {
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted, so location setup depends on all three permissions, not on location alone.
        final RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    initData();
                } else {
                    // Any refusal leads to the settings prompt instead, and initData is not run,
                    // so no location listener is registered.
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    /**
     * Shows a cancelable dialog whose positive button opens this app's system details settings
     * page, built from the package name, where the user can grant permissions by hand; the
     * negative button just closes it.
     */
    public void showAlert(String alert) {
        new AlertDialog.Builder(getActivity())
                .setMessage(alert)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }


    @Override
    public void showMainBanner(final List<MainBannerBean.DataBean> list) {
        // A null or empty result leaves the banner untouched, so a carousel from an earlier load
        // stays on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        // Only the image field of each entry goes to the carousel, in list order, so a click
        // position maps back to the same index in list.
        images = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getImg());
        }

        // Each slide stays for 3000 ms before auto-play moves on.
        mBanner.setDelayTime(3000);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //轮播开始
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Only entries whose type equals "active" react to a tap, opening the detail
                    // screen with the related id as a string; taps on other types do nothing.
                    if (list.get(position).getType().equals("active")) {
                        Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
                        intent.putExtra("id", String.valueOf(list.get(position).getRelate_id()));
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
    }

    @Override
    public void showMainAdvs(final List<MainBannerBean.DataBean> list) {
        // Each page holds 2 rows by 5 columns, so ten entries per page, and the snap helper makes
        // flings stop on whole pages.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(2, 5, 1);
        rvNumber.setLayoutManager(gridLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // A SnapHelper refuses to attach when the RecyclerView already has a fling listener, and
        // this method runs again on every refresh, so the old listener is cleared first.
        rvNumber.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(rvNumber);
        memberAdapter = new MemberAdapter(getActivity(), list);
        rvNumber.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void showMatchList(final List<MatchListBean.DataBeanX.DataBean> list) {
        // A null result keeps the section as it was, while an empty one hides the whole match
        // block.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            llMatch.setVisibility(View.GONE);
        } else {
            llMatch.setVisibility(View.VISIBLE);
            // Two columns; nested scrolling is switched off below so the grid moves with the outer
            // scroll view instead of scrolling by itself.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            rvCompetition.setLayoutManager(linearLayoutManager);
            homeCompetitionAdapter = new HomeCompetitionAdapter(getActivity(), list, 1);
            rvCompetition.setAdapter(homeCompetitionAdapter);
            rvCompetition.setNestedScrollingEnabled(false);
            homeCompetitionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
                        intent.putExtra("id", String.valueOf(list.get(position).getId()));
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
            // Only taps on the view with id tvGo open the detail screen; other child views are
            // ignored, though the network check still runs first.
            homeCompetitionAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        if (view.getId() == R.id.tvGo) {
                            Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
                            intent.putExtra("id", String.valueOf(list.get(position).getId()));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void showBoilingPointList(final List<BoilingPointBean.DataBeanX.DataBean> list) {
        // Keeps the new list as the shared field so later like results update the items that are
        // now on screen.
        this.list = list;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvFeiDian.setLayoutManager(mLayoutManager);
        findAdapter = new FindAdapter(getActivity(), list);
        rvFeiDian.setAdapter(findAdapter);
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token means no signed-in user, so the tap goes to login rather than
                    // to the detail screen.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The detail URL is the configured prefix with the post id appended; the
                        // id is also passed on its own as a second extra.
                        String url = UrlConfig.consultDetail + (list.get(position).getId());
                        Intent intent = new Intent(getActivity(), BoilingPointDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.llShare) {
                        // The share listener is set after the dialog is shown; position is
                        // captured as final, so the callback shares the entry that was tapped.
                        ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        dialog.show();
                        dialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int shareMode) {
                                // Modes 1 and 2 share through shareWeChat with that mode, using
                                // the first thumb, or null when there are none. Any other mode only
                                // closes the dialog.
                                if (shareMode == 1) {
                                    ShareDialogUtils.shareWeChat(1, list.get(position).getId(), null != list.get(position).getThumbs() && list.get(position).getThumbs().size() != 0 ? list.get(position).getThumbs().get(0) : null, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else if (shareMode == 2) {
                                    ShareDialogUtils.shareWeChat(2, list.get(position).getId(), null != list.get(position).getThumbs() && list.get(position).getThumbs().size() != 0 ? list.get(position).getThumbs().get(0) : null, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else {
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });

                    } else if (view.getId() == R.id.llDianZan) {
                        // A like also needs a token; the adapter position is passed along so
                        // showSupportResult can find the same entry when the answer comes back.
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    private void initListeners() {
        //选择城市
        llLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The picker only opens with network available and starts with no located
                    // city, which is filled in later by the onLocate handler below.
                    CityPicker.from(HomeFragment.this)
                            .enableAnimation(true)
                            .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                            .setLocatedCity(null)
                            .setHotCities(hotCities)
                            .setOnPickListener(new OnPickListener() {
                                @Override
                                public void onPick(int position, City data) {
                                    // A pick updates the label and overwrites the saved "location"
                                    // value, so later location fixes no longer change the label.
                                    tvLocation.setText(data.getName());
                                    SpUtil.getInstance(getActivity()).putString("location", data.getName());
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onLocate() {
                                    //开始定位，这里模拟一下定位
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CityPicker.from(HomeFragment.this).locateComplete(new LocatedCity(locationCity, locationProvince, "101280601"), 132);
                                        }
                                    }, 300);
                                }
                            })
                            .show();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //查看全部比赛
        tvAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MatchActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's hit rect is handed to getLocalVisibleRect, which returns true
                // while any part of the feed list is on screen.
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (rvFeiDian.getLocalVisibleRect(scrollBounds)) {
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        // With the feed on screen, a playing video is released only on a jump of
                        // more than 80 pixels between two events, down or up; for example scrollY
                        // 500 after 400 is a 100 pixel step and releases it, while 460 after 400
                        // does not.
                        if (scrollY - oldScrollY > 80) {
                            int position = GSYVideoManager.instance().getPlayPosition();
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding the row that was playing lets the adapter redraw that item
                            // with its player in the stopped state.
                            findAdapter.notifyItemChanged(position);

                        }
                        if (oldScrollY - scrollY > 80) {
                            int position = GSYVideoManager.instance().getPlayPosition();
                            GSYVideoManager.releaseAllVideos();
                            findAdapter.notifyItemChanged(position);

                        }
                    }
                } else {
                    // Once the feed is fully off screen, any playing video is released whatever
                    // the scroll distance.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        GSYVideoManager.releaseAllVideos();
                        findAdapter.notifyItemChanged(position);
                    }
                }
            }
        });

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh reloads four of the sources; user info is not fetched here but
                // on each onResume instead.
                mainAdvsPresenter.getMainAdvs();
                mainBannerPresenter.getMainBanner();
                matchListPresenter.getMatchList(false,"0");
                boilingPointListPresenter.getBoilingPointList(false);
            }
        });

        //消息列表
        rlMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Messages, search and sign-in all follow the same order: network check first,
                    // then the token check, then the target screen.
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

        //搜索页
        rlSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        // The search screen is opened with the string extra flag set to "1".
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        //立即签到
        rlSignIn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation once a presenter reports that its load has finished.
        rl_refresh.finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video manager together with the fragment; onResume resumes it the next
        // time the fragment is shown.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        // Fetching user info on every resume brings the unread dot up to date after the user
        // returns from the message screen or from login.
        userInfoPresenter.getUserInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players when the fragment is destroyed, so no video keeps playing after the
        // screen has gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void showSupportResult(String flag,int positon, String message) {
        ToastUtils.show(message);
        // The reply itself is only shown as a toast; the local state is flipped from its current
        // value, so an entry with 5 likes that was not liked becomes liked with 6, and a liked one
        // with 6 drops back to 5.
        if (list.get(positon).isIs_support()) {
            list.get(positon).setIs_support(false);
            list.get(positon).setSupports(list.get(positon).getSupports() - 1);
        } else {
            list.get(positon).setIs_support(true);
            list.get(positon).setSupports(list.get(positon).getSupports() + 1);
        }
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(positon, "");
    }


    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // Any non-zero notification count shows the dot and a zero count hides it, so the dot
        // tracks the latest fetch.
        if (dataBean.getNotification_count() != 0) {
            ivDian.setVisibility(View.VISIBLE);
        }else{
            ivDian.setVisibility(View.GONE);
        }
    }

    @Override
    public void show4011() {
        // Clearing the token signs the user out locally, so later taps that check it go to login;
        // this case only hides the dot, while show401 also opens the login screen.
        SpUtil.getInstance(getActivity()).putString("token", "");
        ivDian.setVisibility(View.GONE);
    }

    @Override
    public void show401() {
        SpUtil.getInstance(getActivity()).putString("token", "");
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
