/*
 * Fetches users near a point in list mode and hands them to the attached UserLocationListIView.
 * getUserLocationList puts the search filters into the query string, adds the stored token, and
 * sends the request through DataModel with GetHeadModel. On code 200 the callback builds one
 * DataBean per element of the data array. Each bean can carry an optional WorkBean, which in turn
 * can carry an optional list of AtArrBeans. Code 201 passes null to showUserLocationList, other
 * codes show msg as a toast, request failures call showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.UserLocationListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.UserLocationListIView;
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

public class UserLocationListPresenter extends BasePresenter<UserLocationListIView> {

    /**
     * 获取用户列表-列表模式
     */
    public void getUserLocationList(String lat, String lng, String radius, String unit,
                                    String major, String role, String keyword) {
        // Nothing is sent without an attached view, because the token read and the callbacks
        // depend on it.
        if (isViewAttached()) {
            // Parameters are joined in this fixed order, the keyword URL-encoded; a null argument
            // becomes the text "null". For example lat 31.2 and lng 121.5 give
            // "?lat=31.2&lng=121.5&radius=...".
            String url = UrlConfig.getUserLocationList + "?lat=" + lat + "&lng=" + lng
                    + "&radius=" + radius + "&unit=" + unit + "&major=" + major
                    + "&role=" + role + "&keyword=" + encode(keyword);
            // The token is read under "token", with an empty string when none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Code 200 builds the list. Code 201 is handled separately below
                                // as a result with no users, and any other code is treated as an
                                // error message.
                                if (jsonObject.getInt("code") == 200) {
                                    // data must be an array. An empty array gives an empty list,
                                    // which is different from the null sent for 201.
                                    JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                    List<UserLocationListBean.DataBean> dataBeans = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each element is reparsed as its own object, so a
                                        // non-object element throws and drops the whole list.
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        // workBean stays null when the user has no work, and the
                                        // DataBean receives that null.
                                        UserLocationListBean.DataBean.WorkBean workBean = null;
                                        // isNull is true both when the key is missing and when it
                                        // holds JSON null, so either case skips the work block.
                                        if (!data.isNull("work")) {
                                            JSONObject work = new JSONObject(data.getString("work"));
                                            // atArrBeans stays null when at_arr is absent or null;
                                            // it is an empty list only when the server sends an
                                            // empty array.
                                            List<UserLocationListBean.DataBean.WorkBean.AtArrBean> atArrBeans = null;
                                            // The same isNull check guards at_arr, so a work
                                            // without tagged users still builds.
                                            if (!work.isNull("at_arr")) {
                                                atArrBeans = new ArrayList<>();
                                                // at_arr is read as text and reparsed into an array.
                                                JSONArray atArr = new JSONArray(work.getString("at_arr"));
                                                for (int j = 0; j < atArr.length(); j++) {
                                                    JSONObject atObject = new JSONObject(atArr.get(j).toString());
                                                    // Each tagged entry keeps id, phone, nickname and
                                                    // avatar. For example, two entries in at_arr produce
                                                    // two AtArrBeans in server order.
                                                    UserLocationListBean.DataBean.WorkBean.AtArrBean atArrBean = new UserLocationListBean.DataBean.WorkBean.AtArrBean(
                                                            JsonParseUtil.getInt(atObject, "id"),
                                                            JsonParseUtil.getStr(atObject, "phone"),
                                                            JsonParseUtil.getStr(atObject, "nickname"),
                                                            JsonParseUtil.getStr(atObject, "avatar"));
                                                    atArrBeans.add(atArrBean);
                                                }
                                            }
                                            // The work's fields go in constructor order, with the
                                            // at text and the at_arr list last. is_likes is read
                                            // as a boolean.
                                            workBean = new UserLocationListBean.DataBean.WorkBean(
                                                    JsonParseUtil.getInt(work, "id"),
                                                    JsonParseUtil.getStr(work, "created_at"),
                                                    JsonParseUtil.getStr(work, "updated_at"),
                                                    JsonParseUtil.getInt(work, "user_id"),
                                                    JsonParseUtil.getStr(work, "title"),
                                                    JsonParseUtil.getStr(work, "desc"),
                                                    JsonParseUtil.getInt(work, "work_type"),
                                                    JsonParseUtil.getStr(work, "thumb"),
                                                    JsonParseUtil.getStr(work, "content"),
                                                    JsonParseUtil.getInt(work, "views"),
                                                    JsonParseUtil.getInt(work, "likes"),
                                                    JsonParseUtil.getBoolean(work, "is_likes"),
                                                    JsonParseUtil.getStr(work, "at"),
                                                    atArrBeans);
                                        }
                                        // The user's fields are all read as strings, including
                                        // lat, lng and distance. The work bean, or null, comes
                                        // last.
                                        UserLocationListBean.DataBean dataBean = new UserLocationListBean.DataBean(
                                                JsonParseUtil.getStr(data, "userid"),
                                                JsonParseUtil.getStr(data, "avatar"),
                                                JsonParseUtil.getStr(data, "intro"),
                                                JsonParseUtil.getStr(data, "major"),
                                                JsonParseUtil.getStr(data, "nickname"),
                                                JsonParseUtil.getStr(data, "lat"),
                                                JsonParseUtil.getStr(data, "lng"),
                                                JsonParseUtil.getStr(data, "distance"),
                                                JsonParseUtil.getStr(data, "role"),
                                                workBean);
                                        dataBeans.add(dataBean);
                                    }
                                    // The view gets the complete list once, after every user has
                                    // parsed.
                                    getView().showUserLocationList(dataBeans);
                                }else if (jsonObject.getInt("code") == 201){
                                    // A 201 reply sends null with no toast, so the view must
                                    // handle null as its no-results case.
                                    getView().showUserLocationList(null);
                                } else {
                                    // Any other code shows msg only. A reply with no msg throws
                                    // into the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors abandon the whole reply and are only printed;
                                // showErr is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Transport failures call showErr and discard err.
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
