/*
 * Loads the user's withdrawal records page by page for a WithdrawListIView. getWithdrawList always
 * asks for page 1, parses each record into a DataBean, stores the records in the shared list field
 * and resets page to 2. getWithdrawListMore then asks for the page held in page, appends its
 * records into that same list and moves page forward. A first page must load before any load-more:
 * until then load-more results are dropped. Both methods send a GET with the saved token through
 * DataModel and stop the view's refresh indicator when the request ends.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.WithdrawListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.WithdrawListIView;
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
 * 提现列表页面的控制层
 */
public class WithdrawListPresenter extends BasePresenter<WithdrawListIView> {

    /**
     * Number of the next page for getWithdrawListMore. It starts at 2 because the first page is
     * always fetched as page=1, and each successful first-page load sets it back to 2.
     */
    private int page = 2;
    /**
     * Records shown so far. It is null until a first page succeeds, replaced by a new list on
     * every first-page load, and grown in place by load-more.
     */
    private List<WithdrawListBean.DataBeanX.DataBean> list;

    //提现列表第一页
    public void getWithdrawList(boolean isRefresh) {
        // Stops here, before getView() is used for the context, when no view is attached.
        if (!isViewAttached()) return;
        String url = UrlConfig.withdrawList + "?page=1";
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // The model is named by a class-name string, so the compiler does not check it.
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // A reply that is not JSON, or that has no numeric "code", raises
                        // JSONException. It ends in the catch below, so no view method runs.
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                // The outer "data" field is read as a string and parsed again. Its
                                // own "data" field holds the array of records.
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                list = new ArrayList<>();
                                JSONArray array = new JSONArray(dataObj.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into text and parsed as its own
                                    // JSONObject before its fields are read.
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    WithdrawListBean.DataBeanX.DataBean bean = new WithdrawListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            JsonParseUtil.getStr(object, "updated_at"),
                                            JsonParseUtil.getInt(object, "user_id"),
                                            JsonParseUtil.getDouble(object, "money"),
                                            JsonParseUtil.getInt(object, "after_withdraw"),
                                            JsonParseUtil.getInt(object, "status"),
                                            JsonParseUtil.getStr(object, "third_sn"),
                                            JsonParseUtil.getStr(object, "reason"));
                                    list.add(bean);
                                }
                                // A fresh first page restarts paging, so the next load-more asks
                                // for page 2 even if later pages were loaded before.
                                page = 2;
                                // Both branches hand over the new list; a refresh also calls
                                // notifyAdapter.
                                if (isRefresh) {
                                    getView().showWithdrawList(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showWithdrawList(list);
                                }
                            } else if (obj.getInt("code") == 201) {
                                // Code 201 reaches the view as a null list, not an empty one.
                                getView().showWithdrawList(null);
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // On failure the view also gets null. stopRefresh is called both here and
                        // in onComplete.
                        getView().showWithdrawList(null);
                        getView().stopRefresh();
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

    //提现列表下一页
    public void getWithdrawListMore() {
        if (!isViewAttached()) return;
        // For example, with page at 3 this asks for "?page=3".
        String url = UrlConfig.withdrawList + "?page=" + page;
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                List<WithdrawListBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                JSONArray array = new JSONArray(dataObj.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    WithdrawListBean.DataBeanX.DataBean bean = new WithdrawListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            JsonParseUtil.getStr(object, "updated_at"),
                                            JsonParseUtil.getInt(object, "user_id"),
                                            JsonParseUtil.getDouble(object, "money"),
                                            JsonParseUtil.getInt(object, "after_withdraw"),
                                            JsonParseUtil.getInt(object, "status"),
                                            JsonParseUtil.getStr(object, "third_sn"),
                                            JsonParseUtil.getStr(object, "reason"));
                                    listMore.add(bean);
                                }
                                // If no first page has loaded, the parsed records are discarded
                                // and page does not move, so the next call asks for the same page
                                // again.
                                if (list == null) {
                                    return;
                                }
                                // Rows are appended to the list object last given to
                                // showWithdrawList, and only notifyAdapter is called, so they
                                // appear only if the view still holds that list. Example: after
                                // page 1, page is 2; a successful load-more fetches page 2,
                                // appends it and leaves page at 3.
                                list.addAll(listMore);
                                page++;
                                getView().notifyAdapter();
                            } else if (obj.getInt("code") == 201) {

                            } else {
                                // A 201 reply changes nothing: page stays where it is and the list
                                // is not touched. Any other code shows the server's msg.
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // page is left unchanged on failure, so a retry asks for the same page.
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
