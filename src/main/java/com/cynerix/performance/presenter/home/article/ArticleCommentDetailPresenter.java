/*
 * Loads one article comment and its author for the detail screen, then hands the result to the
 * attached view. getArticleCommentDetail sends a request carrying the stored token through
 * DataModel. The callback parses the JSON reply into a CommentDetailBean.DataBean that holds a
 * nested UserBean. A code of 200 leads to showArticleCommentDetail, and any other code only shows
 * the server's msg as a toast. A request failure calls showErr.
 */
package com.cynerix.performance.presenter.home.article;

import com.cynerix.performance.bean.home.CommentDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.article.ArticleCommentDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCommentDetailPresenter extends BasePresenter<ArticleCommentDetailIView> {
    /**
     * Does nothing when no view is attached, because the token lookup below needs the view's
     * Context. The id is appended directly to the URL, so id 42 gives
     * UrlConfig.getArticleCommentDetail followed by "42".
     */
    public void getArticleCommentDetail(int id) {
        if (isViewAttached()) {
            String url = UrlConfig.getArticleCommentDetail + id;
            // The token is read from SpUtil under the key "token", with "" passed as the default.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is chosen by its class name as a string, and the compiler does not check
            // that string against the class.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // getInt throws JSONException when "code" is missing or not
                                // numeric. That exception is caught below and leaves the view
                                // untouched.
                                int i = object.getInt("code");
                                if (i == 200) {
                                    // data and user are nested objects. getString returns their
                                    // JSON text, which is parsed again here, and a missing key
                                    // throws and ends the parse.
                                    JSONObject data = new JSONObject(object.getString("data"));
                                    JSONObject user = new JSONObject(data.getString("user"));
                                    // Arguments must follow the UserBean constructor order.
                                    // is_judges is read as a boolean, while balance and is_auth
                                    // are read as ints.
                                    CommentDetailBean.DataBean.UserBean usebean = new CommentDetailBean.DataBean.UserBean(JsonParseUtil.getInt(user, "id"),
                                            JsonParseUtil.getStr(user, "created_at"),
                                            JsonParseUtil.getStr(user, "updated_at"),
                                            JsonParseUtil.getStr(user, "phone"),
                                            JsonParseUtil.getStr(user, "nickname"),
                                            JsonParseUtil.getStr(user, "avatar"),
                                            JsonParseUtil.getStr(user, "openid"),
                                            JsonParseUtil.getStr(user, "app_openid"),
                                            JsonParseUtil.getStr(user, "mini_openid"),
                                            JsonParseUtil.getInt(user, "balance"),
                                            JsonParseUtil.getStr(user, "intro"),
                                            JsonParseUtil.getStr(user, "login_at"),
                                            JsonParseUtil.getStr(user, "login_ip"),
                                            JsonParseUtil.getInt(user, "is_auth"),
                                            JsonParseUtil.getBoolean(user, "is_judges"));
                                    CommentDetailBean.DataBean bean = new CommentDetailBean.DataBean(JsonParseUtil.getInt(data, "id"),
                                            JsonParseUtil.getStr(data, "created_at"),
                                            JsonParseUtil.getStr(data, "updated_at"),
                                            JsonParseUtil.getInt(data, "user_id"),
                                            usebean,
                                            JsonParseUtil.getInt(data, "pid"),
                                            JsonParseUtil.getInt(data, "article_id"),
                                            JsonParseUtil.getInt(data, "attr"),
                                            JsonParseUtil.getStr(data, "content"),
                                            JsonParseUtil.getInt(data, "to"),
                                            JsonParseUtil.getInt(data, "total"));

                                    getView().showArticleCommentDetail(bean);
                                } else {
                                    // A non-200 code only shows the server's msg. The view gets no
                                    // callback, so it keeps whatever it showed before.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, and no view method runs for them.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // showErr is the view's only error signal here. Parse errors inside
                            // onSuccess never reach it.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
