/*
 * Fetches the background-music list and hands it to BgmIView as BgmBean.DataBean rows of id, title
 * and url. Unlike the other requests here, it uses GetModel and neither reads nor sends a token. A
 * 200 reply yields a list, which is empty when the data array is empty. A 201 reply or a request
 * failure passes null to showBgm, and any other code shows msg as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.BgmBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.BgmIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BgmPresenter extends BasePresenter<BgmIView> {

    public void showBgm() {
        // The attach check still guards the request even though no token is read from the view.
        if (isViewAttached()) {
            String url = UrlConfig.getBgm;
            // No token() call is chained, so the request goes out without the login token.
            DataModel.request("com.cynerix.performance.model.base.GetModel").url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    // The list is built locally on each call, so each showBgm
                                    // receives a new instance.
                                    List<BgmBean.DataBean> list = new ArrayList<>();
                                    // Here data is the array itself, not a page object holding an
                                    // inner data array as in the judges list.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj1 = new JSONObject(jsonArray.get(i).toString());
                                        BgmBean.DataBean bean = new BgmBean.DataBean(
                                                JsonParseUtil.getInt(obj1, "id"),
                                                JsonParseUtil.getStr(obj1, "title"),
                                                JsonParseUtil.getStr(obj1, "url")
                                        );
                                        list.add(bean);
                                    }
                                    getView().showBgm(list);
                                } else if (jsonObject.getInt("code") == 201) {
                                    // null, not an empty list, marks a 201 reply, so the view must
                                    // handle both null and empty lists.
                                    getView().showBgm(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, and showBgm is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failure also clears the view with null before showErr reports the
                            // error.
                            getView().showBgm(null);
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
}
