/*
 * Sends a teacher's reply status for a student application to the server and routes the outcome to
 * the attached view. The request is made only while a view is attached, uses the configured
 * endpoint with the id appended and the saved token, and a JSON reply with code 200 passes its
 * message to the view while other codes show it as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherStudentApplyResultPresenter extends BasePresenter<ResultIView> {

    /**
     * 回复申请教学计划
     */
    public void teacherStudentApplyResult(int resultid, String status) {
        if (isViewAttached()) {

            String url = UrlConfig.teacherStudentApplyResult+resultid;
            // Falls back to an empty token when none has been saved.
            String token = SpUtil .getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("status").paramValue(status)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A missing key or unparsable body throws JSONException, which
                                // only prints a stack trace, so the view gets neither result nor
                                // error.
                                if (object.getInt("code")==200)
                                {
                                    getView().showResult(object.getString("msg"));
                                }
                                else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Request failures reach showErr, separate from server replies with a
                            // non-200 code.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
