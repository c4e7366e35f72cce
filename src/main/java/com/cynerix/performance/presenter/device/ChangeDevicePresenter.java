/*
 * Sends a device id to the endpoint in UrlConfig.changeDevice and shows the server's reply through
 * a ResultIView. The request carries the stored token, and the reply is split on "code": 200 hands
 * the server's "msg" to showResult, any other code shows that "msg" as a toast, and a transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDevicePresenter extends BasePresenter<ResultIView> {

    /**
     * Does nothing unless a view is attached.
     */
    public void changeDevice(int device_id) {
        if (isViewAttached()) {
            // The id is appended directly to the base URL; device 7, for example, gives the base
            // followed by "7".
            String url = UrlConfig.changeDevice + device_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jso = new JSONObject(result);
                                if (jso.getInt("code") == 200) {
                                    // The success text shown to the user comes from the server,
                                    // not the app. Both branches read "msg", so a reply without it
                                    // throws even at code 200.
                                    getView().showResult(jso.getString("msg"));
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged here and leaves the view
                                // untouched.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
