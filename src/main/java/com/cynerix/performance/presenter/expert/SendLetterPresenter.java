/*
 * Sends one message as a POST carrying the stored token. A 200 reply is reported through
 * SendLetterIView.showSendLetter, and any other code shows the server's "msg" text as a toast. A
 * transport failure calls showErr. Nothing is kept between calls.
 */
package com.cynerix.performance.presenter.expert;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.SendLetterIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLetterPresenter extends BasePresenter<SendLetterIView> {

    /**
     * id is sent as its decimal text under "to_id", and type, content and to are sent exactly as
     * given.
     */
    public void sendLetter(int id, String type, String content, String to) {
        if (isViewAttached()) {
            String url = UrlConfig.sendLetter;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // paramKey and paramValue are paired by position, so the two lists must keep the same
            // order: to_id with id, then type, content and to.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("to_id", "type", "content", "to")
                    .paramValue(id + "", type, content, to)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only code 200 counts as sent. Every other code, 201 included,
                                // falls through to the toast.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showSendLetter();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and the view gets neither a
                                // success nor an error call.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A transport failure shows the error state. onComplete is empty
                            // because no indicator is stopped here.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
