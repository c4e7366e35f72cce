/*
 * Loads a paged list of entries for a date and an attr value and keeps every loaded row in one
 * shared list. getCalendarRaceList clears that list, fetches page 1, builds a new list, resets the
 * page counter to 2 and hands the list instance to the view through showResult.
 * getCalendarRaceListMore then fetches the page named by the counter, appends its rows to that
 * same instance, advances the counter and only calls notifyAdapter, so the view sees the new rows
 * through the list it already holds. A load-more result is kept only after a page-1 load has
 * succeeded, and both methods call stopRefresh in onComplete.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.CalendarRaceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.CalendarRaceListIView;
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

public class CalendarRaceListPresenter extends BasePresenter<CalendarRaceListIView> {
    /** 页码 */
    private int page = 2;

    /**
     * Holds every loaded row; getCalendarRaceListMore appends to it, and drops its rows while no
     * page-1 load for the current date has succeeded.
     */
    private List<CalendarRaceListBean.DataBeanX.DataBean> list;


    /**
     * 根据年月日获取赛事列表
     */
    public void getCalendarRaceList(int attr, String timeStr,boolean load) {
        // Skipped when no view is attached, because the token and all results go through the view.
        if (isViewAttached()) {
            // Clearing first means a load-more response that arrives after this call starts, and
            // before page 1 returns, is dropped instead of being appended to the previous date's
            // rows.
            list = null;
            // Page 1 is always requested here regardless of the counter; attr is an int in this
            // method.
            String url = UrlConfig.getCalendarRaceList+"?attr="+attr+"&date="+timeStr+"&page="+1;
            // An absent token is sent as the empty string.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            // The model is chosen by its class-name string; the load-more path uses the same one.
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

                                // Only code 200 creates a list; 201 and every other outcome leave
                                // the field null.
                                if (jsonObject.getInt("code") == 200) {
                                    // The rows sit one level down, in the "data" field of the
                                    // top-level "data" object.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // The new list is assigned before the rows are parsed, so it
                                    // is already in the field while the loop runs.
                                    list = new ArrayList<>();
                                    JSONArray jsonArrayList = new JSONArray(dataObject.getString("data"));

                                    for (int i = 0 ; i < jsonArrayList.length() ; i++ ){

                                        // Each element is parsed again as an object; a non-object
                                        // element aborts the page.
                                        JSONObject resultJson = new JSONObject(jsonArrayList.get(i).toString());

                                        // Every row needs an "organization" key holding an object;
                                        // a missing key makes getString throw and the whole page
                                        // is dropped.
                                        JSONObject JsonOri = new JSONObject(resultJson.getString("organization"));
                                        // The organization part carries only id, avatar and name,
                                        // in that constructor order.
                                        CalendarRaceListBean.DataBeanX.DataBean.OrganizationBean mOrgBean = new CalendarRaceListBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(JsonOri,"id"),
                                                JsonParseUtil.getStr(JsonOri,"avatar"),
                                                JsonParseUtil.getStr(JsonOri,"name"));

                                        // Twenty-one values are passed positionally, with the
                                        // organization bean in eighteenth place, so the order must
                                        // match the DataBean constructor exactly.
                                        CalendarRaceListBean.DataBeanX.DataBean mDataBean = new CalendarRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(resultJson,"layout"),
                                                JsonParseUtil.getStr(resultJson,"thumb"),
                                                JsonParseUtil.getInt(resultJson,"user_id"),
                                                JsonParseUtil.getStr(resultJson,"created_at"),
                                                JsonParseUtil.getInt(resultJson,"listorder"),
                                                JsonParseUtil.getStr(resultJson,"video"),
                                                JsonParseUtil.getInt(resultJson,"id"),
                                                JsonParseUtil.getStr(resultJson,"title"),
                                                JsonParseUtil.getBoolean(resultJson,"is_top"),
                                                JsonParseUtil.getStr(resultJson,"desc"),
                                                JsonParseUtil.getStr(resultJson,"thumbs"),
                                                JsonParseUtil.getStr(resultJson,"type"),
                                                JsonParseUtil.getInt(resultJson,"likes"),
                                                JsonParseUtil.getInt(resultJson,"views"),
                                                JsonParseUtil.getBoolean(resultJson,"is_follow"),
                                                JsonParseUtil.getBoolean(resultJson,"is_like"),
                                                JsonParseUtil.getStr(resultJson,"content"),
                                                mOrgBean,
                                                JsonParseUtil.getBoolean(resultJson,"is_collect"),
                                                JsonParseUtil.getStr(resultJson,"start_at"),
                                                JsonParseUtil.getStr(resultJson,"end_at")
                                                );

                                        // Rows keep the server's order.
                                        list.add(mDataBean);

                                    }

                                    // The counter goes back to 2 only after a successful page 1,
                                    // e.g. after paging up to 5, a new date or a refresh makes the
                                    // next load-more ask for page 2.
                                    page = 2;

                                    // With load true the view also gets notifyAdapter after
                                    // showResult; with false it only gets showResult. Both
                                    // branches hand over the same list instance.
                                    if (load) {
                                        getView().showResult(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showResult(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 passes null, and since the field also stays null,
                                    // load-more results are dropped until a later page 1 succeeds.
                                    getView().showResult(null);
                                } else {
                                    // For other codes the view only sees a toast.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // On a parse error the counter is not reset and showResult is not
                                // called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is not forwarded.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the view's refresh indicator for this load.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * 根据年月日获取赛事列表更多
     */
    public void getCalendarRaceListMore(String attr, String timeStr) {
        // Here attr is a String, but it is concatenated the same way, so "3" and 3 give the same
        // attr=3 query.
        if (isViewAttached()) {
            // The counter is read when the call is made and advances only on success, so two
            // load-more calls sent before either response both ask for the same page.
            String url = UrlConfig.getCalendarRaceList+"?attr="+attr+"&date="+timeStr+"&page="+page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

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

                                // Code 201 is ignored silently in this method, with no toast and
                                // no view call.
                                if (jsonObject.getInt("code") == 200) {
                                    // Same nested layout as page 1: the rows are in data.data.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));

                                    // Rows are collected in a separate list first, so a parse
                                    // error partway through a page leaves the shared list
                                    // unchanged.
                                    List<CalendarRaceListBean.DataBeanX.DataBean> mList = new ArrayList<>();
                                    JSONArray jsonArrayList = new JSONArray(dataObject.getString("data"));

                                    for (int i = 0 ; i < jsonArrayList.length() ; i++ ){

                                        // A non-object element aborts the page before any row is
                                        // appended.
                                        JSONObject resultJson = new JSONObject(jsonArrayList.get(i).toString());

                                        // A row without an "organization" key throws here and
                                        // drops the whole page.
                                        JSONObject JsonOri = new JSONObject(resultJson.getString("organization"));
                                        CalendarRaceListBean.DataBeanX.DataBean.OrganizationBean mOrgBean = new CalendarRaceListBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(JsonOri,"id"),
                                                JsonParseUtil.getStr(JsonOri,"avatar"),
                                                JsonParseUtil.getStr(JsonOri,"name"));

                                        // Same twenty-one positional values as the page-1 parser;
                                        // a change to the bean constructor must be made in both
                                        // places.
                                        CalendarRaceListBean.DataBeanX.DataBean mDataBean = new CalendarRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(resultJson,"layout"),
                                                JsonParseUtil.getStr(resultJson,"thumb"),
                                                JsonParseUtil.getInt(resultJson,"user_id"),
                                                JsonParseUtil.getStr(resultJson,"created_at"),
                                                JsonParseUtil.getInt(resultJson,"listorder"),
                                                JsonParseUtil.getStr(resultJson,"video"),
                                                JsonParseUtil.getInt(resultJson,"id"),
                                                JsonParseUtil.getStr(resultJson,"title"),
                                                JsonParseUtil.getBoolean(resultJson,"is_top"),
                                                JsonParseUtil.getStr(resultJson,"desc"),
                                                JsonParseUtil.getStr(resultJson,"thumbs"),
                                                JsonParseUtil.getStr(resultJson,"type"),
                                                JsonParseUtil.getInt(resultJson,"likes"),
                                                JsonParseUtil.getInt(resultJson,"views"),
                                                JsonParseUtil.getBoolean(resultJson,"is_follow"),
                                                JsonParseUtil.getBoolean(resultJson,"is_like"),
                                                JsonParseUtil.getStr(resultJson,"content"),
                                                mOrgBean,
                                                JsonParseUtil.getBoolean(resultJson,"is_collect"),
                                                JsonParseUtil.getStr(resultJson,"start_at"),
                                                JsonParseUtil.getStr(resultJson,"end_at")
                                        );

                                        mList.add(mDataBean);
                                    }

                                    // Rows go into the list instance last passed to showResult;
                                    // the view only gets notifyAdapter, not a new list. Without a
                                    // successful page-1 load for the current date they are dropped.
                                    if (list == null) {
                                        return;
                                    }
                                    // New rows go after the existing ones in server order.
                                    list.addAll(mList);
                                    // The counter advances only after a page is appended, e.g. 2
                                    // becomes 3, so a dropped or failed page is requested again
                                    // next time.
                                    page++;

                                    // The view is only notified; it gets no new list and reads the
                                    // rows from the instance it already holds.
                                    getView().notifyAdapter();
                                } else if (jsonObject.getInt("code") == 201) {

                                } else {
                                    // For codes other than 200 and 201 only a toast is shown.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // Parse errors are only logged; the counter does not advance.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is discarded.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Load-more also stops the refresh indicator, just as the page-1 load
                            // does.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
