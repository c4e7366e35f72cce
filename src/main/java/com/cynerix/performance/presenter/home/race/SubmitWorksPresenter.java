/*
 * Submits a work for one sign-up record to the server and reports the server's message back to a
 * ResultIView.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitWorksPresenter extends BasePresenter<ResultIView> {
    /**
     * id is appended straight onto the submitWorks URL with nothing in between, and work_attr is
     * sent as its decimal text alongside works. The stored token goes with the request, as in the
     * other presenters.
     */
    public void submitWorks(int id,int work_attr,String works) {
        if (isViewAttached()) {
            String url = UrlConfig.submitWorks+id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token).paramKey("work_attr","works").paramValue(work_attr+"",works).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On code 200, the server's msg is what the view shows as the result; any
                        // other code shows msg as a toast instead.
                        if (jsonObject.getInt("code")==200){
                            getView().showResult(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    getView().showErr();
                }

                // Nothing is done on completion; the view hears back only through showResult, a
                // toast or showErr.
                @Override
                public void onComplete() {

                }
            });
        }
    }
}
