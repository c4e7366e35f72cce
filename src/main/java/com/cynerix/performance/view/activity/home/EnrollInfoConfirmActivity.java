/*
 * Shows one student's enrollment so it can be checked before payment. The presenter fetches the
 * record by student_id, and showCompetitionInfo fills the personal, match, team, teacher,
 * extra-proof and extra-form sections from it. The same reply also caches the active id, stage id,
 * amount and titles that the edit and pay actions send on. The "type" extra decides whether
 * editing and submitting are offered. Editing either opens certification or opens the enrollment
 * form for result 10000, which triggers a refetch. Submitting asks for confirmation in a dialog,
 * then opens PayActivity and closes this screen.
 */
package com.cynerix.performance.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.home.OtherAdapter;
import com.cynerix.performance.adapter.home.ShowTypeAdapter;
import com.cynerix.performance.adapter.home.Team2Adapter;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.iView.home.ShowCompetitionInfoIView;
import com.cynerix.performance.presenter.home.ShowCompetitionInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.attestation.CompetitionCertificationActivity;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.single.OtherInfoSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.BaseDialog;

public class EnrollInfoConfirmActivity extends BaseActivity implements ShowCompetitionInfoIView {


    private TextView tvName;
    private TextView tvGender;
    private TextView tvTime;
    private TextView tvMinzu;

    private TextView tvRegion;
    private TextView tvAddress;
    private TextView tvPhone;

    private TextView tvCardNumber;

    private TextView tvCardType;


    private XCRoundRectImageView imagePhoto;
    private XCRoundRectImageView imageCardOne;
    private XCRoundRectImageView imageCardTwo;

    private LinearLayout llTypeOne;

    private TextView tvMatchName;
    private TextView tvMajor;
    private TextView tvGroup;

    private LinearLayout llBase;

    private RecyclerView recyclerView;

    private Team2Adapter team2Adapter;

    private TextView tvInstructorName;

    private TextView tvInstructorPhone;

    private TextView tvMechanismName;

    private LinearLayout llBottom;


    private TextView tvSubmit;
    private TextView tvEdit;

    private RecyclerView rv;

    private ShowCompetitionInfoPresenter showCompetitionInfoPresenter;


    /**
     * Key for the presenter request and for the edit screens; defaults to 0 when the extra is
     * absent.
     */
    private int student_id;
    /**
     * Replaced in onCreate by the "type" extra. It must be present, because initViews calls equals
     * on it.
     */
    private String type = "-1";

    private OtherAdapter otherAdapter;
    private ShowTypeAdapter adapter;

    private RecyclerView rvOther;

    private LinearLayout llOther;

    private TextView tvMoney;

    private LinearLayout llType;

    private TextView tvTeamName;
    private LinearLayout llTeacher;

    private View viewBack;

    private View viewEdit;

    private View viewLine;

    private boolean is_need_auth;

    /**
     * Active (competition) id from the reply. It stays 0 until the reply arrives and is sent as
     * text, so 7 becomes "7".
     */
    private int id;

    private LinearLayout llTeam;

    /**
     * Current stage id from the reply, handed to PayActivity as "thisId".
     */
    private int thisId;

    /**
     * Stage amount from the reply, handed to PayActivity and shown in tvMoney.
     */
    private String money;


    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    private BaseDialog baseDialog;

    private String stage_title;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_info_confirm);

        student_id = getIntent().getIntExtra("student_id", 0);
        type = getIntent().getStringExtra("type");
        initViews();
        initListeners();
        showCompetitionInfoPresenter = new ShowCompetitionInfoPresenter();
        showCompetitionInfoPresenter.attachView(this);
        showCompetitionInfoPresenter.getMegagameInfo(student_id);
    }


    private void initViews() {
        this.viewBack = (View) findViewById(R.id.viewBack);
        this.llBase = (LinearLayout) findViewById(R.id.llBase);
        this.viewEdit = (View) findViewById(R.id.viewEdit);
        this.tvEdit = (TextView) findViewById(R.id.tvEdit);
        viewLine = (View) findViewById(R.id.viewLine);
        this.tvName = (TextView) findViewById(R.id.tvName);
        this.tvGender = (TextView) findViewById(R.id.tvGender);
        this.tvTime = (TextView) findViewById(R.id.tvTime);
        this.tvMinzu = (TextView) findViewById(R.id.tvMinzu);
        this.tvRegion = (TextView) findViewById(R.id.tvRegion);
        this.tvAddress = (TextView) findViewById(R.id.tvAddress);
        this.tvPhone = (TextView) findViewById(R.id.tvPhone);
        this.tvCardNumber = (TextView) findViewById(R.id.tvCardNumber);
        this.imagePhoto = (XCRoundRectImageView) findViewById(R.id.imagePhoto);
        this.tvCardType = (TextView) findViewById(R.id.tvCardType);
        this.llTypeOne = (LinearLayout) findViewById(R.id.llTypeOne);
        this.imageCardOne = (XCRoundRectImageView) findViewById(R.id.imageCardOne);
        this.imageCardTwo = (XCRoundRectImageView) findViewById(R.id.imageCardTwo);

        this.tvMatchName = (TextView) findViewById(R.id.tvMatchName);
        this.tvMajor = (TextView) findViewById(R.id.tvMajor);
        this.tvGroup = (TextView) findViewById(R.id.tvGroup);


        this.llTeam = (LinearLayout) findViewById(R.id.llTeam);

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        this.tvInstructorName = (TextView) findViewById(R.id.tvInstructorName);
        this.tvInstructorPhone = (TextView) findViewById(R.id.tvInstructorPhone);
        this.tvMechanismName = (TextView) findViewById(R.id.tvMechanismName);

        this.tvMoney = (TextView) findViewById(R.id.tvMoney);

        this.tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        rv = (RecyclerView) findViewById(R.id.rv);

        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        this.llType = (LinearLayout) findViewById(R.id.llType);
        tvTeamName = (TextView) findViewById(R.id.tvTeamName);
        llOther = (LinearLayout) findViewById(R.id.llOther);

        llOther = (LinearLayout) findViewById(R.id.llOther);
        rvOther = (RecyclerView) findViewById(R.id.rvOther);


        this.llTeacher = (LinearLayout) findViewById(R.id.llTeacher);


        // "0" shows the edit entry and the bottom submit bar. "1" hides them for a read-only view.
        // Any other value leaves the layout defaults unchanged.
        if (type.equals("0")) {
            viewEdit.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {

            viewEdit.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }


    }


    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EnrollInfoConfirmActivity.this.finish();
            }
        });

        tvEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same gate as the detail screen: network first, then an empty token sends the
                // user to login.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(EnrollInfoConfirmActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(EnrollInfoConfirmActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {

                        // When certification is required, editing goes through
                        // CompetitionCertificationActivity with flag "2" and the existing
                        // student_id. This branch is started without a result, so no reload
                        // follows it.
                        if (is_need_auth) {
                            Intent intent = new Intent(EnrollInfoConfirmActivity.this, CompetitionCertificationActivity.class);
                            intent.putExtra("flag", "2");
                            intent.putExtra("id", id + "");
                            intent.putExtra("student_id", student_id);
                            startActivity(intent);

                        } else {


                            // Flag "2" plus student_id opens the enrollment form to edit this
                            // record instead of creating one. The personal extras are sent empty.
                            Intent intent = new Intent(EnrollInfoConfirmActivity.this, EnrollInfoActivity.class);
                            intent.putExtra("flag", "2");
                            intent.putExtra("student_id", student_id);
                            intent.putExtra("id", id + "");

                            intent.putExtra("realname", "");
                            intent.putExtra("id_card", "");
                            intent.putExtra("sex", "");
                            intent.putExtra("birth", "");
                            intent.putExtra("local", "");
                            intent.putExtra("nation", "");
                            intent.putExtra("photo", "");
                            intent.putExtra("phone", "");
                            intent.putExtra("address", "");
                            intent.putExtra("id_card_front", "");
                            intent.putExtra("id_card_back", "");
                            // A saved edit returns result code 10000, which onActivityResult
                            // answers with a reload.
                            startActivityForResult(intent, 10000);
                        }


                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });


        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {

                    // Confirmation dialog built from dialog_show_order, with tv_cancel and tv_ok
                    // as its buttons.
                    baseDialog = new BaseDialog.Builder(EnrollInfoConfirmActivity.this, R.style.dialog_scale_anim)
                            .setContentView(R.layout.dialog_show_order)
                            .setWidthAndHeight(300, 160)
                            .addDefaultAnimation()
                            .show();


                    TextView mCancle = (TextView) baseDialog.getView(R.id.tv_cancel);
                    TextView mComfire = (TextView) baseDialog.getView(R.id.tv_ok);

                    mCancle.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            baseDialog.dismiss();
                        }


                    });

                    mComfire.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Network is checked again on confirm because the dialog can stay open
                            // while connectivity changes.
                            if (Mutils.isNetworkAvailable()) {
                                // Flag "1" plus the stage id, amount and titles cached from the
                                // last reply. Values default to 0 or null if the reply never
                                // arrived.
                                Intent intent = new Intent(EnrollInfoConfirmActivity.this, PayActivity.class);
                                intent.putExtra("flag", "1");
                                intent.putExtra("thisId", thisId);
                                intent.putExtra("money", money);
                                intent.putExtra("stage_title", stage_title);
                                intent.putExtra("title", title);
                                startActivity(intent);
                                baseDialog.dismiss();


                                // This screen finishes after PayActivity starts, so backing out of
                                // payment does not return here.
                                EnrollInfoConfirmActivity.this.finish();

                            } else {
                                ToastUtils.show("请检查您的网络设置");
                            }
                        }
                    });


                } else {
                    ToastUtils.show("请检查您的网路设置");
                }
            }
        });

    }


    @Override
    public void showCompetitionInfo(CompetitionInfoBean.DataBean dataBean) {
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (dataBean != null && !isDestroyed()) {
            // The shared extra-form list is emptied first, so a reload after an edit does not
            // append the same forms twice.
            OtherInfoSingle.getInstance().clearList();
            is_need_auth = dataBean.isIs_need_auth();
            id = dataBean.getActive_id();
            // The base identity section and its divider show only when the competition requires
            // certification.
            if (dataBean.isIs_need_auth()) {
                llBase.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                llBase.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }

            // getCurrent_stage() must be non-null here; it is also read for the team name, members
            // and amount below.
            thisId = dataBean.getCurrent_stage().getId();
            money = dataBean.getCurrent_stage().getAmount();
            stage_title = dataBean.getStage_title();
            title = dataBean.getActive_title();

            tvMatchName.setText(dataBean.getActive_title());
            tvMajor.setText(dataBean.getMajor_zh());
            tvGroup.setText(dataBean.getGroup_zh());


            // The extra-proof list is shown only when it is non-null and non-empty; otherwise the
            // whole llType block hides.
            if (dataBean.getExtra_proofs() != null && dataBean.getExtra_proofs().size() != 0) {
                llType.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EnrollInfoConfirmActivity.this, LinearLayoutManager.VERTICAL, false);
                rv.setLayoutManager(linearLayoutManager);
                adapter = new ShowTypeAdapter(EnrollInfoConfirmActivity.this, dataBean.getExtra_proofs());
                rv.setAdapter(adapter);
                rv.setNestedScrollingEnabled(false);

            } else {
                llType.setVisibility(View.GONE);

            }


            // is_personal 0 means a team entry, which shows the team name and member list. 1 hides
            // the team block. Any other value leaves its visibility as it was.
            if (dataBean.getIs_personal() == 0) {
                llTeam.setVisibility(View.VISIBLE);
                tvTeamName.setText(dataBean.getCurrent_stage().getTeam_name());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EnrollInfoConfirmActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                team2Adapter = new Team2Adapter(EnrollInfoConfirmActivity.this, dataBean.getCurrent_stage().getGroup_members());
                recyclerView.setAdapter(team2Adapter);
                recyclerView.setNestedScrollingEnabled(false);
            } else if (dataBean.getIs_personal() == 1) {

                llTeam.setVisibility(View.GONE);

            }


            // The teacher block hides only when both name and phone are empty strings. Both
            // getters must return non-null values for equals to work.
            if (dataBean.getTeacher().equals("") && dataBean.getTeacher_phone().equals("")) {
                llTeacher.setVisibility(View.GONE);
            } else {

                llTeacher.setVisibility(View.VISIBLE);

                tvInstructorPhone.setText(dataBean.getTeacher_phone());
                tvInstructorName.setText(dataBean.getTeacher());

                tvMechanismName.setText(dataBean.getService_name());

            }


            // getExtraFormsBeanList() must be non-null; an empty list hides the extra-form
            // section.
            if (dataBean.getExtraFormsBeanList().size() == 0) {
                llOther.setVisibility(View.GONE);
            } else {


                llOther.setVisibility(View.VISIBLE);


                for (int i = 0; i < dataBean.getExtraFormsBeanList().size(); i++) {
                    // Each item is taken as CompetitionDetailBean's ExtraFormsBean, so any other
                    // element type throws ClassCastException.
                    OtherInfoSingle.getInstance().addWorks(dataBean.getExtraFormsBeanList().get(i));
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EnrollInfoConfirmActivity.this, LinearLayoutManager.VERTICAL, false);
                rvOther.setLayoutManager(linearLayoutManager);
                // The adapter receives the shared list that was just filled, with mode 2.
                otherAdapter = new OtherAdapter(EnrollInfoConfirmActivity.this, OtherInfoSingle.getInstance().getWorksList(), 2);
                rvOther.setAdapter(otherAdapter);
                rvOther.setNestedScrollingEnabled(false);

            }


            // The amount string gets a yuan sign prefix, so "100" is shown as "￥100".
            tvMoney.setText("￥" + dataBean.getCurrent_stage().getAmount());


            tvName.setText(dataBean.getRealname());
            // Only sex code 1 maps to "男" (male); every other value, including 0, is shown as "女"
            // (female).
            if (dataBean.getSex() == 1) {
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
            tvTime.setText(dataBean.getBirth());
            tvMinzu.setText(dataBean.getNation());
            tvRegion.setText(dataBean.getLocal());
            tvAddress.setText(dataBean.getAddress());

            tvPhone.setText(dataBean.getPhone());

            tvCardNumber.setText(dataBean.getId_card());

            // The card type is always the fixed label "身份证" (ID card), whatever the reply holds.
            tvCardType.setText("身份证");

            // A failed or empty image URL shows the same placeholder as a pending load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);

            Glide.with(this).load(dataBean.getPhoto()).apply(options).into(imagePhoto);
            Glide.with(this).load(dataBean.getId_card_front()).apply(options).into(imageCardOne);
            Glide.with(this).load(dataBean.getId_card_back()).apply(options).into(imageCardTwo);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit form's result (request 10000, result 10000) triggers a refetch; the new
        // reply repaints every section through showCompetitionInfo.
        if (requestCode == 10000 & resultCode == 10000) {
            showCompetitionInfoPresenter.getMegagameInfo(student_id);
        }
    }
}
