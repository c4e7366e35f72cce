/*
 * Loads the feed of followed users from the server in pages and turns each JSON item into a
 * NewMemoryCommentBean.DataBeanX.DataBean for the attached view. getNewMemoryFollow always fetches
 * page 1, builds a fresh list, stores it in the shared field and hands that same list object to
 * the view. getNewMemoryFollowMore fetches the page held in page and appends the parsed items to
 * that list. The two methods share list and page, so a refresh is expected before any load-more:
 * the refresh resets page to 2, and each successful load-more advances it by one. Both requests
 * carry the stored token and report only through view callbacks and toasts.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.NewMemoryCommentIView;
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

/**
 * 新版成长路（关注）
 */

public class NewMemoryFollowPresenter extends BasePresenter<NewMemoryCommentIView> {

    /**
     * Next page number that getNewMemoryFollowMore will request. It starts at 2 because page 1
     * comes from the refresh, which also sets it back to 2. For example, a refresh loads page 1; a
     * load-more then requests 2 and leaves 3, and the next one requests 3 and leaves 4.
     */
    private int page = 2;
    /**
     * The list last handed to the view; it stays null until a request returns code 200. A refresh
     * replaces it with a new list, while a load-more mutates it in place rather than passing a new
     * one.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;

    /**
     * 新版成长路（关注  -  主页）
     */
    public void getNewMemoryFollow() {
        // The attachment check is made once, before the request is sent; the callbacks below call
        // getView() later without checking again.
        if (isViewAttached()) {
            // The refresh always asks for page 1, whatever page currently holds.
            String url = UrlConfig.getNewMemoryFollow + "?page=1";
            // The token is read again on every call, so a login or logout between calls takes
            // effect on the next request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by a string, so the compiler does not check that it still matches
            // a class.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing is prepared before the request; the loading state is ended in
                        // onComplete and onFailure instead.
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // Expected shape is {code, msg, data: {data: [items]}}. Any
                            // JSONException from a missing or mistyped key stops parsing of the
                            // whole page at the catch below.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the field before the items are parsed.
                                    // After this point, load-more no longer touches the list the
                                    // view held before.
                                    list = new ArrayList<>();
                                    JSONArray object = new JSONArray(data.getString("data"));
                                    for (int i = 0; i < object.length(); i++) {
                                        // Each element is re-parsed from its string form, so an
                                        // element that is not an object throws JSONException.
                                        JSONObject obj = new JSONObject(object.get(i).toString());
                                        // The user key is required here, because org.json's
                                        // getString throws when it is absent.
                                        JSONObject user1 = new JSONObject(obj.getString("user"));
                                        NewMemoryCommentBean.DataBeanX.DataBean.UserBean user = new NewMemoryCommentBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(user1, "id"), JsonParseUtil.getStr(user1, "created_at"), JsonParseUtil.getStr(user1, "updated_at"), JsonParseUtil.getStr(user1, "phone"), JsonParseUtil.getStr(user1, "nickname"), JsonParseUtil.getStr(user1, "avatar"), JsonParseUtil.getBoolean(user1, "is_auth_artist"), JsonParseUtil.getStr(user1, "auth_artist_icon"), JsonParseUtil.getStr(user1, "intro"));
                                        List<NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean> atArrBean;
                                        // isNull is true when at_arr is absent and also when it is
                                        // JSON null; both cases give a null mention list, while an
                                        // empty array gives an empty list. Code reading the bean
                                        // must handle null.
                                        if (obj.isNull("at_arr")) {
                                            atArrBean = null;
                                        } else {
                                            atArrBean = new ArrayList<>();
                                            JSONArray array = new JSONArray(obj.getString("at_arr"));
                                            for (int j = 0; j < array.length(); j++) {
                                                JSONObject object1 = new JSONObject(array.get(j).toString());
                                                // Each mentioned user keeps only id, phone, nickname
                                                // and avatar.
                                                atArrBean.add(new NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean(JsonParseUtil.getInt(object1, "id"), JsonParseUtil.getStr(object1, "phone"), JsonParseUtil.getStr(object1, "nickname"), JsonParseUtil.getStr(object1, "avatar")));
                                            }
                                        }
                                        List<Integer> work_attr;
                                        // Same null-versus-empty rule as at_arr.
                                        if (obj.isNull("work_attr")) {
                                            work_attr = null;
                                        } else {
                                            work_attr = new ArrayList<>();
                                            JSONArray array = new JSONArray(obj.getString("work_attr"));
                                            for (int j = 0; j < array.length(); j++) {
                                                // Each element is converted through its text, so it
                                                // must read as an integer such as 3. Text like 3.5
                                                // makes parseInt throw NumberFormatException, which
                                                // the JSONException catch does not cover.
                                                work_attr.add(Integer.parseInt(array.get(j).toString()));
                                            }
                                        }
                                        // Arguments are positional and must follow the DataBean
                                        // constructor's parameter order. Swapping two neighbours
                                        // of the same type, such as width and height, still
                                        // compiles but stores the values in the wrong fields.
                                        NewMemoryCommentBean.DataBeanX.DataBean data1 = new NewMemoryCommentBean.DataBeanX.DataBean(JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "created_at"),
                                                JsonParseUtil.getStr(obj, "updated_at"),
                                                JsonParseUtil.getInt(obj, "user_id"),
                                                user,
                                                JsonParseUtil.getStr(obj, "title"),
                                                JsonParseUtil.getStr(obj, "desc"),
                                                JsonParseUtil.getInt(obj, "work_type"),
                                                JsonParseUtil.getStr(obj, "thumb"),
                                                JsonParseUtil.getStr(obj, "content"),
                                                JsonParseUtil.getBoolean(obj, "is_player_works"),
                                                JsonParseUtil.getStr(obj, "play_attr"),
                                                JsonParseUtil.getInt(obj, "sign_id"),
                                                JsonParseUtil.getInt(obj, "race_id"),
                                                JsonParseUtil.getInt(obj, "views"),
                                                JsonParseUtil.getInt(obj, "likes"),
                                                JsonParseUtil.getStr(obj, "position"),
                                                JsonParseUtil.getBoolean(obj, "is_sale"),
                                                JsonParseUtil.getInt(obj, "goods_id"),
                                                JsonParseUtil.getDouble(obj, "price"),
                                                JsonParseUtil.getInt(obj, "sale_status"),
                                                JsonParseUtil.getBoolean(obj, "is_open"),
                                                JsonParseUtil.getStr(obj, "cate_ids"),
                                                JsonParseUtil.getStr(obj, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(obj, "is_likes"),
                                                JsonParseUtil.getBoolean(obj, "is_follow"),
                                                JsonParseUtil.getBoolean(obj, "is_collect"),
                                                JsonParseUtil.getBoolean(obj, "is_top"),
                                                JsonParseUtil.getStr(obj, "topic"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_top"),
                                                JsonParseUtil.getBoolean(obj, "is_works_top"),
                                                JsonParseUtil.getBoolean(obj, "is_works_open"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_open"),
                                                JsonParseUtil.getBoolean(obj, "is_works_sync"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_sync"),
                                                JsonParseUtil.getInt(obj, "width"),
                                                JsonParseUtil.getInt(obj, "height"),
                                                JsonParseUtil.getInt(obj, "comment_num"),
                                                atArrBean,
                                                work_attr);
                                        // Items keep the order the server sent.
                                        list.add(data1);
                                    }
                                    // Resetting to 2 makes the next load-more continue straight
                                    // after this page 1, even if earlier load-more calls had
                                    // advanced page further.
                                    page = 2;
                                    // The field itself is passed, not a copy, so load-more can
                                    // append to it and then only call notifyAdapter.
                                    getView().showMemoryComment(list);
                                } else if (jsonObject.getInt("code") == 201) {//暂无成长路
                                    // Null is passed rather than an empty list. list and page keep
                                    // their earlier values, so a load-more after this still
                                    // appends to the previous list.
                                    getView().showMemoryComment(null);
                                } else if (jsonObject.getInt("code") == 401) {//未登录
                                    // 401 gets the same null as 201, so the view cannot tell a
                                    // logged-out user from an empty feed.
                                    getView().showMemoryComment(null);
                                } else {
                                    // Any other code shows the server's msg and leaves the view's
                                    // content as it was. getString throws if msg is absent, which
                                    // lands in the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // Parse errors are only logged. The view gets neither a list nor
                                // an error call from this branch.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A network failure shows the error state and clears the feed with
                            // null, but list and page keep their values.
                            getView().showErr();
                            getView().showMemoryComment(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the refresh indicator. onFailure also calls stopRefresh, so if
                            // both callbacks run for one request it is called twice.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * 新版成长路（关注 - 加载更多）
     */
    public void getNewMemoryFollowMore() {
        // As in the refresh, the check is made only once, when the request starts.
        if (isViewAttached()) {
            // Uses the page left by the previous refresh or load-more. Before any refresh it is
            // still 2, so page 1 is never requested from here.
            String url = UrlConfig.getNewMemoryFollow + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Same model and token as the refresh. The two requests differ only in the page number
            // and in what happens to the parsed items.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing is prepared before the request.
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // Items are parsed exactly as in getNewMemoryFollow, so a change to
                            // the item format must be made in both methods.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // Items are collected in a local list, so a page that fails
                                    // part way through adds nothing to list.
                                    List<NewMemoryCommentBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                                    JSONArray object = new JSONArray(data.getString("data"));
                                    for (int i = 0; i < object.length(); i++) {
                                        JSONObject obj = new JSONObject(object.get(i).toString());
                                        JSONObject user1 = new JSONObject(obj.getString("user"));
                                        NewMemoryCommentBean.DataBeanX.DataBean.UserBean user = new NewMemoryCommentBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(user1, "id"), JsonParseUtil.getStr(user1, "created_at"), JsonParseUtil.getStr(user1, "updated_at"), JsonParseUtil.getStr(user1, "phone"), JsonParseUtil.getStr(user1, "nickname"), JsonParseUtil.getStr(user1, "avatar"), JsonParseUtil.getBoolean(user1, "is_auth_artist"), JsonParseUtil.getStr(user1, "auth_artist_icon"), JsonParseUtil.getStr(user1, "intro"));
                                        List<NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean> atArrBean;
                                        if (obj.isNull("at_arr")) {
                                            atArrBean = null;
                                        } else {
                                            atArrBean = new ArrayList<>();
                                            JSONArray array = new JSONArray(obj.getString("at_arr"));
                                            for (int j = 0; j < array.length(); j++) {
                                                JSONObject object1 = new JSONObject(array.get(j).toString());
                                                atArrBean.add(new NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean(JsonParseUtil.getInt(object1, "id"), JsonParseUtil.getStr(object1, "phone"), JsonParseUtil.getStr(object1, "nickname"), JsonParseUtil.getStr(object1, "avatar")));
                                            }
                                        }
                                        List<Integer> work_attr;
                                        if (obj.isNull("work_attr")) {
                                            work_attr = null;
                                        } else {
                                            work_attr = new ArrayList<>();
                                            JSONArray array = new JSONArray(obj.getString("work_attr"));
                                            for (int j = 0; j < array.length(); j++) {
                                                work_attr.add(Integer.parseInt(array.get(j).toString()));
                                            }
                                        }
                                        NewMemoryCommentBean.DataBeanX.DataBean data1 = new NewMemoryCommentBean.DataBeanX.DataBean(JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "created_at"),
                                                JsonParseUtil.getStr(obj, "updated_at"),
                                                JsonParseUtil.getInt(obj, "user_id"),
                                                user,
                                                JsonParseUtil.getStr(obj, "title"),
                                                JsonParseUtil.getStr(obj, "desc"),
                                                JsonParseUtil.getInt(obj, "work_type"),
                                                JsonParseUtil.getStr(obj, "thumb"),
                                                JsonParseUtil.getStr(obj, "content"),
                                                JsonParseUtil.getBoolean(obj, "is_player_works"),
                                                JsonParseUtil.getStr(obj, "play_attr"),
                                                JsonParseUtil.getInt(obj, "sign_id"),
                                                JsonParseUtil.getInt(obj, "race_id"),
                                                JsonParseUtil.getInt(obj, "views"),
                                                JsonParseUtil.getInt(obj, "likes"),
                                                JsonParseUtil.getStr(obj, "position"),
                                                JsonParseUtil.getBoolean(obj, "is_sale"),
                                                JsonParseUtil.getInt(obj, "goods_id"),
                                                JsonParseUtil.getDouble(obj, "price"),
                                                JsonParseUtil.getInt(obj, "sale_status"),
                                                JsonParseUtil.getBoolean(obj, "is_open"),
                                                JsonParseUtil.getStr(obj, "cate_ids"),
                                                JsonParseUtil.getStr(obj, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(obj, "is_likes"),
                                                JsonParseUtil.getBoolean(obj, "is_follow"),
                                                JsonParseUtil.getBoolean(obj, "is_collect"),
                                                JsonParseUtil.getBoolean(obj, "is_top"),
                                                JsonParseUtil.getStr(obj, "topic"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_top"),
                                                JsonParseUtil.getBoolean(obj, "is_works_top"),
                                                JsonParseUtil.getBoolean(obj, "is_works_open"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_open"),
                                                JsonParseUtil.getBoolean(obj, "is_works_sync"),
                                                JsonParseUtil.getBoolean(obj, "is_grow_road_sync"),
                                                JsonParseUtil.getInt(obj, "width"),
                                                JsonParseUtil.getInt(obj, "height"),
                                                JsonParseUtil.getInt(obj, "comment_num"),
                                                atArrBean,
                                                work_attr);
                                        list2.add(data1);
                                    }
                                    // Advanced only after a code 200 page has been parsed without
                                    // error, so a failed, 201 or unparsable response requests the
                                    // same page again next time. A page with zero items still
                                    // advances it.
                                    page++;
                                    // Appends to the list handed to the view by the refresh, and
                                    // notifyAdapter then redraws it. That is the only path by
                                    // which the new items reach the screen. If no refresh has
                                    // succeeded yet, this page becomes the list handed to the view.
                                    if (list == null) {
                                        list = list2;
                                        getView().showMemoryComment(list);
                                    } else {
                                        list.addAll(list2);
                                        getView().notifyAdapter();
                                    }
                                } else if (jsonObject.getInt("code") == 201) {//暂无成长路

                                } else {
                                    // Code 401 ends up here, unlike in the refresh, so a
                                    // logged-out user sees the server msg. Code 201, handled
                                    // above, leaves list, page and the view unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // Only logged; page is not advanced and list is unchanged.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike the refresh's failure path, this does not clear the feed, so
                            // the items already shown stay visible.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the loading indicator once the load-more request finishes.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
