/*
 * Loads the user's devices and hands them to a DeviceListIView. getDeviceList sends the stored
 * token to UrlConfig.getDeviceList through DataModel. On "code" 200 it builds a
 * DeviceListBean.DataBean with id, name and isShow from each element of the "data" array. Codes
 * 201 and 202 both pass null to the view, any other code shows the server's "msg" as a toast, and
 * a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.DeviceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.DeviceListIView;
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

public class DeviceListPresenter extends BasePresenter<DeviceListIView> {

    /**
     * Nothing is requested without an attached view.
     */
    public void getDeviceList() {
        if (isViewAttached()) {
            String url = UrlConfig.getDeviceList;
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
                                    // Devices are added in server order, and the list reaches the
                                    // view only after every element has parsed.
                                    List<DeviceListBean.DataBean> mList = new ArrayList<>();

                                    // An empty "data" array gives an empty, non-null list, which
                                    // the view receives differently from the null sent for 201 and
                                    // 202.
                                    JSONArray jsonArray = new JSONArray(jso.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is re-parsed from its text form, so one
                                        // non-object element throws and drops the whole list.
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        DeviceListBean.DataBean dataBean = new DeviceListBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "name"),
                                                JsonParseUtil.getBoolean(jsonObject, "isShow")
                                        );
                                        mList.add(dataBean);
                                    }

                                    getView().showDeviceList(mList);
                                } else if (jso.getInt("code") == 201) {
                                    getView().showDeviceList(null);
                                } else if (jso.getInt("code") == 202) {
                                    getView().showDeviceList(null);
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse failure at any point leaves the view without a list, a
                                // null or a toast.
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
