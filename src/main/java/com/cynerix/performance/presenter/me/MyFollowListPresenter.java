/*
 * Loads the signed-in user's follow list page by page for a MyFollowListIView and hands the parsed
 * entries to it. getMyFollowList requests page 1 on every call, rebuilds list and resets page to
 * 2. getMyFollowListMore requests the page held in page, appends the result to the same list and
 * advances page. Both read the token stored under "token", send it through the model named
 * GetHeadModel, and parse the nested data.data array into DataBean items, each with a nested
 * UserBean. Because list is shared, the view sees appended items only while it keeps the list
 * object it was first given.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyFollowListIView;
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

public class MyFollowListPresenter extends BasePresenter<MyFollowListIView> {
    /**
     * Entries currently held for the view. Each first-page load replaces it, each further page
     * grows it, and a 201 answer to the first-page load sets it to null until a later load fills
     * it.
     */
    private List<MyFollowBean.DataBeanX.DataBean> list;
    /**
     * Next page number for getMyFollowListMore. It starts at 2 because page 1 belongs to
     * getMyFollowList, which also resets it to 2. Each successful further page adds one, so after
     * the first "more" load it goes from 2 to 3.
     */
    private int page = 2;
    /**
     * 获取关注列表
     */
    public void getMyFollowList(boolean refresh) {
        // Nothing is requested without an attached view, since the token read and every callback
        // go through getView().
        if (isViewAttached()) {
            // Page 1 is fixed here regardless of page, so a refresh restarts from the top.
            String url = UrlConfig.getFollowList + "?page=" + 1;
            // If no token is stored, an empty string is sent as the token.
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
                                // Code 200 carries the page, 201 is treated as an empty result,
                                // and any other code only shows the server's msg. A response with
                                // no int code throws JSONException, which is caught below without
                                // updating the view.
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    // The payload is nested: data is an object whose own data
                                    // field holds the array. getString returns each nested value
                                    // as JSON text, which is then parsed again.
                                    JSONObject dataX = new JSONObject(object.getString("data"));
                                    // A fresh list replaces the old one, so earlier pages are
                                    // dropped on each first-page load.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        JSONObject user = new JSONObject(jsonObject.getString("user"));
                                        // Fields are read through JsonParseUtil, but "user" itself
                                        // is read with getString. A missing user therefore throws
                                        // and aborts the whole page.
                                        MyFollowBean.DataBeanX.DataBean.UserBean userBean = new MyFollowBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(user,"id"), JsonParseUtil.getStr(user,"phone"), JsonParseUtil.getStr(user,"nickname"),
                                                JsonParseUtil.getStr(user,"avatar"), JsonParseUtil.getInt(user,"balance"), JsonParseUtil.getStr(user,"login_ip"), JsonParseUtil.getInt(user,"is_auth")
                                        );
                                        MyFollowBean.DataBeanX.DataBean dataBean = new MyFollowBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"), JsonParseUtil.getInt(jsonObject,"follow_id"), userBean, JsonParseUtil.getStr(jsonObject,"mark"));
                                        list.add(dataBean);
                                    }
                                    // Resets paging so the next getMyFollowListMore asks for page
                                    // 2.
                                    page = 2;
                                    // Both branches hand over the new list. A refresh also calls
                                    // notifyAdapter so an adapter that is already bound redraws.
                                    if (refresh) {
                                        getView().showMyFollowResult(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMyFollowResult(list);
                                    }

                                } else if (object.getInt("code") == 201) {
                                    // Clearing list sends a later getMyFollowListMore into its
                                    // list == null branch, which hands its page to the view as a
                                    // new list.
                                    list = null;
                                    getView().showMyFollowResult(null);
                                } else {
                                    ToastUtils.show( object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // On a parse error the view keeps its previous content.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Null tells the view there is nothing to show after a failed
                            // first-page load.
                            getView().showErr();
                            getView().showMyFollowResult(null);
                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator once the request finishes.
                            getView().stopRefresh();
                        }
                    });
        }
    }
    /**
     * 获取关注列表
     */
    public void getMyFollowListMore() {
        // Fetches the page held in page and appends it to the list from the first load. If no
        // first load has filled list, the fetched page becomes the list handed to the view.
        if (isViewAttached()) {
            // page is read here and advanced only in onSuccess after a 200 answer. A failed or 201
            // request leaves it unchanged, so the next call asks for the same page.
            String url = UrlConfig.getFollowList + "?page=" + page;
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
                                    List<MyFollowBean.DataBeanX.DataBean> listM = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataX.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                        JSONObject user = new JSONObject(jsonObject.getString("user"));
                                        MyFollowBean.DataBeanX.DataBean.UserBean userBean = new MyFollowBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(user,"id"), JsonParseUtil.getStr(user,"phone"), JsonParseUtil.getStr(user,"nickname"),
                                                JsonParseUtil.getStr(user,"avatar"), JsonParseUtil.getInt(user,"balance"), JsonParseUtil.getStr(user,"login_ip"), JsonParseUtil.getInt(user,"is_auth")
                                        );
                                        MyFollowBean.DataBeanX.DataBean dataBean = new MyFollowBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject,"id"), JsonParseUtil.getInt(jsonObject,"follow_id"), userBean, JsonParseUtil.getStr(jsonObject,"mark"));
                                        listM.add(dataBean);
                                    }
                                    // Advances only after a 200 answer: once page 2 has loaded,
                                    // the next call asks for page 3.
                                    page++;
                                    // notifyAdapter is given no data. Appended items reach the
                                    // view only through the list object passed to
                                    // showMyFollowResult.
                                    if (list == null) {
                                        list = listM;
                                        getView().showMyFollowResult(list);
                                    } else {
                                        list.addAll(listM);
                                    }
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
                            getView().showErr();
                            // On failure the current list is handed back, and it is null if no
                            // first load has filled it.
                            getView().showMyFollowResult(list);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
