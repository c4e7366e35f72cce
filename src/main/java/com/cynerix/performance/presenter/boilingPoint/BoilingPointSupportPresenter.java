/*
 * Sends a support action for one boiling-point item and reports the outcome to the view. support
 * joins the item id to the end of the URL and sends the saved token. On code 200 it hands the
 * server's msg back together with flag and position. Those two values are never sent in the
 * request; they only tell the view which row and action the reply is for.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BoilingPointSupportPresenter extends BasePresenter<BoilingPointSupportIView> {
    /**
     * flag and position are final so the callback can pass them back. id only shapes the URL: id
     * 15 gives supportBoilingPoint followed by "15".
     */
    public void support(final String flag, int id, final int position) {
        if (isViewAttached()) {
            String url = UrlConfig.supportBoilingPoint + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 200) {
                                    getView().showSupportResult(flag, position, object.getString("msg"));
                                }else if (object.getInt("code")==401){
                                    // Code 401 goes to show401; any other code shows msg as a
                                    // toast and leaves the view as it was.
                                    getView().show401();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // An unreadable reply is only printed, and the view gets neither a
                                // result nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request only shows an error; this presenter has no refresh
                            // state to stop.
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
