/*
 * Marks one saved address as the default and reports back through a ResultIView. The id is
 * appended to the configured URL and sent with the saved token as a request with no parameters.
 * Code 200 passes the server's msg to showResult, other codes show it as a toast, and a failed
 * request calls showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置默认地址的控制层
 */
public class SetMyAddressDefaultPresenter extends BasePresenter<ResultIView> {

    public void setMyAddressDefault(int id){
        if (!isViewAttached()) return;
        // For id 12 the URL is setMyAddressDefault followed by "12", joined with no separator.
        String url = UrlConfig.setMyAddressDefault + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // No paramKey or paramValue is set, so the id travels only in the URL.
        DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                getView().showResult(obj.getString("msg"));
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // An unparsable reply is logged and the view is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
