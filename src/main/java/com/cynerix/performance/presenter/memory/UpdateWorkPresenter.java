/*
 * Updates a work through an authenticated PUT and reports the outcome to an UpdateWorkIView. The
 * work id goes in the URL path, and eight fields, including is_open, go in a form body. The bearer
 * token comes from shared preferences under "token". Code 200 passes msg to showUpdateWorkResult,
 * other codes toast msg, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UpdateWorkIView;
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

public class UpdateWorkPresenter extends BasePresenter<UpdateWorkIView> {
    public void updateWork(int id, String title,String desc,int work_type,String content,
                           String at, boolean is_open,String to,String cate_ids){
        // The call does nothing without an attached view.
        if(isViewAttached()){
            // id 4 gives UrlConfig.updateWork followed by "4".
            String url = UrlConfig.updateWork+id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // work_type is an int here and is sent as decimal text, so 1 becomes "1"; is_open
            // becomes "true" or "false".
            FormBody formBody = new FormBody.Builder()
                    .add("title", title)
                    .add("desc",desc)
                    .add("work_type", work_type+"")
                    .add("content", content)
                    .add("at", at)
                    .add("is_open", is_open+"")
                    .add("to", to)
                    .add("cate_ids", cate_ids)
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
                        // Within the callbacks, id is the request id from the HTTP library and
                        // hides the work id.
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
                                    // Only code 200 counts as success; msg is passed through as
                                    // the confirmation text.
                                    getView().showUpdateWorkResult(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply without valid JSON, code or msg is printed and the view
                                // is not told.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
