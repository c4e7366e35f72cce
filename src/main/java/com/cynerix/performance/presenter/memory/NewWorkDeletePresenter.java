/*
 * Deletes one item by id through the request model and reports the outcome. On code 200 the
 * server's msg goes to the view, on any other code that msg is shown as a toast, and a transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewWorkDeleteIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWorkDeletePresenter extends BasePresenter<NewWorkDeleteIView> {

    public void deleteMyWork(int id) {
        if (isViewAttached()) {
            // The id is appended directly to the endpoint path. Nothing is sent when no view is
            // attached.
            String url = UrlConfig.newWorkDelete + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    String msg = jsonObject.getString("msg");
                                    // The view receives the server's text rather than a flag, so
                                    // any call of showNewWorkDeleteResult means the server
                                    // answered with code 200.
                                    getView().showNewWorkDeleteResult(msg);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // If the response lacks code or msg, the exception is only logged
                                // and the view is told nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
