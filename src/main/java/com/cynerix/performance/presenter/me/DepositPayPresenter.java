/*
 * Asks the server to create a deposit payment for the given openId and hands the returned payment
 * parameters to WeChatIView. Code 200 yields a WeChatBean.DataBean built from six strings in the
 * response. Code 202 asks the view to bind a WeChat account first. Any other code shows the
 * server's msg as a toast, and a failed request shows the error state.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositPayPresenter extends BasePresenter<WeChatIView> {
    public void weChatPay(String openId) {
        if (!isViewAttached()) {
            return;
        }
        String url = UrlConfig.depositPay;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token( token)
                .paramKey("from","openid")
                .paramValue("app",""+openId)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {

                                JSONObject dataObject = new JSONObject(object.getString("data"));
                                // The keys are read with their exact casing and passed in this
                                // order to the constructor. Because all six parameters are
                                // strings, a reordering would still compile but put values in the
                                // wrong fields.
                                WeChatBean.DataBean dataBean = new WeChatBean.DataBean(
                                        JsonParseUtil.getStr(dataObject,"prepayId"),
                                        JsonParseUtil.getStr(dataObject,"partnerId"),
                                        JsonParseUtil.getStr(dataObject,"timeStamp"),
                                        JsonParseUtil.getStr(dataObject,"nonceStr"),
                                        JsonParseUtil.getStr(dataObject,"package"),
                                        JsonParseUtil.getStr(dataObject,"sign")
                                );
                                getView().showWeChatResult(dataBean);
                            } else if (object.getInt("code") == 202){
                                getView().showBindWeChat();
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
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
