/*
 * Loads a paged list of recommended works for the view and extends it one page at a time.
 * getMoreRecommendWork fetches page 1, replaces the shared list with freshly parsed entries and
 * hands that list to the view. getMoreRecommendWorkMore fetches the page held in page, appends its
 * entries to the same list object and only asks the view to redraw. Each response is JSON whose
 * "data" object holds a "data" array, and each element becomes a DataBean wrapping an ArtWorkBean
 * and its UserBean. The first-page call must succeed before load-more has any effect, because
 * load-more stops while list is still null.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.MoreRecommendWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.MoreRecommendWorkIView;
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
 * Keeps two pieces of state across calls: the entries shown so far, and page, the next page number
 * to request. page starts at 2 because page 1 is only ever requested by getMoreRecommendWork.
 */
public class MoreRecommendWorkPresenter extends BasePresenter<MoreRecommendWorkIView> {
    //当前页数
    private int page = 2;
    /**
     * Null until a first page arrives with code 200. Every such first-page load replaces it with a
     * new list, which drops anything earlier load-more calls appended.
     */
    private List<MoreRecommendWorkBean.DataBeanX.DataBean> list;

    public MoreRecommendWorkPresenter() { }

    /**
     * isRefresh only decides whether the view is also told to redraw after it receives the list;
     * the request is identical in both cases.
     */
    public void getMoreRecommendWork(final boolean isRefresh){
        // With no attached view nothing is requested and no callback runs.
        if (isViewAttached()) {
            // Always page 1, whatever page holds, so this call starts the listing over.
            String url = UrlConfig.getMoreRecommendWork + "?page=1";
            // The token is read from saved preferences under "token" with "" as the fallback
            // value, and is passed on as is.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // The request carries the URL and token, and the callback below receives the response
            // body as a string.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() { }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                // Only code 200 parses entries. Code 201 hands null to the view,
                                // and any other code shows the server's "msg" as a toast while
                                // leaving list and page unchanged.
                                if (jo.getInt("code") == 200) {
                                    // The payload is nested: "data" is an object whose own "data"
                                    // field holds the array, and each level is read as a string
                                    // and parsed again.
                                    JSONObject data = new JSONObject(jo.getString("data"));
                                    // A fresh list replaces the old one instead of clearing it, so
                                    // the list the view was given before is left untouched until
                                    // showMoreRecommendWork passes it this new one.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(data.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned back into a string and parsed
                                        // again, so the loop gets a JSONObject however the array
                                        // stored it.
                                        JSONObject connectionJo = new JSONObject(array.get(i).toString());

                                        // "art_work" and its nested "user" are required.
                                        // org.json's getString throws JSONException when a key is
                                        // missing, which ends parsing for the whole page and jumps
                                        // to the catch below.
                                        JSONObject art_work = new JSONObject(connectionJo.getString("art_work"));

                                        JSONObject user = new JSONObject(art_work.getString("user"));
                                        // Field values go through JsonParseUtil, so how a missing
                                        // or mistyped field gets filled depends on that helper and
                                        // not on org.json.
                                        MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean.UserBean userBean = new MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean.UserBean(
                                                JsonParseUtil.getInt(user, "id"),
                                                JsonParseUtil.getStr(user, "phone"),
                                                JsonParseUtil.getStr(user, "nickname"),
                                                JsonParseUtil.getStr(user, "avatar"),
                                                JsonParseUtil.getStr(user, "avatar_geo"),
                                                JsonParseUtil.getStr(user, "intro")
                                        );

                                        // Arguments are positional and must follow the ArtWorkBean
                                        // constructor's parameter order exactly. Swapping two ints
                                        // or two booleans would still compile but would put values
                                        // into the wrong fields.
                                        MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean artWorkBean = new MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean(
                                                JsonParseUtil.getInt(art_work, "id"),
                                                JsonParseUtil.getStr(art_work, "created_at"),
                                                JsonParseUtil.getStr(art_work, "updated_at"),
                                                JsonParseUtil.getInt(art_work, "user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(art_work, "title"),
                                                JsonParseUtil.getStr(art_work, "desc"),
                                                JsonParseUtil.getInt(art_work, "work_type"),
                                                JsonParseUtil.getStr(art_work, "thumb"),
                                                JsonParseUtil.getStr(art_work, "content"),
                                                JsonParseUtil.getBoolean(art_work, "is_player_works"),
                                                JsonParseUtil.getStr(art_work, "play_attr"),
                                                JsonParseUtil.getInt(art_work, "sign_id"),
                                                JsonParseUtil.getInt(art_work, "race_id"),
                                                JsonParseUtil.getInt(art_work, "views"),
                                                JsonParseUtil.getInt(art_work, "likes"),
                                                JsonParseUtil.getStr(art_work, "position"),
                                                JsonParseUtil.getBoolean(art_work, "is_sale"),
                                                JsonParseUtil.getInt(art_work, "goods_id"),
                                                JsonParseUtil.getDouble(art_work, "price"),
                                                JsonParseUtil.getInt(art_work, "sale_status"),
                                                JsonParseUtil.getBoolean(art_work, "is_open"),
                                                JsonParseUtil.getBoolean(art_work, "is_likes"),
                                                JsonParseUtil.getBoolean(art_work, "is_follow"),
                                                JsonParseUtil.getBoolean(art_work, "is_collect"),
                                                JsonParseUtil.getBoolean(art_work, "is_top"),
                                                JsonParseUtil.getInt(art_work, "goods_type")
                                        );

                                        // The outer entry keeps its own id, the art_work_id link
                                        // and "total" alongside the parsed work.
                                        MoreRecommendWorkBean.DataBeanX.DataBean dataBean = new MoreRecommendWorkBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(connectionJo, "id"),
                                                JsonParseUtil.getInt(connectionJo, "art_work_id"),
                                                artWorkBean,
                                                JsonParseUtil.getInt(connectionJo, "total")
                                        );
                                        list.add(dataBean);
                                    }
                                    // A successful first page resets paging so the next load-more
                                    // asks for page 2. For example, after three load-more calls
                                    // page is 5, and a refresh brings it back to 2.
                                    page = 2;
                                    // Both branches hand the new list to the view; only the
                                    // non-refresh branch also calls notifyAdapter.
                                    if (isRefresh){
                                        getView().showMoreRecommendWork(list);
                                    }else {
                                        getView().showMoreRecommendWork(list);
                                        getView().notifyAdapter();
                                    }
                                } else if (jo.getInt("code") == 201) {
                                    // Code 201 passes null to the view, while list keeps whatever
                                    // it held before, so a later load-more can still append to
                                    // that older list.
                                    getView().showMoreRecommendWork(null);
                                } else {
                                    // If "msg" is absent, getString throws and execution ends up
                                    // in the catch.
                                    ToastUtils.show(jo.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed. The view gets no error call,
                                // and stopping the refresh indicator is left to onComplete.
                                e.printStackTrace();
                            }
                        }

                        // A failed request reports the error and stops the refresh indicator; list
                        // and page are left as they were.
                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // onSuccess never calls stopRefresh itself, so this is the only place
                            // a success path stops the refresh indicator.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Appends the next page to list and does nothing useful until getMoreRecommendWork has stored
     * a list. For example, after the first page page is 2, so this asks for ?page=2 and on success
     * moves page to 3.
     */
    public void getMoreRecommendWorkMore(){
        if (isViewAttached()) {
            // Uses the current page, which advances only after a page has been appended. A failed,
            // 201 or unparsable response therefore makes the next call ask for the same page
            // again.
            String url = UrlConfig.getMoreRecommendWork + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() { }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                if (jo.getInt("code") == 200) {
                                    JSONObject data = new JSONObject(jo.getString("data"));
                                    // Entries are collected apart from list, so a page that fails
                                    // partway through parsing leaves list untouched.
                                    List<MoreRecommendWorkBean.DataBeanX.DataBean> newList = new ArrayList<>();
                                    JSONArray array = new JSONArray(data.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject connectionJo = new JSONObject(array.get(i).toString());

                                        JSONObject art_work = new JSONObject(connectionJo.getString("art_work"));

                                        JSONObject user = new JSONObject(art_work.getString("user"));
                                        MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean.UserBean userBean = new MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean.UserBean(
                                                JsonParseUtil.getInt(user, "id"),
                                                JsonParseUtil.getStr(user, "phone"),
                                                JsonParseUtil.getStr(user, "nickname"),
                                                JsonParseUtil.getStr(user, "avatar"),
                                                JsonParseUtil.getStr(user, "avatar_geo"),
                                                JsonParseUtil.getStr(user, "intro")
                                        );

                                        MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean artWorkBean = new MoreRecommendWorkBean.DataBeanX.DataBean.ArtWorkBean(
                                                JsonParseUtil.getInt(art_work, "id"),
                                                JsonParseUtil.getStr(art_work, "created_at"),
                                                JsonParseUtil.getStr(art_work, "updated_at"),
                                                JsonParseUtil.getInt(art_work, "user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(art_work, "title"),
                                                JsonParseUtil.getStr(art_work, "desc"),
                                                JsonParseUtil.getInt(art_work, "work_type"),
                                                JsonParseUtil.getStr(art_work, "thumb"),
                                                JsonParseUtil.getStr(art_work, "content"),
                                                JsonParseUtil.getBoolean(art_work, "is_player_works"),
                                                JsonParseUtil.getStr(art_work, "play_attr"),
                                                JsonParseUtil.getInt(art_work, "sign_id"),
                                                JsonParseUtil.getInt(art_work, "race_id"),
                                                JsonParseUtil.getInt(art_work, "views"),
                                                JsonParseUtil.getInt(art_work, "likes"),
                                                JsonParseUtil.getStr(art_work, "position"),
                                                JsonParseUtil.getBoolean(art_work, "is_sale"),
                                                JsonParseUtil.getInt(art_work, "goods_id"),
                                                JsonParseUtil.getDouble(art_work, "price"),
                                                JsonParseUtil.getInt(art_work, "sale_status"),
                                                JsonParseUtil.getBoolean(art_work, "is_open"),
                                                JsonParseUtil.getBoolean(art_work, "is_likes"),
                                                JsonParseUtil.getBoolean(art_work, "is_follow"),
                                                JsonParseUtil.getBoolean(art_work, "is_collect"),
                                                JsonParseUtil.getBoolean(art_work, "is_top"),
                                                JsonParseUtil.getInt(art_work, "goods_type")
                                        );

                                        MoreRecommendWorkBean.DataBeanX.DataBean dataBean = new MoreRecommendWorkBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(connectionJo, "id"),
                                                JsonParseUtil.getInt(connectionJo, "art_work_id"),
                                                artWorkBean,
                                                JsonParseUtil.getInt(connectionJo, "total")
                                        );
                                        newList.add(dataBean);
                                    }
                                    // With no first page stored there is nothing to extend, so the
                                    // parsed page is discarded and page does not advance.
                                    if (list == null) {
                                        return;
                                    }
                                    // The view is not handed a new list here. It sees these
                                    // entries only through the list object that
                                    // showMoreRecommendWork passed to it earlier, which is the
                                    // object being appended to.
                                    list.addAll(newList);
                                    // Advanced only after the entries are in list; for example,
                                    // page 2 becomes 3 once page 2's entries are appended.
                                    page++;
                                    getView().notifyAdapter();
                                } else if (jo.getInt("code") == 201) { } else {
                                    // Any code other than 200 and 201 shows the server's "msg".
                                    // Code 201 does nothing, leaving list and page as they are.
                                    ToastUtils.show(jo.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Same failure handling as the first-page call. page is not advanced,
                            // so a retry requests the same page.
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
