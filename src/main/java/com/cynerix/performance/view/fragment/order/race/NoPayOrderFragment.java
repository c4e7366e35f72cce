/*
 * Lists the orders the presenter returns for category 1 and lets the user pay for or cancel each
 * one. initView registers the fragment on EventBus, creates and attaches the order-list, pay and
 * cancel presenters, and asks for the first page. The presenter hands the list back through
 * showOrderList, which builds the adapter and its click handlers. Paying goes from a child click
 * to weChatPay, then showWeChatResult sends a PayReq, and the outcome returns as a WeiXinEvent on
 * EventBus. Cancelling goes from a confirm popup to cancelOrder and then showCancelOrderResult. A
 * successful pay or cancel reloads the list.
 */
package com.cynerix.performance.view.fragment.order.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.NoPayOrderAdapter;
import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.CancelOrderIView;
import com.cynerix.performance.iView.me.OrderListIView;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.me.CancelOrderPresenter;
import com.cynerix.performance.presenter.me.OrderListPresenter;
import com.cynerix.performance.presenter.me.WeChatPayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.activity.me.BindWeChatActivity;
import com.cynerix.performance.view.activity.me.order.OrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.popup.CancelOrderPopup;
import com.cynerix.performance.view.widget.popup.LoginOutPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoPayOrderFragment extends BaseFragment implements OrderListIView, WeChatIView, CancelOrderIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;

    private RecyclerView recyclerView;

    private OrderListPresenter orderListPresenter;
    private NoPayOrderAdapter noPayOrderAdapter;

    private WeChatPayPresenter weChatPayPresenter;
    private CancelOrderPresenter cancelOrderPresenter;

    public NoPayOrderFragment() {
        // Required empty public constructor
    }


    public static NoPayOrderFragment newInstance(String param1, String param2) {
        NoPayOrderFragment fragment = new NoPayOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View mView) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again, for example when the view is recreated, without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        rl_refresh = mView.findViewById(R.id.rl_refresh);
        recyclerView = mView.findViewById(R.id.recyclerView);
        initListeners();
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        // The first load passes false, while pull-to-refresh and the reloads after a pay, cancel
        // or detail result pass true.
        orderListPresenter.getOrderList(1,false);
        weChatPayPresenter = new WeChatPayPresenter();
        weChatPayPresenter.attachView(this);
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads category 1 from the first page; load-more asks the
                // presenter for the next page of the same category.
                orderListPresenter.getOrderList(1,true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                orderListPresenter.getOrderListMore(1);
            }
        });
    }

    @Override
    public void showOrderList(List<OrderListBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager and adapter, and the click handlers capture this
        // list instance, so pos always indexes the list the adapter was built from.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        noPayOrderAdapter = new NoPayOrderAdapter(getActivity(),list);
        recyclerView.setAdapter(noPayOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        noPayOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("id",list.get(pos).getId());
                startActivity(intent);
            }
        });
        noPayOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int pos) {
                // Both child buttons are gated on the network and then on a stored login token. An
                // empty token, which is also the default when none is saved, sends the user to
                // LoginActivity instead.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only the pay and cancel buttons act; a click from any other child view
                        // falls through and does nothing.
                        if (v.getId() == R.id.tvGoPay){
                            // If no WeChat openid is stored, an empty string is sent, and the
                            // presenter's reply goes to either showWeChatResult or showBindWeChat.
                            weChatPayPresenter.weChatPay(list.get(pos).getId(),
                                    SpUtil.getInstance(getActivity()).getString("wx_openid",""));
                        } else if (v.getId() == R.id.tvCancelPay){
                            showCancelOrder(list.get(pos).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void showCancelOrder(int id) {
        CancelOrderPopup cancelOrderPopup = new CancelOrderPopup(getActivity());
        cancelOrderPopup.setPopupWindowFullScreen(true);
        cancelOrderPopup.showPopupWindow();
        cancelOrderPopup.setModeListener(new LoginOutPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Only mode 1 dismisses the popup and sends the cancel request; any other mode
                // leaves the order untouched.
                if (mode == 1){
                    cancelOrderPopup.dismiss();
                    cancelOrderPresenter.cancelOrder(id);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // This relies on showOrderList having already run, because that is where the adapter is
        // created.
        noPayOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finish calls run because the same callback ends whichever of refresh or load-more
        // is in progress.
        rl_refresh.finishRefresh();//传入false表示刷新失败
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean bean) {
        // The PayReq copies the signed prepay fields from the server's reply one to one.
        // registerApp is called before sendReq so the request goes out under the app ID set in
        // request.appId.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = bean.getNonceStr();
        request.packageValue = bean.getPackageX();
        request.sign = bean.getSign();
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.timeStamp = bean.getTimeStamp();
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }

    @Override
    public void showBindWeChat() {
        ToastUtils.show("请先绑定微信");
        // A reply that arrives after this fragment has left its activity opens nothing.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), BindWeChatActivity.class));
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only type 3 events are handled here. In the WeChat SDK, error code 0 means success and
        // -2 means the user cancelled; every other code is treated as a failure.
        if (event.getType() == 3){
            if (event.getErrCode() == 0){
                //支付成功
                paySuccess();
            } else if (event.getErrCode() == -2){
                //支付取消
                ToastUtils.show("支付取消");
            } else {
                //支付失败
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        // After a successful payment the first page of category 1 is fetched again, so the paid
        // order drops out of the list if the server no longer returns it.
        orderListPresenter.getOrderList(1,true);
    }

    @Override
    public void showCancelOrderResult() {
        ToastUtils.show("订单已取消");
        // The request reads the activity's context, so none is sent once this fragment has left
        // it.
        if (getActivity() != null) {
            orderListPresenter.getOrderList(1,true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both the request and result codes are 100; any other activity
        // result leaves it unchanged.
        if (resultCode == 100 && requestCode == 100){
            orderListPresenter.getOrderList(1,true);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in initView, so no payment events reach the fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);//解绑
        }
        super.onDestroy();
    }
}
