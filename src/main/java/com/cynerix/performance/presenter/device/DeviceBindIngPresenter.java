/*
 * Fetches the device currently being bound for the logged-in user and passes it to a
 * DeviceBindIngIView. getDeviceBindIng sends the stored token to UrlConfig.getDeviceBindIng
 * through DataModel. On "code" 200 it reads a single "data" object and copies its id, name and
 * count into a DeviceBindIngBean.DataBean. Any other code shows the server's "msg" as a toast, and
 * a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceBindIngIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBindIngPresenter extends BasePresenter<DeviceBindIngIView> {

    /**
     * Sends nothing unless a view is attached.
     */
    public void getDeviceBindIng() {
        if (isViewAttached()) {
            String url = UrlConfig.getDeviceBindIng;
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
                                    // "data" is read as text and parsed again, so here it must be
                                    // one JSON object, not an array. If it is an array or missing,
                                    // the request ends in the catch below.
                                    JSONObject jsonObject = new JSONObject(jso.getString("data"));
                                    // The constructor takes id, name and count in that order; id
                                    // and count are both ints, so swapping them would compile but
                                    // mix up the values.
                                    DeviceBindIngBean.DataBean dataBean = new DeviceBindIngBean.DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "name"),
                                            JsonParseUtil.getInt(jsonObject, "count")
                                    );
                                    // The view gets exactly one bean, and only when "code" is 200.
                                    getView().showDeviceBindIng(dataBean);
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are printed and swallowed, and the view gets no
                                // call.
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
