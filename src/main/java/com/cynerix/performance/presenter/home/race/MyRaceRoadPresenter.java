/*
 * Loads the entries listed under one race id page by page and passes them to the attached view.
 * getMyRaceRoadList fetches page 1 into a new shared list and resets page to 2.
 * getMyRaceRoadListMore fetches the page named by page, appends to that list, advances the counter
 * and asks the view to refresh its adapter. A load-more therefore relies on a prior successful
 * first load, and nothing here checks that both calls use the same raceId.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.MyRaceRoadBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.MyRaceRoadIView;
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

public class MyRaceRoadPresenter extends BasePresenter<MyRaceRoadIView> {

    /**
     * Shared between both loads. It is replaced on each successful first-page load and appended to
     * in place by load-more.
     */
    private List<MyRaceRoadBean.DataBeanX.DataBean> list;
    /**
     * Next page for load-more. Page 1 is always fetched by getMyRaceRoadList, so the counter
     * starts at 2 and returns to 2 there.
     */
    private int page = 2;

    public void getMyRaceRoadList(int raceId, boolean isRefresh) {
        if (isViewAttached()) {
            // raceId is joined straight onto the base path, e.g. raceId 7 gives getMyRaceRoad +
            // "7?page=1".
            String url = UrlConfig.getMyRaceRoad + raceId + "?page=1";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // Same model class name as the other loads, given as a string the compiler does not
            // check.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    list = new ArrayList<>();
                                    // Rows are read from data.data, with each level reparsed from
                                    // its string form. A missing key throws and the response is
                                    // dropped in the catch.
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object = new JSONObject(dataArray.get(i).toString());
                                        MyRaceRoadBean.DataBeanX.DataBean dataBean = new MyRaceRoadBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "created_at"), JsonParseUtil.getStr(object, "updated_at"), JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getInt(object, "race_id"), JsonParseUtil.getInt(object, "stage_id"), JsonParseUtil.getInt(object, "attr"), JsonParseUtil.getStr(object, "content"), JsonParseUtil.getStr(object, "reason"));
                                        list.add(dataBean);
                                    }

                                    // Resetting after every successful first load keeps the next
                                    // load-more at page 2, even if earlier ones had moved the
                                    // counter.
                                    page = 2;

                                    // Both branches hand the list to the view; a refresh also
                                    // calls notifyAdapter.
                                    if (isRefresh) {
                                        getView().showMyRaceRoad(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMyRaceRoad(list);
                                    }
                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 gives the view null rather than an empty list.
                                    getView().showMyRaceRoad(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // The refresh indicator is stopped here directly, not left only to
                            // onComplete as in MoreRaceListPresenter.
                            getView().stopRefresh();
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    public void getMyRaceRoadListMore(int raceId) {
        if (isViewAttached()) {
            // Uses the counter as it stands, e.g. page 3 after one load-more that followed a
            // refresh.
            String url = UrlConfig.getMyRaceRoad + raceId + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected apart from list, so a parse error partway
                                    // through leaves list as it was.
                                    List<MyRaceRoadBean.DataBeanX.DataBean> moreList = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object = new JSONObject(dataArray.get(i).toString());
                                        MyRaceRoadBean.DataBeanX.DataBean dataBean = new MyRaceRoadBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "created_at"), JsonParseUtil.getStr(object, "updated_at"), JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getInt(object, "race_id"), JsonParseUtil.getInt(object, "stage_id"), JsonParseUtil.getInt(object, "attr"), JsonParseUtil.getStr(object, "content"), JsonParseUtil.getStr(object, "reason"));
                                        moreList.add(dataBean);
                                    }

                                    // Advances on any code 200, even with an empty array. Code 201
                                    // leaves page and list unchanged. Until a getMyRaceRoadList
                                    // has succeeded, list is null and the rows are dropped.
                                    if (list == null) {
                                        return;
                                    }
                                    page++;
                                    list.addAll(moreList);
                                    // Only the adapter is notified; the new rows reach the view
                                    // through the list instance it was given by the first load.
                                    getView().notifyAdapter();
                                } else if (jsonObject.getInt("code") == 201) {
                                } else {
                                    // Any code other than 200 or 201 shows the server's msg, and a
                                    // missing msg throws into the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            getView().stopRefresh();
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
