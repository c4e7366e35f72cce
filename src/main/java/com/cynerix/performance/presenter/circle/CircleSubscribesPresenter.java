package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.CircleSubscribesIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a subscribe request for one circle.
 */
public class CircleSubscribesPresenter extends BasePresenter<CircleSubscribesIView> {

    /**
     * 订阅圈子
     * @param worksId
     */
    public void circleSubscribes(int worksId){
        if (isViewAttached()) {
            // worksId is appended directly to the base URL, and the request is a GET.
            String url = UrlConfig.circleSubscribes + worksId;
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
                                if(code==200){
                                    // On success the server's "msg" goes to the view. Other codes
                                    // show the same field as a toast instead.
                                    getView().showCircleSubscribesResult(object.getString("msg"));
                                }else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged; the view gets no callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            // Network or request failure. This path does not read "msg".
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
