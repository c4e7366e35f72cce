/*
 * Moves an order to a different saved address through an authenticated PUT, with the order id in
 * the URL path and the new address_id as a form field. The bearer token is read from shared
 * preferences under "token". A JSON reply with code 200 calls showUpdateMemoryOrderEditAddress
 * with no arguments, other codes toast msg, and a transport failure calls showErr on the
 * UpdateMemoryOrderEditAddressIView.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UpdateMemoryOrderEditAddressIView;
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

public class UpdateMemoryOrderEditAddressPresenter extends BasePresenter<UpdateMemoryOrderEditAddressIView> {
    public void updateMemoryOrderEditAddress(int id, int address_id){
        if (isViewAttached()){
            // The order id is appended to the base string, so id 9 gives
            // UrlConfig.memoryOrderEditAddress followed by "9".
            String url = UrlConfig.memoryOrderEditAddress + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // address_id is sent as decimal text, so 31 becomes "31".
            FormBody formBody = new FormBody.Builder()
                    .add("address_id", address_id+"")
                    .build();
            // 请求超时
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
            new OkHttpUtils(okHttpClient);
            OkHttpUtils
                    .put()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .requestBody(formBody)
                    .build()
                    .execute(new StringCallback() {
                        // In this callback id is the request id from the HTTP library, hiding the
                        // order id.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code==200){
                                    // msg is not read on success, so a 200 reply needs only the
                                    // code field to reach the view.
                                    getView().showUpdateMemoryOrderEditAddress();
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // If the reply is not JSON or has no code, the error is printed
                                // and the view is not called.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
