/*
 * Loads the order list, optionally filtered by status, and pages through it for the view.
 * getOrderList always fetches page 1, builds a new list field, resets page to 2 and hands the list
 * to showOrderList. getOrderListMore fetches the page stored in page, appends to that same list,
 * advances page and calls notifyAdapter. Each order may carry a nested "race" object, which is
 * parsed into a RaceBean or left null. page does not record which status filter it belongs to, so
 * a more call must pass the same status id as the last refresh.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.OrderListIView;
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

public class OrderListPresenter extends BasePresenter<OrderListIView> {
    /**
     * Orders from the last first-page load plus pages appended since. It is null until
     * getOrderList succeeds and is replaced on every refresh.
     */
    private List<OrderListBean.DataBeanX.DataBean> list;
    /**
     * Next page number for getOrderListMore; it is 2 after each refresh because page 1 came with
     * the refresh.
     */
    private int page = 2;

    /**
     * typeId 0 means no status filter; any other value is sent as status. isPull only adds a
     * notifyAdapter call after showOrderList.
     */
    public void getOrderList(int typeId, boolean isPull) {
        //获取订单列表
        if (isViewAttached()) {
            String url;
            // Example: typeId 0 gives "?page=1", and typeId 3 gives "?status=3&page=1".
            if (typeId == 0) {
                url = UrlConfig.getOrderList + "?page=1";
            } else {
                url = UrlConfig.getOrderList + "?status=" + typeId + "&page=1";
            }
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
                            JSONObject jsonObjectRus;
                            JSONObject jsonObjectRus2;
                            JSONArray array;
                            try {
                                // A JSONException is printed and no view method runs after it. If
                                // the throw comes after list is reassigned below, list keeps the
                                // partly filled new list.
                                jsonObjectRus = new JSONObject(response);
                                // Code 200 parses orders, code 201 passes null to showOrderList,
                                // and anything else shows "msg" as a toast.
                                if (jsonObjectRus.getInt("code") == 200) {
                                    //success
                                    jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                    // The list is reassigned before parsing, so a refresh discards
                                    // orders appended by earlier more calls.
                                    list = new ArrayList<>();
                                    // The top-level "data" is an object, and its inner "data" key
                                    // holds the order array.
                                    array = new JSONArray(jsonObjectRus2.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        // An order whose "race" is missing or JSON null keeps race
                                        // as null, and that null goes into the order bean.
                                        OrderListBean.DataBeanX.DataBean.RaceBean race = null;
                                        if (jsonObject.isNull("race")) {
                                            race = null;
                                        } else {
                                            JSONObject jsonObjectRace = new JSONObject(jsonObject.getString("race"));
                                            // Ten race fields. This list RaceBean reads start_at
                                            // and end_at, and omits the layout, thumb, thumbs,
                                            // video and listorder fields read by the detail
                                            // RaceBean.
                                            race = new OrderListBean.DataBeanX.DataBean.RaceBean(
                                                    JsonParseUtil.getInt(jsonObjectRace, "id"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "created_at"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "updated_at"),
                                                    JsonParseUtil.getInt(jsonObjectRace, "user_id"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "title"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "desc"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "content"),
                                                    JsonParseUtil.getInt(jsonObjectRace, "status"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "start_at"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "end_at")
                                            );
                                        }

                                        // Ten order fields; updated_at is not read for list items.
                                        OrderListBean.DataBeanX.DataBean dataBean = new OrderListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getInt(jsonObject, "race_id"),
                                                race,
                                                JsonParseUtil.getStr(jsonObject, "order_sn"),
                                                JsonParseUtil.getDouble(jsonObject, "amount"),
                                                JsonParseUtil.getInt(jsonObject, "status"),
                                                JsonParseUtil.getInt(jsonObject, "payment"),
                                                JsonParseUtil.getStr(jsonObject, "pay_at")
                                        );
                                        list.add(dataBean);
                                    }
                                    // Paging restarts with the refresh, so the next more call
                                    // requests page 2.
                                    page = 2;
                                    //考虑刷新还是加载更多
                                    if (isPull) {
                                        // Pull-to-refresh also notifies the adapter; the other
                                        // branch calls only showOrderList.
                                        getView().showOrderList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showOrderList(list);
                                    }
                                } else if (jsonObjectRus.getInt("code") == 201) {
                                    // Code 201 hands null to the view and leaves page as it was.
                                    getView().showOrderList(null);
                                } else {
                                    String msg = jsonObjectRus.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            // stopRefresh runs here and again in onComplete.
                            getView().stopRefresh();
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * typeid should match the filter of the last getOrderList, since only page is kept. Example:
     * after a refresh with typeid 2, this sends "?status=2&page=2", and on success page becomes 3.
     */
    public void getOrderListMore(int typeid) {
        //加载更多订单
        if (isViewAttached()) {
            String url;
            if (typeid == 0) {
                url = UrlConfig.getOrderList + "?page=" + page;
            } else {
                url = UrlConfig.getOrderList + "?status=" + typeid + "&page=" + page;
            }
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
                            JSONObject jsonObjectRus;
                            JSONObject jsonObjectRus2;
                            JSONArray array;
                            try {
                                jsonObjectRus = new JSONObject(response);
                                if (jsonObjectRus.getInt("code") == 200) {
                                    //success
                                    jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                    // Orders are parsed into a separate list, so nothing is merged
                                    // unless the whole page parses.
                                    List<OrderListBean.DataBeanX.DataBean> orderList = new ArrayList<>();
                                    array = new JSONArray(jsonObjectRus2.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        OrderListBean.DataBeanX.DataBean.RaceBean race = null;
                                        if (jsonObject.isNull("race")) {
                                            race = null;
                                        } else {
                                            JSONObject jsonObjectRace = new JSONObject(jsonObject.getString("race"));
                                            race = new OrderListBean.DataBeanX.DataBean.RaceBean(
                                                    JsonParseUtil.getInt(jsonObjectRace, "id"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "created_at"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "updated_at"),
                                                    JsonParseUtil.getInt(jsonObjectRace, "user_id"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "title"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "desc"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "content"),
                                                    JsonParseUtil.getInt(jsonObjectRace, "status"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "start_at"),
                                                    JsonParseUtil.getStr(jsonObjectRace, "end_at")
                                            );
                                        }

                                        OrderListBean.DataBeanX.DataBean dataBean = new OrderListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getInt(jsonObject, "race_id"),
                                                race,
                                                JsonParseUtil.getStr(jsonObject, "order_sn"),
                                                JsonParseUtil.getDouble(jsonObject, "amount"),
                                                JsonParseUtil.getInt(jsonObject, "status"),
                                                JsonParseUtil.getInt(jsonObject, "payment"),
                                                JsonParseUtil.getStr(jsonObject, "pay_at")
                                        );
                                        orderList.add(dataBean);
                                    }
                                    // With no first page loaded, the parsed page is dropped and
                                    // page is not advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    // New orders are appended to the list object last given to
                                    // showOrderList, and notifyAdapter then signals the change
                                    // instead of passing a new list.
                                    list.addAll(orderList);
                                    // Only a merged page advances the counter, so a rejected or
                                    // failed page is requested again on the next call.
                                    page++;
                                    //成功才通知更新
                                    getView().notifyAdapter();
                                } else if (jsonObjectRus.getInt("code") != 201) {
                                    // A 201 code skips this branch: nothing is appended, no toast
                                    // is shown and page is unchanged. Other codes show "msg".
                                    String msg = jsonObjectRus.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            // Failure and completion both call stopRefresh.
                            getView().stopRefresh();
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
