/*
 * Fetches the list of expert tabs over GET and passes them, as id and title pairs, to the attached
 * ExpertTabIView. The request is only made while a view is attached. Loading is shown first; code
 * 200 yields a list, while 201 and transport failure yield null. onComplete hides loading and
 * stops the refresh animation.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.ExpertTabBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.ExpertTabIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家内容页TAB页P层
 */
public class ExpertTabPresenter extends BasePresenter<ExpertTabIView> {
    public void getExpertTab() {
        if (isViewAttached()) {
            String getExpertTabInfo = UrlConfig.getExpertTab;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(getExpertTabInfo)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject object = new JSONObject(t);
                                if (200 == object.getInt("code")) {
                                    // A new list is built for each reply, so every call hands the
                                    // view a separate list.
                                    List<ExpertTabBean.DataBean> list = new ArrayList<>();
                                    // Here the reply's data is itself the array, not an object
                                    // wrapping one as in the expert list.
                                    JSONArray data = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(data.get(i).toString());
                                        // Each tab keeps only its id and title.
                                        ExpertTabBean.DataBean dataBean = new ExpertTabBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title")
                                        );
                                        list.add(dataBean);
                                    }
                                    getView().showExpertTab(list);
                                } else if (201 == object.getInt("code")) {
                                    // Code 201 gives the view null instead of an empty list; other
                                    // codes cause no view call.
                                    getView().showExpertTab(null);
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure passes null, shows the error and stops the refresh. On this
                            // path loading is hidden only in onComplete.
                            getView().showExpertTab(null);
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
