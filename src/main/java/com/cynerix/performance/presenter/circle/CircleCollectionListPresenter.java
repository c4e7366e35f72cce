/*
 * Loads a paged list of collected circle items: getCollection always fetches page 1 and replaces
 * the held list, while getCollectionMore fetches the page in page, appends it to that same list
 * and advances the counter. Each reply is parsed by hand into DataBean objects, each with a nested
 * UserBean. The view receives the whole list on a first load, only the new size after a load-more,
 * null when the server answers 201, and stopRefresh when a request completes or fails.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.bean.circle.CircleListBean;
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

public class CircleCollectionListPresenter extends BasePresenter<CircleListIView> {
    /**
     * This is the next page getCollectionMore will request. Page 1 always comes from
     * getCollection, so the counter starts at 2.
     */
    private int page = 2;
    /**
     * Both methods share this list: getCollection creates it and hands it to the view, and
     * getCollectionMore adds to the same instance, so a view that keeps the reference it was given
     * sees the appended rows. It stays null until the first 200 reply of getCollection.
     */
    private List<CircleListBean.DataBeanX.DataBean> list;

    /**
     * bol only decides whether the page counter is reset; the first page is requested the same way
     * in both cases.
     */
    public void getCollection(boolean bol) {
        if (isViewAttached()) {
            String url = UrlConfig.circleCollectionList + "?page=1";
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
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // A new list is made on each 200 reply, so after a refresh the
                                    // presenter no longer appends to the instance the view held
                                    // before.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is re-parsed from its string form. An item
                                        // without a user object makes getString throw, and the
                                        // catch drops the whole page.
                                        JSONObject object2 = new JSONObject(array.get(i).toString());
                                        JSONObject object3 = new JSONObject(object2.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(object3, "user_id"), JsonParseUtil.getStr(object3, "name"), JsonParseUtil.getStr(object3, "avatar"));
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "title"), JsonParseUtil.getStr(object2, "thumb"), JsonParseUtil.getStr(object2, "works_type"), JsonParseUtil.getInt(object2, "user_id"), JsonParseUtil.getInt(object2, "support_count"), JsonParseUtil.getBoolean(object2, "is_support"), userBean);
                                        list.add(dataBean);
                                    }
                                    // Both branches show the list, but only bol true resets page
                                    // to 2. A first load with bol false keeps the counter left by
                                    // earlier load-more calls.
                                    if (bol) {
                                        getView().showCircleList(list);
                                        page = 2;
                                    } else {
                                        getView().showCircleList(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // A 201 reply is passed on as null, leaving the empty state to
                                    // the view.
                                    getView().showCircleList(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    public void getCollectionMore() {
        if (isViewAttached()) {
            String url = UrlConfig.circleCollectionList + "?page=" + page;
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
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    List<CircleListBean.DataBeanX.DataBean> mlist = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object2 = new JSONObject(array.get(i).toString());
                                        JSONObject object3 = new JSONObject(object2.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(object3, "user_id"), JsonParseUtil.getStr(object3, "name"), JsonParseUtil.getStr(object3, "avatar"));
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "title"), JsonParseUtil.getStr(object2, "thumb"), JsonParseUtil.getStr(object2, "works_type"), JsonParseUtil.getInt(object2, "user_id"), JsonParseUtil.getInt(object2, "support_count"), JsonParseUtil.getBoolean(object2, "is_support"), userBean);
                                        mlist.add(dataBean);
                                    }
                                    // If no first page has loaded yet, the fetched rows are
                                    // discarded and page is not advanced, so the same page is
                                    // requested next time.
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(mlist);
                                    // page grows only after rows are added, so a failed,
                                    // unparsable or 201 load-more asks for the same page again.
                                    // Example: after page 1 and one load-more, page is 3.
                                    page++;
                                    // The view gets the new total size, not the added rows.
                                    getView().notifyAdapter(list.size());
                                } else if (object.getInt("code") == 201) {

                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A transport failure both reports the error and ends the refresh
                            // indicator.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
