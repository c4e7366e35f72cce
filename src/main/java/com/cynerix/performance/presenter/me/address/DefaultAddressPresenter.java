/*
 * Fetches the user's default address and hands it to a DefaultAddressIView. One GET with the saved
 * token returns a "data" object, and its nine fields become a DefaultAddressBean.DataBean. Code
 * 201 is reported through show201, other codes show the server's msg as a toast, and a failed
 * request calls showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.bean.me.DefaultAddressBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.DefaultAddressIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own; each call of getDefaultAddress sends a separate request.
 */
public class DefaultAddressPresenter extends BasePresenter<DefaultAddressIView> {
    public void getDefaultAddress() {
        if (!isViewAttached()) return;
        String url = UrlConfig.getDefaultAddress;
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                // Here "data" holds a single address object, which is read as a
                                // string and parsed again.
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                // Fields are read through JsonParseUtil and passed by position, so
                                // this order must match the DataBean constructor: id, created_at,
                                // updated_at, user_id, name, phone, area, address, is_default.
                                DefaultAddressBean.DataBean bean = new DefaultAddressBean.DataBean(
                                        JsonParseUtil.getInt(dataObj, "id"),
                                        JsonParseUtil.getStr(dataObj, "created_at"),
                                        JsonParseUtil.getStr(dataObj, "updated_at"),
                                        JsonParseUtil.getInt(dataObj, "user_id"),
                                        JsonParseUtil.getStr(dataObj, "name"),
                                        JsonParseUtil.getStr(dataObj, "phone"),
                                        JsonParseUtil.getStr(dataObj, "area"),
                                        JsonParseUtil.getStr(dataObj, "address"),
                                        JsonParseUtil.getBoolean(dataObj, "is_default"));
                                getView().showDefaultAddress(bean);
                            } else if (obj.getInt("code") == 201) {
                                // Code 201 is kept apart from the other non-200 codes and gets its
                                // own view callback instead of a toast.
                                getView().show201();
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors only reach the log; neither showDefaultAddress nor
                            // showErr is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
