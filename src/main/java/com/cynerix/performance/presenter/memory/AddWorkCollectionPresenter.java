/*
 * Posts a new work collection (title, desc, thumb and work_ids) with the stored login token. A 200
 * reply passes msg to showAddWorkCollection; other codes show msg as a toast, and a request
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.AddWorkCollectionIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkCollectionPresenter extends BasePresenter<AddWorkCollectionIView> {

    /**
     * work_ids arrives as one string, so the caller builds any id list format before calling.
     */
    public void addWorkCollection(String title, String desc, String thumb, String work_ids) {
        if (isViewAttached()) {
            String url = UrlConfig.addWorkCollection;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Each value sits at the same position as its key, so adding a field means extending
            // both lists in step.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("title", "desc", "thumb", "work_ids")
                    .paramValue(title, desc, thumb, work_ids)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    String msg = jsonObject.getString("msg");
                                    // Only msg is read from a successful reply.
                                    getView().showAddWorkCollection(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that cannot be parsed is only logged; the view gets no
                                // callback.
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
