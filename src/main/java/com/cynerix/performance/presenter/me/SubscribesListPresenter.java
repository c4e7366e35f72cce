/*
 * Loads a paged list of subscriptions for a query chosen by the caller and appends further pages.
 * getList fetches page 1, replaces list and shows it. getListMore fetches the page held in page
 * with the same query and adds the result to that same list. Because both share list and page,
 * getListMore drops its result until getList has loaded once. Both run only while a view is
 * attached and stop the refresh indicator from onComplete and onFailure.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.boilingPoint.SubscribesListBean.DataBeanX.DataBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.SubscribesListIView;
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

/**
 * @desc 关注列表
 */
public class SubscribesListPresenter extends BasePresenter<SubscribesListIView> {
    /**
     * getList assigns a new list here, and getListMore appends to the object that getList last
     * passed to showList.
     */
    private List<DataBean> list;
    /**
     * Next page for getListMore. It starts at 2 since page 1 comes from getList, then goes to 3, 4
     * and so on after each appended page.
     */
    private int page = 2;

    /**
     * query is joined to the endpoint as is, without encoding. The same string must go to
     * getListMore so later pages follow the same filter. A loaded page 1 rewinds paging to 2; when
     * swRefresh is true the adapter is also notified.
     */
    public void getList(String query, final boolean swRefresh) {
        if (isViewAttached()) {
            // Because "&page=1" is appended, the query string must already be open, either in the
            // endpoint constant or in query itself.
            final String url = UrlConfig.getSubscribesList + query + "&page=1";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {

                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // A fresh list replaces the old one, dropping any pages
                                    // appended before.
                                    list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        DataBean bean = new DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "relate_id"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "name"),
                                                JsonParseUtil.getStr(jsonObject, "avatar"),
                                                JsonParseUtil.getStr(jsonObject, "slogan")
                                        );
                                        list.add(bean);
                                    }
                                    if (swRefresh) {
                                        getView().showList(list);
                                        getView().notifyAdapter();
                                        // Every first-page load rewinds paging, since the list
                                        // now holds page 1 only.
                                        page = 2;
                                    } else {
                                        getView().showList(list);
                                        page = 2;
                                    }

                                } else if (object.getInt("code") == 201) {
                                    // Code 201 is treated as no subscriptions: the view gets null,
                                    // but list keeps its old contents, so a later getListMore
                                    // would append to them.
                                    getView().showList(null);
                                } else {
                                    // Any other code toasts the server's msg.
                                    ToastUtils.show(object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A parse failure is only printed, and neither the view nor page
                                // changes.
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }

                        @Override
                        public void onFailure(String e) {
                            // A failed call clears the display with null, while list and page keep
                            // their previous values.
                            getView().showErr();
                            getView().showList(null);
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * 上拉加载更多
     *
     * @param beforeUrl
     */
    public void getListMore(final String beforeUrl) {
        if (isViewAttached()) {
            // beforeUrl should be the query used in getList; after one successful first-page load
            // this requests "&page=2".
            final String url = UrlConfig.getSubscribesList + beforeUrl + "&page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {

                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // Items are collected in a separate list, so a failure midway
                                    // leaves list untouched.
                                    List<DataBean> beanList = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        DataBean bean = new DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "relate_id"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "name"),
                                                JsonParseUtil.getStr(jsonObject, "avatar"),
                                                JsonParseUtil.getStr(jsonObject, "slogan")
                                        );
                                        beanList.add(bean);
                                    }

                                    // Without a loaded first page there is nothing to append to,
                                    // so the page is dropped and page is not advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(beanList);
                                    // The view is notified after the append and before page
                                    // advances.
                                    getView().notifyAdapter();
                                    page++;
                                } else if (object.getInt("code") != 201) {
                                    ToastUtils.show(object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // A failed call leaves list and page unchanged, so the next pull asks
                            // for the same page again.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
