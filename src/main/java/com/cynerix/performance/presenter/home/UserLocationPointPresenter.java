/*
 * Fetches users near a point in point mode for the attached UserLocationPointIView.
 * getUserLocationPoint sends the same query parameters as the list mode to
 * UrlConfig.getUserLocationPoint, with the stored token, through DataModel with GetHeadModel. On
 * code 200 each element of the data array becomes a flat DataBean of seven strings, with no nested
 * work data. Code 201 passes null to showUserLocationPoint, other codes show msg as a toast,
 * request failures call showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.UserLocationPointBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.UserLocationPointIView;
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

public class UserLocationPointPresenter extends BasePresenter<UserLocationPointIView> {

    /**
     * 获取用户列表-点模式
     */
    public void getUserLocationPoint(String lat, String lng, String radius, String unit,
                                    String major, String role, String keyword) {
        // Only keyword goes through encode; lat, lng, radius, unit, major and role are appended
        // exactly as given, and a null one appears as "null". Nothing is requested without an
        // attached view.
        if (isViewAttached()) {
            String url = UrlConfig.getUserLocationPoint + "?lat=" + lat + "&lng=" + lng
                    + "&radius=" + radius + "&unit=" + unit + "&major=" + major
                    + "&role=" + role + "&keyword=" + encode(keyword);
            // The stored token is sent, falling back to an empty string.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Code 200 builds points. Code 201 means no users, and any other
                                // code is an error message.
                                if (jsonObject.getInt("code") == 200) {
                                    // data must be an array. An empty one yields an empty list
                                    // rather than null.
                                    JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                    List<UserLocationPointBean.DataBean> dataBeans = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Every element is reparsed as an object; one bad element
                                        // discards the whole reply.
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        // All seven values are read as strings in constructor
                                        // order: userid, avatar, lat, lng, distance, role,
                                        // nickname.
                                        UserLocationPointBean.DataBean dataBean = new UserLocationPointBean.DataBean(
                                                JsonParseUtil.getStr(data, "userid"),
                                                JsonParseUtil.getStr(data, "avatar"),
                                                JsonParseUtil.getStr(data, "lat"),
                                                JsonParseUtil.getStr(data, "lng"),
                                                JsonParseUtil.getStr(data, "distance"),
                                                JsonParseUtil.getStr(data, "role"),
                                                JsonParseUtil.getStr(data, "nickname"));
                                        dataBeans.add(dataBean);
                                    }
                                    // The list is delivered only after the loop completes.
                                    getView().showUserLocationPoint(dataBeans);
                                }else if (jsonObject.getInt("code") == 201){
                                    // For 201 the view receives null and no toast is shown, so it
                                    // must treat null as the empty result.
                                    getView().showUserLocationPoint(null);
                                } else {
                                    // Other codes toast msg, and the view receives nothing.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Request failures call showErr without the err text.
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
