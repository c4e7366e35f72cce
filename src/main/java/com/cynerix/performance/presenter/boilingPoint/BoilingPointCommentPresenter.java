/*
 * Loads the comments of one item page by page from a GET endpoint and hands them to the attached
 * view. Each top-level comment is parsed into a bean with its replies, and each reply carries the
 * id, name and avatar of its "parent". getBoilingPointComment always asks for page 1, builds a
 * fresh shared list, shows it and sets the page counter to 2. getBoilingPointCommentMore asks for
 * the page in that counter, appends to the same list in place, notifies the adapter and advances
 * the counter. The "more" call therefore needs an earlier successful first load, and both calls
 * end by stopping the view's refresh indicator.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointCommentIView;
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
 * 沸点评论 BoilingPointCommentPresenter
 */
public class BoilingPointCommentPresenter extends BasePresenter<BoilingPointCommentIView> {

    /**
     * Starts at 2 because the first load always requests page 1 itself. The "more" load sends this
     * value and raises it after each appended page. Each page-1 load puts it back to 2.
     */
    private int page = 2;
    /**
     * Shared by both loads. Each page-1 success replaces it with a new list, which is then passed
     * to showCommentResult. The "more" load only appends to it and calls notifyAdapter, without
     * passing the list again. It is null until the first page-1 success.
     */
    private List<BoilingPointCommentBean.DataBeanX.DataBean> list;

    /**
     * 获取沸点评论列表
     *
     * @param boilingPointId 沸点iD
     * @param isRefresh      是否下拉刷新
     */
    public void getBoilingPointComment(int boilingPointId, boolean isRefresh) {
        // With no view attached, no request is sent and neither the list nor the page counter
        // changes.
        if (isViewAttached()) {
            // The page is fixed at 1 here. For example, id 42 gives the base URL followed by
            // "42?page=1".
            String url = UrlConfig.geBoilingPointComment + boilingPointId + "?page=1";
            // The token comes from the preference key "token" and falls back to an empty string
            // when none is stored. The request sends it either way.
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
                                JSONObject dataObject = new JSONObject(response);
                                // The response envelope carries "code", "data" and "msg". Only 200
                                // is parsed, 201 means no comments, and any other code shows "msg"
                                // as a toast.
                                if (dataObject.getInt("code") == 200) {
                                    // The envelope's "data" is a paging object whose own "data"
                                    // field holds the array of top-level comments.
                                    JSONObject obj = new JSONObject(dataObject.getString("data"));
                                    // The list is replaced before parsing starts. If a later
                                    // element throws, the field keeps the rows parsed so far, and
                                    // none of them are shown.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(obj.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each array element is turned back into text and parsed
                                        // as an object of its own.
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        List<BoilingPointCommentBean.DataBeanX.DataBean.ChildBean> child = new ArrayList<>();
                                        // Every comment must have a "child" key, because getString
                                        // throws on a missing key and drops the whole page into
                                        // the catch. An empty array gives an empty reply list.
                                        JSONArray childArray = new JSONArray(data.getString("child"));
                                        for (int j = 0; j < childArray.length(); j++) {
                                            JSONObject childObject = new JSONObject(childArray.get(j).toString());
                                            // Every reply must carry a "parent" value that parses
                                            // as an object, or the whole page fails in the same
                                            // way.
                                            JSONObject parentObject = new JSONObject(childObject.getString("parent"));
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean parentBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean(
                                                    JsonParseUtil.getInt(parentObject, "id"),
                                                    JsonParseUtil.getStr(parentObject, "name"),
                                                    JsonParseUtil.getStr(parentObject, "avatar")
                                            );
                                            // Each reply keeps its own id, name, avatar, content,
                                            // pid and created_at, plus the parent bean built just
                                            // above.
                                            child.add(new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean(
                                                    JsonParseUtil.getInt(childObject, "id"),
                                                    JsonParseUtil.getStr(childObject, "name"),
                                                    JsonParseUtil.getStr(childObject, "avatar"),
                                                    JsonParseUtil.getStr(childObject, "content"),
                                                    JsonParseUtil.getInt(childObject, "pid"),
                                                    JsonParseUtil.getStr(childObject, "created_at"),
                                                    parentBean
                                            ));
                                        }
                                        // Top-level comments have a "path" field and their reply
                                        // list. Replies have a pid and a parent instead.
                                        BoilingPointCommentBean.DataBeanX.DataBean bean = new BoilingPointCommentBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getStr(data, "name"),
                                                JsonParseUtil.getStr(data, "avatar"),
                                                JsonParseUtil.getStr(data, "content"),
                                                JsonParseUtil.getStr(data, "path"),
                                                JsonParseUtil.getStr(data, "created_at"),
                                                child
                                        );
                                        // Rows keep the server's order.
                                        list.add(bean);
                                    }
                                    // Both branches show the same list and set the next "more"
                                    // load back to page 2. A refresh also notifies the adapter.
                                    if (isRefresh) {
                                        getView().showCommentResult(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showCommentResult(list);
                                        page = 2;
                                    }
                                } else if (dataObject.getInt("code") == 201) {
                                    // Code 201 sends null to the view instead of an empty list.
                                    // The list field and page counter keep their previous values.
                                    getView().showCommentResult(null);
                                } else {
                                    // Any other code only shows the message, so the view's list
                                    // and the page counter stay as they were.
                                    ToastUtils.show(dataObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed. The view gets no result and no
                                // error call from this method.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A transport failure shows the error and then sends the same null
                            // result as code 201.
                            getView().showErr();
                            getView().showCommentResult(null);
                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator after the request, whichever way it
                            // ended.
                            getView().stopRefresh();
                        }

                    });
        }
    }

    /**
     * 获取沸点评论列表
     *
     * @param boilingPointId 沸点ID
     */
    public void getBoilingPointCommentMore(int boilingPointId) {
        // Without an attached view nothing is sent, so the counter is not advanced.
        if (isViewAttached()) {
            // The counter is read when the request is built. After a first load it is 2, and after
            // two appended pages it is 4, giving "?page=4".
            String url = UrlConfig.geBoilingPointComment + boilingPointId + "?page=" + page;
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
                                JSONObject dataObject = new JSONObject(response);
                                if (dataObject.getInt("code") == 200) {
                                    JSONObject obj = new JSONObject(dataObject.getString("data"));
                                    // New rows are collected apart from the shared list. A parse
                                    // error part-way through therefore leaves the shared list
                                    // untouched.
                                    List<BoilingPointCommentBean.DataBeanX.DataBean> listTemp = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(obj.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        List<BoilingPointCommentBean.DataBeanX.DataBean.ChildBean> child = new ArrayList<>();
                                        // The same rules apply as in the first load: a missing
                                        // "child" key or a reply without a parseable "parent"
                                        // fails the whole page.
                                        JSONArray childArray = new JSONArray(data.getString("child"));
                                        for (int j = 0; j < childArray.length(); j++) {
                                            JSONObject childObject = new JSONObject(childArray.get(j).toString());
                                            JSONObject parentObject = new JSONObject(childObject.getString("parent"));
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean parentBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean(
                                                    JsonParseUtil.getInt(parentObject, "id"),
                                                    JsonParseUtil.getStr(parentObject, "name"),
                                                    JsonParseUtil.getStr(parentObject, "avatar")
                                            );
                                            child.add(new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean(
                                                    JsonParseUtil.getInt(childObject, "id"),
                                                    JsonParseUtil.getStr(childObject, "name"),
                                                    JsonParseUtil.getStr(childObject, "avatar"),
                                                    JsonParseUtil.getStr(childObject, "content"),
                                                    JsonParseUtil.getInt(childObject, "pid"),
                                                    JsonParseUtil.getStr(childObject, "created_at"),
                                                    parentBean
                                            ));
                                        }
                                        BoilingPointCommentBean.DataBeanX.DataBean bean = new BoilingPointCommentBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getStr(data, "name"),
                                                JsonParseUtil.getStr(data, "avatar"),
                                                JsonParseUtil.getStr(data, "content"),
                                                JsonParseUtil.getStr(data, "path"),
                                                JsonParseUtil.getStr(data, "created_at"),
                                                child
                                        );
                                        listTemp.add(bean);
                                    }
                                    // With no first load done yet, the parsed rows are dropped and
                                    // the counter is not advanced, so the next call asks for the
                                    // same page again.
                                    if (list != null) {
                                        list.addAll(listTemp);
                                        getView().notifyAdapter();
                                        // The counter moves only after a page has been appended.
                                        // Code 201, errors and failures all leave it in place, so
                                        // a later call repeats that page number.
                                        page++;
                                    }
                                } else if (dataObject.getInt("code") == 201) {

                                } else {
                                    // Any code other than 200 or 201 only shows the server
                                    // message. Code 201 leaves the list and counter as they are.
                                    ToastUtils.show(dataObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failure only reports the error. The list already shown and the
                            // page counter stay unchanged.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // The refresh indicator is stopped here too, so the view can end the
                            // load-more state.
                            getView().stopRefresh();
                        }

                    });
        }
    }

}
