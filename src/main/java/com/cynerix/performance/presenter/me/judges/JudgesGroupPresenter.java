/*
 * Loads a paged list of judging groups for a race, optionally narrowed to one stage, and feeds it
 * to a JudgesGroupIView. getJudgesGroup always fetches page 1, replaces the shared list and resets
 * the page counter. getJudgesGroupMore fetches the page the counter names, appends its rows to
 * that same list and advances the counter. It therefore does nothing useful until getJudgesGroup
 * has succeeded once. Each row is built from nested race, group and major objects plus its own id
 * and left count.
 */
package com.cynerix.performance.presenter.me.judges;

import com.cynerix.performance.bean.me.JudgesGroupListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.judges.JudgesGroupIView;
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

public class JudgesGroupPresenter extends BasePresenter<JudgesGroupIView> {
    /**
     * Holds the rows shown so far. It is null until the first successful page-1 load and is
     * replaced, not cleared, on each refresh.
     */
    private List<JudgesGroupListBean.DataBeanX.DataBean> list;
    /**
     * Page number the next getJudgesGroupMore call will request. It starts at 2 because the first
     * load always takes page 1.
     */
    private int page = 2;         //下一次加载的数据
    /**
     * isRefresh only decides whether notifyAdapter follows showJudgesGroup on success; both cases
     * request page 1.
     */
    public void getJudgesGroup(int raceId, int stageId, boolean isRefresh) {
        if (isViewAttached()) {
            String url;
            // A stageId of 0 leaves out the stage filter. For example, raceId 5 with stageId 0
            // gives "?race_id=5&&page=1", while stageId 3 gives "?race_id=5&&stage_id=3&&page=1".
            if (stageId == 0) {
                url = UrlConfig.getJudgesGroupList + "?race_id=" + raceId + "&&page=1";
            } else {
                url = UrlConfig.getJudgesGroupList + "?race_id=" + raceId + "&&stage_id=" + stageId + "&&page=1";
            }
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
                                    // A fresh list replaces the old one, so rows from earlier
                                    // pages are dropped. The view must take this new instance
                                    // through showJudgesGroup.
                                    list = new ArrayList<>();
                                    // The page's rows sit in a second data array nested inside the
                                    // outer data object.
                                    JSONArray array = new JSONArray(itemObject.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = new JSONObject(array.get(i).toString());
                                        // race, group and major are each required. A missing key
                                        // throws JSONException, which abandons the whole page,
                                        // including rows already parsed.
                                        JSONObject raceObject = new JSONObject(item.getString("race"));
                                        JudgesGroupListBean.DataBeanX.DataBean.RaceBean raceBean = new JudgesGroupListBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(raceObject, "id"),
                                                JsonParseUtil.getStr(raceObject, "title"),
                                                JsonParseUtil.getStr(raceObject, "thumb")
                                        );
                                        JSONObject groupObject = new JSONObject(item.getString("group"));
                                        JudgesGroupListBean.DataBeanX.DataBean.GroupBean groupBean = new JudgesGroupListBean.DataBeanX.DataBean.GroupBean(
                                                JsonParseUtil.getInt(groupObject, "id"),
                                                JsonParseUtil.getStr(groupObject, "name")
                                        );
                                        JSONObject majorObject = new JSONObject(item.getString("major"));
                                        JudgesGroupListBean.DataBeanX.DataBean.MajorBean majorBean = new JudgesGroupListBean.DataBeanX.DataBean.MajorBean(
                                                JsonParseUtil.getInt(majorObject, "id"),
                                                JsonParseUtil.getStr(majorObject, "name")
                                        );
                                        // The row's own id and left count are read from the item
                                        // itself, alongside the three nested beans.
                                        JudgesGroupListBean.DataBeanX.DataBean dataBean = new JudgesGroupListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(item, "id"),
                                                raceBean,
                                                groupBean,
                                                majorBean,
                                                JsonParseUtil.getInt(item, "left")
                                        );
                                        list.add(dataBean);
                                    }
                                    // The counter is reset only after a successful page-1 parse,
                                    // so a failed refresh leaves it where it was.
                                    page = 2;
                                    if (isRefresh) {
                                        getView().showJudgesGroup(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showJudgesGroup(list);
                                    }

                                }else if (mainObject.getInt("code") == 201){
                                    // Code 201 is treated as an empty result and passes null, so
                                    // showJudgesGroup must accept null. The list is left unchanged
                                    // in this case.
                                    getView().showJudgesGroup(null);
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
                            // onFailure also reports null, so the view sees a failed request the
                            // same way as a 201 response.
                            getView().showJudgesGroup(null);
                        }

                    });
        }
    }

    /**
     * Call this only after getJudgesGroup has succeeded. stageId 0 again omits the stage filter,
     * and the page number comes from the shared counter; for example, after one successful load it
     * requests page 2.
     */
    public void getJudgesGroupMore(int raceId, int stageId) {
        if (isViewAttached()) {
            String url;
            if (stageId == 0) {
                url = UrlConfig.getJudgesGroupList + "?race_id=" + raceId + "&&page=" + page;
            } else {
                url = UrlConfig.getJudgesGroupList + "?race_id=" + raceId + "&&stage_id=" + stageId + "&&page=" + page;
            }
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
                                    // New rows are collected separately, so nothing is added to
                                    // the shown list unless the whole page parses.
                                    List<JudgesGroupListBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    JSONArray array = new JSONArray(itemObject.getString("data"));
                                    // Each row is built exactly as in getJudgesGroup, so a change
                                    // to the bean constructors has to be made in both loops.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = new JSONObject(array.get(i).toString());
                                        JSONObject raceObject = new JSONObject(item.getString("race"));
                                        JudgesGroupListBean.DataBeanX.DataBean.RaceBean raceBean = new JudgesGroupListBean.DataBeanX.DataBean.RaceBean(
                                                JsonParseUtil.getInt(raceObject, "id"),
                                                JsonParseUtil.getStr(raceObject, "title"),
                                                JsonParseUtil.getStr(raceObject, "thumb")
                                        );
                                        JSONObject groupObject = new JSONObject(item.getString("group"));
                                        JudgesGroupListBean.DataBeanX.DataBean.GroupBean groupBean = new JudgesGroupListBean.DataBeanX.DataBean.GroupBean(
                                                JsonParseUtil.getInt(groupObject, "id"),
                                                JsonParseUtil.getStr(groupObject, "name")
                                        );
                                        JSONObject majorObject = new JSONObject(item.getString("major"));
                                        JudgesGroupListBean.DataBeanX.DataBean.MajorBean majorBean = new JudgesGroupListBean.DataBeanX.DataBean.MajorBean(
                                                JsonParseUtil.getInt(majorObject, "id"),
                                                JsonParseUtil.getStr(majorObject, "name")
                                        );
                                        JudgesGroupListBean.DataBeanX.DataBean dataBean = new JudgesGroupListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(item, "id"),
                                                raceBean,
                                                groupBean,
                                                majorBean,
                                                JsonParseUtil.getInt(item, "left")
                                        );
                                        list1.add(dataBean);
                                    }
                                    // Without a list from a successful first load, the page is
                                    // discarded and page stays unchanged, so the same page is
                                    // requested next time.
                                    if (list == null) {
                                        return;
                                    }
                                    // The counter advances only on a 200 response. After page 2
                                    // arrives it becomes 3, while a 201 or a failure leaves it at
                                    // 2, so that page is requested again.
                                    page++;
                                    // Rows are appended to the list instance given earlier to
                                    // showJudgesGroup, and only notifyAdapter is called. They
                                    // appear only if the view holds that same instance.
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                }else if (mainObject.getInt("code") == 201){

                                }else {
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error leaves both list and page as they were, so the
                                // next call asks for the same page.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure only the indicator stops. list and page are untouched, so
                            // a retry requests the same page.
                            getView().stopRefresh();
                        }

                    });
        }
    }
}
