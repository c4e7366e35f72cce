/*
 * Sends a device id and an image id to the endpoint in UrlConfig.deviceImageSort and reports
 * success to a DeviceImageSortIView. The two ids become path segments, the stored token is
 * attached, and the reply is split on "code": 200 calls showDeviceImageSortResult, any other code
 * shows the server's "msg" as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceImageSortIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceImageSortPresenter extends BasePresenter<DeviceImageSortIView> {

    /**
     * getView() is used at once to get a Context and isViewAttached is not checked, so this must
     * only be called while a view is attached.
     */
    public void deviceImageSort(int device_id, int imageId) {
        // Device 5 and image 9, for example, give the base URL followed by "5/9", with the device
        // id first.
        String url = UrlConfig.deviceImageSort + device_id + "/" + imageId;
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
                                // No data from the reply is passed on; the view only learns that
                                // the server accepted the call.
                                getView().showDeviceImageSortResult();
                            } else {
                                ToastUtils.show(jso.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is logged and otherwise ignored.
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
