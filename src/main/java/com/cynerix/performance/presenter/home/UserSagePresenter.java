/*
 * Loads one user's profile for the attached UserSageIView. getUserSage appends the user id to the
 * URL, adds the stored token, and sends the request through DataModel with GetHeadModel. On code
 * 200 the callback reads the userskill and userwant arrays into string lists, each left null when
 * absent. It then builds a DataBean from the profile fields plus those two lists and passes it to
 * showUserSage. Other codes show msg as a toast, request failures call showErr, and JSON errors
 * are only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.UserSageBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.UserSageIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSagePresenter extends BasePresenter<UserSageIView> {

    /**
     * 获取用户详情
     */
    public void getUserSage(String userId) {
        // No request is made without an attached view, since the token read and the callbacks use
        // getView().
        if (isViewAttached()) {
            // userId is appended as given, so "42" gives UrlConfig.getUserSage followed by "42".
            String url = UrlConfig.getUserSage + userId;
            // The token is read under "token", with an empty string as the fallback.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code 200 reaches the view with data; a missing code throws
                                // into the catch.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // userskill stays null when the key is missing or JSON null,
                                    // and becomes an empty list only for an empty array.
                                    List<String> userskill = null;
                                    // isNull covers both a missing key and an explicit null.
                                    if (!data.isNull("userskill")) {
                                        userskill = new ArrayList<>();
                                        // The value is read as text and reparsed, so it must be an
                                        // array.
                                        JSONArray userskillArray = new JSONArray(data.getString("userskill"));
                                        for (int i = 0; i < userskillArray.length(); i++) {
                                            // Each element is stored by its string form, so a
                                            // number 3 becomes "3" and an object becomes its JSON
                                            // text.
                                            userskill.add(userskillArray.get(i).toString());
                                        }
                                    }
                                    // userwant follows the same rules as userskill: null when
                                    // absent, empty list for an empty array.
                                    List<String> userwant = null;
                                    if (!data.isNull("userwant")) {
                                        userwant = new ArrayList<>();
                                        JSONArray userwantArray = new JSONArray(data.getString("userwant"));
                                        for (int i = 0; i < userwantArray.length(); i++) {
                                            userwant.add(userwantArray.get(i).toString());
                                        }
                                    }
                                    // The twelve profile fields come first in constructor order,
                                    // all strings except is_artist, which is read as a boolean.
                                    // The two lists come last.
                                    UserSageBean.DataBean dataBean = new UserSageBean.DataBean(
                                            JsonParseUtil.getStr(data, "userid"),
                                            JsonParseUtil.getStr(data, "nickname"),
                                            JsonParseUtil.getStr(data, "avatar"),
                                            JsonParseUtil.getStr(data, "intro"),
                                            JsonParseUtil.getStr(data, "major"),
                                            JsonParseUtil.getStr(data, "role"),
                                            JsonParseUtil.getStr(data, "college"),
                                            JsonParseUtil.getStr(data, "teaching"),
                                            JsonParseUtil.getStr(data, "edu"),
                                            JsonParseUtil.getStr(data, "extra"),
                                            JsonParseUtil.getBoolean(data, "is_artist"),
                                            JsonParseUtil.getStr(data, "artist_icon"),
                                            userskill, userwant);
                                    // The profile is handed over in one call, after both lists are
                                    // built.
                                    getView().showUserSage(dataBean);
                                } else {
                                    // For any other code only msg is toasted.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error drops the profile and is only printed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Transport failures show the error state without the err text.
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

}
