/*
 * Loads a judge's paged list of entries for one contest id. It keeps the loaded rows in list and
 * the next page number in page, so a refresh and the load-more calls after it share state.
 * getJudgesWorks always asks for page 1, replaces list and sets page to 2; getJudgesWorksMore asks
 * for the current page, advances it and grows the same list. Each row is built from nested sign,
 * work and works objects into a JudgesWorksListBean.DataBeanX.DataBean. Code 201 is treated as no
 * data: a refresh clears list and shows null, while load-more ignores it without any message.
 */
package com.cynerix.performance.presenter.me.judges;

import com.cynerix.performance.bean.me.JudgesWorksListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.judges.JudgesWorksIView;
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
 * 获取评委作品列表 的 Presenter
 */
public class JudgesWorksPresenter extends BasePresenter<JudgesWorksIView> {

    /**
     * Holds the rows last handed to the view. It is null before the first successful refresh and
     * after a 201 reply, and load-more changes it in place.
     */
    private List<JudgesWorksListBean.DataBeanX.DataBean> list;
    /**
     * The next page for getJudgesWorksMore to request; only a refresh resets it, to 2 on success
     * or to 1 on a 201 reply.
     */
    private int page = 1;

    /**
     * 获取选手评分
     *
     * @param id 参赛id
     */
    public void getJudgesWorks(int id, boolean isRefresh) {
        if (isViewAttached()) {
            // The page is fixed at 1 here instead of using the field, so a refresh always starts
            // again from the top however far load-more has gone.
            String url = UrlConfig.getJudgesWorksList + id + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // A fresh list replaces the old one, so the view gets a new
                                    // instance and earlier pages are dropped.
                                    list = new ArrayList<>();
                                    // Rows sit under data.data: the outer data is a page object
                                    // and its inner data is the array of rows.
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj1 = new JSONObject(jsonArray.get(i).toString());
                                        // Each row nests sign, then work, then works; if any level
                                        // is missing, getString throws and the whole page is
                                        // discarded, not just that row.
                                        JSONObject obj2 = new JSONObject(obj1.getString("sign"));
                                        JSONObject obj3 = new JSONObject(obj2.getString("work"));
                                        JSONObject obj4 = new JSONObject(obj3.getString("works"));
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean.WorksBean worksBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean.WorksBean(
                                                JsonParseUtil.getStr(obj4, "title"),
                                                JsonParseUtil.getStr(obj4, "description")
                                        );
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean workBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean(
                                                JsonParseUtil.getInt(obj3, "id"),
                                                JsonParseUtil.getStr(obj3, "thumb"),
                                                JsonParseUtil.getInt(obj3, "stage_id"),
                                                worksBean);
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean signBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean(
                                                JsonParseUtil.getInt(obj2, "id"), workBean);
                                        // Positional arguments must follow DataBean's constructor
                                        // order; score is read as a double and is_scored as a
                                        // boolean through JsonParseUtil.
                                        JudgesWorksListBean.DataBeanX.DataBean dataBean = new JudgesWorksListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj1, "id"),
                                                JsonParseUtil.getStr(obj1, "created_at"),
                                                JsonParseUtil.getStr(obj1, "updated_at"),
                                                JsonParseUtil.getInt(obj1, "judges_id"),
                                                JsonParseUtil.getInt(obj1, "sign_id"),
                                                signBean,
                                                JsonParseUtil.getDouble(obj1, "score"),
                                                JsonParseUtil.getBoolean(obj1, "is_scored"),
                                                JsonParseUtil.getStr(obj1, "review")
                                        );
                                        list.add(dataBean);
                                    }
                                    // Set to 2 because page 1 has just been loaded, so the first
                                    // load-more asks for page 2; this happens even when the array
                                    // was empty.
                                    page = 2;
                                    // Both branches hand over the new list; a refresh also calls
                                    // notifyAdapter.
                                    if (isRefresh) {
                                        getView().showJudgesWork(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showJudgesWork(list);
                                    }
                                } else if (jsonObject.getInt("code") == 201) {
                                    // A 201 reply means no rows: clearing list and resetting page
                                    // to 1 makes a later load-more request page 1 and start a new
                                    // list instead of appending to old rows.
                                    list = null;
                                    page = 1;
                                    getView().showJudgesWork(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The view is cleared before the error is shown, so a failed refresh
                            // shows an empty state; list and page keep their earlier values.
                            getView().showJudgesWork(null);
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the view's refresh state once the request is finished.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * 获取更多选手评分
     *
     * @param id 参赛id
     */
    public void getJudgesWorksMore(int id) {
        if (isViewAttached()) {
            // Uses the page field. For example, after a refresh sets page to 2, the first call
            // fetches page 2 and the next one fetches page 3.
            String url = UrlConfig.getJudgesWorksList + id + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // Rows go into a separate newList first, so a parse error part
                                    // way through leaves list untouched.
                                    List<JudgesWorksListBean.DataBeanX.DataBean> newList = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj1 = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject obj2 = new JSONObject(obj1.getString("sign"));
                                        JSONObject obj3 = new JSONObject(obj2.getString("work"));
                                        JSONObject obj4 = new JSONObject(obj3.getString("works"));
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean.WorksBean worksBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean.WorksBean(
                                                JsonParseUtil.getStr(obj4, "title"),
                                                JsonParseUtil.getStr(obj4, "description")
                                        );
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean workBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean.WorkBean(
                                                JsonParseUtil.getInt(obj3, "id"),
                                                JsonParseUtil.getStr(obj3, "thumb"),
                                                JsonParseUtil.getInt(obj3, "stage_id"),
                                                worksBean);
                                        JudgesWorksListBean.DataBeanX.DataBean.SignBean signBean = new JudgesWorksListBean.DataBeanX.DataBean.SignBean(
                                                JsonParseUtil.getInt(obj2, "id"), workBean);
                                        JudgesWorksListBean.DataBeanX.DataBean dataBean = new JudgesWorksListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj1, "id"),
                                                JsonParseUtil.getStr(obj1, "created_at"),
                                                JsonParseUtil.getStr(obj1, "updated_at"),
                                                JsonParseUtil.getInt(obj1, "judges_id"),
                                                JsonParseUtil.getInt(obj1, "sign_id"),
                                                signBean,
                                                JsonParseUtil.getDouble(obj1, "score"),
                                                JsonParseUtil.getBoolean(obj1, "is_scored"),
                                                JsonParseUtil.getStr(obj1, "review"));
                                        newList.add(dataBean);
                                    }
                                    // Advances once per successful page, e.g. loading page 2 makes
                                    // the next request page 3, and it advances even if the page
                                    // held no rows.
                                    page++;
                                    // This appends to the instance passed to showJudgesWork by the
                                    // last refresh and then only notifies. If no refresh produced a
                                    // list, the new rows become the list handed to showJudgesWork.
                                    if (list == null) {
                                        list = newList;
                                        getView().showJudgesWork(list);
                                    } else {
                                        list.addAll(newList);
                                        getView().notifyAdapter();
                                    }
                                } else if (jsonObject.getInt("code") != 201) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike a failed refresh, the rows already shown are kept; page stays
                            // the same, so a retry asks for the same page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the view's refresh state for load-more as well.
                            getView().stopRefresh();
                        }

                    });
        }
    }
}
