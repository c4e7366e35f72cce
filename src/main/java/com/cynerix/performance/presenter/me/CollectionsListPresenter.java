/*
 * Loads the user's collected posts page by page and shows them in a BoilingPointListIView.
 * getCollectionsList always asks for page 1 and builds a new list. getCollectionsListMore asks for
 * the page held in page, appends its rows to that list and calls notifyAdapter. Both methods parse
 * each row the same way into BoilingPointBean.DataBeanX.DataBean, including an optional thumbs
 * array. They share list and page, so appending works only after a first load has succeeded, and
 * the stored token goes with each request.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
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

public class CollectionsListPresenter extends BasePresenter<BoilingPointListIView> {
    /**
     * Holds the rows from the last successful getCollectionsList and is null before that.
     * getCollectionsListMore appends to this object, the same one already passed to
     * showBoilingPointList.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list;
    /**
     * The next page for getCollectionsListMore. It starts at 2 because getCollectionsList fetches
     * page 1. It rises by one after each successful append and is set back to 2 only by a pull.
     */
    private int page = 2; //当前页

    /**
     * isPull selects the refresh path. Both paths show the new list, but a pull also calls
     * notifyAdapter and resets page.
     */
    public void getCollectionsList(final boolean isPull) {
        if (isViewAttached()) {
            // The first page is requested explicitly as page 1, in the same query form that
            // getCollectionsListMore uses.
            String url = UrlConfig.getCollectionsList + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    // Each 200 response replaces the list, dropping any rows
                                    // appended by earlier loads.
                                    list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        // thumbs becomes null when the key is missing or holds
                                        // JSON null, since isNull is true for both. Otherwise each
                                        // array element is stored in its string form. For example,
                                        // ["a.jpg","b.jpg"] gives two strings, and [] gives an
                                        // empty list rather than null.
                                        List<String> thumbs = new ArrayList<>();
                                        if (jsonObject1.isNull("thumbs")) {
                                            thumbs = null;
                                        } else {
                                            // The array is read as a string and parsed again, in
                                            // the same way as the other nested values.
                                            JSONArray jsonArray2 = new JSONArray(jsonObject1.getString("thumbs"));

                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                thumbs.add(jsonArray2.get(j).toString());
                                            }
                                        }
                                        // The argument order must match the DataBean constructor.
                                        // All fields come from the row object itself, with no
                                        // inner data object.
                                        BoilingPointBean.DataBeanX.DataBean dataBean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "article_type"),
                                                JsonParseUtil.getInt(jsonObject1, "province_id"),
                                                JsonParseUtil.getInt(jsonObject1, "city_id"),
                                                JsonParseUtil.getInt(jsonObject1, "area_id"),
                                                JsonParseUtil.getStr(jsonObject1, "video"),
                                                JsonParseUtil.getStr(jsonObject1, "title"),
                                                JsonParseUtil.getStr(jsonObject1, "desc"),
                                                JsonParseUtil.getInt(jsonObject1, "view"),
                                                JsonParseUtil.getInt(jsonObject1, "is_top"),
                                                JsonParseUtil.getInt(jsonObject1, "supports"),
                                                JsonParseUtil.getStr(jsonObject1, "tag_ids"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_support"),
                                                JsonParseUtil.getStr(jsonObject1, "time"),
                                                JsonParseUtil.getStr(jsonObject1, "site_name"),
                                                JsonParseUtil.getStr(jsonObject1, "full_address"),
                                                JsonParseUtil.getInt(jsonObject1, "type"),
                                                thumbs
                                        );
                                        list.add(dataBean);
                                    }
                                    if (isPull) {
                                        getView().showBoilingPointList(list);
                                        getView().notifyAdapter();
                                        // page returns to 2 only on a pull; a non-pull load leaves
                                        // it unchanged. For example, after two appends page is 4:
                                        // a pull sets it to 2, while a non-pull load keeps 4 for
                                        // the next getCollectionsListMore.
                                        page = 2;
                                    } else {
                                        getView().showBoilingPointList(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // A 201 code passes null instead of a list.
                                    getView().showBoilingPointList(null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // Any code other than 200 and 201 shows the server's msg as a
                                    // toast.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // If parsing fails partway, list has already been replaced and
                                // holds only the rows built so far, but the view is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failure reports the error and stops the refresh, but leaves the
                            // shown list as it is.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the pull-to-refresh indicator; no loading indicator is used in
                            // this class.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Appends the next page. If getCollectionsList has not yet succeeded, the page is parsed but
     * then dropped.
     */
    public void getCollectionsListMore() {
        if (isViewAttached()) {
            // For example, with page at 3 the URL is the collections URL followed by ?page=3.
            String url = UrlConfig.getCollectionsList + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));

                                    // Rows are gathered separately, so list changes only once the
                                    // whole page has parsed.
                                    List<BoilingPointBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        if (jsonObject1.isNull("thumbs")) {
                                            thumbs = null;
                                        } else {
                                            JSONArray jsonArray2 = new JSONArray(jsonObject1.getString("thumbs"));

                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                thumbs.add(jsonArray2.get(j).toString());
                                            }
                                        }
                                        BoilingPointBean.DataBeanX.DataBean dataBean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "article_type"),
                                                JsonParseUtil.getInt(jsonObject1, "province_id"),
                                                JsonParseUtil.getInt(jsonObject1, "city_id"),
                                                JsonParseUtil.getInt(jsonObject1, "area_id"),
                                                JsonParseUtil.getStr(jsonObject1, "video"),
                                                JsonParseUtil.getStr(jsonObject1, "title"),
                                                JsonParseUtil.getStr(jsonObject1, "desc"),
                                                JsonParseUtil.getInt(jsonObject1, "view"),
                                                JsonParseUtil.getInt(jsonObject1, "is_top"),
                                                JsonParseUtil.getInt(jsonObject1, "supports"),
                                                JsonParseUtil.getStr(jsonObject1, "tag_ids"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_support"),
                                                JsonParseUtil.getStr(jsonObject1, "time"),
                                                JsonParseUtil.getStr(jsonObject1, "site_name"),
                                                JsonParseUtil.getStr(jsonObject1, "full_address"),
                                                JsonParseUtil.getInt(jsonObject1, "type"),
                                                thumbs
                                        );
                                        listMore.add(dataBean);
                                    }
                                    // Without a first load the rows are discarded and page does
                                    // not move, so the same page is requested again next time.
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(listMore);
                                    getView().notifyAdapter();
                                    // page advances only after the rows are appended. For example,
                                    // a successful fetch of page 2 leaves page at 3.
                                    page++;

                                } else if (jsonObject.getInt("code") == 201) {

                                } else {
                                    // A 201 code changes nothing here; any other non-200 code
                                    // shows msg as a toast.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failure here reports the error and stops the refresh, and leaves
                            // list and page as they are.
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
