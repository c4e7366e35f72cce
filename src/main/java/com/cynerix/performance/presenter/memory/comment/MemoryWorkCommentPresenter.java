/*
 * Posts a new comment on a work, either a top-level comment or a reply to an earlier one, and
 * tells the view when the server accepts it. Both methods send a POST through DataModel under the
 * PostHeadModel name to the same memoryWorkComment URL with the stored token. They also share the
 * same reply handling: code 200 calls showCommentResult, other codes toast msg, and a failed
 * request calls showErr. They differ only in the form fields they send.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryWorkCommentPresenter extends BasePresenter<MemoryWorkCommentIView> {

    /**
     * 评论我的作品
     *
     * @param artWorkId
     * @param content
     */
    public void memoryWorkComment(int artWorkId, String content) {
        // With no view attached there is no Context for the token and no receiver for the result,
        // so the method sends nothing.
        if (isViewAttached()) {
            String memoryWorkComment = UrlConfig.memoryWorkComment;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Keys and values are listed in matching order, and the number is turned into a string
            // first. So artWorkId 7 with content "hi" sends the values "7" and "hi" for
            // art_work_id and content.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(memoryWorkComment)
                    .token(token)
                    .paramKey("art_work_id", "content")
                    .paramValue(artWorkId + "", content)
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
                                    getView().showCommentResult();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // Malformed replies are only logged, and the view receives neither
                                // a result nor an error callback.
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

    /**
     * 对我的作品评论
     *
     * @param artWorkId
     * @param content
     * @param pid
     * @param to
     */
    public void memoryWorkCommentTwo(int artWorkId, int pid, String content, int to) {
        // Four fields are sent instead of two. The values follow the key order art_work_id, pid,
        // content, to, which is also the real parameter order, while the Javadoc lists them in
        // another order. A call (7, 12, "hi", 34) sends pid "12" and to "34".
        if (isViewAttached()) {
            String memoryWorkComment = UrlConfig.memoryWorkComment;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(memoryWorkComment)
                    .token(token)
                    .paramKey("art_work_id","pid", "content", "to")
                    .paramValue(artWorkId + "", pid + "", content, to + "")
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
                                    getView().showCommentResult();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // As in memoryWorkComment, a failed request shows the generic error no
                            // matter what msg holds.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }


}
