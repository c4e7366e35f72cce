/*
 * Loads the works list page by page from the work-list endpoint and passes it to the view.
 * getMyWorkList always fetches page 1, builds a new list field and resets page to 2.
 * getMyWorkListMore fetches the page held in page, appends the parsed items to that same list and
 * advances page. Both send the token stored by SpUtil and parse a response whose "data" object
 * holds a second "data" array of works, each with a nested "user" object. A more call has no
 * effect on the list until a first load has succeeded, because it needs list to be non-null.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyWOrkListIView;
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

public class MyWorkListPresenter extends BasePresenter<MyWOrkListIView> {

    /**
     * Items from the last first-page load plus every page appended since. It is null until
     * getMyWorkList succeeds once, and it is replaced by a new list on each refresh.
     */
    private List<MyWorkListBean.DataBeanX.DataBean> list;
    /**
     * Next page number for getMyWorkListMore. It starts at 2 because the first load always asks
     * for page 1. Example: after a refresh page is 2, so a successful more call requests page=2
     * and leaves page at 3.
     */
    private int page = 2;

    /**
     * Requests page 1 and replaces the list held by the view. isPull only decides whether
     * notifyAdapter is also called after showMyWorkList.
     */
    public void getMyWorkList(boolean isPull) {
        //获取我的作品列表
        String url = UrlConfig.getMyWorkList + "?page=1";
        // This is the value stored under "token", or an empty string when none was saved. It is
        // attached to the request below.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // The request is built through DataModel with the GetHeadModel name, the URL and the
        // token, and the result arrives in the callback below.
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObjectRus;
                        JSONObject jsonObjectRus2;
                        JSONArray array;
                        try {
                            // A JSONException thrown from here on (bad body, missing "code",
                            // "data", "user" or "msg") is only printed, and showMyWorkList is not
                            // called.
                            jsonObjectRus = new JSONObject(response);
                            // Code 200 parses works, code 201 passes null to the view, and any
                            // other code shows the server's "msg" as a toast.
                            if (jsonObjectRus.getInt("code") == 200) {
                                //success
                                jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                // The list is reassigned before parsing, so a refresh drops
                                // everything appended by earlier more calls.
                                list = new ArrayList<>();
                                // The payload nests twice: the top-level "data" is an object, and
                                // its own "data" key holds the array of works.
                                array = new JSONArray(jsonObjectRus2.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into text and reparsed as an
                                    // object; an element that is not an object throws
                                    // JSONException.
                                    JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                    // "user" is required for every work; if it is missing, the
                                    // throw aborts the whole page.
                                    JSONObject jsonObjectUser = new JSONObject(jsonObject.getString("user"));
                                    MyWorkListBean.DataBeanX.DataBean.UserBean userBean = new MyWorkListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(jsonObjectUser, "id"),
                                            JsonParseUtil.getStr(jsonObjectUser, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "updated_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "phone"),
                                            JsonParseUtil.getStr(jsonObjectUser, "nickname"),
                                            JsonParseUtil.getStr(jsonObjectUser, "avatar")
                                    );
                                    // Fourteen constructor arguments in fixed order, with the user
                                    // bean fifth, between user_id and title.
                                    MyWorkListBean.DataBeanX.DataBean dataBean = new MyWorkListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "created_at"),
                                            JsonParseUtil.getStr(jsonObject, "updated_at"),
                                            JsonParseUtil.getInt(jsonObject, "user_id"),
                                            userBean,
                                            JsonParseUtil.getStr(jsonObject, "title"),
                                            JsonParseUtil.getStr(jsonObject, "desc"),
                                            JsonParseUtil.getInt(jsonObject, "work_type"),
                                            JsonParseUtil.getStr(jsonObject, "thumb"),
                                            JsonParseUtil.getStr(jsonObject, "content"),
                                            JsonParseUtil.getBoolean(jsonObject, "is_player_works"),
                                            JsonParseUtil.getStr(jsonObject, "play_attr"),
                                            JsonParseUtil.getInt(jsonObject, "sign_id"),
                                            JsonParseUtil.getInt(jsonObject, "race_id")
                                    );
                                    list.add(dataBean);
                                }
                                // The reset keeps paging in step with the refreshed list, so the
                                // next more call asks for page 2.
                                page = 2;
                                //考虑刷新还是加载更多
                                if (isPull) {
                                    // On pull-to-refresh the new list is handed over and the
                                    // adapter is notified; the other branch only hands the list
                                    // over.
                                    getView().showMyWorkList(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showMyWorkList(list);
                                }
                            } else if (jsonObjectRus.getInt("code") == 201) {
                                // Code 201 passes null and leaves page unchanged.
                                getView().showMyWorkList(null);
                            } else {
                                String msg = jsonObjectRus.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        // Failure stops the refresh indicator and shows the error state;
                        // onComplete also calls stopRefresh.
                        getView().stopRefresh();
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Requests the page held in page and appends it to list. If no getMyWorkList has succeeded
     * yet, the response is parsed but discarded, because list is still null.
     */
    public void getMyWorkListMore() {
        //加载更多我的作品
        String url = UrlConfig.getMyWorkList + "?page=" + page;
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
                        JSONObject jsonObjectRus;
                        JSONObject jsonObjectRus2;
                        JSONArray array;
                        try {
                            jsonObjectRus = new JSONObject(response);
                            if (jsonObjectRus.getInt("code") == 200) {
                                //success
                                jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                // Items are parsed into a separate list first, so a page is merged
                                // only after its whole array has parsed.
                                List<MyWorkListBean.DataBeanX.DataBean> myworkingList = new ArrayList<>();
                                array = new JSONArray(jsonObjectRus2.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(array.get(i).toString());
                                    JSONObject jsonObjectUser = new JSONObject(jsonObject.getString("user"));
                                    MyWorkListBean.DataBeanX.DataBean.UserBean userBean = new MyWorkListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(jsonObjectUser, "id"),
                                            JsonParseUtil.getStr(jsonObjectUser, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "updated_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "phone"),
                                            JsonParseUtil.getStr(jsonObjectUser, "nickname"),
                                            JsonParseUtil.getStr(jsonObjectUser, "avatar")
                                    );
                                    MyWorkListBean.DataBeanX.DataBean dataBean = new MyWorkListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "created_at"),
                                            JsonParseUtil.getStr(jsonObject, "updated_at"),
                                            JsonParseUtil.getInt(jsonObject, "user_id"),
                                            userBean,
                                            JsonParseUtil.getStr(jsonObject, "title"),
                                            JsonParseUtil.getStr(jsonObject, "desc"),
                                            JsonParseUtil.getInt(jsonObject, "work_type"),
                                            JsonParseUtil.getStr(jsonObject, "thumb"),
                                            JsonParseUtil.getStr(jsonObject, "content"),
                                            JsonParseUtil.getBoolean(jsonObject, "is_player_works"),
                                            JsonParseUtil.getStr(jsonObject, "play_attr"),
                                            JsonParseUtil.getInt(jsonObject, "sign_id"),
                                            JsonParseUtil.getInt(jsonObject, "race_id")
                                    );
                                    myworkingList.add(dataBean);
                                }
                                // No base list means no successful first load yet, so the page is
                                // dropped and page is not advanced.
                                if (list == null) {
                                    return;
                                }
                                // New items are appended to the same list object last passed to
                                // showMyWorkList, and notifyAdapter then signals the change
                                // instead of handing over a new list.
                                list.addAll(myworkingList);
                                // The counter advances only after a successful merge, so a
                                // rejected or failed page is requested again next time. Example:
                                // page 3 returns code 500, a toast is shown, and the next call
                                // still asks for page=3.
                                page++;
                                getView().notifyAdapter();
                            } else if (jsonObjectRus.getInt("code") != 201) {
                                // Code 201 is passed over silently here: nothing is appended and
                                // page stays. Other non-200 codes show "msg".
                                String msg = jsonObjectRus.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        // Failure here only shows the error; the refresh indicator is stopped in
                        // onComplete.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }
}
