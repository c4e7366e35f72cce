/*
 * Fetches a user profile for an open id and access token with a GET through DataModel, maps the
 * JSON reply into a WeChatUserInfoBean and hands it to the attached UserInfoWeChatIView. No
 * request is made while no view is attached. Only a successful, parseable reply reaches the view.
 * A network failure or a body that is not a JSON object ends without any view call.
 */
package com.cynerix.performance.presenter.weChat;

import com.cynerix.performance.bean.me.WeChatUserInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.weChat.UserInfoWeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoWeChatPresenter extends BasePresenter<UserInfoWeChatIView> {

    public void getUserInfo(String openId, String access_token) {
        if (isViewAttached()) {
            // The token follows the configured prefix directly and the open id is added as an
            // "openId" query parameter, neither of them URL-encoded.
            String url = UrlConfig.geWeChatUserInfo + access_token + "&openId=" + openId;

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                // Fields are read through JsonParseUtil rather than getString.
                                // "sex" goes through getInt and the rest are read as strings. The
                                // values are passed in the constructor's positional order, so
                                // swapping two string arguments would silently move values between
                                // bean fields.
                                WeChatUserInfoBean weChatUserInfoBean = new WeChatUserInfoBean(JsonParseUtil.getStr(obj, "openid"),
                                        JsonParseUtil.getStr(obj, "nickname"),
                                        JsonParseUtil.getInt(obj, "sex"),
                                        JsonParseUtil.getStr(obj, "language"),
                                        JsonParseUtil.getStr(obj, "city"),
                                        JsonParseUtil.getStr(obj, "province"),
                                        JsonParseUtil.getStr(obj, "country"),
                                        JsonParseUtil.getStr(obj, "headimgurl"),
                                        JsonParseUtil.getStr(obj, "unionid"));

                                getView().showUserInfo(weChatUserInfoBean);

                            } catch (JSONException e) {
                                // A body that cannot be parsed is only logged, and the view is
                                // never told.
                                e.printStackTrace();

                            }

                        }

                        @Override
                        public void onFailure(String error) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
