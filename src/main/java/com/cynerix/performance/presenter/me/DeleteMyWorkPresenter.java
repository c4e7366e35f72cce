/*
 * Sends a request, carrying the stored token, to delete one of the user's works by id. Only
 * response code 200 tells DeleteMyWorkIView the deletion succeeded; other codes show the server's
 * msg as a toast, and a failed request shows the error state.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.DeleteMyWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMyWorkPresenter extends BasePresenter<DeleteMyWorkIView> {
    public void deleteMyWork(int id) {
        if (!isViewAttached()) {
            return;
        }
        // The id is appended directly to UrlConfig.deleteMyWorks, so id 12 gives that base
        // followed by "12".
        String url = UrlConfig.deleteMyWorks+id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.DeleteHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                    getView().showDeleteMyWork();
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed; the view receives neither
                            // success nor an error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    // This request has no indicator to stop, so nothing runs on completion.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
