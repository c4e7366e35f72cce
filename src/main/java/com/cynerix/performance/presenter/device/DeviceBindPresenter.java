/*
 * Binds a device, identified by its serial string, to the logged-in user and reports success to a
 * DeviceBindIView. deviceBindUser appends sn to UrlConfig.deviceBind and sends it with the stored
 * token. A reply with "code" 200 calls showDeviceBindResult, other codes show the server's "msg"
 * as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceBindIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindPresenter extends BasePresenter<DeviceBindIView> {

    /**
     * No request is made unless a view is attached.
     */
    public void deviceBindUser(String sn) {
        if (isViewAttached()) {
            // sn is appended exactly as given, with no trimming or encoding. For example, "AB12"
            // gives the base URL followed by "AB12".
            String url = UrlConfig.deviceBind + sn;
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
                                    // Success carries no payload; only the fact of binding reaches
                                    // the view.
                                    getView().showDeviceBindResult();
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // An unreadable reply is only logged, so the user sees neither a
                                // result nor a toast.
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
