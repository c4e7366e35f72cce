/*
 * Creates a new address for the user from the form values and tells an AddAddressIView whether it
 * worked. The five fields are posted with the saved token through DataModel. Code 200 calls
 * showAddAddress, any other code shows the server's msg as a toast, and a failed request calls
 * showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.AddAddressIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加地址
 */
public class AddMyAddressPresenter extends BasePresenter<AddAddressIView> {

    public void addMyAddress(String name, String phone, String area, String address, boolean is_default) {
        if (!isViewAttached()) return;
        String url = UrlConfig.addMyAddress;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("name", "phone", "area", "address", "is_default")
                .paramValue(name, phone, area, address, is_default + "")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                getView().showAddAddress();
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // An unparsable reply is only logged and the view hears nothing.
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
