/*
 * Collects a person's identity details for the role passed in the intent and hands them to the
 * next certification step. When the incoming flag is "2", it creates a presenter that fetches the
 * saved attestation and prefills every field through showAttestation; otherwise the form starts
 * blank. The Next button checks the network and each required field, then forwards all values plus
 * role and flag to UserAttestationTwoActivity with request code 222. A 222/222 result is passed
 * upward with setResult(222) before this screen closes, so the chain unwinds back to the
 * role-selection screen.
 */
package com.cynerix.performance.view.activity.attestation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.AttestationBean;
import com.cynerix.performance.iView.home.ShowAttestationIView;
import com.cynerix.performance.presenter.me.ShowAttestationPresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.dialog.AddressDialog;
import com.cynerix.performance.view.widget.dialog.MingZuDialog;

import java.util.List;

/*
 * 个人用户身份认证一
 * */
public class UserAttestationOneActivity extends BaseActivity implements ShowAttestationIView {

    //返回布局
    private View viewBack;
    //身份布局
    private TextView tvShenFen;
    //姓名输入框
    private EditText etName;
    //radiogroup
    private RadioGroup radioGroup;
    //男布局
    private RadioButton rbMan;
    //女布局
    private RadioButton rbWoman;
    //出生日期布局
    private LinearLayout llBirthday;
    //出生日期
    private TextView tvBirthday;
    //民族布局
    private LinearLayout llMinZu;
    //民族
    private TextView tvMinZu;
    //所在地区布局
    private LinearLayout llLocation;
    //所在地区
    private TextView tvLocation;
    //详细地址
    private EditText etAddress;
    //身份证号输入框
    private EditText etCardNumber;
    //下一步布局
    private TextView tvNext;
    //返回
    private TextView tvBack;
    //性别，默认为男
    private int sex = 1;
    //回显标识
    private String flag;

    /**
     * Only created when flag is "2"; in the blank-form mode it stays null and no fetch happens.
     */
    private ShowAttestationPresenter showAttestationPresenter;

    /**
     * Role key such as "player" or "teacher", not used here except to be forwarded unchanged to
     * the next step.
     */
    private String role;

    /**
     * Display label for the role, shown in tvShenFen.
     */
    private String shenfen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attestation_one);
        role = getIntent().getStringExtra("role");
        shenfen = getIntent().getStringExtra("shenfen");
        // Only the exact string "2" enables prefill; SelectStatusActivity passes either "1" or
        // "2".
        flag = getIntent().getStringExtra("flag");
        // The extras are read before initViews because initViews writes shenfen into tvShenFen.
        initViews();
        initListeners();
        if (flag.equals("2")) {
            showAttestationPresenter = new ShowAttestationPresenter();
            showAttestationPresenter.attachView(this);
            showAttestationPresenter.getAttestation();
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvShenFen = findViewById(R.id.tvShenFen);
        etName = findViewById(R.id.etName);
        radioGroup = findViewById(R.id.radioGroup);
        rbMan = findViewById(R.id.rbMan);
        rbWoman = findViewById(R.id.rbWoman);
        llBirthday = findViewById(R.id.llBirthday);
        tvBirthday = findViewById(R.id.tvBirthday);
        llMinZu = findViewById(R.id.llMinZu);
        tvMinZu = findViewById(R.id.tvMinZu);
        llLocation = findViewById(R.id.llLocation);
        tvLocation = findViewById(R.id.tvLocation);
        etAddress = findViewById(R.id.etAddress);
        etCardNumber = findViewById(R.id.etCardNumber);
        tvNext = findViewById(R.id.tvNext);
        tvBack = findViewById(R.id.tvBack);
        tvShenFen.setText(shenfen);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sex is stored as 1 for male and 2 for female, the same coding that
                // showAttestation reads back.
                switch (checkedId) {
                    case R.id.rbMan:
                        sex = 1;
                        rbMan.setChecked(true);
                        rbWoman.setChecked(false);
                        break;
                    case R.id.rbWoman:
                        sex = 2;
                        rbMan.setChecked(false);
                        rbWoman.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });

        llBirthday.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTime();
            }
        });
        llMinZu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showMinZu();
            }
        });

        llLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the province from the picker is written into tvLocation, and that text is
                // later sent as "local"; city, county and town are discarded.
                final AddressDialog dialog = new AddressDialog(UserAttestationOneActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setOnAddressPickerSure(new AddressDialog.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String province, String city, String county, String town) {
                        dialog.dismiss();
                        tvLocation.setText(province);
                    }
                });
            }
        });
        tvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Checks stop at the first failure with a toast. Birthday, ethnicity and
                    // region count as unset while their text still equals the placeholder, so each
                    // check depends on the placeholder text matching exactly. The detailed address
                    // is never required.
                    if (etName.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入姓名");
                    } else if (tvBirthday.getText().toString().trim().equals("请选择出生日期")) {
                        ToastUtils.show("请选择出生日期");
                    } else if (tvMinZu.getText().toString().trim().equals("请选择民族")) {
                        ToastUtils.show("请选择民族");
                    } else if (tvLocation.getText().toString().trim().equals("请选择所在地区")) {
                        ToastUtils.show("请选择所在地区");
                    } else if (etCardNumber.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入身份证号");
                    } else {
                        Intent intent = new Intent(UserAttestationOneActivity.this, UserAttestationTwoActivity.class);
                        intent.putExtra("role", role);
                        intent.putExtra("realname", etName.getText().toString().trim());
                        intent.putExtra("sex", sex);
                        intent.putExtra("birth", tvBirthday.getText().toString().trim());
                        // Uses the nation field rather than reading tvMinZu, so it carries
                        // whatever the picker or the prefill last stored.
                        intent.putExtra("nation", nation);
                        intent.putExtra("local", tvLocation.getText().toString().trim());
                        intent.putExtra("address", etAddress.getText().toString().trim());
                        intent.putExtra("id_card", etCardNumber.getText().toString().trim());
                        // The flag is forwarded so the next step knows whether this is a
                        // resubmission of saved details.
                        intent.putExtra("flag", flag);
                        // A 222 result from the next step is handled in onActivityResult, which
                        // relays it to SelectStatusActivity.
                        startActivityForResult(intent, 222);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 展示时间选择器
     */
    private void showTime() {
        // The selectable range runs from 1940-1-1 up to the current moment, and the wheel starts
        // at today. The chosen date replaces the placeholder, which lets the birthday check pass.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)//显示类型
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked millisecond timestamp is turned into the text shown and later
                        // submitted as "birth".
                        String date = Mutils.getDate(millseconds);
                        tvBirthday.setText(date);
                    }
                })//设置回调
                .setThemeColor(getResources().getColor(R.color.color_6d))//设置按钮颜色
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_6d))//像字体没选中的颜色
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))//像字体被选中的颜色
                .setWheelItemTextSize(13)//滚轮字体大小
                .setTitleStringId("出生日期")//标题
                .setCyclic(false)//是否可以滑动循环
                .setMinMillseconds(DateUtils.convertDateToLong("1940-1-1"))//可以选择的最小时间
                .setCurrentMillseconds(System.currentTimeMillis())//当前时间
                .setMaxMillseconds(System.currentTimeMillis())//可以选择的最大时间
                .build();

        // The dialog is shown as a fragment under the tag "hours_mins".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "hours_mins");
    }

    /**
     * Empty until the ethnicity picker or showAttestation sets it. The Next check looks only at
     * tvMinZu's text, so this value is in step only when both are set together.
     */
    String nation="";
    /**
     * 展示民族选择器
     */
    private void showMinZu() {
        // The choice list comes from MingZuDialog.initData. The callback updates the visible label
        // and nation together so the validation and the submitted value stay consistent.
        List<String> list = MingZuDialog.initData(this);
        final MingZuDialog dialog = new MingZuDialog(this, R.style.Dialog_NoTitle, list, "民族");
        dialog.initView(list, new MingZuDialog.IModeSelection() {
            @Override
            public void getMode(String choice) {
                tvMinZu.setText(choice);
                nation=choice;
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the next step finishes with 222, the same code is reported upward and this form
        // closes, so SelectStatusActivity sees 222/222 and reloads the role statuses.
        if (requestCode == 222 && resultCode == 222) {
            setResult(222);
            finish();
        }
    }

    @Override
    public void showAttestation(AttestationBean.DataBean dataBean) {
        // Called only in flag "2" mode with the saved details. A sex value other than 1 or 2
        // leaves the default of 1 and the radio buttons unchanged.
        etName.setText(dataBean.getRealname());
        if (dataBean.getSex() == 1) {
            sex = 1;
            rbMan.setChecked(true);
            rbWoman.setChecked(false);
        } else if (dataBean.getSex() == 2) {
            sex = 2;
            rbMan.setChecked(false);
            rbWoman.setChecked(true);
        }
        // Setting these texts replaces the placeholders, so prefilled forms pass the placeholder
        // checks in the Next handler without any picker being opened.
        tvBirthday.setText(dataBean.getBirth());
        tvMinZu.setText(dataBean.getNation());
        tvLocation.setText(dataBean.getLocal());
        etAddress.setText(dataBean.getAddress());
        etCardNumber.setText(dataBean.getId_card());
        // The nation field is set as well as the label so that Next forwards the saved ethnicity
        // even if the picker is never reopened.
        nation=dataBean.getNation();
    }

    @Override
    public void goLogin() {

    }



}
