/*
 * Sends a support request for one circle and reports the outcome to a SupportCircleIView. The
 * caller's list position is never sent to the server; it only comes back through showSupport
 * alongside the server message. Code 401 gets its own show401 callback, other codes show the
 * message as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportCirclePresenter extends BasePresenter<SupportCircleIView> {

    /**
     * position is held by the callback and handed back unchanged; only circleId goes into the
     * request.
     */
    public void supportCircle(int position,int circleId){
        if (isViewAttached()) {
            // circleId is appended directly, so 7 gives supportCircle + "7".
            String url = UrlConfig.supportCircle + circleId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String modelData) {
                            try {
                                JSONObject object = new JSONObject(modelData);
                                int code = object.getInt("code");
                                // On success both the server's msg and the position go back to the
                                // view.
                                if(code == 200) {
                                    getView().showSupport(object.getString("msg"),position);
                                }else if(code == 401){
                                    getView().show401();
                                }else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, so neither showSupport nor show401
                                // is called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            // Request failures call showErr without the position, so the view
                            // cannot tell which row failed.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
