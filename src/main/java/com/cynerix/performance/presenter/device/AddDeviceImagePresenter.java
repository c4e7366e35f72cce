/*
 * Sends an authenticated request that attaches an image to a device and reports the outcome to an
 * AddDeviceImageIView. The request goes through DataModel, using the model registered under
 * GetHeadModel's class name and the token kept in shared preferences. The JSON reply is split on
 * its "code" field: 200 notifies the view, any other code shows the server's "msg" as a toast, and
 * a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.AddDeviceImageIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceImagePresenter extends BasePresenter<AddDeviceImageIView> {

    /**
     * Nothing is sent unless a view is attached, because the token lookup and every callback go
     * through getView().
     */
    public void addDeviceImage(int device_id, int image_id) {
        if (isViewAttached()) {
            // Both ids become path segments with no separator before the first one. For example,
            // device 5 and image 9 give the base URL followed by "5/9", so the base must already
            // end where the device id belongs.
            String url = UrlConfig.addDeviceImage + device_id + "/" + image_id;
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
                                    getView().showAddDeviceImageResult();
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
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
