/*
 * Loads a paged list of entries, each with a nested user, for the stored token and hands it to the
 * attached view. getSelectContacts requests page 1, rebuilds the shared list and resets page.
 * getSelectContactsMore requests the page that page names, appends its rows to that same list and
 * advances the counter. The more-loader returns early while list is null, so a first-page load
 * must succeed before later pages are kept. Each row is parsed from the data.data array into a
 * DataBean holding its own id, a follow_id and a UserBean.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.SelectContactsBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.SelectContactsIView;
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

public class SelectContactsPresenter extends BasePresenter<SelectContactsIView> {
    /**
     * Rows shown by the view: null until the first page parses, replaced by a new list on each
     * first-page success, and extended in place by getSelectContactsMore. The page field below
     * holds the next page to request; it starts at 2 since page 1 is always loaded by
     * getSelectContacts.
     */
    private List<SelectContactsBean.DataBeanX.DataBean> list;
    //页数
    private int page = 2;

    /**
     * Both branches of isRefresh hand the new list to the view; a refresh also calls notifyAdapter
     * afterwards.
     */
    public void getSelectContacts(boolean isRefresh) {
        if (isViewAttached()) {
            // Page 1 is fixed here regardless of page, so a refresh always starts from the top.
            String url = UrlConfig.getSelectContacts + "?page=" + "1";
            // The token defaults to an empty string when none is stored, and is passed with the
            // request through token().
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
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // The field is replaced before the loop, so a JSONException
                                    // from a later row leaves it holding only the rows parsed so
                                    // far.
                                    list = new ArrayList<>();
                                    SelectContactsBean.DataBeanX.DataBean bean;
                                    SelectContactsBean.DataBeanX.DataBean.UserBean userBean;
                                    JSONObject dataObj = new JSONObject(object.getString("data"));
                                    JSONArray array = new JSONArray(dataObj.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        // Every row must carry a user key; getString throws
                                        // JSONException when it is missing, which stops parsing of
                                        // the rest of the page.
                                        JSONObject jsonObjUser = new JSONObject(obj.getString("user"));
                                        // UserBean copies twelve fields from the user object;
                                        // balance and is_auth are read as ints, and is_judges as a
                                        // string.
                                        userBean = new SelectContactsBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(jsonObjUser, "id"),
                                                JsonParseUtil.getStr(jsonObjUser, "phone"),
                                                JsonParseUtil.getStr(jsonObjUser, "nickname"),
                                                JsonParseUtil.getStr(jsonObjUser, "avatar"),
                                                JsonParseUtil.getStr(jsonObjUser, "openid"),
                                                JsonParseUtil.getStr(jsonObjUser, "app_openid"),
                                                JsonParseUtil.getStr(jsonObjUser, "mini_openid"),
                                                JsonParseUtil.getInt(jsonObjUser, "balance"),
                                                JsonParseUtil.getStr(jsonObjUser, "intro"),
                                                JsonParseUtil.getStr(jsonObjUser, "login_ip"),
                                                JsonParseUtil.getInt(jsonObjUser, "is_auth"),
                                                JsonParseUtil.getStr(jsonObjUser, "is_judges")
                                        );
                                        bean = new SelectContactsBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getInt(obj, "follow_id"),
                                                userBean
                                        );
                                        list.add(bean);
                                    }
                                    // Resetting to 2 makes the next more-load ask for the page
                                    // after the one just loaded; for example, after more-loads of
                                    // pages 2 and 3 page is 4, and a refresh puts it back to 2.
                                    page = 2;
                                    if (isRefresh) {
                                        getView().showSelectContacts(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showSelectContacts(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // Code 201 passes null instead of a list and leaves the list
                                    // field unchanged; any other code, 202 included, goes to the
                                    // toast branch.
                                    getView().showSelectContacts(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // On failure the view shows its error, stops refreshing and then
                            // receives null rows; the list field is left as it was.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showSelectContacts(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    public void getSelectContactsMore() {
        if (isViewAttached()) {
            // page is only advanced after a successful parse, so a failed or repeated more-load
            // asks for the same page again.
            String url = UrlConfig.getSelectContacts + "?page=" + page;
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
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    JSONObject dataObj = new JSONObject(object.getString("data"));
                                    SelectContactsBean.DataBeanX.DataBean bean;
                                    SelectContactsBean.DataBeanX.DataBean.UserBean userBean;
                                    // This page's rows go into their own list first, so the shared
                                    // list is left untouched if any row fails to parse.
                                    List<SelectContactsBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataObj.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        JSONObject jsonObjUser = new JSONObject(obj.getString("user"));
                                        userBean = new SelectContactsBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(jsonObjUser, "id"),
                                                JsonParseUtil.getStr(jsonObjUser, "phone"),
                                                JsonParseUtil.getStr(jsonObjUser, "nickname"),
                                                JsonParseUtil.getStr(jsonObjUser, "avatar"),
                                                JsonParseUtil.getStr(jsonObjUser, "openid"),
                                                JsonParseUtil.getStr(jsonObjUser, "app_openid"),
                                                JsonParseUtil.getStr(jsonObjUser, "mini_openid"),
                                                JsonParseUtil.getInt(jsonObjUser, "balance"),
                                                JsonParseUtil.getStr(jsonObjUser, "intro"),
                                                JsonParseUtil.getStr(jsonObjUser, "login_ip"),
                                                JsonParseUtil.getInt(jsonObjUser, "is_auth"),
                                                JsonParseUtil.getStr(jsonObjUser, "is_judges")
                                        );
                                        bean = new SelectContactsBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getInt(obj, "follow_id"),
                                                userBean
                                        );
                                        list2.add(bean);
                                    }
                                    // Without a loaded first page, the parsed rows are thrown away
                                    // and page is not advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    // page advances even when the array is empty; for example, an
                                    // empty page 3 still moves page to 4.
                                    page++;
                                    list.addAll(list2);
                                    // Only notifyAdapter is called, because the new rows reach the
                                    // view by being appended to the list instance it was given
                                    // earlier.
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else {
                                    // Code 201 lands in the empty branch above and changes
                                    // nothing; other codes show the server msg as a toast.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failed more-load shows the error and stops the indicator but makes
                            // no showSelectContacts call, so the loaded rows are not replaced with
                            // null.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Also stops the indicator on completion; onFailure stops it directly
                            // as well.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
