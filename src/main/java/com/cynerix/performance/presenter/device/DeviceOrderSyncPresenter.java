/*
 * Sends an order id and a count to the endpoint in UrlConfig.deviceOrderSync and tells a
 * DeviceOrderSyncIView when the server accepts it. Both values become path segments, the stored
 * token is attached, and the reply is split on "code": 200 calls showDeviceOrderSync, other codes
 * show the server's "msg" as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceOrderSyncIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceOrderSyncPresenter extends BasePresenter<DeviceOrderSyncIView> {

    /**
     * The request is sent only while a view is attached. count is placed in the path as given,
     * with no range check.
     */
    public void deviceOrderSync(int order_id, int count) {
        if (isViewAttached()) {
            // Order 3 with count 2, for example, gives the base URL followed by "3/2", so the
            // argument order matters.
            String url = UrlConfig.deviceOrderSync + order_id + "/" + count;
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
                                    // The view is only told that the sync succeeded; the reply's
                                    // other fields are not read.
                                    getView().showDeviceOrderSync();
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // If "code" or "msg" cannot be read, only a stack trace is printed
                                // and the view gets no call.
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
