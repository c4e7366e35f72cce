/*
 * Deletes one saved address by id and tells a DeleteMyAddressIView the outcome. The id is appended
 * to the configured URL and sent with the saved token through the DeleteHeadModel request. Code
 * 200 calls showDeleteMyAddress, any other code shows the server's msg as a toast, and a failed
 * request calls showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.DeleteMyAddressIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除地址
 */
public class DeleteMyAddressPresenter extends BasePresenter<DeleteMyAddressIView> {

    public void deleteMyAddress(int id) {
        if (!isViewAttached()) return;
        // The id is joined straight onto the base string. For example, id 15 gives deleteMyAddress
        // followed by "15", so that base must already end where the id belongs.
        String url = UrlConfig.deleteMyAddress + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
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
                                getView().showDeleteMyAddress();
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is logged only, and the view is not
                            // told.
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
