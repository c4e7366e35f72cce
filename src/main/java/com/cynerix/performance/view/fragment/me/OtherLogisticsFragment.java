/*
 * Records a shipment for a sell order: the recipient's name, phone and address are filled in from
 * the order detail, and the user submits a carrier name and a tracking number. initView attaches
 * the order-detail presenter and requests the detail for the order id in mParam1, which arrives in
 * showSellOrderDetail. The delivery presenter is attached for the submit button, and its reply
 * arrives in showSendDeliveryResult. mParam1 is parsed as an integer for both requests, so it has
 * to hold a decimal number.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.iView.me.SellOrderDetailIView;
import com.cynerix.performance.iView.me.SendDeliveryIView;
import com.cynerix.performance.presenter.me.SellOrderDetailPresenter;
import com.cynerix.performance.presenter.me.SendDeliveryPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;

public class OtherLogisticsFragment extends BaseFragment implements SendDeliveryIView, SellOrderDetailIView{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private EditText etWuLiuName;
    private EditText etWuLiuOrderSn;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvSubmit;
    private SendDeliveryPresenter sendDeliveryPresenter;
    private SellOrderDetailPresenter sellOrderDetailPresenter;


    public OtherLogisticsFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is parsed as the order id, for example "42" becomes 42. param2 is only stored.
     */
    public static OtherLogisticsFragment newInstance(String param1, String param2) {
        OtherLogisticsFragment fragment = new OtherLogisticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // With no arguments mParam1 stays null, and the parseInt in initView would then throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        etWuLiuName = view.findViewById(R.id.etWuLiuName);
        etWuLiuOrderSn = view.findViewById(R.id.etWuLiuOrderSn);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        sellOrderDetailPresenter = new SellOrderDetailPresenter();
        sellOrderDetailPresenter.attachView(OtherLogisticsFragment.this);
        // The detail request is sent straight away, and the recipient views stay empty until
        // showSellOrderDetail runs.
        sellOrderDetailPresenter.getSellOrderDerDetail(Integer.parseInt(mParam1));

        sendDeliveryPresenter = new SendDeliveryPresenter();
        sendDeliveryPresenter.attachView(OtherLogisticsFragment.this);

        initListeners();
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each check stops at the first failure: no network shows a toast, an empty token
                // opens login, and an empty carrier name or tracking number shows its own prompt.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if(token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // Input is trimmed first, so whitespace alone counts as empty. The same
                        // trimmed text is what gets sent.
                        if(etWuLiuName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入物流公司名称");
                        }else if(etWuLiuOrderSn.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入物流单号");
                        }else{
                            // Sends the order id together with the trimmed carrier name and
                            // tracking number.
                            sendDeliveryPresenter.sendDeliveryShi(Integer.parseInt(mParam1), etWuLiuName.getText().toString().trim(), etWuLiuOrderSn.getText().toString().trim());
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showSendDeliveryResult(String msg) {
        // Only shows the message. The input fields are not cleared.
        ToastUtils.show(msg);
    }

    @Override
    public void showSellOrderDetail(SellOrderDetailBean.DataBean data) {
        tvName.setText(data.getAddress().getName());
        tvPhone.setText(data.getAddress().getPhone());
        // Area and street address are joined with no separator, so "A" and "B" show as "AB".
        tvAddress.setText(data.getAddress().getArea() + data.getAddress().getAddress());
    }

    @Override
    public int getContentViewId() {
        // This layout has to contain all six ids that initView looks up.
        return R.layout.activity_shi_loginstics;
    }
}
