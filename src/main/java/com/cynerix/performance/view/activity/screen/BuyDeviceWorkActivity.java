/*
 * Shows one screen-goods item and pays for it through WeChat in two round trips. onCreate reads
 * the goods id, title, content and price from the launching Intent, fills the views, and registers
 * with EventBus so that WeChat callbacks can reach it. Tapping pay sends a WeChat auth request.
 * The WeiXinBindEvent that follows hands its value to BuyDeviceGoodsPresenter, whose reply arrives
 * in showWeChatResult and is turned into a PayReq. The payment outcome comes back as a WeiXinEvent
 * of type 3, which shows a toast and, on success, closes the screen.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.device.BuyDeviceGoodsPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购买内容页面
 */
public class BuyDeviceWorkActivity extends BaseActivity implements WeChatIView {

    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvOrderContent;
    private TextView tvAllMoney;
    private TextView tvPay;

    /**
     * Created at the end of onCreate; the pay flow reaches it only through onEventLogin.
     */
    private BuyDeviceGoodsPresenter buyDeviceGoodsPresenter;
    /**
     * Goods id sent with the purchase request; 0 when the Intent has no "screen_goods_id" extra.
     */
    private int screen_goods_id;
    private String title;
    private String content;
    /**
     * Price from the Intent, 0 if absent, shown to two decimals in both price views.
     */
    private double screen_price;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_device_work);
        // The guard avoids registering the same instance twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        screen_goods_id = getIntent().getIntExtra("screen_goods_id", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        screen_price = getIntent().getDoubleExtra("screen_price", 0);
        // initData needs the views found by initViews and the extras read above, so these calls
        // keep this order.
        initViews();
        initListeners();
        initData();
        buyDeviceGoodsPresenter = new BuyDeviceGoodsPresenter();
        buyDeviceGoodsPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvOrderContent = findViewById(R.id.tvOrderContent);
        tvAllMoney = findViewById(R.id.tvAllMoney);
        tvPay = findViewById(R.id.tvPay);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means the user is not logged in, so LoginActivity
                    // opens and no WeChat request is sent.
                    if (SpUtil.getInstance(BuyDeviceWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BuyDeviceWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                            ToastUtils.show("您还没有安装微信客户端");
                            return;
                        }
                        // Payment begins with a WeChat auth request, not a pay request; the
                        // purchase itself is placed later, in onEventLogin.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "2";
                        SplashActivity.mWxApi.sendReq(req);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void initData() {
        // Mutils.getListStr turns content into a list; only its first entry is loaded as the
        // product image, and an empty list leaves ivImage unchanged.
        List<String> list = Mutils.getListStr(content);
        if (list.size() != 0) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略
            Glide.with(this).load(list.get(0)).apply(options).into(ivImage);
        }
        tvTitle.setText(title);
        // "%.2f" rounds to two decimals, so 12.5 becomes "￥12.50"; the total view shows the same
        // figure as the unit price.
        tvMoney.setText("￥" + String.format("%.2f", screen_price));
        tvAllMoney.setText("￥" + String.format("%.2f", screen_price));
    }

    /**
     * Left empty; this screen has no bind step to show.
     */
    @Override
    public void showBindWeChat(){
    }

    /**
     * Copies the server's payment fields (nonce, package, sign, partner id, prepay id, timestamp)
     * into a PayReq and sends it through the shared WeChat API.
     */
    @Override
    public void showWeChatResult(WeChatBean.DataBean result) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.nonceStr = result.getNonceStr();
        payReq.packageValue = result.getPackageX();
        payReq.sign = result.getSign();
        payReq.partnerId = result.getPartnerId();
        payReq.prepayId = result.getPrepayId();
        payReq.timeStamp = result.getTimeStamp();
        // The app is registered with the WeChat API again right before sending, using the same app
        // id as the PayReq.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(payReq);
    }

    @Subscribe
    public void onEventLogin(WeiXinBindEvent dataBean) {
        // The value read from getOpenId is forwarded as the code and, together with the goods id,
        // starts the purchase.
        String code = dataBean.getOpenId();
        buyDeviceGoodsPresenter.buyDeviceGoods(screen_goods_id, code);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only type 3 is handled; every other WeiXinEvent type falls to default and is ignored.
        switch (event.getType()) {
            // 微信支付结果
            case 3:
                Log.d("devtag", "微信支付返回" + event.getErrCode());
                // errCode 0 means paid and closes the screen, -2 only shows a cancel toast, and
                // any other code is reported as a failure.
                if (event.getErrCode() == 0) {
                    paySuccess();
                } else if (event.getErrCode() == -2) {
                    ToastUtils.show("支付取消");
                } else {
                    payError();
                }
                break;
            default:
                break;
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        BuyDeviceWorkActivity.this.finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further WeiXinEvent and WeiXinBindEvent deliveries to this Activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
