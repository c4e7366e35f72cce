/*
 * Loads the signed-in user's works from a paged endpoint and hands them to a CircleListIView.
 * geMyWork fetches page 1, replaces the shared list and shows it. getMoreWork fetches the page
 * held in page, appends it to that same list and passes the new size to the view. The two methods
 * share list and page, so geMyWork must succeed before getMoreWork can append; while list is null,
 * a loaded page is dropped. Both send the stored token and drive the loading and refresh
 * indicators from the callback stages.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.circle.CircleListBean.DataBeanX.DataBean;
import com.cynerix.performance.bean.circle.CircleListBean.DataBeanX.DataBean.UserBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.CircleListIView;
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
 * @desc 我的作品
 */
public class MyWorkPresenter extends BasePresenter<CircleListIView> {
    /**
     * Created anew by each successful page-1 load in geMyWork. getMoreWork appends to the same
     * object that geMyWork last passed to showCircleList.
     */
    private List<DataBean> list;
    /**
     * Next page number getMoreWork will request. It starts at 2 because page 1 comes from
     * geMyWork, and it rises by one after each appended page, e.g. 2 becomes 3 after the first
     * successful load-more.
     */
    private int page = 2;

    /**
     * The page is fixed at 1 in the query. rashLayout only decides whether paging is rewound to 2
     * after a successful load; both branches show the list.
     */
    public void geMyWork(final boolean rashLayout) {
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        String url = UrlConfig.getMyWork + "?page=1";
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Any JSON step can throw JSONException, for example on a missing "code",
                        // "data" or "user" or a malformed body. It is only printed, so the view
                        // then gets neither a list nor a message.
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                // The payload nests: the body's "data" is an object whose own
                                // "data" field is the array of works, and each level is re-parsed
                                // from its string form.
                                JSONObject object1 = new JSONObject(object.getString("data"));
                                // A fresh list replaces the old one, so a refresh discards pages
                                // appended earlier.
                                list = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    // Each item must carry a "user" object. A missing one throws
                                    // and abandons the whole page, including the items already
                                    // parsed.
                                    JSONObject user = new JSONObject(jsonObject.getString("user"));
                                    UserBean userBean = new UserBean(
                                            JsonParseUtil.getInt(user, "user_id"),
                                            JsonParseUtil.getStr(user, "name"),
                                            JsonParseUtil.getStr(user, "avatar")
                                    );

                                    DataBean dataBean = new DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "title"),
                                            JsonParseUtil.getStr(jsonObject, "thumb"),
                                            JsonParseUtil.getStr(jsonObject, "works_type"),
                                            JsonParseUtil.getInt(jsonObject, "user_id"),
                                            JsonParseUtil.getInt(jsonObject, "support_count"),
                                            JsonParseUtil.getBoolean(jsonObject, "is_support"),
                                            userBean
                                    );

                                    list.add(dataBean);
                                }
                                // Only the refresh path rewinds page. A non-refresh call leaves
                                // page where it was, so a later getMoreWork continues from that
                                // number.
                                if (rashLayout) {
                                    getView().showCircleList(list);
                                    page = 2;
                                } else {
                                    getView().showCircleList(list);
                                }

                            } else if (object.getInt("code") == 201) {
                                // Code 201 is treated as no works: the view gets null rather than
                                // an empty list, and list keeps its previous value.
                                getView().showCircleList(null);
                            } else {
                                // Any other code shows the server's msg as a toast; a missing msg
                                // throws and is only printed.
                                ToastUtils.show(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // The indicators are cleared here as well as in onComplete; whether both
                        // run depends on BaseCallback.
                        getView().showErr();
                        getView().stopRefresh();
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                        getView().hideLoading();

                    }
                });

    }

    /**
     * Appends the page numbered by page to list, so call it only after geMyWork has loaded.
     */
    public void getMoreWork() {
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // For example, the first call after a page-1 load requests page=2.
        String url = UrlConfig.getMyWork + "?page=" + page;
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .token(token)
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {

                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                JSONObject object1 = new JSONObject(object.getString("data"));
                                // Items are collected in a separate list first, so a parse failure
                                // midway leaves list untouched.
                                List<DataBean> listM = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    JSONObject user = new JSONObject(jsonObject.getString("user"));
                                    UserBean userBean = new UserBean(
                                            JsonParseUtil.getInt(user, "user_id"),
                                            JsonParseUtil.getStr(user, "name"),
                                            JsonParseUtil.getStr(user, "avatar")
                                    );

                                    DataBean dataBean = new DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "title"),
                                            JsonParseUtil.getStr(jsonObject, "thumb"),
                                            JsonParseUtil.getStr(jsonObject, "works_type"),
                                            JsonParseUtil.getInt(jsonObject, "user_id"),
                                            JsonParseUtil.getInt(jsonObject, "support_count"),
                                            JsonParseUtil.getBoolean(jsonObject, "is_support"),
                                            userBean
                                    );

                                    listM.add(dataBean);
                                }

                                // Without a prior page-1 load there is nothing to append to, so
                                // this page is dropped and page stays unchanged.
                                if (list == null) {
                                    return;
                                }
                                list.addAll(listM);
                                // page advances only after a successful append, so a failed or
                                // dropped request leaves the next call on the same page.
                                page++;
                                // The view receives the new total, e.g. 10 items from page 1 plus
                                // 10 appended gives 20.
                                getView().notifyAdapter(list.size());
                            } else if (object.getInt("code") != 201) {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getView().hideLoading();
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });
    }
}
