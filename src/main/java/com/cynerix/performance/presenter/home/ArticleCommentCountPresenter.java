/*
 * Fetches the comment count of one article and passes it to the attached view. The article id goes
 * straight onto the end of the base URL, the saved token goes with the request, and a 200 response
 * has its "data.count" value handed to showArticleCommentCount. Any other code shows the server's
 * "msg" as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ArticleCommentCountIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCommentCountPresenter extends BasePresenter<ArticleCommentCountIView> {
    /**
     * 获取文章评论数
     */
    public void getArticleCommentCount(int id) {
        // Skipped when no view is attached, since both the token lookup and the result need the
        // view.
        if (isViewAttached()) {

            // No separator is added, e.g. id 42 gives the base string immediately followed by
            // "42", so the base must already end where the id belongs.
            String url = UrlConfig.getArticleCommentCount+id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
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
                                    // "data" must be a JSON object encoded as text; anything else
                                    // throws and is only logged.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // The count is read through JsonParseUtil rather than directly
                                    // from dataObject.
                                    int count = JsonParseUtil.getInt(dataObject,"count");

                                    getView().showArticleCommentCount(count);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A malformed response is only logged; the view gets no count and
                                // no error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is discarded and the view is told generically.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
