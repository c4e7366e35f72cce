/*
 * Posts a comment with the given content on the circle item with the given id, sending the stored
 * token. On code 200 the view is told that posting succeeded, with no data from the reply. Other
 * codes show the server's msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.CircleCommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleCommentPresenter extends BasePresenter<CircleCommentIView> {
    public void circleComment(int id, String content) {
        // content is not checked or trimmed in this method before it is passed as the content
        // parameter.
        if (isViewAttached()) {
            String url = UrlConfig.circleComment + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("content")
                    .paramValue(content)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                // A reply that is not JSON or has no integer code is only logged,
                                // so the view gets neither a success nor an error callback.
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    getView().showCircleCommentResult();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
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
