/*
 * Deletes one catalog the user created and tells DeleteUserCatalogIView when the server accepts.
 * deleteUserCatalog appends the catalog id to UrlConfig.deleteCatalog. It sends the request with
 * the saved token through the DeleteHeadModel class named to DataModel.request. Code 200 calls
 * showDeleteResult, and other codes show msg as a toast. A transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.DeleteUserCatalogIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteUserCatalogPresenter extends BasePresenter<DeleteUserCatalogIView> {
    //删除用户自建目录
    public void deleteUserCatalog(int id){
        // Nothing is sent while no view is attached, because the token lookup needs the view's
        // Context.
        if(isViewAttached()){
            // The id is joined directly to the path, so id 3 gives UrlConfig.deleteCatalog with
            // "3" appended.
            String url = UrlConfig.deleteCatalog+id;
            // An empty string stands in when no token has been saved.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Malformed JSON or a missing code throws JSONException. It is
                                // printed only, and neither showDeleteResult nor showErr is
                                // called.
                                if(object.getInt("code")==200){
                                    getView().showDeleteResult();
                                }else{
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
