/*
 * Fetches an expert-circle feed for a given type and turns its paged JSON reply into
 * CircleListBean items for a CircleListIView. getExpertCircle always requests page 1 and stores
 * the parsed items in the list field. getExpertCircleMore requests the page held in the page
 * counter and appends its items to that same field. It only appends after getExpertCircle has
 * stored a list from a 200 reply. Both methods send the token kept in shared preferences, and they
 * report a result, an empty result, a server message or a transport failure back to the view.
 */
package com.cynerix.performance.presenter.expert;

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

public class ExpertCirclePresenter extends BasePresenter<CircleListIView> {

    /**
     * Next page number for getExpertCircleMore. It starts at 2 because page 1 always comes from
     * getExpertCircle, rises by one after each appended page, and is set back to 2 only by a
     * refreshing first-page load.
     */
    private int page = 2;
    /**
     * Items loaded so far. It stays null until getExpertCircle gets a 200 reply, is replaced by a
     * new list on each such reply, and is extended by getExpertCircleMore.
     */
    private List<CircleListBean.DataBeanX.DataBean> list;

    /**
     * Requests page 1. isRefresh does not decide whether the list is shown; it only decides
     * whether page is set back to 2 after a 200 reply.
     */
    public void getExpertCircle(final boolean isRefresh, int type) {
        if (isViewAttached()) {
            // The type is appended straight after the base URL and the page is fixed at 1, so type
            // 3 gives the base followed by "3?page=1".
            String url = UrlConfig.getExpertCircle + type + "?page=" + 1;
            // The token is read from shared preferences under "token" and handed to the request
            // model below.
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
                                // In the reply envelope, "code" picks the branch, "data" holds the
                                // paged object, and "msg" holds the text shown for unexpected
                                // codes.
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // The field is replaced before the items are parsed. If a
                                    // JSONException stops the loop part-way, the field keeps the
                                    // items parsed up to that point, nothing is shown, and a later
                                    // load-more appends to that partial list.
                                    list = new ArrayList<>();
                                    // The paged object is reparsed from the text of the outer
                                    // "data", and its own "data" entry is the item array.
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        // Each item needs a "user" entry. getString throws
                                        // JSONException for a missing key, which abandons the
                                        // whole reply in the catch below.
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar"));
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getStr(dataObjectArray, "title")
                                                , JsonParseUtil.getStr(dataObjectArray, "thumb")
                                                , JsonParseUtil.getStr(dataObjectArray, "works_type")
                                                , JsonParseUtil.getInt(dataObjectArray, "user_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "support_count")
                                                , JsonParseUtil.getBoolean(dataObjectArray, "is_support")
                                                , userBean);

                                        list.add(dataBean);
                                    }
                                    // Both branches hand the same list to the view. Only a refresh
                                    // resets page, so a non-refresh first load leaves page
                                    // wherever earlier load-more calls left it.
                                    if (isRefresh) {
                                        getView().showCircleList(list);
                                        page = 2;
                                    } else {
                                        getView().showCircleList(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 passes null instead of a list. The load-more
                                    // handler treats the same code as the end of the data.
                                    getView().showCircleList(null);
                                } else {
                                    // Any other code shows the server's "msg" text as a toast and
                                    // leaves both list and page unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A malformed reply is only logged, and onSuccess then calls no
                                // view method.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On a transport failure, the error is shown and the refresh indicator
                            // is stopped in this method as well as in onComplete.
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

    /**
     * Requests the page currently held in page. The counter is only advanced after a 200 reply has
     * been appended, so two calls made before the first reply arrives both ask for the same page.
     */
    public void getExpertCircleMore(int type) {
        if (isViewAttached()) {
            // The URL has the same shape as the first-page request, but the page number varies:
            // for type 3 with page 4, the base is followed by "3?page=4".
            String url = UrlConfig.getExpertCircle + type + "?page=" + page;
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
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // This local list holds only this page's items and shadows the
                                    // field, which is why the field is reached through
                                    // ExpertCirclePresenter.this below.
                                    List<CircleListBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar"));
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getStr(dataObjectArray, "title")
                                                , JsonParseUtil.getStr(dataObjectArray, "thumb")
                                                , JsonParseUtil.getStr(dataObjectArray, "works_type")
                                                , JsonParseUtil.getInt(dataObjectArray, "user_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "support_count")
                                                , JsonParseUtil.getBoolean(dataObjectArray, "is_support")
                                                , userBean);
                                        list.add(dataBean);
                                    }

                                    // If no first page has been stored yet, the parsed items are
                                    // discarded and page is not advanced.
                                    if (ExpertCirclePresenter.this.list == null) {
                                        return;
                                    }
                                    // Worked example: the first page stored 10 items and page 2
                                    // brings 10 more. The field now holds 20, page becomes 3, and
                                    // notifyAdapter receives 20, which is the total count and not
                                    // the number just added.
                                    ExpertCirclePresenter.this.list.addAll(list);
                                    page++;
                                    getView().notifyAdapter(ExpertCirclePresenter.this.list.size());

                                } else if (jsonObject.getInt("code") == 201) {
                                    // no more data
                                } else {
                                    // Any other code shows "msg" as a toast. Nothing is appended
                                    // and page is kept, so the next call retries the same page.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed load-more shows the same error state as a failed first
                            // load.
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
