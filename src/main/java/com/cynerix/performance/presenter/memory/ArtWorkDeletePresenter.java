/*
 * Deletes one art work by sending a GET request that carries the token, with the id appended to
 * artWorkDelete, and reports the outcome through ResultIView. A 200 reply passes msg to
 * showResult; other codes show msg as a toast, and a failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtWorkDeletePresenter extends BasePresenter<ResultIView> {

    /**
     * Only the id travels, as part of the URL; no parameters are added.
     */
    public void artWorkDelete(int id) {
        if (isViewAttached()) {
            // For id 7 the URL is artWorkDelete followed by 7, so the id is the last part of the
            // path.
            String url = UrlConfig.artWorkDelete + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The delete goes through GetHeadModel, the same model used for the token-carrying GET
            // reads in the judges presenters.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token)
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
                                    getView().showResult(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, so the caller is not told whether
                                // the delete happened.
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
