/*
 * Sends a sort position for one device video to the server and tells the attached view when the
 * server answers with code 200. The video id and the new position are both carried in the URL
 * path. The presenter keeps no state, and the response body is read only for its code and message.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceVideoSortIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVideoSortPresenter extends BasePresenter<DeviceVideoSortIView> {

    public void deviceVideoSort(int video_id, int sort){
        if (isViewAttached()){
            // Builds base + id + "/" + sort, e.g. video_id 5 and sort 3 append "5/3" to
            // UrlConfig.deviceVideoSort.
            String url = UrlConfig.deviceVideoSort + video_id +"/"+ sort;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String jsonStr) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("code") == 200) {

                            // Only code 200 reaches the view; the response's data is not read.
                            getView().showDeviceVideoSortResult();

                        }else {
                            // Any other code shows the server's "msg"; a missing "msg" falls into
                            // the catch.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Request failures call showErr, while JSON errors are only printed.
                    getView().showErr();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
