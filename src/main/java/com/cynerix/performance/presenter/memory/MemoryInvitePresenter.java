/*
 * Asks the server for the invite data and passes the "data" field to the view as a string, or
 * shows the server's message as a toast when the code is not 200.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryInviteIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryInvitePresenter extends BasePresenter<MemoryInviteIView> {

    public void getMemoryInvite() {
        // Nothing is sent when no view is attached, because the token lookup and every callback go
        // through getView.
        if (isViewAttached()) {
            String url = UrlConfig.memoryInvite;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Uses the model named PostHeadNoModel with the stored token; no body or parameters
            // are added here.
            DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    // "data" is passed to the view as raw text. If it holds an
                                    // object or array, getString gives its JSON text.
                                    getView().showMemoryInvite(json.getString("data"));
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A transport failure only shows the error. onComplete does nothing
                            // here.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
