/*
 * Shows the full paged list of orders and lets the user pay for or cancel an order from buttons on
 * its row. initView registers with EventBus, attaches an OrderListPresenter, a WeChatPayPresenter
 * and a CancelOrderPresenter, and requests the first page; every list request in the class passes
 * 0 as its first argument. A pay tap sends the order id and the stored wx_openid to the pay
 * presenter. Its reply in showWeChatResult becomes a PayReq sent through SplashActivity.mWxApi,
 * and the outcome comes back as a WeiXinEvent of type 3. A successful payment, a confirmed cancel,
 * and a result code of 100 from the detail screen each reload the list with true.
 */
package com.cynerix.performance.view.fragment.order.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.AllOrderAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AllOrderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllOrderFragment extends BaseFragment implements OrderListIView, WeChatIView, CancelOrderIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // WeChat app id used for payment requests
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * These are copied from the arguments bundle in initAllMembersView, and are null when no
     * arguments were set.
     */
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;

    public AllOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Created in initView and used by the refresh listeners, paySuccess, showCancelOrderResult and
     * onActivityResult, so all of them depend on initView having run.
     */
    private OrderListPresenter orderListPresenter;
    private AllOrderAdapter allOrderAdapter;

    @Override
    public int getContentViewId() {

        return R.layout.fragment_order;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllOrderFragment.
     */
    public static AllOrderFragment newInstance(String param1, String param2) {
        // The strings go into the arguments bundle so that the system can restore them when it
        // recreates the fragment.
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private WeChatPayPresenter weChatPayPresenter;
    private CancelOrderPresenter cancelOrderPresenter;

    @Override
    protected void initView(View view) {

        // initView can run again for a new view while the fragment object lives on. Registering
        // twice makes EventBus throw, hence the guard. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        // The boolean is false for this first load and true for every later reload.
        orderListPresenter.getOrderList(0, false);

        // Both action presenters are attached before any row is shown, since their buttons only
        // exist once the list has arrived.
        weChatPayPresenter = new WeChatPayPresenter();
        weChatPayPresenter.attachView(this);

        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);


        initListeners();

    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderListPresenter.getOrderList(0, true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes the same 0 as the other list requests, without a refresh flag.
                orderListPresenter.getOrderListMore(0);

            }
        });
    }

    @Override
    public void showOrderList(List<OrderListBean.DataBeanX.DataBean> list) {
        // Each reply builds a new layout manager and adapter around the given list. Both listeners
        // capture that list, so the positions they receive index the rows that are shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        allOrderAdapter = new AllOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(allOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        allOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                // Request code 100 is matched in onActivityResult, which reloads the list only
                // when the detail screen also returns result code 100.
                startActivityForResult(intent, 100);

            }
        });

        allOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {

                // An empty stored token sends the user to LoginActivity instead of running any
                // button action. Without a network, only a toast is shown.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        switch (view.getId()) {
                            case R.id.tvGoPay:
                                // The order id is sent together with the openid stored under
                                // "wx_openid", which defaults to an empty string when none has
                                // been saved.
                                weChatPayPresenter.weChatPay(list.get(position).getId(), SpUtil.getInstance(getActivity()).getString("wx_openid", ""));
                                break;

                            case R.id.tvCancelPay:
                                // Cancelling goes through a confirmation popup first, so a single
                                // tap never cancels an order directly.
                                showCancelOrder(list.get(position).getId());
                                break;
                        }
                    }
                } else {

                    ToastUtils.show(getResources().getString(R.string.no_network));
                }


            }
        });
    }

    /**
     * The popup fills the screen. Its mode listener acts only when it reports 1; it then closes
     * the popup and sends the cancel request for the id captured here. Any other value leaves the
     * popup open and sends nothing.
     */
    private void showCancelOrder(int id) {
        CancelOrderPopup popup = new CancelOrderPopup(getActivity());
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();

        popup.setModeListener(new LoginOutPopup.IMode() {
            @Override
            public void getMode(int i) {
                if (i == 1) {
                    popup.dismiss();

                    cancelOrderPresenter.cancelOrder(id);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws from the list the current adapter was built with. The adapter exists only after
        // showOrderList has run.
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both the pull and the load-more indicators are closed, so one call ends whichever
        // gesture started the request.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean weChatResult) {
        // Every payment field except the app id is copied from the server reply. The same
        // WX_APP_ID is both set here and registered below before the request is sent.
        final PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.nonceStr = weChatResult.getNonceStr();
        req.packageValue = weChatResult.getPackageX();
        req.sign = weChatResult.getSign();
        req.partnerId = weChatResult.getPartnerId();
        req.prepayId = weChatResult.getPrepayId();
        req.timeStamp = weChatResult.getTimeStamp();
        // This relies on the static mWxApi held by SplashActivity having been created before any
        // payment starts.
        SplashActivity.mWxApi.registerApp(WX_APP_ID);
        SplashActivity.mWxApi.sendReq(req);
    }

    /**
     * With no thread mode given, EventBus runs this method on the thread that posts the event,
     * whatever the method's name suggests.
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {

        // Only events of type 3 are handled here. Within those, error code 0 reloads through
        // paySuccess, -2 shows a cancel toast, and every other code shows the failure toast.
        if (event.getType() == 3) {
            if (event.getErrCode() == 0) {
                paySuccess();
            } else if (event.getErrCode() == -2) {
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
        // After a payment the list is fetched again with true, so the paid order is reloaded from
        // the server.
        orderListPresenter.getOrderList(0, true);

    }

    @Override
    public void showBindWeChat() {

        ToastUtils.show("请先绑定微信");
        // A reply that arrives after this fragment has left its activity opens nothing.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), BindWeChatActivity.class));
        }
    }

    @Override
    public void showCancelOrderResult() {

        ToastUtils.show("订单已取消");

        // The list is reloaded after a cancel so the removed or changed order is shown. The
        // request reads the activity's context, so none is sent once this fragment has left it.
        if (getActivity() != null) {
            orderListPresenter.getOrderList(0, true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 100. Other results, such as leaving the detail screen with the back
        // button, change nothing.
        if (resultCode == 100 && requestCode == 100) {
            orderListPresenter.getOrderList(0, true);
        }
    }

    @Override
    public void onDestroy() {
        // This is paired with the guarded register call in initView, so the fragment stops
        // receiving WeiXinEvent once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
