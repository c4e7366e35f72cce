/*
 * Loads one order by id and maps its JSON into a MemoryOrderDetailBean.DataBean for the view. The
 * optional "address" object becomes a nested AddressBean, or null when it is absent or null. A
 * response code other than 200 is shown as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryOrderDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryOrderDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryOrderDetailPresenter extends BasePresenter<MemoryOrderDetailIView> {

    /**
     * Runs only while a view is attached; the id is placed in the URL as is, with no range check.
     */
    public void getMemoryOrderDetail(int id) {
        if (isViewAttached()) {
            // The id is appended directly after the configured URL, so getMemoryOrderDetail must
            // end where an id can follow; for example, id 42 adds "42" to its end.
            String url = UrlConfig.getMemoryOrderDetail + id;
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
                                // The code must be present and numeric; otherwise getInt throws
                                // and the catch only prints the trace, so the view gets nothing.
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    String strData = json.getString("data");
                                    JSONObject data = new JSONObject(strData);
                                    // addressBean stays null when "address" is absent or JSON
                                    // null, so the view must accept a detail without an address.
                                    MemoryOrderDetailBean.DataBean.AddressBean addressBean = null;
                                    if (!data.isNull("address")) {
                                        String strAddress = data.getString("address");
                                        JSONObject address = new JSONObject(strAddress);
                                        String address1 = JsonParseUtil.getStr(address, "address");
                                        String area = JsonParseUtil.getStr(address, "area");
                                        // This id is the address's own id, scoped to this block;
                                        // it is not the order id or the method's id parameter.
                                        int id = JsonParseUtil.getInt(address, "id");
                                        String name = JsonParseUtil.getStr(address, "name");
                                        String phone = JsonParseUtil.getStr(address, "phone");
                                        addressBean = new MemoryOrderDetailBean.DataBean.AddressBean(address1, area, id, name, phone);
                                    }
                                    // amount is read as a double, so fractional amounts such as
                                    // 12.5 keep their decimals.
                                    double amount = JsonParseUtil.getDouble(data, "amount");
                                    String createdAt = JsonParseUtil.getStr(data, "created_at");
                                    String expressCode = JsonParseUtil.getStr(data, "express_code");
                                    String expressCompany = JsonParseUtil.getStr(data, "express_company");
                                    String goodsTitle = JsonParseUtil.getStr(data, "goods_title");
                                    // The bean takes the order "id" from the response rather than
                                    // the id passed to getMemoryOrderDetail.
                                    int id = JsonParseUtil.getInt(data, "id");
                                    String orderSn = JsonParseUtil.getStr(data, "order_sn");
                                    String payAt = JsonParseUtil.getStr(data, "pay_at");
                                    int status = JsonParseUtil.getInt(data, "status");
                                    int goodsType = JsonParseUtil.getInt(data, "goods_type");
                                    String email = JsonParseUtil.getStr(data, "email");
                                    // Constructor arguments are positional: the address comes
                                    // first and email last, matching the DataBean constructor
                                    // order.
                                    MemoryOrderDetailBean.DataBean memoryOrderDetailBean = new MemoryOrderDetailBean.DataBean(addressBean, amount, createdAt, expressCode, expressCompany, goodsTitle, id, orderSn, payAt, status, goodsType,email);
                                    getView().showMemoryOrderDetail(memoryOrderDetailBean);
                                } else {
                                    // A missing "msg" throws into the catch, and no toast is
                                    // shown.
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A transport failure only shows the error; onComplete does nothing
                            // here.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
