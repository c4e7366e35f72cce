/*
 * Sends a POST for one group, appending group_id to the configured newGroupTop URL and carrying
 * the stored token, then reports through ResultIView. A 200 reply passes the server's msg to
 * showResult, any other code shows msg as a toast, and a transport failure calls showErr. Nothing
 * is kept between calls.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view type is ResultIView from the login package, so any screen implementing it can receive
 * this result.
 */
public class NewGroupTopPresenter extends BasePresenter<ResultIView> {

    /**
     * Nothing is sent when no view is attached.
     */
    public void groupTop(int group_id) {
        if (isViewAttached()) {
            String url = UrlConfig.newGroupTop + group_id;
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
                            try {
                                JSONObject json = new JSONObject(result);
                                // A reply missing code or msg throws JSONException, which is only
                                // printed, so the view gets no callback.
                                if (json.getInt("code") == 200) {
                                    getView().showResult(json.getString("msg"));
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
