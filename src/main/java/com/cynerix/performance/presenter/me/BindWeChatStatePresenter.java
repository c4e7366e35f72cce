/*
 * Asks the server whether the account is bound to WeChat and reports the answer to a
 * BindWeChatStateIView. A 200 response carries the state as a boolean in data, a 401 calls
 * show401, and any other code shows msg as a toast. A failed request calls showErr, while onBefore
 * and onComplete do nothing.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.BindWeChatStateIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeChatStatePresenter extends BasePresenter<BindWeChatStateIView> {
    public void getBindWeChatState() {
        if (isViewAttached()) {
            String url = UrlConfig.getBindWeChat;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int result = jsonObject.getInt("code");
                                if (result == 200) {
                                    // Here data is a plain boolean, not a nested object. If it
                                    // cannot be read as one, the JSONException is logged and no
                                    // state is shown.
                                    boolean data1 = jsonObject.getBoolean("data");
                                    getView().showState(data1);
                                } else if (jsonObject.getInt("code") == 401) {
                                    // A 401 gets its own view call instead of a toast.
                                    getView().show401();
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
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
