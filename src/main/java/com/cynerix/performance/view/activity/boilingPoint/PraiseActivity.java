/*
 * Shows a site's tip count and its tip history, and lets a logged-in user send it a gift priced in
 * credit2 or credit1, or top up credit2 through WeChat Pay. onCreate reads the intent extras,
 * attaches seven presenters and asks for the history list, the gift catalogue and the user's
 * balances. Tapping a gift opens a GiftPopup, whose callback either places an order
 * (zanshangOrder, then showZanshangOrderData, payOrder and showOther(1)) or, when credit2 is
 * short, runs the top-up chain: showRechargeList, RechargeZbDialog, RechargeDialog, praiseZb,
 * showPraiseZbResult and payOrder. The balances cached by showUserInfo and the popup and
 * rechargeDialog fields are shared between these callbacks, and the WeChat result arrives later as
 * an EventBus event.
 */
package com.cynerix.performance.view.activity.boilingPoint;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.main.GiftAdapter;
import com.cynerix.performance.adapter.main.GiftListAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.boilingPoint.GiftBean;
import com.cynerix.performance.bean.boilingPoint.GiftListBean;
import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.boilingPoint.GiftIView;
import com.cynerix.performance.iView.boilingPoint.GiftListIView;
import com.cynerix.performance.iView.boilingPoint.OrderPayIView;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.iView.boilingPoint.RechargeListIView;
import com.cynerix.performance.iView.boilingPoint.ZanshangOrderIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.boilingPoint.GiftListPresenter;
import com.cynerix.performance.presenter.boilingPoint.GiftPresenter;
import com.cynerix.performance.presenter.boilingPoint.OrderPayPresenter;
import com.cynerix.performance.presenter.boilingPoint.PraiseZbPresenter;
import com.cynerix.performance.presenter.boilingPoint.RechargeListPresenter;
import com.cynerix.performance.presenter.boilingPoint.ZanshangOrderPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.StatusBarUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.RechargeDialog;
import com.cynerix.performance.view.widget.dialog.RechargeZbDialog;
import com.cynerix.performance.view.widget.pupup.GiftPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PraiseActivity extends BaseActivity implements GiftIView, GiftListIView, UserInfoIView,
        ZanshangOrderIView, OrderPayIView, RechargeListIView, PraiseZbIView {
    private View viewBack;
    private NiceImageView ivImage;
    private TextView tvUserName;
    private SmartRefreshLayout rl_refresh;
    private TextView tvCount;
    private RecyclerView rvGift;
    private RecyclerView rvGiftList;
    private GiftListPresenter giftListPresenter;
    private GiftListAdapter giftListAdapter;
    private GiftPresenter giftPresenter;
    private GiftAdapter giftAdapter;
    private UserInfoPresenter userInfoPresenter;
    private GiftPopup popup;
    /**
     * Cached credit2 balance, set by showUserInfo; it stays 0 until user info arrives, so before
     * that any gift with a credit2 price above 0 leads to the top-up path.
     */
    private int zhanBiCount = 0;
    /**
     * Tip count from the intent, raised locally after each successful tip so the header changes
     * without a reload.
     */
    private int gift_count;
    /**
     * Target id passed to the history and order calls; it is 0 if the extra is missing, and the
     * callback in showLiwu shadows it, hence PraiseActivity.this.id there.
     */
    private int id;
    /**
     * Cached credit1 balance, set by showUserInfo and compared with a gift's credit1 price.
     */
    private int jiFenCount = 0;
    private ZanshangOrderPresenter zanshangOrderPresenter;
    private OrderPayPresenter orderPayPresenter;
    private RechargeListPresenter rechargeListPresenter;
    private PraiseZbPresenter praiseZbPresenter;
    /**
     * Balance as text, handed to RechargeDialog; it stays empty until user info has loaded.
     */
    private String purseMoney = "";
    /**
     * Held as a field because showOther(2) and showWeChat dismiss it after the dialog's own
     * callback has returned.
     */
    private RechargeDialog rechargeDialog;
    /**
     * Passed unchanged to every history and order request.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentForImageViewInFragment(PraiseActivity.this, 0, null);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        state = getIntent().getStringExtra("state");
        id = getIntent().getIntExtra("id", 0);
        gift_count = getIntent().getIntExtra("gift_count", 0);
        String site_name = getIntent().getStringExtra("site_name");
        String site_logo = getIntent().getStringExtra("site_logo");

        // Views must be looked up before listeners are attached and data is shown, since both use
        // these fields.
        initView();
        initListeners();
        initData(gift_count, site_name, site_logo);

        giftListPresenter = new GiftListPresenter();
        giftListPresenter.attachView(this);
        giftListPresenter.getGiftList(state, false, id);

        giftPresenter = new GiftPresenter();
        giftPresenter.attachView(this);
        giftPresenter.getGift();

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();

        // The remaining presenters send no request here; only popup and dialog callbacks use them,
        // but they must be attached before those can fire.
        zanshangOrderPresenter = new ZanshangOrderPresenter();
        zanshangOrderPresenter.attachView(this);

        orderPayPresenter = new OrderPayPresenter();
        orderPayPresenter.attachView(this);

        rechargeListPresenter = new RechargeListPresenter();
        rechargeListPresenter.attachView(this);

        praiseZbPresenter = new PraiseZbPresenter();
        praiseZbPresenter.attachView(this);
    }

    private void initView() {
        viewBack = (View) findViewById(R.id.viewBack);
        ivImage = (NiceImageView) findViewById(R.id.ivImage);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        // Pull-to-refresh is off; the list only grows through load-more, which asks for the next
        // page.
        rl_refresh.setEnableRefresh(false);
        tvCount = (TextView) findViewById(R.id.tvCount);
        rvGift = (RecyclerView) findViewById(R.id.rvGift);
        rvGiftList = (RecyclerView) findViewById(R.id.rvGiftList);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onKeyDown sets the same code 10000, so the caller gets one result whichever way
                // the screen is left.
                setResult(10000);
                finish();
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                giftListPresenter.getGiftListMore(state, id);
            }
        });
    }

    private void initData(int gift_count, String site_name, String site_logo) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(this).load(site_logo).apply(options).into(ivImage);
        tvUserName.setText(site_name);
        // Label, three spaces, then the count; showOther rebuilds the same format after a tip.
        tvCount.setText("打赏次数" + "   " + gift_count);
    }

    @Override
    public void showList(List<GiftListBean.DataBeanX.DataBean> list) {
        // A new adapter is built on each call; notifyAdapter only redraws this adapter, so it
        // needs showList to have run and the list to have been changed in place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(PraiseActivity.this, RecyclerView.VERTICAL, false);
        rvGiftList.setLayoutManager(layoutManager);
        giftListAdapter = new GiftListAdapter(PraiseActivity.this, list);
        rvGiftList.setAdapter(giftListAdapter);
    }

    @Override
    public void notifyAdapter() {
        giftListAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showGift(List<GiftBean.DataBean> list) {
        // The first gift starts selected; an empty list would throw IndexOutOfBoundsException
        // here.
        list.get(0).setCheck(true);
        // Pages of 2 rows by 4 columns, so 8 gifts per page.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, 1);
        rvGift.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so a second
        // showGift call would fail without this reset.
        rvGift.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(rvGift);
        giftAdapter = new GiftAdapter(PraiseActivity.this, list);
        rvGift.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: tapping position 3 of 10 leaves only index 3 checked and
                // clears the rest.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setCheck(true);
                    } else {
                        list.get(i).setCheck(false);
                    }
                }
                giftAdapter.notifyDataSetChanged();
            }
        });
        giftAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The child view opens the send popup with this gift's id, image and both prices.
                showLiwu(list.get(position).getId(), list.get(position).getThumb(), list.get(position).getCredit2(), list.get(position).getCredit1());
            }
        });
    }

    @Override
    public void show401() {

    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean bean) {
        zhanBiCount = bean.getCredit2();
        jiFenCount = bean.getCredit1();
        // Concatenating with an empty string turns the balance into the text that RechargeDialog
        // expects.
        purseMoney = bean.getBalance() + "";
    }


    /**
     * 赠送礼物
     */
    private void showLiwu(int id, String thumb, int credit2, int credit1) {
        // A new popup is made on each tap and replaces the field; it receives both prices and both
        // current balances.
        popup = new GiftPopup(PraiseActivity.this, id, thumb, credit2, zhanBiCount, credit1, jiFenCount);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new GiftPopup.IMode() {
            @Override
            public void getMode(int modetype, int id) {
                // Checks run in order: network, then login token, then the balance for the chosen
                // currency.
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means no login, so the user is sent to LoginActivity
                    // and no order is placed.
                    if (SpUtil.getInstance(PraiseActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(PraiseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (modetype == 1) {
                            //占币赠送，不足时充值
                            if (zhanBiCount >= credit2) {
                                // Activity id is the target and the callback's id is the gift; for
                                // example, balance 12 against price 10 places the order.
                                zanshangOrderPresenter.zanshangOrder(state, PraiseActivity.this.id, id, "credit2");
                            } else {
                                // Balance 5 against price 10 ends up here; showRechargeList then
                                // closes the popup and offers top-up options.
                                rechargeListPresenter.getRechargeList();
                            }

                        } else if (modetype == 2) {
                            //积分赠送
                            if (jiFenCount >= credit1) {
                                // credit1 has no top-up path; when it is short only a toast is
                                // shown.
                                zanshangOrderPresenter.zanshangOrder(state, PraiseActivity.this.id, id, "credit1");
                            } else {
                                ToastUtils.show("您的积分不足，快去签到拿积分吧！！");
                            }
                        }
                    }
                } else {
                    //网络警告提示
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showZanshangOrderData(int id) {
        // The server order id is paid with type 1 here, while showPraiseZbResult passes 2 for
        // top-up orders.
        orderPayPresenter.payOrder(id, 1);
    }

    @Override
    public void showOther(int type) {
        // Type 1 ends a tip: the count goes up, page one of the history is fetched again and the
        // balances are reloaded; type 2 ends a top-up and only reloads the balances.
        if (type == 1) {
            ToastUtils.show("打赏成功！！");
            popup.dismiss();
            tvCount.setText("打赏次数" + "   " + (++gift_count));
            giftListPresenter.getGiftList(state, false, id);
            userInfoPresenter.getUserInfo();
        } else if (type == 2) {
            ToastUtils.show("充值成功！！");
            rechargeDialog.dismiss();
            userInfoPresenter.getUserInfo();
        }
    }

    @Override
    public void showRechargeList(RechargeListBean.DataBean bean) {
        // The gift popup closes before the option dialog opens, and the dialog receives the
        // current credit2 balance.
        popup.dismiss();
        RechargeZbDialog dialog = new RechargeZbDialog(this, R.style.Dialog_NoTitle, zhanBiCount, bean);
        dialog.show();
        dialog.setModeListener(new RechargeZbDialog.IModeRecharge() {
            @Override
            public void getMode(int id) {
                // The chosen option's id opens the payment dialog, and the option dialog is closed
                // after it.
                showRechargeDialog(id);
                dialog.dismiss();
            }
        });
    }

    /**
     * 充值
     */
    private void showRechargeDialog(int id) {
        rechargeDialog = new RechargeDialog(PraiseActivity.this, R.style.Dialog_NoTitle, id, purseMoney);
        rechargeDialog.show();
        rechargeDialog.setModeListener(new RechargeDialog.IModeRecharge() {
            @Override
            public void getMode(String num, int type) {
                if (Mutils.isNetworkAvailable()) {
                    // The amount and pay type picked in the dialog create a top-up order, whose id
                    // comes back through showPraiseZbResult.
                    praiseZbPresenter.praiseZb(num, type);
                } else {
                    //网络警告提示
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showPraiseZbResult(int id) {
        orderPayPresenter.payOrder(id, 2);
    }

    @Override
    public void showWeChat(WeChatBean.DataBean dataBean) {
        // The payment dialog closes, then a PayReq is filled from the server's signed fields and
        // sent through the WXAPI object held by SplashActivity.
        rechargeDialog.dismiss();
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.nonceStr = dataBean.getNoncestr();
        payReq.packageValue = dataBean.getPackageX();
        payReq.sign = dataBean.getSign();
        payReq.partnerId = dataBean.getPartnerid();
        payReq.prepayId = dataBean.getPrepayid();
        payReq.timeStamp = dataBean.getTimestamp();
        // The app id is registered before sendReq, and the payment outcome returns as a
        // WeiXinEvent.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(payReq);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Type 3 events carry payment results: errCode 0 is success, -2 is a user cancel, and any
        // other code counts as failure.
        if (event.getType() == 3) {//微信支付结果
            Log.d("PraiseActivity", "微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0) {
                ToastUtils.show("支付成功");
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            } else {
                ToastUtils.show("支付失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back sets the same result code as the back view, and the event still goes on to
        // the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            //结束Activity&从栈中移除该Activity
            setResult(10000);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
