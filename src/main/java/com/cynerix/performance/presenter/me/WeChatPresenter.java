/*
 * Binds or unbinds a WeChat account for the signed-in user and reports to a BindWeChatIView. Both
 * methods read the stored token from the view's Context and send a request through DataModel. On a
 * 200 code they pass the server's msg to the view; other codes show msg as a toast and transport
 * failures call showErr. Binding posts the two ids, while unbinding uses the GetHeadModel class
 * name and sends no parameters. Neither shows a loading state, since onBefore and onComplete are
 * empty.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.BindWeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPresenter extends BasePresenter<BindWeChatIView> {
    public void bindWeChat(String openId, String unionId) {

        // Skips the request entirely when no view is attached, because the token lookup needs the
        // view's Context.
        if (isViewAttached()) {
            String BindWeChat = UrlConfig.BindWeChat;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .token(token)
                    .url(BindWeChat)
                    .paramKey("openid", "unionid")
                    .paramValue(openId, unionId)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String message) {
                            getView().showErr();

                        }

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A body without an int code or a msg string throws JSONException,
                                // which is only printed and leaves the view without a result.
                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    getView().showWeChat(jsonObject.getString("msg"));

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void unBindWeChat() {

        if (isViewAttached()) {
            String unBindWeChat = UrlConfig.unBindWeChat;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is picked by its class name string; the same token is attached, but no
            // paramKey or paramValue call is made.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .token(token)
                    .url(unBindWeChat)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String message) {
                            getView().showErr();

                        }

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // Success and failure text both come from the msg field; only
                                    // where it is shown differs.
                                    getView().showUnWeChat(jsonObject.getString("msg"));

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
