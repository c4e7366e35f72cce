/*
 * Fetches one application record by id with a GET request and shows it on the attached
 * TeacherStudentApplyDetailIView. The reply's "data" object and its nested "user" object are read
 * field by field through JsonParseUtil. The user bean is built first because the data bean's
 * constructor takes it as an argument. A 200 code ends in showTeacherStudentApplyDetail, other
 * codes toast the server's msg, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.TeacherStudentApplyDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.TeacherStudentApplyDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherStudentApplyDetailPresenter extends BasePresenter<TeacherStudentApplyDetailIView> {

    public void getTeacherStudentApplyDetail(int id) {
        if (!isViewAttached()) {
            return;
        }
        // The id is appended right after the base URL with no separator added here. For example,
        // id 42 gives UrlConfig.getTeacherStudentApplyDetail followed directly by "42".
        final String url = UrlConfig.getTeacherStudentApplyDetail + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // getString throws JSONException when "data" is absent, and the
                                // nested object is re-parsed from its text. Either failure lands
                                // in the catch below, so the view is not updated at all.
                                JSONObject jsonDataBean = new JSONObject(jsonObject.getString("data"));

                                // The "user" object is required in the same way: without it the
                                // whole detail is dropped rather than shown with an empty user.
                                JSONObject jsonUserBean = new JSONObject(jsonDataBean.getString("user"));
                                // is_judges is read through getBoolean while balance and is_auth
                                // are read as ints. These getters must stay in line with the
                                // UserBean constructor's parameter types and order.
                                TeacherStudentApplyDetailBean.DataBean.UserBean userBean = new TeacherStudentApplyDetailBean.DataBean.UserBean(
                                        JsonParseUtil.getInt(jsonUserBean, "id"),
                                        JsonParseUtil.getStr(jsonUserBean, "created_at"),
                                        JsonParseUtil.getStr(jsonUserBean, "updated_at"),
                                        JsonParseUtil.getStr(jsonUserBean, "phone"),
                                        JsonParseUtil.getStr(jsonUserBean, "nickname"),
                                        JsonParseUtil.getStr(jsonUserBean, "avatar"),
                                        JsonParseUtil.getStr(jsonUserBean, "openid"),
                                        JsonParseUtil.getStr(jsonUserBean, "app_openid"),
                                        JsonParseUtil.getStr(jsonUserBean, "mini_openid"),
                                        JsonParseUtil.getInt(jsonUserBean, "balance"),
                                        JsonParseUtil.getStr(jsonUserBean, "intro"),
                                        JsonParseUtil.getStr(jsonUserBean, "login_at"),
                                        JsonParseUtil.getStr(jsonUserBean, "login_ip"),
                                        JsonParseUtil.getInt(jsonUserBean, "is_auth"),
                                        JsonParseUtil.getBoolean(jsonUserBean, "is_judges")
                                );
                                // Arguments are positional and must follow the DataBean
                                // constructor: id, created_at, updated_at, user_id, the user bean,
                                // from_user_id, status, remark, mark.
                                TeacherStudentApplyDetailBean.DataBean dataBean = new TeacherStudentApplyDetailBean.DataBean(
                                        JsonParseUtil.getInt(jsonDataBean, "id"),
                                        JsonParseUtil.getStr(jsonDataBean, "created_at"),
                                        JsonParseUtil.getStr(jsonDataBean, "updated_at"),
                                        JsonParseUtil.getInt(jsonDataBean, "user_id"),
                                        userBean,
                                        JsonParseUtil.getInt(jsonDataBean, "from_user_id"),
                                        JsonParseUtil.getInt(jsonDataBean, "status"),
                                        JsonParseUtil.getStr(jsonDataBean, "remark"),
                                        JsonParseUtil.getStr(jsonDataBean, "mark")
                                );
                                getView().showTeacherStudentApplyDetail(dataBean);
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed here, so unlike onFailure no error is
                            // shown on the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
