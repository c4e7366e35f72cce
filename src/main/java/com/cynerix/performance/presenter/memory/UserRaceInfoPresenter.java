/*
 * Loads one race entry for the current user by race id and shows it in the attached view. The URL
 * is built from the id, the stored token is added, and the request is run through DataModel. The
 * callback turns a code 200 reply into a seven-field DataBean for showUserRaceInfo. Other codes
 * become a toast of msg, and request failures call showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.UserRaceInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UserRaceInfoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRaceInfoPresenter extends BasePresenter<UserRaceInfoIView> {
    public void getUserRaceInfo(int raceId) {
        if (isViewAttached()) {
            // The id is joined as text, so raceId 12 adds "12" to the end of the base URL.
            String url = UrlConfig.getUserRaceInfo + raceId;
            // The token lookup uses the view's context, so it only runs after isViewAttached has
            // passed.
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
                                    // data is taken as text and re-parsed, so it has to be a JSON
                                    // object or the catch below is reached.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // Arguments follow the constructor order: id, activity title,
                                    // act_at, work title, prize name, honor_front, then the
                                    // is_self_add boolean.
                                    UserRaceInfoBean.DataBean dataBean = new UserRaceInfoBean.DataBean(JsonParseUtil.getInt(dataObject, "id"),JsonParseUtil.getStr(dataObject,"act_title"),JsonParseUtil.getStr(dataObject,"act_at"),JsonParseUtil.getStr(dataObject,"work_title"),JsonParseUtil.getStr(dataObject,"prize_name"), JsonParseUtil.getStr(dataObject, "honor_front"), JsonParseUtil.getBoolean(dataObject, "is_self_add"));
                                    getView().showUserRaceInfo(dataBean);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // A non-200 reply must carry msg; without it getString throws
                                    // and nothing is shown.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed; the view gets no update and
                                // showErr is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // Only request failures reach showErr; a successful reply with bad
                            // content ends in the catch instead.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
