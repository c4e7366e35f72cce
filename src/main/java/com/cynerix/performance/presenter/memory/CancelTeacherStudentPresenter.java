/*
 * Sends one authenticated request to the cancelTeacherStudent endpoint for a given id and reports
 * the outcome to the attached view. The stored token comes from the view's context. The response
 * code then picks between the view's success callback and a toast of the server's message, and a
 * transport failure goes to showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.CancelTeacherStudentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelTeacherStudentPresenter extends BasePresenter<CancelTeacherStudentIView> {

    /**
     * Does nothing when no view is attached, so no request is sent and no callback runs.
     */
    public void cancelTeacherStudent(int id) {
        if (isViewAttached()) {

            // The id is appended directly to the configured base URL, so id 42 gives that base
            // followed by "42".
            String url = UrlConfig.cancelTeacherStudent + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {


                        }

                        @Override
                        public void onSuccess(String json) {

                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code 200 counts as success; every other code, 201 included,
                                // just shows the server's msg text.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showCancelTeacherStudent();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON or lacks "code" or "msg" ends here with
                                // a stack trace, and the view gets no callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String json) {
                            // Handles transport failures; the text passed in is not read.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }

                    });

        }
    }


}
