/*
 * Edits a user's race entry through an authenticated PUT and reports the outcome to an
 * UpdateUserRaceIView. The entry id goes in the URL path, and the five form fields match the ones
 * UpdatePrizePresenter sends. The bearer token comes from shared preferences under "token". Code
 * 200 passes msg to showUpdateUserRace, other codes toast msg, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UpdateUserRaceIView;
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

public class UpdateUserRacePresenter extends BasePresenter<UpdateUserRaceIView> {
    public void updateUserRace(int id, String act_title, String act_at, String work_title, String prize_name,
                               String honor_front){
        // No request is made unless a view is attached.
        if(isViewAttached()){
            // id 8 gives UrlConfig.updateUserRace followed by "8".
            String url = UrlConfig.updateUserRace+id;
            // A missing token defaults to "", so the header becomes "Bearer " alone.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The five strings are forwarded unchanged as form fields.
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
                        // id inside the callbacks is the library's request id, not the entry id.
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
                                    // On code 200 the server's msg becomes the text shown by the
                                    // view.
                                    getView().showUpdateUserRace(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed, so the view stays without a
                                // result.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
