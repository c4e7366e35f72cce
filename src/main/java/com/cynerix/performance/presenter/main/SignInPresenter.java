/*
 * Sends a sign-in request for the logged-in user and passes the count the server returns to a
 * SignInIView. A 200 response yields a SignInBean.DataBean built from the num field, and any other
 * code shows the server's msg as a toast. Loading is shown in onBefore and hidden in onComplete.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.SignInBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.SignInIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInPresenter extends BasePresenter<SignInIView> {


    /**
     * Does nothing unless a view is attached. The token stored in SpUtil is sent with the request.
     */
    public void signIn() {
        if (isViewAttached()) {
            String url = UrlConfig.signIn;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    // data is read as a string and parsed again as an object. A
                                    // missing data or msg key throws JSONException, which is
                                    // logged, and the view then gets no result.
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    SignInBean.DataBean dataBean = new SignInBean.DataBean(JsonParseUtil.getInt(jsonObject2, "num"));

                                    getView().showSignIn(dataBean);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failure only shows the error; hiding the loading indicator is left
                            // to onComplete.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });

        }
    }
}
