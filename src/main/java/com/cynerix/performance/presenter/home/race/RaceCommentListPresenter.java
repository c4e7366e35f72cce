/*
 * Loads the comment thread of one race from the server and turns the JSON reply into a list of
 * top-level comments, each with its author and its nested replies, for the view to show.
 * getRaceCommentList fetches page 1, builds a new list and hands it to the view.
 * getRaceCommentListMore fetches the page held in the page field, appends its rows to that same
 * list object and only asks the view to refresh its adapter. The two methods share list and page:
 * a first-page load replaces list and resets page to 2, and each load-more that reaches its append
 * step moves page on by one. Both requests are sent only while a view is attached and carry the
 * stored login token, and their onComplete callbacks tell the view to stop refreshing.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceCommentListIView;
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

public class RaceCommentListPresenter extends BasePresenter<RaceCommentListIView> {

    /**
     * Next page number for load-more. It starts at 2 because the first-page request always asks
     * for page=1. It is reset to 2 after every first-page reply with code 200, and raised by one
     * only when load-more reaches its append step.
     */
    private int page = 2;
    /**
     * Rows shared by both requests. Null until a first-page load gets a 200 reply; each such reply
     * replaces it with a fresh list, and load-more grows it in place.
     */
    private List<RaceCommentListBean.DataBeanX.DataBean> list;
    public RaceCommentListPresenter() {
    }

    //获取比赛评论列表
    public void getRaceCommentList(int race_id,final boolean isRefresh) {
        // With no view attached the call does nothing: no request is sent and no callback is set
        // up.
        if (isViewAttached()) {
            // race_id is appended straight onto the base path. page_size=100000 pulls the whole
            // first page in one go, and "load more" sends the same page_size so its pages line
            // up with this one.
            String url = UrlConfig.getRaceCommentList+race_id+"?page=1&page_size=100000";
            // Token saved under the key "token"; when none is stored, the empty string is sent in
            // its place.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model that performs the GET is named by a class-name string, not a type
            // reference, so renaming or moving that class does not update this string.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // A malformed body, or a missing key read with getInt or getString below,
                        // throws JSONException and abandons the whole reply at the catch.
                        JSONObject jsonObject = new JSONObject(result);
                        // Reply codes: 200 carries comments, 201 is treated as "no comments", and
                        // any other code shows the server's msg as a toast.
                        if (jsonObject.getInt("code")==200){
                            // The comments sit two levels deep: the top-level data field is an
                            // object whose own data field holds the array of top-level comments.
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            // A new list object is made for every 200 reply, so rows from earlier
                            // loads are dropped. It is assigned to the field before parsing
                            // starts, and later load-mores append to this object.
                            list = new ArrayList<>();
                            JSONArray dataArray = new JSONArray(jsonObjectData.getString("data"));
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each array element is turned back into text with toString and
                                // parsed again into its own JSONObject.
                                JSONObject jsonObject1_1 = new JSONObject(dataArray.get(i).toString());
                                // Every top-level comment must carry a "user" object; a missing
                                // key throws and aborts the whole page.
                                JSONObject jsonObject1 = new JSONObject(jsonObject1_1.getString("user"));
                                // JsonParseUtil reads each field by name, and the argument order
                                // must match the UserBean constructor. Here is_judges is read as a
                                // boolean, while the reply authors below read it as a string.
                                RaceCommentListBean.DataBeanX.DataBean.UserBean userBean = new RaceCommentListBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(jsonObject1, "id"),
                                        JsonParseUtil.getStr(jsonObject1, "created_at"),
                                        JsonParseUtil.getStr(jsonObject1, "updated_at"),
                                        JsonParseUtil.getStr(jsonObject1, "phone"),
                                        JsonParseUtil.getStr(jsonObject1, "nickname"),
                                        JsonParseUtil.getStr(jsonObject1, "avatar"),
                                        JsonParseUtil.getStr(jsonObject1, "openid"),
                                        JsonParseUtil.getStr(jsonObject1, "app_openid"),
                                        JsonParseUtil.getStr(jsonObject1, "mini_openid"),
                                        JsonParseUtil.getInt(jsonObject1, "balance"),
                                        JsonParseUtil.getStr(jsonObject1, "intro"),
                                        JsonParseUtil.getStr(jsonObject1, "login_at"),
                                        JsonParseUtil.getStr(jsonObject1, "login_ip"),
                                        JsonParseUtil.getInt(jsonObject1, "is_auth"),
                                        JsonParseUtil.getBoolean(jsonObject1, "is_judges")
                                );
                                // Replies under this comment. An empty "comments" array leaves
                                // this list empty, while a missing "comments" key throws.
                                List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list1 = new ArrayList<>();
                                JSONArray jsonArray2 = new JSONArray(jsonObject1_1.getString("comments"));
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    JSONObject jsonObject2_1 = new JSONObject(jsonArray2.get(j).toString());
                                    JSONObject jsonObject2 = new JSONObject(jsonObject2_1.getString("user"));
                                    RaceCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX userBeanX = new RaceCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX(
                                            JsonParseUtil.getInt(jsonObject2, "id"),
                                            JsonParseUtil.getStr(jsonObject2, "phone"),
                                            JsonParseUtil.getStr(jsonObject2, "nickname"),
                                            JsonParseUtil.getStr(jsonObject2, "avatar"),
                                            JsonParseUtil.getStr(jsonObject2, "openid"),
                                            JsonParseUtil.getStr(jsonObject2, "app_openid"),
                                            JsonParseUtil.getStr(jsonObject2, "mini_openid"),
                                            JsonParseUtil.getInt(jsonObject2, "balance"),
                                            JsonParseUtil.getStr(jsonObject2, "intro"),
                                            JsonParseUtil.getStr(jsonObject2, "login_ip"),
                                            JsonParseUtil.getInt(jsonObject2, "is_auth"),
                                            JsonParseUtil.getStr(jsonObject2, "is_judges"));
                                    // JSONObject.isNull is true both when "to_user" is absent and
                                    // when it holds JSON null. Either case stores a null
                                    // ToUserBean, so code that reads it must allow null.
                                    RaceCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean;
                                    if (jsonObject2_1.isNull("to_user")){
                                        toUserBean = null;
                                    }else {
                                        JSONObject jsonObject3 = new JSONObject(jsonObject2_1.getString("to_user"));
                                        toUserBean = new RaceCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(
                                                JsonParseUtil.getInt(jsonObject3, "id"),
                                                JsonParseUtil.getStr(jsonObject3, "phone"),
                                                JsonParseUtil.getStr(jsonObject3, "nickname"),
                                                JsonParseUtil.getStr(jsonObject3, "avatar"),
                                                JsonParseUtil.getInt(jsonObject3, "balance"),
                                                JsonParseUtil.getStr(jsonObject3, "intro"),
                                                JsonParseUtil.getStr(jsonObject3, "login_ip"),
                                                JsonParseUtil.getInt(jsonObject3, "is_auth")
                                        );
                                    }

                                    // Replies are built from the same field names as top-level
                                    // comments, but the last argument is the to_user bean instead
                                    // of a list of replies.
                                    list1.add(new RaceCommentListBean.DataBeanX.DataBean.CommentsBean(
                                            JsonParseUtil.getInt(jsonObject2_1, "id"),
                                            JsonParseUtil.getStr(jsonObject2_1, "created_at"),
                                            JsonParseUtil.getStr(jsonObject2_1, "updated_at"),
                                            JsonParseUtil.getInt(jsonObject2_1, "user_id"),
                                            userBeanX,
                                            JsonParseUtil.getInt(jsonObject2_1, "pid"),
                                            JsonParseUtil.getInt(jsonObject2_1, "race_id"),
                                            JsonParseUtil.getInt(jsonObject2_1, "attr"),
                                            JsonParseUtil.getStr(jsonObject2_1, "content"),
                                            JsonParseUtil.getInt(jsonObject2_1, "to"),
                                            JsonParseUtil.getInt(jsonObject2_1, "total"),
                                            toUserBean
                                    ));
                                }

                                // Example: a page array with 2 comments, the first with 3 replies
                                // and the second with none, yields 2 DataBeans whose reply lists
                                // hold 3 and 0 CommentsBeans.
                                list.add(new RaceCommentListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(jsonObject1_1, "id"),
                                        JsonParseUtil.getStr(jsonObject1_1, "created_at"),
                                        JsonParseUtil.getStr(jsonObject1_1, "updated_at"),
                                        JsonParseUtil.getInt(jsonObject1_1, "user_id"),
                                        userBean,
                                        JsonParseUtil.getInt(jsonObject1_1, "pid"),
                                        JsonParseUtil.getInt(jsonObject1_1, "race_id"),
                                        JsonParseUtil.getInt(jsonObject1_1, "attr"),
                                        JsonParseUtil.getStr(jsonObject1_1, "content"),
                                        JsonParseUtil.getInt(jsonObject1_1, "to"),
                                        JsonParseUtil.getInt(jsonObject1_1, "total"),
                                        list1
                                ));
                            }
                            // A fresh first page means the next load-more must ask for page 2
                            // again, whatever page earlier load-mores had reached.
                            page = 2;
                            // Both branches show the new list; a refresh also calls notifyAdapter.
                            if (isRefresh){
                                getView().showRaceCommentList(list);
                                getView().notifyAdapter();
                            }else {
                                getView().showRaceCommentList(list);
                            }
                        }else if (jsonObject.getInt("code")==201){
                            // 201 passes null, not an empty list, so showRaceCommentList must
                            // handle null. Because list was only reassigned inside the 200 branch,
                            // the list and page fields keep their previous values here.
                            getView().showRaceCommentList(null);
                        }else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged: on this path the view gets neither rows
                        // nor an error callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Transport failures go to showErr. list and page are left as they were, so a
                    // retry starts from the same state.
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    // stopRefresh sits here rather than in onSuccess or onFailure, so none of the
                    // branches above stops the indicator themselves.
                    getView().stopRefresh();
                }
            });
        }
    }
    //获取比赛评论列表更多
    public void getRaceCommentListMore(int race_id) {
        // Until a getRaceCommentList succeeds, list is still null and the rows are dropped.
        if (isViewAttached()) {
            // Same endpoint and page_size as the first-page request, but with the page field in
            // place of 1. For example, right after a first load page is 2, so this asks for
            // page=2.
            String url = UrlConfig.getRaceCommentList+race_id+"?page="+page+"&page_size=100000";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only 200 appends rows. A 201 is ignored without calling the view, and
                        // any other code shows msg as a toast.
                        if (jsonObject.getInt("code")==200){
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);

                            // This page's rows are collected apart from list, so a parse error
                            // midway leaves the shown list unchanged.
                            List<RaceCommentListBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                            JSONArray dataArray = new JSONArray(jsonObjectData.getString("data"));
                            // This parsing repeats getRaceCommentList's loop field for field. A
                            // change to the JSON layout or to the bean constructors has to be made
                            // in both places.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jsonObject1_1 = new JSONObject(dataArray.get(i).toString());
                                JSONObject jsonObject1 = new JSONObject(jsonObject1_1.getString("user"));
                                RaceCommentListBean.DataBeanX.DataBean.UserBean userBean = new RaceCommentListBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(jsonObject1, "id"),
                                        JsonParseUtil.getStr(jsonObject1, "created_at"),
                                        JsonParseUtil.getStr(jsonObject1, "updated_at"),
                                        JsonParseUtil.getStr(jsonObject1, "phone"),
                                        JsonParseUtil.getStr(jsonObject1, "nickname"),
                                        JsonParseUtil.getStr(jsonObject1, "avatar"),
                                        JsonParseUtil.getStr(jsonObject1, "openid"),
                                        JsonParseUtil.getStr(jsonObject1, "app_openid"),
                                        JsonParseUtil.getStr(jsonObject1, "mini_openid"),
                                        JsonParseUtil.getInt(jsonObject1, "balance"),
                                        JsonParseUtil.getStr(jsonObject1, "intro"),
                                        JsonParseUtil.getStr(jsonObject1, "login_at"),
                                        JsonParseUtil.getStr(jsonObject1, "login_ip"),
                                        JsonParseUtil.getInt(jsonObject1, "is_auth"),
                                        JsonParseUtil.getBoolean(jsonObject1, "is_judges")
                                );
                                List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list1 = new ArrayList<>();
                                JSONArray jsonArray2 = new JSONArray(jsonObject1_1.getString("comments"));
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    JSONObject jsonObject2_1 = new JSONObject(jsonArray2.get(j).toString());
                                    JSONObject jsonObject2 = new JSONObject(jsonObject2_1.getString("user"));
                                    RaceCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX userBeanX = new RaceCommentListBean.DataBeanX.DataBean.CommentsBean.UserBeanX(
                                            JsonParseUtil.getInt(jsonObject2, "id"),
                                            JsonParseUtil.getStr(jsonObject2, "phone"),
                                            JsonParseUtil.getStr(jsonObject2, "nickname"),
                                            JsonParseUtil.getStr(jsonObject2, "avatar"),
                                            JsonParseUtil.getStr(jsonObject2, "openid"),
                                            JsonParseUtil.getStr(jsonObject2, "app_openid"),
                                            JsonParseUtil.getStr(jsonObject2, "mini_openid"),
                                            JsonParseUtil.getInt(jsonObject2, "balance"),
                                            JsonParseUtil.getStr(jsonObject2, "intro"),
                                            JsonParseUtil.getStr(jsonObject2, "login_ip"),
                                            JsonParseUtil.getInt(jsonObject2, "is_auth"),
                                            JsonParseUtil.getStr(jsonObject2, "is_judges"));

                                    RaceCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean toUserBean;
                                    if (jsonObject2_1.isNull("to_user")){
                                        toUserBean = null;
                                    }else {
                                        JSONObject jsonObject3 = new JSONObject(jsonObject2_1.getString("to_user"));

                                        toUserBean = new RaceCommentListBean.DataBeanX.DataBean.CommentsBean.ToUserBean(
                                                JsonParseUtil.getInt(jsonObject3, "id"),
                                                JsonParseUtil.getStr(jsonObject3, "phone"),
                                                JsonParseUtil.getStr(jsonObject3, "nickname"),
                                                JsonParseUtil.getStr(jsonObject3, "avatar"),
                                                JsonParseUtil.getInt(jsonObject3, "balance"),
                                                JsonParseUtil.getStr(jsonObject3, "intro"),
                                                JsonParseUtil.getStr(jsonObject3, "login_ip"),
                                                JsonParseUtil.getInt(jsonObject3, "is_auth")
                                        );
                                    }
                                    list1.add(new RaceCommentListBean.DataBeanX.DataBean.CommentsBean(
                                            JsonParseUtil.getInt(jsonObject2_1, "id"),
                                            JsonParseUtil.getStr(jsonObject2_1, "created_at"),
                                            JsonParseUtil.getStr(jsonObject2_1, "updated_at"),
                                            JsonParseUtil.getInt(jsonObject2_1, "user_id"),
                                            userBeanX,
                                            JsonParseUtil.getInt(jsonObject2_1, "pid"),
                                            JsonParseUtil.getInt(jsonObject2_1, "race_id"),
                                            JsonParseUtil.getInt(jsonObject2_1, "attr"),
                                            JsonParseUtil.getStr(jsonObject2_1, "content"),
                                            JsonParseUtil.getInt(jsonObject2_1, "to"),
                                            JsonParseUtil.getInt(jsonObject2_1, "total"),
                                            toUserBean
                                    ));
                                }

                                listMore.add(new RaceCommentListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(jsonObject1_1, "id"),
                                        JsonParseUtil.getStr(jsonObject1_1, "created_at"),
                                        JsonParseUtil.getStr(jsonObject1_1, "updated_at"),
                                        JsonParseUtil.getInt(jsonObject1_1, "user_id"),
                                        userBean,
                                        JsonParseUtil.getInt(jsonObject1_1, "pid"),
                                        JsonParseUtil.getInt(jsonObject1_1, "race_id"),
                                        JsonParseUtil.getInt(jsonObject1_1, "attr"),
                                        JsonParseUtil.getStr(jsonObject1_1, "content"),
                                        JsonParseUtil.getInt(jsonObject1_1, "to"),
                                        JsonParseUtil.getInt(jsonObject1_1, "total"),
                                        list1
                                ));
                            }

                            // When this returns, page is not advanced, so the next attempt asks
                            // for the same page again.
                            if (list == null) {
                                return;
                            }
                            // page advances even when the page came back empty. For example, page
                            // 2 with an empty data array still moves page to 3.
                            page++;
                            // Appends in place to the list object last passed to
                            // showRaceCommentList. No new list is handed to the view; only
                            // notifyAdapter is called.
                            list.addAll(listMore);

                            getView().notifyAdapter();
                        }else if (jsonObject.getInt("code")!=201){
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed load-more leaves page unchanged, so the next load-more retries the
                    // same page.
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    getView().stopRefresh();
                }
            });
        }
    }
}
