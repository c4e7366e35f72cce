/*
 * Loads the images attached to one device and hands them to a DeviceImageListIView.
 * getDeviceImageList appends the device id to UrlConfig.getDeviceImage and sends it with the
 * stored token. The reply's "code" picks the outcome: 200 builds a DeviceImageListBean.DataBean
 * from each element of the "data" array, 202 passes null, and any other code shows the server's
 * "msg" as a toast. A transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceImageListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceImageListPresenter extends BasePresenter<DeviceImageListIView> {

    /**
     * The request is sent only while a view is attached.
     */
    public void getDeviceImageList(int device_id) {
        if (isViewAttached()) {
            // Device 3, for example, gives the base URL followed by "3".
            String url = UrlConfig.getDeviceImage + device_id;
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
                                    // The list is filled in the order the server returns the
                                    // images and is handed over only after every element has
                                    // parsed.
                                    List<DeviceImageListBean.DataBean> mDataList = new ArrayList<>();

                                    // "data" is read as text and parsed again as an array. An
                                    // empty array gives an empty, non-null list, unlike the 202
                                    // case below.
                                    JSONArray jsonArray = new JSONArray(jso.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into text and re-parsed, so
                                        // a non-object element throws and drops the whole list.
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        // Constructor order is id, device_id, image_url,
                                        // sync_name, sort, status, title. Several neighbouring
                                        // arguments share a type, so reordering them would compile
                                        // and silently swap values.
                                        DeviceImageListBean.DataBean dataBean = new DeviceImageListBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getInt(jsonObject, "device_id"),
                                                JsonParseUtil.getStr(jsonObject, "image_url"),
                                                JsonParseUtil.getStr(jsonObject, "sync_name"),
                                                JsonParseUtil.getInt(jsonObject, "sort"),
                                                JsonParseUtil.getInt(jsonObject, "status"),
                                                JsonParseUtil.getStr(jsonObject, "title")
                                        );
                                        mDataList.add(dataBean);
                                    }
                                    getView().showDeviceImageList(mDataList);
                                } else if (jso.getInt("code") == 202) {
                                    // Code 202 is reported as null rather than an empty list, so
                                    // showDeviceImageList must handle null as well as an empty
                                    // list.
                                    getView().showDeviceImageList(null);
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Any parse failure stops here with a stack trace, and the view
                                // gets neither a list nor null.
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
