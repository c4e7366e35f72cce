/*
 * Shows one order's detail, loaded by the id passed in the launching intent, and lets the user pay
 * for it through WeChat or cancel it. Three presenters drive the screen: the detail presenter
 * fills the views through showOrderDetail, the pay presenter returns signed payment fields to
 * showWeChatResult, and the cancel presenter reports through showCancelOrderResult. The payment
 * outcome arrives later as a WeiXinEvent on EventBus, which the activity registers for in onCreate
 * and drops in onDestroy. A successful payment requests the detail again so the status and buttons
 * redraw, while a successful cancel returns result 100 and closes.
 */
package com.cynerix.performance.view.activity.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.OrderDetailBean;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.CancelOrderIView;
import com.cynerix.performance.iView.me.OrderDetailIView;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.me.CancelOrderPresenter;
import com.cynerix.performance.presenter.me.OrderDetailPresenter;
import com.cynerix.performance.presenter.me.WeChatPayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.activity.me.BindWeChatActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 展演订单详情页面
 *
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailIView, WeChatIView, CancelOrderIView {
    private OrderDetailPresenter orderDetailPresenter;
    private WeChatPayPresenter weChatPayPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvMoney, tvState, tvTitle1, tvMoney1, tvOrderSn, tvCreateAt, tvPayAt, tvPay, tvCancelPay;
    private LinearLayout llPayAt;
    /**
     * Order id from the intent extra "id"; it is 0 when the extra is absent and is reused to
     * reload after payment.
     */
    private int id;
    /**
     * Set only by showOrderDetail; the pay and cancel handlers read its id, so they depend on the
     * detail having arrived first.
     */
    private OrderDetailBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The isRegistered check stops a second registration of the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        orderDetailPresenter = new OrderDetailPresenter();
        // Each presenter is attached before any request, so its response has a view to report to.
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.getOrderDetail(id);

        weChatPayPresenter = new WeChatPayPresenter();
        weChatPayPresenter.attachView(this);

        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvState = (TextView) findViewById(R.id.tvState);
        tvTitle1 = (TextView) findViewById(R.id.tvTitle1);
        tvMoney1 = (TextView) findViewById(R.id.tvMoney1);

        tvOrderSn = (TextView) findViewById(R.id.tvOrderSn);
        tvCreateAt = (TextView) findViewById(R.id.tvCreateAt);
        llPayAt = (LinearLayout) findViewById(R.id.llPayAt);
        tvPayAt = (TextView) findViewById(R.id.tvPayAt);
        tvPay = (TextView) findViewById(R.id.tvPay);
        tvCancelPay = (TextView) findViewById(R.id.tvCancelPay);

    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks the network first, then the stored token; an empty token sends the user
                // to log in instead of calling the presenter.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(OrderDetailActivity.this)
                            .getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Sends the order id and the stored "wx_openid", which defaults to an
                        // empty string when none was saved.
                        weChatPayPresenter.weChatPay(bean.getId(), SpUtil.getInstance(OrderDetailActivity.this).getString("wx_openid", ""));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvCancelPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(OrderDetailActivity.this)
                            .getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Uses the same network and token gate as payment; on success
                        // showCancelOrderResult closes the screen.
                        cancelOrderPresenter.cancelOrder(bean.getId());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void showOrderDetail(OrderDetailBean.DataBean bean) {
        this.bean = bean;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存策略
        Glide.with(this)
                .load(bean.getRace().getThumb())
                .apply(options)
                .into(ivImage);
        tvTitle.setText(bean.getRace().getTitle());
        // Formats the amount to two decimals, so 12.5 shows as ￥12.50; String.format uses the
        // device's default locale for the decimal separator.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(bean.getAmount())));
        // Status 1 is unpaid and shows both action buttons, 2 is completed and shows the pay time,
        // and 7 is cancelled and hides everything; any other value leaves the layout's default
        // visibility.
        if (bean.getStatus() == 1) {
            tvState.setText("待支付");
            llPayAt.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvCancelPay.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 2) {
            tvState.setText("已完成");
            llPayAt.setVisibility(View.VISIBLE);
            try {
                // On a ParseException the pay-time text is simply left as it was.
                tvPayAt.setText(Mutils.strToStr1(bean.getPay_at()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);
        } else if (bean.getStatus() == 7) {
            tvState.setText("已取消");
            tvCancelPay.setVisibility(View.GONE);
            llPayAt.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
        }
        tvTitle1.setText(bean.getRace().getTitle());
        tvMoney1.setText("￥" + String.format("%.2f", Double.valueOf(bean.getAmount())));


        tvOrderSn.setText(bean.getOrder_sn());
        // Both dates share one try block, so if created_at fails to parse, the pay_at line after
        // it is skipped.
        try {
            tvCreateAt.setText(Mutils.strToStr1(bean.getCreated_at()));

            tvPayAt.setText(Mutils.strToStr1(bean.getPay_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean bean) {
        // Copies the server-signed prepay fields into the SDK request unchanged; the SDK checks
        // the signature, so none of these values may be altered here.
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.nonceStr = bean.getNonceStr();
        payReq.packageValue = bean.getPackageX();
        payReq.sign = bean.getSign();
        payReq.partnerId = bean.getPartnerId();
        payReq.prepayId = bean.getPrepayId();
        payReq.timeStamp = bean.getTimeStamp();
        // Uses the static API object held by SplashActivity; the payment result comes back later
        // as a WeiXinEvent, not as a return value.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(payReq);
    }

    @Override
    public void showBindWeChat() {
        // Explains why payment cannot go ahead, then opens the WeChat binding screen.
        ToastUtils.show("请先绑定微信");
        Intent intent = new Intent(this, BindWeChatActivity.class);
        startActivity(intent);
    }


    /***
     * 支付结果返回
     *
     * @param messageEvent
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent messageEvent) {
        // No thread mode is given, so EventBus delivers on the thread that posts the event. Only
        // type 3, the payment response, is handled; errCode 0 means success, -2 means the user
        // cancelled, and any other code is a failure.
        if (messageEvent.getType() == 3) { //payReq
            if (messageEvent.getErrCode() == 0) {
                paySuccess();
            } else if (messageEvent.getErrCode() == -2) {
                //取消支付
                ToastUtils.show("支付取消");
            } else {
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        // Reloads the detail so the new status, with its hidden buttons and pay time, is drawn
        // from the server.
        orderDetailPresenter.getOrderDetail(id);
    }


    @Override
    public void showCancelOrderResult() {
        ToastUtils.show("取消订单成功");
        // Result code 100 tells the launching screen the order was cancelled, so it can refresh.
        setResult(100);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no later event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
