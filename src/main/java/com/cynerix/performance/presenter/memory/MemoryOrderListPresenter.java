/*
 * Loads a paged list of orders for the view, with an optional status filter, and keeps the loaded
 * rows so that later pages extend them. getMemoryOrderList fetches page 1 and replaces the stored
 * list, while getMemoryOrderListMore fetches the page held in page and either appends to the
 * stored list or starts one. Both send a GET with the stored token, read rows from data.data of
 * the JSON reply and branch on its code: 200 shows rows, 201 means no rows, and any other code
 * shows msg. The two methods share list and page, so a refresh has to run before load-more for the
 * page numbers to line up; otherwise the first load-more asks for page 2 and page 1 is never
 * fetched.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryOrderListIView;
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

public class MemoryOrderListPresenter extends BasePresenter<MemoryOrderListIView> {
    /**
     * Number of the next page that load-more asks for; it starts at 2 because page 1 always comes
     * from getMemoryOrderList, and it rises by one only when a load-more page answers code 200, so
     * a 201, another code, a parse error or a failed request makes the next call ask for the same
     * page again.
     */
    private int page = 2;
    /**
     * The same instance the view got through showMemoryOrderList. Load-more appends into it and
     * only calls notifyAdapter; while it is null, load-more creates it and hands it to the view.
     */
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 for stateId and replaces the stored list; isRefresh only decides whether
     * notifyAdapter follows showMemoryOrderList, since both paths hand the view the same new list.
     */
    public void getMemoryOrderList(final boolean isRefresh, int stateId) {
        if (isViewAttached()) {
            String url = "";
            // A stateId of 0 sends no status parameter and any other value filters by it, e.g.
            // stateId 3 appends ?status=3&page=1 to the endpoint.
            if (stateId == 0) {
                url = UrlConfig.getMemoryOrderList + "?page=1";
            } else {
                url = UrlConfig.getMemoryOrderList + "?status=" + stateId + "&page=1";
            }
            // The saved token is sent with the request, with an empty string as the fallback when
            // none is stored; the request goes out either way.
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
                                // The reply nests its rows twice: the object under data holds a
                                // further data key, and that key's value is the array of orders.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    // A new list is built on each refresh instead of clearing the
                                    // old one, and the view gets this instance, so later load-more
                                    // appends land in what the view shows.
                                    list = new ArrayList<>();
                                    JSONArray dataJsonArray = new JSONArray(dataJsonObject.getString("data"));
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        // Each element is turned back into text and parsed again
                                        // as its own object before its six fields are read.
                                        JSONObject jsonObject1 = new JSONObject(dataJsonArray.get(i).toString());
                                        MemoryOrderListBean.DataBeanX.DataBean dataBean = new MemoryOrderListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getDouble(jsonObject1, "amount"),
                                                JsonParseUtil.getStr(jsonObject1, "created_at"),
                                                JsonParseUtil.getStr(jsonObject1, "goods_title"),
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "order_sn"),
                                                JsonParseUtil.getInt(jsonObject1, "status")
                                        );
                                        list.add(dataBean);
                                    }
                                    // Page 1 is now loaded, so the next load-more asks for page 2
                                    // even if earlier load-mores had moved page further on.
                                    page = 2;
                                    if (isRefresh) {
                                        getView().showMemoryOrderList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMemoryOrderList(list);
                                    }
                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 means no orders for this filter: the stored list is
                                    // dropped so that the next successful load-more starts a fresh
                                    // one, and the view is given null.
                                    list = null;
                                    getView().showMemoryOrderList(null);
                                } else {
                                    // Other codes show the server message and leave list, page and
                                    // the view's rows as they were.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed, and the view gets neither a
                                // list nor showErr from this callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // A failed request stops refreshing, shows an error and gives the view
                            // null, so a failed refresh clears the shown orders while list and
                            // page keep their old values.
                            getView().stopRefresh();
                            getView().showErr();
                            getView().showMemoryOrderList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the page held in page with the same stateId rule as getMemoryOrderList, e.g. page 3
     * and stateId 0 append ?page=3.
     */
    public void getMemoryOrderListMore(int stateId) {
        if (isViewAttached()) {
            String url = "";
            if (stateId == 0) {
                url = UrlConfig.getMemoryOrderList + "?page=" + page;
            } else {
                url = UrlConfig.getMemoryOrderList + "?status=" + stateId + "&page=" + page;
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
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected in their own list first, so the shared
                                    // list is touched only after the whole page has parsed; a
                                    // JSONException midway leaves list unchanged.
                                    List<MemoryOrderListBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                    JSONArray dataJsonArray = new JSONArray(dataJsonObject.getString("data"));
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(dataJsonArray.get(i).toString());
                                        MemoryOrderListBean.DataBeanX.DataBean dataBean = new MemoryOrderListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getDouble(jsonObject1, "amount"),
                                                JsonParseUtil.getStr(jsonObject1, "created_at"),
                                                JsonParseUtil.getStr(jsonObject1, "goods_title"),
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "order_sn"),
                                                JsonParseUtil.getInt(jsonObject1, "status")
                                        );
                                        listMore.add(dataBean);
                                    }
                                    // Advanced before the list is updated, and even when the page
                                    // was an empty array, so after page 2 loads the next call asks
                                    // for page 3.
                                    page++;
                                    // list is null before any refresh has answered 200 and after a
                                    // refresh has answered 201.
                                    if (list == null) {
                                        list = listMore;
                                        getView().showMemoryOrderList(list);
                                    } else {
                                        list.addAll(listMore);
                                        getView().notifyAdapter();
                                    }
                                } else if (jsonObject.getInt("code") == 201) {
                                    // 201: nothing more to load
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // As on refresh, a malformed page is only printed, and page is not
                                // advanced because the increment comes after parsing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Unlike a failed refresh, this passes the current list back, which is
                            // null if nothing has loaded yet.
                            getView().stopRefresh();
                            getView().showErr();
                            // A failed load-more keeps the orders already shown.
                            getView().showMemoryOrderList(list);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
