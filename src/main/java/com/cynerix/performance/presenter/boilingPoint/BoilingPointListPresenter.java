/*
 * Loads a paged feed of items, turning each element into a bean with location ids, video, title,
 * counts, tags and an optional list of image strings. getBoilingPointList always asks for page 1,
 * builds a fresh shared list and shows it. Only when called as a refresh does it also notify the
 * adapter and reset the page counter to 2. getBoilingPointListMore asks for the page in the
 * counter, appends to the shared list in place, notifies the adapter and advances the counter.
 * Both calls stop the view's refresh indicator on failure and on completion.
 */
package com.cynerix.performance.presenter.boilingPoint;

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

/**
 * 沸点列表 BoilingPointListPresenter
 */
public class BoilingPointListPresenter extends BasePresenter<BoilingPointListIView> {

    /**
     * The next page the "more" load will ask for. It starts at 2 because the first load always
     * asks for page 1. Only a successful refresh load resets it to 2, and a first load called
     * without refresh leaves it as it is.
     */
    private int page = 2;
    /**
     * Built anew by each page-1 success and grown in place by the "more" load. It stays null until
     * a first load succeeds.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list;

    /**
     * 获取沸点列表
     *
     * @param isRefresh 是否下拉刷新
     */
    public void getBoilingPointList(boolean isRefresh) {
        // With no view attached, no request is sent and the state does not change.
        if (isViewAttached()) {
            // The page number is added straight to the end of the base URL, so this always asks
            // for page 1.
            String url = UrlConfig.getBoilingPointList + "1";
            // The token comes from the preference key "token", with an empty string when absent.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject dataObject = new JSONObject(response);
                                if (dataObject.getInt("code") == 200) {
                                    JSONObject obj = new JSONObject(dataObject.getString("data"));
                                    // The list is replaced before parsing. An error part-way
                                    // through leaves the partly filled list in the field, and
                                    // nothing is shown.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(obj.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        // A missing or JSON-null "thumbs" gives the bean a null
                                        // image list instead of an empty one.
                                        if (!data.isNull("thumbs")) {
                                            JSONArray thumbArray = new JSONArray(data.getString("thumbs"));
                                            for (int j = 0; j < thumbArray.length(); j++) {
                                                thumbs.add(thumbArray.get(j).toString());
                                            }
                                        } else {
                                            thumbs = null;
                                        }
                                        // is_top is read as an int and is_support as a boolean.
                                        // tag_ids is kept as a single string.
                                        BoilingPointBean.DataBeanX.DataBean bean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getStr(data, "article_type"),
                                                JsonParseUtil.getInt(data, "province_id"),
                                                JsonParseUtil.getInt(data, "city_id"),
                                                JsonParseUtil.getInt(data, "area_id"),
                                                JsonParseUtil.getStr(data, "video"),
                                                JsonParseUtil.getStr(data, "title"),
                                                JsonParseUtil.getStr(data, "desc"),
                                                JsonParseUtil.getInt(data, "view"),
                                                JsonParseUtil.getInt(data, "is_top"),
                                                JsonParseUtil.getInt(data, "supports"),
                                                JsonParseUtil.getStr(data, "tag_ids"),
                                                JsonParseUtil.getBoolean(data, "is_support"),
                                                JsonParseUtil.getStr(data, "time"),
                                                JsonParseUtil.getStr(data, "site_name"),
                                                JsonParseUtil.getStr(data, "full_address"),
                                                JsonParseUtil.getInt(data, "type"),
                                                thumbs
                                        );
                                        // Rows keep the server's order.
                                        list.add(bean);
                                    }
                                    // Both branches show the list. Only a refresh also notifies
                                    // the adapter and resets the page counter.
                                    if (isRefresh) {
                                        getView().showBoilingPointList(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showBoilingPointList(list);
                                    }
                                } else {
                                    // There is no 201 branch here. Code 201 on the first load
                                    // shows the server message like any other non-200 code.
                                    ToastUtils.show(dataObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, and the view receives no list.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // The refresh indicator is stopped here and again in onComplete.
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

    /**
     * 获取沸点列表
     */
    public void getBoilingPointListMore() {
        if (isViewAttached()) {
            // For example, with the counter at 3 this asks for the base URL followed by "3".
            String url = UrlConfig.getBoilingPointList + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject dataObject = new JSONObject(response);
                                if (dataObject.getInt("code") == 200) {
                                    JSONObject obj = new JSONObject(dataObject.getString("data"));
                                    // New rows are collected apart from the shared list. A parse
                                    // error part-way through therefore leaves the shared list
                                    // unchanged.
                                    List<BoilingPointBean.DataBeanX.DataBean> listTemp = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(obj.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        // Missing or null "thumbs" are handled the same way as in
                                        // the first load, giving a null image list.
                                        if (!data.isNull("thumbs")) {
                                            JSONArray thumbArray = new JSONArray(data.getString("thumbs"));
                                            for (int j = 0; j < thumbArray.length(); j++) {
                                                thumbs.add(thumbArray.get(j).toString());
                                            }
                                        } else {
                                            thumbs = null;
                                        }
                                        BoilingPointBean.DataBeanX.DataBean bean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getStr(data, "article_type"),
                                                JsonParseUtil.getInt(data, "province_id"),
                                                JsonParseUtil.getInt(data, "city_id"),
                                                JsonParseUtil.getInt(data, "area_id"),
                                                JsonParseUtil.getStr(data, "video"),
                                                JsonParseUtil.getStr(data, "title"),
                                                JsonParseUtil.getStr(data, "desc"),
                                                JsonParseUtil.getInt(data, "view"),
                                                JsonParseUtil.getInt(data, "is_top"),
                                                JsonParseUtil.getInt(data, "supports"),
                                                JsonParseUtil.getStr(data, "tag_ids"),
                                                JsonParseUtil.getBoolean(data, "is_support"),
                                                JsonParseUtil.getStr(data, "time"),
                                                JsonParseUtil.getStr(data, "site_name"),
                                                JsonParseUtil.getStr(data, "full_address"),
                                                JsonParseUtil.getInt(data, "type"),
                                                thumbs
                                        );
                                        listTemp.add(bean);
                                    }
                                    // Appends to the list built by the last successful
                                    // getBoilingPointList. That list is null until such a load has
                                    // finished, and the rows are dropped until then.
                                    if (list == null) {
                                        return;
                                    }
                                    // The new rows are appended to the shared list, and the view
                                    // is asked to redraw without being given the list again.
                                    list.addAll(listTemp);
                                    getView().notifyAdapter();
                                    // The counter advances only after a page is appended. Code
                                    // 201, errors and failures keep it, so the next call asks for
                                    // the same page.
                                    page++;
                                } else if (dataObject.getInt("code") == 201) {

                                } else {
                                    // Any code other than 200 or 201 shows the server message.
                                    // Code 201 changes nothing.
                                    ToastUtils.show(dataObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // The list and the counter stay as they were. The error is shown and
                            // the refresh indicator is stopped.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the indicator once the request has ended.
                            getView().stopRefresh();
                        }

                    });
        }
    }

}
