/*
 * Edits a prize record through an authenticated PUT and reports the outcome to an
 * UpdatePrizeIView. The record id goes in the URL path, and the five descriptive fields go in a
 * form body. The bearer token comes from shared preferences under "token". Code 200 passes msg to
 * showUpdatePrizeResult, other codes toast msg, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UpdatePrizeIView;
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

public class UpdatePrizePresenter extends BasePresenter<UpdatePrizeIView> {
    public void UpdatePrize(int id, String act_title,String act_at,String work_title,
                            String prize_name,String honor_front){
        // Without an attached view the call does nothing, since the view supplies the context for
        // the token lookup.
        if(isViewAttached()){
            // id 5 gives UrlConfig.updatePrize followed by "5".
            String url = UrlConfig.updatePrize + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // All five strings are sent as given, and each call sends every one of them.
            FormBody formBody = new FormBody.Builder()
                    .add("act_title", act_title)
                    .add("act_at", act_at)
                    .add("work_title", work_title)
                    .add("prize_name", prize_name)
                    .add("honor_front", honor_front)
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
                        // Here id is the HTTP library's request id, hiding the prize record id.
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
                                    // Only code 200 reaches the view's result method; its msg
                                    // becomes the displayed text.
                                    getView().showUpdatePrizeResult(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // If parsing fails, or code or msg is missing, the error is
                                // printed and no view method runs.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
