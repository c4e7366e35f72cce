/*
 * Loads the user's messages from the server for a MessageIView and pages through them. getMessage
 * fetches the first page, builds a new list of message rows and passes it to showMessage.
 * getMessageMore fetches the page held in page, appends its rows to that same list object and then
 * calls notifyAdapter. Because the two methods share list and page, getMessageMore only adds rows
 * after a getMessage has succeeded. Each request sends the token saved in SpUtil, and the
 * callbacks drive the view's loading, refresh and error states.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.MessageBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.MessageIView;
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

public class MessagePresenter extends BasePresenter<MessageIView> {
    /**
     * Holds the rows from the most recent successful getMessage and is null until then.
     * getMessageMore appends to this same object, the one already given to showMessage, and
     * afterwards only calls notifyAdapter.
     */
    private List<MessageBean.DataBeanXX.DataBeanX> list;
    /**
     * This is the next page for getMessageMore. The first request sends no page parameter, so
     * paging starts at 2. Only a 200 response in getMessageMore advances it; a 200 response in
     * getMessage resets it to 2.
     */
    private int page = 2;

    /**
     * Requests the first page with no page parameter. isPull matters only after the rows are
     * built: both cases pass the new list to showMessage, and a pull also calls notifyAdapter.
     */
    public void getMessage(final boolean isPull) {
        // Everything is skipped when no view is attached, including reading the token, because the
        // Context comes from getView().
        if (isViewAttached()) {
            String url = UrlConfig.getMessage;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request model is named by its fully qualified class name, and url and token are
            // set on it before execute.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                // A JSONException from here on is caught at the end of this
                                // method, whether from bad JSON or from a missing code, data or
                                // msg key. In that case onSuccess makes no view call.
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    // The response nests in layers. The top-level data holds an
                                    // object whose own data is the message array, and each array
                                    // element carries a further data object with the message body.
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the old one, and page goes back to 2.
                                    // For example, after this succeeds the next getMessageMore
                                    // requests ?page=2.
                                    list = new ArrayList<>();
                                    page = 2;
                                    JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject jsonObject3 = new JSONObject(jsonObject1.getString("data"));

                                        // The body fields come from the innermost data object,
                                        // while read_at and the time fields come from the array
                                        // element itself.
                                        MessageBean.DataBeanXX.DataBeanX.DataBean dataBean = new MessageBean.DataBeanXX.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject3, "active_student_stage_id"), JsonParseUtil.getStr(jsonObject3, "content"), JsonParseUtil.getInt(jsonObject3, "user_id"),
                                                JsonParseUtil.getInt(jsonObject3, "active_id"), JsonParseUtil.getStr(jsonObject3, "active_title"));


                                        MessageBean.DataBeanXX.DataBeanX messageBean = new MessageBean.DataBeanXX.DataBeanX(dataBean, JsonParseUtil.getStr(jsonObject1, "read_at"), JsonParseUtil.getStr(jsonObject1, "created_at"), JsonParseUtil.getStr(jsonObject1, "updated_at"), JsonParseUtil.getStr(jsonObject1, "created_time"));
                                        list.add(messageBean);
                                    }
                                    // Both branches show the same list; only a pull-to-refresh
                                    // also asks the adapter to redraw.
                                    if (isPull) {
                                        getView().showMessage(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMessage(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // A 201 code passes null instead of a list, so the view
                                    // receives no rows.
                                    getView().showMessage(null);
                                } else if (jsonObject.getInt("code") == 401) {
                                } else {
                                    // Codes other than 200, 201 and 401 show the server's msg as a
                                    // toast. A 401 makes no view call and shows no toast.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the view shows an error, is given null in place of a
                            // list, and has its refresh and loading indicators cleared.
                            getView().showErr();
                            getView().showMessage(null);
                            getView().stopRefresh();
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            // Clears the same indicators that onBefore and pull-to-refresh set.
                            getView().stopRefresh();
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * Rows are appended to the `list` of the last successful getMessage, and dropped while no
     * getMessage has succeeded yet.
     */
    public void getMessageMore() {
        if (isViewAttached()) {
            // The page number is appended as a query parameter. For example, page 3 gives the
            // getMessage URL followed by ?page=3.
            String url = UrlConfig.getMessage + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                // Only code 200 is handled here. Any other code leaves list and
                                // page unchanged and shows no toast.
                                if (resultCode == 200) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    // Rows are gathered in a separate list, so list is touched
                                    // only after the whole page has parsed.
                                    List<MessageBean.DataBeanXX.DataBeanX> listMore = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject jsonObject3 = new JSONObject(jsonObject1.getString("data"));

                                        MessageBean.DataBeanXX.DataBeanX.DataBean dataBean = new MessageBean.DataBeanXX.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject3, "active_student_stage_id"), JsonParseUtil.getStr(jsonObject3, "content"), JsonParseUtil.getInt(jsonObject3, "user_id"),
                                                JsonParseUtil.getInt(jsonObject3, "active_id"), JsonParseUtil.getStr(jsonObject3, "active_title"));


                                        MessageBean.DataBeanXX.DataBeanX messageBean = new MessageBean.DataBeanXX.DataBeanX(dataBean, JsonParseUtil.getStr(jsonObject1, "read_at"), JsonParseUtil.getStr(jsonObject1, "created_at"), JsonParseUtil.getStr(jsonObject1, "updated_at"), JsonParseUtil.getStr(jsonObject1, "created_time"));
                                        listMore.add(messageBean);
                                    }
                                    if (list == null) {
                                        return;
                                    }
                                    list.addAll(listMore);
                                    getView().notifyAdapter();
                                    // page advances only after the rows are appended. A page whose
                                    // JSON fails to parse, or that arrives before any getMessage,
                                    // is therefore requested again on the next call. For example,
                                    // a successful fetch of page 2 leaves page at 3.
                                    page++;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Unlike getMessage, a failure here does not replace the shown list.
                            // It only reports the error and clears the indicators.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                            getView().hideLoading();
                        }
                    });
        }
    }
}
