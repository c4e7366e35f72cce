/*
 * Sends the user's edited real-name details as a PUT form request to UrlConfig.updateUserAuth and
 * reports the outcome to an UpdateUserAuthIView. updateUserAuth reads the stored token, builds the
 * form, builds a fresh OkHttp client and starts the request, then returns before any reply. The
 * view is reached later from the callback. A transport error calls showErr. A JSON reply with code
 * 200 calls showUpdateUserAuth with the server message, and any other code only shows that message
 * in a toast.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UpdateUserAuthIView;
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
 * 更新实名认证
 */
public class UpdateUserAuthPresenter extends BasePresenter<UpdateUserAuthIView> {

    /**
     * Does nothing unless a view is attached, because the token lookup needs the view's context.
     * The check is made only here and is not repeated when the reply arrives.
     */
    public void updateUserAuth(String name, String idCard, String cardFont, String cardBack, int gender) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserAuth;
            // A missing token gives an empty string; it is sent after "Bearer ", as in
            // UpdateUserInfoPresenter.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // gender is sent as its decimal text, so 1 becomes "1". The other four strings are
            // added unchanged under the server's snake_case keys.
            FormBody body = new FormBody.Builder()
                    .add("name", name)
                    .add("id_card", idCard)
                    .add("card_front", cardFont)
                    .add("card_back", cardBack)
                    .add("gender", gender + "")
                    .build();
            // Both timeouts are 5 seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
            // the constructor installs the client used by the static OkHttpUtils calls
            new OkHttpUtils(okHttpClient);
            OkHttpUtils
                    .put()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The exception is not passed on, so the view learns only that the
                            // request failed.
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // org.json's getInt also accepts a numeric string, so both
                                // {"code":200} and {"code":"200"} count as success.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showUpdateUserAuth(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not a JSON object, or that lacks code or msg,
                                // ends here and is only printed, so the view gets no callback at
                                // all.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
