/*
 * Posts a new circle with its title, thumb, content, recommend flag and address, and on code 200
 * tells a SendCircleIView that it was sent. Other codes show the server message as a toast, a
 * parse error is only logged, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.SendCircleIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCirclePresenter extends BasePresenter<SendCircleIView> {

    /**
     * 发表新圈子
     * @param title
     * @param thumb
     * @param content
     * @param is_recommend
     * @param address
     */
    public void sendCircle(String title,String thumb,String content,String is_recommend,String address){
        // Without an attached view nothing is sent, since the token and the callbacks need
        // getView().
        if (isViewAttached()) {
            // The URL carries no id; every value travels as a request parameter.
            String url = UrlConfig.sendCircle;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The Post model is chosen here, unlike the other presenters in this package. Keys and
            // values are matched by position, so the two lists must keep the same order and
            // length.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title","thumb","content","is_recommend","address")
                    .paramValue(title,thumb,content,is_recommend,address)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String modelData) {
                            try {
                                JSONObject object = new JSONObject(modelData);
                                int code = object.getInt("code");
                                if(code == 200){
                                    // The view is only told it worked; the reply's data and msg
                                    // are not passed on.
                                    getView().showSendCircle();
                                }else {
                                    // Any non-200 reply shows the server message, and the view's
                                    // state is left as it was.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged; the view hears nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            // Request-level failures call showErr; the exception text is not used.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
