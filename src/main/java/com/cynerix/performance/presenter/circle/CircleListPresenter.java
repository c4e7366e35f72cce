/*
 * Loads the paged circle list for a CircleListIView. getCircleList fetches page 1 and replaces the
 * held list; getCircleListMore fetches the page held in page and appends it. The two methods share
 * list and page, so getCircleList must succeed before load-more has anything to append to. Until
 * then, load-more parses the reply and throws it away. Code 200 builds DataBean rows with their
 * nested user, code 201 means no data, other codes show the server message, and the refresh
 * indicator is stopped on completion and on failure.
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

public class CircleListPresenter extends BasePresenter<CircleListIView> {

    /**
     * Next page for load-more. It starts at 2 because getCircleList always asks for page 1, and it
     * goes up by one after each appended page.
     */
    private int page = 2;
    /**
     * Rows shown in the view. getCircleList replaces the list on success and getCircleListMore
     * grows it. Load-more passes the view only list.size(), never the new rows themselves.
     */
    private List<CircleListBean.DataBeanX.DataBean> list;
    public void getCircleList(boolean isRefresher) {
        if (isViewAttached()) {
            // The page is fixed at 1 here whatever isRefresher says; the page field is not read.
            String url = UrlConfig.getCircleList + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String modelData) {
                            try {
                                JSONObject object = new JSONObject(modelData);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    JSONObject dataObject = new JSONObject(object.getString("data"));
                                    // A fresh list is made on each successful reply, so rows added
                                    // earlier by load-more are dropped, not merged.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataBeanObject = new JSONObject(dataArray.get(i).toString());
                                        // Each row must carry a "user" object; if it is missing,
                                        // getString throws and the whole reply is lost, not just
                                        // that row.
                                        JSONObject userObject = new JSONObject(dataBeanObject.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(userObject, "user_id"), JsonParseUtil.getStr(userObject, "name"), JsonParseUtil.getStr(userObject, "avatar"));
                                        // Constructor order: id, title, thumb, works_type,
                                        // user_id, support_count, is_support, then the user.
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(JsonParseUtil.getInt(dataBeanObject, "id"), JsonParseUtil.getStr(dataBeanObject, "title"),
                                                JsonParseUtil.getStr(dataBeanObject, "thumb"), JsonParseUtil.getStr(dataBeanObject, "works_type"),
                                                JsonParseUtil.getInt(dataBeanObject, "user_id"), JsonParseUtil.getInt(dataBeanObject, "support_count"),
                                                JsonParseUtil.getBoolean(dataBeanObject, "is_support"), userBean);
                                        list.add(dataBean);
                                    }
                                    // Both branches show the same list. Both reset page, since
                                    // the list now holds page 1 only: after loading pages 2 and
                                    // 3, page is 4, and a reload sets it back to 2.
                                    if (isRefresher) {
                                        getView().showCircleList(list);
                                        page = 2;
                                    } else {
                                            getView().showCircleList(list);
                                            page = 2;
                                    }
                                } else if (code == 201) {
                                        // 201 counts as no results: the view gets null, not an
                                        // empty list, and list and page keep their earlier values.
                                        getView().showCircleList(null);
                                } else {
                                    // Other codes only show a toast; list and page are left as
                                    // they were.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            // The refresh indicator is stopped here as well as in onComplete, so a
                            // failure clears it without relying on onComplete.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the refresh or load-more spinner once a reply has been handled.
                            getView().stopRefresh();
                        }

                    });
        }
    }


    /**
     * 加载更多
     */
    public void getCircleListMore() {
        if (isViewAttached()) {
            // Uses the stored page; after one refresh and one load-more this asks for page 3.
            String url = UrlConfig.getCircleList + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String modelData) {
                            try {
                                JSONObject object = new JSONObject(modelData);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    JSONObject dataObject = new JSONObject(object.getString("data"));
                                    // New rows go into their own list and are appended in one step
                                    // after parsing, so a parse error halfway adds nothing.
                                    List<CircleListBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                    JSONArray mDataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < mDataArray.length(); i++) {
                                        JSONObject dataBeanObject = new JSONObject(mDataArray.get(i).toString());
                                        JSONObject userObject = new JSONObject(dataBeanObject.getString("user"));
                                        CircleListBean.DataBeanX.DataBean.UserBean userBean = new CircleListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(userObject, "user_id"), JsonParseUtil.getStr(userObject, "name"), JsonParseUtil.getStr(userObject, "avatar"));
                                        CircleListBean.DataBeanX.DataBean dataBean = new CircleListBean.DataBeanX.DataBean(JsonParseUtil.getInt(dataBeanObject, "id"), JsonParseUtil.getStr(dataBeanObject, "title"),
                                                JsonParseUtil.getStr(dataBeanObject, "thumb"), JsonParseUtil.getStr(dataBeanObject, "works_type"),
                                                JsonParseUtil.getInt(dataBeanObject, "user_id"), JsonParseUtil.getInt(dataBeanObject, "support_count"),
                                                JsonParseUtil.getBoolean(dataBeanObject, "is_support"), userBean);
                                        listMore.add(dataBean);
                                    }
                                    // With no first page loaded yet, the parsed rows are dropped
                                    // and page stays the same, so the next load-more asks for that
                                    // page again.
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(listMore);
                                    // page moves on only after a successful append; a 201, an
                                    // error code or a parse failure leaves it, and the same page
                                    // is asked for next time.
                                    page++;
                                    // Only the new total is passed; 10 shown rows plus a page of
                                    // 10 gives 20.
                                    getView().notifyAdapter(list.size());
                                } else if (code != 201) {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            getView().showErr();
                            // Same double stop as in the first load, so the load-more spinner ends
                            // on failure too.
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
