/*
 * Loads the catalog list of a given user, along with a flag saying whether that user is the
 * signed-in one, and passes it to the view as a CatalogBean.DataBean. getUserCatalog sends an
 * authenticated request built from the user id. onSuccess then turns each element of data.list
 * into a ListBean and wraps the list with the is_me flag. Code 200 shows the bean, 201 passes
 * null, other codes show the server message as a toast, and request failures call showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.UserCatalogIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCatalogPresenter extends BasePresenter<UserCatalogIView> {

    /**
     * 查询账号名录
     * @param userId
     */
    public void getUserCatalog(int userId) {
        // The request is skipped when no view is attached, and then none of the callbacks run.
        if (isViewAttached()) {
            // The user id is appended directly; for example, user 42 requests
            // UrlConfig.getUserCatalog followed by 42.
            String url = UrlConfig.getUserCatalog + userId;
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
                                    JSONObject dataObj = new JSONObject(object.getString("data"));
                                    List<CatalogBean.DataBean.ListBean> list = new ArrayList<>();
                                    // The entries live under data.list. A missing list key throws,
                                    // and then nothing is shown.
                                    JSONArray mJson = new JSONArray(dataObj.getString("list"));
                                    for (int i = 0; i < mJson.length(); i++) {
                                        // Each element is reparsed from its text. A non-object
                                        // element aborts the loop, so a partial list is never
                                        // delivered.
                                        JSONObject entry = new JSONObject(mJson.get(i).toString());
                                        // Each entry supplies only id, name, desc and user_id.
                                        CatalogBean.DataBean.ListBean listBean = new CatalogBean.DataBean.ListBean(JsonParseUtil.getInt(entry,"id"), JsonParseUtil.getStr(entry,"name"), JsonParseUtil.getStr(entry,"desc"), JsonParseUtil.getInt(entry,"user_id"));
                                        list.add(listBean);
                                    }
                                    // is_me is read once from the data object, not from the
                                    // entries, so it applies to the whole list.
                                    CatalogBean.DataBean dataBean = new CatalogBean.DataBean(JsonParseUtil.getBoolean(dataObj,"is_me"), list);
                                    getView().showUserCatalog(dataBean);
                                } else if (object.getInt("code") == 201) {
                                    // Code 201 passes null rather than an empty bean, so the view
                                    // must check for null before reading the list.
                                    getView().showUserCatalog(null);
                                }else {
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
