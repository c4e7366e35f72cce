/*
 * Sends one request for a work id to UrlConfig.newWorkTop and passes the outcome to the attached
 * view. newWorkTop appends the id to the URL and attaches the stored token. On a code 200 reply it
 * hands the server's msg to showNewWorkTop; other codes show msg as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewWorkTopIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.PostHeadNoModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWorkTopPresenter extends BasePresenter<NewWorkTopIView> {
    /**
     * Skipped entirely without an attached view, since the token lookup needs the view's context.
     */
    public void newWorkTop(int id) {
        if (isViewAttached()) {
            String url = UrlConfig.newWorkTop + id;

            // An absent token is sent as an empty string rather than stopping the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // The request is built from the PostHeadNoModel class name, and its raw string reply
            // is parsed below.
            DataModel.request(PostHeadNoModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // msg is read in both branches, so a reply lacking msg or code
                                // ends in the logged JSONException.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showNewWorkTop(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String e) {
                            // On transport failure only the view's error state is shown; the call
                            // is not repeated and onComplete has no work.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
