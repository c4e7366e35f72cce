/*
 * Resets a password by posting the phone, new password and verification code, with the saved token
 * attached, to the forget-password endpoint. A JSON reply with code 200 passes its msg to the
 * view's showResult; other codes show msg as a toast. Request failures go to an empty handler, so
 * the view gets no call for them.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordPresenter extends BasePresenter<ResultIView> {

    /**
     * Returns without sending when no view is attached; the view also supplies the context used to
     * read the token.
     */
    public void forgetPassword(String phone,String password,String code){
        if(!isViewAttached())return;
        String url=UrlConfig.forgetPassword;
        // The token defaults to an empty string when none is stored.
        String token= SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("phone","password","code")
                .paramValue(phone,password,code)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Unparseable JSON or a missing code or msg field throws and is only
                            // printed.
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
