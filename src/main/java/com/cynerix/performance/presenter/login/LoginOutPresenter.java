/*
 * Logs the user out by posting to the logout endpoint with only the saved token and no body
 * parameters. A JSON reply with code 200 calls the view's showLoginOutResult without any data,
 * other codes toast the reply's msg, and a request failure calls showErr. This class does not
 * remove the stored token itself.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.LoginOutResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutPresenter extends BasePresenter<LoginOutResultIView>{

    /**
     * Returns without sending when no view is attached, since the view's context is needed to read
     * the token.
     */
    public void loginOut(){
        if(!isViewAttached())return;
        String url=UrlConfig.loginOut;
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
                            // A reply that is not JSON or lacks an integer code is only printed,
                            // and the view is not notified.
                            JSONObject jsonObject=new JSONObject(s);
                            int code=jsonObject.getInt("code");
                            if(code==200){
                                getView().showLoginOutResult();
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
