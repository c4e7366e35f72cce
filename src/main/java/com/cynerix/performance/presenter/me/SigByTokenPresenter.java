/*
 * Fetches a user_sig for the given user id and passes it to the view together with the caller's
 * userId and avatar. getSigByToken appends the id to UrlConfig.getSigByToken and sends a GET with
 * the stored token. Only code 200 reaches showSigByToken; other codes toast the server msg, and a
 * transport failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.SigByTokenIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取IM的sig
 */
public class SigByTokenPresenter extends BasePresenter<SigByTokenIView> {

    /**
     * 获取IM的sig
     *
     * @param userId 用户id
     * @param avatar 用户头像地址
     */
    public void getSigByToken(int userId, String avatar) {
        // Nothing is sent without an attached view.
        if (isViewAttached()) {
            String getSigByToken = UrlConfig.getSigByToken;
            // userId goes into the URL path as it is. avatar is never sent; it only reaches the
            // callback as a captured parameter.
            String url = getSigByToken + userId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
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
                        public void onSuccess(String data) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                    // userId and avatar are echoed back from the method arguments,
                                    // not from the reply. A missing user_sig throws JSONException,
                                    // and then nothing is shown.
                                    getView().showSigByToken(userId, avatar, dataJson.getString("user_sig"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is dropped; showErr takes no argument.
                            getView().showErr();
                        }
                    });
        }
    }
}
