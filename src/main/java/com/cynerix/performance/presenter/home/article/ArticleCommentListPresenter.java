/*
 * Loads an article's comment thread for a list screen and keeps the loaded rows in the articles
 * field, which both loading methods share. getArticleComment always requests the first page and
 * builds a new list of top-level comments, each with its replies and author. It hands that list to
 * the view and sets page to 2. getArticleCommentMore requests the page held in page and parses it
 * the same way. It then appends the rows to that same list object, asks the view to refresh its
 * adapter and advances page. A first load must succeed before a more-load has a list to append to.
 */
package com.cynerix.performance.presenter.home.article;

import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.article.ArticleCommentListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCommentListPresenter extends BasePresenter<ArticleCommentListIView> {
    /**
     * Next page for getArticleCommentMore. It is 1 until a first load succeeds, set to 2 by that
     * load and raised by one after each appended page. Failures leave it unchanged, so the same
     * page is requested again.
     */
    private int page = 1;
    /**
     * Rows shown by the view. It stays null until getArticleComment receives a 200 reply, and each
     * such reply replaces it with a new list.
     */
    private List<ArticleCommentListBean.DataBeanX.DataBean> articles;

    /**
     * getView() must return a view when this is called, because its Context is read at once.
     * isRefresh only decides whether notifyOneAdapter follows handing over the list.
     */
    public void getArticleComment(int id, final boolean isRefresh) {
        // Always asks for page 1 with page_size 10000. For example, id 7 gives
        // UrlConfig.getArticleCommentList followed by "7?page=1&&page_size=10000".
        String url = UrlConfig.getArticleCommentList + id+ "?page=1&&page_size=10000";
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // The model is chosen by its class name as a string, and the compiler does not check that
        // string.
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
                            int i = object.getInt("code");
                            if (i == 200) {
                                JSONObject data = new JSONObject(object.getString("data"));
                                // The field is replaced before parsing starts. A JSONException
                                // partway through therefore leaves it holding only the rows parsed
                                // so far, and the view is not called.
                                articles = new ArrayList<>();

                                // data.data is the array of top-level comments. Each element is
                                // turned back into JSON text and parsed again as an object.
                                JSONArray data1 = new JSONArray(data.getString("data"));
                                for (int j = 0; j < data1.length(); j++) {

                                    JSONObject object5 = new JSONObject(data1.get(j).toString());

                                    // Replies to this top-level comment. An empty comments array
                                    // gives an empty list, not null, while a missing comments key
                                    // throws and aborts the whole reply.
                                    List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> comments = new ArrayList<>();
                                    JSONArray co = new JSONArray(object5.getString("comments"));
                                    // Each reply needs a user object. A missing user key throws
                                    // and drops every row of the response.
                                    for (int k = 0; k < co.length(); k++) {
                                        JSONObject object1 = new JSONObject(co.get(k).toString());
                                        JSONObject usertwo = new JSONObject(object1.getString("user"));
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean userBean5 = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean(JsonParseUtil.getInt(usertwo, "id"),
                                                JsonParseUtil.getStr(usertwo, "phone"),
                                                JsonParseUtil.getStr(usertwo, "nickname"),
                                                JsonParseUtil.getStr(usertwo, "avatar"),
                                                JsonParseUtil.getInt(usertwo, "balance"),
                                                JsonParseUtil.getStr(usertwo, "intro"),
                                                JsonParseUtil.getStr(usertwo, "login_ip"),
                                                JsonParseUtil.getInt(usertwo, "is_auth"));
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean;
                                        // isNull is true both for an absent to_user key and for
                                        // JSON null. In either case the reply carries a null
                                        // ToUserBean.
                                        if (object1.isNull("to_user")) {
                                            toUserBean = null;
                                        } else {
                                            JSONObject toUser = new JSONObject(object1.getString("to_user"));
                                            toUserBean = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(JsonParseUtil.getInt(toUser, "id"),
                                                    JsonParseUtil.getStr(toUser, "phone"),
                                                    JsonParseUtil.getStr(toUser, "nickname"),
                                                    JsonParseUtil.getStr(toUser, "avatar"),
                                                    JsonParseUtil.getInt(toUser, "balance"),
                                                    JsonParseUtil.getStr(toUser, "intro"),
                                                    JsonParseUtil.getStr(toUser, "login_ip"),
                                                    JsonParseUtil.getInt(toUser, "is_auth"));
                                        }
                                        // Arguments follow the CommentsBean constructor order.
                                        // Each reply keeps both its author and its optional target
                                        // user.
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean bean1 = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean(
                                                JsonParseUtil.getInt(object1, "id"),
                                                JsonParseUtil.getStr(object1, "created_at"),
                                                JsonParseUtil.getStr(object1, "updated_at"),
                                                JsonParseUtil.getInt(object1, "user_id"),
                                                userBean5,
                                                JsonParseUtil.getInt(object1, "pid"),
                                                JsonParseUtil.getInt(object1, "article_id"),
                                                JsonParseUtil.getInt(object1, "attr"),
                                                JsonParseUtil.getStr(object1, "content"),
                                                JsonParseUtil.getInt(object1, "to"),
                                                toUserBean,
                                                JsonParseUtil.getInt(object1, "total")
                                        );
                                        comments.add(bean1);
                                    }
                                    // The top-level comment's author is reduced to id, avatar and
                                    // nickname, unlike the fuller user kept on each reply.
                                    JSONObject user1 = new JSONObject(object5.getString("user"));
                                    ArticleCommentListBean.DataBeanX.DataBean.UserBean userBean = new ArticleCommentListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(user1, "id"),
                                            JsonParseUtil.getStr(user1, "avatar"),
                                            JsonParseUtil.getStr(user1, "nickname")
                                    );
                                    // comments and userBean come last to match the DataBean
                                    // constructor.
                                    ArticleCommentListBean.DataBeanX.DataBean bean = new ArticleCommentListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object5, "id"),
                                            JsonParseUtil.getStr(object5, "created_at"),
                                            JsonParseUtil.getStr(object5, "updated_at"),
                                            JsonParseUtil.getInt(object5, "user_id"),
                                            JsonParseUtil.getInt(object5, "pid"),
                                            JsonParseUtil.getInt(object5, "article_id"),
                                            JsonParseUtil.getInt(object5, "attr"),
                                            JsonParseUtil.getStr(object5, "content"),
                                            JsonParseUtil.getInt(object5, "to"),
                                            JsonParseUtil.getInt(object5, "total"),
                                            comments, userBean
                                    );
                                    articles.add(bean);
                                }
                                // The next more-load starts at page 2 because this request always
                                // fetches page 1. A later successful first load resets any higher
                                // value back to 2.
                                page = 2;
                                // Both branches pass the same new list to the view, and a refresh
                                // also calls notifyOneAdapter.
                                if (isRefresh) {
                                    getView().showArticleCommentList(articles);
                                    getView().notifyOneAdapter();
                                } else {
                                    getView().showArticleCommentList(articles);
                                }
                            } else {
                                // Code 201 hands null to the view instead of a list and leaves the
                                // articles field as it was. Any other non-200 code changes
                                // nothing.
                                if (object.getInt("code") == 201) {
                                    getView().showArticleCommentList(null);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged. The view gets no list and no error
                            // call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // onSuccess never stops the refresh indicator itself. It is stopped here
                        // and in onComplete.
                        getView().showErr();
                        getView().stopOneRefresh();

                    }

                    @Override
                    public void onComplete() {
                        // This covers replies with non-200 codes and parse errors, since onSuccess
                        // calls no stop method for them.
                        getView().stopOneRefresh();
                    }
                });
    }

    /**
     * Appends the next page to the list built by getArticleComment. The URL carries page and the
     * same page_size as the first load, e.g. "?page=2&&page_size=10000" after a first load.
     */
    public void getArticleCommentMore(int id) {
        // page is read when the request is built. Two more-loads started before either finishes
        // therefore ask for the same page.
        String url = UrlConfig.getArticleCommentList +id+ "?page="+page+"&&page_size=10000";
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                            int i = object.getInt("code");
                            // Only a 200 reply is used. Any other code leaves the list and page
                            // unchanged and tells the view nothing.
                            if (i == 200) {
                                JSONObject data = new JSONObject(object.getString("data"));
                                // This local list shadows the articles field, which is why the
                                // field is reached through ArticleCommentListPresenter.this below.
                                // Rows are collected here first, so a parse error drops the whole
                                // page and leaves the shared list as it was.
                                List<ArticleCommentListBean.DataBeanX.DataBean> articles = new ArrayList<>();
                                // Row parsing below mirrors getArticleComment, so any change to
                                // the reply format must be made in both methods.
                                JSONArray data1 = new JSONArray(data.getString("data"));
                                for (int j = 0; j < data1.length(); j++) {

                                    JSONObject object5 = new JSONObject(data1.get(j).toString());

                                    List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> comments = new ArrayList<>();
                                    JSONArray co = new JSONArray(object5.getString("comments"));
                                    for (int k = 0; k < co.length(); k++) {
                                        JSONObject object1 = new JSONObject(co.get(k).toString());
                                        JSONObject usertwo = new JSONObject(object1.getString("user"));
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean userBean5 = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean(JsonParseUtil.getInt(usertwo, "id"),
                                                JsonParseUtil.getStr(usertwo, "phone"),
                                                JsonParseUtil.getStr(usertwo, "nickname"),
                                                JsonParseUtil.getStr(usertwo, "avatar"),
                                                JsonParseUtil.getInt(usertwo, "balance"),
                                                JsonParseUtil.getStr(usertwo, "intro"),
                                                JsonParseUtil.getStr(usertwo, "login_ip"),
                                                JsonParseUtil.getInt(usertwo, "is_auth"));
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean;
                                        // Same rule as the first load: an absent or null to_user
                                        // gives a null ToUserBean.
                                        if (object1.isNull("to_user")) {
                                            toUserBean = null;
                                        } else {
                                            JSONObject toUser = new JSONObject(object1.getString("to_user"));
                                            toUserBean = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(JsonParseUtil.getInt(toUser, "id"),
                                                    JsonParseUtil.getStr(toUser, "phone"),
                                                    JsonParseUtil.getStr(toUser, "nickname"),
                                                    JsonParseUtil.getStr(toUser, "avatar"),
                                                    JsonParseUtil.getInt(toUser, "balance"),
                                                    JsonParseUtil.getStr(toUser, "intro"),
                                                    JsonParseUtil.getStr(toUser, "login_ip"),
                                                    JsonParseUtil.getInt(toUser, "is_auth"));
                                        }
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean bean1 = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean(
                                                JsonParseUtil.getInt(object1, "id"),
                                                JsonParseUtil.getStr(object1, "created_at"),
                                                JsonParseUtil.getStr(object1, "updated_at"),
                                                JsonParseUtil.getInt(object1, "user_id"),
                                                userBean5,
                                                JsonParseUtil.getInt(object1, "pid"),
                                                JsonParseUtil.getInt(object1, "article_id"),
                                                JsonParseUtil.getInt(object1, "attr"),
                                                JsonParseUtil.getStr(object1, "content"),
                                                JsonParseUtil.getInt(object1, "to"),
                                                toUserBean,
                                                JsonParseUtil.getInt(object1, "total")
                                        );
                                        comments.add(bean1);
                                    }
                                    JSONObject user1 = new JSONObject(object5.getString("user"));
                                    ArticleCommentListBean.DataBeanX.DataBean.UserBean userBean = new ArticleCommentListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(user1, "id"),
                                            JsonParseUtil.getStr(user1, "avatar"),
                                            JsonParseUtil.getStr(user1, "nickname")
                                    );
                                    ArticleCommentListBean.DataBeanX.DataBean bean = new ArticleCommentListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object5, "id"),
                                            JsonParseUtil.getStr(object5, "created_at"),
                                            JsonParseUtil.getStr(object5, "updated_at"),
                                            JsonParseUtil.getInt(object5, "user_id"),
                                            JsonParseUtil.getInt(object5, "pid"),
                                            JsonParseUtil.getInt(object5, "article_id"),
                                            JsonParseUtil.getInt(object5, "attr"),
                                            JsonParseUtil.getStr(object5, "content"),
                                            JsonParseUtil.getInt(object5, "to"),
                                            JsonParseUtil.getInt(object5, "total"),
                                            comments, userBean
                                    );
                                    articles.add(bean);
                                }
                                // The field holds a list only after a successful first load;
                                // until then the rows are dropped.
                                if (ArticleCommentListPresenter.this.articles == null) {
                                    return;
                                }
                                // Rows are appended in place to the list the first load gave the
                                // view, and the list is not passed to the view again. The display
                                // therefore relies on notifyOneAdapter redrawing from that same
                                // list object.
                                ArticleCommentListPresenter.this.articles.addAll(articles);
                                // Advanced only after rows are appended, so 2 becomes 3 and the
                                // next call asks for page 3. An empty page still advances it.
                                page++;
                                getView().notifyOneAdapter();
                            }
                        } catch (JSONException e) {
                            // Logged only. page stays as it was, so the next call retries the same
                            // page.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Same error path as the first load: the error is shown and the refresh
                        // indicator is stopped.
                        getView().showErr();
                        getView().stopOneRefresh();

                    }

                    @Override
                    public void onComplete() {
                        // The indicator is stopped here and in onFailure, never from onSuccess.
                        getView().stopOneRefresh();
                    }
                });
    }
}
