/*
 * Fetches the video entries of one device and passes them to the attached view. getDeviceVideoList
 * builds the request from the device id and the saved token, and its callback turns each element
 * of the response's "data" array into a DeviceVideoListBean.DataBean, keeping the response order.
 * The presenter holds no state between calls, so repeated calls simply issue independent requests.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.DeviceVideoListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceVideoListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceVideoListPresenter extends BasePresenter<DeviceVideoListIView> {

    public void getDeviceVideoList(int device_id){
        // With no view attached nothing is requested, so a call made after the view has gone is
        // dropped without any callback.
        if (isViewAttached()){
            // The id is appended with no separator, e.g. device_id 7 adds "7" directly to the end
            // of UrlConfig.getDeviceVideo.
            String url = UrlConfig.getDeviceVideo + device_id;
            // The token is read under the key "token", with "" given as the fallback value.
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
                        // A missing or non-numeric "code" throws JSONException and ends in the
                        // catch below, so the view hears nothing.
                        if (jsonObject.getInt("code") == 200) {

                            List<DeviceVideoListBean.DataBean> list = new ArrayList<>();

                            JSONArray data = new JSONArray(jsonObject.getString("data"));

                            for (int i = 0; i < data.length(); i++){

                                // Each element is turned back into text and parsed as an object;
                                // one element that is not an object aborts the whole loop, and no
                                // list reaches the view.
                                JSONObject item = new JSONObject(data.get(i).toString());

                                DeviceVideoListBean.DataBean dataBean = new DeviceVideoListBean.DataBean(
                                        JsonParseUtil.getInt(item,"id"),
                                        JsonParseUtil.getInt(item,"device_id"),
                                        JsonParseUtil.getStr(item,"image_url"),
                                        JsonParseUtil.getStr(item,"thumb_url"),
                                        JsonParseUtil.getStr(item,"sync_name"),
                                        JsonParseUtil.getInt(item,"sort"),
                                        JsonParseUtil.getInt(item,"status"),
                                        JsonParseUtil.getStr(item,"title")
                                );

                                list.add(dataBean);
                            }

                            getView().showDeviceVideoList(list);

                        }else if (jsonObject.getInt("code") == 202){

                            // Code 202 gives the view null rather than an empty list, so
                            // showDeviceVideoList has to accept null.
                            getView().showDeviceVideoList(null);

                        }else {
                            // If "msg" is absent, getString throws JSONException and only the
                            // stack trace is printed.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Request failures reach showErr; parse failures in onSuccess do not.
                    getView().showErr();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
