/*
 * Loads the user's income orders page by page for a MyIncomeOrderIView. getMyIncomeOrder requests
 * page 1, replaces list with the parsed items, resets page to 2 and passes the list to
 * showMyIncomeOrder. getMyIncomeOrderMore requests the page held in page, appends to list and
 * calls notifyAdapter. Each item combines order fields (id, created_at, amount, order_sn) with a
 * GoodsBean parsed from the nested "goods" object. Because list is the object handed to the view,
 * appended items show after notifyAdapter only while the view keeps that object.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyIncomeOrderBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyIncomeOrderIView;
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

public class MyIncomeOrderPresenter extends BasePresenter<MyIncomeOrderIView> {
    /**
     * Orders held so far, null until a 200 answer arrives. A 201 answer to the first-page load
     * gives the view null but leaves this list as it was.
     */
    private List<MyIncomeOrderBean.DataBeanX.DataBean> list;
    /**
     * Next page for getMyIncomeOrderMore. It starts at 2 because page 1 belongs to
     * getMyIncomeOrder, which resets it after each successful load.
     */
    private int page = 2;
    /**
     * 获取我的收益订单
     */
    public void getMyIncomeOrder() {
        if (isViewAttached()) {
            // Page 1 is fixed here, so this call restarts the listing from the top.
            String url = UrlConfig.getMyInComeOrder + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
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
                                JSONObject object = new JSONObject(response);
                                // Code 200 is parsed, 201 gives the view null as an empty result,
                                // and any other code shows the server's msg. A response with no
                                // int code throws JSONException and is only printed.
                                if (object.getInt("code") == 200) {
                                    JSONObject dataX = new JSONObject(object.getString("data"));
                                    // The list is replaced, not cleared, so earlier pages are
                                    // dropped and the view must take the new object from
                                    // showMyIncomeOrder.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        JSONObject goods = new JSONObject(jsonObject.getString("goods"));
                                        MyIncomeOrderBean.DataBeanX.DataBean.GoodsBean goodsBean = new MyIncomeOrderBean.DataBeanX.DataBean.GoodsBean(
                                                JsonParseUtil.getInt(goods,"id"),JsonParseUtil.getStr(goods,"created_at"), JsonParseUtil.getStr(goods,"updated_at"),
                                                JsonParseUtil.getInt(goods,"cate_id"),JsonParseUtil.getStr(goods,"title")
                                        );
                                        // amount is read as a double. "goods" is read with
                                        // getString, so an order without goods throws and the
                                        // whole page is lost.
                                        MyIncomeOrderBean.DataBeanX.DataBean dataBean = new MyIncomeOrderBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"),JsonParseUtil.getStr(jsonObject,"created_at"), goodsBean, JsonParseUtil.getDouble(jsonObject,"amount"), JsonParseUtil.getStr(jsonObject,"order_sn"));
                                        list.add(dataBean);
                                    }
                                    // Resets paging so the next "more" call asks for page 2.
                                    page = 2;
                                    getView().showMyIncomeOrder(list);
                                } else if (object.getInt("code") == 201) {
                                    // The list field is left untouched here, so a later "more"
                                    // load still appends to the old list.
                                    getView().showMyIncomeOrder(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Shows the error and stops the refresh indicator. The held list and
                            // page are unchanged.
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
     * 获取我的收益订单
     */
    public void getMyIncomeOrderMore() {
        // Fetches the page held in page and appends it. If no first load has succeeded yet, the
        // fetched page becomes the held list and is handed to the view.
        if (isViewAttached()) {
            // page is read here and advanced only after a 200 answer, so a failed or 201 request
            // repeats the same page on the next call.
            String url = UrlConfig.getMyInComeOrder + "?page=" +page ;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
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
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    JSONObject dataX = new JSONObject(object.getString("data"));
                                    List<MyIncomeOrderBean.DataBeanX.DataBean> listM = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        JSONObject goods = new JSONObject(jsonObject.getString("goods"));
                                        MyIncomeOrderBean.DataBeanX.DataBean.GoodsBean goodsBean = new MyIncomeOrderBean.DataBeanX.DataBean.GoodsBean(
                                                JsonParseUtil.getInt(goods,"id"),JsonParseUtil.getStr(goods,"created_at"), JsonParseUtil.getStr(goods,"updated_at"),
                                                JsonParseUtil.getInt(goods,"cate_id"),JsonParseUtil.getStr(goods,"title")
                                        );
                                        MyIncomeOrderBean.DataBeanX.DataBean dataBean = new MyIncomeOrderBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"),JsonParseUtil.getStr(jsonObject,"created_at"), goodsBean, JsonParseUtil.getDouble(jsonObject,"amount"), JsonParseUtil.getStr(jsonObject,"order_sn"));
                                        listM.add(dataBean);
                                    }
                                    // page advances before the null check, so the page that
                                    // becomes a new list is counted too: once page 2 has loaded,
                                    // the next call asks for page 3.
                                    page++;
                                    if (list == null) {
                                        list = listM;
                                        getView().showMyIncomeOrder(list);
                                        // Returns early so notifyAdapter is skipped; the view gets
                                        // the new list through showMyIncomeOrder instead.
                                        return;
                                    }
                                    list.addAll(listM);
                                    // Only the adapter is told. The view sees the appended orders
                                    // through the list object it received earlier.
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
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
