/*
 * Holds two authenticated PUT requests that set a mark note and report the answer to a
 * ResultIView. updateMark targets UrlConfig.updateMark and updateFollowMark targets
 * UrlConfig.updateFollowMark. Apart from the endpoint the two methods are the same: both send
 * mark, id and user_id as form fields and read the bearer token from shared preferences under
 * "token". Both allow 5 seconds to connect and 5 to read. Code 200 passes msg to showResult, other
 * codes toast msg, and a transport failure calls showErr.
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

public class UpdateMarkPresenter extends BasePresenter<ResultIView> {
    public void updateMark(int id, String mark, int user_id){
        // Without an attached view no request is made and no callback follows.
        if(isViewAttached()){
            // The URL is the bare endpoint; the record id travels only as a form field.
            String url = UrlConfig.updateMark;
            // A missing token falls back to "", which sends "Bearer " with no value.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // Integers go in as decimal text, so id 7 and user_id 15 become "7" and "15".
            FormBody formBody = new FormBody.Builder()
                    .add("mark", mark)
                    .add("id", id+"")
                    .add("user_id", user_id+"")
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
                        // Here id is the request id supplied by the HTTP library, not the record
                        // id; it hides the method parameter inside both callbacks.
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
                                    // Only code 200 counts as success; any other code, even
                                    // another 2xx value, goes to the toast branch.
                                    getView().showResult(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, or a missing code or msg field, is only printed,
                                // so the view is told nothing.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    // 修改关注备注
    public void updateFollowMark(int id, String mark, int user_id){
        // The flow matches updateMark and only the endpoint differs, so a change to the reply
        // handling has to be made in both methods to keep them alike.
        if(isViewAttached()){
            String url = UrlConfig.updateFollowMark;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The same three fields in the same form as updateMark, with id and user_id turned
            // into decimal text.
            FormBody formBody = new FormBody.Builder()
                    .add("mark", mark)
                    .add("id", id+"")
                    .add("user_id", user_id+"")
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
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network or HTTP-level failure lands here and only calls showErr,
                            // with no message from the server.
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
                                // As in updateMark, a parse failure is printed and the view gets
                                // no result.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
