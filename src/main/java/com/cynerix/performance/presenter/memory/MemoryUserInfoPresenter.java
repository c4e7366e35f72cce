/*
 * Loads one user's profile by id and hands it to the view as a MemoryUserInfoBean.DataBean.
 * getMemoryUserInfo sends a GET with the stored token and then builds the bean from the inside
 * out: first the optional major object, then the user object that holds it, and last the outer
 * data object that holds the user. Code 200 reaches showMemoryUserInfo, any other code shows msg,
 * a malformed reply is only printed, and a failed request calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryUserInfoPresenter extends BasePresenter<MemoryUserInfoIView> {
    public void getMemoryUserInfo(int userId) {
        if (isViewAttached()) {
            // userId is appended as decimal text after the endpoint, e.g. 58 makes the URL end in
            // 58.
            String url = UrlConfig.getMemoryUserInfo + userId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // data and data.user are read with getString, which throws
                                    // JSONException when the key is absent, so a reply without a
                                    // user object ends in the catch and the view is given nothing.
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    JSONObject userJsonObject = new JSONObject(dataJsonObject.getString("user"));
                                    // majorBean stays null when major is absent or JSON null, and
                                    // that null is passed into the user bean, so code reading the
                                    // bean has to allow for it.
                                    MemoryUserInfoBean.DataBean.UserBean.MajorBean majorBean = null;
                                    if (!userJsonObject.isNull("major")) {
                                        // A present major is parsed as its own object, and only
                                        // its id and name are kept.
                                        JSONObject majorJsonObject = new JSONObject(userJsonObject.getString("major"));
                                        majorBean = new MemoryUserInfoBean.DataBean.UserBean.MajorBean(
                                                JsonParseUtil.getInt(majorJsonObject, "id"),
                                                JsonParseUtil.getStr(majorJsonObject, "name")
                                        );
                                    }
                                    // Twenty-two fields plus majorBean are passed by position, so
                                    // this list must follow the UserBean constructor's parameter
                                    // order; balance, is_auth, major_id and likes are read as
                                    // ints, and is_judges and the four is_open flags as booleans.
                                    MemoryUserInfoBean.DataBean.UserBean userBean = new MemoryUserInfoBean.DataBean.UserBean(
                                            JsonParseUtil.getInt(userJsonObject, "id"),
                                            JsonParseUtil.getStr(userJsonObject, "created_at"),
                                            JsonParseUtil.getStr(userJsonObject, "updated_at"),
                                            JsonParseUtil.getStr(userJsonObject, "phone"),
                                            JsonParseUtil.getStr(userJsonObject, "nickname"),
                                            JsonParseUtil.getStr(userJsonObject, "avatar"),
                                            JsonParseUtil.getStr(userJsonObject, "openid"),
                                            JsonParseUtil.getStr(userJsonObject, "app_openid"),
                                            JsonParseUtil.getStr(userJsonObject, "mini_openid"),
                                            JsonParseUtil.getInt(userJsonObject, "balance"),
                                            JsonParseUtil.getStr(userJsonObject, "intro"),
                                            JsonParseUtil.getStr(userJsonObject, "login_at"),
                                            JsonParseUtil.getStr(userJsonObject, "login_ip"),
                                            JsonParseUtil.getInt(userJsonObject, "is_auth"),
                                            JsonParseUtil.getBoolean(userJsonObject, "is_judges"),
                                            JsonParseUtil.getInt(userJsonObject, "major_id"),
                                            JsonParseUtil.getBoolean(userJsonObject, "is_open_ts_relation_work"),
                                            JsonParseUtil.getBoolean(userJsonObject, "is_open_prize"),
                                            JsonParseUtil.getBoolean(userJsonObject, "is_open_race_road"),
                                            JsonParseUtil.getBoolean(userJsonObject, "is_open_grow_road"),
                                            JsonParseUtil.getInt(userJsonObject, "likes"),
                                            JsonParseUtil.getStr(userJsonObject, "bg_image"),
                                            majorBean
                                    );
                                    // fans, follow, likes and work_num are read as ints, and
                                    // is_follow and is_me as booleans, from data itself; likes is
                                    // read both here and inside user as two separate values.
                                    MemoryUserInfoBean.DataBean info = new MemoryUserInfoBean.DataBean(
                                            JsonParseUtil.getInt(dataJsonObject, "fans"),
                                            JsonParseUtil.getInt(dataJsonObject, "follow"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_follow"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_me"),
                                            JsonParseUtil.getInt(dataJsonObject, "likes"),
                                            userBean,
                                            JsonParseUtil.getInt(dataJsonObject, "work_num")
                                    );
                                    getView().showMemoryUserInfo(info);
                                } else {
                                    // Any code other than 200 only shows the server's msg, and the
                                    // view is not told to change.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is printed, and the view receives neither the
                                // profile nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
