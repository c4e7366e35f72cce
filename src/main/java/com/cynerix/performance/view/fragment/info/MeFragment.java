/*
 * Drives the user's profile tab: it binds the header and menu rows, sends each row to its own
 * screen, and reloads account data from the server each time the fragment resumes. lazyLoad binds
 * views and listeners and creates four presenters. onResume asks UserInfoPresenter for the
 * profile, which answers through showUserInfo on success or show401 when the login is refused. A
 * successful answer fills the header, writes account fields to SpUtil, and then starts two more
 * requests, for the unread message count and the IM signature, whose answers arrive in
 * showMessageCount and showSigByToken. The stored "token" string is the shared login state:
 * show401 blanks it, and most row clicks read it to choose between LoginActivity and the row's own
 * screen.
 */
package com.cynerix.performance.view.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MessageCountBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.device.IsDeviceBindingIView;
import com.cynerix.performance.iView.me.MessageCountIView;
import com.cynerix.performance.iView.me.SigByTokenIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.device.IsDeviceBindingPresenter;
import com.cynerix.performance.presenter.me.MessageCountPresenter;
import com.cynerix.performance.presenter.me.SigByTokenPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.me.AuthenticationStatusActivity;
import com.cynerix.performance.view.activity.me.BindPhoneActivity;
import com.cynerix.performance.view.activity.me.BindWeChatActivity;
import com.cynerix.performance.view.activity.me.GroupUpActivity;
import com.cynerix.performance.view.activity.me.HelpActivity;
import com.cynerix.performance.view.activity.me.InvitationActivity;
import com.cynerix.performance.view.activity.me.MyCertifierActivity;
import com.cynerix.performance.view.activity.me.MyCollectionActivity;
import com.cynerix.performance.view.activity.me.MyIncomeActivity;
import com.cynerix.performance.view.activity.me.MyRaceListActivity;
import com.cynerix.performance.view.activity.me.MyWorkActivity;
import com.cynerix.performance.view.activity.me.OfficialAccountActivity;
import com.cynerix.performance.view.activity.me.SellOrderActivity;
import com.cynerix.performance.view.activity.me.SettingActivity;
import com.cynerix.performance.view.activity.me.address.MyAddressActivity;
import com.cynerix.performance.view.activity.me.judges.JudgesRaceActivity;
import com.cynerix.performance.view.activity.me.message.MessageActivity;
import com.cynerix.performance.view.activity.me.order.MyNewOrderActivity;
import com.cynerix.performance.view.activity.memory.MyFriendsActivity;
import com.cynerix.performance.view.activity.screen.DeviceManagementNoActivity;
import com.cynerix.performance.view.activity.screen.DeviceManagementYesActivity;
import com.cynerix.performance.view.fragment.base.LazyLoadFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * Implements the four presenter view interfaces, so each presenter attached with attachView(this)
 * hands its result back by calling one of the show methods below on this fragment.
 */
public class MeFragment extends LazyLoadFragment implements UserInfoIView, MessageCountIView, SigByTokenIView, IsDeviceBindingIView {

    /**
     * Bundle keys written by newInstance and read back under the same names in lazyLoad; renaming
     * one side without the other leaves mParam1 and mParam2 null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * These view fields stay null until initViews runs, and both the listeners from initListeners
     * and the show callbacks dereference them.
     */
    private RelativeLayout rlMessage;
    private ImageView ivDian;
    private View ivSetting;
    private NiceImageView ivImage;
    private TextView tvGoLogin;
    private LinearLayout llLogin;
    private TextView tvName;
    private ImageView ivState;
    private TextView tvPhone;
    private LinearLayout llMyWork;
    private LinearLayout llMyCollection;
    private LinearLayout llMyFollow;
    private RelativeLayout rlZhuanJia;
    private RelativeLayout rlMatch;
    private TextView tvMatchState;
    private RelativeLayout rlGroup;
    private RelativeLayout rlMyCertifier;
    private RelativeLayout rlMyOrder;
    private RelativeLayout rlMyAddress;
    private RelativeLayout rlYJwork;
    private TextView tvYJCount;
    private RelativeLayout rlRuZhu;
    private RelativeLayout rlShiMing;
    private RelativeLayout rlLike;
    private RelativeLayout rlBindWeChat;
    private RelativeLayout rlBindPhone;
    private RelativeLayout rlFollowGZH;
    private RelativeLayout rlHelp;
    private RelativeLayout rlYaoQing;
    private RelativeLayout rlShouRu;
    private RelativeLayout rlChuShou;
    private LinearLayout llIsBaoZhengJin;

    /**
     * Each presenter is created and attached in lazyLoad, and onResume or showUserInfo builds one
     * again if the field is still null, so a call made before lazyLoad does not hit a null
     * presenter.
     */
    private UserInfoPresenter userInfoPresenter;
    private MessageCountPresenter messageCountPresenter;
    /**
     * Latest profile delivered to showUserInfo. It stays null until the first successful fetch,
     * and the real-name row reads it to pick its target screen.
     */
    private UserInfoBean.DataBean dataBean;
    private SigByTokenPresenter sigByTokenPresenter;
    private RelativeLayout rlDevice;
    private IsDeviceBindingPresenter isDeviceBindingPresenter;

    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument Bundle rather than straight into fields, because
     * setArguments keeps them when the system recreates the fragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One-time setup. Views must be bound before initListeners because every listener is attached
     * to a field that initViews fills. Presenters are attached last, and no request starts here:
     * the first profile fetch comes from onResume.
     */
    @Override
    protected void lazyLoad() {
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance, and the two param fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        initViews();
        initListeners();

        // A new UserInfoPresenter is made here even if onResume already built one, so from now on
        // the field points at this instance.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        messageCountPresenter = new MessageCountPresenter();
        messageCountPresenter.attachView(this);
        sigByTokenPresenter = new SigByTokenPresenter();
        sigByTokenPresenter.attachView(this);
        isDeviceBindingPresenter = new IsDeviceBindingPresenter();
        isDeviceBindingPresenter.attachView(this);
    }

    /**
     * Fetches the profile on every resume, so returning from login, settings or any of the binding
     * screens opened from this tab refreshes the header and the stored account values.
     */
    @Override
    public void onResume() {
        super.onResume();

        //获取用户信息
        if (userInfoPresenter == null) {
            // onResume can run before lazyLoad has created the presenter, so it is built and
            // attached here when needed.
            userInfoPresenter = new UserInfoPresenter();
            userInfoPresenter.attachView(this);
        }
        // The result is not returned. It arrives later in showUserInfo or show401.
        userInfoPresenter.getUserInfo();
    }

    /**
     * Looks up each view by id and stores it in its field. It is also called from showUserInfo and
     * show401, so it only assigns fields and adds no listeners or other state.
     */
    private void initViews() {
        rlMessage = findViewById(R.id.rlMessage);
        ivDian = findViewById(R.id.ivDian);
        ivSetting = findViewById(R.id.ivSetting);
        ivImage = findViewById(R.id.ivImage);
        tvGoLogin = findViewById(R.id.tvGoLogin);
        llLogin = findViewById(R.id.llLogin);
        tvName = findViewById(R.id.tvName);
        ivState = findViewById(R.id.ivState);
        tvPhone = findViewById(R.id.tvPhone);
        llMyWork = findViewById(R.id.llMyWork);
        llMyCollection = findViewById(R.id.llMyCollection);
        llMyFollow = findViewById(R.id.llMyFollow);
        rlHelp = findViewById(R.id.rlHelp);
        rlMatch = findViewById(R.id.rlMatch);
        rlZhuanJia = findViewById(R.id.rlZhuanJia);
        tvMatchState = findViewById(R.id.tvMatchState);
        rlGroup = findViewById(R.id.rlGroup);
        rlMyCertifier = findViewById(R.id.rlMyCertifier);
        rlMyOrder = findViewById(R.id.rlMyOrder);
        rlMyAddress = findViewById(R.id.rlMyAddress);
        rlYJwork = findViewById(R.id.rlYJwork);
        tvYJCount = findViewById(R.id.tvYJCount);
        rlRuZhu = findViewById(R.id.rlRuZhu);
        rlShiMing = findViewById(R.id.rlShiMing);
        rlLike = findViewById(R.id.rlLike);
        rlBindWeChat = findViewById(R.id.rlBindWeChat);
        rlBindPhone = findViewById(R.id.rlBindPhone);
        rlFollowGZH = findViewById(R.id.rlFollowGZH);
        rlYaoQing = findViewById(R.id.rlYaoQing);
        rlShouRu = findViewById(R.id.rlShouRu);
        rlChuShou = findViewById(R.id.rlChuShou);
        llIsBaoZhengJin = findViewById(R.id.llIsBaoZhengJin);
        rlDevice = findViewById(R.id.rlDevice);
    }

    /**
     * Attaches a click handler to each row. Most rows share one gate: without network a no_network
     * toast is shown; with network but an empty token LoginActivity opens; otherwise the row's own
     * screen opens.
     */
    private void initListeners() {
        // The login prompt opens LoginActivity directly, with no network or token check.
        tvGoLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
        // An empty token means logged out, which is the value show401 writes. After a 401, this
        // row therefore sends the user to log in instead of to BindPhoneActivity.
        rlBindPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Network is checked before the token, so an offline user sees the toast even when
                // logged out.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Message centre row. Its red dot is controlled separately by showMessageCount.
        rlMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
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
        // Settings open only for a user who has a token and a network connection.
        ivSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Works list, reached through the same network-then-token gate.
        llMyWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyWorkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llMyCollection.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llMyFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyFriendsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // showUserInfo hides this row unless the profile's isIs_judges() is true; a tap opens
        // JudgesRaceActivity.
        rlZhuanJia.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), JudgesRaceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlMatch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyRaceListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlGroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), GroupUpActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlMyCertifier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCertifierActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Order list, opened as MyNewOrderActivity after the usual gate.
        rlMyOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyNewOrderActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlMyAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyAddressActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlYJwork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlRuZhu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Real-name row. After the usual gate it also needs dataBean, so a tap before the first
        // profile has loaded opens nothing.
        rlShiMing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (dataBean != null) {
                        // is_auth 0 opens AuthenticationActivity. Any other value opens
                        // AuthenticationStatusActivity and passes the value as the "is_auth"
                        // extra, so is_auth 1 starts the status screen with extra 1.
                        if (dataBean.getIs_auth() == 0) {
                            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), AuthenticationStatusActivity.class);
                            intent.putExtra("is_auth", dataBean.getIs_auth());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
        // showUserInfo shows this row only when the account has a phone number.
        rlBindWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), BindWeChatActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlFollowGZH.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OfficialAccountActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The help screen is gated on login like the account screens.
        rlHelp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HelpActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlYaoQing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), InvitationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Income and sales rows use the same gate and open MyIncomeActivity and SellOrderActivity.
        rlShouRu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyIncomeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlChuShou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SellOrderActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The device row skips the network and token gate and only starts the binding query. The
        // screen to open is chosen later in showIsDeviceBindingResult.
        rlDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Assumes lazyLoad has already created isDeviceBindingPresenter; listeners only
                // exist after that setup.
                isDeviceBindingPresenter.isDeviceBinding();
            }
        });
    }

    /**
     * Called by UserInfoPresenter when a fetch succeeds. It switches the header to the logged-in
     * layout, fills it from data, keeps data in dataBean, copies several fields into SpUtil, and
     * then starts the message-count and IM-signature requests, so those two run only after a
     * profile has loaded.
     */
    @Override
    public void showUserInfo(UserInfoBean.DataBean data) {
        // Binding the views again here keeps the fields set even if this callback arrives before
        // lazyLoad has bound them.
        initViews();

        // llLogin and tvGoLogin are switched as a pair, and show401 switches them the opposite
        // way.
        llLogin.setVisibility(View.VISIBLE);
        tvGoLogin.setVisibility(View.GONE);

        dataBean = data;

        // The placeholder and the error image are both the default head, so a missing or failing
        // avatar URL still shows a picture. DiskCacheStrategy.ALL keeps both the downloaded data
        // and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(getActivity()) ties this load to the hosting activity's lifecycle.
        Glide.with(getActivity())
                .load(data.getAvatar())
                .apply(options)
                .into(ivImage);

        // An empty nickname shows a fixed default title instead of a blank name.
        if (data.getNickname().equals("")) {
            tvName.setText("全民展演");
        } else {
            tvName.setText(data.getNickname());
        }

        // The phone line is hidden, rather than shown blank, when the account has no phone number.
        if (data.getPhone().equals("")) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(data.getPhone());
        }

        // Only is_auth 2 gets the certified badge; 0, 1 and any other value show certification_un.
        // For example, is_auth 1 shows the uncertified badge here, while the real-name row still
        // opens the status screen for it.
        if (data.getIs_auth() == 2) {
            ivState.setImageResource(R.mipmap.certification_y);
        } else {
            ivState.setImageResource(R.mipmap.certification_un);
        }

        // Exactly one of the two binding rows is left visible. With no phone, the bind-phone row
        // shows; with a phone, the WeChat row shows instead.
        if (data.getPhone().equals("")) {
            rlBindWeChat.setVisibility(View.GONE);
            rlBindPhone.setVisibility(View.VISIBLE);
        } else {
            rlBindWeChat.setVisibility(View.VISIBLE);
            rlBindPhone.setVisibility(View.GONE);
        }

        // The openid is saved only when it is not empty, so an empty value from the server leaves
        // any earlier "wx_openid" in storage.
        if (!data.getApp_openid().equals("")) {
            SpUtil.getInstance(getActivity()).putString("wx_openid", data.getApp_openid());
        }

        // Judges row visibility follows the profile flag on every refresh.
        if (data.isIs_judges()) {
            rlZhuanJia.setVisibility(View.VISIBLE);
        } else {
            rlZhuanJia.setVisibility(View.GONE);
        }

        // The deposit marker llIsBaoZhengJin is shown or hidden from isIs_deposit on every
        // refresh.
        if (data.isIs_deposit()) {
            llIsBaoZhengJin.setVisibility(View.VISIBLE);
        } else {
            llIsBaoZhengJin.setVisibility(View.GONE);
        }

        // These three keys are overwritten on each successful fetch, so they hold the latest
        // profile's values. show401 clears only the token and leaves these in place.
        SpUtil.getInstance(getActivity()).putInt("user_id", data.getId());
        SpUtil.getInstance(getActivity()).putString("user_phone", data.getPhone());
        SpUtil.getInstance(getActivity()).putInt("is_auth", data.getIs_auth());

        // The null check covers this callback running before lazyLoad has created the presenter.
        if (messageCountPresenter == null) {
            messageCountPresenter = new MessageCountPresenter();
            messageCountPresenter.attachView(this);
        }
        // Requests the unread counts. The answer comes back in showMessageCount and controls the
        // red dot.
        messageCountPresenter.getMessageCount();

        if (sigByTokenPresenter == null) {
            sigByTokenPresenter = new SigByTokenPresenter();
            sigByTokenPresenter.attachView(this);
        }

        // The id and avatar sent here come back unchanged in showSigByToken, where they are used
        // for the IM login and the profile face URL.
        sigByTokenPresenter.getSigByToken(data.getId(),data.getAvatar());
    }

    /**
     * Called when the profile request is refused with a 401. It switches the header back to the
     * login prompt and blanks the stored token. Every gated row then redirects to LoginActivity
     * until a new token is stored.
     */
    @Override
    public void show401() {
        // As in showUserInfo, the views are bound again so this also works before lazyLoad has
        // run.
        initViews();

        llLogin.setVisibility(View.GONE);
        tvGoLogin.setVisibility(View.VISIBLE);

        // Writing "" rather than removing the key matches the getString("token", "") default, so
        // every check treats both cases as logged out.
        SpUtil.getInstance(getActivity()).putString("token", "");
    }

    /**
     * Receives the counts requested at the end of showUserInfo.
     */
    @Override
    public void showMessageCount(MessageCountBean.DataBean data) {
        // The dot shows when the two counts add up to more than zero. For example, sys 0 and
        // comment 3 sum to 3, so the dot shows; both 0 sum to 0, so it is hidden.
        if (data.getSys() + data.getComment() > 0) {
            ivDian.setVisibility(View.VISIBLE);
        } else {
            ivDian.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the IM SDK in as this user with the signature from the server, then sets the IM profile
     * picture. setSelfInfo is called straight after login is started, not from login's onSuccess.
     * Both callbacks only write to Logcat, so a failure changes nothing on screen.
     */
    @Override
    public void showSigByToken(int user_id,String imAvatar,String sign) {
        //初始化自己的登录信息
        String userID = String.valueOf(user_id);
        //使用服务端返回的UserSig
        V2TIMManager.getInstance().login(userID, sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // getLoginUser() reports the id the SDK accepted. For user_id 1024, String.valueOf
                // gives "1024", and that is the value logged here.
                Log.i("imdebug", "success------userid=" + V2TIMManager.getInstance().getLoginUser());
            }

            @Override
            public void onError(int code, String desc) {
                // The error code and description are only logged. Nothing is retried and the
                // fragment's state stays as it was.
                Log.i("imdebug", "failure, code:" + code + ", desc:" + desc);
            }
        });
        //创建修改信息对象
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // Only the face URL is filled in on this info object before it is sent.
        v2TIMUserFullInfo.setFaceUrl(imAvatar);
        //修改个人头像
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("imdebug","资料成功");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("imdebug", s);
            }
        });
    }

    /**
     * Called by IsDeviceBindingPresenter after the device row is tapped. true opens
     * DeviceManagementYesActivity and false opens DeviceManagementNoActivity.
     */
    @Override
    public void showIsDeviceBindingResult(boolean isBinding) {
        Intent intent;
        // intent is assigned in both branches and started immediately, so one of the two screens
        // opens for every result.
        if (isBinding) {
            //已绑定设备
            intent = new Intent(getActivity(), DeviceManagementYesActivity.class);
            startActivity(intent);
        } else {
            //未绑定设备
            intent = new Intent(getActivity(), DeviceManagementNoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Gives LazyLoadFragment the layout for this fragment; the ids looked up in initViews come
     * from R.layout.fragment_me.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_me;
    }
}
