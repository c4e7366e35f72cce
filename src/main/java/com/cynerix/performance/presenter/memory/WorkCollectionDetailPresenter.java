/*
 * Loads one work collection by id and builds it into a nested DataBean for the attached view. The
 * request carries the stored token and goes through DataModel, and all the parsing happens in
 * onSuccess. That parsing runs in a fixed order. First comes the optional owner object. Next, each
 * entry of the work array is turned into a WorksBean with its own user and two optional person
 * lists. Finally these pieces are wrapped into the collection DataBean that goes to
 * showWorkCollectionDetail. A non-200 code becomes a toast of msg, request failures call showErr,
 * and a JSONException anywhere drops the whole result.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.WorkCollectionDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.WorkCollectionDetailIView;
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

public class WorkCollectionDetailPresenter extends BasePresenter<WorkCollectionDetailIView> {
    /**
     * Returns nothing. The parsed result is delivered later through the view callback, and only if
     * the view was attached when this was called.
     */
    public void getWorkCollectionDetail(int id) {
        if (isViewAttached()) {
            // The id is appended as text, so id 7 adds "7" to the end of the base URL.
            String url = UrlConfig.getWorkCollectionDetail + id;
            // The token lookup depends on the view's context, so it stays inside the attachment
            // check.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // data is read as text and re-parsed; it must be a JSON
                                    // object, or the catch below is reached.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    //作品集信息
                                    WorkCollectionDetailBean.DataBean.UserBean user = null;
                                    // A missing or null user key leaves user as null in the final
                                    // DataBean. It does not fail the parse.
                                    if (!dataObject.isNull("user")) {
                                        JSONObject userObject = new JSONObject(dataObject.getString("user"));
                                        // Twenty values in fixed constructor order: ids and
                                        // timestamps, contact and openid strings, balance, intro
                                        // and login info, then the is_auth, judge, major, open
                                        // flags and likes. Reordering any argument would silently
                                        // swap fields of the same type.
                                        user = new WorkCollectionDetailBean.DataBean.UserBean(JsonParseUtil.getInt(userObject, "id"),
                                                JsonParseUtil.getStr(userObject, "created_at"),
                                                JsonParseUtil.getStr(userObject, "updated_at"),
                                                JsonParseUtil.getStr(userObject, "phone"),
                                                JsonParseUtil.getStr(userObject, "nickname"),
                                                JsonParseUtil.getStr(userObject, "avatar"),
                                                JsonParseUtil.getStr(userObject, "openid"),
                                                JsonParseUtil.getStr(userObject, "app_openid"),
                                                JsonParseUtil.getStr(userObject, "mini_openid"),
                                                JsonParseUtil.getInt(userObject, "balance"),
                                                JsonParseUtil.getStr(userObject, "intro"),
                                                JsonParseUtil.getStr(userObject, "login_at"),
                                                JsonParseUtil.getStr(userObject, "login_ip"),
                                                JsonParseUtil.getInt(userObject, "is_auth"),
                                                JsonParseUtil.getBoolean(userObject, "is_judges"),
                                                JsonParseUtil.getInt(userObject, "major_id"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_ts_relation_work"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_prize"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_race_road"),
                                                JsonParseUtil.getInt(userObject, "likes"));
                                    }
                                    //作品信息
                                    List<WorkCollectionDetailBean.DataBean.WorksBean> works = new ArrayList<>();
                                    // Unlike user, work has no null check. A missing work key
                                    // makes getString throw, and the catch then discards the whole
                                    // collection.
                                    JSONArray workArray = new JSONArray(dataObject.getString("work"));
                                    // Works are added in array order, so the list index matches
                                    // the server's position; an empty array gives an empty but
                                    // non-null list.
                                    for (int i = 0; i < workArray.length(); i++) {
                                        // Each element is re-parsed from its text form and must be
                                        // a JSON object.
                                        JSONObject object = new JSONObject(workArray.get(i).toString());

                                        // Every work entry must carry a user object. There is no
                                        // isNull guard here, so one entry without it aborts the
                                        // parse.
                                        JSONObject userObject = new JSONObject(object.getString("user"));
                                        // The same twenty fields in the same order as the
                                        // collection owner above, but stored as UserBeanX inside
                                        // the work.
                                        WorkCollectionDetailBean.DataBean.WorksBean.UserBeanX userX = new WorkCollectionDetailBean.DataBean.WorksBean.UserBeanX(JsonParseUtil.getInt(userObject, "id"),
                                                JsonParseUtil.getStr(userObject, "created_at"),
                                                JsonParseUtil.getStr(userObject, "updated_at"),
                                                JsonParseUtil.getStr(userObject, "phone"),
                                                JsonParseUtil.getStr(userObject, "nickname"),
                                                JsonParseUtil.getStr(userObject, "avatar"),
                                                JsonParseUtil.getStr(userObject, "openid"),
                                                JsonParseUtil.getStr(userObject, "app_openid"),
                                                JsonParseUtil.getStr(userObject, "mini_openid"),
                                                JsonParseUtil.getInt(userObject, "balance"),
                                                JsonParseUtil.getStr(userObject, "intro"),
                                                JsonParseUtil.getStr(userObject, "login_at"),
                                                JsonParseUtil.getStr(userObject, "login_ip"),
                                                JsonParseUtil.getInt(userObject, "is_auth"),
                                                JsonParseUtil.getBoolean(userObject, "is_judges"),
                                                JsonParseUtil.getInt(userObject, "major_id"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_ts_relation_work"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_prize"),
                                                JsonParseUtil.getBoolean(userObject, "is_open_race_road"),
                                                JsonParseUtil.getInt(userObject, "likes"));

                                        // at_arr stays null when the key is missing or null. An
                                        // empty array instead gives an empty list.
                                        List<WorkCollectionDetailBean.DataBean.WorksBean.AtArrBean> at_arr = null;
                                        if (!object.isNull("at_arr")) {
                                            at_arr = new ArrayList<>();
                                            // The array is re-read from its string form, so at_arr
                                            // must be a JSON array for this to parse.
                                            JSONArray atArrArray = new JSONArray(object.getString("at_arr"));
                                            for (int k = 0; k < atArrArray.length(); k++) {
                                                // Each mentioned person must be a JSON object; one
                                                // bad element throws and ends the whole parse.
                                                JSONObject atArrObject = new JSONObject(atArrArray.get(k).toString());
                                                // Seventeen values. This is the owner's field set
                                                // without created_at, updated_at and login_at, so
                                                // positions differ from UserBean: login_ip comes
                                                // right after intro.
                                                WorkCollectionDetailBean.DataBean.WorksBean.AtArrBean arrBean = new WorkCollectionDetailBean.DataBean.WorksBean.AtArrBean(JsonParseUtil.getInt(atArrObject, "id"),
                                                        JsonParseUtil.getStr(atArrObject, "phone"),
                                                        JsonParseUtil.getStr(atArrObject, "nickname"),
                                                        JsonParseUtil.getStr(atArrObject, "avatar"),
                                                        JsonParseUtil.getStr(atArrObject, "openid"),
                                                        JsonParseUtil.getStr(atArrObject, "app_openid"),
                                                        JsonParseUtil.getStr(atArrObject, "mini_openid"),
                                                        JsonParseUtil.getInt(atArrObject, "balance"),
                                                        JsonParseUtil.getStr(atArrObject, "intro"),
                                                        JsonParseUtil.getStr(atArrObject, "login_ip"),
                                                        JsonParseUtil.getInt(atArrObject, "is_auth"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_judges"),
                                                        JsonParseUtil.getInt(atArrObject, "major_id"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_ts_relation_work"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_prize"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_race_road"),
                                                        JsonParseUtil.getInt(atArrObject, "likes"));
                                                // People keep the array's order; an at_arr of 3
                                                // entries yields a list of size 3 in that order.
                                                at_arr.add(arrBean);
                                            }
                                        }
                                        // to_arr follows the same null-versus-list rule as at_arr
                                        // and is filled independently of it.
                                        List<WorkCollectionDetailBean.DataBean.WorksBean.ToArrBean> to_arr = null;
                                        if (!object.isNull("to_arr")) {
                                            to_arr = new ArrayList<>();
                                            JSONArray toArrArray = new JSONArray(object.getString("to_arr"));
                                            for (int j = 0; j < toArrArray.length(); j++) {
                                                // The name atArrObject is reused for to_arr entries,
                                                // but the value here is a to_arr element, local to
                                                // this loop.
                                                JSONObject atArrObject = new JSONObject(toArrArray.get(j).toString());
                                                // The same seventeen fields in the same order as
                                                // AtArrBean, built as ToArrBean.
                                                WorkCollectionDetailBean.DataBean.WorksBean.ToArrBean arrBean = new WorkCollectionDetailBean.DataBean.WorksBean.ToArrBean(JsonParseUtil.getInt(atArrObject, "id"),
                                                        JsonParseUtil.getStr(atArrObject, "phone"),
                                                        JsonParseUtil.getStr(atArrObject, "nickname"),
                                                        JsonParseUtil.getStr(atArrObject, "avatar"),
                                                        JsonParseUtil.getStr(atArrObject, "openid"),
                                                        JsonParseUtil.getStr(atArrObject, "app_openid"),
                                                        JsonParseUtil.getStr(atArrObject, "mini_openid"),
                                                        JsonParseUtil.getInt(atArrObject, "balance"),
                                                        JsonParseUtil.getStr(atArrObject, "intro"),
                                                        JsonParseUtil.getStr(atArrObject, "login_ip"),
                                                        JsonParseUtil.getInt(atArrObject, "is_auth"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_judges"),
                                                        JsonParseUtil.getInt(atArrObject, "major_id"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_ts_relation_work"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_prize"),
                                                        JsonParseUtil.getBoolean(atArrObject, "is_open_race_road"),
                                                        JsonParseUtil.getInt(atArrObject, "likes"));
                                                to_arr.add(arrBean);
                                            }
                                        }
                                        // Twenty-eight arguments in constructor order. The strings
                                        // at and to are read as they are, next to the parsed
                                        // at_arr and to_arr lists passed last, and cate_ids_arr is
                                        // read as a string. For example, a work with an at_arr of
                                        // 2 people and no to_arr gets a list of size 2 and a null
                                        // to_arr.
                                        WorkCollectionDetailBean.DataBean.WorksBean worksBean = new WorkCollectionDetailBean.DataBean.WorksBean(JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getStr(object, "created_at"),
                                                JsonParseUtil.getStr(object, "updated_at"),
                                                JsonParseUtil.getInt(object, "user_id"),
                                                userX,
                                                JsonParseUtil.getStr(object, "title"),
                                                JsonParseUtil.getStr(object, "desc"),
                                                JsonParseUtil.getInt(object, "work_type"),
                                                JsonParseUtil.getStr(object, "thumb"),
                                                JsonParseUtil.getStr(object, "content"),
                                                JsonParseUtil.getBoolean(object, "is_player_works"),
                                                JsonParseUtil.getStr(object, "play_attr"),
                                                JsonParseUtil.getInt(object, "sign_id"),
                                                JsonParseUtil.getInt(object, "race_id"),
                                                JsonParseUtil.getInt(object, "views"),
                                                JsonParseUtil.getInt(object, "likes"),
                                                JsonParseUtil.getStr(object, "at"),
                                                JsonParseUtil.getBoolean(object, "is_sale"),
                                                JsonParseUtil.getInt(object, "goods_id"),
                                                JsonParseUtil.getBoolean(object, "is_open"),
                                                JsonParseUtil.getStr(object, "to"),
                                                JsonParseUtil.getStr(object, "cate_ids"),
                                                JsonParseUtil.getStr(object, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(object, "is_likes"),
                                                JsonParseUtil.getBoolean(object, "is_follow"),
                                                JsonParseUtil.getBoolean(object, "is_top"),
                                                at_arr,
                                                to_arr);
                                        // Each finished work is appended only after its user and
                                        // both lists have parsed, so a failure midway never adds a
                                        // partial entry.
                                        works.add(worksBean);
                                    }
                                    // The collection's own fields come next, with thumb before
                                    // desc here, the reverse of WorksBean. work_ids is kept as a
                                    // raw string and is not checked against the parsed works list.
                                    WorkCollectionDetailBean.DataBean dataBean = new WorkCollectionDetailBean.DataBean(JsonParseUtil.getInt(dataObject, "id"),
                                            JsonParseUtil.getStr(dataObject, "created_at"),
                                            JsonParseUtil.getStr(dataObject, "updated_at"),
                                            JsonParseUtil.getInt(dataObject, "user_id"),
                                            user,
                                            JsonParseUtil.getStr(dataObject, "title"),
                                            JsonParseUtil.getStr(dataObject, "thumb"),
                                            JsonParseUtil.getStr(dataObject, "desc"),
                                            JsonParseUtil.getStr(dataObject, "work_ids"),
                                            JsonParseUtil.getInt(dataObject, "views"),
                                            works);
                                    // The view is called only when every nested object above
                                    // parsed without a JSONException.
                                    getView().showWorkCollectionDetail(dataBean);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // A non-200 reply must carry msg; if it is missing, getString
                                    // throws and the user sees nothing.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // The exception is printed and swallowed, so the view receives
                                // neither data nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // showErr is reached only for request failures reported by DataModel,
                            // never for parse errors.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
