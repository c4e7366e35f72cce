/*
 * Loads a keyword-filtered list of races from the server page by page and hands it to the attached
 * view. getMoreRaceList always fetches page 1, builds a fresh list and resets the page counter.
 * getMoreRaceListMore fetches the page the counter names, appends those rows to that same list and
 * advances the counter. Because both methods share list and page, a load-more has an effect only
 * after a first load has succeeded. Each response is a JSON envelope whose code selects between
 * showing rows, showing an empty result (201) and toasting the server msg.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.MoreRaceListIView;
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

public class MoreRaceListPresenter extends BasePresenter<MoreRaceListIView> {

    /**
     * Rows currently shown. It is null until the first successful first-page load and is replaced
     * by a new instance on each such load. Load-more then grows it in place, passing no new list
     * to the view and only calling notifyAdapter.
     */
    private List<MoreRaceListBean.DataBeanX.DataBean> list;
    /**
     * Next page to request on load-more. Page 1 always comes from getMoreRaceList, so the counter
     * starts at 2 and is put back to 2 after every successful first-page load. For example, a
     * refresh fetches page 1 and sets 2, then a load-more fetches page 2 and moves the counter to
     * 3.
     */
    private int page = 2;

    /**
     * Fetches page 1 for keywords; isRefresh only decides whether notifyAdapter is called after
     * the rows are handed to the view. Nothing runs when no view is attached.
     */
    public void getMoreRaceList(String keywords, boolean isRefresh) {
        if (isViewAttached()) {
            // keywords goes into the query URL-encoded.
            String url = UrlConfig.getMoreRace + "?keywords=" + encode(keywords) + "&&page=1";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // The model is named by a string, so the compiler does not check that this class
            // exists.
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
                                // Code 200 carries rows, 201 means no rows and any other code
                                // shows the server's msg. A missing code or msg key throws
                                // JSONException and ends in the catch below.
                                if (jsonObject.getInt("code") == 200) {
                                    // A fresh list, so rows from earlier loads are discarded
                                    // rather than merged.
                                    list = new ArrayList<>();
                                    // The rows sit two levels deep, under data.data, and each
                                    // level is read as a string and parsed again.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = new JSONObject(jsonArray.get(i).toString());
                                        // Each row must have an organization key. If one row lacks
                                        // it, getString throws and the whole response is abandoned
                                        // in the catch with no rows shown.
                                        JSONObject organizationObject = new JSONObject(dataObject.getString("organization"));
                                        MoreRaceListBean.DataBeanX.DataBean.OrganizationBean organizationBean = new MoreRaceListBean.DataBeanX.DataBean.OrganizationBean(JsonParseUtil.getInt(organizationObject, "id"), JsonParseUtil.getStr(organizationObject, "avatar"), JsonParseUtil.getStr(organizationObject, "name"));
                                        MoreRaceListBean.DataBeanX.DataBean dataBean = new MoreRaceListBean.DataBeanX.DataBean(JsonParseUtil.getInt(dataObject, "layout"), JsonParseUtil.getStr(dataObject, "thumb"), JsonParseUtil.getInt(dataObject, "user_id"), JsonParseUtil.getStr(dataObject, "created_at"), JsonParseUtil.getInt(dataObject, "listorder"), JsonParseUtil.getStr(dataObject, "video"), JsonParseUtil.getInt(dataObject, "id"), JsonParseUtil.getStr(dataObject, "title"), JsonParseUtil.getBoolean(dataObject, "is_top"), JsonParseUtil.getStr(dataObject, "desc"), JsonParseUtil.getStr(dataObject, "thumbs"), JsonParseUtil.getStr(dataObject, "type"), JsonParseUtil.getInt(dataObject, "likes"), JsonParseUtil.getInt(dataObject, "views"), JsonParseUtil.getBoolean(dataObject, "is_follow"), JsonParseUtil.getBoolean(dataObject, "is_like"), JsonParseUtil.getStr(dataObject, "content"), organizationBean, JsonParseUtil.getBoolean(dataObject, "is_collect"), JsonParseUtil.getStr(dataObject, "start_at"), JsonParseUtil.getStr(dataObject, "end_at"), JsonParseUtil.getInt(dataObject, "realy_status"));
                                        list.add(dataBean);
                                    }

                                    // Resetting here keeps load-more in step with the newly
                                    // fetched first page, even if earlier load-mores had moved the
                                    // counter further.
                                    page = 2;

                                    if (isRefresh) {
                                        getView().showMoreRaceList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMoreRaceList(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // The view receives null, not an empty list, when there are no
                                    // races.
                                    getView().showMoreRaceList(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed response is only logged; the view is not told of an
                                // error here.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Stopping the refresh indicator is left to this hook rather than to
                            // onSuccess or onFailure.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * 加载下一页赛事
     */
    public void getMoreRaceListMore(String keywords) {
        if (isViewAttached()) {
            // Requests the page held in page, e.g. page 2 right after a refresh. The counter is
            // read now and moves only when the response is handled, so two load-mores started
            // before either returns ask for the same page.
            String url = UrlConfig.getMoreRace + "?keywords=" + encode(keywords) + "&&page=" + page;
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
                                    // Rows go into a separate list first, so a parse error partway
                                    // through leaves the shown list untouched.
                                    List<MoreRaceListBean.DataBeanX.DataBean> moreList = new ArrayList<>();
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject organizationObject = new JSONObject(dataObject.getString("organization"));
                                        MoreRaceListBean.DataBeanX.DataBean.OrganizationBean organizationBean = new MoreRaceListBean.DataBeanX.DataBean.OrganizationBean(JsonParseUtil.getInt(organizationObject, "id"), JsonParseUtil.getStr(organizationObject, "avatar"), JsonParseUtil.getStr(organizationObject, "name"));
                                        MoreRaceListBean.DataBeanX.DataBean dataBean = new MoreRaceListBean.DataBeanX.DataBean(JsonParseUtil.getInt(dataObject, "layout"), JsonParseUtil.getStr(dataObject, "thumb"), JsonParseUtil.getInt(dataObject, "user_id"), JsonParseUtil.getStr(dataObject, "created_at"), JsonParseUtil.getInt(dataObject, "listorder"), JsonParseUtil.getStr(dataObject, "video"), JsonParseUtil.getInt(dataObject, "id"), JsonParseUtil.getStr(dataObject, "title"), JsonParseUtil.getBoolean(dataObject, "is_top"), JsonParseUtil.getStr(dataObject, "desc"), JsonParseUtil.getStr(dataObject, "thumbs"), JsonParseUtil.getStr(dataObject, "type"), JsonParseUtil.getInt(dataObject, "likes"), JsonParseUtil.getInt(dataObject, "views"), JsonParseUtil.getBoolean(dataObject, "is_follow"), JsonParseUtil.getBoolean(dataObject, "is_like"), JsonParseUtil.getStr(dataObject, "content"), organizationBean, JsonParseUtil.getBoolean(dataObject, "is_collect"), JsonParseUtil.getStr(dataObject, "start_at"), JsonParseUtil.getStr(dataObject, "end_at"), JsonParseUtil.getInt(dataObject, "realy_status"));
                                        moreList.add(dataBean);
                                    }
                                    // list is only created by a successful getMoreRaceList, so
                                    // while it is still null the rows are dropped and page stays.
                                    if (list == null) {
                                        return;
                                    }
                                    // The counter advances on any code 200, even when the page
                                    // came back empty, so a later load-more asks for the page
                                    // after it.
                                    page++;
                                    list.addAll(moreList);
                                    // The view is only notified; because list is the instance
                                    // handed over by the last first-page load, the appended rows
                                    // appear through it.
                                    getView().notifyAdapter();
                                } else if (jsonObject.getInt("code") == 201) {
                                } else {
                                    // Code 201 falls through silently here, unlike
                                    // getMoreRaceList, which shows null; other codes toast msg.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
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
