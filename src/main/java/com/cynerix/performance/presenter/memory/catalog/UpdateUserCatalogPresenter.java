/*
 * Changes the name and description of one user catalog by sending a PUT with form fields.
 * updateUserCatalog builds its own OkHttp client and sends the saved token as a Bearer
 * Authorization header. It reports back through the view: showUpdateResult on code 200, a toast
 * with the server message on other codes, and showErr when the request fails.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.UpdateUserCatalogIView;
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

public class UpdateUserCatalogPresenter extends BasePresenter<UpdateUserCatalogIView> {

    /**
     * 修改目录
     * @param catalogId
     * @param name
     * @param desc
     */
    public void updateUserCatalog(int catalogId,String name,String desc) {
        // The catalog id is appended straight to the base URL; for example, id 7 gives
        // UrlConfig.updateUserCatalog followed by 7.
        String url =UrlConfig.updateUserCatalog + catalogId;
        // getView() is used here with no attachment check, so a view must be attached when this
        // method is called.
        String token_s = SpUtil.getInstance(getView().getContext()).getString("token", "");
        FormBody body = new FormBody.Builder()
                .add("name",name)
                .add("desc", desc)
                .build();
        // Each call builds a new client with 5-second connect and read timeouts and a
        // RetryIntercepter constructed with 0.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new RetryIntercepter(0))
                .build();
        new OkHttpUtils(mOkHttpClient);
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("Authorization", "Bearer " + token_s)
                .requestBody(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showErr();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            // Only code 200 counts as success. A malformed body or a missing code
                            // ends in the catch, and then the view hears nothing.
                            if (object.getInt("code") == 200) {
                                getView().showUpdateResult();
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
