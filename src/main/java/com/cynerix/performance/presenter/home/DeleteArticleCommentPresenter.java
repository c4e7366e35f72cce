/*
 * Deletes one article comment by id and reports the outcome to a ResultIView. deleteArticleComment
 * appends the id to the base URL and sends the request with the saved token through the model
 * class selected by name. A 200 response passes the server's "msg" to showResult; any other code
 * shows that message as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteArticleCommentPresenter extends BasePresenter<ResultIView> {
    /**
     * 删除文章评论
     */
    public void deleteArticleComment(int id) {
        // Nothing is sent without an attached view, since the token lookup and the outcome both
        // need it.
        if (isViewAttached()) {

            // No separator is added, e.g. id 42 gives the base string followed by "42".
            String url = UrlConfig.deleteArticleComment+id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            // This model class differs from the one the fetch presenters use; it is chosen by its
            // class-name string.
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getInt("code") == 200) {
                                    // The view receives the server's own message text, not a fixed
                                    // string.
                                    getView().showResult(jsonObject.getString("msg"));
                                } else {
                                    // On other codes showResult is not called, so the view cannot
                                    // tell the delete did not happen except through the toast.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A malformed response is only logged and the view gets no
                                // callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is not passed to the view.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
