/*
 * Asks the server whether the current user has a bound device and passes the answer to the
 * attached view. The request carries only the saved token, and the reply's "data" field is read as
 * a boolean. The presenter keeps no state between calls.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.IsDeviceBindingIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IsDeviceBindingPresenter extends BasePresenter<IsDeviceBindingIView> {

    public void isDeviceBinding(){
        if (isViewAttached()){
            // The URL takes no parameters; the user is identified only by the token sent with the
            // request.
            String url = UrlConfig.getIsDeviceBinding;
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

                            // If "data" is missing or cannot be read as a boolean, JSONException
                            // ends in the catch and the view gets no answer.
                            getView().showIsDeviceBindingResult(jsonObject.getBoolean("data"));

                        }else {
                            // Any other code shows the server's "msg"; a missing "msg" ends in the
                            // catch.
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
