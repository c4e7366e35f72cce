/*
 * Loads one work by id and hands the view a MemoryWorkDetailBean.DataBean built from the JSON
 * reply. getMemoryWorkDetail sends a GET with the stored token; on code 200 it first builds the
 * author from data.user, then two optional lists of people from data.at_arr and data.to_arr, and
 * finally the work itself, which takes those three as its last arguments. Any other code shows
 * msg, a malformed reply is only printed without telling the view, and a failed request calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryWorkDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryWorkDetailIView;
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

public class MemoryWorkDetailPresenter extends BasePresenter<MemoryWorkDetailIView> {
    public void getMemoryWorkDetail(int memoryId) {
        if (isViewAttached()) {
            // memoryId is appended as decimal text after the endpoint, e.g. 9 makes the URL end in
            // 9.
            String url = UrlConfig.getMemoryWorkDetail + memoryId;
            // The saved token is sent with the request, with an empty string as the fallback when
            // none is stored.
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
                                // The whole reply is parsed inside one try, so the first required
                                // key that is missing or unreadable stops every step after it.
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    // user is required: getString throws JSONException when it is
                                    // absent, which ends parsing before any view call.
                                    JSONObject userJsonObject = new JSONObject(dataJsonObject.getString("user"));
                                    // Only six fields of the author are kept here, fewer than
                                    // MemoryUserInfoPresenter reads for its own user bean.
                                    MemoryWorkDetailBean.DataBean.UserBean userBean = new MemoryWorkDetailBean.DataBean.UserBean(
                                            JsonParseUtil.getInt(userJsonObject, "id"),
                                            JsonParseUtil.getStr(userJsonObject, "created_at"),
                                            JsonParseUtil.getStr(userJsonObject, "updated_at"),
                                            JsonParseUtil.getStr(userJsonObject, "phone"),
                                            JsonParseUtil.getStr(userJsonObject, "nickname"),
                                            JsonParseUtil.getStr(userJsonObject, "avatar")
                                    );
                                    // atArr is left null when at_arr is missing or JSON null, but
                                    // becomes an empty list for an empty array, so the bean can
                                    // hold either null or an empty list when there are no entries.
                                    List<MemoryWorkDetailBean.DataBean.AtArrBean> atArr = null;
                                    if (!dataJsonObject.isNull("at_arr")) {
                                        atArr = new ArrayList<>();
                                        JSONArray jsonArray = new JSONArray(dataJsonObject.getString("at_arr"));
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each entry is turned back into text and parsed as
                                            // its own object; an entry that is not an object, such
                                            // as a bare number, throws JSONException and drops the
                                            // whole reply.
                                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                            // Seventeen fields are passed by position in the order
                                            // of AtArrBean's constructor; here is_judges and the
                                            // three is_open flags are read as strings, while
                                            // is_auth, balance, major_id and likes are read as
                                            // ints.
                                            MemoryWorkDetailBean.DataBean.AtArrBean atArrBean = new MemoryWorkDetailBean.DataBean.AtArrBean(
                                                    JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "phone"),
                                                    JsonParseUtil.getStr(jsonObject1, "nickname"),
                                                    JsonParseUtil.getStr(jsonObject1, "avatar"),
                                                    JsonParseUtil.getStr(jsonObject1, "openid"),
                                                    JsonParseUtil.getStr(jsonObject1, "app_openid"),
                                                    JsonParseUtil.getStr(jsonObject1, "mini_openid"),
                                                    JsonParseUtil.getInt(jsonObject1, "balance"),
                                                    JsonParseUtil.getStr(jsonObject1, "intro"),
                                                    JsonParseUtil.getStr(jsonObject1, "login_ip"),
                                                    JsonParseUtil.getInt(jsonObject1, "is_auth"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_judges"),
                                                    JsonParseUtil.getInt(jsonObject1, "major_id"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_ts_relation_work"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_prize"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_race_road"),
                                                    JsonParseUtil.getInt(jsonObject1, "likes")
                                            );
                                            atArr.add(atArrBean);
                                        }
                                    }
                                    // to_arr follows the same rule as at_arr: null when missing or
                                    // JSON null, an empty list for an empty array, and one
                                    // ToArrBean per entry otherwise.
                                    List<MemoryWorkDetailBean.DataBean.ToArrBean> toArr = null;
                                    if (!dataJsonObject.isNull("to_arr")) {
                                        toArr = new ArrayList<>();
                                        JSONArray jsonArray = new JSONArray(dataJsonObject.getString("to_arr"));
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                            // The keys and their order match the AtArrBean call
                                            // above field for field; only the bean class differs.
                                            MemoryWorkDetailBean.DataBean.ToArrBean toArrBean = new MemoryWorkDetailBean.DataBean.ToArrBean(
                                                    JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "phone"),
                                                    JsonParseUtil.getStr(jsonObject1, "nickname"),
                                                    JsonParseUtil.getStr(jsonObject1, "avatar"),
                                                    JsonParseUtil.getStr(jsonObject1, "openid"),
                                                    JsonParseUtil.getStr(jsonObject1, "app_openid"),
                                                    JsonParseUtil.getStr(jsonObject1, "mini_openid"),
                                                    JsonParseUtil.getInt(jsonObject1, "balance"),
                                                    JsonParseUtil.getStr(jsonObject1, "intro"),
                                                    JsonParseUtil.getStr(jsonObject1, "login_ip"),
                                                    JsonParseUtil.getInt(jsonObject1, "is_auth"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_judges"),
                                                    JsonParseUtil.getInt(jsonObject1, "major_id"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_ts_relation_work"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_prize"),
                                                    JsonParseUtil.getStr(jsonObject1, "is_open_race_road"),
                                                    JsonParseUtil.getInt(jsonObject1, "likes")
                                            );
                                            toArr.add(toArrBean);
                                        }
                                    }

                                    // Twenty-six scalar fields, followed by userBean, atArr and
                                    // toArr, are passed by position, so this list must follow the
                                    // DataBean constructor's parameter order. at and to are read
                                    // as plain strings alongside the parsed at_arr and to_arr
                                    // lists, and cate_ids_arr is kept as raw text rather than
                                    // parsed into a list.
                                    MemoryWorkDetailBean.DataBean info = new MemoryWorkDetailBean.DataBean(
                                            JsonParseUtil.getInt(dataJsonObject, "id"),
                                            JsonParseUtil.getStr(dataJsonObject, "created_at"),
                                            JsonParseUtil.getStr(dataJsonObject, "updated_at"),
                                            JsonParseUtil.getInt(dataJsonObject, "user_id"),
                                            JsonParseUtil.getStr(dataJsonObject, "title"),
                                            JsonParseUtil.getStr(dataJsonObject, "desc"),
                                            JsonParseUtil.getInt(dataJsonObject, "work_type"),
                                            JsonParseUtil.getStr(dataJsonObject, "thumb"),
                                            JsonParseUtil.getStr(dataJsonObject, "content"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_player_works"),
                                            JsonParseUtil.getStr(dataJsonObject, "play_attr"),
                                            JsonParseUtil.getInt(dataJsonObject, "sign_id"),
                                            JsonParseUtil.getInt(dataJsonObject, "race_id"),
                                            JsonParseUtil.getInt(dataJsonObject, "views"),
                                            JsonParseUtil.getInt(dataJsonObject, "likes"),
                                            JsonParseUtil.getStr(dataJsonObject, "at"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_sale"),
                                            JsonParseUtil.getInt(dataJsonObject, "goods_id"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_open"),
                                            JsonParseUtil.getStr(dataJsonObject, "to"),
                                            JsonParseUtil.getStr(dataJsonObject, "cate_ids"),
                                            JsonParseUtil.getStr(dataJsonObject, "cate_ids_arr"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_likes"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_follow"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_top"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_collect"),
                                            userBean,
                                            atArr,
                                            toArr
                                    );
                                    getView().showMemoryWorkDetail(info);
                                } else {
                                    // Every code other than 200 only shows the server's msg, and
                                    // the view keeps whatever it showed before.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A JSONException at any step, including inside a list entry,
                                // discards everything built so far, and the view receives neither
                                // the detail nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Only a failed request reaches showErr; a reply with another code
                            // goes to the toast instead.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
