/*
 * Loads the paged list of matches for one major, ten items a page, with token-bearing GETs, and
 * keeps them in one list shared with the view. getMatchList always fetches page 1, replaces the
 * list and resets the next-page counter. getMatchListMore fetches the counter's page, appends to
 * that same list and advances the counter. The view must keep the list reference it got from
 * showMatchList, because later pages are added to that object and then only notifyAdapter is
 * called. Loading is shown before and hidden after each request, and the refresh state is stopped.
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

public class MatchListPresenter extends BasePresenter<MatchListIView> {

    /**
     * Number of the next page getMatchListMore will ask for. It starts at 2 because page 1 comes
     * from getMatchList, which sets it back to 2 after each successful load. Each successful
     * load-more adds 1, so after page 1 and then page 2 have loaded it holds 3.
     */
    private int page = 2;
    /**
     * Null until the first successful load; getMatchListMore appends to it.
     */
    private List<MatchListBean.DataBeanX.DataBean> list;

    /**
     * refresh only decides whether notifyAdapter follows showMatchList; the list passed is the
     * same either way.
     */
    public void getMatchList(boolean refresh, String majorId) {

        if (isViewAttached()) {
            SpUtil.getInstance(getView().getContext()).getInt("user_id", 0);

            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // UrlConfig.matchList is followed directly by the page number, so it must end where a
            // page value belongs. For majorId "3" the appended part is
            // "1&page_size=10&major_id=3"; majorId is not URL-encoded.
            String url = UrlConfig.matchList + "1" + "&page_size=" + 10 + "&major_id=" + majorId;

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                                    JSONArray data = new JSONArray(jsonObject1.getString("data"));
                                    // Every 200 reply replaces the shared list with a new object,
                                    // dropping pages appended by getMatchListMore. That new object
                                    // is what the view receives below.
                                    list = new ArrayList<>();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject2 = new JSONObject(data.get(i).toString());

                                        MatchListBean.DataBeanX.DataBean dataBean = new MatchListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject2, "id"), JsonParseUtil.getStr(jsonObject2, "title"),
                                                JsonParseUtil.getStr(jsonObject2, "mobile_img"), JsonParseUtil.getStr(jsonObject2, "start_time"),
                                                JsonParseUtil.getStr(jsonObject2, "end_time"), JsonParseUtil.getInt(jsonObject2, "enrolls")
                                        );

                                        list.add(dataBean);
                                    }
                                    // The reset happens only after a 200 reply, so a failed
                                    // refresh keeps the old counter and load-more continues from
                                    // where it was.
                                    page = 2;

                                    if (refresh) {
                                        getView().showMatchList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMatchList(list);
                                    }
                                } else if (code == 201) {
                                    // A 201 reply passes null to showMatchList. list and page are
                                    // left as they were, so a later load-more still appends to the
                                    // previous list.
                                    getView().showMatchList(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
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
     * Requests the page held in page, with the same page size as getMatchList. A load-more for a
     * different majorId appends that major's items to the current list.
     */
    public void getMatchListMore(String majorId) {
        if (isViewAttached()) {
            SpUtil.getInstance(getView().getContext()).getInt("user_id", 0);

            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // With page at 2 and majorId "3", the appended part is "2&page_size=10&major_id=3".
            String url = UrlConfig.matchList + page + "&page_size=" + 10 + "&major_id=" + majorId;

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");

                                // Only 200 is handled. Any other code leaves list and page
                                // unchanged and, unlike getMatchList, shows no toast.
                                if (code == 200) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                                    JSONArray data = new JSONArray(jsonObject1.getString("data"));
                                    List<MatchListBean.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject2 = new JSONObject(data.get(i).toString());

                                        MatchListBean.DataBeanX.DataBean dataBean = new MatchListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject2, "id"), JsonParseUtil.getStr(jsonObject2, "title"),
                                                JsonParseUtil.getStr(jsonObject2, "mobile_img"), JsonParseUtil.getStr(jsonObject2, "start_time"),
                                                JsonParseUtil.getStr(jsonObject2, "end_time"), JsonParseUtil.getInt(jsonObject2, "enrolls")
                                        );

                                        dataBeans.add(dataBean);
                                    }

                                    // Items are appended to the same list the view already holds,
                                    // then notifyAdapter redraws it; a new list is passed only
                                    // when no first page has been loaded yet.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showMatchList(list);
                                    }
                                    // Appending an empty page still advances page, so the next
                                    // call asks for the page after it.
                                    list.addAll(dataBeans);
                                    // page advances only after a 200 reply, so a failed request
                                    // asks for the same page next time.
                                    page++;
                                    getView().notifyAdapter();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged and leaves list and page as
                                // they were.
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

}
