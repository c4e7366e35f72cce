/*
 * Deletes one of the user's own works on the server and tells the attached DeleteWorkIView how it
 * went. deleteWork places the work id at the end of the endpoint, reads the saved token and sends
 * the request. On a reply, code 200 passes the server's msg to showDeleteWorkResult and other
 * codes show msg as a toast. A failed request calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.DeleteWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//删除个人作品
public class DeleteWorkPresenter extends BasePresenter<DeleteWorkIView> {

    public void deleteWork(int workId) {
        // Without an attached view the method returns silently, since both the token lookup and
        // every callback go through getView().
        if (isViewAttached()) {
            // For example, workId 7 is concatenated directly onto the endpoint, giving deleteWork
            // followed by "7".
            String url = UrlConfig.deleteWork + workId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Success is decided only by code 200, and the msg text is
                                // forwarded unchanged.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showDeleteWorkResult(jsonObject.getString("msg"));

                                } else {
                                    // A non-JSON body, or one missing code or msg, ends in the
                                    // catch below, where it is printed and the view is not
                                    // notified.
                                    ToastUtils.show(jsonObject.getString("msg"));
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
