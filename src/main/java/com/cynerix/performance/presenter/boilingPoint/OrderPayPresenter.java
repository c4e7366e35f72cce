/*
 * Asks the server to pay order id and turns the answer into a WeChat payment request or another
 * route for the view. The response code picks the path. Code 200 carries the payment fields, which
 * are packed into a WeChatBean.DataBean for showWeChat. Code 206 calls showOther with the caller's
 * type, and any other code shows msg as a toast.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.OrderPayIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayPresenter extends BasePresenter<OrderPayIView> {

    public void payOrder(int id,int type){
        if (isViewAttached()){
            // The order id is appended as the last part of the URL; for example, id 42 gives
            // UrlConfig.orderPay followed by 42. type is never sent and is used only when the code
            // is 206.
            String payOrder=UrlConfig.orderPay+id;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(payOrder)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                //为200时是调正常微信支付
                                if (jsonObject.getInt("code")==200){
                                    // The seven fields are copied as strings, in constructor
                                    // order: appid, partnerid, prepayid, timestamp, noncestr,
                                    // package, sign. timestamp is kept as text too.
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    WeChatBean.DataBean bean=new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(jsonObject1,"appid"),JsonParseUtil.getStr(jsonObject1,"partnerid"),JsonParseUtil.getStr(jsonObject1,"prepayid"),JsonParseUtil.getStr(jsonObject1,"timestamp"),
                                            JsonParseUtil.getStr(jsonObject1,"noncestr"),JsonParseUtil.getStr(jsonObject1,"package"),JsonParseUtil.getStr(jsonObject1,"sign")
                                    );
                                        getView().showWeChat(bean);
                                }else if (jsonObject.getInt("code")==206){
                                        // type is captured from payOrder's argument, so the view
                                        // gets back the same value the caller passed, without
                                        // another request.
                                        getView().showOther(type);

                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that fails to parse ends here with no call to the view.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
