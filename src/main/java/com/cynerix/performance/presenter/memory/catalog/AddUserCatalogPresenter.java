/*
 * Creates a new user catalog from a name and a description, then reports the server's data value
 * to AddUserCatalogIView. addUserCatalog posts to UrlConfig.addUserCatalog through the
 * PostHeadModel class named to DataModel.request, with the saved token and two body parameters. A
 * code 200 reply passes its integer data field to showResult, and other codes show msg as a toast.
 * A transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.AddUserCatalogIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUserCatalogPresenter extends BasePresenter<AddUserCatalogIView> {
    //新增目录
    public void addUserCatalog(String name,String desc){
        // Does nothing while no view is attached, since the token comes from the view's Context.
        if(isViewAttached()){
            String addUserCatalog = UrlConfig.addUserCatalog;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            // paramKey and paramValue are paired by position, so name goes with "name" and desc
            // with "desc". Changing the order in one call but not the other would swap the fields.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(addUserCatalog)
                    .token(token)
                    .paramKey("name","desc")
                    .paramValue(name,desc)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if(object.getInt("code")==200){
                                    // data must be an integer here. If it is missing or not
                                    // numeric, getInt throws JSONException and showResult is not
                                    // called.
                                    getView().showResult(object.getInt("data"));
                                }else{
                                    // Server-side rejections surface only as a toast with msg, and
                                    // the view is not notified.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
