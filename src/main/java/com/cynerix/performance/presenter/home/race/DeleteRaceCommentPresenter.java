/*
 * Deletes one race comment by sending a request through the model named "DeleteHeadModel" to
 * UrlConfig.deleteRaceComment with the id appended; id 42 gives an address ending in "42". On code
 * 200 the response's "msg" text goes to the view's showResult. Any other code shows that text as a
 * toast, and a failed request calls showErr.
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

public class DeleteRaceCommentPresenter extends BasePresenter<ResultIView> {

    /**
     * The id is joined directly onto the base address with no separator added, so the whole path
     * has to come from UrlConfig.deleteRaceComment itself.
     */
    public void deleteRaceComment(int id){
        if(isViewAttached()){
            String url= UrlConfig.deleteRaceComment+id;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getInt("code")==200){
                                // On success the server's message is the only result passed on,
                                // and nothing else is reloaded here.
                                getView().showResult(jsonObject.getString("msg"));
                            }else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is only printed, so the view hears
                            // neither success nor error.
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

}
