/*
 * Loads a paged prize list for an id and supports load-more by appending later pages to one shared
 * list. getNewPrizeList always fetches page 1, builds a fresh list, resets the page counter to 2
 * and hands the list to showNewPrize. getNewPrizeListMore fetches the page held in the counter,
 * appends its items to that same list, advances the counter and asks the view to refresh its
 * adapter. The list field therefore has to be set by a successful first-page load before load-more
 * is used. Both paths stop the view's refresh indicator on completion and on failure.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewPrizeIView;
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
 * 记忆 新 获奖列表
 */
public class NewPrizeListPresenter extends BasePresenter<NewPrizeIView> {
    /**
     * Next page to fetch on load-more; page 1 always comes from getNewPrizeList. It starts at 2,
     * so after a first load the first load-more asks for page=2 and, if that succeeds, moves on to
     * 3.
     */
    private int page=2;
    /**
     * Holds every item loaded so far. It is replaced by a new list on each first-page load and
     * grown in place by load-more.
     */
    private List<NewPrizeListBean.DataBeanX.DataBean>list;
    /**
     * Serves as both the first load and pull-to-refresh: it requests page=1 whatever the counter
     * holds.
     */
    public void getNewPrizeList(int id){
        if (isViewAttached()){
            String url= UrlConfig.getNewPrize+id+"?page=1";
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                if (jsonObject.getInt("code")==200){
                                    JSONObject object=new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the old one, so a refresh drops
                                    // previously appended pages instead of mixing them with fresh
                                    // data.
                                    list=new ArrayList<>();
                                    // The rows sit under data.data: the outer data object carries
                                    // the page, and its own data array holds the rows.
                                    JSONArray array=new JSONArray(object.getString("data"));
                                    for (int i=0;i<array.length();i++){
                                        JSONObject object1=new JSONObject(array.get(i).toString());
                                        NewPrizeListBean.DataBeanX.DataBean dataBean=new NewPrizeListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object1,"id"),
                                                JsonParseUtil.getStr(object1,"act_title"),
                                                JsonParseUtil.getStr(object1,"act_at"),
                                                JsonParseUtil.getStr(object1,"work_title"),
                                                JsonParseUtil.getStr(object1,"prize_name"),
                                                JsonParseUtil.getStr(object1,"honor_front"),
                                                JsonParseUtil.getBoolean(object1,"is_self_add"),
                                                JsonParseUtil.getBoolean(object1,"is_open")
                                        );

                                        list.add(dataBean);
                                    }

                                    // Resetting here keeps the counter in step with the list just
                                    // rebuilt, so after a refresh load-more continues from page 2
                                    // again.
                                    page=2;
                                    getView().showNewPrize(list);
                                }else if (jsonObject.getInt("code")==201){
                                    // Code 201 is passed to the view as null rather than toasted,
                                    // and list keeps whatever it held before.
                                    getView().showNewPrize(null);
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            getView().stopRefresh();
                            // On a failed first load the view is told there is no list, while the
                            // list field itself is left as it was.
                            getView().showNewPrize(null);
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }


    /**
     * Shares list and page with getNewPrizeList. The URL uses the current counter, for example
     * page=3 after one successful load-more.
     */
    public void getNewPrizeListMore(int id){
        if (isViewAttached()){
            String url= UrlConfig.getNewPrize+id+"?page="+page;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                if (jsonObject.getInt("code")==200){
                                    JSONObject object=new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected in a separate list first, so a
                                    // JSONException midway leaves list and page unchanged, and the
                                    // same page is asked for next time.
                                    List<NewPrizeListBean.DataBeanX.DataBean>list1=new ArrayList<>();
                                    JSONArray array=new JSONArray(object.getString("data"));
                                    for (int i=0;i<array.length();i++){
                                        JSONObject object1=new JSONObject(array.get(i).toString());
                                        NewPrizeListBean.DataBeanX.DataBean dataBean=new NewPrizeListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object1,"id"),
                                                JsonParseUtil.getStr(object1,"act_title"),
                                                JsonParseUtil.getStr(object1,"act_at"),
                                                JsonParseUtil.getStr(object1,"work_title"),
                                                JsonParseUtil.getStr(object1,"prize_name"),
                                                JsonParseUtil.getStr(object1,"honor_front"),
                                                JsonParseUtil.getBoolean(object1,"is_self_add"),
                                                JsonParseUtil.getBoolean(object1,"is_open")
                                        );

                                        list1.add(dataBean);
                                    }
                                    // Appends to the list object already given to the view through
                                    // showNewPrize, then calls notifyAdapter instead of passing a
                                    // new list.
                                    list.addAll(list1);
                                    // Advanced only after a page parses successfully. A 201 reply,
                                    // a toast reply or a failed request all leave the counter
                                    // where it is, so the same page number is retried.
                                    page++;
                                    getView().notifyAdapter();
                                }else if (jsonObject.getInt("code")==201){
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            getView().stopRefresh();
                            // A failed load-more hands the current list back to the view, so the
                            // rows already loaded stay shown.
                            getView().showNewPrize(list);
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
