/*
 * Loads a paged list of judging entries, each tied to a race and optionally to a stage, and feeds
 * it to a JudgesRaceIView. getJudgesRace always fetches page 1, replaces the shared list and
 * resets the page counter to 2. getJudgesRaceMore fetches the page the counter names, appends to
 * that list and advances the counter, so it depends on an earlier successful first load. onFailure
 * in both calls stops the refresh and reports showErr.
 */
package com.cynerix.performance.presenter.me.judges;

import com.cynerix.performance.bean.me.JudgesRaceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.judges.JudgesRaceIView;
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

public class JudgesRacePresenter extends BasePresenter<JudgesRaceIView> {
    /**
     * Holds the rows shown so far. It is null until page 1 loads successfully and is replaced by a
     * new instance on each refresh.
     */
    private List<JudgesRaceListBean.DataBeanX.DataBean> list;
    /**
     * Next page for getJudgesRaceMore. It starts at 2 because getJudgesRace always takes page 1.
     */
    private int page = 2;         //下一次加载的数据
    /**
     * isRefresh only adds a notifyAdapter call after showJudgesRace; the request is the same
     * either way.
     */
    public void getJudgesRace(boolean isRefresh) {
        if (isViewAttached()) {
            // No filters are sent; only the page number differs between the two calls.
            String url = UrlConfig.getJudgesRaceList + "?page=1";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getInt("code") == 200) {
                                    JSONObject itemObject = new JSONObject(mainObject.getString("data"));
                                    // Replacing the list drops rows from later pages. The view has
                                    // to take this instance through showJudgesRace for later
                                    // appends to reach it.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(itemObject.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each array element is turned back into text and reparsed
                                        // as an object. An element that is not an object throws
                                        // and abandons the page.
                                        JSONObject item = new JSONObject(array.get(i).toString());
                                        // race must be present. A missing key throws JSONException
                                        // and the whole page is abandoned.
                                        JSONObject raceObject = new JSONObject(item.getString("race"));
                                        JudgesRaceListBean.DataBeanX.DataBean.RaceBean raceBean = new JudgesRaceListBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(raceObject, "id"),
                                                JsonParseUtil.getStr(raceObject, "title"),
                                                JsonParseUtil.getStr(raceObject, "thumb")
                                        );
                                        JudgesRaceListBean.DataBeanX.DataBean.StageBean stageBean;
                                        // isNull is true both for an absent stage key and for a
                                        // JSON null. Either case yields a null StageBean, so
                                        // consumers of StageBean must handle null.
                                        if (item.isNull("stage")) {
                                            stageBean = null;
                                        } else {
                                            JSONObject stageObject = new JSONObject(item.getString("stage"));
                                            stageBean = new JudgesRaceListBean.DataBeanX.DataBean.StageBean(
                                                    JsonParseUtil.getInt(stageObject, "race_id"),
                                                    JsonParseUtil.getStr(stageObject, "name")
                                            );
                                        }
                                        // Arguments follow the constructor order: id, created_at,
                                        // sign_id, race_id, the race bean, stage_id, then the
                                        // possibly null stage bean.
                                        JudgesRaceListBean.DataBeanX.DataBean dataBean = new JudgesRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(item, "id"),
                                                JsonParseUtil.getStr(item, "created_at"),
                                                JsonParseUtil.getInt(item, "sign_id"),
                                                JsonParseUtil.getInt(item, "race_id"),
                                                raceBean,
                                                JsonParseUtil.getInt(item, "stage_id"),
                                                stageBean
                                        );
                                        list.add(dataBean);
                                    }
                                    // The counter is reset only after page 1 parses, so a failed
                                    // refresh leaves it where it was.
                                    page = 2;
                                    if (isRefresh) {
                                        getView().showJudgesRace(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showJudgesRace(list);
                                    }

                                }else if (mainObject.getInt("code") == 201){
                                    // Code 201 sends null to showJudgesRace and leaves list
                                    // unchanged.
                                    getView().showJudgesRace(null);
                                }else {
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().stopRefresh();
                            // Unlike JudgesGroupPresenter, which reports failure as an empty list,
                            // this presenter calls showErr.
                            getView().showErr();
                        }

                    });
        }
    }

    /**
     * This must follow a successful getJudgesRace. For example, after one load it requests
     * "?page=2", and once that page arrives the next call requests "?page=3".
     */
    public void getJudgesRaceMore() {
        if (isViewAttached()) {
            String url = UrlConfig.getJudgesRaceList + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getInt("code") == 200) {
                                    JSONObject itemObject = new JSONObject(mainObject.getString("data"));
                                    // Rows are gathered separately, so the shown list changes only
                                    // when every item on the page parses.
                                    List<JudgesRaceListBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    JSONArray array = new JSONArray(itemObject.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = new JSONObject(array.get(i).toString());
                                        // Parsing matches getJudgesRace item for item, including
                                        // the null stage case, so bean changes must be made in
                                        // both loops.
                                        JSONObject raceObject = new JSONObject(item.getString("race"));
                                        JudgesRaceListBean.DataBeanX.DataBean.RaceBean raceBean = new JudgesRaceListBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(raceObject, "id"),
                                                JsonParseUtil.getStr(raceObject, "title"),
                                                JsonParseUtil.getStr(raceObject, "thumb")
                                        );
                                        JudgesRaceListBean.DataBeanX.DataBean.StageBean stageBean;
                                        if (item.isNull("stage")) {
                                            stageBean = null;
                                        } else {
                                            JSONObject stageObject = new JSONObject(item.getString("stage"));
                                            stageBean = new JudgesRaceListBean.DataBeanX.DataBean.StageBean(
                                                    JsonParseUtil.getInt(stageObject, "race_id"),
                                                    JsonParseUtil.getStr(stageObject, "name")
                                            );
                                        }
                                        JudgesRaceListBean.DataBeanX.DataBean dataBean = new JudgesRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(item, "id"),
                                                JsonParseUtil.getStr(item, "created_at"),
                                                JsonParseUtil.getInt(item, "sign_id"),
                                                JsonParseUtil.getInt(item, "race_id"),
                                                raceBean,
                                                JsonParseUtil.getInt(item, "stage_id"),
                                                stageBean
                                        );
                                        list1.add(dataBean);
                                    }
                                    // With no list from a first load, the page is dropped and the
                                    // counter stays, so the same page is requested next time.
                                    if (list == null) {
                                        return;
                                    }
                                    // Only a 200 response advances the counter. A 201, a failure
                                    // or a parse error leaves it, and the same page is requested
                                    // again.
                                    page++;
                                    list.addAll(list1);
                                    // The new rows reach the screen only through the list instance
                                    // given earlier to showJudgesRace, because just notifyAdapter
                                    // is called.
                                    getView().notifyAdapter();
                                }else if (mainObject.getInt("code") == 201){

                                }else {
                                    // Codes other than 200 and 201 show the server's msg as a
                                    // toast, and the list and counter stay unchanged.
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().stopRefresh();
                            // A failed follow-up page also calls showErr, leaving list and page
                            // untouched.
                            getView().showErr();
                        }

                    });
        }
    }
}
