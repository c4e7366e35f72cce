/*
 * Loads the paged list of the user's sell orders, optionally filtered by status, for a first load
 * or refresh and for load-more. getSellOrderList always fetches page 1, builds a fresh list and
 * resets the page counter to 2. getSellOrderListMore fetches the current page, appends its rows to
 * the same list and advances the counter. The two methods share the page and list fields. If
 * load-more runs before any first load, it asks for page 2 and creates the list itself. Both
 * methods stop the view's refresh indicator in onComplete and in onFailure.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.SellOrderListIView;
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
 * 售卖列表
 */
public class SellOrderListPresenter extends BasePresenter<SellOrderListIView> {
    /**
     * Next page for load-more. It starts at 2 because the first load always takes page 1. It is
     * reset to 2 after each successful first-page load and incremented only after a load-more
     * succeeds, so a failed or code-201 load-more asks for the same page next time.
     */
    private int page = 2;
    /**
     * Rows held by the view. getSellOrderList replaces this list and getSellOrderListMore appends
     * to it. It is null until a first load succeeds; load-more creates and shows it if still null.
     */
    private List<SellOrderListBean.DataBeanX.DataBean> list;

    /**
     * 售卖列表
     * *int type 状态  0-全部
     */
    public void getSellOrderList(int type, boolean isRefresh) {
        // Neither method here checks isViewAttached before calling getView().
        String sellOrderList = UrlConfig.sellOrderList;
        // Status 0 means all and leaves out the status filter. For example, type 3 gives
        // "?status=3&page=1", and type 0 gives "?page=1".
        String url = type == 0 ? sellOrderList + "?page=1" : sellOrderList + "?status=" + type + "&page=1";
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
                    public void onSuccess(String data) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                SellOrderListBean.DataBeanX.DataBean dataBean;

                                // A new list replaces the old one on every successful first-page
                                // load, so rows fetched by earlier load-mores are dropped.
                                list = new ArrayList<>();
                                JSONObject arrayChildJson;
                                JSONArray arrayParent = new JSONArray(dataJson.getString("data"));
                                for (int i = 0; i < arrayParent.length(); i++) {
                                    arrayChildJson = new JSONObject(arrayParent.get(i).toString());
                                    dataBean = new SellOrderListBean.DataBeanX.DataBean(JsonParseUtil.getDouble(arrayChildJson, "amount"),
                                            JsonParseUtil.getStr(arrayChildJson, "created_at"), JsonParseUtil.getStr(arrayChildJson, "goods_title"),
                                            JsonParseUtil.getInt(arrayChildJson, "id"), JsonParseUtil.getStr(arrayChildJson, "order_sn"),
                                            JsonParseUtil.getInt(arrayChildJson, "status"), JsonParseUtil.getInt(arrayChildJson, "goods_type"),
                                            JsonParseUtil.getStr(arrayChildJson, "email"));
                                    list.add(dataBean);
                                }

                                // Reset so that the next load-more after a refresh asks for page 2
                                // again.
                                page = 2;
                                // Both branches hand the new list to the view; a refresh also
                                // calls notifyAdapter.
                                if (isRefresh) {
                                    getView().showSellOrderList(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showSellOrderList(list);
                                }
                            } else if (code == 201) {
                                // On code 201 the view receives null instead of a list, and the
                                // list field keeps its previous value.
                                getView().showSellOrderList(null);
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                        // A failed first load shows an error and also passes null to
                        // showSellOrderList, the same as code 201.
                        getView().showSellOrderList(null);
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * 售卖列表
     * *int type 状态  0-全部
     */
    public void getSellOrderListMore(int type) {
        String sellOrderList = UrlConfig.sellOrderList;
        // Same URL shape as the first load, but using the page field. For example, after a refresh
        // and one successful load-more, type 0 asks for "?page=3".
        String url = type == 0 ? sellOrderList + "?page=" + page : sellOrderList + "?status=" + type + "&page=" + page;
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
                    public void onSuccess(String data) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                List<SellOrderListBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                                SellOrderListBean.DataBeanX.DataBean dataBean;

                                JSONObject arrayChildJson;
                                JSONArray arrayParent = new JSONArray(dataJson.getString("data"));
                                for (int i = 0; i < arrayParent.length(); i++) {
                                    arrayChildJson = new JSONObject(arrayParent.get(i).toString());
                                    dataBean = new SellOrderListBean.DataBeanX.DataBean(JsonParseUtil.getDouble(arrayChildJson, "amount"),
                                            JsonParseUtil.getStr(arrayChildJson, "created_at"), JsonParseUtil.getStr(arrayChildJson, "goods_title"),
                                            JsonParseUtil.getInt(arrayChildJson, "id"), JsonParseUtil.getStr(arrayChildJson, "order_sn"),
                                            JsonParseUtil.getInt(arrayChildJson, "status"), JsonParseUtil.getInt(arrayChildJson, "goods_type"),
                                            JsonParseUtil.getStr(arrayChildJson, "email"));
                                    list2.add(dataBean);
                                }
                                // If no first load has succeeded yet, the list is created and
                                // shown empty before rows are appended, so the appended rows land
                                // in the list the view was given.
                                if (list == null) {
                                    list = new ArrayList<>();
                                    getView().showSellOrderList(list);
                                }
                                // Rows are added to the list instance last passed to
                                // showSellOrderList. Only notifyAdapter is called afterwards; no
                                // new list is handed over.
                                list.addAll(list2);
                                // The page counter advances only here, after the rows have been
                                // appended.
                                page++;

                                getView().notifyAdapter();
                            } else if (code != 201) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                        // A failed load-more leaves both list and page unchanged.
                        getView().stopRefresh();
                    }
                });
    }
}
