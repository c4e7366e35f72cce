/*
 * Requests the return of a deposit by posting, with the saved token and no body parameters, to an
 * endpoint whose URL ends in the deposit cash id. A JSON reply with code 200 passes its msg to the
 * view's showResult, other codes toast the msg, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BackDepositPresenter extends BasePresenter<ResultIView> {

    /**
     * Returns without sending when no view is attached.
     */
    public void backDeposit(int depositCashId){
        if(!isViewAttached())return;
        // The id is appended as decimal text to the base URL, so for id 42 the request goes to the
        // backDeposit string followed by 42; no separator is added here.
        String url=UrlConfig.backDeposit+depositCashId;
        String token= SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            int code=jsonObject.getInt("code");
                            if(code==200){
                                getView().showResult(jsonObject.getString("msg"));
                            }else{
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
