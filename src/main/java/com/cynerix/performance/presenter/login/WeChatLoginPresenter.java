/*
 * Sends WeChat profile data (nickname, avatar, sex, openid, unionid) to the WeChat login endpoint
 * and turns the reply into a WeChatLoginBean.DataBean for the attached view. The profile is sent
 * either alone or with a phone number and SMS verification key and code. Both methods post to the
 * same URL and parse replies the same way: code 200 builds the user and token and calls
 * showWeChatLogin, 205 calls goBindPhone, and any other code shows msg as a toast. No loading
 * indicator is used, since onBefore and onComplete are empty, and a transport failure only calls
 * showErr.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.bean.login.WeChatLoginBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.WeChatLoginIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginPresenter extends BasePresenter<WeChatLoginIView> {

    /**
     * Posts only the five WeChat fields, with no phone. A 205 reply calls goBindPhone;
     * loginByWeChat is the call that sends the same fields plus a phone and verification code.
     */
    public void bindPhone(String nickname, String avatar, String sex, String openId, String unionId) {
        if (isViewAttached()) {
            String loginByWeChat = UrlConfig.loginByWeChat;
            // Keys and values are listed in matching order, so openId goes out as "openid" and
            // unionId as "unionid".
            DataModel.request("com.cynerix.performance.model.base.PostModel")
                    .url(loginByWeChat)
                    .paramKey("nickname", "avatar", "sex", "openid", "unionid")
                    .paramValue(nickname, avatar, sex, openId, unionId)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject object = new JSONObject(t);
                                if (200 == object.getInt("code")) {
                                    // data and user are each read as text and parsed again, so
                                    // both may arrive either as nested objects or as JSON strings.
                                    JSONObject data = new JSONObject(object.getString("data"));
                                    JSONObject user = new JSONObject(data.getString("user"));
                                    // The seven user fields are read through JsonParseUtil in the
                                    // order the UserBean constructor takes them: phone, name,
                                    // avatar, sex, updated_at, created_at, then user_id.
                                    WeChatLoginBean.DataBean.UserBean userBean = new WeChatLoginBean.DataBean.UserBean(
                                            JsonParseUtil.getStr(user, "phone"),
                                            JsonParseUtil.getStr(user, "name"),
                                            JsonParseUtil.getStr(user, "avatar"),
                                            JsonParseUtil.getStr(user, "sex"),
                                            JsonParseUtil.getStr(user, "updated_at"),
                                            JsonParseUtil.getStr(user, "created_at"),
                                            JsonParseUtil.getInt(user, "user_id")
                                    );
                                    // Unlike the user fields, token is read with getString. A
                                    // reply without it throws, lands in the catch block and skips
                                    // showWeChatLogin.
                                    String token = data.getString("token");
                                    WeChatLoginBean.DataBean data1 = new WeChatLoginBean.DataBean(token, userBean);
                                    getView().showWeChatLogin(data1);
                                } else if (205 == object.getInt("code")) {
                                    //跳转绑定手机号界面
                                    getView().goBindPhone();
                                } else {
                                    // Codes other than 200 and 205 end here, and the server's msg
                                    // is shown.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Only the error view is shown; no loading state was started, so none
                            // needs clearing.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Uses the same endpoint as bindPhone but adds phone, verification_key and verification_code
     * to the five WeChat fields. The reply is handled identically, so a 205 here again calls
     * goBindPhone.
     */
    public void loginByWeChat(String nickname, String avatar, String sex, String openId, String unionId, String phone, String vKey, String vCode) {
        if (isViewAttached()) {
            String loginByWeChat = UrlConfig.loginByWeChat;
            // The eight keys pair by position with the eight values: phone to "phone", vKey to
            // "verification_key" and vCode to "verification_code".
            DataModel.request("com.cynerix.performance.model.base.PostModel")
                    .url(loginByWeChat)
                    .paramKey("nickname", "avatar", "sex", "openid", "unionid", "phone", "verification_key", "verification_code")
                    .paramValue(nickname, avatar, sex, openId, unionId, phone, vKey, vCode)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject object = new JSONObject(t);
                                if (200 == object.getInt("code")) {
                                    JSONObject data = new JSONObject(object.getString("data"));
                                    JSONObject user = new JSONObject(data.getString("user"));
                                    WeChatLoginBean.DataBean.UserBean userBean = new WeChatLoginBean.DataBean.UserBean(
                                            JsonParseUtil.getStr(user, "phone"),
                                            JsonParseUtil.getStr(user, "name"),
                                            JsonParseUtil.getStr(user, "avatar"),
                                            JsonParseUtil.getStr(user, "sex"),
                                            JsonParseUtil.getStr(user, "updated_at"),
                                            JsonParseUtil.getStr(user, "created_at"),
                                            JsonParseUtil.getInt(user, "user_id")
                                    );
                                    String token = data.getString("token");
                                    WeChatLoginBean.DataBean data1 = new WeChatLoginBean.DataBean(token, userBean);
                                    getView().showWeChatLogin(data1);
                                } else if (205 == object.getInt("code")) {
                                    //跳转绑定手机号界面
                                    getView().goBindPhone();
                                } else {
                                    // Any code other than 200 and 205 ends here, with the server's
                                    // msg as a toast.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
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
}
