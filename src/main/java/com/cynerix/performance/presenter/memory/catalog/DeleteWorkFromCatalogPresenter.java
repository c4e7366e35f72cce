/*
 * Removes selected works from one catalog and tells DeleteWorkFromCatalogIView when the server
 * accepts. deleteWorkFromCatalog joins UrlConfig.deleteWorkFromCatalog, the catalog id and an ids
 * query. It sends the request with the saved token through the GetHeadModel class named to
 * DataModel.request. Code 200 calls showDeleteWorkFromCatalogResult, and other codes show msg as a
 * toast. A transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.DeleteWorkFromCatalogIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWorkFromCatalogPresenter extends BasePresenter<DeleteWorkFromCatalogIView> {
    //从目录中删除作品
    public void deleteWorkFromCatalog(int catalogId,String ids){
        // Returns at once, sending nothing, while no view is attached.
        if(isViewAttached()){
            // For example, catalogId 8 and ids "2" produce UrlConfig.deleteWorkFromCatalog
            // followed by "8?ids=2". The ids text is not altered.
            String url = UrlConfig.deleteWorkFromCatalog+catalogId+"?ids="+ids;
            // An empty token is used if none has been saved.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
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
                                // A missing or non-numeric code throws JSONException, which is
                                // only printed, so the view receives no callback.
                                if(object.getInt("code")==200){
                                    getView().showDeleteWorkFromCatalogResult();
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
