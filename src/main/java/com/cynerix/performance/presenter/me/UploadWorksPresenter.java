/*
 * Posts a work's title and content for the item with the given id and reports back to an
 * AttetationIView. The URL is built from the configured base plus the id and a fixed segment, the
 * stored token is attached, and the callback shows loading, hides it on completion and branches on
 * the response code.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.AttetationIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadWorksPresenter extends BasePresenter<AttetationIView> {
    public void uploadWork(int id, String works, String title) {
        // For id 7 the URL is the configured base followed by 7/post_works.
        String uploadWorks = UrlConfig.uploadWorks + id + "/post_works";
        // There is no isViewAttached check before this, so a view must be attached when uploadWork
        // is called.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(uploadWorks)
                .token(token)
                .paramKey("works_title", "works")
                .paramValue(title, works)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();

                    }

                    @Override
                    public void onFailure(String message) {
                        getView().showErr();

                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getView().showResult();
                            } else if (code == 401) {
                                getView().goLogin();
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A missing code or msg ends here, so the view receives no callback.
                            e.printStackTrace();
                        }
                    }


                });

    }
}
