/*
 * Binds or unbinds a WeChat account for the logged-in user, each call posting with the token saved
 * in preferences. bindWeChat sends nickname, avatar, openid and unionid; unBindWeChat sends no
 * parameters. Both parse the JSON reply the same way: code 200 passes the reply's msg to
 * showWeChat or showUnWeChat, other codes toast the msg, and a request failure calls showErr. The
 * two calls share no state, so they can be made in either order.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.BindWeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeChatPresenter extends BasePresenter<BindWeChatIView> {

    /**
     * Returns without sending when no view is attached, because the view supplies the context for
     * the token lookup.
     */
    public void bindWeChat(String nickname,String avatar,String openid,String unionid){
        if(!isViewAttached())return;
        String url= UrlConfig.bindWeChat;
        String token=SpUtil.getInstance(getView().getContext()).getString("token","");
        // The four keys and four values are listed in matching order.
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("nickname","avatar","openid","unionid")
                .paramValue(nickname,avatar,openid,unionid)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A non-JSON reply or a missing code or msg field throws and is only
                            // printed; the view is not told.
                            JSONObject jsonObject=new JSONObject(s);
                            int code=jsonObject.getInt("code");
                            if(code==200){
                               getView().showWeChat(jsonObject.getString("msg"));
                            }else {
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
    /**
     * Mirrors bindWeChat but posts no parameters, using the same token lookup and attachment
     * check.
     */
    public void unBindWeChat(){
        if(!isViewAttached())return;
        String url=UrlConfig.unBindWeChat;
        String token=SpUtil.getInstance(getView().getContext()).getString("token","");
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
                            // Only code 200 reaches showUnWeChat; for example a reply with code
                            // 401 has its msg shown as a toast instead.
                            int code=jsonObject.getInt("code");
                            if(code==200){
                                getView().showUnWeChat(jsonObject.getString("msg"));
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
