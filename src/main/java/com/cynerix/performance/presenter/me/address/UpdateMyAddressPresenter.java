/*
 * Saves changes to one address with a PUT of the edited fields and tells an UpdateMyAddressIView
 * the outcome. Unlike the other address calls, it does not go through DataModel. It builds a form
 * body and an OkHttpClient itself, sends the request with OkHttpUtils, and adds the saved token as
 * a Bearer Authorization header. Code 200 calls showUpdateMyAddress, other codes show the server's
 * msg as a toast, and an error from OkHttpUtils calls showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.UpdateMyAddressIView;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.RetryIntercepter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址
 */
public class UpdateMyAddressPresenter extends BasePresenter<UpdateMyAddressIView> {
    public void updateMyAddress(int id, String name, String phone, String area, String address,
                                boolean is_default) {
        if (!isViewAttached()) return;
        // The id is appended with no separator, as in the other by-id calls.
        String url = UrlConfig.updateMyAddress + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        FormBody body = new FormBody.Builder()
                .add("name", name)
                .add("phone", phone)
                .add("area", area)
                .add("address", address)
                .add("is_default", is_default + "")
                .build();

        // Connect and read each time out after 5000 ms, and a new client builder is made on every
        // call.
        OkHttpClient.Builder build = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new RetryIntercepter(0));
        OkHttpClient client = build.build();
        new OkHttpUtils(client);
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .requestBody(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors reported by OkHttpUtils land here and reach the view only as
                        // showErr.
                        getView().showErr();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                getView().showUpdateMyAddress();
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and no view method
                            // runs.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
