/*
 * Asks the server to delete one device image and notifies a DeleteDeviceImageIView when it
 * succeeds. The image id is appended to UrlConfig.deleteDeviceImage and sent with the stored token
 * through DataModel. A reply with "code" 200 calls showDeleteDeviceImageResult, other codes show
 * the server's "msg" as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeleteDeviceImageIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDeviceImagePresenter extends BasePresenter<DeleteDeviceImageIView> {

    /**
     * This method reads getView() straight away to get a Context, without checking isViewAttached,
     * so callers must invoke it only while a view is attached.
     */
    public void deleteDeviceImage(int image_id) {
        // Image 42, for example, gives the base URL followed by "42".
        String url = UrlConfig.deleteDeviceImage + image_id;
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
                                // The view is only told that the delete succeeded; no data from
                                // the reply is passed on.
                                getView().showDeleteDeviceImageResult();
                            } else {
                                ToastUtils.show(jso.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed stops here with a stack trace and no
                            // call to the view.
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
