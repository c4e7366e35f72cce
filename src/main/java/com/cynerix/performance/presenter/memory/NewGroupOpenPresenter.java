/*
 * Sends a POST for one group, identified by appending group_id to the configured newGroupOpen URL,
 * carrying the stored token, and reports the outcome to the view. A 200 reply passes the server's
 * msg to showNewGroupOpen, any other code shows msg as a toast, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewGroupOpenIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGroupOpenPresenter extends BasePresenter<NewGroupOpenIView> {

    /**
     * Nothing is sent when no view is attached, and no state is kept between calls.
     */
    public void newGroupOpen(int group_id) {
        if (isViewAttached()) {
            String url = UrlConfig.newGroupOpen + group_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is chosen by its class-name string; the chosen one sends a POST with the
            // token.
            DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            //获取数据成功
                            try {
                                JSONObject json = new JSONObject(result);
                                // A reply without code or msg throws JSONException, which is only
                                // printed, so the view gets no callback.
                                if (json.getInt("code") == 200) {
                                    getView().showNewGroupOpen(json.getString("msg"));
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            //获取失败
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
