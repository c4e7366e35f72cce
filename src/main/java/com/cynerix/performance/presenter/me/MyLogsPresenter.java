/*
 * Fetches a paged list of log rows from UrlConfig.getMyLogs with the stored token, builds a
 * DataBean for each row with an optional extra object, and passes them to a MyLogsIView. getMyLogs
 * loads page 1, replaces the list field and resets page to 2. getMyLogsMore requests the page in
 * the page field, appends its rows to the list field and advances page. Replies with code 401 on
 * the first page send the view to its show401 state. Every request toggles the view's loading and
 * refresh indicators.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyLogsBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyLogsIView;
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
 * 我的日志
 */
public class MyLogsPresenter extends BasePresenter<MyLogsIView> {

    /**
     * Rows from the last page-1 load. getMyLogs replaces this list and passes it to the view.
     * getMyLogsMore appends to this same instance, so appended rows appear only while the view
     * still shows this list. It stays null until a load returns code 200.
     */
    private List<MyLogsBean.DataBeanX.DataBean> list;
    /**
     * The next page for getMyLogsMore. It starts at 2, is reset to 2 by each 200 reply to
     * getMyLogs, and increases by one per 200 reply to getMyLogsMore.
     */
    private int page = 2;

    /**
     * Loads page 1 and shows it. When needRefresh is true it also asks the view to redraw its
     * adapter. It returns at once if no view is attached.
     */
    public void getMyLogs(boolean needRefresh) {
        if (!isViewAttached()) {
            return;
        }

        // Always page 1. A 200 reply resets the page field to 2.
        String url = UrlConfig.getMyLogs+"?page="+1;
        // An absent token is sent as an empty string.
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                JSONArray jsonArrayData = new JSONArray(jsonObjectData.getString("data"));
                                MyLogsBean.DataBeanX.DataBean bean;
                                list = new ArrayList<>();
                                // Example: after two successful load-more calls page is 4, and a
                                // refresh that returns 200 sets it back to 2, so the next
                                // load-more asks for page=2 again.
                                page = 2;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    final JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    MyLogsBean.DataBeanX.DataBean.ExtraBean extraBean = null;
                                    // The extra object is optional. When it is absent or JSON null
                                    // the row keeps a null extraBean instead of failing.
                                    if (!jsonObject1.isNull("extra")) {
                                        JSONObject jsonObjectExtra = new JSONObject(jsonObject1.getString("extra"));
                                        extraBean = new MyLogsBean.DataBeanX.DataBean.ExtraBean(
                                                JsonParseUtil.getStr(jsonObjectExtra, "prize"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works_title"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works_type")
                                        );
                                    }
                                    // Each row's id, message, relate_id, type and created_at go
                                    // into the bean through JsonParseUtil, along with the extra
                                    // object built above.
                                    bean = new MyLogsBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getStr(jsonObject1, "message"),
                                            JsonParseUtil.getInt(jsonObject1, "relate_id"),
                                            JsonParseUtil.getStr(jsonObject1, "type"),
                                            extraBean,
                                            JsonParseUtil.getStr(jsonObject1, "created_at")
                                    );
                                    list.add(bean);
                                }
                                // Both branches show the new list; a refresh adds notifyAdapter so
                                // an existing adapter redraws.
                                if (needRefresh) {
                                    getView().showMyLogs(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showMyLogs(list);
                                }
                            } else if (jsonObject.getInt("code") == 201) {
                                getView().showMyLogs(null);
                            } else if (jsonObject.getInt("code") == 401) {
                                // Code 401 is handed to the view's show401 and leaves the list as
                                // it was.
                                getView().show401();
                            } else {
                                // Other codes show the server's msg text as a toast.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged. If it fails before the
                            // list is replaced, the previous list and page stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // On transport failure the view shows its error state, stops refreshing
                        // and is given null to clear its rows.
                        getView().showErr();
                        getView().stopRefresh();
                        getView().showMyLogs(null);
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator and ends pull-to-refresh for this request.
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Fetches the page in the page field and appends it to the shown list. Code 201 is taken as
     * the end of the data and passes silently.
     */
    public void getMyLogsMore() {
        if (!isViewAttached()) {
            return;
        }

        // Example: right after a successful refresh this requests page=2.
        String url = UrlConfig.getMyLogs+"?page="+page;
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                JSONArray jsonArrayData = new JSONArray(jsonObjectData.getString("data"));
                                MyLogsBean.DataBeanX.DataBean bean;
                                // This local list shadows the field, so the outer one is reached
                                // through MyLogsPresenter.this.
                                List<MyLogsBean.DataBeanX.DataBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    final JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    MyLogsBean.DataBeanX.DataBean.ExtraBean extraBean = null;
                                    if (!jsonObject1.isNull("extra")) {
                                        JSONObject jsonObjectExtra = new JSONObject(jsonObject1.getString("extra"));
                                        extraBean = new MyLogsBean.DataBeanX.DataBean.ExtraBean(
                                                JsonParseUtil.getStr(jsonObjectExtra, "prize"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works_title"),
                                                JsonParseUtil.getStr(jsonObjectExtra, "works_type")
                                        );
                                    }
                                    bean = new MyLogsBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getStr(jsonObject1, "message"),
                                            JsonParseUtil.getInt(jsonObject1, "relate_id"),
                                            JsonParseUtil.getStr(jsonObject1, "type"),
                                            extraBean,
                                            JsonParseUtil.getStr(jsonObject1, "created_at")
                                    );
                                    list.add(bean);
                                }
                                // If no first page has loaded, a new list is created and given to
                                // the view first, so the appended rows have a list to live in.
                                if (MyLogsPresenter.this.list == null) {
                                    MyLogsPresenter.this.list = new ArrayList<>();
                                    getView().showMyLogs(MyLogsPresenter.this.list);
                                }
                                MyLogsPresenter.this.list.addAll(list);
                                getView().notifyAdapter();
                                // Page advances only after a 200 reply, so a failed request
                                // retries the same page next time.
                                page++;
                            } else if (jsonObject.getInt("code") != 201) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failure keeps the current rows and page and only shows the error state
                        // and stops refreshing.
                        getView().showErr();
                        getView().stopRefresh();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        // Hides loading and stops refresh, as in getMyLogs.
                        getView().stopRefresh();
                    }
                });
    }

}
