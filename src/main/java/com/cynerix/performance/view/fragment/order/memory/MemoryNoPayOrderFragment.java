/*
 * Shows a paged, pull-to-refresh list of memory orders loaded with list argument 1. It opens the
 * detail screen on row tap and starts WeChat payment from each row's tvGoPay button. Payment runs
 * across several callbacks. The tap records orderid and sends a WeChat auth request, and a
 * WeiXinBindEvent then supplies the openId for memoryOrderRepay. showWeChatResult sends the
 * resulting PayReq, and a type 3 WeiXinEvent reports the outcome, with success reloading the list.
 * EventBus delivers to this fragment from initView until onDestroy.
 */
package com.cynerix.performance.view.fragment.order.memory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryNoPayOrderAdapter;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.iView.memory.MemoryOrderListIView;
import com.cynerix.performance.presenter.memory.MemoryOrderListPresenter;
import com.cynerix.performance.presenter.memory.MemoryOrderRepayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.activity.memory.MemoryOrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemoryNoPayOrderFragment extends BaseFragment implements MemoryOrderListIView, WeChatIView {

    /**
     * Bundle keys written by newInstance and read by initAllMembersView; they must match.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MemoryNoPayOrderAdapter memoryNoPayOrderAdapter;

    private MemoryOrderListPresenter memoryOrderListPresenter;
    private MemoryOrderRepayPresenter memoryOrderRepayPresenter;

    /**
     * Id from the most recent pay tap, read later by onEventLogin. A second tap before the openId
     * arrives replaces the first.
     */
    private int orderid;

    public MemoryNoPayOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Uses arguments because the framework restores them when it recreates the fragment through
     * the empty constructor.
     */
    public static MemoryNoPayOrderFragment newInstance(String param1, String param2) {
        MemoryNoPayOrderFragment fragment = new MemoryNoPayOrderFragment();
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
    }

    @Override
    protected void initView(View view) {
        // EventBus throws on a second registration of the same subscriber, so the guard keeps
        // repeated initView calls harmless. The unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The listeners read memoryOrderListPresenter lazily, so creating the presenter after
        // registering them is fine.
        initListeners();
        memoryOrderListPresenter = new MemoryOrderListPresenter();
        memoryOrderListPresenter.attachView(this);
        // Initial load; the list argument 1 is shared with refresh, load-more and paySuccess and
        // must stay identical in all of them.
        memoryOrderListPresenter.getMemoryOrderList(false, 1);

        // Attached after the list presenter. It is used only once a WeiXinBindEvent arrives.
        memoryOrderRepayPresenter = new MemoryOrderRepayPresenter();
        memoryOrderRepayPresenter.attachView(this);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                memoryOrderListPresenter.getMemoryOrderList(true, 1);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                memoryOrderListPresenter.getMemoryOrderListMore(1);
            }
        });
    }

    /**
     * Rebuilds the manager and adapter per list. Both listeners capture the same list, so position
     * indexes the rows on screen.
     */
    @Override
    public void showMemoryOrderList(final List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        memoryNoPayOrderAdapter = new MemoryNoPayOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(memoryNoPayOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        memoryNoPayOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MemoryOrderDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);
            }
        });

        memoryNoPayOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Network is checked before the token. An empty or missing token opens
                // LoginActivity instead of paying.
                if (Mutils.isNetworkAvailable()){
                    String appLoginSign = SpUtil.getInstance(getActivity()).getString("token","");
                    if (appLoginSign.equals("")){
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // Every row's tvGoPay starts payment, with no status check. orderid is
                        // stored before the WeChat-installed check, so it changes even on that
                        // early return.
                        if (view.getId() == R.id.tvGoPay){
                            orderid = list.get(position).getId();
                            if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                                ToastUtils.show("您还没有安装微信客户端");
                                return;
                            }
                            // Sends no payment itself; payment continues in onEventLogin once a
                            // WeiXinBindEvent carrying an openId arrives.
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "2";
                            SplashActivity.mWxApi.sendReq(req);
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Precondition: showMemoryOrderList must have created the adapter before this is called.
     */
    @Override
    public void notifyAdapter() {
        memoryNoPayOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both refresh and load-more because the presenter signals either with this one call.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * Second payment step: the event's openId plus the stored orderid go to memoryOrderRepay.
     */
    @Subscribe
    public void onEventLogin(WeiXinBindEvent event) {
        String openId = event.getOpenId();
        memoryOrderRepayPresenter.memoryOrderRepay(orderid, openId);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Handles only type 3. errCode 0 means success and -2 means the user cancelled in the
        // WeChat SDK; any other value, for example -1, falls through to payError.
        if (event.getType() == 3){
            Log.d("wxpay","微信支付返回"+event.getErrCode());
            if (event.getErrCode() == 0){
                paySuccess();
            }else if (event.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }else{
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    /**
     * Reloads with false and list argument 1, the same as the initial load, so the paid order's
     * new status shows.
     */
    private void paySuccess() {
        ToastUtils.show("支付成功");
        memoryOrderListPresenter.getMemoryOrderList(false, 1);
    }

    /**
     * Mirrors the registration in initView so a destroyed fragment stops receiving events.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    /**
     * No action is taken for this WeChatIView callback here.
     */
    @Override
    public void showBindWeChat() {

    }

    /**
     * Fills a PayReq from dataBean's prepay fields and registers the same app id as req.appId
     * before sending it. The outcome is picked up by onEventMainThread as a type 3 WeiXinEvent.
     */
    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = dataBean.getNonceStr();
        req.packageValue = dataBean.getPackageX();
        req.sign = dataBean.getSign();
        req.partnerId = dataBean.getPartnerId();
        req.prepayId = dataBean.getPrepayId();
        req.timeStamp = dataBean.getTimeStamp();
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(req);
    }
}
