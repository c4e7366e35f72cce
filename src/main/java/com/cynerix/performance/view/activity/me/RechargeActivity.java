/*
 * Lets the user recharge their balance through WeChat Pay, with either one of six preset amounts
 * or a typed amount. The chosen amount is kept as a string in chongzhiCount; presets and typed
 * text each overwrite it and clear the other's selection. A checked tap on the recharge button
 * sends the amount with the method "wechat". The id that comes back through showPraiseZbResult
 * goes to the order-pay presenter. The WeChat fields delivered to showWeChat are sent as a PayReq
 * through the WeChat API object held on SplashActivity. The payment outcome arrives later as a
 * WeiXinEvent on EventBus, which decides between staying here and moving to the result screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.RechargeMoneyAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.bean.me.RechargeMoneyBean;
import com.cynerix.performance.iView.boilingPoint.OrderPayIView;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.presenter.boilingPoint.OrderPayPresenter;
import com.cynerix.performance.presenter.me.RechargeMoneyPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：余额充值
 */
public class RechargeActivity extends BaseActivity implements PraiseZbIView, OrderPayIView {
    private View viewBack;
    private EditText etMoney;
    private RecyclerView rvRechargeMoney;
    private TextView tvRecharge;
    /**
     * Holds the preset amounts, and their check flags decide which one is highlighted. The text
     * watcher, the item click listener and the adapter all share this one list, so each change is
     * followed by notifyDataSetChanged.
     */
    private List<RechargeMoneyBean> list = new ArrayList<>();
    private RechargeMoneyAdapter rechargeMoneyAdapter;
    private RechargeMoneyPresenter rechargeMoneyPresenter;
    /**
     * Holds the amount text that will be sent on recharge. "0" means nothing is chosen. It starts
     * as the first preset's "30.00" once initData runs.
     */
    private String chongzhiCount;
    private OrderPayPresenter orderPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        // onDestroy undoes it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // initData must run before any text change reaches the watcher, because the watcher calls
        // notifyDataSetChanged on the adapter that initData creates.
        initViews();
        initListeners();
        initData();
        //输入数字小数后两位
        Mutils.setPricePoint(etMoney,"10000");

        // The presenters are created after the listeners are set up, which is fine because only
        // later clicks and callbacks use them.
        rechargeMoneyPresenter = new RechargeMoneyPresenter();
        rechargeMoneyPresenter.attachView(this);

        orderPayPresenter = new OrderPayPresenter();
        orderPayPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etMoney = findViewById(R.id.etMoney);
        rvRechargeMoney = findViewById(R.id.rvRechargeMoney);
        tvRecharge = findViewById(R.id.tvRecharge);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field or the exact text "0" counts as no amount. Any other text
                // becomes the amount as typed, and the presets are unchecked so no highlight
                // contradicts it.
                if (etMoney.getText().toString().trim().equals("")||etMoney.getText().toString().trim().equals("0")){
                    chongzhiCount = "0";
                }else {
                    chongzhiCount = etMoney.getText().toString().trim();
                    for (int i=0;i<list.size();i++){
                        list.get(i).setCheck(false);
                    }
                    rechargeMoneyAdapter.notifyDataSetChanged();
                }
            }
        });

        tvRecharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in a fixed order: network, then a stored login token (an empty
                // token opens the login screen), then an amount was chosen, then the amount is
                // well formed.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(RechargeActivity.this).getString("token","").equals("")){
                        Intent login = new Intent(RechargeActivity.this, LoginActivity.class);
                        startActivity(login);
                    }else {
                        if (chongzhiCount.equals("0")){
                            ToastUtils.show("请输入或者选择充值金额");
                        }else {
                            // A trailing dot is refused, so "12." shows an error while "12.5" or
                            // "12" is sent as is.
                            if (chongzhiCount.endsWith(".")){
                                ToastUtils.show("请输入正确的金额");
                            }else {
                                rechargeMoneyPresenter.rechargeMoney("wechat",""+chongzhiCount);
                            }
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    private void initData() {
        RechargeMoneyBean bean1 = new RechargeMoneyBean("30.00");
        RechargeMoneyBean bean2 = new RechargeMoneyBean("50.00");
        RechargeMoneyBean bean3 = new RechargeMoneyBean("100.00");
        RechargeMoneyBean bean4 = new RechargeMoneyBean("200.00");
        RechargeMoneyBean bean5 = new RechargeMoneyBean("500.00");
        RechargeMoneyBean bean6 = new RechargeMoneyBean("1000.00");

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        list.add(bean6);
        // The first preset starts checked and its amount is copied into chongzhiCount, so
        // recharging works without any input.
        list.get(0).setCheck(true);
        chongzhiCount = list.get(0).getMoney();

        // Three columns lay the six presets out as two rows of three.
        GridLayoutManager manager=new GridLayoutManager(this,3);
        rvRechargeMoney.setLayoutManager(manager);
        rechargeMoneyAdapter = new RechargeMoneyAdapter(this,list);
        rvRechargeMoney.setAdapter(rechargeMoneyAdapter);
        rvRechargeMoney.setNestedScrollingEnabled(false);

        rechargeMoneyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing the field runs its watcher, which resets the amount to "0", so it comes
                // before the loop sets the tapped preset's amount.
                etMoney.setText("");

                for (int i=0;i<list.size();i++){
                    if (position==i){
                        list.get(i).setCheck(true);
                        chongzhiCount = list.get(i).getMoney();
                    }else {
                        list.get(i).setCheck(false);
                    }
                }

                rechargeMoneyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showOther(int code) {

    }

    @Override
    public void showPraiseZbResult(int id) {
        // The id reported after the recharge request is handed to the order-pay step with 0 as its
        // second argument.
        orderPayPresenter.payOrder(id,0);
    }

    @Override
    public void showWeChat(WeChatBean.DataBean bean) {
        // Copies the signed payment fields from the server reply into a WeChat SDK pay request.
        // The app id is set here and is not taken from the reply.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = bean.getNoncestr();
        request.packageValue=bean.getPackageX();
        request.sign =bean.getSign();
        request.partnerId = bean.getPartnerid();
        request.prepayId= bean.getPrepayid();
        request.timeStamp= bean.getTimestamp();
        // The app is registered with the shared WeChat API object before each send.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. The method's name does
     * not change that.
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent event){
        // Only events of type 3 are handled. An error code of 0 means success and -2 means the
        // user cancelled; any other code is reported as a failure.
        if(event.getType() == 3){
            if(event.getErrCode() == 0){
                ToastUtils.show("支付成功");
                // finish() does not stop this method, so the result screen is still started and
                // replaces this one in the back stack.
                finish();
                Intent result = new Intent(RechargeActivity.this, RechargeResultActivity.class);
                startActivity(result);
            }else if(event.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }else {
                ToastUtils.show("支付失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
