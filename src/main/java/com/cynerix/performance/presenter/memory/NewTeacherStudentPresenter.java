/*
 * Loads a paged feed for a given id into the view. The first call always fetches page 1 and
 * replaces the held rows; later calls fetch the next page and append to them. Each response is
 * unwrapped from data.data into rows, each pairing a parsed artwork (with its user) and an
 * optional comment thread with nested replies. The two methods share the list field and the page
 * counter, so a load-more only does anything after a first load has returned code 200, and each
 * successful first load resets the counter. Code 201 is passed to the view as null, and other
 * codes show the server message as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewTeacherStudentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynerix.performance.utils.JsonParseUtil.getInt;
import static com.cynerix.performance.utils.JsonParseUtil.getStr;

public class
NewTeacherStudentPresenter extends BasePresenter<NewTeacherStudentIView> {

    /**
     * Rows from the last successful first-page load. The same object is handed to
     * showNewTeacherStudent, so rows appended by getNewTeacherStudentMore change that object in
     * place. It stays null until a first load returns code 200, and a code-201 or failed first
     * load leaves the previous value untouched.
     */
    private List<NewTeacherStudentBean.DataBeanX.DataBean> list;
    /**
     * Next page number for load-more. Page 1 is always fetched by getNewTeacherStudent, so the
     * counter starts at 2 and is set back to 2 after every successful first load. For example,
     * after a refresh a load-more asks for page 2, and once that succeeds the next one asks for
     * page 3.
     */
    private int page = 2;

    /**
     * Fetches page 1 for value and rebuilds list from it. isPush only decides whether
     * notifyAdapter is also called after the rows are passed to the view. Nothing is sent when no
     * view is attached.
     */
    public void getNewTeacherStudent(int value, boolean isPush) {
        if (isViewAttached()) {
            // The page number is fixed to 1 here; the page field is only read by load-more.
            String url = UrlConfig.newTeacherStudent + value + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // The payload is nested twice: the top-level data holds a
                                    // paginated object, and that object's own data field is the
                                    // array of rows.
                                    JSONObject paginate = new JSONObject(jsonObject.getString("data"));
                                    // The old list is replaced before parsing starts. If parsing
                                    // then throws, the field keeps only the rows parsed so far and
                                    // the view is not updated.
                                    list = new ArrayList<>();
                                    JSONArray data = new JSONArray(paginate.getString("data"));
                                    for (int j = 0; j < data.length(); j++) {
                                        // Each row must carry an artwork object with a nested
                                        // user. A missing key there throws JSONException and ends
                                        // the whole parse.
                                        JSONObject dataDetail = new JSONObject(data.get(j).toString());
                                        JSONObject artwork = new JSONObject(dataDetail.getString("artwork"));
                                        JSONObject userObj = new JSONObject(artwork.getString("user"));
                                        // UserBean takes id, creation time, phone, nickname and
                                        // avatar in that order. The other user beans below take
                                        // the same fields, except ToUserBean, which has no
                                        // creation time.
                                        NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean.UserBean user = new NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean.UserBean(getInt(userObj, "id"), getStr(userObj, "created_at"), getStr(userObj, "phone"), getStr(userObj, "nickname"), getStr(userObj, "avatar"));
                                        NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean artworkBean = new NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean(getInt(artwork, "id"), getStr(artwork, "created_at"), getInt(artwork, "user_id"), user, getStr(artwork, "title"), getStr(artwork, "desc"), getInt(artwork, "work_type"), getStr(artwork, "thumb"), getStr(artwork, "content"));
                                        //需要循环解析comments
                                        NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX commentsBeanX;
                                        // isNull is true both when comments is absent and when it
                                        // is JSON null, so rows without a thread get a null
                                        // CommentsBeanX instead of failing.
                                        if (dataDetail.isNull("comments")) {
                                            commentsBeanX = null;
                                        } else {
                                            JSONObject comments = new JSONObject(dataDetail.getString("comments"));
                                            JSONObject userX = new JSONObject(comments.getString("user"));
                                            NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.UserBeanX userBeanX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.UserBeanX(getInt(userX, "id"), getStr(userX, "created_at"), getStr(userX, "phone"), getStr(userX, "nickname"), getStr(userX, "avatar"));
                                            List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> commentsList;
                                            // The nested replies array is optional in the same
                                            // way. A null list marks a thread without replies,
                                            // while an empty JSON array yields an empty list.
                                            if (comments.isNull("comments")) {
                                                commentsList = null;
                                            } else {
                                                commentsList = new ArrayList<>();
                                                JSONArray data2 = new JSONArray(comments.getString("comments"));
                                                for (int i = 0; i < data2.length(); i++) {
                                                    JSONObject dataDetail2 = new JSONObject(data2.get(i).toString());
                                                    // Every reply must have both a user and a to_user
                                                    // object; if either is missing, the exception aborts
                                                    // the whole page.
                                                    JSONObject commentUser = new JSONObject(dataDetail2.getString("user"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.UserBeanXX userBeanXX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.UserBeanXX(getInt(commentUser, "id"), getStr(commentUser, "created_at"), getStr(commentUser, "phone"), getStr(commentUser, "nickname"), getStr(commentUser, "avatar"));
                                                    JSONObject to_user = new JSONObject(dataDetail2.getString("to_user"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.ToUserBean toUserBean = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.ToUserBean(getInt(to_user, "id"), getStr(to_user, "phone"), getStr(to_user, "nickname"), getStr(to_user, "avatar"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean commentsBean = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean(getInt(dataDetail2, "id"), getStr(dataDetail2, "created_at"), getInt(dataDetail2, "user_id"), userBeanXX, getInt(dataDetail2, "pid"), getInt(dataDetail2, "art_work_id"), getInt(dataDetail2, "attr"), getStr(dataDetail2, "content"), getInt(dataDetail2, "to"), toUserBean, getInt(dataDetail2, "to"));
                                                    commentsList.add(commentsBean);
                                                }
                                            }
                                            // The thread's top comment is built last so that it
                                            // can take the parsed replies list.
                                            commentsBeanX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX(getInt(comments, "id"), getStr(comments, "created_at"), getStr(comments, "updated_at"), getInt(comments, "user_id"), userBeanX, getInt(comments, "pid"), getInt(comments, "art_work_id"), getInt(comments, "attr"), getStr(comments, "content"), getInt(comments, "to"), getInt(comments, "total"), commentsList);
                                        }
                                        NewTeacherStudentBean.DataBeanX.DataBean dataBean = new NewTeacherStudentBean.DataBeanX.DataBean(artworkBean, commentsBeanX);
                                        list.add(dataBean);
                                    }
                                    // Resetting here keeps the next load-more on page 2 after a
                                    // refresh, whatever pages had been loaded before.
                                    page = 2;
                                    // Both branches pass the new list to the view; the push path
                                    // also calls notifyAdapter.
                                    if (isPush) {
                                        getView().showNewTeacherStudent(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showNewTeacherStudent(list);
                                    }
                                } else if (code == 201) {
                                    // Code 201 is passed on as a null list instead of a toast.
                                    getView().showNewTeacherStudent(null);
                                } else {
                                    // Any other code shows the server's msg. A missing msg throws
                                    // and is only logged.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }

                            } catch (JSONException e) {
                                // A parse error is only logged; the view gets neither rows nor an
                                // error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // A failed request shows the error, ends refreshing and clears the
                            // view with null. The list field and the page counter keep their old
                            // values.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showNewTeacherStudent(null);
                        }
                    });
        }
    }

    /**
     * Requests the page named by the page field for typeId and appends its rows to list. The rows
     * are parsed exactly as in getNewTeacherStudent, but into a separate moreList first.
     */
    public void getNewTeacherStudentMore(int typeId) {
        if (isViewAttached()) {
            // With page at 3 this asks for page=3. typeId is not compared with the value used for
            // the first page.
            String url = UrlConfig.newTeacherStudent + typeId + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject paginate = new JSONObject(jsonObject.getString("data"));
                                    // Rows go into a local list first, so a parse error partway
                                    // through leaves both list and page unchanged.
                                    List<NewTeacherStudentBean.DataBeanX.DataBean> moreList = new ArrayList<>();
                                    JSONArray data = new JSONArray(paginate.getString("data"));
                                    for (int j = 0; j < data.length(); j++) {
                                        JSONObject dataDetail = new JSONObject(data.get(j).toString());
                                        JSONObject artwork = new JSONObject(dataDetail.getString("artwork"));
                                        JSONObject userObj = new JSONObject(artwork.getString("user"));
                                        NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean.UserBean user = new NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean.UserBean(getInt(userObj, "id"), getStr(userObj, "created_at"), getStr(userObj, "phone"), getStr(userObj, "nickname"), getStr(userObj, "avatar"));
                                        NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean artworkBean = new NewTeacherStudentBean.DataBeanX.DataBean.ArtworkBean(getInt(artwork, "id"), getStr(artwork, "created_at"), getInt(artwork, "user_id"), user, getStr(artwork, "title"), getStr(artwork, "desc"), getInt(artwork, "work_type"), getStr(artwork, "thumb"), getStr(artwork, "content"));
                                        //需要循环解析comments
                                        NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX commentsBeanX;
                                        if (dataDetail.isNull("comments")) {
                                            commentsBeanX = null;
                                        } else {
                                            JSONObject comments = new JSONObject(dataDetail.getString("comments"));
                                            JSONObject userX = new JSONObject(comments.getString("user"));
                                            NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.UserBeanX userBeanX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.UserBeanX(getInt(userX, "id"), getStr(userX, "created_at"), getStr(userX, "phone"), getStr(userX, "nickname"), getStr(userX, "avatar"));
                                            List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> commentsList;
                                            if (comments.isNull("comments")) {
                                                commentsList = null;
                                            } else {
                                                commentsList = new ArrayList<>();
                                                JSONArray data2 = new JSONArray(comments.getString("comments"));
                                                for (int i = 0; i < data2.length(); i++) {
                                                    JSONObject dataDetail2 = new JSONObject(data2.get(i).toString());
                                                    JSONObject commentUser = new JSONObject(dataDetail2.getString("user"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.UserBeanXX userBeanXX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.UserBeanXX(getInt(commentUser, "id"), getStr(commentUser, "created_at"), getStr(commentUser, "phone"), getStr(commentUser, "nickname"), getStr(commentUser, "avatar"));
                                                    JSONObject to_user = new JSONObject(dataDetail2.getString("to_user"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.ToUserBean toUserBean = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean.ToUserBean(getInt(to_user, "id"), getStr(to_user, "phone"), getStr(to_user, "nickname"), getStr(to_user, "avatar"));
                                                    NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean commentsBean = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean(getInt(dataDetail2, "id"), getStr(dataDetail2, "created_at"), getInt(dataDetail2, "user_id"), userBeanXX, getInt(dataDetail2, "pid"), getInt(dataDetail2, "art_work_id"), getInt(dataDetail2, "attr"), getStr(dataDetail2, "content"), getInt(dataDetail2, "to"), toUserBean, getInt(dataDetail2, "to"));
                                                    commentsList.add(commentsBean);
                                                }
                                            }
                                            commentsBeanX = new NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX(getInt(comments, "id"), getStr(comments, "created_at"), getStr(comments, "updated_at"), getInt(comments, "user_id"), userBeanX, getInt(comments, "pid"), getInt(comments, "art_work_id"), getInt(comments, "attr"), getStr(comments, "content"), getInt(comments, "to"), getInt(comments, "total"), commentsList);
                                        }
                                        NewTeacherStudentBean.DataBeanX.DataBean dataBean = new NewTeacherStudentBean.DataBeanX.DataBean(artworkBean, commentsBeanX);
                                        moreList.add(dataBean);
                                    }
                                    // Without a successful first load there is nothing to append
                                    // to, so the fetched rows are dropped and page is not
                                    // advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    // page advances only after a code-200 response with a held
                                    // list. A failed or code-201 request therefore asks for the
                                    // same page next time; for example, if page 3 fails, the next
                                    // call still requests page 3.
                                    page++;
                                    // The new rows reach the view by appending to the shared list
                                    // and then calling notifyAdapter; showNewTeacherStudent is not
                                    // called again.
                                    list.addAll(moreList);
                                    getView().notifyAdapter();
                                } else if (code != 201) {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed load-more keeps the rows already shown.
                        @Override
                        public void onFailure(String errMsg) {
                            getView().showErr();
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
