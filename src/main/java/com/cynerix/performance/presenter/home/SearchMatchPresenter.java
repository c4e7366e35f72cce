/*
 * Runs a paged search for matches by name and feeds the rows to a MatchListIView. getMatchList
 * always asks for page 1, builds a new shared list and resets the page counter. It then hands that
 * list object to the view. getMatchListMore asks for the page held in page, adds its rows to that
 * same list object and calls notifyAdapter. Both requests send the stored token, and both drive
 * the view's loading and refresh indicators.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.MatchListIView;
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

public class SearchMatchPresenter extends BasePresenter<MatchListIView> {

    /**
     * Rows of the current search. It is null until the first code-200 search response, replaced by
     * a new list on each later one, and grown in place by getMatchListMore.
     */
    private List<MatchListBean.DataBeanX.DataBean> list;
    /**
     * Next page that getMatchListMore will request. It starts at 2 because getMatchList always
     * loads page 1. Example: after a search it is 2, and one successful load-more fetches page 2
     * and moves it to 3.
     */
    private int page = 2;

    /**
     * isRefresh only decides whether notifyAdapter follows showMatchList; either way the view
     * receives the freshly built list.
     */
    public void getMatchList(boolean isRefresh, String name) {
        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The first page is fixed here; every later page comes from getMatchListMore.
            String url = UrlConfig.searchMatch + encode(name) + "&page=1";
            DataModel.request("com.cynerix.performance.model.base.GetModel").url(url).
                    token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("code") == 200) {
                            JSONObject data = new JSONObject(json.getString("data"));
                            JSONArray array = new JSONArray(data.getString("data"));
                            // The list and the counter are replaced only on a code-200 response,
                            // so a failed or rejected search leaves the earlier rows and page
                            // untouched.
                            list = new ArrayList<>();
                            page = 2;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = new JSONObject(array.get(i).toString());
                                MatchListBean.DataBeanX.DataBean bean = new MatchListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(obj, "id"),
                                        JsonParseUtil.getStr(obj, "title"),
                                        JsonParseUtil.getStr(obj, "mobile_img"),
                                        JsonParseUtil.getStr(obj, "start_time"),
                                        JsonParseUtil.getStr(obj, "end_time"),
                                        JsonParseUtil.getInt(obj, "enrolls"));
                                list.add(bean);
                            }
                            if (isRefresh) {
                                getView().showMatchList(list);
                                getView().notifyAdapter();
                            } else {
                                getView().showMatchList(list);
                            }

                        } else if (json.getInt("code") == 201) {
                            getView().showMatchList(null);
                        } else {
                            ToastUtils.show(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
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
     * Requests page `page` for the same search and appends it. Its rows are dropped until list
     * has been set by a getMatchList response with code 200.
     */
    public void getMatchListMore(String name) {
        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // page is read when the request is built, so it names the page after the last
            // successfully appended one.
            String url = UrlConfig.searchMatch + encode(name) + "&page=" + page;
            DataModel.request("com.cynerix.performance.model.base.GetModel").url(url)
                    .token(token).execute(new BaseCallback<String>() {

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A non-200 response is dropped without a toast, and page stays the same,
                        // so the next call asks for the same page again.
                        if (json.getInt("code") == 200) {
                            JSONObject data = new JSONObject(json.getString("data"));
                            JSONArray array = new JSONArray(data.getString("data"));
                            List<MatchListBean.DataBeanX.DataBean> moreData = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = new JSONObject(array.get(i).toString());
                                MatchListBean.DataBeanX.DataBean bean = new MatchListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(obj, "id"),
                                        JsonParseUtil.getStr(obj, "title"),
                                        JsonParseUtil.getStr(obj, "mobile_img"),
                                        JsonParseUtil.getStr(obj, "start_time"),
                                        JsonParseUtil.getStr(obj, "end_time"),
                                        JsonParseUtil.getInt(obj, "enrolls"));
                                moreData.add(bean);
                            }
                            if (list == null) {
                                return;
                            }
                            list.addAll(moreData);
                            // The counter moves only after rows are appended, so a failure keeps
                            // it and the next call retries that page. A page with zero rows still
                            // advances it.
                            page++;
                            getView().notifyAdapter();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                    getView().stopRefresh();
                }

                @Override
                public void onBefore() {
                    getView().showLoading();
                }
            });
        }
    }
}
