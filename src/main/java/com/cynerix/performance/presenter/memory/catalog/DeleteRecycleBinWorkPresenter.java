/*
 * Permanently deletes recycle-bin works and tells DeleteRecycleBinWorkIView once the server
 * confirms. deleteRecycleBindWork appends the ids string as a query parameter to
 * UrlConfig.deleteRecycleBinWork. It sends the request with the saved token through the
 * GetHeadModel class named to DataModel.request. Code 200 calls showDeleteRecycleBinWork, and
 * other codes show msg as a toast. A transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.DeleteRecycleBinWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRecycleBinWorkPresenter extends BasePresenter<DeleteRecycleBinWorkIView> {
    //彻底删除回收站作品接口
    public void deleteRecycleBindWork(String ids){
        // Skips the request entirely while no view is attached.
        if(isViewAttached()){
            // Unlike the catalog calls, no path id is added. For example, ids "9" gives
            // UrlConfig.deleteRecycleBinWork followed by "?ids=9".
            String url = UrlConfig.deleteRecycleBinWork+"?ids="+ids;
            // Uses an empty token when none has been stored.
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
                                // A reply without a numeric code throws JSONException. This is
                                // only printed, so the view hears nothing.
                                if(object.getInt("code")==200){
                                    getView().showDeleteRecycleBinWork();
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
