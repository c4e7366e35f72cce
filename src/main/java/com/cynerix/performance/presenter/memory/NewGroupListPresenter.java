/*
 * Loads a paged list of entries for one group and keeps the parsed entries in a field so that
 * later pages can be appended to the same list. getNewGroupList always fetches page 1, replaces
 * the stored list, resets the page counter to 2 and hands the list to the view.
 * getNewGroupListMore fetches the page held in the counter, appends its entries to the stored list
 * and advances the counter. The two methods share the page and list fields, so a first load must
 * succeed before a load-more has anything to append to. Both parse the same nested JSON shape into
 * NewGroupListBean.DataBeanX.DataBean objects and stop the view's refresh indicator when the
 * request ends.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewGroupListIView;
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

public class NewGroupListPresenter extends BasePresenter<NewGroupListIView> {

    /**
     * Next page number to request on load-more. It starts at 2 because the first load always asks
     * for page 1, and it is set back to 2 after each successful first load. Example: a first load
     * followed by two successful load-mores requests pages 1, 2 and 3, leaving the counter at 4.
     */
    private int page = 2;
    /**
     * Entries shown so far. It stays null until a first load gets a 200 reply, is replaced with a
     * fresh list on every such reply, and is extended in place by load-more.
     */
    private List<NewGroupListBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 for group_id. isRefresh only decides whether notifyAdapter is called after
     * the list is handed to the view. Nothing is sent when no view is attached.
     */
    public void getNewGroupList(int group_id, boolean isRefresh) {
        if (isViewAttached()) {
            // Page 1 is hard-coded here regardless of the page counter, so this call always
            // restarts paging.
            String url = UrlConfig.getNewGroupList + group_id + "?page=1";
            // The stored login token is read from preferences through the view's context and sent
            // with the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is picked by its class-name string; the chosen one issues a GET that
            // carries the token.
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
                                JSONObject json = new JSONObject(result);
                                // Reply codes work as follows: 200 carries the page of entries,
                                // 201 makes the view show null, and any other code only shows the
                                // server's msg as a toast. A missing code key throws
                                // JSONException, which is printed and leaves the view unchanged.
                                if (json.getInt("code") == 200) {
                                    // The payload is nested: the entries array sits under data
                                    // inside the top-level data object, e.g.
                                    // {"code":200,"data":{"data":[...]}}, and each level is
                                    // re-parsed from its string form.
                                    JSONObject json_data = new JSONObject(json.getString("data"));
                                    // The field is replaced before parsing starts. If a later
                                    // element throws JSONException, the field holds only the
                                    // entries parsed so far, the view is not updated and the page
                                    // counter is not reset.
                                    list = new ArrayList<>();

                                    JSONArray array = new JSONArray(json_data.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        List<NewGroupListBean.DataBeanX.DataBean.AtArrBean> at_arr = null;
                                        // isNull is true both for a missing key and for a JSON
                                        // null, and in either case the bean gets a null list
                                        // rather than an empty one. An empty array gives an empty
                                        // list.
                                        if (!obj.isNull("at_arr")) {
                                            at_arr = new ArrayList<>();

                                            JSONArray ar = new JSONArray(obj.getString("at_arr"));
                                            for (int j1 = 0; j1 < ar.length(); j1++) {
                                                JSONObject atObject = new JSONObject(ar.get(j1).toString());
                                                // Each mentioned-user object becomes an AtArrBean
                                                // built from its id, phone, nickname and avatar
                                                // keys.
                                                at_arr.add(new NewGroupListBean.DataBeanX.DataBean.AtArrBean(
                                                        JsonParseUtil.getInt(atObject, "id"),
                                                        JsonParseUtil.getStr(atObject, "phone"),
                                                        JsonParseUtil.getStr(atObject, "nickname"),
                                                        JsonParseUtil.getStr(atObject, "avatar")));
                                            }
                                        }

                                        List<Integer> work_attr = null;
                                        if (!obj.isNull("work_attr")) {
                                            work_attr = new ArrayList<>();

                                            JSONArray ar = new JSONArray(obj.getString("work_attr"));
                                            for (int j2 = 0; j2 < ar.length(); j2++) {
                                                // Each element goes through its string form before
                                                // parsing, so it must read as a decimal integer;
                                                // e.g. 3 and "3" both yield 3.
                                                work_attr.add(Integer.parseInt(ar.get(j2).toString()));
                                            }
                                        }

                                        // Arguments are positional and must follow the order the
                                        // DataBean constructor declares. Swapping two keys of the
                                        // same type would still compile but would put values in
                                        // the wrong fields.
                                        NewGroupListBean.DataBeanX.DataBean dataBean = new NewGroupListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "created_at"),
                                                JsonParseUtil.getStr(obj, "updated_at"),
                                                JsonParseUtil.getInt(obj, "user_id"),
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
                                                JsonParseUtil.getStr(obj, "at"),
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
                                                at_arr,
                                                work_attr);
                                        list.add(dataBean);
                                    }
                                    // A successful first load resets paging so that the next
                                    // load-more asks for page 2 again.
                                    page = 2;
                                    // Both branches pass the same list, and a refresh additionally
                                    // calls notifyAdapter.
                                    if (isRefresh) {
                                        getView().showNewGroupList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showNewGroupList(list);
                                    }
                                } else if (json.getInt("code") == 201) {
                                    // Code 201 passes null rather than an empty list, and the
                                    // stored list and page counter are left as they were.
                                    getView().showNewGroupList(null);
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            //获取失败
                            getView().showErr();
                            // Besides the error, the view receives null as the list. The stored
                            // list field and the page counter are not touched.
                            getView().showNewGroupList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh is also called here on completion, whatever reply code
                            // came back.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the next page for group_id, using the counter left by the last successful first load
     * or load-more. Nothing is sent when no view is attached.
     */
    public void getNewGroupListMore(int group_id) {
        if (isViewAttached()) {
            // E.g. with the counter at 2, this requests the group's URL with ?page=2.
            String url = UrlConfig.getNewGroupList + group_id + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                                JSONObject json = new JSONObject(result);
                                if (json.getInt("code") == 200) {
                                    JSONObject json_data = new JSONObject(json.getString("data"));
                                    // A separate list collects this page, so nothing is appended
                                    // unless the whole page parses. A JSONException leaves the
                                    // stored list unchanged.
                                    List<NewGroupListBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    JSONArray array = new JSONArray(json_data.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        List<NewGroupListBean.DataBeanX.DataBean.AtArrBean> at_arr = null;
                                        if (!obj.isNull("at_arr")) {
                                            at_arr = new ArrayList<>();

                                            JSONArray ar = new JSONArray(obj.getString("at_arr"));
                                            for (int j1 = 0; j1 < ar.length(); j1++) {
                                                JSONObject atObject = new JSONObject(ar.get(j1).toString());
                                                at_arr.add(new NewGroupListBean.DataBeanX.DataBean.AtArrBean(
                                                        JsonParseUtil.getInt(atObject, "id"),
                                                        JsonParseUtil.getStr(atObject, "phone"),
                                                        JsonParseUtil.getStr(atObject, "nickname"),
                                                        JsonParseUtil.getStr(atObject, "avatar")));
                                            }
                                        }

                                        List<Integer> work_attr = null;
                                        if (!obj.isNull("work_attr")) {
                                            work_attr = new ArrayList<>();

                                            JSONArray ar = new JSONArray(obj.getString("work_attr"));
                                            for (int j2 = 0; j2 < ar.length(); j2++) {
                                                // This is the same integer conversion as in the
                                                // first load, so each element must read as a decimal
                                                // integer.
                                                work_attr.add(Integer.parseInt(ar.get(j2).toString()));
                                            }
                                        }

                                        // This uses the same key-to-argument order as the first
                                        // load, so a change to either parser needs the same change
                                        // in the other.
                                        NewGroupListBean.DataBeanX.DataBean dataBean = new NewGroupListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "created_at"),
                                                JsonParseUtil.getStr(obj, "updated_at"),
                                                JsonParseUtil.getInt(obj, "user_id"),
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
                                                JsonParseUtil.getStr(obj, "at"),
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
                                                at_arr,
                                                work_attr);
                                        list1.add(dataBean);
                                    }
                                    // The page is appended only when a first load has already
                                    // stored a list. Otherwise the parsed page is dropped and the
                                    // counter stays put, so the same page is requested again next
                                    // time.
                                    if (list != null) {
                                        // The counter moves only on a successful append, e.g. from
                                        // 2 to 3, so a failed or rejected request repeats the same
                                        // page.
                                        page++;
                                        list.addAll(list1);
                                        // The view gets no new list object here; notifyAdapter is
                                        // called after appending to the same list object that
                                        // showNewGroupList received earlier.
                                        getView().notifyAdapter();
                                    }
                                } else if (json.getInt("code") != 201) {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            //获取失败
                            getView().showErr();
                            // Unlike the first load, a failed load-more does not pass null to the
                            // view, and the stored entries are kept.
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
