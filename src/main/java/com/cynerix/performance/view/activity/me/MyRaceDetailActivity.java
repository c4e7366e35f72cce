/*
 * Shows one of the user's race sign-ups, identified by the "id" extra. onCreate binds the views
 * and click handlers, then creates two presenters and attaches this activity to both. onResume
 * asks the detail presenter for the entry each time the screen comes to the front.
 * showMyRaceDetail stores the reply in bean, chains a request for that race's progress log, fills
 * the fields, and switches the panels by status code. showMyRaceRoad fills the log list. The click
 * handlers read bean, so the ones that check it do nothing until the first reply has arrived.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.RaceDetailMyWorkAdapter;
import com.cynerix.performance.adapter.performance.MyRaceLogAdapter;
import com.cynerix.performance.bean.home.MyRaceRoadBean;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.iView.home.race.MyRaceRoadIView;
import com.cynerix.performance.iView.me.MyRaceDetailIView;
import com.cynerix.performance.presenter.home.race.MyRaceRoadPresenter;
import com.cynerix.performance.presenter.me.MyRaceDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.activity.performance.UpdateRaceActivity;
import com.cynerix.performance.view.activity.performance.UploadPerformanceActivity;

import java.text.ParseException;
import java.util.List;

/*我的赛事单场赛事详情*/
public class MyRaceDetailActivity extends BaseActivity implements MyRaceDetailIView, MyRaceRoadIView {

    private View viewBack, ivMore;
    private ImageView ivImage;
    private TextView tvTitle, tvJieDuan, tvTime, tvzhangCheng, tvState, tvPay, tvGroup,
            tvZhuanYe, tvSn, tvCopy, tvInfo, tvDownLode, tvYouJiState, tvGoWork;
    private LinearLayout llYouJi, llMyWork;
    private MyRaceDetailPresenter myRaceDetailPresenter;//获取赛事详情
    private RaceDetailMyWorkAdapter raceDetailMyWorkAdapter;
    private MyRaceLogAdapter myRaceLogAdapter;
    private RecyclerView rvWorks, rvLog;
    private RelativeLayout rlWorkNo;//作品上传空
    /**
     * Stays null until showMyRaceDetail first runs, and each later reply replaces it; the pay,
     * copy, rules and upload handlers read their ids from it.
     */
    private MyRaceDetailBean.DataBean bean;//存储一个bean
    /**
     * The sign-up id from the intent, or 0 when the extra is absent; a missing extra still sends a
     * request with id 0.
     */
    private int id;
    private MyRaceRoadPresenter myRaceRoadPresenter;//获取赛事进度log

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_show_detail);
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        // Both presenters are attached here, before onResume, so the getMyRaceDetail call there
        // always finds an attached presenter.
        myRaceDetailPresenter = new MyRaceDetailPresenter();
        myRaceDetailPresenter.attachView(this);//绑定
        myRaceRoadPresenter = new MyRaceRoadPresenter();
        myRaceRoadPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the first display, and every return from the
        // pay, upload, rules or edit screens, reloads the entry and, through showMyRaceDetail, the
        // progress log too.
        myRaceDetailPresenter.getMyRaceDetail(id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivMore = findViewById(R.id.ivMore);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvJieDuan = findViewById(R.id.tvJieDuan);
        tvTime = findViewById(R.id.tvTime);
        tvzhangCheng = findViewById(R.id.tvzhangCheng);
        tvState = findViewById(R.id.tvState);
        tvPay = findViewById(R.id.tvPay);
        tvGroup = findViewById(R.id.tvGroup);
        tvZhuanYe = findViewById(R.id.tvZhuanYe);
        tvSn = findViewById(R.id.tvSn);
        tvCopy = findViewById(R.id.tvCopy);
        tvInfo = findViewById(R.id.tvInfo);
        llYouJi = findViewById(R.id.llYouJi);
        tvDownLode = findViewById(R.id.tvDownLode);
        tvYouJiState = findViewById(R.id.tvYouJiState);
        tvGoWork = findViewById(R.id.tvGoWork);
        rvWorks = findViewById(R.id.rvWorks);
        rvLog = findViewById(R.id.rvLog);
        llMyWork = findViewById(R.id.llMyWork);
        rlWorkNo = findViewById(R.id.rlWorkNo);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //复制订单号
        tvCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Before the first reply bean is null, so a tap copies nothing.
                if (bean != null) {
                    Mutils.copyContentToClipboard(bean.getOrder_sn(), MyRaceDetailActivity.this);
                }
            }
        });
        //赛事章程点击
        tvzhangCheng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network check comes first: offline, a toast is shown and nothing else
                // happens, even when bean is set.
                if (Mutils.isNetworkAvailable()) {
                    if (bean != null) {
                        Intent intent = new Intent(MyRaceDetailActivity.this, PerformanceDetailActivity.class);
                        intent.putExtra("id", bean.getRace_id());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //去支付
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token counts as logged out and opens the login screen
                    // instead of the payment screen.
                    if (SpUtil.getInstance(MyRaceDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyRaceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (bean != null) {
                            Intent intent = new Intent(MyRaceDetailActivity.this, MyRacePayActivity.class);
                            intent.putExtra("sign_id", bean.getId());
                            intent.putExtra("race_id", bean.getRace_id());
                            // Request code 100 is the one onActivityResult checks; the payment
                            // screen must also return result code 100 for that reload to run.
                            startActivityForResult(intent, 100);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //上传作品
        tvGoWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean != null) {
                    Intent intent = new Intent(MyRaceDetailActivity.this, UploadPerformanceActivity.class);
                    intent.putExtra("sign_id", bean.getId());
                    intent.putExtra("race_id", bean.getRace_id());
                    // Carries the same extras as the work-list tap on an item with status 3 in
                    // setWorkAdapter, so both routes open the upload screen the same way.
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            }
        });
        //修改报名资料，返回后刷新
        tvInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses the id field, not bean, so this handler works before the detail has loaded.
                Intent intent = new Intent(MyRaceDetailActivity.this, UpdateRaceActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; any other result, for example a cancel, falls through, and the
        // reload is left to onResume.
        if (requestCode == 100 && resultCode == 100) {
            myRaceDetailPresenter.getMyRaceDetail(id);
        }
    }

    //赛事详情页
    @Override
    public void showMyRaceDetail(MyRaceDetailBean.DataBean data) {
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        bean = data;
        // The log needs race_id, which is known only from this reply, so the log request is
        // chained here and repeats on every detail reload.
        myRaceRoadPresenter.getMyRaceRoadList(data.getRace_id(), false);
        //赛事信息填充
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)                        //加载成功之前占位图
                .error(R.mipmap.zhanweitu)                              //加载错误之后的错误图
                .priority(Priority.HIGH)                                    //指定图片加载的优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);              //指定创建缓存的特性
        // The same placeholder is used while loading and on error, so a missing or failed
        // thumbnail still fills ivImage.
        Glide.with(this).load(data.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(data.getRace().getTitle());
        // Without a stage, the time range runs from the race's start to its end; with a stage, it
        // runs from the stage's sign-up start to its publish start. If either date fails to parse,
        // tvTime keeps its previous text.
        if (data.getStage() == null) {
            tvJieDuan.setText("暂无阶段");
            try {
                tvTime.setText(Mutils.strToStr1(data.getRace().getRace_data().getStart_at()) + " - " +
                        Mutils.strToStr1(data.getRace().getRace_data().getEnd_at()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvJieDuan.setText(data.getStage().getName());
            try {
                tvTime.setText(Mutils.strToStr1(data.getStage().getSign_start_at()) + " - " +
                        Mutils.strToStr1(data.getStage().getPublish_start_at()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //判断当前状态--隐藏显示布局等
        if (data.getStatus() == 1) {
            tvState.setText("待支付");
            tvState.setTextColor(getResources().getColor(R.color.stage_main));
            tvState.setBackgroundResource(R.drawable.bg_state_orange);
            tvPay.setVisibility(View.VISIBLE);
            // Status 1 does not call setWorkAdapter, so rvWorks keeps any adapter from an earlier
            // reply; it is hidden with llMyWork.
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.GONE);
        } else if (data.getStatus() == 2) {
            tvState.setText("待上传作品");
            tvState.setTextColor(getResources().getColor(R.color.stage_main));
            tvState.setBackgroundResource(R.drawable.bg_state_orange);
            tvPay.setVisibility(View.GONE);
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            // Status 2 shows rlWorkNo instead of the list and builds no adapter, so tvGoWork
            // inside this panel is the route to uploading.
            rlWorkNo.setVisibility(View.VISIBLE);
            rvWorks.setVisibility(View.GONE);
        } else if (data.getStatus() == 3) {
            tvState.setText("作品审核中");
            tvState.setTextColor(getResources().getColor(R.color.stage_blue));
            tvState.setBackgroundResource(R.drawable.bg_state_blue);
            tvPay.setVisibility(View.GONE);
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        } else if (data.getStatus() == 4) {
            tvState.setText("作品被驳回");
            tvState.setTextColor(getResources().getColor(R.color.stage_a_red));
            tvState.setBackgroundResource(R.drawable.bg_state_a_red);
            tvPay.setVisibility(View.GONE);
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        } else if (data.getStatus() == 5) {
            // Statuses 5 and 6 set no tvState label, so tvState keeps what the layout or an
            // earlier response set. The mailing state shows in tvYouJiState.
            tvPay.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            llYouJi.setVisibility(View.VISIBLE);
            tvYouJiState.setText("待邮寄");
            tvYouJiState.setTextColor(getResources().getColor(R.color.stage_main));
            tvYouJiState.setBackgroundResource(R.drawable.bg_state_orange);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        } else if (data.getStatus() == 6) {
            tvPay.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            llYouJi.setVisibility(View.VISIBLE);
            tvYouJiState.setText("邮寄超时");
            tvYouJiState.setTextColor(getResources().getColor(R.color.stage_end));
            tvYouJiState.setBackgroundResource(R.drawable.bg_state_end);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        } else if (data.getStatus() == 7) {
            tvState.setText("已报名，正在参赛");
            tvState.setTextColor(getResources().getColor(R.color.stage_green));
            tvState.setBackgroundResource(R.drawable.bg_state_green);
            tvPay.setVisibility(View.GONE);
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        } else if (data.getStatus() == 8) {
            tvState.setText("已结束");
            tvState.setTextColor(getResources().getColor(R.color.stage_end));
            tvState.setBackgroundResource(R.drawable.bg_state_end);
            tvPay.setVisibility(View.GONE);
            llYouJi.setVisibility(View.GONE);
            llMyWork.setVisibility(View.VISIBLE);
            rlWorkNo.setVisibility(View.GONE);
            rvWorks.setVisibility(View.VISIBLE);
            setWorkAdapter(data.getId(), data.getRace_id(), data.getWorks());
        }
        // These three fields are filled for every status, including codes outside 1–8.
        tvGroup.setText(data.getGroup().getName());
        tvZhuanYe.setText(data.getMajor().getName());
        tvSn.setText(data.getOrder_sn());
    }

    //进度信息填充
    @Override
    public void showMyRaceRoad(List<MyRaceRoadBean.DataBeanX.DataBean> dataBeanList) {
        // Each call builds a fresh layout manager and adapter around the given list, so a reload
        // replaces the log instead of appending to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLog.setLayoutManager(linearLayoutManager);
        myRaceLogAdapter = new MyRaceLogAdapter(this, dataBeanList);
        rvLog.setAdapter(myRaceLogAdapter);
        // With nested scrolling off, the list moves with the enclosing page instead of scrolling
        // on its own.
        rvLog.setNestedScrollingEnabled(false);
        myRaceLogAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {

            }
        });
    }

    //填充项目
    private void setWorkAdapter(int id, int race_id, List<MyRaceDetailBean.DataBean.WorksBeanX> dataBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(linearLayoutManager);
        raceDetailMyWorkAdapter = new RaceDetailMyWorkAdapter(this, dataBeanList);
        rvWorks.setAdapter(raceDetailMyWorkAdapter);
        rvWorks.setNestedScrollingEnabled(false);//不支持滚动
        raceDetailMyWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The position indexes the list captured when this adapter was built, which is
                    // the same list the adapter shows.
                    if (dataBeanList.get(position).getStatus() == 3) {
                        Intent intent = new Intent(MyRaceDetailActivity.this, UploadPerformanceActivity.class);
                        intent.putExtra("sign_id", bean.getId());
                        intent.putExtra("race_id", bean.getRace_id());
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    } else if (dataBeanList.get(position).getStatus() == 1 || dataBeanList.get(position).getStatus() == 4) {
                        Intent intent = new Intent(MyRaceDetailActivity.this, WorksDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("race_id", race_id);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        raceDetailMyWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * This screen has no refresh layout, so this callback and notifyAdapter do nothing here.
     */
    @Override
    public void stopRefresh() {

    }

    @Override
    public void notifyAdapter() {

    }
}
