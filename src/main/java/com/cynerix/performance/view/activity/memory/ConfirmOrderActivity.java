/*
 * Confirms an order for one item and pays for it through WeChat. The item id, goods type, title
 * and price come from the Intent. Type 1 needs a delivery address, taken from the default address
 * or picked in MyAddressActivity, while type 2 needs an email address typed in. Submit checks
 * network, login, the address or email and that WeChat is installed, then sends a WeChat auth
 * request. The open id returns as a WeiXinBindEvent, which starts the pay call; the presenter
 * hands prepay data to showWeChatResult, and the payment outcome returns as a WeiXinEvent of type
 * 3.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.DefaultAddressBean;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.iView.me.address.DefaultAddressIView;
import com.cynerix.performance.presenter.me.address.DefaultAddressPresenter;
import com.cynerix.performance.presenter.memory.MemoryPayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.activity.me.address.MyAddressActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends BaseActivity implements DefaultAddressIView, WeChatIView {
    private View viewBack;
    private TextView tvTitle, tvMoney, tvSelect, tvName, tvAddress, tvAdd, tvCancel, tvSubmit;
    private LinearLayout llHave, llNo, llShi, llXu;
    private EditText etEmail;
    private String title;
    /**
     * goods_type picks the visible section and the pay call; any value other than 1 or 2 shows
     * neither, and submit then does nothing after the login check.
     */
    private int id, goods_type;
    private double price;
    private DefaultAddressPresenter defaultAddressPresenter;
    /**
     * 0 means no address is chosen, and submit for type 1 refuses while it is 0.
     */
    private int addressId = 0;

    private MemoryPayPresenter memoryPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Registration is guarded so a second register call for the same subscriber is never made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        id = getIntent().getIntExtra("id", 0);
        goods_type = getIntent().getIntExtra("goods_type", 0);
        title = getIntent().getStringExtra("title");
        price = getIntent().getDoubleExtra("price", 0.00);
        initViews();
        initListeners();

        defaultAddressPresenter = new DefaultAddressPresenter();
        defaultAddressPresenter.attachView(this);
        memoryPayPresenter = new MemoryPayPresenter();
        memoryPayPresenter.attachView(this);
        // Only type 1 asks for the default address; type 2 only shows the email section.
        if (goods_type == 1) {
            llShi.setVisibility(View.VISIBLE);
            llXu.setVisibility(View.GONE);
            defaultAddressPresenter.getDefaultAddress();
        } else if (goods_type == 2) {
            llShi.setVisibility(View.GONE);
            llXu.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvSelect = findViewById(R.id.tvSelect);
        llHave = findViewById(R.id.llHave);
        tvName = findViewById(R.id.tvName);
        tvAddress = findViewById(R.id.tvAddress);
        llNo = findViewById(R.id.llNo);
        tvAdd = findViewById(R.id.tvAdd);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);
        llShi = findViewById(R.id.llShi);
        llXu = findViewById(R.id.llXu);
        etEmail = findViewById(R.id.etEmail);

        tvTitle.setText(title);
        // Two decimals are always shown, e.g. a price of 12.5 becomes "￥12.50".
        tvMoney.setText("￥" + String.format("%.2f", price));
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Both the change and the add buttons open the same address screen with request code 1024.
        tvSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, MyAddressActivity.class);
                    startActivityForResult(intent, 1024);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, MyAddressActivity.class);
                    startActivityForResult(intent, 1024);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(ConfirmOrderActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(ConfirmOrderActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (goods_type == 1) {
                            // For type 1 an address must have been set by the default lookup or a
                            // pick before payment can start.
                            if (addressId == 0) {
                                ToastUtils.show("请添加收货地址");
                            } else {
                                if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                                    ToastUtils.show("您还没有安装微信客户端");
                                } else {
                                    // Only asks WeChat for authorization with state "2"; payment
                                    // itself starts later, when the auth result comes back as an
                                    // event.
                                    SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "2";
                                    SplashActivity.mWxApi.sendReq(req);
                                }
                            }
                        } else if (goods_type == 2) {
                            // Blank or whitespace-only input counts as empty, since the text is
                            // trimmed first.
                            if (etEmail.getText().toString().trim().equals("")) {
                                ToastUtils.show("请填写收货邮箱地址");
                            } else {
                                if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                                    ToastUtils.show("您还没有安装微信客户端");
                                } else {
                                    SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "2";
                                    SplashActivity.mWxApi.sendReq(req);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDefaultAddress(DefaultAddressBean.DataBean data) {
        llHave.setVisibility(View.VISIBLE);
        llNo.setVisibility(View.GONE);
        tvSelect.setVisibility(View.VISIBLE);
        addressId = data.getId();
        tvName.setText(data.getName() + "    " + data.getPhone());
        tvAddress.setText(data.getArea() + data.getAddress());
    }

    @Override
    public void show201() {
        llHave.setVisibility(View.GONE);
        llNo.setVisibility(View.VISIBLE);
        tvSelect.setVisibility(View.GONE);
        addressId = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is applied only when both request and result codes are 1024; any other result
        // keeps the current address.
        if (resultCode == 1024 && requestCode == 1024) {
            llHave.setVisibility(View.VISIBLE);
            llNo.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            tvName.setText(data.getStringExtra("name") + "    " + data.getStringExtra("phone"));
            // The picked address is shown as a single string, while the default one is built from
            // area plus address.
            tvAddress.setText(data.getStringExtra("address"));
            addressId = data.getIntExtra("id", 0);
        }
    }

    @Override
    public void showBindWeChat() {

    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean data) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = data.getNonceStr();
        request.packageValue = data.getPackageX();
        request.sign = data.getSign();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.timeStamp = data.getTimeStamp();
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }

    /**
     * 接收微信授权返回的数据
     */
    @Subscribe
    public void onEventLogin(WeiXinBindEvent event) {
        // The address id or email is read when the event arrives, not at submit time, so the
        // values on screen at that moment are the ones sent.
        String open_id = event.getOpenId();
        if (goods_type == 1) {
            memoryPayPresenter.memoryPayOne(id, addressId, open_id);
        } else if (goods_type == 2) {
            memoryPayPresenter.memoryPayTwo(id, etEmail.getText().toString().trim(), open_id);
        }
    }

    //微信支付返回结果
    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only events of type 3 are handled here. Error code 0 means success and closes the
        // screen, -2 is the SDK's user-cancel code and only toasts, and any other code counts as a
        // failure while the screen stays open for another try.
        if (event.getType() == 3) {
            Log.d("PayDebug", "微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0) {
                paySuccess();
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            } else {
                payError();
            }
        }
    }

    /**
     * 支付失败
     */
    private void payError() {
        ToastUtils.show("支付失败");
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        ToastUtils.show("支付成功");
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends event delivery, so a finished screen never starts a payment or
        // handles a result.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
