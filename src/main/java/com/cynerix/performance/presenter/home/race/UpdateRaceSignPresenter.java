/*
 * Sends an edited race sign-up to the server as a PUT form and tells an UpdateRaceSignIView
 * whether it succeeded. The two branches build the same form, client and request, except that a
 * stage_id of 0 leaves the stage_id field out of the form entirely. Success, a non-200 code and a
 * transport error each lead to a different outcome: showUpdateRaceSign, a toast of msg, or
 * showErr.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.UpdateRaceSignIView;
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
 * 修改报名
 */
public class UpdateRaceSignPresenter extends BasePresenter<UpdateRaceSignIView> {
    /**
     * sign_items, team_name and team_items go into the form as given. OkHttp's FormBody.Builder
     * does not accept a null value, so callers must pass strings, empty if need be.
     */
    public void updateRaceSign(int id, int race_id, int stage_id, int major_id, int group_id, String sign_items, String team_name, String team_items) {
        if (isViewAttached()) {
            // The record id is appended directly to the updateRaceSign URL.
            String url = UrlConfig.updateRaceSign + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // A stage_id of 0 means no stage field is sent. Example: stage_id 0 sends race_id,
            // major_id, group_id and the three text fields, while stage_id 4 sends the same fields
            // plus stage_id=4.
            if (stage_id == 0) {
                FormBody requestBody = new FormBody.Builder()
                        .add("race_id", race_id + "")
                        .add("major_id", major_id + "")
                        .add("group_id", group_id + "")
                        .add("sign_items", sign_items)
                        .add("team_name", team_name)
                        .add("team_items", team_items)
                        .build();
                // A new client with 5000 ms connect and read timeouts and a RetryIntercepter built
                // with 0 is created on every call.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(5000, TimeUnit.MILLISECONDS)
                        .readTimeout(5000, TimeUnit.MILLISECONDS)
                        .addInterceptor(new RetryIntercepter(0))
                        .build();
                new OkHttpUtils(okHttpClient);
                // The token is sent as a Bearer Authorization header; with no stored token, the
                // header value is just "Bearer ".
                OkHttpUtils
                        .put()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + token)
                        .requestBody(requestBody)
                        .build()
                        .execute(new StringCallback() {
                            // Inside these callbacks, id is the request id passed by OkHttpUtils;
                            // it shadows the sign-up id of the outer method.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                getView().showErr();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // A body that is not a JSON object with an integer code throws
                                    // JSONException, which is only printed, so the view hears
                                    // nothing.
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getInt("code") == 200) {
                                        getView().showUpdateRaceSign();
                                    } else {
                                        // Any code other than 200 shows the server's msg and does
                                        // not call the view.
                                        ToastUtils.show(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // This branch differs from the one above only by the added stage_id field, so any
                // change to one form must be mirrored in the other.
                FormBody requestBody = new FormBody.Builder()
                        .add("race_id", race_id + "")
                        .add("stage_id", stage_id + "")
                        .add("major_id", major_id + "")
                        .add("group_id", group_id + "")
                        .add("sign_items", sign_items)
                        .add("team_name", team_name)
                        .add("team_items", team_items)
                        .build();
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
                        .requestBody(requestBody)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Transport errors end in showErr in this branch as in the first.
                                getView().showErr();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success handling is the same in both branches: code 200
                                    // alone calls showUpdateRaceSign.
                                    if (jsonObject.getInt("code") == 200) {
                                        getView().showUpdateRaceSign();
                                    } else {
                                        ToastUtils.show(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }
}
