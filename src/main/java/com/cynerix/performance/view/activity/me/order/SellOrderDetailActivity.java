/*
 * Shows a sold order from the seller's side, loaded by the intent's id, and lets the seller copy
 * the buyer's address or email and start shipping. The layout switches on two fields: goods_type 1
 * shows the physical-goods section with courier and address, and goods_type 2 shows the
 * virtual-goods section with the buyer's email. Within each section, status 2, 9 or 10 decides
 * whether the ship button or the shipped details appear. The ship button opens a logistics screen
 * for result, and a return with result code 100 reloads the detail so the new status is drawn.
 */
package com.cynerix.performance.view.activity.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.iView.me.SellOrderDetailIView;
import com.cynerix.performance.presenter.me.SellOrderDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.ShiLogisticsActivity;
import com.cynerix.performance.view.activity.memory.XuLogisticsActivity;

/**
 * 出售订单详情页面
 *
 */
public class SellOrderDetailActivity extends BaseActivity implements SellOrderDetailIView {
    private View viewBack;
    private SellOrderDetailPresenter sellOrderDetailPresenter;
    private TextView tvState, tvState1, tvDesc, tvTitle, tvMoney, tvMoney1, tvOrderSn,
            tvCreateAt, tvPayAt, tvKd, tvWuLiu, tvCopy, tvName, tvAddress, tvFaHuo;

    /**
     * llOne holds the physical-goods block and llTwo the virtual-goods block; exactly one is shown
     * once a type 1 or type 2 order loads.
     */
    private LinearLayout llOne, llTwo, llKdSn, llTimeGo;
    private RelativeLayout rlFaHuo;

    private TextView tvCopyEmail, tvEmailAddress;

    /**
     * Order id from the intent extra "id", defaulting to 0; it is also passed on to the logistics
     * screens and used to reload.
     */
    private int id;
    /**
     * Filled by showSellOrderDetail; the ship and copy-email handlers read it, so they need the
     * detail to have loaded.
     */
    private SellOrderDetailBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order_detail);
        // Read before the request below, which needs it.
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        sellOrderDetailPresenter = new SellOrderDetailPresenter();
        sellOrderDetailPresenter.attachView(this);
        sellOrderDetailPresenter.getSellOrderDerDetail(id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvState = (TextView) findViewById(R.id.tvState);
        tvState1 = (TextView) findViewById(R.id.tvState1);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvMoney1 = (TextView) findViewById(R.id.tvMoney1);
        tvOrderSn = (TextView) findViewById(R.id.tvOrderSn);
        tvCreateAt = (TextView) findViewById(R.id.tvCreateAt);
        tvPayAt = (TextView) findViewById(R.id.tvPayAt);
        llKdSn = (LinearLayout) findViewById(R.id.llKdSn);
        tvKd = (TextView) findViewById(R.id.tvKd);
        tvWuLiu = (TextView) findViewById(R.id.tvWuLiu);
        tvCopy = (TextView) findViewById(R.id.tvCopy);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        rlFaHuo = (RelativeLayout) findViewById(R.id.rlFaHuo);
        tvFaHuo = (TextView) findViewById(R.id.tvFaHuo);

        llOne = (LinearLayout) findViewById(R.id.llOne);
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        llTimeGo = (LinearLayout) findViewById(R.id.llTimeGo);

        tvCopyEmail = (TextView) findViewById(R.id.tvCopyEmail);
        tvEmailAddress = (TextView) findViewById(R.id.tvEmailAddress);

    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvWuLiu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Runs the network and token checks, sending the user to log in when the token is
                // empty; a logged-in tap does nothing further.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(SellOrderDetailActivity.this)
                            .getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(SellOrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the displayed address text, trimmed, so it holds whatever
                // showSellOrderDetail last wrote there.
                Mutils.copyContentToClipboard(tvAddress.getText().toString().trim(), SellOrderDetailActivity.this);
            }
        });

        tvFaHuo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(SellOrderDetailActivity.this)
                            .getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(SellOrderDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Type 1, physical goods, opens the courier screen and type 2, virtual
                        // goods, opens the other logistics screen; any other type does nothing.
                        if (bean.getGoods_type() == 1) {// 实体艺术品
                            Intent intent = new Intent(SellOrderDetailActivity.this, ShiLogisticsActivity.class);
                            intent.putExtra("id", id);
                            // Request code 100 must match the check in onActivityResult for the
                            // reload to happen.
                            startActivityForResult(intent, 100);
                        } else if (bean.getGoods_type() == 2) {// 虚拟艺术品
                            Intent intent = new Intent(SellOrderDetailActivity.this, XuLogisticsActivity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 100);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvCopyEmail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the raw email from the bean, without the label prefix shown on screen.
                Mutils.copyContentToClipboard(bean.getEmail(), SellOrderDetailActivity.this);
            }
        });

    }

    @Override
    public void showSellOrderDetail(SellOrderDetailBean.DataBean bean) {
        this.bean = bean;

        // Status 2 is awaiting shipment, 9 is awaiting receipt and 10 is completed; any other
        // value leaves the layout's text.
        if (bean.getStatus() == 2) {
            tvState.setText("待发货");
            tvState1.setText("待发货");
            tvDesc.setText("卖家已付款");
        } else if (bean.getStatus() == 9) {
            tvState.setText("待签收");
            tvState1.setText("待签收");
            tvDesc.setText("等待买接收货");
        } else if (bean.getStatus() == 10) {
            tvState.setText("已完成");
            tvState1.setText("已完成");
            tvDesc.setText("买家已收货，订单完成");
        }
        tvTitle.setText(bean.getGoods_title());
        // Both amount fields show two decimals, so an amount of 8 appears as ￥8.00.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(bean.getAmount())));
        tvMoney1.setText("￥" + String.format("%.2f", Double.valueOf(bean.getAmount())));

        tvOrderSn.setText(bean.getOrder_sn());
        // Dates are shown exactly as the server sent them, unlike the order detail screen, which
        // reformats its dates.
        tvCreateAt.setText(bean.getCreated_at());
        tvPayAt.setText(bean.getPay_at());

        // Virtual goods: the ship button shows only at status 2, the llTimeGo row at 9 or 10, and
        // the courier row is always hidden because nothing is mailed.
        if (bean.getGoods_type() == 2) {
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);

            if (bean.getStatus() == 2) {
                llTimeGo.setVisibility(View.GONE);
                rlFaHuo.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 9) {
                llTimeGo.setVisibility(View.VISIBLE);
                rlFaHuo.setVisibility(View.GONE);
            } else if (bean.getStatus() == 10) {
                llTimeGo.setVisibility(View.VISIBLE);
                rlFaHuo.setVisibility(View.GONE);
            }

            llKdSn.setVisibility(View.GONE);

            tvEmailAddress.setText("邮箱地址：" + bean.getEmail());

        } else if (bean.getGoods_type() == 1) {
            // Physical goods: the courier row appears once shipped, at status 9 or 10, and the
            // ship button only at status 2.
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);

            if (bean.getStatus() == 2) {
                llKdSn.setVisibility(View.GONE);
                rlFaHuo.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 9) {
                llKdSn.setVisibility(View.VISIBLE);
                rlFaHuo.setVisibility(View.GONE);
            } else if (bean.getStatus() == 10) {
                llKdSn.setVisibility(View.VISIBLE);
                rlFaHuo.setVisibility(View.GONE);
            }
            tvKd.setText(bean.getExpress_company());
            tvWuLiu.setText(bean.getExpress_code());

            // Name and phone are joined by six spaces; area and street address are concatenated
            // with no separator.
            tvName.setText(bean.getAddress().getName() + "      " + bean.getAddress().getPhone());
            tvAddress.setText(bean.getAddress().getArea() + bean.getAddress().getAddress());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, so backing out of the logistics screen with any other result
        // code skips the reload.
        if (resultCode == 100 && requestCode == 100) {
            sellOrderDetailPresenter.getSellOrderDerDetail(id);
        }
    }
}
