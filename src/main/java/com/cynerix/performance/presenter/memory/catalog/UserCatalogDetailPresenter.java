/*
 * Loads the details of one catalog by id and passes them to the attached view as a single
 * UserCatalogDetailBean.DataBean. getUserCatalogDetail reads the saved token and sends an
 * authenticated request through DataModel. In onSuccess it reads id, the timestamps, name, user_id
 * and desc from the data object. Code 200 shows the bean, other codes show the server message as a
 * toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.bean.memory.UserCatalogDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.UserCatalogDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCatalogDetailPresenter extends BasePresenter<UserCatalogDetailIView> {

    /**
     * 查询作品账号名录详情
     * @param catalogId
     */
    public void getUserCatalogDetail(int catalogId) {
        // Without an attached view no request is made, since the view provides the Context needed
        // to read the token.
        if (isViewAttached()) {
            // The id is appended with no separator; for example, catalog 15 requests
            // UrlConfig.getUserCatalogDetail followed by 15.
            String url = UrlConfig.getUserCatalogDetail + catalogId;
            String token_s = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token_s)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(final String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    // data is read as a string and reparsed, so it must hold a
                                    // JSON object; anything else throws and ends in the catch.
                                    JSONObject dataObj = new JSONObject(object.getString("data"));
                                    UserCatalogDetailBean.DataBean dataBean = new UserCatalogDetailBean.DataBean(JsonParseUtil.getInt(dataObj,"id"), JsonParseUtil.getStr(dataObj,"created_at"),
                                            JsonParseUtil.getStr(dataObj,"updated_at"), JsonParseUtil.getStr(dataObj,"name"), JsonParseUtil.getInt(dataObj,"user_id"), JsonParseUtil.getStr(dataObj,"desc"));
                                    getView().showUserCatalogDetail(dataBean);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse failure is only logged, so the view gets neither a bean
                                // nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
