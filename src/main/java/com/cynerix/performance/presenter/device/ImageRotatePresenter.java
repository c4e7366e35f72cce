/*
 * Asks the server to rotate one device image and tells the attached view when the reply has code
 * 200. The image id and the direction value are both carried in the URL path. The presenter keeps
 * no state, and only the reply's code and message are read.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.ImageRotateIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageRotatePresenter extends BasePresenter<ImageRotateIView> {

    public void imageRotate(int image_id, int direction){
        if (isViewAttached()){
            // Builds base + id + "/" + direction, e.g. image_id 12 and direction 1 append "12/1"
            // to UrlConfig.imageRotate.
            String url = UrlConfig.imageRotate + image_id +"/"+ direction;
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

                            // Only code 200 reaches the view; the reply's data is not read.
                            getView().showImageRotate();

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
