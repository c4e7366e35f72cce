/*
 * Loads keyword-filtered comment entries from the server page by page and hands them to an
 * attached view. getNewMemoryComment fetches page 1, builds a fresh shared list from each item's
 * JSON (the user object, at_arr, work_attr and the flat fields) and gives that list to the view,
 * then resets the page counter to 2. getNewMemoryCommentMore fetches the page the counter names
 * and parses it the same way into a separate list. It then appends that list to the shared one and
 * asks the view to refresh its adapter. Load-more therefore depends on an earlier refresh having
 * returned code 200; until then, fetched pages are dropped and the counter stays put.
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
 * Both request methods read and write the same page and list fields, and all of their results
 * reach the user through getView() or a toast.
 */
public class NewMemoryCommentPresenter extends BasePresenter<NewMemoryCommentIView> {

    /**
     * Next page number for load-more. It starts at 2 because a refresh always requests page 1, and
     * a successful refresh sets it back to 2. Each load-more that appends its items raises it by
     * one: a refresh followed by two load-mores requests pages 2 and 3 and leaves the counter at
     * 4.
     */
    private int page = 2;
    /**
     * Items currently shown, null until the first refresh returns code 200. That refresh replaces
     * it with a new list and passes it to the view. Later load-mores append to this same instance,
     * so the view sees new items through notifyAdapter only while it keeps the reference it was
     * given.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    //获取新的记忆画卷评论
    public void getNewMemoryComment(String keywords){
        // With no attached view nothing is requested, since the token lookup and every callback
        // below go through getView().
        if (!isViewAttached()){

        }else {

            // Refresh always asks for page 1; keywords pass through encode from the base class
            // before being appended to the query string.
            String url_simple = UrlConfig.getNewMemoryComment+"?page=1&keywords="+encode(keywords);
            // Token read from shared preferences under the key token; an absent value is sent as
            // an empty string.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by a class-name string passed to DataModel.request, and the
            // response body arrives as a String in onSuccess.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url_simple).token(token)
                    .execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The numeric code is turned into a string for comparison, so 200 becomes
                        // "200". getInt throws JSONException if code is missing or not numeric,
                        // which ends in the catch below with no view call from onSuccess.
                        String code = jsonObject.getInt("code") + "";
                        if (code.equals("200")) {
                            // The payload is nested twice: data is an object whose own data field
                            // holds the item array.
                            JSONObject jsonObjectX = new JSONObject(jsonObject.getString("data"));
                            // A fresh list replaces the old one, so a refresh discards whatever
                            // load-more appended earlier.
                            list = new ArrayList<>();
                            JSONArray array = new JSONArray(jsonObjectX.getString("data"));
                            for(int i=0; i<array.length(); i++){
                                JSONObject jsonObject1 = new JSONObject(array.get(i).toString());
                                // user is read with getString and reparsed, so an item without a
                                // user object throws, and parsing of the whole page stops.
                                JSONObject userObject = new JSONObject(jsonObject1.getString("user"));
                                NewMemoryCommentBean.DataBeanX.DataBean.UserBean userBean = new NewMemoryCommentBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userObject,"id"),
                                        JsonParseUtil.getStr(userObject,"created_at"),
                                        JsonParseUtil.getStr(userObject,"updated_at"),
                                        JsonParseUtil.getStr(userObject,"phone"),
                                        JsonParseUtil.getStr(userObject,"nickname"),
                                        JsonParseUtil.getStr(userObject,"avatar"),
                                        JsonParseUtil.getBoolean(userObject,"is_auth_artist"),
                                        JsonParseUtil.getStr(userObject,"auth_artist_icon"),
                                        JsonParseUtil.getStr(userObject,"intro"));
                                List<NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean> at_arrList = null;
                                // isNull is true both for a missing key and for a JSON null, and
                                // either case leaves the list null rather than empty; an empty
                                // array gives an empty list.
                                if(jsonObject1.isNull("at_arr")){
                                    at_arrList = null;
                                }else{
                                    at_arrList = new ArrayList<>();
                                    JSONArray at_arr_json_array = new JSONArray(jsonObject1.getString("at_arr"));
                                    for(int j=0; j<at_arr_json_array.length(); j++){
                                        JSONObject at_arr_jsonObject = new JSONObject(at_arr_json_array.get(j).toString());
                                        NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean atArrBean = new NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean(
                                                JsonParseUtil.getInt(at_arr_jsonObject,"id"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"phone"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"nickname"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"avatar")
                                        );
                                        at_arrList.add(atArrBean);
                                    }
                                }
                                List<Integer> workAttrBeanList = null;
                                // Same null-versus-empty rule as at_arr. Each element is read
                                // through its string form, so both 7 and "7" become 7.
                                if(jsonObject1.isNull("work_attr")){
                                    workAttrBeanList = null;
                                }else {
                                    workAttrBeanList = new ArrayList<>();
                                    JSONArray work_attr_json_array = new JSONArray(jsonObject1.getString("work_attr"));
                                    for(int j=0; j<work_attr_json_array.length(); j++){
                                       workAttrBeanList.add(Integer.parseInt(work_attr_json_array.get(j).toString()));
                                    }
                                }
                                // Argument order must match the DataBean constructor exactly. The
                                // plain fields are read through JsonParseUtil, while user, at_arr
                                // and work_attr come from the objects built above.
                                NewMemoryCommentBean.DataBeanX.DataBean dataBean = new NewMemoryCommentBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(jsonObject1,"id"),
                                        JsonParseUtil.getStr(jsonObject1,"created_at"),
                                        JsonParseUtil.getStr(jsonObject1,"updated_at"),
                                        JsonParseUtil.getInt(jsonObject1,"user_id"),
                                        userBean,
                                        JsonParseUtil.getStr(jsonObject1,"title"),
                                        JsonParseUtil.getStr(jsonObject1,"desc"),
                                        JsonParseUtil.getInt(jsonObject1,"work_type"),
                                        JsonParseUtil.getStr(jsonObject1,"thumb"),
                                        JsonParseUtil.getStr(jsonObject1,"content"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_player_works"),
                                        JsonParseUtil.getStr(jsonObject1,"play_attr"),
                                        JsonParseUtil.getInt(jsonObject1,"sign_id"),
                                        JsonParseUtil.getInt(jsonObject1,"race_id"),
                                        JsonParseUtil.getInt(jsonObject1,"views"),
                                        JsonParseUtil.getInt(jsonObject1,"likes"),
                                        JsonParseUtil.getStr(jsonObject1,"position"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_sale"),
                                        JsonParseUtil.getInt(jsonObject1,"goods_id"),
                                        JsonParseUtil.getDouble(jsonObject1,"price"),
                                        JsonParseUtil.getInt(jsonObject1,"sale_status"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_open"),
                                        JsonParseUtil.getStr(jsonObject1,"cate_ids"),
                                        JsonParseUtil.getStr(jsonObject1,"cate_ids_arr"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_likes"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_follow"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_collect"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_top"),
                                        JsonParseUtil.getStr(jsonObject1,"topic"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_top"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_top"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_open"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_open"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_sync"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_sync"),
                                        JsonParseUtil.getInt(jsonObject1,"width"),
                                        JsonParseUtil.getInt(jsonObject1,"height"),
                                        JsonParseUtil.getInt(jsonObject1,"comment_num"),
                                        at_arrList,
                                        workAttrBeanList
                                );
                                list.add(dataBean);
                            }
                            // Resetting only after a successful parse makes the next load-more
                            // continue with page 2, however far earlier loads went.
                            page = 2;
                            // The view receives this list instance itself; load-more relies on
                            // that when it appends and calls notifyAdapter.
                            getView().showMemoryComment(list);
                        }else if(code.equals("201")){
                            // Code 201 is handled as an empty result: the view gets null, while
                            // list keeps its previous value and page is left unchanged.
                            getView().showMemoryComment(null);
                        }else{
                            // Any other code shows the server's msg as a toast and leaves list and
                            // page unchanged.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, and the view is not told of an error
                        // here.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // On a failed request the view shows its error state and is also given null,
                    // as with code 201.
                    getView().showErr();
                    getView().showMemoryComment(null);
                    getView().stopRefresh();

                }

                @Override
                public void onComplete() {
                    // Stops the view's refresh indicator once the request finishes.
                    getView().stopRefresh();
                }
            });
        }

    }
    //获取新的记忆画卷评论更多
    public void getNewMemoryCommentMore(String keywords){
        // Skipped entirely without an attached view, as in the refresh.
        if (!isViewAttached()){

        }else {

            // Requests the page held in the field. The field only advances after the items of a
            // 200 response have been appended, so after a failed or 201 response the next
            // load-more asks for the same page again.
            String url_simple = UrlConfig.getNewMemoryComment+"?page="+page+"&keywords="+encode(keywords);
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url_simple).token(token)
                    .execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getInt("code") + "";
                        if (code.equals("200")) {
                            JSONObject jsonObjectX = new JSONObject(jsonObject.getString("data"));
                            // Items go into a separate list first, so nothing is appended to the
                            // shown list if parsing stops partway through the page.
                            List<NewMemoryCommentBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                            JSONArray array = new JSONArray(jsonObjectX.getString("data"));
                            for(int i=0; i<array.length(); i++){
                                JSONObject jsonObject1 = new JSONObject(array.get(i).toString());
                                JSONObject userObject = new JSONObject(jsonObject1.getString("user"));
                               NewMemoryCommentBean.DataBeanX.DataBean.UserBean userBean = new NewMemoryCommentBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userObject,"id"),
                                        JsonParseUtil.getStr(userObject,"created_at"),
                                        JsonParseUtil.getStr(userObject,"updated_at"),
                                        JsonParseUtil.getStr(userObject,"phone"),
                                        JsonParseUtil.getStr(userObject,"nickname"),
                                        JsonParseUtil.getStr(userObject,"avatar"),
                                        JsonParseUtil.getBoolean(userObject,"is_auth_artist"),
                                        JsonParseUtil.getStr(userObject,"auth_artist_icon"),
                                        JsonParseUtil.getStr(userObject,"intro"));
                                List<NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean> at_arrList = null;
                                if(jsonObject1.isNull("at_arr")){
                                    at_arrList = null;
                                }else{
                                    at_arrList = new ArrayList<>();
                                    JSONArray at_arr_json_array = new JSONArray(jsonObject1.getString("at_arr"));
                                    for(int j=0; j<at_arr_json_array.length(); j++){
                                        JSONObject at_arr_jsonObject = new JSONObject(at_arr_json_array.get(j).toString());
                                        NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean atArrBean = new NewMemoryCommentBean.DataBeanX.DataBean.AtArrBean(
                                                JsonParseUtil.getInt(at_arr_jsonObject,"id"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"phone"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"nickname"),
                                                JsonParseUtil.getStr(at_arr_jsonObject,"avatar")
                                        );
                                        at_arrList.add(atArrBean);
                                    }
                                }
                                List<Integer> workAttrBeanList = null;
                                if(jsonObject1.isNull("work_attr")){
                                    workAttrBeanList = null;
                                }else {
                                    workAttrBeanList = new ArrayList<>();
                                    JSONArray work_attr_json_array = new JSONArray(jsonObject1.getString("work_attr"));
                                    for(int j=0; j<work_attr_json_array.length(); j++){
                                        workAttrBeanList.add(Integer.parseInt(work_attr_json_array.get(j).toString()));
                                    }
                                }
                                NewMemoryCommentBean.DataBeanX.DataBean dataBean = new NewMemoryCommentBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(jsonObject1,"id"),
                                        JsonParseUtil.getStr(jsonObject1,"created_at"),
                                        JsonParseUtil.getStr(jsonObject1,"updated_at"),
                                        JsonParseUtil.getInt(jsonObject1,"user_id"),
                                        userBean,
                                        JsonParseUtil.getStr(jsonObject1,"title"),
                                        JsonParseUtil.getStr(jsonObject1,"desc"),
                                        JsonParseUtil.getInt(jsonObject1,"work_type"),
                                        JsonParseUtil.getStr(jsonObject1,"thumb"),
                                        JsonParseUtil.getStr(jsonObject1,"content"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_player_works"),
                                        JsonParseUtil.getStr(jsonObject1,"play_attr"),
                                        JsonParseUtil.getInt(jsonObject1,"sign_id"),
                                        JsonParseUtil.getInt(jsonObject1,"race_id"),
                                        JsonParseUtil.getInt(jsonObject1,"views"),
                                        JsonParseUtil.getInt(jsonObject1,"likes"),
                                        JsonParseUtil.getStr(jsonObject1,"position"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_sale"),
                                        JsonParseUtil.getInt(jsonObject1,"goods_id"),
                                        JsonParseUtil.getDouble(jsonObject1,"price"),
                                        JsonParseUtil.getInt(jsonObject1,"sale_status"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_open"),
                                        JsonParseUtil.getStr(jsonObject1,"cate_ids"),
                                        JsonParseUtil.getStr(jsonObject1,"cate_ids_arr"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_likes"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_follow"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_collect"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_top"),
                                        JsonParseUtil.getStr(jsonObject1,"topic"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_top"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_top"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_open"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_open"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_works_sync"),
                                        JsonParseUtil.getBoolean(jsonObject1,"is_grow_road_sync"),
                                        JsonParseUtil.getInt(jsonObject1,"width"),
                                        JsonParseUtil.getInt(jsonObject1,"height"),
                                        JsonParseUtil.getInt(jsonObject1,"comment_num"),
                                        at_arrList,
                                        workAttrBeanList
                                );
                               list2.add(dataBean);
                            }
                            // Without an earlier successful refresh there is no list held by the
                            // view, so the parsed page is dropped and page stays unchanged.
                            if (list == null) {
                                return;
                            }
                            // Advanced even when the page came back with zero items; for example,
                            // page 3 returning an empty array still sets page to 4.
                            page++;
                            list.addAll(list2);
                            // The view redraws from the list it was given at refresh, which now
                            // also holds the items of list2.
                            getView().notifyAdapter();
                        }else if(code.equals("201")){

                        }else{
                            // Codes other than 200 and 201 show msg; code 201 does nothing, so
                            // page is unchanged and another load-more repeats the same request.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Unlike a failed refresh, the current list is not cleared; only the error
                    // state and the indicator are updated.
                    getView().showErr();
                    getView().stopRefresh();

                }

                @Override
                public void onComplete() {
                    // Stops the indicator after a load-more, as on the refresh path.
                    getView().stopRefresh();
                }
            });
        }
    }
}
