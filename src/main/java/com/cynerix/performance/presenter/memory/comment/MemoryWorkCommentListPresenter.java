/*
 * Loads the comments on one work, each top-level comment with its replies and author, and hands
 * the built list to the view. A single GET request carries the work id and the stored token. On
 * code 200 the nested JSON is walked level by level into ArticleCommentListBean.DataBeanX.DataBean
 * objects, each holding a CommentsBean list for its replies, and the result goes to
 * showMemoryWorkComment. Code 201 passes null instead. A failed request calls showErr, and any
 * other code or a parse error leads to no view call.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoryWorkCommentListPresenter extends BasePresenter<MemoryWorkCommentListIView> {

    /**
     * 获取对应我的作品评论列表接口
     */
    public void getMemoryWorkComment(int art_work_id) {
        // Page 1 is requested with a page size of 10000, and this code never asks for a later
        // page. For art_work_id 5 the URL is the base list URL followed by 5 and this query
        // string.
        String getMyWorkCommentList = UrlConfig.getMemoryWorkCommentList + art_work_id + "?page=1&&page_size=10000";
        // The token is read from SpUtil under the key "token", with an empty string when nothing
        // is stored.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(getMyWorkCommentList)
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
                                // The reply nests twice. The outer data is an object, and its own
                                // data field holds the array of top-level comments, each of which
                                // is parsed again from its string form.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));

                                // A new list is built on each successful reply, so the view always
                                // gets a fresh list and never one appended to an earlier result.
                                List<ArticleCommentListBean.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
                                JSONArray dataJsonArray = new JSONArray(data.getString("data"));
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    JSONObject dataJsonObject = new JSONObject(dataJsonArray.get(i).toString());
                                    List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> commentsList = new ArrayList<>();
                                    // Each top-level comment carries its replies in comments. An
                                    // empty array leaves commentsList empty, but the list is still
                                    // attached to the comment.
                                    JSONArray commentsJsonArray = new JSONArray(dataJsonObject.getString("comments"));
                                    for (int j = 0; j < commentsJsonArray.length(); j++) {
                                        JSONObject commentsJsonObject = new JSONObject(commentsJsonArray.get(j).toString());
                                        // The user object is required. If a reply has no user
                                        // field, getString throws, parsing stops in the
                                        // JSONException handler, and the view gets nothing.
                                        JSONObject userJSON = new JSONObject(commentsJsonObject.getString("user"));
                                        //评论列表用户
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean userBean = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.UserBean(
                                                JsonParseUtil.getInt(userJSON, "id"),
                                                JsonParseUtil.getStr(userJSON, "phone"),
                                                JsonParseUtil.getStr(userJSON, "nickname"),
                                                JsonParseUtil.getStr(userJSON, "avatar"),
                                                JsonParseUtil.getInt(userJSON, "balance"),
                                                JsonParseUtil.getStr(userJSON, "intro"),
                                                JsonParseUtil.getStr(userJSON, "login_ip"),
                                                JsonParseUtil.getInt(userJSON, "is_auth")
                                        );
                                        //判断to_user是否为空
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean = null;
                                        // isNull is true both when to_user is missing and when it
                                        // is JSON null. In either case the reply keeps a null
                                        // toUserBean, so users of CommentsBean must allow for it.
                                        if (commentsJsonObject.isNull("to_user")) {
                                            toUserBean = null;

                                        } else {
                                            JSONObject toUserJson = new JSONObject(commentsJsonObject.getString("to_user"));
                                            // The addressee is mapped with the same eight fields,
                                            // in the same order, as the reply's author.
                                            toUserBean = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(
                                                    JsonParseUtil.getInt(toUserJson, "id"),
                                                    JsonParseUtil.getStr(toUserJson, "phone"),
                                                    JsonParseUtil.getStr(toUserJson, "nickname"),
                                                    JsonParseUtil.getStr(toUserJson, "avatar"),
                                                    JsonParseUtil.getInt(toUserJson, "balance"),
                                                    JsonParseUtil.getStr(toUserJson, "intro"),
                                                    JsonParseUtil.getStr(toUserJson, "login_ip"),
                                                    JsonParseUtil.getInt(toUserJson, "is_auth"));
                                        }
                                        //评论列表sonList
                                        ArticleCommentListBean.DataBeanX.DataBean.CommentsBean commentsBean = new ArticleCommentListBean.DataBeanX.DataBean.CommentsBean(
                                                JsonParseUtil.getInt(commentsJsonObject, "id"),
                                                JsonParseUtil.getStr(commentsJsonObject, "created_at"),
                                                JsonParseUtil.getStr(commentsJsonObject, "updated_at"),
                                                JsonParseUtil.getInt(commentsJsonObject, "user_id"),
                                                userBean,
                                                JsonParseUtil.getInt(commentsJsonObject, "pid"),
                                                JsonParseUtil.getInt(commentsJsonObject, "article_id"),
                                                JsonParseUtil.getInt(commentsJsonObject, "attr"),
                                                JsonParseUtil.getStr(commentsJsonObject, "content"),
                                                JsonParseUtil.getInt(commentsJsonObject, "to"),
                                                toUserBean,
                                                JsonParseUtil.getInt(commentsJsonObject, "total")
                                        );

                                        commentsList.add(commentsBean);
                                    }

                                    // The top-level author is read from user into a smaller
                                    // UserBean that holds only id, avatar and nickname, unlike the
                                    // eight-field user of each reply.
                                    JSONObject user = new JSONObject(dataJsonObject.getString("user"));
                                    //评论列表User
                                    ArticleCommentListBean.DataBeanX.DataBean.UserBean userBean = new ArticleCommentListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(user, "id"),
                                            JsonParseUtil.getStr(user, "avatar"),
                                            JsonParseUtil.getStr(user, "nickname")
                                    );
                                    //评论列表dataList
                                    ArticleCommentListBean.DataBeanX.DataBean dataBean = new ArticleCommentListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(dataJsonObject, "id"),
                                            JsonParseUtil.getStr(dataJsonObject, "created_at"),
                                            JsonParseUtil.getStr(dataJsonObject, "updated_at"),
                                            JsonParseUtil.getInt(dataJsonObject, "user_id"),
                                            JsonParseUtil.getInt(dataJsonObject, "pid"),
                                            JsonParseUtil.getInt(dataJsonObject, "article_id"),
                                            JsonParseUtil.getInt(dataJsonObject, "attr"),
                                            JsonParseUtil.getStr(dataJsonObject, "content"),
                                            JsonParseUtil.getInt(dataJsonObject, "to"),
                                            JsonParseUtil.getInt(dataJsonObject, "total"),
                                            commentsList,
                                            userBean
                                    );
                                    // Top-level comments are added in the order they appear in the
                                    // array, so the view keeps the server's ordering.
                                    dataBeanList.add(dataBean);
                                }
                                getView().showMemoryWorkComment(dataBeanList);
                            } else if (code == 201) {
                                // Code 201 is passed on as null rather than an empty list, so
                                // showMemoryWorkComment must handle null. Other codes fall through
                                // with no view call and no toast.
                                getView().showMemoryWorkComment(null);
                            }
                        } catch (JSONException e) {
                            // A malformed entry stops the whole parse. Partly built items are
                            // discarded, and no view method is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only failures of the request itself reach here, and the msg argument is
                        // not passed to the view.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
