/*
 * Shows one competition entry in detail and offers the action that fits its current stage.
 * onCreate binds views and listeners, reads the entry id from the "id" extra and asks a
 * ShowCompetitionInfoPresenter for the data. showCompetitionInfo fills the views, stores the ids,
 * amount and titles the click handlers later send on, and picks the status text and visible
 * buttons from the stage's closed flag, paid_at, works and is_show_score. Pay and upload are
 * started for a result with request code 1000, and a result code of 1000 reloads the entry. The
 * tvGo handler picks its action from the button's current text, so that text is state shared with
 * showCompetitionInfo.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyMegagameAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ShowCompetitionInfoIView;
import com.cynerix.performance.presenter.home.ShowCompetitionInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.home.EnrollInfoConfirmActivity;
import com.cynerix.performance.view.activity.home.PayActivity;

import java.text.ParseException;

public class MyCompetitionDetailActivity extends BaseActivity implements ShowCompetitionInfoIView {


    /*
     * 我的比赛/详情
     * */


    private View viewBack;
    private RecyclerView recyclerView;
    private MyMegagameAdapter myMegagameAdapter;
    private ShowCompetitionInfoPresenter showCompetitionInfoPresenter;
    private ImageView ivImage;
    private TextView tvStatus;
    private TextView tvGo;
    private TextView tvInfo;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvState;
    private TextView tvGoInfo; // 去查看
    private TextView tvGoVideo; // 上传作品
    /**
     * Entry id from the launching intent, 0 when the extra is absent. It is used for every load
     * and reload, and is also sent to the enrollment info screen.
     */
    private int id;
    /**
     * Stays "-1" until data arrives. showCompetitionInfo sets "0" only when the stage is open and
     * unpaid, and "1" in every other case.
     */
    private String type = "-1"; // 0：未支付，1：已支付或已关闭
    private int student_id;
    /**
     * Holds -1 until the first reply arrives. The upload button sends whatever value is here at
     * the moment of the tap.
     */
    private int student_stage_id = -1;
    /**
     * Id of the current stage. It is sent to PayActivity and appended to the score URL.
     */
    private int thisId;
    /**
     * Amount of the current stage, kept as the string the reply carries and passed unchanged to
     * PayActivity.
     */
    private String money;
    private String stage_title;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_competition_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏

        initView();

        initListeners();

        // A missing extra gives 0, and that 0 is sent to the presenter as is.
        id = getIntent().getIntExtra("id", 0);

        showCompetitionInfoPresenter = new ShowCompetitionInfoPresenter();
        showCompetitionInfoPresenter.attachView(this);

        // Listeners are already live at this point, so a tap before the reply arrives sends the
        // field defaults: -1, "-1", 0 or null.
        showCompetitionInfoPresenter.getMegagameInfo(id);

    }

    private void initView() {

        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvStatus = findViewById(R.id.tvStatus);
        tvGo = findViewById(R.id.tvGo);
        tvInfo = findViewById(R.id.tvInfo);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tvState = findViewById(R.id.tvState);
        tvGoInfo = findViewById(R.id.tvGoInfo);
        tvGoVideo = findViewById(R.id.tvGoVideo);
        recyclerView = findViewById(R.id.recyclerView);

    }

    private void initListeners() {

        // 返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 上传作品
        tvGoVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Upload is started for a result so that a finished upload (result code 1000)
                // reloads the entry and the status moves on.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyCompetitionDetailActivity.this, UploadVideoActivity.class);
                    intent.putExtra("student_stage_id", student_stage_id);
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        // 查看成绩/立即支付
        tvGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The branch depends on the exact strings showCompetitionInfo writes into
                    // tvGo. If the text matches neither string, the tap does nothing.
                    if (tvGo.getText().toString().trim().equals("立即支付")) {
                        Intent intent = new Intent(MyCompetitionDetailActivity.this, PayActivity.class);
                        intent.putExtra("flag", "2");
                        intent.putExtra("thisId", thisId);
                        intent.putExtra("money", money);
                        intent.putExtra("stage_title", stage_title);
                        intent.putExtra("title", title);
                        startActivityForResult(intent, 1000);
                    } else if (tvGo.getText().toString().trim().equals("查看成绩")) {
                        // The score page address is the seeScore base with the stage id appended;
                        // for example, a thisId of 57 gives the base followed by "57".
                        String url = UrlConfig.seeScore + thisId;
                        Intent intent = new Intent(MyCompetitionDetailActivity.this, H5Activity.class);
                        intent.putExtra("title", "查看成绩");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });

        // 查看报名信息
        tvGoInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyCompetitionDetailActivity.this, EnrollInfoConfirmActivity.class);
                    // This sends the entry id read from the intent under the key "student_id",
                    // together with the current type.
                    intent.putExtra("student_id", id);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. A cancelled or other result leaves the screen as it is.
        if (requestCode == 1000 && resultCode == 1000) { // 支付或上传完成后刷新
            showCompetitionInfoPresenter.getMegagameInfo(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ivImage != null && !isDestroyed()) {
            Glide.with(getContext()).clear(ivImage);
            ivImage = null;
        }
    }

    /**
     * Each reply overwrites the stored fields and builds a new list adapter, so a reload after
     * payment or upload refreshes everything. The status is chosen top-down: a closed stage, then
     * an unpaid stage, then a paid stage with no works, then a paid stage with works split on
     * is_show_score. For example, an open stage with paid_at "" gives type "0", a visible "立即支付"
     * button and a disabled upload button.
     */
    @Override
    public void showCompetitionInfo(CompetitionInfoBean.DataBean dataBean) {

        // A null entry leaves every view as laid out, with tvGoInfo still in its initial state.
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (dataBean != null && !isDestroyed()) {

            // The enrollment info link appears only once data has loaded.
            tvGoInfo.setVisibility(View.VISIBLE);

            // A current stage is required here, because its id and amount are read directly from
            // it.
            thisId = dataBean.getCurrent_stage().getId();
            money = dataBean.getCurrent_stage().getAmount();
            stage_title = dataBean.getStage_title();
            title = dataBean.getActive_title();

            student_id = dataBean.getId();
            student_stage_id = dataBean.getStudent_stage_id();

            //加载图片
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);    //错误占位图
            // The placeholder image shows while loading and replaces the image if the load fails.
            Glide.with(this).load(dataBean.getMobile_img()).apply(requestOptions).into(ivImage);

            // 是否关闭
            if (dataBean.getCurrent_stage().isClosed()) {
                tvStatus.setText("已关闭");
                tvGo.setVisibility(View.GONE);
                type = "1";
                tvGoVideo.setBackground(getResources().getDrawable(R.drawable.gray_button));
                tvGoVideo.setEnabled(false);
            } else {
                // paid_at是否为空
                if (dataBean.getCurrent_stage().getPaid_at().equals("")) { // 未支付
                    type = "0";
                    tvStatus.setText("未支付");
                    tvStatus.setBackground(getResources().getDrawable(R.drawable.button_red));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                    tvGo.setVisibility(View.VISIBLE);
                    tvGo.setText("立即支付");
                    tvGoVideo.setBackground(getResources().getDrawable(R.drawable.gray_button));
                    tvGoVideo.setEnabled(false);
                } else {
                    type = "1";
                    // works是否为空
                    if (dataBean.getCurrent_stage().getWorks().equals("")) {
                        tvStatus.setText("已报名,待上传作品");
                        tvStatus.setBackground(getResources().getDrawable(R.drawable.button_main_login));
                        tvStatus.setTextColor(getResources().getColor(R.color.white));
                        tvGo.setVisibility(View.GONE);
                        tvGoVideo.setBackground(getResources().getDrawable(R.drawable.button_main_login));
                        tvGoVideo.setEnabled(true);
                    } else {
                        // 是否评分IsShowScore
                        if (dataBean.getIs_show_score() == 1) {
                            tvStatus.setText("评分已结束");
                            tvGo.setVisibility(View.VISIBLE);
                            tvGo.setText("查看成绩");
                            tvStatus.setBackground(getResources().getDrawable(R.drawable.button_gray));
                            tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                        } else if (dataBean.getIs_show_score() == 0) {
                            tvStatus.setText("已报名，待评分");
                            tvGo.setVisibility(View.GONE);
                            tvStatus.setBackground(getResources().getDrawable(R.drawable.button_red));
                            tvStatus.setTextColor(getResources().getColor(R.color.colorMain));
                        }
                        // Once works exist, upload stays disabled whether or not scores are shown.
                        tvGoVideo.setBackground(getResources().getDrawable(R.drawable.gray_button));
                        tvGoVideo.setEnabled(false);
                    }
                }
            }

            //专业方式
            tvInfo.setText(dataBean.getMajor_zh() + "-" + dataBean.getGroup_zh());

            //标题
            tvTitle.setText(dataBean.getActive_title());

            //时间
            String timeStart;
            String timeEnd;

            // Both dates are parsed before setText, so if either one fails, tvTime keeps its
            // previous text and only a stack trace is printed.
            try {
                timeStart = Mutils.getDate(Mutils.getLongTime1(dataBean.getStart_time()));
                timeEnd = Mutils.getDate(Mutils.getLongTime1(dataBean.getEnd_time()));

                tvTime.setText(timeStart + "至" + timeEnd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //状态
            tvState.setText(dataBean.getStage_title());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The log list comes straight from the reply. Nested scrolling is turned off so the
            // list does not run its own nested scroll inside the page.
            myMegagameAdapter = new MyMegagameAdapter(this, dataBean.getActive_student_logs());
            recyclerView.setAdapter(myMegagameAdapter);
            recyclerView.setNestedScrollingEnabled(false);

            myMegagameAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int i) {
                    // This local id shadows the entry id field and holds the clicked child view's
                    // id; only tvSee is handled.
                    int id = view.getId();
                    if (id == R.id.tvSee) {
                        if (Mutils.isNetworkAvailable()) {
                            // A log row's score page uses that log's relate_id, not the current
                            // stage id that tvGo uses.
                            String url = UrlConfig.seeScore + dataBean.getActive_student_logs().get(i).getExtra().getRelate_id();
                            Intent intent = new Intent(MyCompetitionDetailActivity.this, H5Activity.class);
                            intent.putExtra("title", "查看成绩");
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("请检查您的网络设置");
                        }
                    }
                }
            });

        }

    }
}
