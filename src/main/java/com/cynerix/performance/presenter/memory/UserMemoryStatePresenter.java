/*
 * Fetches three on/off flags for the current user and passes them to the attached view. The
 * request is built from the type and the saved token, then sent through DataModel with a callback.
 * A reply with code 200 becomes a DataBean for showUserMemoryState. Any other code is shown as a
 * toast. Request failures call showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.UserMemoryStateBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UserMemoryStateIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMemoryStatePresenter extends BasePresenter<UserMemoryStateIView> {
    public void getUserMemoryStage(int type) {
        if (isViewAttached()) {
            // The type is appended as text, so type 3 puts "3" at the end of the base URL.
            String url = UrlConfig.getUserMemoryState + type;
            // Reading the token needs the view's context, which is why the whole request sits
            // inside the attachment check.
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
                                    // The data field is read as text and parsed again, so it must
                                    // hold a JSON object; anything else throws into the catch
                                    // below.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // Constructor order matters: grow road, prize, race road, all
                                    // passed as booleans.
                                    UserMemoryStateBean.DataBean dataBean = new UserMemoryStateBean.DataBean(JsonParseUtil.getBoolean(dataObject, "is_open_grow_road"),JsonParseUtil.getBoolean(dataObject, "is_open_prize"),JsonParseUtil.getBoolean(dataObject,"is_open_race_road"));
                                    getView().showUserMemoryState(dataBean);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // The msg field is required here; if it is absent, getString
                                    // throws and no toast appears.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, so the view gets neither data nor
                                // showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
