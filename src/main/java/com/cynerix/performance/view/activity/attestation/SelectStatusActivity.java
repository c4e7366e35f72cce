/*
 * Lists the four certification roles and routes a tap on any of them to the next screen for that
 * role's certification state. Each time the screen resumes, the presenter fetches the role
 * statuses and hands them back through showInstitutionRoles, which stores them in bean. Every
 * row's click handler runs the same checks in order: network, then stored login token, then
 * whether bean has arrived. Only then does it branch on the role's status code. Screens that can
 * finish a certification are opened with request code 222, and a matching result code 222 triggers
 * a fresh status fetch.
 */
package com.cynerix.performance.view.activity.attestation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.InstitutionRolesBean;
import com.cynerix.performance.iView.attestation.InstitutionRolesIView;
import com.cynerix.performance.presenter.attestation.InstitutionRolesPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/*
 * 选择身份认证页面
 * */
public class SelectStatusActivity extends BaseActivity implements InstitutionRolesIView {

    //返回布局
    private View viewBack;
    //展演会员布局
    private LinearLayout llMember;
    //教师布局
    private LinearLayout llTeacher;
    //行业专家布局
    private LinearLayout llExpert;
    //文化机构布局
    private LinearLayout llMechanism;
    /**
     * Created and attached in onCreate. Each getInstitutionRoles call it makes delivers its answer
     * asynchronously through showInstitutionRoles.
     */
    private InstitutionRolesPresenter institutionRolesPresenter;
    /**
     * Latest role statuses from the server; stays null until the first response, so taps made
     * before then do nothing.
     */
    private InstitutionRolesBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_status);
        initViews();
        initListeners();
        // Must be set up here because onResume, which always runs after onCreate, calls
        // getInstitutionRoles on it straight away.
        institutionRolesPresenter = new InstitutionRolesPresenter();
        institutionRolesPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the statuses current after returning from any screen
        // opened here, including those started without a result.
        institutionRolesPresenter.getInstitutionRoles();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        llMember = findViewById(R.id.llMember);
        llTeacher = findViewById(R.id.llTeacher);
        llExpert = findViewById(R.id.llExpert);
        llMechanism = findViewById(R.id.llMechanism);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Result code 100 goes back to whichever screen started this one for a result;
                // what it means is up to that caller.
                setResult(100);
                finish();
            }
        });
        //展演会员身份认证
        llMember.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no network the only effect is the toast in the else branch; nothing is
                // opened.
                if (Mutils.isNetworkAvailable()) {
                    // The token defaults to an empty string when none is stored, so an absent or
                    // empty token counts as logged out and opens the login screen instead.
                    if (SpUtil.getInstance(SelectStatusActivity.this).getString("token", "").equals("")) {
                        Intent intent1 = new Intent(SelectStatusActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        // Guards the window before the first showInstitutionRoles call; the tap is
                        // dropped silently rather than queued.
                        if (bean == null) {
                            return;
                        }
                        // Status codes as handled here: -1 not yet applied, 0 under review, 1
                        // approved, 2 rejected. Any other value matches no branch, and the tap
                        // does nothing.
                        if (bean.getPlayer().getStatus() == -1) {
                            //是否通过个人认证
                            if (bean.isIs_auth()) {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "2");
                                intent.putExtra("role", "player");
                                intent.putExtra("shenfen", "展演会员");
                                // Request code 222 pairs with onActivityResult below; the form
                                // chain reports result 222 when it completes, which causes a
                                // reload.
                                startActivityForResult(intent, 222);
                            } else {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "1");
                                intent.putExtra("role", "player");
                                intent.putExtra("shenfen", "展演会员");
                                startActivityForResult(intent, 222);
                            }
                        } else if (bean.getPlayer().getStatus() == 0) {
                            //审核中
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            // The review-pending screen gets only the status, with no role or
                            // label, and is not started for a result.
                            intent.putExtra("status", 0);
                            startActivity(intent);

                        } else if (bean.getPlayer().getStatus() == 1) {
                            //审核成功
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 1);
                            intent.putExtra("role","player");
                            intent.putExtra("shenfen","展演会员");
                            // Unlike the pending and rejected branches, the approved screen is
                            // opened for a result, so it can trigger a reload by returning 222.
                            startActivityForResult(intent,222);

                        } else if (bean.getPlayer().getStatus() == 2) {
                            //审核失败
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 2);
                            // The server's rejection reason travels under the key "what" for the
                            // rejected screen to display.
                            intent.putExtra("what", bean.getPlayer().getRefuse_reason());
                            intent.putExtra("role", "player");
                            intent.putExtra("shenfen", "展演会员");
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // 老师身份认证
        llTeacher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SelectStatusActivity.this).getString("token", "").equals("")) {
                        Intent intent1 = new Intent(SelectStatusActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        if (bean == null) {
                            return;
                        }
                        // Same decision tree as the member row, with the role key "teacher" and
                        // the label 教师.
                        if (bean.getTeacher().getStatus() == -1) {
                            //是否通过个人认证
                            if (bean.isIs_auth()) {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "2");
                                intent.putExtra("role", "teacher");
                                intent.putExtra("shenfen", "教师");
                                startActivityForResult(intent,222);
                            } else {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "1");
                                intent.putExtra("role", "teacher");
                                intent.putExtra("shenfen", "教师");
                                startActivityForResult(intent,222);
                            }
                        } else if (bean.getTeacher().getStatus() == 0) {
                            //审核中
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 0);
                            startActivity(intent);

                        } else if (bean.getTeacher().getStatus() == 1) {
                            //审核成功
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 1);
                            intent.putExtra("role","teacher");
                            intent.putExtra("shenfen","教师");
                            startActivityForResult(intent,222);

                        } else if (bean.getTeacher().getStatus() == 2) {
                            //审核失败
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 2);
                            intent.putExtra("what", bean.getTeacher().getRefuse_reason());
                            intent.putExtra("role", "teacher");
                            intent.putExtra("shenfen", "教师");
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //行业专家身份认证
        llExpert.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SelectStatusActivity.this).getString("token", "").equals("")) {
                        Intent intent1 = new Intent(SelectStatusActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        if (bean == null) {
                            return;
                        }
                        // Same decision tree again, with the role key "expert" and the label 行业专家.
                        if (bean.getExpert().getStatus() == -1) {
                            //是否通过个人认证
                            if (bean.isIs_auth()) {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "2");
                                intent.putExtra("role", "expert");
                                intent.putExtra("shenfen", "行业专家");
                                startActivityForResult(intent,222);
                            } else {
                                Intent intent = new Intent(SelectStatusActivity.this, UserAttestationOneActivity.class);
                                intent.putExtra("flag", "1");
                                intent.putExtra("role", "expert");
                                intent.putExtra("shenfen", "行业专家");
                                startActivityForResult(intent,222);
                            }
                        } else if (bean.getExpert().getStatus() == 0) {
                            //审核中
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 0);
                            startActivity(intent);

                        } else if (bean.getExpert().getStatus() == 1) {
                            //审核成功
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 1);
                            intent.putExtra("role","expert");
                            intent.putExtra("shenfen","行业专家");
                            startActivityForResult(intent,222);

                        } else if (bean.getExpert().getStatus() == 2) {
                            //审核失败
                            Intent intent = new Intent(SelectStatusActivity.this, UserAttestationThreeActivity.class);
                            intent.putExtra("status", 2);
                            intent.putExtra("what", bean.getExpert().getRefuse_reason());
                            intent.putExtra("role", "expert");
                            intent.putExtra("shenfen", "行业专家");
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //文化机构身份认证
        llMechanism.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SelectStatusActivity.this).getString("token", "").equals("")) {
                        Intent intent1 = new Intent(SelectStatusActivity.this, LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        if (bean == null) {
                            return;
                        }
                        // The institution row reads the site status and uses the institution
                        // screens. It has no is_auth branch: an unapplied site always starts with
                        // flag "1" and gets no role extras.
                        if (bean.getSite().getStatus() == -1) {
                            //未认证

                            Intent intent = new Intent(SelectStatusActivity.this, InstitutionAttestationOneActivity.class);
                            intent.putExtra("flag", "1");
                            startActivity(intent);

                        } else if (bean.getSite().getStatus() == 0) {
                            //审核中
                            Intent intent = new Intent(SelectStatusActivity.this, InstitutionAttestationThreeActivity.class);
                            intent.putExtra("status", 0);
                            startActivity(intent);

                        } else if (bean.getSite().getStatus() == 1) {
                            //审核成功
                            Intent intent = new Intent(SelectStatusActivity.this, InstitutionAttestationThreeActivity.class);
                            intent.putExtra("status", 1);
                            // As with the personal roles, only the approved state is opened for a
                            // result.
                            startActivityForResult(intent,222);

                        } else if (bean.getSite().getStatus() == 2) {
                            //审核失败
                            Intent intent = new Intent(SelectStatusActivity.this, InstitutionAttestationThreeActivity.class);
                            intent.putExtra("status", 2);
                            intent.putExtra("what", bean.getSite().getRefuse_reason());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    //页面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Both codes must be 222, so results from the back button (100) or from any other request
       // are ignored. Android runs onResume after this on return, and onResume also fetches.
       if(resultCode==222&&requestCode==222){
           institutionRolesPresenter.getInstitutionRoles();
       }
    }

    @Override
    public void showInstitutionRoles(InstitutionRolesBean.DataBean baseBean) {
        // Only stores the data, with no view changes; the click handlers read it when a row is
        // tapped.
        bean = baseBean;
    }

}
