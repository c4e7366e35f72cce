/*
 * Posts a new display name and reports through the same UpdateAvatarIView used for avatar changes,
 * so a successful rename calls showAvatar. It runs only while a view is attached. A 200 reply
 * calls showAvatar, a 401 calls show401, and any other code toasts the server's msg.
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

public class UpdateNickNamePresenter extends BasePresenter<UpdateAvatarIView> {
    /**
     * name is sent unchanged as the only parameter, under the key "name".
     */
    public void updateNicKName(String name) {
        if (isViewAttached()) {
            String url = UrlConfig.updateNickName;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("name")
                    .paramValue(name)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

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
                                // A parse failure is only printed, and the view receives no call.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
