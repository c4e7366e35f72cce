/*
 * Saves edits to a work through an authenticated PUT and reports the outcome to an
 * UpdateNewMemoryWorkIView. The work id goes in the URL path, and thirteen fields go in a form
 * body built from the parameters. The bearer token comes from shared preferences under "token".
 * Code 200 passes msg to showUpdateNewMemoryWork, other codes toast msg, and a transport failure
 * calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UpdateNewMemoryWorkIView;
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

public class UpdateNewMemoryWorkPresenter extends BasePresenter<UpdateNewMemoryWorkIView> {
    public void updateNewMemoryWork(int id, String title, String desc, String work_type, String content
    , String at, String to, String cate_ids, boolean is_sale, String price, boolean is_works_sync,
    boolean is_grow_road_sync, int goods_type, int catalog_id){
        if (isViewAttached()){
            // id 12 gives UrlConfig.updateNewMemoryWork followed by "12"; the id is not repeated
            // in the body.
            String url = UrlConfig.updateNewMemoryWork+id;
            // An absent token defaults to "", which still sends a "Bearer " header.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // Every call sends all thirteen fields. Strings such as work_type, price and cate_ids
            // pass through as given, booleans become "true" or "false", and ints become decimal
            // text, so goods_type 2 is sent as "2".
            FormBody formBody = new FormBody.Builder()
                    .add("title", title)
                    .add("desc", desc)
                    .add("work_type", work_type)
                    .add("content", content)
                    .add("at", at)
                    .add("to", to)
                    .add("cate_ids", cate_ids)
                    .add("is_sale", is_sale+"")
                    .add("price", price)
                    .add("is_works_sync", is_works_sync+"")
                    .add("is_grow_road_sync", is_grow_road_sync+"")
                    .add("goods_type", goods_type+"")
                    .add("catalog_id", catalog_id+"")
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
                        // id in these callbacks is the library's request id, not the work id.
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
                                    // The server's msg is passed on as the confirmation text.
                                    getView().showUpdateNewMemoryWork(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed, or that lacks code or msg, is
                                // printed here and the view gets nothing.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
