/*
 * Asks the server to delete one device video and tells a DeleteDeviceVideoIView when it succeeds.
 * deleteDeviceVideo appends the video id to UrlConfig.deleteDeviceVideo and sends it with the
 * token kept in shared preferences. The reply's "code" decides the outcome: 200 calls
 * showDeleteDeviceVideoResult, any other code shows the server's "msg" as a toast, and a transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeleteDeviceVideoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDeviceVideoPresenter extends BasePresenter<DeleteDeviceVideoIView> {

    /**
     * Without an attached view no request is made, and the caller gets no signal.
     */
    public void deleteDeviceVideo(int video_id) {
        if (isViewAttached()) {
            // Video 8, for example, gives the base URL followed by "8", since no separator is
            // inserted.
            String url = UrlConfig.deleteDeviceVideo + video_id;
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
                                    // Success carries no data; the view must refresh or update
                                    // itself on its own.
                                    getView().showDeleteDeviceVideoResult();
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply without a readable integer "code" or a "msg" ends here
                                // with only a stack trace.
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
