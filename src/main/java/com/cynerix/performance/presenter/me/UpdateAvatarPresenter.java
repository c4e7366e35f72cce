/*
 * Posts a new avatar value for the signed-in user and reports the outcome to an UpdateAvatarIView.
 * A 200 reply calls showAvatar, a 401 calls show401, and any other code shows the server's
 * message. A loading indicator is shown in onBefore and hidden in onComplete.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UpdateAvatarIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAvatarPresenter extends BasePresenter<UpdateAvatarIView> {
    /**
     * Needs an attached view, since getView() is called at once; avatar is sent unchanged as the
     * only form field.
     */
    public void updateAvatar(String avatar) {
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        String url = UrlConfig.updateAvatar;
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .token(token)
                .url(url)
                .paramKey("avatar")
                .paramValue(avatar)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                getView().showAvatar();
                            } else if (object.getInt("code") == 401) {
                                getView().show401();
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A parse failure is only printed, so the view gets no outcome.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String e) {
                        // Loading is not hidden here; that happens only in onComplete.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
