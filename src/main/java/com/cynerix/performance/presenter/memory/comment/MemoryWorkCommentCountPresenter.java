/*
 * Fetches the number of comments on one work and passes it to the attached view. The work id is
 * appended to the count URL, and the request goes through DataModel under the GetHeadModel name
 * with the stored token. The JSON reply is checked for code. On 200 the count inside data goes to
 * showCount, other codes show msg as a toast, and a failed request calls showErr.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentCountIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryWorkCommentCountPresenter extends BasePresenter<MemoryWorkCommentCountIView> {


    /**
     * 我的作品评论数量
     */

    public void getMemoryWorkCommentCount(int work_id) {
        // Reading the token needs the view's Context, so the whole request is skipped while no
        // view is attached.
        if (isViewAttached()) {
            String memoryCommentWorkCount = UrlConfig.getMemoryWorkCommentCount + work_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(memoryCommentWorkCount)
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
                                    // data is read as a string and parsed again, so the reply must
                                    // hold a JSON object there. For a reply such as
                                    // {"code":200,"data":{"count":3}} the view receives 3.
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    int count = JsonParseUtil.getInt(data, "count");
                                    getView().showCount(count);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, and then neither showCount nor
                                // showErr is called.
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
