/*
 * Shows the user's own page: a profile header with avatar, name, phone, authentication badge and
 * counts, a grid of the user's competitions and a list of growth-log entries, plus entries that
 * open other screens. initView creates and attaches four presenters and starts the user-info,
 * competition and log requests; their results come back through showUserInfo, showMyMath and
 * showMyLogs, which fill the views. The stored token read through SpUtil is the shared state that
 * picks the logged-in or logged-out layout in showLoginState and gates most clicks, while status,
 * copied from is_auth, decides what the authentication entry does. Changing the avatar runs in
 * order through the avatar click, andPermission, the gallery, onActivityResult, uploadAvatar,
 * updateAvatarPresenter and finally showAvatar, which reloads user info.
 */
package com.cynerix.performance.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.GrowUpAdapter;
import com.cynerix.performance.adapter.me.MyCompetitionAdapter;
import com.cynerix.performance.bean.me.MyLogsBean;
import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyLogsIView;
import com.cynerix.performance.iView.me.MyMatchIView;
import com.cynerix.performance.iView.me.UpdateAvatarIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.me.MyLogsPresenter;
import com.cynerix.performance.presenter.me.MyMatchPresenter;
import com.cynerix.performance.presenter.me.UpdateAvatarPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.attestation.SelectStatusActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MessageActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.activity.me.GroupUpActivity;
import com.cynerix.performance.view.activity.me.MyCertifierActivity;
import com.cynerix.performance.view.activity.me.MyCollectionActivity;
import com.cynerix.performance.view.activity.me.MyCompetitionActivity;
import com.cynerix.performance.view.activity.me.MyCompetitionDetailActivity;
import com.cynerix.performance.view.activity.me.MyFollowActivity;
import com.cynerix.performance.view.activity.me.MyPurseActivity;
import com.cynerix.performance.view.activity.me.MyWorkActivity;
import com.cynerix.performance.view.activity.me.SettingActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.pupup.PopupAuthenticationNo;
import com.zhq.utils.thread.HandlerUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The overridden methods below are the callbacks of the four view interfaces; each presenter
 * created in initView is attached to this instance so it can call them.
 */
public class MyFragment extends BaseFragment implements UserInfoIView, MyMatchIView, MyLogsIView, UpdateAvatarIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code handed to the picture selector in andPermission; onActivityResult starts an
     * avatar upload only when the returned request code equals this value (1) and the result is
     * RESULT_OK.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;

    /**
     * Filled from the fragment arguments in initAllMembersView; stays null when no arguments were
     * set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Notification dot: showUserInfo shows it when notification_count is non-zero and hides it
     * otherwise.
     */
    private ImageView ivDian;
    private View ivSetting;
    /**
     * Avatar view: a click starts the avatar change, and both showUserInfo and a successful upload
     * load images into it with Glide.
     */
    private NiceImageView ivImage;
    /**
     * Profile header block, shown only while a token is stored (see showLoginState).
     */
    private LinearLayout llLogin;
    private TextView tvName;
    private TextView tvPhone;
    private ImageView ivState;
    private TextView tvGoLogin;

    private TextView tvMyWorks;
    private TextView tvMyCollection;
    private TextView tvMyFollow;
    private LinearLayout llWorks;
    private LinearLayout llMyCollection;
    private LinearLayout llMyFollow;

    private LinearLayout llAuthentication;
    private LinearLayout llIng;

    private LinearLayout llMyCertificate;
    //我的钱包
    private LinearLayout llMyWallet;
    private LinearLayout llMyGrowUp;

    /**
     * The "more" links for competitions and growth logs are hidden in the logged-out layout and
     * shown in the logged-in one.
     */
    private LinearLayout llMoreCompetition;
    private RecyclerView rvCompetition;
    /**
     * tvLogin and tvLogin1 are login prompts shown inside the competition and log sections when no
     * token is stored; like tvGoLogin, a tap opens LoginActivity.
     */
    private TextView tvLogin;

    private LinearLayout llMoreGrowUp;
    private RecyclerView rvGrowUp;
    private TextView tvLogin1;
    //无比赛显示布局
    private LinearLayout llNoCompetition;
    //个人信息认证
    private int status = -1;
    /**
     * Replaced by a new instance on every non-empty competition result, as is growUpAdapter on
     * every log result.
     */
    private MyCompetitionAdapter myCompetitionAdapter;
    private GrowUpAdapter growUpAdapter;
    /**
     * The presenters are created once in initView; onResume, showLoginState, showAvatar and
     * onActivityResult reuse them, so all of these rely on initView having run first.
     */
    private UserInfoPresenter userInfoPresenter;
    private MyMatchPresenter myMatchPresenter;
    private MyLogsPresenter presenter;
    private UpdateAvatarPresenter updateAvatarPresenter;

    private RelativeLayout rlMessage;

    /**
     * Stores both strings in the argument Bundle, which the Fragment keeps when it is recreated;
     * initAllMembersView reads them back under the same two keys.
     */
    public static MyFragment newInstance(String param1, String param2) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rlMessage = (RelativeLayout) view.findViewById(R.id.rlMessage);
        ivDian = view.findViewById(R.id.ivDian);
        ivSetting = view.findViewById(R.id.ivSetting);
        ivImage = view.findViewById(R.id.ivImage);
        llLogin = view.findViewById(R.id.llLogin);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        ivState = view.findViewById(R.id.ivState);
        tvGoLogin = view.findViewById(R.id.tvGoLogin);
        llWorks = view.findViewById(R.id.llWorks);
        tvMyWorks = view.findViewById(R.id.tvMyWorks);
        llMyCollection = view.findViewById(R.id.llMyCollection);
        tvMyCollection = view.findViewById(R.id.tvMyCollection);
        llMyFollow = view.findViewById(R.id.llMyFollow);
        tvMyFollow = view.findViewById(R.id.tvMyFollow);
        llAuthentication = view.findViewById(R.id.llAuthentication);
        llIng = view.findViewById(R.id.llIng);
        llMyCertificate = view.findViewById(R.id.llMyCertificate);
        llMyWallet = view.findViewById(R.id.llMyWallet);
        llMyGrowUp = view.findViewById(R.id.llMyGrowUp);
        llMoreCompetition = view.findViewById(R.id.llMoreCompetition);
        rvCompetition = view.findViewById(R.id.rvCompetition);
        tvLogin = view.findViewById(R.id.tvLogin);
        llMoreGrowUp = view.findViewById(R.id.llMoreGrowUp);
        rvGrowUp = view.findViewById(R.id.rvGrowUp);
        tvLogin1 = view.findViewById(R.id.tvLogin1);
        llNoCompetition = view.findViewById(R.id.llNoCompetition);
        // Each presenter is attached before its first request so the response has a view to call
        // back. The three initial loads start here; updateAvatarPresenter sends nothing until an
        // upload succeeds.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();
        myMatchPresenter = new MyMatchPresenter();
        myMatchPresenter.attachView(this);
        myMatchPresenter.getMyMatch();
        presenter = new MyLogsPresenter();
        presenter.attachView(this);
        presenter.getMyLogs(false);
        updateAvatarPresenter = new UpdateAvatarPresenter();
        updateAvatarPresenter.attachView(this);
        // Listeners are set last because they use the views looked up above.
        initListeners();
    }

    @Override
    public void onResume() {
        // Runs each time the page comes back to the foreground, e.g. after LoginActivity or
        // SettingActivity closes: showLoginState re-reads the stored token and, when it is set,
        // reloads competitions and logs, and user info is re-requested in every case.
        super.onResume();
        showLoginState();
        userInfoPresenter.getUserInfo();
    }

    private void initListeners() {
        // tvGoLogin, tvLogin and tvLogin1 open LoginActivity directly, with no network or token
        // check.
        tvGoLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        tvLogin1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        //头像
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Unlike the other entries, this one treats a stored user_id of 0 as logged out
                // instead of an empty token. A non-zero id goes on to the permission request,
                // which leads to the gallery and the upload.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getInt("user_id", 0) == 0) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });

        //设置
        ivSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Pattern shared by the listeners below: offline shows a toast and opens nothing,
                // an empty stored token opens LoginActivity, and only a stored token reaches the
                // target screen.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        llAuthentication.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // status mirrors is_auth from the latest showUserInfo and is -1 until that
                        // first arrives, so before then the popup branch runs. With 1, the
                        // identity screen starts with request code 100, which onActivityResult
                        // answers with a refresh when the result code is also 100.
                        if (status == 1) {
                            //已通过
                            Intent intent = new Intent(getActivity(), SelectStatusActivity.class);
                            startActivityForResult(intent, 100);
                        } else {
                            // Otherwise a full-screen popup appears. Only mode 0 opens
                            // SelectStatusActivity, this time with no result expected, and
                            // dismisses the popup. Other modes do nothing here, and offline the
                            // popup stays open and a toast is shown.
                            PopupAuthenticationNo popup = new PopupAuthenticationNo(getActivity());
                            popup.setPopupWindowFullScreen(true);
                            popup.showPopupWindow();
                            popup.setModeListener(new PopupAuthenticationNo.IModeSelection() {
                                @Override
                                public void getMode(int modes) {
                                    if (Mutils.isNetworkAvailable()) {
                                        if (modes == 0) {
                                            Intent intent = new Intent(getActivity(), SelectStatusActivity.class);
                                            startActivity(intent);
                                            popup.dismiss();
                                        }
                                    } else {
                                        ToastUtils.show("请检查您的网络设置");
                                    }
                                }
                            });

                        }
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        //更多
        llMoreCompetition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Both this link and llIng open MyCompetitionActivity with no extras.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCompetitionActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        //跳转报名中的比赛
        llIng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCompetitionActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        //跳转成长日志
        llMoreGrowUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // llMoreGrowUp and llMyGrowUp lead to the same GroupUpActivity.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), GroupUpActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        //跳转成长日志
        llMyGrowUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), GroupUpActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        //跳转我的证书
        llMyCertificate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCertifierActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        // 我的作品
        llWorks.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyWorkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        //我的关注
        llMyFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyFollowActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        //我的收藏
        llMyCollection.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // This listener and the two after it show the offline toast from the no_network
                // string resource instead of the literal text used above.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // 消息
        rlMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //我的钱包
        llMyWallet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyPurseActivity.class);
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }
    @Override
    public int getContentViewId() {
        // Layout inflated for this fragment; every findViewById in initView looks up an id inside
        // it.
        return R.layout.fragment_my;
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void stopRefresh() {

    }
    @Override
    public void showUserInfo(UserInfoBean.DataBean bean) {
        // A null bean is ignored, and the header keeps its current content.
        if (bean != null) {
            // The default icon is shown as the placeholder while the image loads and as the
            // fallback when the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.nomal_img_icon)
                    .error(R.mipmap.nomal_img_icon);

            // With a null or empty avatar URL no load starts, so ivImage keeps whatever it showed
            // last.
            if (bean.getAvatar() != null && !bean.getAvatar().equals("")) {
                Glide.with(this).load(bean.getAvatar()).apply(options).into(ivImage);
            }

            // is_auth is stored as text through SpUtil, e.g. 1 becomes "1", and copied into
            // status, which the authentication click reads.
            SpUtil.getInstance(getActivity()).putString("is_auth", bean.getIs_auth() + "");
            status = bean.getIs_auth();
            // An empty name falls back to a fixed default title. The badge then shows the
            // authenticated icon only for is_auth 1.
            if (bean.getName().equals("")) {
                tvName.setText("全民展演");
            } else {
                tvName.setText(bean.getName());
            }
            tvPhone.setText(bean.getPhone());
            //认证状态
            if (bean.getIs_auth() == 1) {
                ivState.setImageResource(R.mipmap.yes_authentication);
            } else {
                ivState.setImageResource(R.mipmap.no_authentication);
            }
            //消息
            if (bean.getNotification_count() != 0) {
                ivDian.setVisibility(View.VISIBLE);
            } else {
                ivDian.setVisibility(View.GONE);
            }
            // Counts are turned into text by concatenation, e.g. 12 shows as "12"; passing the int
            // straight to setText would make Android read it as a string resource id.
            tvMyWorks.setText(bean.getWorks_count() + "");
            tvMyCollection.setText(bean.getCollect_count() + "");
            tvMyFollow.setText(bean.getSubscribe_count() + "");
        }
    }

    @Override
    public void showMyMath(List<MyMatchBean.DataBeanX.DataBean> list) {

        // The competition list from the presenter goes straight to setMyMatchAdapter.
        setMyMatchAdapter(list);
    }

    private void setMyMatchAdapter(List<MyMatchBean.DataBeanX.DataBean> list) {
        // A null or empty list shows the empty-state layout in place of the grid. tvLogin is
        // hidden in both branches; only showLoginState shows it again, for the logged-out state.
        if (list == null || list.size() == 0) {
            llNoCompetition.setVisibility(View.VISIBLE);
            rvCompetition.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
        } else {


            llNoCompetition.setVisibility(View.GONE);
            rvCompetition.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            //所有比赛
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            // A two-column grid and a new adapter are built on each call, so each result replaces
            // the previous list instead of being appended to it.
            rvCompetition.setLayoutManager(layoutManager);
            myCompetitionAdapter = new MyCompetitionAdapter(getActivity(), list);
            rvCompetition.setAdapter(myCompetitionAdapter);
            // Nested scrolling is turned off for this list, as it is for rvGrowUp, so the grid
            // moves with the page instead of scrolling on its own.
            rvCompetition.setNestedScrollingEnabled(false);
            myCompetitionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The listener captures this call's list, so position indexes the same data
                    // the adapter shows. The competition id is the only extra passed on.
                    if (Mutils.isNetworkAvailable()) {

                        Intent intent = new Intent(getActivity(), MyCompetitionDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }
            });
        }
    }

    @Override
    public void showMyLogs(List<MyLogsBean.DataBeanX.DataBean> list) {
        // Unlike the competition list, there is no empty-list branch: the list goes to a new
        // vertical GrowUpAdapter as it is, replacing the previous one.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvGrowUp.setLayoutManager(manager);
        growUpAdapter = new GrowUpAdapter(getActivity(), list);
        rvGrowUp.setAdapter(growUpAdapter);
        rvGrowUp.setNestedScrollingEnabled(false);
        growUpAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Only taps on the tvTitle child do anything; any other child id reaches
                    // default and is ignored.
                    switch (view.getId()) {
                        case R.id.tvTitle:

                            // A works entry opens according to its works_type. A video plays in
                            // FullVideoActivity with the works value in the label extra, and an
                            // image opens the viewer with a one-item list at index 0. Any other
                            // type does nothing.
                            if (list.get(position).getType().equals("works")) {
                                if (list.get(position).getExtra().getWorks_type().equals("video")) {
                                    Intent intent = new Intent(getActivity(), FullVideoActivity.class);
                                    intent.putExtra("label", list.get(position).getExtra().getWorks());
                                    startActivity(intent);
                                } else if (list.get(position).getExtra().getWorks_type().equals("image")) {
                                    ArrayList<String> uris = new ArrayList<>();
                                    uris.add(list.get(position).getExtra().getWorks());
                                    Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                                    intent.putExtra("uri", uris);
                                    intent.putExtra("pos", 0);
                                    startActivity(intent);
                                }
                            } else if (list.get(position).getType().equals("active")) {
                                // An active entry opens the certificate page only when prize is
                                // non-empty. The URL is UrlConfig.certificate followed by
                                // relate_id, e.g. a relate_id of 42 appends 42.
                                if (!list.get(position).getExtra().getPrize().equals("")) {
                                    Intent intent = new Intent(getActivity(), H5Activity.class);
                                    intent.putExtra("title", "证书");
                                    intent.putExtra("url", UrlConfig.certificate + list.get(position).getRelate_id());
                                    startActivity(intent);
                                }
                            }
                            break;
                        default:
                            break;

                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

    }

    @Override
    public void showAvatar() {
        // Called after the server accepts the new avatar URL. Re-requesting user info then
        // refreshes the header from the server's copy.
        ToastUtils.show("修改头像成功");
        userInfoPresenter.getUserInfo();
    }

    @Override
    public void show401() {
        // Clearing user_id and token and then calling showLoginState switches the page to the
        // logged-out layout. showLoginState sends no request in that branch.
        SpUtil.getInstance(getActivity()).putInt("user_id", 0);
        SpUtil.getInstance(getActivity()).putString("token", "");
        showLoginState();

    }

    /**
     * Does the same reset as show401, but it is not an override, so only a direct call reaches it.
     */
    public void show4011() {
        SpUtil.getInstance(getActivity()).putInt("user_id", 0);
        SpUtil.getInstance(getActivity()).putString("token", "");
        showLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two cases are handled. When both the request and result codes are 100 (from
        // SelectStatusActivity), user info and the login layout are refreshed. RESULT_OK for
        // REQUEST_CODE_OPEN_IMAGE carries the picker's selection. Any other combination, such as a
        // cancelled picker, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && requestCode == 100) {
            userInfoPresenter.getUserInfo();
            showLoginState();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item's path is uploaded; an empty selection just shows a
            // toast.
            if (mediaList.size() == 0) {
                ToastUtils.show("请选择本人照片");
            } else {
                uploadAvatar(mediaList.get(0).getPath());
            }
        }
    }

    public void showLoginState() {
        // An empty stored token counts as logged out: the header and the "more" links are hidden,
        // the login prompts are shown, and no request is sent. With a token the opposite set is
        // shown and competitions and logs are requested again; their callbacks then choose between
        // the grid and the empty layout.
        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
            tvGoLogin.setVisibility(View.VISIBLE);
            rvCompetition.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            tvGoLogin.setVisibility(View.VISIBLE);
            tvLogin1.setVisibility(View.VISIBLE);
            llMoreCompetition.setVisibility(View.GONE);
            llMoreGrowUp.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);


        } else {
            llLogin.setVisibility(View.VISIBLE);
            tvGoLogin.setVisibility(View.GONE);
            rvCompetition.setVisibility(View.VISIBLE);
            tvGoLogin.setVisibility(View.GONE);
            tvLogin1.setVisibility(View.GONE);
            llMoreCompetition.setVisibility(View.VISIBLE);
            llMoreGrowUp.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            myMatchPresenter.getMyMatch();
            presenter.getMyLogs(false);

        }

    }


    /**
     * 获取相机和存储权限
     */
    private void andPermission() {
        // Asks for the camera and both storage permissions in one request. A true value opens the
        // gallery from this fragment with REQUEST_CODE_OPEN_IMAGE, so the pick comes back to
        // onActivityResult. A false value explains through showAlert how to grant them.
        RxPermissions rxPermissions = new RxPermissions(this.getActivity());
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureFileUtil.openGalleryPictureFragment(MyFragment.this, REQUEST_CODE_OPEN_IMAGE);
                } else {
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    public void showAlert(String message) {
        // The positive button opens this app's system details page, addressed by a package: URI
        // holding the package name, where the permissions can be switched on. requireNonNull
        // throws if the fragment is no longer attached when the button is tapped. The negative
        // button and taps outside the dialog just close it.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelable(true).show();
    }

    private void uploadAvatar(String path) {
        // 七牛上传
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        // The two int arguments are passed as they stand. The callback set below receives the
        // outcome together with the uploaded file's URL.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, 1, path);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean success, int code, String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.nomal_img_icon)
                        .error(R.mipmap.nomal_img_icon);
                // On success the URL goes to the server through updateAvatarPresenter, whose
                // success callback is showAvatar. It is also loaded into ivImage right away,
                // without waiting for that reply.
                if (success) {
                    //更新头像
                    updateAvatarPresenter.updateAvatar(url);
                    Glide.with(getActivity()).load(url).apply(options).into(ivImage);
                } else {
                    // Failure toasts are posted through HandlerUtil.runOnUiThread so they appear
                    // on the main thread. A false success flag and failure() both give the same
                    // message.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }

            @Override
            public void progress(int pro, int largerPro) {

            }
        });
    }


}
