/*
 * Loads a paged list of device work orders for the attached view and extends it on demand.
 * getDeviceWorkList always asks for page 1, builds a new list and resets the page counter;
 * getDeviceWorkListMore asks for the page held in that counter, appends the results to the same
 * list object and advances the counter on success. Both methods parse each order together with its
 * nested "goods" object into DeviceWorkListBean.DataBeanX.DataBean, using identical field
 * mappings. The list and page fields are shared by the two methods, so the first-page load is
 * expected to run before the paging calls.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.DeviceWorkListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceWorkListIView;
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

public class DeviceWorkListPresenter extends BasePresenter<DeviceWorkListIView> {

    /**
     * The list given to the view on the last first-page load; paging calls append to this same
     * object rather than sending a new one.
     */
    private List<DeviceWorkListBean.DataBeanX.DataBean> list;
    /**
     * The next page to request; it starts at 2 because the first-page load always fetches page 1.
     */
    private int page = 2;

    /**
     * isRefresh only decides whether notifyAdapter is also called after the list is handed over.
     */
    public void getDeviceWorkList(boolean isRefresh){
        if (isViewAttached()){
            // The page number is fixed at 1 here whatever the page field holds.
            String url = UrlConfig.getDeviceWorkList + "?page=1";
            // The token is read under the key "token", with "" given as the fallback value.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String jsonStr) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        // A missing or non-numeric "code" throws JSONException and ends in the
                        // catch, leaving the view as it was.
                        if (jsonObject.getInt("code") == 200) {

                            // The response nests the rows twice: the top-level "data" is an object
                            // whose own "data" field holds the array of orders.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                            // A new list object replaces any earlier one, so later paging calls
                            // extend this one and not the list the view had before.
                            list = new ArrayList<>();

                            JSONArray array = new JSONArray(jsonObject1.getString("data"));

                            for (int i = 0; i < array.length(); i++){

                                JSONObject object = new JSONObject(array.get(i).toString());

                                // Each order must contain a "goods" object; if it is missing or
                                // not an object, JSONException aborts the whole page and nothing
                                // is shown.
                                JSONObject object1 = new JSONObject(object.getString("goods"));

                                DeviceWorkListBean.DataBeanX.DataBean.GoodsBean goodsBean = new DeviceWorkListBean.DataBeanX.DataBean.GoodsBean(
                                        JsonParseUtil.getInt(object1,"id"),
                                        JsonParseUtil.getInt(object1,"cate_id"),
                                        JsonParseUtil.getStr(object1,"title"),
                                        JsonParseUtil.getBoolean(object1,"is_art_work_goods"),
                                        JsonParseUtil.getInt(object1,"art_work_id"),
                                        JsonParseUtil.getStr(object1,"desc"),
                                        JsonParseUtil.getStr(object1,"thumb"),
                                        JsonParseUtil.getStr(object1,"content"),
                                        JsonParseUtil.getDouble(object1,"price"),
                                        JsonParseUtil.getInt(object1,"market_price"),
                                        JsonParseUtil.getInt(object1,"storage"),
                                        JsonParseUtil.getInt(object1,"sales"),
                                        JsonParseUtil.getInt(object1,"goods_type")
                                );

                                DeviceWorkListBean.DataBeanX.DataBean dataBean = new DeviceWorkListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(object,"id"),
                                        JsonParseUtil.getStr(object,"created_at"),
                                        JsonParseUtil.getStr(object,"updated_at"),
                                        JsonParseUtil.getInt(object,"user_id"),
                                        JsonParseUtil.getInt(object,"goods_id"),
                                        goodsBean,
                                        JsonParseUtil.getBoolean(object,"is_art_work_order"),
                                        JsonParseUtil.getInt(object,"art_work_id"),
                                        JsonParseUtil.getDouble(object,"amount"),
                                        JsonParseUtil.getInt(object,"address_id"),
                                        JsonParseUtil.getStr(object,"address"),
                                        JsonParseUtil.getInt(object,"status"),
                                        JsonParseUtil.getStr(object,"order_sn"),
                                        JsonParseUtil.getStr(object,"pay_at"),
                                        JsonParseUtil.getStr(object,"third_sn"),
                                        JsonParseUtil.getStr(object,"refund_sn"),
                                        JsonParseUtil.getStr(object,"express_company"),
                                        JsonParseUtil.getStr(object,"express_code"),
                                        JsonParseUtil.getInt(object,"goods_type"),
                                        JsonParseUtil.getStr(object,"email"),
                                        JsonParseUtil.getStr(object,"send_cert"),
                                        JsonParseUtil.getStr(object,"pay_end_at"),
                                        JsonParseUtil.getInt(object,"store_id")
                                );

                                list.add(dataBean);
                            }
                            // Resetting to 2 makes the next paging call ask for the page right
                            // after page 1, even if earlier paging had moved the counter on, e.g.
                            // from 5 back to 2.
                            page = 2;
                            // Both branches hand over the list; only the non-refresh branch also
                            // calls notifyAdapter.
                            if (isRefresh){
                                getView().showDeviceWorkList(list);
                            }else {
                                getView().showDeviceWorkList(list);
                                getView().notifyAdapter();
                            }

                        }else if (jsonObject.getInt("code") == 201){

                            // Code 201 gives the view null rather than an empty list, so
                            // showDeviceWorkList has to accept null.
                            getView().showDeviceWorkList(null);

                        }else {
                            // Other codes show the server's "msg"; a missing "msg" ends in the
                            // catch.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // On a request failure the view receives null as well, and the refresh
                    // indicator is stopped.
                    getView().showDeviceWorkList(null);
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    // stopRefresh also runs here, so the indicator is stopped by this callback as
                    // well as by onFailure.
                    getView().stopRefresh();
                }
            });
        }
    }

    /**
     * Appends the next page to the list already shown, or starts a new list and hands it to the
     * view if getDeviceWorkList has not created one yet.
     */
    public void getDeviceWorkListMore(){
        if (isViewAttached()){
            // Uses the shared counter, e.g. after a first-page load it requests page=2, and after
            // one successful paging call page=3.
            String url = UrlConfig.getDeviceWorkList + "?page="+ page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String jsonStr) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                            // Rows are first collected in a separate list, so a parse error
                            // partway through leaves the shared list unchanged.
                            List<DeviceWorkListBean.DataBeanX.DataBean> list1 = new ArrayList<>();

                            JSONArray array = new JSONArray(jsonObject1.getString("data"));

                            for (int i = 0; i < array.length(); i++){

                                JSONObject object = new JSONObject(array.get(i).toString());

                                JSONObject object1 = new JSONObject(object.getString("goods"));

                                DeviceWorkListBean.DataBeanX.DataBean.GoodsBean goodsBean = new DeviceWorkListBean.DataBeanX.DataBean.GoodsBean(
                                        JsonParseUtil.getInt(object1,"id"),
                                        JsonParseUtil.getInt(object1,"cate_id"),
                                        JsonParseUtil.getStr(object1,"title"),
                                        JsonParseUtil.getBoolean(object1,"is_art_work_goods"),
                                        JsonParseUtil.getInt(object1,"art_work_id"),
                                        JsonParseUtil.getStr(object1,"desc"),
                                        JsonParseUtil.getStr(object1,"thumb"),
                                        JsonParseUtil.getStr(object1,"content"),
                                        JsonParseUtil.getDouble(object1,"price"),
                                        JsonParseUtil.getInt(object1,"market_price"),
                                        JsonParseUtil.getInt(object1,"storage"),
                                        JsonParseUtil.getInt(object1,"sales"),
                                        JsonParseUtil.getInt(object1,"goods_type")
                                );

                                DeviceWorkListBean.DataBeanX.DataBean dataBean = new DeviceWorkListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(object,"id"),
                                        JsonParseUtil.getStr(object,"created_at"),
                                        JsonParseUtil.getStr(object,"updated_at"),
                                        JsonParseUtil.getInt(object,"user_id"),
                                        JsonParseUtil.getInt(object,"goods_id"),
                                        goodsBean,
                                        JsonParseUtil.getBoolean(object,"is_art_work_order"),
                                        JsonParseUtil.getInt(object,"art_work_id"),
                                        JsonParseUtil.getDouble(object,"amount"),
                                        JsonParseUtil.getInt(object,"address_id"),
                                        JsonParseUtil.getStr(object,"address"),
                                        JsonParseUtil.getInt(object,"status"),
                                        JsonParseUtil.getStr(object,"order_sn"),
                                        JsonParseUtil.getStr(object,"pay_at"),
                                        JsonParseUtil.getStr(object,"third_sn"),
                                        JsonParseUtil.getStr(object,"refund_sn"),
                                        JsonParseUtil.getStr(object,"express_company"),
                                        JsonParseUtil.getStr(object,"express_code"),
                                        JsonParseUtil.getInt(object,"goods_type"),
                                        JsonParseUtil.getStr(object,"email"),
                                        JsonParseUtil.getStr(object,"send_cert"),
                                        JsonParseUtil.getStr(object,"pay_end_at"),
                                        JsonParseUtil.getInt(object,"store_id")
                                );

                                list1.add(dataBean);
                            }

                            // If no first-page load has created a list yet, a new one is created
                            // and handed to the view before rows are added, so the view holds the
                            // same object that addAll fills.
                            if (list == null) {
                                list = new ArrayList<>();
                                getView().showDeviceWorkList(list);
                            }
                            list.addAll(list1);

                            // The counter moves forward only after a successful page; on failure
                            // or any other code it stays, and the next call asks for the same page
                            // again.
                            page = page + 1;

                            // The view is told to refresh after the shared list has grown in
                            // place.
                            getView().notifyAdapter();

                        }else if (jsonObject.getInt("code") != 201){
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A request failure only stops the refresh indicator; no error is shown.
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
