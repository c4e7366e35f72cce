/*
 * Loads the signed-in user's profile and passes it to a UserInfoIView. getUserInfo sends the
 * stored token through DataModel, using the GetHeadModel string, and returns at once. On code 200
 * the data object is copied into a UserInfoBean.DataBean for showUserInfo. Code 401 calls show401,
 * other codes become a toast, and a failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoPresenter extends BasePresenter<UserInfoIView> {

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Skipped when no view is attached, since both the token lookup and the callbacks use
        // getView().
        if (isViewAttached()) {
            String url = UrlConfig.getUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel
                    .request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // org.json's getInt accepts a numeric string too, so "200" and 200
                                // both select this branch.
                                if (jsonObject.getInt("code") == 200) {
                                    // data is read as text and parsed again, so it must be a JSON
                                    // object. A JSON null or an array there throws, and the catch
                                    // only prints the error.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // The sixteen values go to the constructor by position, so
                                    // their order must match it. balance and is_auth are read as
                                    // ints, while is_judges and is_deposit are read as booleans,
                                    // so the types must match what the server sends.
                                    UserInfoBean.DataBean dataBean = new UserInfoBean.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            JsonParseUtil.getStr(object, "updated_at"),
                                            JsonParseUtil.getStr(object, "phone"),
                                            JsonParseUtil.getStr(object, "nickname"),
                                            JsonParseUtil.getStr(object, "avatar"),
                                            JsonParseUtil.getStr(object, "openid"),
                                            JsonParseUtil.getStr(object, "app_openid"),
                                            JsonParseUtil.getStr(object, "mini_openid"),
                                            JsonParseUtil.getInt(object, "balance"),
                                            JsonParseUtil.getStr(object, "intro"),
                                            JsonParseUtil.getStr(object, "login_at"),
                                            JsonParseUtil.getStr(object, "login_ip"),
                                            JsonParseUtil.getInt(object, "is_auth"),
                                            JsonParseUtil.getBoolean(object, "is_judges"),
                                            JsonParseUtil.getBoolean(object, "is_deposit")

                                    );
                                    getView().showUserInfo(dataBean);
                                } else if (jsonObject.getInt("code") == 401) {
                                    // 401 gets its own callback instead of a toast, which lets the
                                    // view act on a rejected token rather than just showing text.
                                    getView().show401();
                                } else {
                                    // Any other code only shows the server's msg, and the view
                                    // keeps whatever profile it already had.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code, ends here and is
                                // only printed, so the view hears nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String error) {
                            // The failure text is ignored, and the view gets only showErr.
                            getView().showErr();
                        }
                    });
        }
    }
}
