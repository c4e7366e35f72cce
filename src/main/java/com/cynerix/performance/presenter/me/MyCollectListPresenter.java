/*
 * Loads a paged list of entries filtered by attr for a FindIView. getMyCollect fetches page 1,
 * builds a fresh list, passes it to showFindResult and resets the page counter to 2.
 * getCollectMore fetches the page the counter names, appends into that list and then calls
 * notifyAdapter. If no refresh has succeeded yet, load-more creates a list and hands it to the
 * view itself. Both paths call stopRefresh in onComplete.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.FindIView;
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
 * Reuses the FindIView contract and the FindBean item type, so each entry carries the same fields,
 * including a nested organization.
 */
public class MyCollectListPresenter extends BasePresenter<FindIView> {
    /**
     * Next page for load-more. getMyCollect always fetches page 1, so the counter starts at 2 and
     * returns to 2 after every successful refresh.
     */
    private int page = 2;
    /**
     * The list shared with the view through showFindResult; load-more appends into it in place.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * isRefresh only adds a notifyAdapter call after showFindResult; the request is identical
     * either way.
     */
    public void getMyCollect(boolean isRefresh, String attr) {
        if (isViewAttached()) {
            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // attr goes into the query as given and page is fixed at 1, e.g. attr "2" gives the
            // base plus "?attr=2&page=1".
            String url = UrlConfig.getMyCollectList + "?attr=" + attr + "&page=" + 1;


            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(key)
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
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // Each successful refresh replaces the previous list with a
                                    // fresh one, so any later load-more appends to the newly shown
                                    // list.
                                    list = new ArrayList<>();

                                    // The items sit at data.data in the reply, and each is parsed
                                    // as its own JSON object.
                                    JSONArray JsonArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(JsonArray.get(i).toString());

                                        // Every item must carry an "organization" object.
                                        // getString throws when it is missing, and the catch below
                                        // then discards the whole page, not just that item.
                                        JSONObject object2 = new JSONObject(object.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean organization = new FindBean.DataBeanX.DataBean.OrganizationBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "avatar")
                                                , JsonParseUtil.getStr(object2, "name"));

                                        // Arguments are matched to the FindBean constructor by
                                        // position, so the order of keys here must follow its
                                        // parameter order.
                                        FindBean.DataBeanX.DataBean data = new FindBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "layout"), JsonParseUtil.getStr(object, "thumb")
                                                , JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getStr(object, "created_at"), JsonParseUtil.getInt(object, "listorder")
                                                , JsonParseUtil.getStr(object, "video"), JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "title")
                                                , JsonParseUtil.getBoolean(object, "is_top"), JsonParseUtil.getStr(object, "desc"), JsonParseUtil.getStr(object, "thumbs")
                                                , JsonParseUtil.getStr(object, "type"), JsonParseUtil.getInt(object, "likes"), JsonParseUtil.getInt(object, "views")
                                                , JsonParseUtil.getBoolean(object, "is_follow"), JsonParseUtil.getBoolean(object, "is_like")
                                                , organization, JsonParseUtil.getInt(object, "link_attr"), JsonParseUtil.getInt(object, "link_doc_id"));
                                        list.add(data);
                                    }
                                    // Example: a refresh leaves page at 2, so the next
                                    // getCollectMore requests page 2 and then sets the counter to
                                    // 3.
                                    page = 2;

                                    if (isRefresh) {
                                        getView().showFindResult(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showFindResult(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 is passed on as a null result rather than shown as
                                    // a message.
                                    getView().showFindResult(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // JSON errors are only printed, and neither a result nor an error
                                // reaches the view.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed refresh only reports the error; the previous list and the
                            // page counter are left unchanged.
                            getView().showErr();
                        }
                    });
        }
    }


    /**
     * Requests the page the shared counter names. Because page only advances in the callback, two
     * calls made before either reply arrives fetch the same page.
     */
    public void getCollectMore(String attr) {
        if (isViewAttached()) {

            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // page holds whatever the last refresh or load-more left there, e.g. 3 after one
            // refresh and one load-more.
            String url = UrlConfig.getMyCollectList + "?attr=" + attr + "&page=" + page;

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(key)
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
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    final List<FindBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                    JSONArray JsonArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(JsonArray.get(i).toString());

                                        // The same rule holds as on refresh: an item without an
                                        // organization object throws, and the whole page is
                                        // dropped.
                                        JSONObject object2 = new JSONObject(object.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean organization = new FindBean.DataBeanX.DataBean.OrganizationBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "avatar")
                                                , JsonParseUtil.getStr(object2, "name"));

                                        FindBean.DataBeanX.DataBean data = new FindBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "layout"), JsonParseUtil.getStr(object, "thumb")
                                                , JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getStr(object, "created_at"), JsonParseUtil.getInt(object, "listorder")
                                                , JsonParseUtil.getStr(object, "video"), JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "title")
                                                , JsonParseUtil.getBoolean(object, "is_top"), JsonParseUtil.getStr(object, "desc"), JsonParseUtil.getStr(object, "thumbs")
                                                , JsonParseUtil.getStr(object, "type"), JsonParseUtil.getInt(object, "likes"), JsonParseUtil.getInt(object, "views")
                                                , JsonParseUtil.getBoolean(object, "is_follow"), JsonParseUtil.getBoolean(object, "is_like")
                                                , organization, JsonParseUtil.getInt(object, "link_attr"), JsonParseUtil.getInt(object, "link_doc_id"));
                                        listMore.add(data);
                                    }

                                    // When no refresh has produced a list, a new empty one is
                                    // created and handed to showFindResult first, so the appended
                                    // items land in a list the view holds.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showFindResult(list);
                                    }
                                    list.addAll(listMore);
                                    // Incremented only when a page parses, so after a failed parse
                                    // or a network error the next call retries the same page.
                                    page++;
                                    // Only a redraw is requested; the items were added in place to
                                    // the list the view already has.
                                    getView().notifyAdapter();

                                } else if (jsonObject.getInt("code") != 201) {
                                    // On load-more, a 201 reply is ignored silently; other non-200
                                    // codes show the server's msg.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failure changes neither the list nor the page counter; only the
                            // error callback runs.
                            getView().showErr();
                        }
                    });
        }
    }


}
