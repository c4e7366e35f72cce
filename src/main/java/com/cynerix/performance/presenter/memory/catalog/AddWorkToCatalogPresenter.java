/*
 * Adds one or more works to a collection catalog and tells AddWorkToCatalogIView when the server
 * accepts. addWorkToCatalog puts the catalog id in the path and the ids string in the query. It
 * sends the request with the saved token through the GetHeadModel class named to
 * DataModel.request. Code 200 calls showResult, and other codes show msg as a toast. A transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.AddWorkToCatalogIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkToCatalogPresenter extends BasePresenter<AddWorkToCatalogIView> {
    //添加作品至收藏目录
    public void addWorkToCatalog(int catalogId,String ids){
        // Returns without a request when no view is attached.
        if(isViewAttached()){
            // The ids text is appended as given. For example, catalogId 12 and ids "5" give
            // UrlConfig.addWorkToCatalog followed by "12?ids=5".
            String url = UrlConfig.addWorkToCatalog+catalogId+"?ids="+ids;
            // A missing stored token becomes an empty string.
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
                                // Only code 200 counts as success. A JSONException from a
                                // malformed reply is printed, and no view method runs.
                                if(object.getInt("code")==200){
                                    getView().showResult();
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
