/*
 * Sends an enrollment form to the server, either creating a new enrollment for an activity or
 * editing an existing one. submit posts the fields together with active_id to submitEnrollInfo.
 * submitEdit posts the same fields without active_id to editMegagameInfo followed by the student
 * id. Both send the stored token and show loading around the request. On code 200 they report back
 * to the EnrollInfoIView, and on other codes they toast the server's msg, except 401.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.EnrollInfoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitEnrollInfoPresenter extends BasePresenter<EnrollInfoIView> {

    /**
     * activeId is already a String, while major and group are ints that string concatenation turns
     * into decimal text below.
     */
    public void submit(String activeId, int major, int group, String members, String proof, String teacher,
                       String teacherPhone, String service, String teamName, String extraForms, String realname,
                       String id_card, String sex, String birth, String local, String nation,
                       String photo, String phone, String address, String front, String back) {
        if (isViewAttached()) {
            // New enrollments always go to this one fixed URL; the activity is named only by the
            // active_id parameter.
            String url = UrlConfig.submitEnrollInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("active_id", "major","group", "group_members", "extra_proofs","teacher",
                            "teacher_phone","service_name","team_name", "extra_forms","realname", "id_card",
                            "sex", "birth", "local", "nation", "photo", "phone", "address", "id_card_front", "id_card_back")
                    .paramValue(""+activeId, ""+major, ""+group, members, proof, teacher, teacherPhone,
                            service, teamName, extraForms, realname, id_card, sex, birth, local, nation,
                            photo, phone, address, front, back)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    // On success, data holds an int, which is passed to
                                    // showAddResult.
                                    getView().showAddResult(json.getInt("data"));
                                } else if (json.getInt("code") == 401) {
                                    getView().showLoading();
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }

    /**
     * The record to change is chosen by studentId appended to editMegagameInfo, so no active_id is
     * sent.
     */
    public void submitEdit(int studentId, int major, int group, String members, String proof, String teacher,
                           String teacherPhone, String service, String teamName, String extraForms, String realname,
                           String id_card, String sex, String birth, String local, String nation,
                           String photo, String phone, String address, String front, String back) {
        if (isViewAttached()) {
            String url = UrlConfig.editMegagameInfo + studentId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("major", "group", "group_members", "extra_proofs","teacher",
                            "teacher_phone","service_name","team_name", "extra_forms", "realname", "id_card",
                            "sex", "birth", "local", "nation", "photo", "phone", "address", "id_card_front",
                            "id_card_back")
                    .paramValue(""+major, ""+group, members, proof, teacher, teacherPhone,
                            service, teamName, extraForms, realname, id_card, sex, birth, local, nation,
                            photo, phone, address, front, back)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    // showEditResult takes nothing from the response body; only
                                    // the code is checked.
                                    getView().showEditResult();
                                } else if (json.getInt("code") == 401) {
                                    getView().showLoading();
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Only showErr is called on failure; hiding the loading indicator is
                            // left to onComplete.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }

}
