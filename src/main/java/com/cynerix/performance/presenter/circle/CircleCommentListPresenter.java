/*
 * Loads the comments of a circle item in pages: getCircleComment fetches page 1 for an id and
 * replaces the held list, while getCircleCommentMore fetches the page in page, appends it and
 * advances the counter. Each top-level comment is parsed with its child replies, and each child
 * carries a ParentBean built from its parent object. The view gets showCommentResult for a first
 * load or a null state, notifyAdapter after rows change, and stopRefresh when a request completes.
 */
package com.cynerix.performance.presenter.circle;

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

public class CircleCommentListPresenter extends BasePresenter<BoilingPointCommentIView> {
    /**
     * This is the next page getCircleCommentMore requests. It starts at 2 because page 1
     * always comes from getCircleComment. It is not tied to an id, so a different id
     * continues from the current number until the next first load.
     */
    private int page = 2;
    /**
     * This is null until the first 200 response, and getCircleCommentMore appends to it with
     * addAll.
     */
    private List<BoilingPointCommentBean.DataBeanX.DataBean> list;

    /**
     * bol only decides whether notifyAdapter follows the first page. page is reset to 2 on every
     * successfully parsed 200 reply, whatever bol is.
     */
    public void getCircleComment(int id, boolean bol) {
        if (isViewAttached()) {
            // Example: id 42 requests circleCommentList + "42?page=1".
            String url = UrlConfig.circleCommentList + id + "?page=1";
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
                                    // Each successful first load replaces the old list with a
                                    // fresh one, so rows appended earlier by load-more are
                                    // dropped.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object2 = new JSONObject(array.get(i).toString());

                                        List<BoilingPointCommentBean.DataBeanX.DataBean.ChildBean> beanList = new ArrayList<>();
                                        // Every comment must carry a child array and every child a
                                        // parent object. If either is missing, getString throws
                                        // and the catch loses the whole page.
                                        JSONArray array1 = new JSONArray(object2.getString("child"));
                                        for (int j = 0; j < array1.length(); j++) {
                                            JSONObject object3 = new JSONObject(array1.get(j).toString());
                                            JSONObject object4 = new JSONObject(object3.getString("parent"));
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean parentBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean(JsonParseUtil.getInt(object4, "id"), JsonParseUtil.getStr(object4, "name"), JsonParseUtil.getStr(object4, "avatar"));
                                            // pid is stored as an int on the child, while the
                                            // parent's id, name and avatar go into the separate
                                            // ParentBean.
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean childBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean(JsonParseUtil.getInt(object3, "id"), JsonParseUtil.getStr(object3, "name"), JsonParseUtil.getStr(object3, "avatar"), JsonParseUtil.getStr(object3, "content"), JsonParseUtil.getInt(object3, "pid"), JsonParseUtil.getStr(object3, "created_at"), parentBean);
                                            beanList.add(childBean);
                                        }

                                        // The children are attached before the comment is added,
                                        // so each DataBean holds its complete reply list.
                                        BoilingPointCommentBean.DataBeanX.DataBean dataBean = new BoilingPointCommentBean.DataBeanX.DataBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "name"), JsonParseUtil.getStr(object2, "avatar"), JsonParseUtil.getStr(object2, "content"), JsonParseUtil.getStr(object2, "path"), JsonParseUtil.getStr(object2, "created_at"), beanList);
                                        list.add(dataBean);
                                    }
                                    // The counter is reset only after the whole page parsed. A
                                    // first load that fails or throws leaves page where it was.
                                    page = 2;
                                    // Both branches pass the list; with bol true, the adapter is
                                    // also told to refresh.
                                    if (bol) {
                                        getView().showCommentResult(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showCommentResult(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // A 201 reply is reported as null, but the held list is not
                                    // cleared. A later load-more therefore still appends to the
                                    // previous rows.
                                    getView().showCommentResult(null);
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
                            // A transport failure shows the error and also sends null, which is
                            // the same value the view gets for a 201 reply.
                            getView().showCommentResult(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * The id is not checked against the one used by getCircleComment. Calling this with another id
     * appends that item's comments to the current list.
     */
    public void getCircleCommentMore(int id) {
        if (isViewAttached()) {
            String url = UrlConfig.circleCommentList + id + "?page=" + page;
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
                                // A 201 reply to a load-more does nothing, so the counter stays
                                // where it was and the same page is requested again.
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    List<BoilingPointCommentBean.DataBeanX.DataBean> mlist = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object2 = new JSONObject(array.get(i).toString());

                                        List<BoilingPointCommentBean.DataBeanX.DataBean.ChildBean> beanList = new ArrayList<>();
                                        JSONArray array1 = new JSONArray(object2.getString("child"));
                                        for (int j = 0; j < array1.length(); j++) {
                                            JSONObject object3 = new JSONObject(array1.get(j).toString());
                                            JSONObject object4 = new JSONObject(object3.getString("parent"));
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean parentBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean.ParentBean(JsonParseUtil.getInt(object4, "id"), JsonParseUtil.getStr(object4, "name"), JsonParseUtil.getStr(object4, "avatar"));
                                            BoilingPointCommentBean.DataBeanX.DataBean.ChildBean childBean = new BoilingPointCommentBean.DataBeanX.DataBean.ChildBean(JsonParseUtil.getInt(object3, "id"), JsonParseUtil.getStr(object3, "name"), JsonParseUtil.getStr(object3, "avatar"), JsonParseUtil.getStr(object3, "content"), JsonParseUtil.getInt(object3, "pid"), JsonParseUtil.getStr(object3, "created_at"), parentBean);
                                            beanList.add(childBean);
                                        }

                                        BoilingPointCommentBean.DataBeanX.DataBean dataBean = new BoilingPointCommentBean.DataBeanX.DataBean(JsonParseUtil.getInt(object2, "id"), JsonParseUtil.getStr(object2, "name"), JsonParseUtil.getStr(object2, "avatar"), JsonParseUtil.getStr(object2, "content"), JsonParseUtil.getStr(object2, "path"), JsonParseUtil.getStr(object2, "created_at"), beanList);
                                        mlist.add(dataBean);
                                    }
                                    // When no first load has succeeded, an empty list is created
                                    // and handed to the view before any rows are added. The view
                                    // then holds the same instance that addAll fills.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showCommentResult(list);
                                    }
                                    // The list grows, the view is notified and page advances only
                                    // after every row parsed. A parse error therefore leaves the
                                    // counter unchanged, and the page is requested again.
                                    list.addAll(mlist);
                                    getView().notifyAdapter();
                                    // Example: after page 1 from getCircleComment and two
                                    // load-mores, page is 4.
                                    page++;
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
                            // Unlike a failed first load, a failed load-more sends no null result;
                            // only showErr is called.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh runs on completion of both first loads and load-more
                            // requests.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
