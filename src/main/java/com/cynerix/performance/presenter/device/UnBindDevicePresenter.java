/*
 * Asks the server to unbind one device and tells the view when the server answers with code 200.
 * Any other code shows the server's "msg" as a toast, and a failed request calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.UnBindDeviceIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnBindDevicePresenter extends BasePresenter<UnBindDeviceIView> {

    public UnBindDevicePresenter() { }

    /**
     * The id is appended straight to the unBindDevice string with no separator added here; id 42
     * gives that string followed by "42", so the base must already end where the id belongs.
     */
    public void unBindDevice(int deviceId){
        if (isViewAttached()) {
            String url = UrlConfig.unBindDevice + deviceId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() { }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                if (jo.getInt("code") == 200) {
                                    // The view is told only that unbinding succeeded; nothing in
                                    // the body beyond "code" is read.
                                    getView().showUnBindDeviceResult();
                                } else {
                                    ToastUtils.show(jo.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Unparsable replies are only printed, so the view gets neither a
                                // result nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() { }
                    });
        }
    }
}
