/*
 * Posts a comment on one item. The id is joined to the end of the addComment URL, and the text is
 * sent under the single parameter key content together with the saved token. On code 200 the view
 * is told through showCommentResult, which carries no data from the reply. Any other code, 401
 * included, shows the server's msg as a toast.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.CommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentIView> {
    public void addComment(int id, String content) {
        if (isViewAttached()) {
            String url = UrlConfig.addComment + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // This request uses the PostHeadModel class so the text can travel as a parameter
            // under the key content.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("content")
                    .paramValue(content)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 200) {
                                    getView().showCommentResult();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that can't be read is only printed, and the view gets no
                                // result.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request only shows an error; the text is not kept here, so
                            // a retry needs the caller to send it again.
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
