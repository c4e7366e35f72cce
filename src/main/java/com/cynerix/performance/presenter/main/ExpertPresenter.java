/*
 * Loads a paged list of expert entries for one tab id over GET and keeps them in a list shared
 * with the attached ExpertIView. getExpert fetches page 1, builds a new list of DataBean items
 * (each with its second_classes) and passes it to showExpert. getExpertMore fetches the page held
 * in page, appends to that same list and calls notifyAdapter. Later pages therefore reach the
 * screen only through the list object last handed to showExpert. Both calls show loading first,
 * then hide it and stop the refresh animation when they finish or fail.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.ExpertListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.ExpertIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertPresenter extends BasePresenter<ExpertIView> {

    /**
     * Owned here and handed to the view through showExpert; getExpertMore adds to it in place.
     */
    private List<ExpertListBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * The next page to request. Page 1 always comes from getExpert, so counting starts at 2.
     */
    private int page = 2;

    /**
     * isFreshData marks a pull-to-refresh. On success it also calls notifyAdapter and resets page
     * to 2, so paging restarts after page 1.
     */
    public void getExpert(String tabId, boolean isFreshData) {
        if (isViewAttached()) {
            // tabId is appended straight after UrlConfig.getExpert, followed by a fixed page
            // number of 1.
            String getExpertInfo = UrlConfig.getExpert + tabId + "&page=1";
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(getExpertInfo)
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
                                    JSONObject data = new JSONObject(object.getString("data"));
                                    // The entries sit two levels down: the reply's data object
                                    // holds its own data array.
                                    JSONArray jsonArray = new JSONArray(data.getString("data"));
                                    // A fresh list replaces the old one, so this load does not
                                    // change the view's earlier reference.
                                    list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        List<ExpertListBean.DataBeanX.DataBean.SecondClassesBean> secondClassList = new ArrayList<>();
                                        // Each entry must carry second_classes as an array. If one
                                        // entry lacks it, the JSONException aborts the whole page
                                        // and showExpert is not called.
                                        JSONArray secondClasses = new JSONArray(jsonObject.getString("second_classes"));
                                        for (int j = 0; j < secondClasses.length(); j++) {
                                            JSONObject secondClass = new JSONObject(secondClasses.get(j).toString());
                                            ExpertListBean.DataBeanX.DataBean.SecondClassesBean classesBean = new ExpertListBean.DataBeanX.DataBean.SecondClassesBean(
                                                    JsonParseUtil.getInt(secondClass, "id"), JsonParseUtil.getStr(secondClass, "title")
                                            );
                                            secondClassList.add(classesBean);
                                        }

                                        // Constructor order is id, title, img, desc, views,
                                        // second_class_id, created_at, then the sub-class list.
                                        ExpertListBean.DataBeanX.DataBean dataBean = new ExpertListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getStr(jsonObject, "img"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getStr(jsonObject, "second_class_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                secondClassList
                                        );
                                        list.add(dataBean);
                                    }
                                    if (isFreshData) {
                                        getView().showExpert(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showExpert(list);
                                    }
                                } else if (201 == object.getInt("code")) {
                                    // Code 201 passes null to showExpert in place of a list.
                                    getView().showExpert(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure the view also receives null, and both loading and refresh
                            // are cleared here.
                            getView().showExpert(null);
                            getView().hideLoading();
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

    /**
     * Fetches the page stored in page. After a refresh, page is 2, so this asks for page 2 and on
     * success moves page to 3. A failed or non-200 reply leaves page unchanged, so the same page
     * is requested next time.
     */
    public void getExpertMore(String tabId) {
        if (isViewAttached()) {
            // Same URL as getExpert, with the page field in place of 1.
            String getExpertInfo = UrlConfig.getExpert + tabId + "&page=" + page;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(getExpertInfo)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject object = new JSONObject(t);
                                // Only code 200 is handled. Any other code, including 201, causes
                                // no view call besides the loading and refresh updates.
                                if (200 == object.getInt("code")) {
                                    JSONObject data = new JSONObject(object.getString("data"));
                                    JSONArray jsonArray = new JSONArray(data.getString("data"));
                                    List<ExpertListBean.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        List<ExpertListBean.DataBeanX.DataBean.SecondClassesBean> secondClassList = new ArrayList<>();
                                        JSONArray secondClasses = new JSONArray(jsonObject.getString("second_classes"));
                                        for (int j = 0; j < secondClasses.length(); j++) {
                                            JSONObject secondClass = new JSONObject(secondClasses.get(j).toString());
                                            ExpertListBean.DataBeanX.DataBean.SecondClassesBean classesBean = new ExpertListBean.DataBeanX.DataBean.SecondClassesBean(
                                                    JsonParseUtil.getInt(secondClass, "id"), JsonParseUtil.getStr(secondClass, "title")
                                            );
                                            secondClassList.add(classesBean);
                                        }

                                        ExpertListBean.DataBeanX.DataBean dataBean = new ExpertListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getStr(jsonObject, "img"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getStr(jsonObject, "second_class_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                secondClassList
                                        );
                                        dataBeans.add(dataBean);
                                    }
                                    // Appending in place and then calling notifyAdapter depends on
                                    // the view still showing this same list.
                                    list.addAll(dataBeans);
                                    getView().notifyAdapter();
                                    // page is incremented only after a 200 reply has been fully
                                    // parsed, so a page whose parse fails is not skipped.
                                    page += 1;
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike getExpert's failure path, the list is left as it is.
                            getView().hideLoading();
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
