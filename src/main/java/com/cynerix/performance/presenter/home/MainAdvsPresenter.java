/*
 * Loads the home screen's advertisement entries with a plain GET that carries no token. They reach
 * the view as MainBannerBean.DataBean items, the same bean type the banner presenter builds. A
 * code of 200 leads to showMainAdvs and any other code to a toast of msg. No loading indicator is
 * used; instead the view's refresh state is stopped after the request.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.MainAdvsIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainAdvsPresenter extends BasePresenter<MainAdvsIView> {

    public void getMainAdvs() {
        if (isViewAttached()) {
            String url = UrlConfig.mainAdvs;

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    List<MainBannerBean.DataBean> dataBeans = new ArrayList<>();

                                    // data must be an array of objects, and each becomes one bean,
                                    // keeping the reply's order. The bean takes id, position_id,
                                    // title, url, img, relate_id and type in that constructor
                                    // order. An empty array calls showMainAdvs with an empty list.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                                        MainBannerBean.DataBean dataBean = new MainBannerBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getInt(jsonObject1, "position_id"),
                                                JsonParseUtil.getStr(jsonObject1, "title"),
                                                JsonParseUtil.getStr(jsonObject1, "url"),
                                                JsonParseUtil.getStr(jsonObject1, "img"),
                                                JsonParseUtil.getInt(jsonObject1, "relate_id"),
                                                JsonParseUtil.getStr(jsonObject1, "type")
                                        );

                                        dataBeans.add(dataBean);
                                    }

                                    getView().showMainAdvs(dataBeans);

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, so showMainAdvs, the toast and
                                // showErr are all skipped.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // stopRefresh is called here as well as in onComplete, so the failure
                            // path ends the refresh on its own.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ending the refresh here does not depend on the reply's code or on
                            // whether it parsed.
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
