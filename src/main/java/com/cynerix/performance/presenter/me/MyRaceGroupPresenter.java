/*
 * Fetches one race's group entries from the server with the stored token, turns each JSON row into
 * a nested bean (race with its race data, an optional stage, a major and a group), and hands the
 * rows to the attached view. A refresh asks for page 1, replaces the kept list and resets the page
 * counter. Load-more asks for the page in that counter and appends to the kept list in place,
 * starting a new list if none exists. The list and the counter are state shared by the two
 * methods. In both requests, onFailure reports an error to the view and onComplete stops the
 * view's refresh indicator.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyRaceGroupBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyRaceGroupIView;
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

public class MyRaceGroupPresenter extends BasePresenter<MyRaceGroupIView> {

    /**
     * Rows from the last successful parse; it is the same object passed to showMyRaceGroup, and
     * load-more appends to it in place. It stays null until a code-200 answer arrives, and a later
     * 201 answer does not clear it.
     */
    private List<MyRaceGroupBean.DataBeanX.DataBean> list;
    /**
     * Next page for load-more. It starts at 2 because a refresh always fetches page 1. Each
     * refresh resets it to 2 and each successful load-more adds 1. Example: a refresh followed by
     * two load-mores requests pages 1, 2 and 3 and leaves it at 4. Calling load-more before any
     * refresh requests page 2, so page 1 is never fetched.
     */
    private int page = 2;

    /**
     * Fetches page 1 for raceId and replaces the kept list with its rows. isRefresh only decides
     * whether notifyAdapter follows showMyRaceGroup; the parsing and the page reset are the same
     * either way.
     */
    public void getMyRaceGroup(final int raceId, final boolean isRefresh) {

        // Nothing is requested while no view is attached, because the token lookup needs
        // getView().getContext().
        if (isViewAttached()) {
            // The race id goes into the path and the page into the query string; for example,
            // raceId 15 yields getMyRaceGroup followed by "15?page=1".
            String url = UrlConfig.getMyRaceGroup + raceId + "?page=1";
            // When no token is stored, the empty default is still sent with the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            // A JSONException anywhere below, from the envelope or from a single
                            // row, jumps to the catch. One malformed row therefore drops the whole
                            // page, and the view gets neither rows nor an error call.
                            try {
                                JSONObject object = new JSONObject(data);
                                // The envelope's "code" picks the branch: 200 carries rows, 201 is
                                // passed on as a null list, and any other value shows the server's
                                // "msg" as a toast. A missing "code" throws and lands in the
                                // catch.
                                if (object.getInt("code") == 200) {
                                    // "data" is read as a string and parsed again, so it works
                                    // whether the server nests an object or sends a JSON string
                                    // holding one. Each nested object below is read the same way.
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // The rows sit one level deeper, under data.data.
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    // A new list replaces the field instead of clearing the old
                                    // one. Rows from earlier load-more pages are dropped on every
                                    // refresh, and the previous list object itself is left
                                    // unchanged.
                                    list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object3 = new JSONObject(array.get(i).toString());//data1
                                        JSONObject object4 = new JSONObject(object3.getString("race"));//race
                                        // race_data sits inside race, and its is_stage flag
                                        // decides below whether this row has a stage object.
                                        JSONObject object6 = new JSONObject(object4.getString("race_data"));
                                        MyRaceGroupBean.DataBeanX.DataBean.RaceBean.RaceDataBean raceDataBean = new MyRaceGroupBean.DataBeanX.DataBean.RaceBean.RaceDataBean(
                                                JsonParseUtil.getInt(object6, "id"),
                                                JsonParseUtil.getInt(object6, "status"),
                                                JsonParseUtil.getBoolean(object6, "is_stage"));
                                        MyRaceGroupBean.DataBeanX.DataBean.RaceBean raceBean = new MyRaceGroupBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(object4, "id"),
                                                JsonParseUtil.getStr(object4, "created_at"),
                                                JsonParseUtil.getStr(object4, "updated_at"),
                                                JsonParseUtil.getInt(object4, "user_id"),
                                                JsonParseUtil.getStr(object4, "title"),
                                                JsonParseUtil.getStr(object4, "cate_ids"),
                                                JsonParseUtil.getLong(object4, "province_id"),
                                                JsonParseUtil.getLong(object4, "city_id"),
                                                JsonParseUtil.getLong(object4, "area_id"),
                                                JsonParseUtil.getStr(object4, "desc"),
                                                JsonParseUtil.getInt(object4, "layout"),
                                                JsonParseUtil.getStr(object4, "thumb"),
                                                JsonParseUtil.getStr(object4, "thumbs"),
                                                JsonParseUtil.getStr(object4, "video"),
                                                JsonParseUtil.getStr(object4, "content"),
                                                JsonParseUtil.getInt(object4, "status"),
                                                JsonParseUtil.getInt(object4, "is_verifyed"),
                                                JsonParseUtil.getStr(object4, "forbidden_reason"),
                                                JsonParseUtil.getInt(object4, "likes"),
                                                JsonParseUtil.getInt(object4, "views"),
                                                JsonParseUtil.getBoolean(object4, "is_top"),
                                                JsonParseUtil.getInt(object4, "listorder"),
                                                raceDataBean);
                                        // For races whose race_data.is_stage is false, the row's
                                        // DataBean is built with a null stage.
                                        MyRaceGroupBean.DataBeanX.DataBean.StageBean stageBean = null;
                                        // getBoolean throws when is_stage is missing or cannot be
                                        // read as a boolean, which sends the whole page to the
                                        // catch.
                                        if (object6.getBoolean("is_stage")) {
                                            // stage is read only when is_stage is true. A staged
                                            // race whose row lacks "stage" throws, while a
                                            // non-staged race may omit it.
                                            JSONObject object5 = new JSONObject(object3.getString("stage"));//stage
                                            stageBean = new MyRaceGroupBean.DataBeanX.DataBean.StageBean(
                                                    JsonParseUtil.getInt(object5, "id"),
                                                    JsonParseUtil.getStr(object5, "created_at"),
                                                    JsonParseUtil.getStr(object5, "updated_at"),
                                                    JsonParseUtil.getInt(object5, "race_id"),
                                                    JsonParseUtil.getStr(object5, "name"),
                                                    JsonParseUtil.getStr(object5, "sign_start_at"),
                                                    JsonParseUtil.getStr(object5, "sign_end_at"),
                                                    JsonParseUtil.getStr(object5, "review_start_at"),
                                                    JsonParseUtil.getStr(object5, "review_end_at"),
                                                    JsonParseUtil.getStr(object5, "publish_start_at"),
                                                    JsonParseUtil.getBoolean(object5, "is_resign"),
                                                    JsonParseUtil.getBoolean(object5, "is_reupload"),
                                                    JsonParseUtil.getBoolean(object5, "is_stage_scored"),
                                                    JsonParseUtil.getInt(object5, "stage_scored_method"),
                                                    JsonParseUtil.getInt(object5, "go_to_next_stage"),
                                                    JsonParseUtil.getInt(object5, "passed_score"),
                                                    JsonParseUtil.getInt(object5, "score_order"),
                                                    JsonParseUtil.getInt(object5, "signer_rate"),
                                                    JsonParseUtil.getBoolean(object5, "is_stage_excellent_works"),
                                                    JsonParseUtil.getInt(object5, "status"));
                                        }
                                        // major and group are read with getString, which throws
                                        // when either key is missing, so every row needs both
                                        // objects.
                                        JSONObject object8 = new JSONObject(object3.getString("major"));//major
                                        MyRaceGroupBean.DataBeanX.DataBean.MajorBean majorBean = new MyRaceGroupBean.DataBeanX.DataBean.MajorBean(
                                                JsonParseUtil.getInt(object8, "id"),
                                                JsonParseUtil.getStr(object8, "created_at"),
                                                JsonParseUtil.getStr(object8, "updated_at"),
                                                JsonParseUtil.getInt(object8, "race_id"),
                                                JsonParseUtil.getStr(object8, "name"),
                                                JsonParseUtil.getInt(object8, "pid"),
                                                JsonParseUtil.getInt(object8, "listorder"));
                                        JSONObject object9 = new JSONObject(object3.getString("group"));//group
                                        MyRaceGroupBean.DataBeanX.DataBean.GroupBean groupBean = new MyRaceGroupBean.DataBeanX.DataBean.GroupBean(
                                                JsonParseUtil.getInt(object9, "id"),
                                                JsonParseUtil.getStr(object9, "created_at"),
                                                JsonParseUtil.getStr(object9, "updated_at"),
                                                JsonParseUtil.getInt(object9, "race_id"),
                                                JsonParseUtil.getStr(object9, "name"),
                                                JsonParseUtil.getInt(object9, "attr"),
                                                JsonParseUtil.getInt(object9, "age_limit"),
                                                JsonParseUtil.getInt(object9, "age"),
                                                JsonParseUtil.getInt(object9, "age_max"),
                                                JsonParseUtil.getInt(object9, "age_min"),
                                                JsonParseUtil.getInt(object9, "pid"),
                                                JsonParseUtil.getStr(object9, "bind_major"));
                                        // The row's own id and created_at come from the outer
                                        // array element; the four parsed parts are attached as
                                        // built.
                                        MyRaceGroupBean.DataBeanX.DataBean dataBean = new MyRaceGroupBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "created_at"),
                                                raceBean, stageBean, majorBean, groupBean);
                                        list.add(dataBean);
                                    }
                                    page = 2;//下次加载更多从第2页开始
                                    if (isRefresh) {
                                        getView().showMyRaceGroup(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMyRaceGroup(list);
                                    }
                                } else if (object.getInt("code") == 201){
                                    getView().showMyRaceGroup(null);
                                } else {
                                    // Any other code shows the server's "msg"; if "msg" is
                                    // missing, that throws and the catch swallows it.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; this path makes no view call.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failed request leaves list and page as they were, so a later
                            // load-more asks for the same page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the page held in the page field and appends its rows to the kept list. Example:
     * right after a refresh, page is 2; a code-200 answer requests "?page=2" and moves the counter
     * to 3.
     */
    public void getMyRaceGroupMore(int raceId) {

        if (isViewAttached()) {
            // Same URL form as the refresh, with the page counter in place of 1.
            String url = UrlConfig.getMyRaceGroup + raceId + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            // As in the refresh, one bad row sends the whole page to the catch,
                            // and page is not advanced.
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    // Rows are collected in a separate list first, so nothing
                                    // reaches the shown list unless every row on the page parses.
                                    List<MyRaceGroupBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    // The row parsing below matches the refresh method field for
                                    // field, so a change to the JSON layout must be made in both
                                    // places.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object3 = new JSONObject(array.get(i).toString());//data1
                                        JSONObject object4 = new JSONObject(object3.getString("race"));//race
                                        JSONObject object6 = new JSONObject(object4.getString("race_data"));
                                        MyRaceGroupBean.DataBeanX.DataBean.RaceBean.RaceDataBean raceDataBean = new MyRaceGroupBean.DataBeanX.DataBean.RaceBean.RaceDataBean(
                                                JsonParseUtil.getInt(object6, "id"),
                                                JsonParseUtil.getInt(object6, "status"),
                                                JsonParseUtil.getBoolean(object6, "is_stage"));
                                        MyRaceGroupBean.DataBeanX.DataBean.RaceBean raceBean = new MyRaceGroupBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(object4, "id"),
                                                JsonParseUtil.getStr(object4, "created_at"),
                                                JsonParseUtil.getStr(object4, "updated_at"),
                                                JsonParseUtil.getInt(object4, "user_id"),
                                                JsonParseUtil.getStr(object4, "title"),
                                                JsonParseUtil.getStr(object4, "cate_ids"),
                                                JsonParseUtil.getLong(object4, "province_id"),
                                                JsonParseUtil.getLong(object4, "city_id"),
                                                JsonParseUtil.getLong(object4, "area_id"),
                                                JsonParseUtil.getStr(object4, "desc"),
                                                JsonParseUtil.getInt(object4, "layout"),
                                                JsonParseUtil.getStr(object4, "thumb"),
                                                JsonParseUtil.getStr(object4, "thumbs"),
                                                JsonParseUtil.getStr(object4, "video"),
                                                JsonParseUtil.getStr(object4, "content"),
                                                JsonParseUtil.getInt(object4, "status"),
                                                JsonParseUtil.getInt(object4, "is_verifyed"),
                                                JsonParseUtil.getStr(object4, "forbidden_reason"),
                                                JsonParseUtil.getInt(object4, "likes"),
                                                JsonParseUtil.getInt(object4, "views"),
                                                JsonParseUtil.getBoolean(object4, "is_top"),
                                                JsonParseUtil.getInt(object4, "listorder"),
                                                raceDataBean);
                                        MyRaceGroupBean.DataBeanX.DataBean.StageBean stageBean = null;
                                        if (object6.getBoolean("is_stage")) {
                                            JSONObject object5 = new JSONObject(object3.getString("stage"));//stage
                                            stageBean = new MyRaceGroupBean.DataBeanX.DataBean.StageBean(
                                                    JsonParseUtil.getInt(object5, "id"),
                                                    JsonParseUtil.getStr(object5, "created_at"),
                                                    JsonParseUtil.getStr(object5, "updated_at"),
                                                    JsonParseUtil.getInt(object5, "race_id"),
                                                    JsonParseUtil.getStr(object5, "name"),
                                                    JsonParseUtil.getStr(object5, "sign_start_at"),
                                                    JsonParseUtil.getStr(object5, "sign_end_at"),
                                                    JsonParseUtil.getStr(object5, "review_start_at"),
                                                    JsonParseUtil.getStr(object5, "review_end_at"),
                                                    JsonParseUtil.getStr(object5, "publish_start_at"),
                                                    JsonParseUtil.getBoolean(object5, "is_resign"),
                                                    JsonParseUtil.getBoolean(object5, "is_reupload"),
                                                    JsonParseUtil.getBoolean(object5, "is_stage_scored"),
                                                    JsonParseUtil.getInt(object5, "stage_scored_method"),
                                                    JsonParseUtil.getInt(object5, "go_to_next_stage"),
                                                    JsonParseUtil.getInt(object5, "passed_score"),
                                                    JsonParseUtil.getInt(object5, "score_order"),
                                                    JsonParseUtil.getInt(object5, "signer_rate"),
                                                    JsonParseUtil.getBoolean(object5, "is_stage_excellent_works"),
                                                    JsonParseUtil.getInt(object5, "status"));
                                        }
                                        JSONObject object8 = new JSONObject(object3.getString("major"));//major
                                        MyRaceGroupBean.DataBeanX.DataBean.MajorBean majorBean = new MyRaceGroupBean.DataBeanX.DataBean.MajorBean(
                                                JsonParseUtil.getInt(object8, "id"),
                                                JsonParseUtil.getStr(object8, "created_at"),
                                                JsonParseUtil.getStr(object8, "updated_at"),
                                                JsonParseUtil.getInt(object8, "race_id"),
                                                JsonParseUtil.getStr(object8, "name"),
                                                JsonParseUtil.getInt(object8, "pid"),
                                                JsonParseUtil.getInt(object8, "listorder"));
                                        JSONObject object9 = new JSONObject(object3.getString("group"));//group
                                        MyRaceGroupBean.DataBeanX.DataBean.GroupBean groupBean = new MyRaceGroupBean.DataBeanX.DataBean.GroupBean(
                                                JsonParseUtil.getInt(object9, "id"),
                                                JsonParseUtil.getStr(object9, "created_at"),
                                                JsonParseUtil.getStr(object9, "updated_at"),
                                                JsonParseUtil.getInt(object9, "race_id"),
                                                JsonParseUtil.getStr(object9, "name"),
                                                JsonParseUtil.getInt(object9, "attr"),
                                                JsonParseUtil.getInt(object9, "age_limit"),
                                                JsonParseUtil.getInt(object9, "age"),
                                                JsonParseUtil.getInt(object9, "age_max"),
                                                JsonParseUtil.getInt(object9, "age_min"),
                                                JsonParseUtil.getInt(object9, "pid"),
                                                JsonParseUtil.getStr(object9, "bind_major"));
                                        MyRaceGroupBean.DataBeanX.DataBean dataBean = new MyRaceGroupBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "created_at"),
                                                raceBean, stageBean, majorBean, groupBean);
                                        list1.add(dataBean);
                                    }
                                    page++;//下次加载更多时用
                                    // New rows go into the list last handed to the view, and only
                                    // a redraw is requested. If no list exists yet, a new one is
                                    // handed over first.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showMyRaceGroup(list);
                                    }
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") != 201){
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // The error is reported the same way as for a refresh; page and list
                            // are unchanged.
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
