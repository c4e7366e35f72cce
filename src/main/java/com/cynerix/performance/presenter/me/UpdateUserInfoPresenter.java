/*
 * Sends partial profile updates for the signed-in user and reports back through a ResultIView.
 * Each of the eight public methods sends a PUT form request to the same UrlConfig.updateUserInfo
 * endpoint, so only the keys present in the form tell the server what to change. Every method
 * follows one sequence: check that a view is attached, read the stored token through the view's
 * context, build a form with just the fields being changed, build a fresh OkHttp client, send the
 * request with a Bearer header, and return before the reply arrives. A reply with code 200 goes to
 * showResult with the server message, any other code becomes a toast, and a transport error calls
 * showErr.
 */
package com.cynerix.performance.presenter.me;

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

/**
 * 更新信息
 */
public class UpdateUserInfoPresenter extends BasePresenter<ResultIView> {

    /**
     * 更新用户头像
     *
     * @param avatar 头像地址
     */
    public void updateAvatar(String avatar) {
        // Skipped entirely when no view is attached, because both the token lookup and the later
        // callbacks go through getView().
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Only the avatar key is sent. The value is passed through unchanged, so whatever
            // string the caller holds is what the server receives.
            FormBody body = new FormBody.Builder()
                    .add("avatar", avatar)
                    .build();
            // Both timeouts are 5 seconds, and a new client is built on every call.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
            new OkHttpUtils(okHttpClient);
            // The Authorization header is "Bearer " followed by the stored token, so a token
            // abc123 is sent as "Bearer abc123".
            OkHttpUtils
                    .put()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The exception is dropped, and the view is told only that the request
                            // failed, not why.
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // new JSONObject throws JSONException for a body that is not a
                                // JSON object, such as an HTML error page, and control then goes
                                // to the catch below.
                                JSONObject jsonObject = new JSONObject(response);
                                // Success is judged by the integer code field of the JSON body.
                                // For example, {"code":200,"msg":"ok"} leads to showResult("ok").
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult(jsonObject.getString("msg"));
                                } else {
                                    // Any other code, such as 401, only shows the server's msg in
                                    // a toast, and the view is not told that the update failed.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that cannot be parsed, or that lacks code or msg, lands
                                // here and is only printed, so neither showResult nor a toast
                                // follows.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone, String code) {
        // Binding a phone uses the same update endpoint as the other profile fields. Only the pair
        // of phone and code keys marks this request as a phone binding.
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Neither string is checked here, so empty values are sent as empty fields and it is
            // up to the server to reject them.
            FormBody body = new FormBody.Builder()
                    .add("phone", phone)
                    .add("code", code)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
            new OkHttpUtils(okHttpClient);
            // put() makes this an HTTP PUT, and the form body is attached through requestBody
            // rather than as separate params.
            OkHttpUtils
                    .put()
                    .url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // showResult receives only the server message, and every
                                    // method in this class uses that same callback. A screen that
                                    // starts several updates therefore cannot tell which one this
                                    // reply belongs to.
                                    getView().showResult(jsonObject.getString("msg"));
                                } else {
                                    // A refused binding, for example one with a wrong code, shows
                                    // up only as a toast with the server's text.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 更新用户昵称
     *
     * @param nickName 昵称
     */
    public void updateNickName(String nickName) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The form key is the lower-case nickname, not the parameter's spelling nickName.
            FormBody body = new FormBody.Builder()
                    .add("nickname", nickName)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // org.json's getInt also accepts a numeric string, so
                                // {"code":"200"} is treated as success just as {"code":200} is.
                                if (jsonObject.getInt("code") == 200) {
                                    // getString throws JSONException when msg is missing, so a 200
                                    // reply without msg goes to the catch instead of reaching
                                    // showResult.
                                    getView().showResult(jsonObject.getString("msg"));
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

    /**
     * 更新用户个人描述
     *
     * @param intro 个人描述
     */
    public void updateIntro(String intro) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The intro key is also sent by updateUserInfo and updateUserInfoSet. This method
            // sends only the description and leaves every other field out of the form.
            FormBody body = new FormBody.Builder()
                    .add("intro", intro)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult(jsonObject.getString("msg"));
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

    /**
     * Sends the phone, the new password and the code together in one form to the shared update
     * endpoint. The result reaches the view through the same showResult and toast paths as every
     * other update here.
     */
    public void updatePassword(String phone, String password, String code) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // All three values are required together in this one request. None is checked before
            // sending, so the server alone decides whether the code matches the phone.
            FormBody body = new FormBody.Builder()
                    .add("phone", phone)
                    .add("password", password)
                    .add("code", code)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // On success the view gets only the server message. No token
                                    // or stored state is changed by this method, so any sign-out
                                    // after a password change is left to the view.
                                    getView().showResult(jsonObject.getString("msg"));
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

    /**
     * 更新用户信息
     *
     * @param majorId 专业ID
     * @param isOpenGrowRoad 是否开放成长之路
     * @param isOpenPrize 是否开放成就奖杯
     */
    public void updateUserInfo(String introduce, int majorId, boolean isOpenGrowRoad,
                                     boolean isOpenPrize, boolean isOpenRaceRoad) {
        // Sends the introduction, the major and three visibility flags in a single request, so one
        // call overwrites all five settings at once.
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Numbers and booleans are turned into text by string concatenation. majorId 12
            // becomes "12", and isOpenGrowRoad true becomes "true", so the flags go out as the
            // words true and false rather than 1 and 0.
            FormBody body = new FormBody.Builder()
                    .add("intro", introduce)
                    .add("major_id", majorId + "")
                    .add("is_open_grow_road", isOpenGrowRoad + "")
                    .add("is_open_prize", isOpenPrize + "")
                    .add("is_open_race_road", isOpenRaceRoad + "")
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult(jsonObject.getString("msg"));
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

    /**
     * 更新用户简介，专业信息
     */
    public void updateUserInfoSet(String introduce, int majorId) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Sends the same intro and major_id fields as updateUserInfo but without the three
            // visibility flags, so those settings are left out of this request.
            FormBody body = new FormBody.Builder()
                    .add("intro", introduce)
                    .add("major_id", majorId + "")
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult(jsonObject.getString("msg"));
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

    /**
     * 更新背景图片
     */
    public void updateUserBg(String img) {
        if (isViewAttached()) {
            String url = UrlConfig.updateUserInfo;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The image value is sent unchanged under the bg_image key. This key appears in no
            // other method, so this call changes only the background.
            FormBody body = new FormBody.Builder()
                    .add("bg_image", img)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new RetryIntercepter(0))
                    .build();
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
                            getView().showErr();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // The view gets the same showResult call as every other
                                    // update, with only the server's msg as its argument.
                                    getView().showResult(jsonObject.getString("msg"));
                                } else {
                                    // A non-200 reply only toasts the message, and the view keeps
                                    // whatever background it was showing.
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
