/*
 * Fetches the signed-in user's real-name verification record and hands it to a UserAuthInfoIView.
 * getUserAuthInfo sends only the URL and the stored token through DataModel, using the model named
 * by the GetHeadModel string, and returns before the reply. A reply with code 200 is parsed into a
 * UserAuthInfoBean.DataBean for showUserAuthInfo. Code 203 calls showNoAuth, other codes become a
 * toast, and a failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.UserAuthInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UserAuthInfoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证数据
 */
public class UserAuthInfoPresenter extends BasePresenter<UserAuthInfoIView> {

    public void getUserAuthInfo() {
        // Nothing is sent when no view is attached, since the token is read through the view's
        // context.
        if (isViewAttached()) {
            String url = UrlConfig.getUserAuthInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request model is named by a string, and the compiler does not check that string
            // against the class.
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
                                // The local variable is named JSONObject like its type. Java
                                // resolves JSONObject.getInt to the variable and new JSONObject to
                                // the class, so the two uses look alike but refer to different
                                // things.
                                JSONObject JSONObject = new JSONObject(response);
                                if (JSONObject.getInt("code") == 200) {
                                    // data is read as a string and parsed again, so it must hold a
                                    // JSON object. An array, or a JSON null, there throws
                                    // JSONException.
                                    JSONObject object = new JSONObject(JSONObject.getString("data"));
                                    // The eleven values are passed by position, so their order
                                    // must match the DataBean constructor. Each value is read
                                    // through JsonParseUtil rather than the object's own getters.
                                    UserAuthInfoBean.DataBean dataBean = new UserAuthInfoBean.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            JsonParseUtil.getStr(object, "updated_at"),
                                            JsonParseUtil.getStr(object, "name"),
                                            JsonParseUtil.getStr(object, "id_card"),
                                            JsonParseUtil.getInt(object, "user_id"),
                                            JsonParseUtil.getInt(object, "gender"),
                                            JsonParseUtil.getStr(object, "card_front"),
                                            JsonParseUtil.getStr(object, "card_back"),
                                            JsonParseUtil.getInt(object, "status"),
                                            JsonParseUtil.getStr(object, "refuse")
                                    );
                                    getView().showUserAuthInfo(dataBean);
                                } else if (JSONObject.getInt("code") == 203) {
                                    // Code 203 is handled apart from other errors: the view is
                                    // told that no verification exists instead of getting a toast.
                                    getView().showNoAuth();
                                } else {
                                    ToastUtils.show(JSONObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is not used, so every failure reaches the view as the
                            // same showErr call.
                            getView().showErr();
                        }
                    });
        }
    }
}
