/*
 * Asks the server to delete one work comment by id using the saved token. On code 200 it passes
 * the server's message to the view, on any other code it shows that message as a toast, and on
 * transport failure it calls showErr.
 */
package com.cynerix.performance.presenter.home.works;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWorkCommentPresenter extends BasePresenter<ResultIView> {
    public DeleteWorkCommentPresenter() {
    }

    /**
     * Nothing is sent unless a view is attached, since its Context is needed to read the token. An
     * id of 7 appends "7" to the delete URL.
     */
    public void deleteWorkComment(int id) {
        if (isViewAttached()) {
            String url = UrlConfig.deleteWorksComment  + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by a class-name string, and the token is an empty string when
            // none is saved.
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String obj) {
                            try {
                                JSONObject jsonObject = new JSONObject(obj);
                                // On code 200 the server's "msg" goes to showResult, so the view
                                // shows whatever text the server returns. JSON errors are only
                                // printed.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is ignored.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
