/*
 * Fetches one order by id and turns the response into an OrderDetailBean.DataBean for the view.
 * The "data" object must contain a "race" object, which becomes a RaceBean. "group" and "major"
 * are optional and become null beans when absent or JSON null. The order's own fields, including
 * amount read with getDouble, are passed with these three nested beans to showOrderDetail. Non-200
 * codes show the server's "msg" as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.OrderDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.OrderDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailIView> {

    /**
     * The whole method is skipped when no view is attached. The order id is appended straight onto
     * the detail endpoint; for example, 7 gives getOrderDetail followed by "7".
     */
    public void getOrderDetail(int orderId) {
        //获取订单详情
        if (isViewAttached()) {
            String url = UrlConfig.getOrderDetail + orderId;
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
                            try {
                                // A JSONException from any required key ("code", "data", "race",
                                // or "msg" on the error path) is printed, and nothing reaches the
                                // view.
                                jsonObjectRus = new JSONObject(response);
                                if (jsonObjectRus.getInt("code") == 200) {
                                    //success
                                    jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                    // race has no isNull check, unlike group and major, so an
                                    // order without a race object fails to parse.
                                    JSONObject jsonObjectRace = new JSONObject(jsonObjectRus2.getString("race"));
                                    // Thirteen race fields in constructor order: layout, status
                                    // and listorder are read as ints, and thumbs and video as
                                    // strings.
                                    OrderDetailBean.DataBean.RaceBean race = new OrderDetailBean.DataBean.RaceBean(
                                            JsonParseUtil.getInt(jsonObjectRace, "id"),
                                            JsonParseUtil.getStr(jsonObjectRace, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectRace, "updated_at"),
                                            JsonParseUtil.getInt(jsonObjectRace, "user_id"),
                                            JsonParseUtil.getStr(jsonObjectRace, "title"),
                                            JsonParseUtil.getStr(jsonObjectRace, "desc"),
                                            JsonParseUtil.getInt(jsonObjectRace, "layout"),
                                            JsonParseUtil.getStr(jsonObjectRace, "thumb"),
                                            JsonParseUtil.getStr(jsonObjectRace, "thumbs"),
                                            JsonParseUtil.getStr(jsonObjectRace, "video"),
                                            JsonParseUtil.getStr(jsonObjectRace, "content"),
                                            JsonParseUtil.getInt(jsonObjectRace, "status"),
                                            JsonParseUtil.getInt(jsonObjectRace, "listorder")
                                    );
                                    OrderDetailBean.DataBean.GroupBean groupBean;
                                    // isNull is true both for a missing key and for an explicit
                                    // JSON null, so either case gives a null group bean that the
                                    // view receives.
                                    if (jsonObjectRus2.isNull("group")) {
                                        groupBean = null;
                                    } else {
                                        // Only id and name are read from the group.
                                        JSONObject jsonObjectGroup = new JSONObject(jsonObjectRus2.getString("group"));
                                        groupBean = new OrderDetailBean.DataBean.GroupBean(
                                                JsonParseUtil.getInt(jsonObjectGroup, "id"),
                                                JsonParseUtil.getStr(jsonObjectGroup, "name")
                                        );
                                    }
                                    OrderDetailBean.DataBean.MajorBean majorBean;
                                    // Same rule as group: a missing or null "major" gives a null
                                    // bean.
                                    if (jsonObjectRus2.isNull("major")) {
                                        majorBean = null;
                                    } else {
                                        JSONObject jsonObjectMajor = new JSONObject(jsonObjectRus2.getString("major"));
                                        majorBean = new OrderDetailBean.DataBean.MajorBean(
                                                JsonParseUtil.getInt(jsonObjectMajor, "id"),
                                                JsonParseUtil.getStr(jsonObjectMajor, "name")
                                        );
                                    }
                                    // Seventeen arguments: the race bean is sixth and order_sn
                                    // seventh. amount, status and payment follow, then the pay,
                                    // third-party and refund strings, and lastly group then major.
                                    OrderDetailBean.DataBean orderDetailBean = new OrderDetailBean.DataBean(
                                            JsonParseUtil.getInt(jsonObjectRus2, "id"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "updated_at"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "user_id"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "race_id"),
                                            race,
                                            JsonParseUtil.getStr(jsonObjectRus2, "order_sn"),
                                            JsonParseUtil.getDouble(jsonObjectRus2, "amount"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "status"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "payment"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "pay_at"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "third_sn"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "refund_sn"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "third_refund_sn"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "refund_at"),
                                            groupBean,
                                            majorBean
                                    );
                                    getView().showOrderDetail(orderDetailBean);
                                } else {
                                    // Every non-200 code, 201 included, ends in a toast of "msg".
                                    String msg = jsonObjectRus.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            // showErr is called only for a failed request, not for a parse error.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
