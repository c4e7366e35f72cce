/*
 * Loads the comments on one work from a paged GET endpoint and turns the nested JSON into
 * WorksCommentListBean objects for a WorksCommentListIView. getWorkCommentList always fetches page
 * 1. It builds a fresh list field, hands that list to the view and sets the page counter back to
 * 2. getWorkCommentListMore fetches the page the counter names, appends the parsed items to that
 * same list and asks the view to redraw. The two calls share the list and page fields, so a
 * first-page load has to succeed before any load-more result is kept.
 */
package com.cynerix.performance.presenter.home.works;

import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.work.WorksCommentListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkCommentListPresenter extends BasePresenter<WorksCommentListIView> {
    /**
     * Next page for getWorkCommentListMore to request. It starts at 2 and is set back to 2 by
     * every 200 first-page response. It goes up by one after each fully parsed 200 load-more
     * response, so a first load followed by two load-mores requests pages 1, 2 and 3.
     */
    private int page = 2;
    /**
     * Top-level comments shared with the view. It is null until the first 200 response to
     * getWorkCommentList, is replaced by a new list on each such response, and is extended in
     * place by getWorkCommentListMore.
     */
    private List<WorksCommentListBean.DataBeanX.DataBean> list;

    /**
     * Requests page 1 of the comments for work id; refresh decides whether notifyAdapter is also
     * called after the view receives the list.
     */
    public void getWorkCommentList(int id, final boolean refresh) {
        // Returning when no view is attached keeps the getView().getContext() call below from
        // running without a view.
        if (!isViewAttached()) return;
        // The page is fixed at 1 here and ignores the page field, so this call always restarts the
        // listing from the top.
        String commentListUrl = UrlConfig.getWorkCommentList + id +"?page=1";
        // Reads the saved token; an empty string is sent when none is stored.
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        // The model is picked by its class name string. url and token are set on the builder
        // before execute starts the request, and the callback below handles the raw response text.
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(commentListUrl)
                .token(token)
                .execute(new BaseCallback<String>() {

                    // Nothing is prepared before the request starts.
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // Any parse step below can throw JSONException, which ends the whole
                        // response. Because the field is replaced before the loop, a failure
                        // partway through leaves a partly filled list in the field without showing
                        // it, and a later load-more appends to that list.
                        try {
                            JSONObject job = new JSONObject(response);
                            // The body carries a numeric code. 200 means a page of comments, 201
                            // passes a null list to the view, and any other code shows the
                            // server's msg as a toast.
                            if (job.getInt("code") == 200) {
                                // data is an object that wraps a second data value holding the
                                // comment array, so the array sits two levels down.
                                String data = job.getString("data");
                                JSONObject job2 = new JSONObject(data);

                                // A new list replaces the old one before parsing, so the items
                                // from earlier first-page and load-more calls are dropped from the
                                // field.
                                list = new ArrayList<>();

                                String data2 = job2.getString("data");
                                JSONArray jsonArray = new JSONArray(data2);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into text and reparsed
                                    // into its own JSONObject.
                                    String toString = jsonArray.get(i).toString();
                                    JSONObject jso = new JSONObject(toString);

                                    // The author of the top-level comment sits under user; it must
                                    // parse as an object or the response ends in the catch block.
                                    String user = jso.getString("user");
                                    JSONObject jUser = new JSONObject(user);

                                    // Each author field is read with one JsonParseUtil call per
                                    // key and then passed to the UserBean constructor in that
                                    // constructor's order.
                                    int su_id = JsonParseUtil.getInt(jUser, "id");
                                    String su_created_at = JsonParseUtil.getStr(jUser, "created_at");
                                    String su_updated_at = JsonParseUtil.getStr(jUser, "updated_at");
                                    String su_phone = JsonParseUtil.getStr(jUser, "phone");
                                    String su_nickname = JsonParseUtil.getStr(jUser, "nickname");
                                    String su_avatar = JsonParseUtil.getStr(jUser, "avatar");
                                    String su_openid = JsonParseUtil.getStr(jUser, "openid");
                                    String su_app_openid = JsonParseUtil.getStr(jUser, "app_openid");
                                    String su_mini_openid = JsonParseUtil.getStr(jUser, "mini_openid");
                                    int su_balance = JsonParseUtil.getInt(jUser, "balance");
                                    String su_intro = JsonParseUtil.getStr(jUser, "intro");
                                    String su_login_at = JsonParseUtil.getStr(jUser, "login_at");
                                    String su_login_ip = JsonParseUtil.getStr(jUser, "login_ip");
                                    int su_is_auth = JsonParseUtil.getInt(jUser, "is_auth");
                                    // For the top-level author is_judges is read as a boolean,
                                    // while the reply authors below read it as a string, matching
                                    // the two bean constructors.
                                    boolean su_is_judges = JsonParseUtil.getBoolean(jUser, "is_judges");

                                    WorksCommentListBean.DataBeanX.DataBean.UserBean userBean = new WorksCommentListBean.DataBeanX.DataBean.UserBean(
                                            su_id, su_created_at, su_updated_at, su_phone, su_nickname, su_avatar, su_openid,
                                            su_app_openid, su_mini_openid, su_balance, su_intro, su_login_at, su_login_ip, su_is_auth, su_is_judges
                                    );

                                    // Replies are nested under the comment's comments key as an
                                    // array; an empty array simply gives an empty reply list.
                                    String comments = jso.getString("comments");



                                        List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> commentsBeanList = new ArrayList<>();
                                        JSONArray array_comments = new JSONArray(comments);
                                        for (int l = 0; l < array_comments.length(); l++) {
                                            String to_String = array_comments.get(l).toString();

                                            JSONObject job_comments = new JSONObject(to_String);
                                            // Each reply has its own author under user, which is
                                            // parsed into UserBeanX with fewer fields than the
                                            // top-level UserBean.
                                            String user1 = job_comments.getString("user");
                                            JSONObject user1json = new JSONObject(user1);

                                            int su1_id = JsonParseUtil.getInt(user1json, "id");
                                            String su1_phone = JsonParseUtil.getStr(user1json, "phone");
                                            String su1_nickname = JsonParseUtil.getStr(user1json, "nickname");
                                            String su1_avatar = JsonParseUtil.getStr(user1json, "avatar");
                                            String su1_openid = JsonParseUtil.getStr(user1json, "openid");
                                            String su1_app_openid = JsonParseUtil.getStr(user1json, "app_openid");
                                            String su1_mini_openid = JsonParseUtil.getStr(user1json, "mini_openid");
                                            int su1_balance = JsonParseUtil.getInt(user1json, "balance");
                                            String su1_intro = JsonParseUtil.getStr(user1json, "intro");
                                            String su1_login_ip = JsonParseUtil.getStr(user1json, "login_ip");
                                            int su1_is_auth = JsonParseUtil.getInt(user1json, "is_auth");
                                            String su1_isjudges = JsonParseUtil.getStr(user1json, "is_judges");

                                            WorksCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX user1Bean = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX(
                                                    su1_id, su1_phone, su1_nickname, su1_avatar, su1_openid, su1_app_openid, su1_mini_openid, su1_balance, su1_intro,
                                                    su1_login_ip, su1_is_auth, su1_isjudges
                                            );

                                            // The answered user under to_user is parsed into a
                                            // ToUserBean. The value must parse as a JSON object,
                                            // or the resulting JSONException ends the whole
                                            // response.
                                            String to_user = job_comments.getString("to_user");
                                            JSONObject job_to_user = new JSONObject(to_user);

                                            int su2_id = JsonParseUtil.getInt(job_to_user, "id");
                                            String su2_phone = JsonParseUtil.getStr(job_to_user, "phone");
                                            String su2_nickname = JsonParseUtil.getStr(job_to_user, "nickname");
                                            String su2_avatar = JsonParseUtil.getStr(job_to_user, "avatar");
                                            int su2_balance = JsonParseUtil.getInt(job_to_user, "balance");
                                            String su2_intro = JsonParseUtil.getStr(job_to_user, "intro");
                                            String su2_login_ip = JsonParseUtil.getStr(job_to_user, "login_ip");
                                            int su2_is_auth = JsonParseUtil.getInt(job_to_user, "is_auth");

                                            WorksCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(
                                                    su2_id, su2_phone, su2_nickname, su2_avatar, su2_balance, su2_intro, su2_login_ip, su2_is_auth
                                            );

                                            // The reply's own fields sit beside user and to_user
                                            // in the same object.
                                            int su_user_id = JsonParseUtil.getInt(job_comments, "id");
                                            String su_user_created_at = JsonParseUtil.getStr(job_comments, "created_at");
                                            String su_user_updated_at = JsonParseUtil.getStr(job_comments, "updated_at");
                                            int su_user_user_id = JsonParseUtil.getInt(job_comments, "user_id");
                                            int su_user_pid = JsonParseUtil.getInt(job_comments, "pid");
                                            int su_user_race_id = JsonParseUtil.getInt(job_comments, "race_id");
                                            int su_user_attr = JsonParseUtil.getInt(job_comments, "attr");
                                            String su_user_content = JsonParseUtil.getStr(job_comments, "content");
                                            int su_user_to = JsonParseUtil.getInt(job_comments, "to");
                                            int su_user_total = JsonParseUtil.getInt(job_comments, "total");

                                            // The reply bean takes its author bean and
                                            // answered-user bean alongside the scalar fields, in
                                            // the constructor's order.
                                            WorksCommentListBean.DataBeanX.DataBean.CommentsBean commentsBean = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean(
                                                    su_user_id, su_user_created_at, su_user_updated_at, su_user_user_id, user1Bean, su_user_pid,
                                                    su_user_race_id, su_user_attr, su_user_content, su_user_to, su_user_total, toUserBean
                                            );

                                            commentsBeanList.add(commentsBean);
                                        }

                                        // The top-level comment's own fields are read after its
                                        // replies, then combined with the author bean and the
                                        // reply list into a DataBean.
                                        int id1 = JsonParseUtil.getInt(jso, "id");
                                        String created_at = JsonParseUtil.getStr(jso, "created_at");
                                        String updated_at = JsonParseUtil.getStr(jso, "updated_at");
                                        int user_id = JsonParseUtil.getInt(jso, "user_id");
                                        int pid = JsonParseUtil.getInt(jso, "pid");
                                        int race_id = JsonParseUtil.getInt(jso, "race_id");
                                        int attr = JsonParseUtil.getInt(jso, "attr");
                                        String content = JsonParseUtil.getStr(jso, "content");
                                        int to = JsonParseUtil.getInt(jso, "to");
                                        int total = JsonParseUtil.getInt(jso, "total");

                                        WorksCommentListBean.DataBeanX.DataBean dataBean = new WorksCommentListBean.DataBeanX.DataBean(
                                                id1, created_at, updated_at, user_id, userBean, pid, race_id, attr, content, to, total, commentsBeanList
                                        );

                                        // Items are appended in array order, so the list keeps the
                                        // server's ordering.
                                        list.add(dataBean);


                                }

                                // Page 1 has just been loaded, so the next load-more must ask for
                                // page 2, even if earlier load-mores had advanced the counter
                                // further.
                                page = 2;

                                // Both branches hand the new list to the view; only a refresh also
                                // calls notifyAdapter.
                                if (refresh) {
                                    getView().showWorksCommentList(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showWorksCommentList(list);
                                }
                            } else if (job.getInt("code") == 201) {
                                // Code 201 leaves the list field as it was and passes null to the
                                // view.
                                getView().showWorksCommentList(null);
                            } else {
                                // Other codes show the msg string as a toast; a missing msg key
                                // throws and is caught below.
                                ToastUtils.show(job.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // Parse failures are only printed to the stack trace, and the view is
                            // not told.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures are reported through showErr.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the view's refresh indicator when the request completes.
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Requests the page named by the page field for work id and appends its comments to the list
     * from the last first-page load.
     */
    public void getWorkCommentListMore(int id) {
        if (!isViewAttached()) return;
        // Uses the page field, which is 2 at the start and again after any first-page load. For
        // example, after one successful load-more it is 3, so this URL ends in page=3.
        String commentListUrl = UrlConfig.getWorkCommentList + id +"?page="+page;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(commentListUrl)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            if (job.getInt("code") == 200) {
                                String data = job.getString("data");
                                JSONObject job2 = new JSONObject(data);

                                String data2 = job2.getString("data");
                                // Parsed items go into the separate list2, so nothing reaches the
                                // shared list until the whole page has parsed.
                                List<WorksCommentListBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                                JSONArray array = new JSONArray(data2);
                                // Each element is parsed the same way as in getWorkCommentList:
                                // the author first, then the replies with their author and
                                // answered user, then the comment's own fields.
                                for (int i = 0; i < array.length(); i++) {
                                    String toString = array.get(i).toString();
                                    JSONObject job_datax = new JSONObject(toString);

                                    String user = job_datax.getString("user");
                                    JSONObject job_user = new JSONObject(user);


                                    int ud_id = JsonParseUtil.getInt(job_user, "id");
                                    String ud_created_at = JsonParseUtil.getStr(job_user, "created_at");
                                    String ud_updated_at = JsonParseUtil.getStr(job_user, "updated_at");
                                    String ud_phone = JsonParseUtil.getStr(job_user, "phone");
                                    String ud_nickname = JsonParseUtil.getStr(job_user, "nickname");
                                    String ud_avatar = JsonParseUtil.getStr(job_user, "avatar");
                                    String ud_openid = JsonParseUtil.getStr(job_user, "openid");
                                    String ud_app_openid = JsonParseUtil.getStr(job_user, "app_openid");
                                    String ud_mini_openid = JsonParseUtil.getStr(job_user, "mini_openid");
                                    int ud_balance = JsonParseUtil.getInt(job_user, "balance");
                                    String ud_intro = JsonParseUtil.getStr(job_user, "intro");
                                    String ud_login_at = JsonParseUtil.getStr(job_user, "login_at");
                                    String ud_login_ip = JsonParseUtil.getStr(job_user, "login_ip");
                                    int ud_is_auth = JsonParseUtil.getInt(job_user, "is_auth");
                                    boolean ud_is_judges = JsonParseUtil.getBoolean(job_user, "is_judges");

                                    WorksCommentListBean.DataBeanX.DataBean.UserBean userBean = new WorksCommentListBean.DataBeanX.DataBean.UserBean(
                                            ud_id, ud_created_at, ud_updated_at, ud_phone, ud_nickname, ud_avatar, ud_openid, ud_app_openid, ud_mini_openid,
                                            ud_balance, ud_intro, ud_login_at, ud_login_ip, ud_is_auth, ud_is_judges
                                    );


                                    String comments = job_datax.getString("comments");

                                    // This local list holds the replies and hides the list field
                                    // only inside this loop body; after the loop, list means the
                                    // field again.
                                    List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list = new ArrayList<>();
                                    JSONArray array_comments = new JSONArray(comments);
                                    for (int l = 0; l < array_comments.length(); l++) {
                                        String to_String = array_comments.get(l).toString();


                                        JSONObject job_comments = new JSONObject(to_String);
                                        String user1 = job_comments.getString("user");
                                        JSONObject user_comments = new JSONObject(user1);

                                        int card_user_id = JsonParseUtil.getInt(user_comments, "id");
                                        String card_user_phone = JsonParseUtil.getStr(user_comments, "phone");
                                        String card_user_nickname = JsonParseUtil.getStr(user_comments, "nickname");
                                        String card_user_avatar = JsonParseUtil.getStr(user_comments, "avatar");
                                        String card_user_openid = JsonParseUtil.getStr(user_comments, "openid");
                                        String card_user_app_openid = JsonParseUtil.getStr(user_comments, "app_openid");
                                        String card_user_mini_openid = JsonParseUtil.getStr(user_comments, "mini_openid");
                                        int card_user_balance = JsonParseUtil.getInt(user_comments, "balance");
                                        String card_user_intro = JsonParseUtil.getStr(user_comments, "intro");
                                        String card_user_login_ip = JsonParseUtil.getStr(user_comments, "login_ip");
                                        int card_user_is_auth = JsonParseUtil.getInt(user_comments, "is_auth");
                                        String card_user_is_judges = JsonParseUtil.getStr(user_comments, "is_judges");

                                        // Reply authors use UserBeanX and read is_judges as a
                                        // string, as in the first-page parser.
                                        WorksCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX userBeanX = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX(
                                                card_user_id, card_user_phone, card_user_nickname, card_user_avatar, card_user_openid, card_user_app_openid,
                                                card_user_mini_openid, card_user_balance, card_user_intro, card_user_login_ip, card_user_is_auth, card_user_is_judges
                                        );


                                        // As in the first-page parser, to_user must parse as an
                                        // object, or the whole page is lost to the catch block.
                                        String to_user = job_comments.getString("to_user");
                                        JSONObject job_to_user = new JSONObject(to_user);


                                        int card_ToUser_id = JsonParseUtil.getInt(job_to_user, "id");
                                        String card_ToUser_phone = JsonParseUtil.getStr(job_to_user, "phone");
                                        String card_ToUser_nickname = JsonParseUtil.getStr(job_to_user, "nickname");
                                        String card_ToUser_avatar = JsonParseUtil.getStr(job_to_user, "avatar");
                                        int card_ToUser_balance = JsonParseUtil.getInt(job_to_user, "balance");
                                        String card_ToUser_intro = JsonParseUtil.getStr(job_to_user, "intro");
                                        String card_ToUser_login_ip = JsonParseUtil.getStr(job_to_user, "login_ip");
                                        int card_ToUser_is_auth = JsonParseUtil.getInt(job_to_user, "is_auth");

                                        WorksCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(
                                                card_ToUser_id, card_ToUser_phone, card_ToUser_nickname, card_ToUser_avatar, card_ToUser_balance, card_ToUser_intro, card_ToUser_login_ip, card_ToUser_is_auth
                                        );

                                        int example_id = JsonParseUtil.getInt(job_comments, "id");
                                        String example_created_at = JsonParseUtil.getStr(job_comments, "created_at");
                                        String example_updated_at = JsonParseUtil.getStr(job_comments, "updated_at");
                                        int example_user_id = JsonParseUtil.getInt(job_comments, "user_id");
                                        int example_pid = JsonParseUtil.getInt(job_comments, "pid");
                                        int example_race_id = JsonParseUtil.getInt(job_comments, "race_id");
                                        int example_attr = JsonParseUtil.getInt(job_comments, "attr");
                                        String example_content = JsonParseUtil.getStr(job_comments, "content");
                                        int example_to = JsonParseUtil.getInt(job_comments, "to");
                                        int example_total = JsonParseUtil.getInt(job_comments, "total");

                                        WorksCommentListBean.DataBeanX.DataBean.CommentsBean commentsBean = new WorksCommentListBean.DataBeanX.DataBean.CommentsBean(
                                                example_id, example_created_at, example_updated_at, example_user_id,
                                                userBeanX, example_pid, example_race_id, example_attr, example_content, example_to, example_total, toUserBean
                                        );

                                        list.add(commentsBean);


                                    }


                                    int mi_id1 = JsonParseUtil.getInt(job_datax, "id");
                                    String mi_created_at1 = JsonParseUtil.getStr(job_datax, "created_at");
                                    String mi_updated_at1 = JsonParseUtil.getStr(job_datax, "updated_at");
                                    int mi_user_id1 = JsonParseUtil.getInt(job_datax, "user_id");
                                    int mi_pid1 = JsonParseUtil.getInt(job_datax, "pid");
                                    int mi_race_id1 = JsonParseUtil.getInt(job_datax, "race_id");
                                    int mi_attr1 = JsonParseUtil.getInt(job_datax, "attr");
                                    String mi_content1 = JsonParseUtil.getStr(job_datax, "content");
                                    int mi_to1 = JsonParseUtil.getInt(job_datax, "to");
                                    int mi_total1 = JsonParseUtil.getInt(job_datax, "total");


                                    // The reply list built above becomes the last constructor
                                    // argument of the top-level DataBean.
                                    WorksCommentListBean.DataBeanX.DataBean dataBean = new WorksCommentListBean.DataBeanX.DataBean(
                                            mi_id1, mi_created_at1, mi_updated_at1, mi_user_id1, userBean, mi_pid1, mi_race_id1, mi_attr1,
                                            mi_content1, mi_to1, mi_total1, list
                                    );


                                    list2.add(dataBean);

                                }





                                // The field is null when no first-page load has returned 200 yet.
                                // The parsed page is then dropped and the counter stays the same,
                                // so the next load-more asks for the same page.
                                if (list == null) {
                                    return;
                                }
                                // The counter only advances after the whole page has parsed, so a
                                // page that failed to parse is requested again next time. An empty
                                // but successful page still advances it.
                                page++;

                                // The new items are appended to the list object the view last
                                // received from showWorksCommentList. Only notifyAdapter follows,
                                // and the list is not passed over again.
                                list.addAll(list2);
                                getView().notifyAdapter();
                            } else if (job.getInt("code") != 201) {
                                ToastUtils.show(job.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures are reported through showErr.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the view's refresh indicator when the request completes.
                        getView().stopRefresh();
                    }
                });
    }
}
