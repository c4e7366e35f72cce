/*
 * Loads a paged list of work collections for a view: a first-page request fills the shared rows,
 * and later requests fetch further pages and append to them. Both methods build a request through
 * DataModel with a URL and a token read through SpUtil. They parse the JSON reply by hand into
 * nested WorkCollectionListBean objects: collections, each with an optional owner and a list of
 * works, and each work with its own user and optional at_arr and to_arr lists. The fields page and
 * list are shared. getWorkCollectionList resets page to 2 and replaces list, while
 * getWorkCollectionListMore reads page, appends to list and advances page, so a first-page load
 * must succeed before any appended page is kept. Rows, errors and the end of refreshing are
 * reported through the view's methods.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.WorkCollectionListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.WorkCollectionListIView;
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
 * Presenter bound to a WorkCollectionListIView through BasePresenter. Each public method does
 * nothing unless isViewAttached() reports a view at call time; the callbacks then talk to the view
 * through getView().
 */
public class WorkCollectionListPresenter extends BasePresenter<WorkCollectionListIView> {

    /**
     * Next page number for getWorkCollectionListMore. It starts at 2 because page 1 is always
     * fetched by getWorkCollectionList. A successful first-page load sets it back to 2 and each
     * successful append adds one: refresh gives 2, more asks page=2 and leaves 3, more asks page=3
     * and leaves 4, then a refresh gives 2 again.
     */
    private int page = 2;
    /**
     * Rows most recently handed to the view. This stays null until the first first-page reply with
     * code 200. getWorkCollectionList then replaces it with a new list, and
     * getWorkCollectionListMore appends to that same instance rather than passing a new one.
     */
    private List<WorkCollectionListBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 and replaces the displayed rows. isRefresh only decides whether notifyAdapter
     * follows showWorkCollectionList; the request, the parsing and the reset of page are the same
     * in both cases.
     */
    public void getWorkCollectionList(final boolean isRefresh){
        // With no view attached nothing is sent and no callback runs, so page and list keep their
        // values.
        if (isViewAttached()){
            // Always page 1, whatever page holds. The query is joined with '?', which forms a
            // valid URL only while the configured address carries no query part of its own.
            String url = UrlConfig.getWorkCollectionList + "?page=1";
            // The token is read through SpUtil, using the attached view's context, under the key
            // "token", with a default passed for when none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The request is built from the model name, the URL and the token. Its outcome arrives
            // in the callback below: onSuccess with the raw reply text, onFailure with a message,
            // and onComplete.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing is prepared before the request starts.
                        @Override
                        public void onBefore() {

                        }

                        // Parses the reply as JSON and branches on its code field. Code 200 parses
                        // and shows rows, 201 shows null, and any other code shows the msg field
                        // as a toast.
                        @Override
                        public void onSuccess(String data) {
                            // Every JSON read below that finds a required key missing, or a value
                            // of the wrong shape, throws JSONException. That stops parsing at that
                            // point and lands in the catch at the end, and the view is then not
                            // updated by this method.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A reply without a code field throws here, before any branch
                                // runs. The code is read a second time in the else-if below.
                                if (jsonObject.getInt("code") == 200){
                                    // data is read through getString and parsed again, so it must
                                    // hold a JSON object. Its own data field holds the array of
                                    // collections.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // list is replaced, not cleared. The instance passed earlier
                                    // to the view is not touched, and the new instance is what
                                    // getWorkCollectionListMore appends to from now on.
                                    list = new ArrayList<>();
                                    // The inner data value must parse as a JSON array; a missing
                                    // inner data key throws.
                                    JSONArray dataArray = new JSONArray(object.getString("data"));
                                    // One DataBean is built per element, in reply order. An empty
                                    // array yields an empty list, which is still passed to the
                                    // view.
                                    for (int i=0;i<dataArray.length();i++){
                                        // Each element is turned back into text and parsed, so
                                        // every element must itself be a JSON object.
                                        JSONObject dataObject = new JSONObject(dataArray.get(i).toString());
                                        WorkCollectionListBean.DataBeanX.DataBean.UserBean userBean;
                                        // isNull is true both when user is absent and when it is
                                        // JSON null. Either way the collection keeps a null owner
                                        // instead of failing.
                                        if (dataObject.isNull("user")) {
                                            userBean = null;
                                        }else {
                                            JSONObject userObject = new JSONObject(dataObject.getString("user"));
                                            // The owner's twenty fields are read through
                                            // JsonParseUtil in the order the UserBean constructor
                                            // takes them. Reordering that constructor means
                                            // reordering this argument list, here and in
                                            // getWorkCollectionListMore.
                                            userBean = new WorkCollectionListBean.DataBeanX.DataBean.UserBean(
                                                    JsonParseUtil.getInt(userObject,"id"),
                                                    JsonParseUtil.getStr(userObject,"created_at"),
                                                    JsonParseUtil.getStr(userObject,"updated_at"),
                                                    JsonParseUtil.getStr(userObject,"phone"),
                                                    JsonParseUtil.getStr(userObject,"nickname"),
                                                    JsonParseUtil.getStr(userObject,"avatar"),
                                                    JsonParseUtil.getStr(userObject,"openid"),
                                                    JsonParseUtil.getStr(userObject,"app_openid"),
                                                    JsonParseUtil.getStr(userObject,"mini_openid"),
                                                    JsonParseUtil.getInt(userObject,"balance"),
                                                    JsonParseUtil.getStr(userObject,"intro"),
                                                    JsonParseUtil.getStr(userObject,"login_at"),
                                                    JsonParseUtil.getStr(userObject,"login_ip"),
                                                    JsonParseUtil.getInt(userObject,"is_auth"),
                                                    JsonParseUtil.getBoolean(userObject,"is_judges"),
                                                    JsonParseUtil.getInt(userObject,"major_id"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_ts_relation_work"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_prize"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_race_road"),
                                                    JsonParseUtil.getInt(userObject,"likes")
                                            );
                                        }
                                        // works is created even when the work array is empty, so a
                                        // collection never carries a null works list.
                                        List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean> works = new ArrayList<>();
                                        // Unlike user, work has no null check. A collection
                                        // without a work key makes getString throw, which ends
                                        // parsing of the whole reply.
                                        JSONArray workArray = new JSONArray(dataObject.getString("work"));
                                        for (int j=0;j<workArray.length();j++){
                                            JSONObject workObject = new JSONObject(workArray.get(j).toString());
                                            // Each work must carry a user key, because there is no
                                            // isNull check here. A work without one ends parsing
                                            // of the whole reply through the catch.
                                            JSONObject userObjectWork = new JSONObject(workObject.getString("user"));
                                            // UserBeanX takes the same twenty fields as the
                                            // owner's UserBean, in the same order.
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX userBeanX = new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX(
                                                    JsonParseUtil.getInt(userObjectWork,"id"),
                                                    JsonParseUtil.getStr(userObjectWork,"created_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"updated_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"phone"),
                                                    JsonParseUtil.getStr(userObjectWork,"nickname"),
                                                    JsonParseUtil.getStr(userObjectWork,"avatar"),
                                                    JsonParseUtil.getStr(userObjectWork,"openid"),
                                                    JsonParseUtil.getStr(userObjectWork,"app_openid"),
                                                    JsonParseUtil.getStr(userObjectWork,"mini_openid"),
                                                    JsonParseUtil.getInt(userObjectWork,"balance"),
                                                    JsonParseUtil.getStr(userObjectWork,"intro"),
                                                    JsonParseUtil.getStr(userObjectWork,"login_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"login_ip"),
                                                    JsonParseUtil.getInt(userObjectWork,"is_auth"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_judges"),
                                                    JsonParseUtil.getInt(userObjectWork,"major_id"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_ts_relation_work"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_prize"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_race_road"),
                                                    JsonParseUtil.getInt(userObjectWork,"likes")
                                            );
                                            // at_arr and to_arr follow one rule. An absent or
                                            // JSON-null value gives a null list, while an array,
                                            // even an empty one, gives a list with one bean per
                                            // element.
                                            List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean> atArrBeans;
                                            if (workObject.isNull("at_arr")) {
                                                atArrBeans = null;
                                            }else {
                                                // A fresh list is made for each work, so no two
                                                // works share an at list.
                                                atArrBeans = new ArrayList<>();
                                                // The value is read as text and parsed as an array,
                                                // so a value that is not an array ends parsing of
                                                // the whole reply.
                                                JSONArray atArray = new JSONArray(workObject.getString("at_arr"));
                                                for (int k=0;k<atArray.length();k++){
                                                    // Each at_arr element must be a JSON object for this
                                                    // parse to succeed.
                                                    JSONObject atObject = new JSONObject(atArray.get(k).toString());
                                                    // AtArrBean takes seventeen fields: the user fields
                                                    // without created_at, updated_at and login_at.
                                                    atArrBeans.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean(
                                                            JsonParseUtil.getInt(atObject,"id"),
                                                            JsonParseUtil.getStr(atObject,"phone"),
                                                            JsonParseUtil.getStr(atObject,"nickname"),
                                                            JsonParseUtil.getStr(atObject,"avatar"),
                                                            JsonParseUtil.getStr(atObject,"openid"),
                                                            JsonParseUtil.getStr(atObject,"app_openid"),
                                                            JsonParseUtil.getStr(atObject,"mini_openid"),
                                                            JsonParseUtil.getInt(atObject,"balance"),
                                                            JsonParseUtil.getStr(atObject,"intro"),
                                                            JsonParseUtil.getStr(atObject,"login_ip"),
                                                            JsonParseUtil.getInt(atObject,"is_auth"),
                                                            JsonParseUtil.getBoolean(atObject,"is_judges"),
                                                            JsonParseUtil.getInt(atObject,"major_id"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atObject,"likes")
                                                    ));
                                                }
                                            }

                                            // Parsed exactly like at_arr, into ToArrBean, which
                                            // takes the same seventeen fields.
                                            List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean> toArrBeans;
                                            if (workObject.isNull("to_arr")) {
                                                toArrBeans = null;
                                            }else {
                                                // A fresh list is made for each work, so no two
                                                // works share a to list.
                                                toArrBeans = new ArrayList<>();
                                                JSONArray toArray = new JSONArray(workObject.getString("to_arr"));
                                                for (int k=0;k<toArray.length();k++){
                                                    // Each to_arr element must be a JSON object for this
                                                    // parse to succeed.
                                                    JSONObject toObject = new JSONObject(toArray.get(k).toString());
                                                    toArrBeans.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean(
                                                            JsonParseUtil.getInt(toObject,"id"),
                                                            JsonParseUtil.getStr(toObject,"phone"),
                                                            JsonParseUtil.getStr(toObject,"nickname"),
                                                            JsonParseUtil.getStr(toObject,"avatar"),
                                                            JsonParseUtil.getStr(toObject,"openid"),
                                                            JsonParseUtil.getStr(toObject,"app_openid"),
                                                            JsonParseUtil.getStr(toObject,"mini_openid"),
                                                            JsonParseUtil.getInt(toObject,"balance"),
                                                            JsonParseUtil.getStr(toObject,"intro"),
                                                            JsonParseUtil.getStr(toObject,"login_ip"),
                                                            JsonParseUtil.getInt(toObject,"is_auth"),
                                                            JsonParseUtil.getBoolean(toObject,"is_judges"),
                                                            JsonParseUtil.getInt(toObject,"major_id"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_race_road"),
                                                            JsonParseUtil.getInt(toObject,"likes")
                                                    ));
                                                }
                                            }


                                            // WorksBean takes twenty-eight arguments, and their
                                            // order must match its constructor. at, to, cate_ids
                                            // and cate_ids_arr are read through getStr, separately
                                            // from the atArrBeans and toArrBeans lists parsed
                                            // above.
                                            works.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean(
                                                    JsonParseUtil.getInt(workObject,"id"),
                                                    JsonParseUtil.getStr(workObject,"created_at"),
                                                    JsonParseUtil.getStr(workObject,"updated_at"),
                                                    JsonParseUtil.getInt(workObject,"user_id"),
                                                    userBeanX,
                                                    JsonParseUtil.getStr(workObject,"title"),
                                                    JsonParseUtil.getStr(workObject,"desc"),
                                                    JsonParseUtil.getInt(workObject,"work_type"),
                                                    JsonParseUtil.getStr(workObject,"thumb"),
                                                    JsonParseUtil.getStr(workObject,"content"),
                                                    JsonParseUtil.getBoolean(workObject,"is_player_works"),
                                                    JsonParseUtil.getStr(workObject,"play_attr"),
                                                    JsonParseUtil.getInt(workObject,"sign_id"),
                                                    JsonParseUtil.getInt(workObject,"race_id"),
                                                    JsonParseUtil.getInt(workObject,"views"),
                                                    JsonParseUtil.getInt(workObject,"likes"),
                                                    JsonParseUtil.getStr(workObject,"at"),
                                                    JsonParseUtil.getBoolean(workObject,"is_sale"),
                                                    JsonParseUtil.getInt(workObject,"goods_id"),
                                                    JsonParseUtil.getBoolean(workObject,"is_open"),
                                                    JsonParseUtil.getStr(workObject,"to"),
                                                    JsonParseUtil.getStr(workObject,"cate_ids"),
                                                    JsonParseUtil.getStr(workObject,"cate_ids_arr"),
                                                    JsonParseUtil.getBoolean(workObject,"is_likes"),
                                                    JsonParseUtil.getBoolean(workObject,"is_follow"),
                                                    JsonParseUtil.getBoolean(workObject,"is_top"),
                                                    atArrBeans,
                                                    toArrBeans
                                            ));
                                        }
                                        // A collection is added only after all of its works have
                                        // parsed. The argument order must match the DataBean
                                        // constructor, where thumb comes before desc, unlike
                                        // WorksBean.
                                        list.add(new WorkCollectionListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObject,"id"),
                                                JsonParseUtil.getStr(dataObject,"created_at"),
                                                JsonParseUtil.getStr(dataObject,"updated_at"),
                                                JsonParseUtil.getInt(dataObject,"user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(dataObject,"title"),
                                                JsonParseUtil.getStr(dataObject,"thumb"),
                                                JsonParseUtil.getStr(dataObject,"desc"),
                                                JsonParseUtil.getStr(dataObject,"work_ids"),
                                                JsonParseUtil.getInt(dataObject,"views"),
                                                works
                                        ));
                                    }
                                    // page is reset only after the whole reply has parsed, so the
                                    // next getWorkCollectionListMore asks for page 2, whatever
                                    // page earlier appends had reached. A failed, unparsable or
                                    // non-200 reply leaves page unchanged.
                                    page = 2;
                                    // Both branches pass the new list to the view; only a refresh
                                    // also calls notifyAdapter.
                                    if (isRefresh){
                                        getView().showWorkCollectionList(list);
                                        // notifyAdapter runs after showWorkCollectionList, so it
                                        // sees the list that was just handed over.
                                        getView().notifyAdapter();
                                    }else {
                                        // Without a refresh the view gets the list but no
                                        // notifyAdapter call from this method.
                                        getView().showWorkCollectionList(list);
                                    }
                                }else if (jsonObject.getInt("code") == 201){
                                    // A 201 reply shows null instead of a list, the same call
                                    // onFailure makes. list and page keep their earlier values.
                                    getView().showWorkCollectionList(null);
                                }else {
                                    // Any other code only shows the msg field as a toast. A reply
                                    // without msg throws here and reaches the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed. This path gives the view no rows,
                                // no error and no null list, and stopRefresh comes only from
                                // onFailure or onComplete.
                                e.printStackTrace();
                            }
                        }

                        // On a failed request the view shows an error, stops refreshing and
                        // receives null rows. list and page are left untouched.
                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showWorkCollectionList(null);
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh is called here as well as in onFailure.
                            getView().stopRefresh();
                        }
                    });
        }
    }



    /**
     * Fetches the page stored in page and appends its rows to list. The parsing matches
     * getWorkCollectionList, but rows go into a local list first, and page advances only once they
     * are appended.
     */
    public void getWorkCollectionListMore() {
        // With no view attached nothing is sent, and page does not change.
        if (isViewAttached()){
            // page is read when the request is built and only changes when a reply succeeds. Two
            // calls made before either reply therefore ask for the same page twice.
            String url = UrlConfig.getWorkCollectionList + "?page=" + page;
            // The token is read the same way as in getWorkCollectionList.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // No preparation happens before the request starts.
                        @Override
                        public void onBefore() {

                        }

                        // Branches on code like the refresh path, except that 201 is silently
                        // ignored and success appends instead of replacing.
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // A reply that is not a JSON object throws here and ends in the
                                // catch without changing any state.
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200){
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected here and merged into list only after the
                                    // whole reply has parsed. A JSONException part way through
                                    // therefore leaves list and page as they were.
                                    List<WorkCollectionListBean.DataBeanX.DataBean> listItem = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(object.getString("data"));
                                    for (int i=0;i<dataArray.length();i++){
                                        JSONObject dataObject = new JSONObject(dataArray.get(i).toString());
                                        WorkCollectionListBean.DataBeanX.DataBean.UserBean userBean;
                                        // The owner follows the same null rule as in the refresh
                                        // path: an absent or JSON-null user gives a null UserBean.
                                        if (dataObject.isNull("user")) {
                                            userBean = null;
                                        }else {
                                            JSONObject userObject = new JSONObject(dataObject.getString("user"));
                                            userBean = new WorkCollectionListBean.DataBeanX.DataBean.UserBean(
                                                    JsonParseUtil.getInt(userObject,"id"),
                                                    JsonParseUtil.getStr(userObject,"created_at"),
                                                    JsonParseUtil.getStr(userObject,"updated_at"),
                                                    JsonParseUtil.getStr(userObject,"phone"),
                                                    JsonParseUtil.getStr(userObject,"nickname"),
                                                    JsonParseUtil.getStr(userObject,"avatar"),
                                                    JsonParseUtil.getStr(userObject,"openid"),
                                                    JsonParseUtil.getStr(userObject,"app_openid"),
                                                    JsonParseUtil.getStr(userObject,"mini_openid"),
                                                    JsonParseUtil.getInt(userObject,"balance"),
                                                    JsonParseUtil.getStr(userObject,"intro"),
                                                    JsonParseUtil.getStr(userObject,"login_at"),
                                                    JsonParseUtil.getStr(userObject,"login_ip"),
                                                    JsonParseUtil.getInt(userObject,"is_auth"),
                                                    JsonParseUtil.getBoolean(userObject,"is_judges"),
                                                    JsonParseUtil.getInt(userObject,"major_id"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_ts_relation_work"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_prize"),
                                                    JsonParseUtil.getBoolean(userObject,"is_open_race_road"),
                                                    JsonParseUtil.getInt(userObject,"likes")
                                            );
                                        }
                                        List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean> works = new ArrayList<>();
                                        // As in the refresh path, each collection needs a work key
                                        // and each work a user key. Otherwise the whole page is
                                        // dropped through the catch below.
                                        JSONArray workArray = new JSONArray(dataObject.getString("work"));
                                        for (int j=0;j<workArray.length();j++){
                                            JSONObject workObject = new JSONObject(workArray.get(j).toString());
                                            JSONObject userObjectWork = new JSONObject(workObject.getString("user"));
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX userBeanX = new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX(
                                                    JsonParseUtil.getInt(userObjectWork,"id"),
                                                    JsonParseUtil.getStr(userObjectWork,"created_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"updated_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"phone"),
                                                    JsonParseUtil.getStr(userObjectWork,"nickname"),
                                                    JsonParseUtil.getStr(userObjectWork,"avatar"),
                                                    JsonParseUtil.getStr(userObjectWork,"openid"),
                                                    JsonParseUtil.getStr(userObjectWork,"app_openid"),
                                                    JsonParseUtil.getStr(userObjectWork,"mini_openid"),
                                                    JsonParseUtil.getInt(userObjectWork,"balance"),
                                                    JsonParseUtil.getStr(userObjectWork,"intro"),
                                                    JsonParseUtil.getStr(userObjectWork,"login_at"),
                                                    JsonParseUtil.getStr(userObjectWork,"login_ip"),
                                                    JsonParseUtil.getInt(userObjectWork,"is_auth"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_judges"),
                                                    JsonParseUtil.getInt(userObjectWork,"major_id"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_ts_relation_work"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_prize"),
                                                    JsonParseUtil.getBoolean(userObjectWork,"is_open_race_road"),
                                                    JsonParseUtil.getInt(userObjectWork,"likes")
                                            );
                                            List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean> atArrBeans;
                                            // at_arr and to_arr again map an absent or null value
                                            // to a null list and an array to a list of beans.
                                            if (workObject.isNull("at_arr")) {
                                                atArrBeans = null;
                                            }else {
                                                atArrBeans = new ArrayList<>();
                                                JSONArray atArray = new JSONArray(workObject.getString("at_arr"));
                                                for (int k=0;k<atArray.length();k++){
                                                    JSONObject atObject = new JSONObject(atArray.get(k).toString());
                                                    atArrBeans.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean(
                                                            JsonParseUtil.getInt(atObject,"id"),
                                                            JsonParseUtil.getStr(atObject,"phone"),
                                                            JsonParseUtil.getStr(atObject,"nickname"),
                                                            JsonParseUtil.getStr(atObject,"avatar"),
                                                            JsonParseUtil.getStr(atObject,"openid"),
                                                            JsonParseUtil.getStr(atObject,"app_openid"),
                                                            JsonParseUtil.getStr(atObject,"mini_openid"),
                                                            JsonParseUtil.getInt(atObject,"balance"),
                                                            JsonParseUtil.getStr(atObject,"intro"),
                                                            JsonParseUtil.getStr(atObject,"login_ip"),
                                                            JsonParseUtil.getInt(atObject,"is_auth"),
                                                            JsonParseUtil.getBoolean(atObject,"is_judges"),
                                                            JsonParseUtil.getInt(atObject,"major_id"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atObject,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atObject,"likes")
                                                    ));
                                                }
                                            }

                                            List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean> toArrBeans;
                                            if (workObject.isNull("to_arr")) {
                                                toArrBeans = null;
                                            }else {
                                                toArrBeans = new ArrayList<>();
                                                JSONArray toArray = new JSONArray(workObject.getString("to_arr"));
                                                for (int k=0;k<toArray.length();k++){
                                                    JSONObject toObject = new JSONObject(toArray.get(k).toString());
                                                    toArrBeans.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean(
                                                            JsonParseUtil.getInt(toObject,"id"),
                                                            JsonParseUtil.getStr(toObject,"phone"),
                                                            JsonParseUtil.getStr(toObject,"nickname"),
                                                            JsonParseUtil.getStr(toObject,"avatar"),
                                                            JsonParseUtil.getStr(toObject,"openid"),
                                                            JsonParseUtil.getStr(toObject,"app_openid"),
                                                            JsonParseUtil.getStr(toObject,"mini_openid"),
                                                            JsonParseUtil.getInt(toObject,"balance"),
                                                            JsonParseUtil.getStr(toObject,"intro"),
                                                            JsonParseUtil.getStr(toObject,"login_ip"),
                                                            JsonParseUtil.getInt(toObject,"is_auth"),
                                                            JsonParseUtil.getBoolean(toObject,"is_judges"),
                                                            JsonParseUtil.getInt(toObject,"major_id"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(toObject,"is_open_race_road"),
                                                            JsonParseUtil.getInt(toObject,"likes")
                                                    ));
                                                }
                                            }


                                            // This is built with the same argument order as in the
                                            // refresh path. A change to a bean constructor must be
                                            // made in both methods.
                                            works.add(new WorkCollectionListBean.DataBeanX.DataBean.WorksBean(
                                                    JsonParseUtil.getInt(workObject,"id"),
                                                    JsonParseUtil.getStr(workObject,"created_at"),
                                                    JsonParseUtil.getStr(workObject,"updated_at"),
                                                    JsonParseUtil.getInt(workObject,"user_id"),
                                                    userBeanX,
                                                    JsonParseUtil.getStr(workObject,"title"),
                                                    JsonParseUtil.getStr(workObject,"desc"),
                                                    JsonParseUtil.getInt(workObject,"work_type"),
                                                    JsonParseUtil.getStr(workObject,"thumb"),
                                                    JsonParseUtil.getStr(workObject,"content"),
                                                    JsonParseUtil.getBoolean(workObject,"is_player_works"),
                                                    JsonParseUtil.getStr(workObject,"play_attr"),
                                                    JsonParseUtil.getInt(workObject,"sign_id"),
                                                    JsonParseUtil.getInt(workObject,"race_id"),
                                                    JsonParseUtil.getInt(workObject,"views"),
                                                    JsonParseUtil.getInt(workObject,"likes"),
                                                    JsonParseUtil.getStr(workObject,"at"),
                                                    JsonParseUtil.getBoolean(workObject,"is_sale"),
                                                    JsonParseUtil.getInt(workObject,"goods_id"),
                                                    JsonParseUtil.getBoolean(workObject,"is_open"),
                                                    JsonParseUtil.getStr(workObject,"to"),
                                                    JsonParseUtil.getStr(workObject,"cate_ids"),
                                                    JsonParseUtil.getStr(workObject,"cate_ids_arr"),
                                                    JsonParseUtil.getBoolean(workObject,"is_likes"),
                                                    JsonParseUtil.getBoolean(workObject,"is_follow"),
                                                    JsonParseUtil.getBoolean(workObject,"is_top"),
                                                    atArrBeans,
                                                    toArrBeans
                                            ));
                                        }
                                        // Rows go into listItem, not list, so nothing reaches the
                                        // view until the merge below.
                                        listItem.add(new WorkCollectionListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObject,"id"),
                                                JsonParseUtil.getStr(dataObject,"created_at"),
                                                JsonParseUtil.getStr(dataObject,"updated_at"),
                                                JsonParseUtil.getInt(dataObject,"user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(dataObject,"title"),
                                                JsonParseUtil.getStr(dataObject,"thumb"),
                                                JsonParseUtil.getStr(dataObject,"desc"),
                                                JsonParseUtil.getStr(dataObject,"work_ids"),
                                                JsonParseUtil.getInt(dataObject,"views"),
                                                works
                                        ));
                                    }
                                    // If no first-page load has succeeded yet, list is null, and
                                    // the parsed rows are discarded without advancing page. For
                                    // example, calling this first asks for page=2 and drops it,
                                    // and the next call asks for page=2 again.
                                    if (list == null) {
                                        return;
                                    }
                                    // This appends to the instance the view last received from
                                    // showWorkCollectionList. No new list is passed, so
                                    // notifyAdapter is the only call the view gets for this page.
                                    list.addAll(listItem);
                                    // page advances only after a successful append: with page at
                                    // 3, this call fetched page 3 and leaves page at 4.
                                    page++;
                                    getView().notifyAdapter();
                                }else if (jsonObject.getInt("code") != 201){
                                    // Codes other than 200 and 201 show msg as a toast. 201 does
                                    // nothing here, unlike the refresh path, which shows null.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // As in the refresh path, parse errors are only printed. list and
                                // page are unchanged because the rows were held in listItem.
                                e.printStackTrace();
                            }
                        }

                        // A failed request shows an error and stops refreshing. Unlike the refresh
                        // path, it does not call showWorkCollectionList, so the view is not handed
                        // null rows.
                        @Override
                        public void onFailure(String msg) {
                            // page is not advanced, so a retry asks for the same page.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh is called here as well as in onFailure.
                            getView().stopRefresh();
                        }
                    });
        }

    }
}
