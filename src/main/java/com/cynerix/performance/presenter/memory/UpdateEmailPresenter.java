/*
 * Sends an authenticated PUT that changes a record's email and reports the server's answer to a
 * ResultIView. The record id goes in the URL path and the new address goes in a form body. The
 * bearer token comes from shared preferences under "token". A JSON reply with code 200 passes msg
 * to showResult, any other code shows msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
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

public class UpdateEmailPresenter extends BasePresenter<ResultIView> {
    public void updateEmail(int id, String email){
        // Nothing is sent without an attached view, because both the token lookup and every reply
        // go through it.
        if(isViewAttached()){
            // The id is appended straight to the base string, so id 42 gives UrlConfig.updateEmail
            // followed by "42".
            String url = UrlConfig.updateEmail + id;
            // With no saved token the default "" leaves the header as "Bearer " with nothing after
            // it.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            FormBody formBody = new FormBody.Builder()
                    .add("email",email)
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
                        // Inside both callbacks, id is the request id passed by the HTTP library,
                        // and it hides the method's record id.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code ==200){
                                    getView().showResult(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks code or msg, ends here,
                                // and the view gets neither a result nor an error.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
