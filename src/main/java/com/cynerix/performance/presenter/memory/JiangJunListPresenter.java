/*
 * Loads a paged list of entries for an exhibition, along with that exhibition's "active" header,
 * and feeds them to JiangJunListIView. getJiangJunList always loads the first page of 20, replaces
 * the shared list and resets the page counter. getJiangJunListMore fetches the page held in that
 * counter, appends its entries to the same list and advances the counter. The two methods share
 * the page and list fields, so a load-more only has effect after a first load has succeeded.
 * Neither request sends a token.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.JiangJunDetailListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.JiangJunListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiangJunListPresenter extends BasePresenter<JiangJunListIView> {
    /**
     * Holds the next page to fetch when loading more. It starts at 2 because the first page always
     * comes from getJiangJunList.
     */
    private int page = 2;
    /**
     * Stays null until a first load succeeds. After that it accumulates every page loaded since
     * the last refresh, and each bean handed to the view wraps it.
     */
    private List<JiangJunDetailListBean.DataBeanX.DataBean> list;

    /**
     * isOnRefresh picks how the view is updated. exhid selects the exhibition.
     */
    public void getJiangJunList(boolean isOnRefresh, int exhid) {
        if (isViewAttached()) {
            // The page is fixed at 1 with a page size of 20, so this call always starts over
            // whatever the counter holds. For example, exhid 9 yields
            // "?exhid=9&page=1&page_size=20".
            String url = UrlConfig.getJiangJun + "?exhid=" + exhid + "&page=" + 1 + "&page_size=" + 20;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // The reply nests the entries array and the "active" object
                                    // inside "data".
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    // A new list replaces any earlier one, so a refresh discards
                                    // pages appended by earlier load-more calls.
                                    list = new ArrayList<>();

                                    int id;
                                    String avatar;
                                    String content;
                                    String desc;
                                    String name;
                                    String title;
                                    String type;
                                    int user_id;
                                    // An empty array gives an empty list, but the active header is
                                    // still parsed and shown.
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        id = JsonParseUtil.getInt(object2, "id");
                                        avatar = JsonParseUtil.getStr(object2, "avatar");
                                        content = JsonParseUtil.getStr(object2, "content");
                                        desc = JsonParseUtil.getStr(object2, "desc");
                                        name = JsonParseUtil.getStr(object2, "name");
                                        title = JsonParseUtil.getStr(object2, "title");
                                        type = JsonParseUtil.getStr(object2, "type");
                                        user_id = JsonParseUtil.getInt(object2, "user_id");

                                        // The constructor takes these eight values positionally,
                                        // in this order.
                                        JiangJunDetailListBean.DataBeanX.DataBean bean = new JiangJunDetailListBean.DataBeanX.DataBean(id, avatar, content, desc, name, title, type, user_id);
                                        list.add(bean);
                                    }

                                    // "active" must be a JSON object. If it is missing, a
                                    // JSONException is thrown before the view is updated, yet the
                                    // list field has already been replaced.
                                    JSONObject object1 = new JSONObject(object.getString("active"));

                                    int active_id = JsonParseUtil.getInt(object1, "id");
                                    String active_created_at = JsonParseUtil.getStr(object1, "created_at");
                                    String active_updated_at = JsonParseUtil.getStr(object1, "updated_at");
                                    String active_title = JsonParseUtil.getStr(object1, "title");
                                    String active_describe = JsonParseUtil.getStr(object1, "describe");
                                    String active_thumb = JsonParseUtil.getStr(object1, "thumb");
                                    int active_status = JsonParseUtil.getInt(object1, "status");
                                    String active_start_at = JsonParseUtil.getStr(object1, "start_at");
                                    String active_end_at = JsonParseUtil.getStr(object1, "end_at");
                                    String active_start_at_f = JsonParseUtil.getStr(object1, "start_at_f");
                                    String active_end_at_f = JsonParseUtil.getStr(object1, "end_at_f");
                                    String active_decorate = JsonParseUtil.getStr(object1, "decorate");
                                    int active_decorate_height = JsonParseUtil.getInt(object1, "decorate_height");

                                    JiangJunDetailListBean.DataBeanX.ActiveBean activeBean = new JiangJunDetailListBean.DataBeanX.ActiveBean(active_id, active_created_at, active_updated_at,
                                            active_title, active_describe, active_thumb, active_status, active_start_at, active_end_at, active_start_at_f,
                                            active_end_at_f, active_decorate, active_decorate_height);

                                    JiangJunDetailListBean.DataBeanX bean = new JiangJunDetailListBean.DataBeanX(activeBean, list);

                                    // Resets paging so that, after any refresh, the next load-more
                                    // asks for page 2.
                                    page = 2;
                                    // Both branches show the bean. The non-refresh path also calls
                                    // notifyAdapter with the same bean.
                                    if (isOnRefresh) {
                                        getView().showJiangJunList(bean);
                                    } else {
                                        getView().showJiangJunList(bean);
                                        getView().notifyAdapter(bean);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 is passed to the view as null instead of as a
                                    // toast, so the view can show its empty state.
                                    getView().showJiangJunList(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request is also reported as a null list, and refreshing is
                            // stopped here as well as in onComplete.
                            getView().showErr();
                            getView().showJiangJunList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the refresh indicator after a reply, whatever the code was.
                            getView().stopRefresh();
                        }
                    });
        }
    }
    /**
     * Fetches the page held in the page field for exhid, then advances the counter only when the
     * reply could be merged.
     */
    public void getJiangJunListMore(int exhid) {
        if (isViewAttached()) {
            // Uses the current counter. After a refresh it is 2, so successive calls request pages
            // 2, 3, 4 and so on, each with 20 entries.
            String url = UrlConfig.getJiangJun + "?exhid=" + exhid + "&page=" + page + "&page_size=" + 20;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    // Entries from this page go into a separate list first, so
                                    // nothing is merged until the whole array has parsed.
                                    List<JiangJunDetailListBean.DataBeanX.DataBean> list1 = new ArrayList<>();

                                    int id;
                                    String avatar;
                                    String content;
                                    String desc;
                                    String name;
                                    String title;
                                    String type;
                                    int user_id;
                                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        id = JsonParseUtil.getInt(object2, "id");
                                        avatar = JsonParseUtil.getStr(object2, "avatar");
                                        content = JsonParseUtil.getStr(object2, "content");
                                        desc = JsonParseUtil.getStr(object2, "desc");
                                        name = JsonParseUtil.getStr(object2, "name");
                                        title = JsonParseUtil.getStr(object2, "title");
                                        type = JsonParseUtil.getStr(object2, "type");
                                        user_id = JsonParseUtil.getInt(object2, "user_id");

                                        JiangJunDetailListBean.DataBeanX.DataBean bean = new JiangJunDetailListBean.DataBeanX.DataBean(id, avatar, content, desc, name, title, type, user_id);
                                        list1.add(bean);
                                    }

                                    // If no first load has succeeded, the page is dropped and the
                                    // counter stays put, so the same page will be requested again
                                    // next time.
                                    if (list == null) {
                                        return;
                                    }
                                    // The counter moves forward before merging, e.g. loading page
                                    // 2 sets it to 3.
                                    page++;
                                    // New entries are appended after those already loaded, so the
                                    // view receives the full accumulated list rather than just
                                    // this page.
                                    list.addAll(list1);

                                    // The active header is parsed again from this page's reply and
                                    // replaces the previous one in the bean.
                                    JSONObject object1 = new JSONObject(object.getString("active"));

                                    int active_id = JsonParseUtil.getInt(object1, "id");
                                    String active_created_at = JsonParseUtil.getStr(object1, "created_at");
                                    String active_updated_at = JsonParseUtil.getStr(object1, "updated_at");
                                    String active_title = JsonParseUtil.getStr(object1, "title");
                                    String active_describe = JsonParseUtil.getStr(object1, "describe");
                                    String active_thumb = JsonParseUtil.getStr(object1, "thumb");
                                    int active_status = JsonParseUtil.getInt(object1, "status");
                                    String active_start_at = JsonParseUtil.getStr(object1, "start_at");
                                    String active_end_at = JsonParseUtil.getStr(object1, "end_at");
                                    String active_start_at_f = JsonParseUtil.getStr(object1, "start_at_f");
                                    String active_end_at_f = JsonParseUtil.getStr(object1, "end_at_f");
                                    String active_decorate = JsonParseUtil.getStr(object1, "decorate");
                                    int active_decorate_height = JsonParseUtil.getInt(object1, "decorate_height");

                                    JiangJunDetailListBean.DataBeanX.ActiveBean activeBean = new JiangJunDetailListBean.DataBeanX.ActiveBean(active_id, active_created_at, active_updated_at,
                                            active_title, active_describe, active_thumb, active_status, active_start_at, active_end_at, active_start_at_f,
                                            active_end_at_f, active_decorate, active_decorate_height);

                                    // The bean wraps the shared list, which now holds all pages
                                    // loaded so far.
                                    JiangJunDetailListBean.DataBeanX bean = new JiangJunDetailListBean.DataBeanX(activeBean, list);
                                    getView().notifyAdapter(bean);

                                } else if (jsonObject.getInt("code") != 201) {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike the first load, a failure here does not clear the list in the
                            // view. It only reports the error and stops refreshing.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the loading indicator once the reply has been handled.
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
