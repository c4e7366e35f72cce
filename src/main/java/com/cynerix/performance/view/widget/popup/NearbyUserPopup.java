/*
 * Shows another user's profile card loaded by id. The constructor binds the views, stores the
 * activity and asks UserSagePresenter for the profile, and showUserSage then fills the card.
 * showUserSage shows or hides the two skill sections, the intro, the badges, the major and the
 * avatar. nickName is shared state: it starts as a fallback, is replaced by the loaded nickname
 * when that is non-empty, and is passed with every IMode callback. The tvGoUser, tvGo and tvTiXing
 * taps send types 0, 1 and 2, while the two expand rows toggle their sections locally.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.UserSageBean;
import com.cynerix.performance.iView.home.UserSageIView;
import com.cynerix.performance.presenter.home.UserSagePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.view.widget.NiceImageView;

import razerdp.basepopup.BasePopupWindow;

public class NearbyUserPopup extends BasePopupWindow implements View.OnClickListener, UserSageIView {

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvGoUser;
    private ImageView ivQianYue;
    private ImageView ivState;
    private TextView tvMajor;
    private TextView tvJianJie;
    private TextView tvLvLi;
    private TextView tvTiXing;
    private LinearLayout llTeacherZhanKai;
    private LinearLayout llTeacher;
    private LinearLayout llStudent;
    private LinearLayout llZhanKaiStudent;
    private LinearLayout llNengJiao;
    private LinearLayout llXinagXue;
    private TextView tvTeacherZhanKai;
    private TextView tvStudentZhanKai;
    private ImageView ivTeacherIcon;
    private ImageView ivStudentIcon;
    private Activity activity;
    private LinearLayout llHave;
    private TextView tvSchool;
    private TextView tvTeacherTag;
    private TextView tvStudentTag;
    private TextView tvXueLi;
    private TextView tvOther;
    private TextView tvGo;
    /**
     * This fallback is what callbacks report if the profile has not loaded yet, or if it loaded
     * with an empty nickname.
     */
    private String nickName = "全面展演";


    private UserSagePresenter userSagePresenter;

    public NearbyUserPopup(Activity context, String id) {
        super(context);

        // The views are bound before the request so they exist when the presenter delivers the
        // profile.
        initViews();
        // activity is set before getUserSage because showUserSage passes it to Glide.
        activity = context;

        userSagePresenter = new UserSagePresenter();
        userSagePresenter.attachView(this);
        userSagePresenter.getUserSage(id);

    }


    /**
     * Every click listener the popup handles is wired here, so onClick only ever sees these five
     * ids.
     */
    private void initViews() {
        ivAvatar = (NiceImageView) findViewById(R.id.ivAvatar);
        tvName = (TextView) findViewById(R.id.tvName);
        tvGoUser = (TextView) findViewById(R.id.tvGoUser);
        ivQianYue = (ImageView) findViewById(R.id.ivQianYue);
        ivState = (ImageView) findViewById(R.id.ivState);
        tvMajor = (TextView) findViewById(R.id.tvMajor);
        tvJianJie = (TextView) findViewById(R.id.tvJianJie);
        tvTiXing = (TextView) findViewById(R.id.tvTiXing);
        tvStudentTag = (TextView) findViewById(R.id.tvStudentTag);
        llTeacherZhanKai = (LinearLayout) findViewById(R.id.llTeacherZhanKai);
        tvTeacherZhanKai = (TextView) findViewById(R.id.tvTeacherZhanKai);
        ivTeacherIcon = (ImageView) findViewById(R.id.ivTeacherIcon);
        llTeacher = (LinearLayout) findViewById(R.id.llTeacher);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        tvLvLi = (TextView) findViewById(R.id.tvLvLi);
        tvTeacherTag = (TextView) findViewById(R.id.tvTeacherTag);
        llZhanKaiStudent = (LinearLayout) findViewById(R.id.llZhanKaiStudent);
        tvStudentZhanKai = (TextView) findViewById(R.id.tvStudentZhanKai);
        ivStudentIcon = (ImageView) findViewById(R.id.ivStudentIcon);
        llStudent = (LinearLayout) findViewById(R.id.llStudent);
        llHave = (LinearLayout) findViewById(R.id.llHave);
        tvXueLi = (TextView) findViewById(R.id.tvXueLi);
        tvOther = (TextView) findViewById(R.id.tvOther);
        tvGo = (TextView) findViewById(R.id.tvGo);
        llNengJiao = (LinearLayout) findViewById(R.id.llNengJiao);
        llXinagXue = (LinearLayout) findViewById(R.id.llXinagXue);
        tvGoUser.setOnClickListener(this);
        tvTiXing.setOnClickListener(this);
        llTeacherZhanKai.setOnClickListener(this);
        llZhanKaiStudent.setOnClickListener(this);
        tvGo.setOnClickListener(this);

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_nearby_user);
    }

    @Override
    public View initAnimaView() {
        // 出场动画需要的View
        return findViewById(R.id.rlStart);
    }

    private IMode iMode;

    public interface IMode {
        void getMode(int type, String nickName);
    }

    public void setModeListener(NearbyUserPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGoUser) {
            iMode.getMode(0, nickName);
        } else if (v.getId() == R.id.llTeacherZhanKai) {
            // The expanded state is read back from the label text rather than a flag, so the label
            // must start as exactly "展开" (surrounding spaces are trimmed) for the first tap to
            // expand the section.
            if (tvTeacherZhanKai.getText().toString().trim().equals("展开")) {
                tvTeacherZhanKai.setText("收起");
                llTeacher.setVisibility(View.VISIBLE);
                // A rotation of 180 flips the arrow; 360 is a full turn, which draws it the same
                // as its original orientation.
                ivTeacherIcon.setRotation(180);
            } else {
                tvTeacherZhanKai.setText("展开");
                llTeacher.setVisibility(View.GONE);
                ivTeacherIcon.setRotation(360);
            }

        } else if (v.getId() == R.id.llZhanKaiStudent) {
            if (tvStudentZhanKai.getText().toString().trim().equals("展开")) {
                tvStudentZhanKai.setText("收起");
                llStudent.setVisibility(View.VISIBLE);
                ivStudentIcon.setRotation(180);
            } else {
                tvStudentZhanKai.setText("展开");
                llStudent.setVisibility(View.GONE);
                ivStudentIcon.setRotation(360);
            }

        } else if (v.getId() == R.id.tvGo) {
            iMode.getMode(1, nickName);
        } else if (v.getId() == R.id.tvTiXing) {
            iMode.getMode(2, nickName);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showUserSage(UserSageBean.DataBean bean) {

        // With no profile, or with neither list present, the whole skills area is hidden and the
        // reminder button is shown.
        if (bean == null || (bean.getUserskill() == null && bean.getUserwant() == null)) {
            llHave.setVisibility(View.GONE);
            tvTiXing.setVisibility(View.VISIBLE);
        } else {
            // Each present list fills its own section, so both sections show when both lists are
            // present.
            if (bean.getUserwant() != null) {

                // The teaching section is hidden first; the skill block below shows it again when
                // skills are present.
                llNengJiao.setVisibility(View.GONE);
                llXinagXue.setVisibility(View.VISIBLE);
                //学习
                String want = Mutils.listToStringBy(bean.getUserwant());

                tvTeacherTag.setText(want);
                // An empty education or extra field shows placeholder text instead of a blank
                // line.
                if (bean.getEdu().equals("")) {
                    tvXueLi.setText("暂无学历");
                } else {
                    tvXueLi.setText(bean.getEdu());
                }
                if (bean.getExtra().equals("")) {
                    tvOther.setText("暂无补充说明");
                } else {
                    tvOther.setText(bean.getExtra());
                }


            }
            if (bean.getUserskill() != null) {

                llNengJiao.setVisibility(View.VISIBLE);
                // This leaves three visible states: only llXinagXue when only the want list
                // exists, only llNengJiao when only the skill list exists, and both when both
                // exist.
                llXinagXue.setVisibility(bean.getUserwant() != null ? View.VISIBLE : View.GONE);
                //能教
                String skill = Mutils.listToStringBy(bean.getUserskill());

                tvStudentTag.setText(skill);

                // Empty college and teaching values are replaced with placeholder text in the same
                // way as the fields above.
                if (bean.getCollege().equals("")) {
                    tvSchool.setText("暂无院校");
                } else {
                    tvSchool.setText(bean.getCollege());
                }

                if (bean.getTeaching().equals("")) {
                    tvLvLi.setText("在那屋教学履历");
                } else {
                    tvLvLi.setText(bean.getTeaching());
                }


            }
        }

        // A null profile stops here, after the skills area has been hidden, so every line below
        // can read from bean.
        if (bean == null) {
            return;
        }

        // For a loaded profile this overrides the reminder visibility set above: the reminder
        // shows only when the intro is empty, even when both skill lists are missing.
        if (bean != null && bean.getIntro().equals("")) {
            tvJianJie.setText("他还没有填写简介...快提醒他去填写吧");
            tvTiXing.setVisibility(View.VISIBLE);
        } else {
            tvJianJie.setText(bean.getIntro());
            tvTiXing.setVisibility(View.GONE);
        }

        // The stored name feeds every later IMode callback, so an empty nickname falls back to the
        // default name instead of reporting an empty string.
        if (bean.getNickname().equals("")) {
            nickName = "全面展演";
        } else {
            nickName = bean.getNickname();
        }


        // The artist badge is shown and loaded from the profile's icon only for artists; otherwise
        // it is hidden.
        if (bean.isIs_artist()) {
            ivQianYue.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(bean.getArtist_icon())
                    .into(ivQianYue);
        } else {
            ivQianYue.setVisibility(View.GONE);
        }

        // Role codes "0", "1" and "2" each pick a badge; any other value leaves ivState with
        // whatever image it already had.
        if (bean.getRole().equals("0")) {
            ivState.setImageResource(R.mipmap.xianren_biao_shisheng);
        } else if (bean.getRole().equals("1")) {
            ivState.setImageResource(R.mipmap.xianren_biao_laoshi);
        } else if (bean.getRole().equals("2")) {
            ivState.setImageResource(R.mipmap.xianren_biao_xuesheng);
        }

        if (bean.getMajor().equals("")) {
            tvMajor.setVisibility(View.GONE);
        } else {
            tvMajor.setVisibility(View.VISIBLE);
            tvMajor.setText(bean.getMajor());
        }
        // The title shows the raw nickname, so an empty nickname leaves it blank even though
        // callbacks report the fallback name.
        tvName.setText(bean.getNickname());
        // The default head image serves as both the placeholder and the error image, so a missing
        // or failed avatar still shows a picture, and DiskCacheStrategy.ALL caches both the source
        // and the resized image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity)
                .load(bean.getAvatar())
                .apply(options)
                .into(ivAvatar);


    }
}
