/*
 * Sends a delete request for one group id with the saved token and reports the result to the view:
 * on code 200 the view gets the server message, on any other code that message is toasted, and on
 * a request failure the view shows its error state.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewGroupDeleteIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的老师大组的删除
 */

public class NewGroupDeletePresenter extends BasePresenter<NewGroupDeleteIView> {

    public void newGroupDelete(int id){
        if (!isViewAttached()) return;
        // The id is appended straight onto the configured URL, e.g. id 15 gives newGroupDelete +
        // "15", so that URL must end where the id belongs.
        String url = UrlConfig.newGroupDelete+id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                .url(url).token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // Only code 200 reaches showNewGroupDeleteResult; every other code is
                            // toasted instead.
                            if (object.getInt("code")==200){
                                getView().showNewGroupDeleteResult(object.getString("msg"));

                            }else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged, so the view gets neither a result nor
                            // an error.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                    }

                    @Override
                    public void onBefore() {

                    }

                    // Nothing runs on completion here, unlike the list presenter, which stops the
                    // refresh indicator at this point.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
