/*
 * Posts a payment method and an amount, and reports the integer the server returns. praiseZb reads
 * the token and posts the two fields through the model named PostHeadModel. On code 200 it passes
 * data, read as an int, to showPraiseZbResult. Other codes show msg as a toast, and a network
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseZbPresenter extends BasePresenter<PraiseZbIView> {

    public void praiseZb(String payment_method,int amount) {
        if (isViewAttached()) {
            String praiseZB= UrlConfig.praiseZB;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(praiseZB)
                    .token(token)
                    .paramKey("payment_method","amount")
                    .paramValue(payment_method,amount+"")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    // getInt needs data to be a number or a numeric string.
                                    // Anything else throws JSONException, and then no view method
                                    // is called.
                                    int zbIndex=jsonObject.getInt("data");
                                    getView().showPraiseZbResult(zbIndex);

                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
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
