/*
 * Fetches two message counts and hands them to the view. getMessageCount sends a GET with the
 * saved token. On a code 200 reply it reads the nested "data" object into a
 * MessageCountBean.DataBean; other codes show the server's msg as a toast, and network failures
 * call showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MessageCountBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MessageCountIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own, so each call simply issues a fresh request.
 */
public class MessageCountPresenter extends BasePresenter<MessageCountIView> {

    public void getMessageCount() {
        if (isViewAttached()) {
            String url = UrlConfig.getMessageCount;

            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(key)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // "data" is read as a string and parsed again, so it must hold
                                    // a JSON object; a missing key or a non-object value throws
                                    // and falls to the catch below.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    // The constructor takes the comment count first and the sys
                                    // count second; swapping them would show each number in the
                                    // other's place.
                                    MessageCountBean.DataBean data = new
                                            MessageCountBean.DataBean(JsonParseUtil.getInt(object, "comment"), JsonParseUtil.getInt(object, "sys"));
                                    getView().showMessageCount(data);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse failures are only logged here, so the view receives
                                // neither counts nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }
                    });
        }
    }


}
