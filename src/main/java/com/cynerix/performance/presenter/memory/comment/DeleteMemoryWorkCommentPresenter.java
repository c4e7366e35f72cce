/*
 * Sends a request to delete one comment on a work, chosen by its id, and reports the result to the
 * attached view. The request goes through DataModel under the DeleteHeadModel name and carries the
 * stored login token. The callback parses the JSON reply. Code 200 calls
 * showDeleteMemoryWorkCommentResult, any other code shows the server's msg as a toast, and a
 * failed request calls showErr.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.DeleteMemoryWorkCommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMemoryWorkCommentPresenter extends BasePresenter<DeleteMemoryWorkCommentIView> {

    /**
     * 删除我的作品评论
     *
     * @param commentId
     */
    public void deleteMemoryWorkComment(int commentId) {
        // Nothing is sent while no view is attached, because the view supplies both the Context
        // for reading the token and the receiver for the result.
        if (isViewAttached()) {
            // The id is appended straight to the base URL, so commentId 42 gives
            // deleteMemoryWorkComment followed by "42".
            String url = UrlConfig.deleteMemoryWorkComment + commentId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    getView().showDeleteMemoryWorkCommentResult();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON, or that lacks code or msg, ends
                                // here, and the view gets no callback at all.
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
