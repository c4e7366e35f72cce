/*
 * Loads the user's prize records page by page for a MyPrizeIView. getMyPrize requests page 1,
 * replaces list, resets page to 2 and passes the list to showMyPrize. getMyPrizeMore requests the
 * page held in page and appends to list, but only once a first load has filled it. Each record
 * nests a sign object that holds a race and a works array, and each works entry wraps its own
 * works object with a title. The parser builds RaceBean, WorksBean, WorksBeanX and SignBean from
 * the inside out. Appended records reach the view through the shared list object and
 * notifyAdapter.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyPrizeBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyPrizeIView;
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

public class MyPrizePresenter extends BasePresenter<MyPrizeIView> {
    /**
     * Records held for the view. getMyPrize builds it on a 200 answer and getMyPrizeMore extends
     * it. A 201 answer to the first load gives the view null but leaves this list as it was.
     */
    private List<MyPrizeBean.DataBeanX.DataBean> list;
    /**
     * Next page for getMyPrizeMore. getMyPrize resets it to 2, and it goes up by one only after an
     * append.
     */
    private int page = 2;
    /**
     * 获取获奖作品
     */
    public void getMyPrize(boolean refresh) {
        if (isViewAttached()) {
            // Page 1 is fixed here, so a refresh restarts from the top.
            String url = UrlConfig.getMyPrize + "?page=" + 1;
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
                                JSONObject object = new JSONObject(response);
                                // Code 200 is parsed, 201 gives the view null, and any other code
                                // shows msg. A response with no int code throws JSONException and
                                // is only printed.
                                if (object.getInt("code") == 200) {
                                    JSONObject dataX = new JSONObject(object.getString("data"));
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        // Each record needs sign, sign.race and sign.works.
                                        // getString throws if any of them is absent, which aborts
                                        // the whole page through the catch below.
                                        JSONObject sign = new JSONObject(jsonObject.getString("sign"));
                                        JSONObject race = new JSONObject(sign.getString("race"));
                                        MyPrizeBean.DataBeanX.DataBean.SignBean.RaceBean raceBean = new MyPrizeBean.DataBeanX.DataBean.SignBean.RaceBean(JsonParseUtil.getInt(race,"id"), JsonParseUtil.getStr(race,"title") );
                                        // works is a JSON array inside sign, and each element
                                        // holds its own "works" object, which is why there is a
                                        // second level.
                                        JSONArray works = new JSONArray(sign.getString("works"));
                                        List<MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX> list2 = new ArrayList<>();
                                        // Builds one WorksBeanX per entry; an empty works array
                                        // gives an empty list2.
                                        for (int j = 0; j < works.length(); j++) {
                                            JSONObject objects = new JSONObject(works.get(j).toString());
                                            JSONObject works1 = new JSONObject(objects.getString("works"));
                                            MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX.WorksBean worksBean = new MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX.WorksBean(JsonParseUtil.getStr(works1,"title"));
                                            list2.add(new MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX(worksBean));
                                        }
                                        MyPrizeBean.DataBeanX.DataBean.SignBean signBean = new MyPrizeBean.DataBeanX.DataBean.SignBean(JsonParseUtil.getInt(sign,"id"), raceBean, list2);
                                        // honorFront is kept as a string on the record.
                                        MyPrizeBean.DataBeanX.DataBean dataBean = new MyPrizeBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"), signBean, JsonParseUtil.getStr(jsonObject,"honorFront"));
                                        list.add(dataBean);
                                    }
                                    // Resets paging so the next "more" call asks for page 2.
                                    page = 2;
                                    // Both branches hand over the new list. A refresh also calls
                                    // notifyAdapter so an adapter that is already bound redraws.
                                    if (refresh) {
                                        getView().showMyPrize(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMyPrize(list);
                                    }

                                } else if (object.getInt("code") == 201) {
                                    // Only the view is told; the list field is kept.
                                    getView().showMyPrize(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // On a parse error the view keeps its previous content.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            // Null tells the view there is nothing to show after a failed
                            // first-page load.
                            getView().showMyPrize(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
    /**
     * 获取获奖作品
     */
    public void getMyPrizeMore() {
        if (isViewAttached()) {
            // page is read here and changes only after a successful append, so failed or 201
            // requests repeat the same page.
            String url =  UrlConfig.getMyPrize + "?page=" + page;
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
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    JSONObject dataX = new JSONObject(object.getString("data"));
                                    List<MyPrizeBean.DataBeanX.DataBean> listM = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        JSONObject sign = new JSONObject(jsonObject.getString("sign"));
                                        JSONObject race = new JSONObject(sign.getString("race"));
                                        MyPrizeBean.DataBeanX.DataBean.SignBean.RaceBean raceBean = new MyPrizeBean.DataBeanX.DataBean.SignBean.RaceBean(JsonParseUtil.getInt(race,"id"), JsonParseUtil.getStr(race,"title") );
                                        JSONArray works = new JSONArray(sign.getString("works"));
                                        List<MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX> list2 = new ArrayList<>();
                                        for (int j = 0; j < works.length(); j++) {
                                            JSONObject objects = new JSONObject(works.get(j).toString());
                                            JSONObject works1 = new JSONObject(objects.getString("works"));
                                            MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX.WorksBean worksBean = new MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX.WorksBean(JsonParseUtil.getStr(works1,"title"));
                                            list2.add(new MyPrizeBean.DataBeanX.DataBean.SignBean.WorksBeanX(worksBean));
                                        }
                                        MyPrizeBean.DataBeanX.DataBean.SignBean signBean = new MyPrizeBean.DataBeanX.DataBean.SignBean(JsonParseUtil.getInt(sign,"id"), raceBean, list2);
                                        MyPrizeBean.DataBeanX.DataBean dataBean = new MyPrizeBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"), signBean, JsonParseUtil.getStr(jsonObject,"honorFront"));
                                        listM.add(dataBean);
                                    }
                                    // Without a prior first load the fetched page is dropped and
                                    // page is not advanced, so the next call asks for the same
                                    // page again.
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(listM);
                                    // Advances only after the append: once page 2 is appended, the
                                    // next call asks for page 3.
                                    page++;
                                    // The view sees the new records through the shared list object
                                    // it was given by showMyPrize.
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else {
                                    ToastUtils.show( object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Only the error is shown. list and page are unchanged, so a retry
                            // asks for the same page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator once the request finishes.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
