/*
 * Fetches the status and refuse_reason of four roles (player, teacher, expert and site) plus an
 * is_auth flag, and delivers them to the view as one InstitutionRolesBean.DataBean. Each role is
 * parsed from its own nested object into a bean. The four beans are built first and then wrapped
 * together with is_auth. Code 200 leads to showInstitutionRoles, other codes toast msg, transport
 * failures call showErr, and no loading state is shown.
 */
package com.cynerix.performance.presenter.attestation;

import com.cynerix.performance.bean.me.InstitutionRolesBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.attestation.InstitutionRolesIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InstitutionRolesPresenter extends BasePresenter<InstitutionRolesIView> {
    public void getInstitutionRoles() {
        // Returns without a request when no view is attached, because the token lookup needs the
        // view's context.
        if (isViewAttached()) {
            String getInstitutionRoles = UrlConfig.getInstitutionRoles;

            SpUtil spUtil = SpUtil.getInstance(getView().getContext());
            String token = spUtil.getString("token", "");

            // The model is named by a class-name string, so the compiler does not check it if that
            // class is moved or renamed.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getInstitutionRoles)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        // Left empty together with onComplete, so this request shows no loading
                        // indicator.
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                // A body that is not valid JSON, or has no integer code, throws a
                                // JSONException that is caught below.
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 200) {
                                    // data is read back as text and parsed again; the four role
                                    // objects are then read from it.
                                    JSONObject dataObj = new JSONObject(jsonObject.getString("data"));

                                    // Each of the four role keys must be present and hold an
                                    // object. One missing key throws a JSONException, so a partial
                                    // response produces no view update at all.
                                    JSONObject playerObj = new JSONObject(dataObj.getString("player"));
                                    InstitutionRolesBean.DataBean.PlayerBean playerBean = new InstitutionRolesBean.DataBean.PlayerBean(JsonParseUtil.getInt(playerObj, "status"), JsonParseUtil.getStr(playerObj, "refuse_reason"));

                                    JSONObject teacherObj = new JSONObject(dataObj.getString("teacher"));
                                    InstitutionRolesBean.DataBean.TeacherBean teacherBean = new InstitutionRolesBean.DataBean.TeacherBean(JsonParseUtil.getInt(teacherObj, "status"), JsonParseUtil.getStr(teacherObj, "refuse_reason"));

                                    JSONObject expertObj = new JSONObject(dataObj.getString("expert"));
                                    InstitutionRolesBean.DataBean.ExpertBean expertBean = new InstitutionRolesBean.DataBean.ExpertBean(JsonParseUtil.getInt(expertObj, "status"), JsonParseUtil.getStr(expertObj, "refuse_reason"));

                                    JSONObject siteObj = new JSONObject(dataObj.getString("site"));
                                    InstitutionRolesBean.DataBean.SiteBean siteBean = new InstitutionRolesBean.DataBean.SiteBean(JsonParseUtil.getInt(siteObj, "status"), JsonParseUtil.getStr(siteObj, "refuse_reason"));

                                    // The four role beans must exist before this line because the
                                    // DataBean constructor takes them as arguments, following the
                                    // is_auth boolean.
                                    InstitutionRolesBean.DataBean dataBean = new InstitutionRolesBean.DataBean(JsonParseUtil.getBoolean(dataObj, "is_auth"), playerBean, teacherBean, expertBean, siteBean);
                                    getView().showInstitutionRoles(dataBean);
                                } else {
                                    // Codes other than 200 only show the server's msg; the view's
                                    // callbacks are not called.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the view receives neither data
                                // nor an error callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // Only transport failures reach showErr.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
