/*
 * Posts an application with the fields to and remark, plus the saved token, through a
 * PostHeadModel request. A 200 reply passes the server's msg to showTeacherStudentApplyResult, so
 * the view shows the server's own wording. Other codes toast msg, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.TeacherStudentApplyIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherStudentApplyPresenter extends BasePresenter<TeacherStudentApplyIView> {

    public void teacherStudentApply(int to,String remark) {
        if (!isViewAttached()) {
            return;
        }
        final String url = UrlConfig.teacherStudentApply;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("to", "remark")
                .paramValue(to+"",remark)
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
                                // Both outcomes read msg: on 200 it goes to the view, otherwise to
                                // a toast. A reply without msg throws JSONException, which is only
                                // printed.
                                getView().showTeacherStudentApplyResult(jsonObject.getString("msg"));
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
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
