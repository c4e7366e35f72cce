/*
 * Loads a paged list of works for a given id from the server and turns each JSON entry into a
 * NewWorkListBean.DataBeanX.DataBean for the attached view. getNewWorkList always requests page 1,
 * stores the parsed items in the list field and resets the page counter to 2. getNewWorkListMore
 * requests the counter's current value, hands only the new items to the view and advances the
 * counter on success. Because the counter starts at 2, paging assumes page 1 was already loaded by
 * getNewWorkList. Both methods read the stored token through SpUtil, parse the body with org.json
 * and report results, errors and the end of refreshing through the view.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewWorkListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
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
 * Presenter for NewWorkListIView. Each request is skipped when no view is attached.
 */
public class NewWorkListPresenter extends BasePresenter<NewWorkListIView> {
    /**
     * Next page number for getNewWorkListMore. It starts at 2, is reset to 2 after each successful
     * first-page load and grows by one after each successful "more" load. For example, loading
     * page 1 sets it to 2; a "more" call then fetches page 2 and sets it to 3, the next fetches
     * page 3 and sets it to 4, and a refresh sets it back to 2.
     */
    private int page = 2;
    /**
     * Items from the most recent first-page load. It is replaced with a fresh list on each code
     * 200 reply and is not extended by getNewWorkListMore, which passes its items to the view
     * separately.
     */
    private List<NewWorkListBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 of the works list for the given id and replaces what the view shows. Code 200
     * shows the parsed list, code 201 shows null, any other code toasts the server's msg, and a
     * transport failure shows an error plus null.
     */
    public void getNewWorkList(int id) {
        // The token is read through the view's context, so without an attached view nothing is
        // requested.
        if (isViewAttached()) {
            // The id is appended directly after UrlConfig.newWorkList, followed by a fixed page=1
            // query. For example, id 7 gives newWorkList + "7?page=1".
            String url = UrlConfig.newWorkList + id+"?page=1";

            // A missing token falls back to an empty string, which is still passed to the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // DataModel picks the request model from the GetHeadModel class name. The url and
            // token are set on the builder before execute sends it.
            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        // The reply is expected to be an envelope of code, msg and data, where
                        // data holds an object whose own data key holds the item array.
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // A body that is not JSON, or that lacks code, throws
                                // JSONException, which is caught below, so no list reaches the
                                // view.
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    // The outer data value is re-parsed from its string form into
                                    // the object that wraps the item array.
                                    JSONObject resultObject = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the field before parsing starts. If
                                    // parsing fails partway, the field keeps only the entries
                                    // added so far.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(resultObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each element is re-parsed from its string form, so every
                                        // entry must itself be a JSON object.
                                        JSONObject articleObject = new JSONObject(dataArray.get(i).toString());
                                        //at_arr
                                        List<NewWorkListBean.DataBeanX.DataBean.AtArrBean> at_arr;
                                        // isNull is true both when the key is absent and when it
                                        // holds JSON null. In either case the bean receives null
                                        // rather than an empty list, so consumers must handle
                                        // null.
                                        if (articleObject.isNull("at_arr")) {
                                            at_arr = null;
                                        } else {
                                            at_arr = new ArrayList<>();

                                            // Each at_arr entry becomes an AtArrBean built from
                                            // its id, phone, nickname and avatar fields, in that
                                            // constructor order.
                                            JSONArray atArray = new JSONArray(articleObject.getString("at_arr"));
                                            for (int j = 0; j < atArray.length(); j++) {
                                                JSONObject atObject = new JSONObject(atArray.get(j).toString());
                                                at_arr.add(new NewWorkListBean.DataBeanX.DataBean.AtArrBean(
                                                        JsonParseUtil.getInt(atObject, "id"),
                                                        JsonParseUtil.getStr(atObject, "phone"),
                                                        JsonParseUtil.getStr(atObject, "nickname"),
                                                        JsonParseUtil.getStr(atObject, "avatar")));
                                            }
                                        }

                                        List<Integer> work_attrList;
                                        // Same null rule as at_arr: a missing or null work_attr
                                        // gives a null list, not an empty one.
                                        if (articleObject.isNull("work_attr")) {
                                            work_attrList = null;
                                        } else {
                                            work_attrList = new ArrayList<>();

                                            JSONArray work_attrArray = new JSONArray(articleObject.getString("work_attr"));
                                            for (int j = 0; j < work_attrArray.length(); j++) {
                                               // Each element is turned into a string and parsed as
                                               // an int, so "3" and 3 both give 3. A non-numeric
                                               // element throws NumberFormatException, which the
                                               // JSONException handler here does not catch.
                                               work_attrList.add(Integer.parseInt(work_attrArray.get(j).toString()));
                                            }
                                        }

                                        // Arguments are positional and must match the DataBean
                                        // constructor order exactly. Swapping two of the same
                                        // type, such as views and likes, would still compile but
                                        // store wrong values. Scalar fields are read through
                                        // JsonParseUtil, and the two lists built above go last.
                                        NewWorkListBean.DataBeanX.DataBean dataBean = new NewWorkListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(articleObject, "id"),
                                                JsonParseUtil.getStr(articleObject, "created_at"),
                                                JsonParseUtil.getStr(articleObject, "updated_at"),
                                                JsonParseUtil.getInt(articleObject, "user_id"),
                                                JsonParseUtil.getStr(articleObject, "title"),
                                                JsonParseUtil.getStr(articleObject, "desc"),
                                                JsonParseUtil.getInt(articleObject, "work_type"),
                                                JsonParseUtil.getStr(articleObject, "thumb"),
                                                JsonParseUtil.getStr(articleObject, "content"),
                                                JsonParseUtil.getBoolean(articleObject, "is_player_works"),
                                                JsonParseUtil.getStr(articleObject, "play_attr"),
                                                JsonParseUtil.getInt(articleObject, "sign_id"),
                                                JsonParseUtil.getInt(articleObject, "race_id"),
                                                JsonParseUtil.getInt(articleObject, "views"),
                                                JsonParseUtil.getInt(articleObject, "likes"),
                                                JsonParseUtil.getStr(articleObject, "at"),
                                                JsonParseUtil.getStr(articleObject, "position"),
                                                JsonParseUtil.getBoolean(articleObject, "is_sale"),
                                                JsonParseUtil.getInt(articleObject, "goods_id"),
                                                JsonParseUtil.getDouble(articleObject, "price"),
                                                JsonParseUtil.getInt(articleObject, "sale_status"),
                                                JsonParseUtil.getBoolean(articleObject, "is_open"),
                                                JsonParseUtil.getStr(articleObject, "to"),
                                                JsonParseUtil.getStr(articleObject, "cate_ids"),
                                                JsonParseUtil.getStr(articleObject, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(articleObject, "is_likes"),
                                                JsonParseUtil.getBoolean(articleObject, "is_follow"),
                                                JsonParseUtil.getBoolean(articleObject, "is_collect"),
                                                JsonParseUtil.getBoolean(articleObject, "is_top"),
                                                JsonParseUtil.getStr(articleObject, "topic"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_top"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_top"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_open"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_open"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_sync"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_sync"),
                                                at_arr,
                                                work_attrList);
                                        list.add(dataBean);
                                    }
                                    // Resets paging so the next getNewWorkListMore asks for page
                                    // 2, the page after the one just shown.
                                    page=2;
                                    getView().showNewWorkList(list);
                                } else if(jsonObject.getInt("code") == 201) {
                                    // Code 201 is treated as having no items: the view gets null
                                    // instead of a list, and no toast is shown.
                                    getView().showNewWorkList(null);
                                } else {
                                    // For other codes the server's msg is shown, the view's list
                                    // is not touched and page is not reset.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged. The view is not told, and page
                                // keeps its previous value.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String e) {
                            // On transport failure the view shows its error state, receives null
                            // as the list and stops refreshing.
                            getView().showErr();
                            getView().showNewWorkList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the refresh state when the callback reports completion. Nothing
                            // else in the success path stops it.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the next page of works for the given id and passes it to the view through
     * notifyAdapter. Only a code 200 reply advances page; 201 ends without a toast or update, and
     * other codes toast msg.
     */
    public void getNewWorkListMore(int id) {
        if (isViewAttached()) {
            // Uses the shared page counter. For example, after one refresh and one earlier
            // successful "more" call, this requests page=3.
            String url = UrlConfig.newWorkList + id+"?page="+page;

            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject resultObject = new JSONObject(jsonObject.getString("data"));
                                     // Items go into a local list, so the list field and the first
                                     // page stay untouched, and the view receives only this page's
                                     // items.
                                     List<NewWorkListBean.DataBeanX.DataBean> article = new ArrayList<>();
                                    // Same nested data-within-data layout as the first-page reply.
                                    JSONArray dataArray = new JSONArray(resultObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject articleObject = new JSONObject(dataArray.get(i).toString());
                                        //at_arr
                                        List<NewWorkListBean.DataBeanX.DataBean.AtArrBean> at_arr;
                                        if (articleObject.isNull("at_arr")) {
                                            at_arr = null;
                                        } else {
                                            at_arr = new ArrayList<>();

                                            JSONArray atArray = new JSONArray(articleObject.getString("at_arr"));
                                            for (int j = 0; j < atArray.length(); j++) {
                                                JSONObject atObject = new JSONObject(atArray.get(j).toString());
                                                at_arr.add(new NewWorkListBean.DataBeanX.DataBean.AtArrBean(
                                                        JsonParseUtil.getInt(atObject, "id"),
                                                        JsonParseUtil.getStr(atObject, "phone"),
                                                        JsonParseUtil.getStr(atObject, "nickname"),
                                                        JsonParseUtil.getStr(atObject, "avatar")));
                                            }
                                        }

                                        List<Integer> work_attrList;
                                        if (articleObject.isNull("work_attr")) {
                                            work_attrList = null;
                                        } else {
                                            work_attrList = new ArrayList<>();

                                            JSONArray work_attrArray = new JSONArray(articleObject.getString("work_attr"));
                                            for (int j = 0; j < work_attrArray.length(); j++) {
                                                work_attrList.add(Integer.parseInt(work_attrArray.get(j).toString()));
                                            }
                                        }

                                        // Same positional constructor call as the first-page
                                        // parse. The two blocks must be kept in step whenever a
                                        // field is added or reordered.
                                        NewWorkListBean.DataBeanX.DataBean dataBean = new NewWorkListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(articleObject, "id"),
                                                JsonParseUtil.getStr(articleObject, "created_at"),
                                                JsonParseUtil.getStr(articleObject, "updated_at"),
                                                JsonParseUtil.getInt(articleObject, "user_id"),
                                                JsonParseUtil.getStr(articleObject, "title"),
                                                JsonParseUtil.getStr(articleObject, "desc"),
                                                JsonParseUtil.getInt(articleObject, "work_type"),
                                                JsonParseUtil.getStr(articleObject, "thumb"),
                                                JsonParseUtil.getStr(articleObject, "content"),
                                                JsonParseUtil.getBoolean(articleObject, "is_player_works"),
                                                JsonParseUtil.getStr(articleObject, "play_attr"),
                                                JsonParseUtil.getInt(articleObject, "sign_id"),
                                                JsonParseUtil.getInt(articleObject, "race_id"),
                                                JsonParseUtil.getInt(articleObject, "views"),
                                                JsonParseUtil.getInt(articleObject, "likes"),
                                                JsonParseUtil.getStr(articleObject, "at"),
                                                JsonParseUtil.getStr(articleObject, "position"),
                                                JsonParseUtil.getBoolean(articleObject, "is_sale"),
                                                JsonParseUtil.getInt(articleObject, "goods_id"),
                                                JsonParseUtil.getDouble(articleObject, "price"),
                                                JsonParseUtil.getInt(articleObject, "sale_status"),
                                                JsonParseUtil.getBoolean(articleObject, "is_open"),
                                                JsonParseUtil.getStr(articleObject, "to"),
                                                JsonParseUtil.getStr(articleObject, "cate_ids"),
                                                JsonParseUtil.getStr(articleObject, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(articleObject, "is_likes"),
                                                JsonParseUtil.getBoolean(articleObject, "is_follow"),
                                                JsonParseUtil.getBoolean(articleObject, "is_collect"),
                                                JsonParseUtil.getBoolean(articleObject, "is_top"),
                                                JsonParseUtil.getStr(articleObject, "topic"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_top"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_top"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_open"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_open"),
                                                JsonParseUtil.getBoolean(articleObject, "is_works_sync"),
                                                JsonParseUtil.getBoolean(articleObject, "is_grow_road_sync"),
                                                at_arr,
                                                work_attrList);
                                        article.add(dataBean);
                                    }
                                    // page advances on any code 200 reply, including one whose
                                    // item array is empty, so repeated calls at the end of the
                                    // list keep asking for higher page numbers.
                                    page++;
                                    getView().notifyAdapter(article);
                                } else if(jsonObject.getInt("code") != 201) {
                                    // Reached only for codes other than 200 and 201. A 201 reply
                                    // ends the call without a toast or an adapter update.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error leaves page unchanged, so the next call requests
                                // the same page again.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String e) {
                            // Unlike a first-page failure, no null list is sent, so the items
                            // already shown stay in place. Only the error state and the refresh
                            // stop are triggered.
                            getView().showErr();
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
