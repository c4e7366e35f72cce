/*
 * Loads a paged list of messages of one type for the view. A refresh path and a load-more path
 * share one list and one page counter. getMessageList always asks for page 1, rebuilds the list,
 * hands it to showMessageResult and resets the counter to 2. getMessageListMore requests the page
 * the counter names, appends into that same list and only calls notifyAdapter, so a refresh must
 * succeed before load-more has anywhere to append. Both paths call stopRefresh in onComplete.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MessageListIView;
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

public class MessageListPresenter extends BasePresenter<MessageListIView> {
    /**
     * Next page for load-more. getMessageList always fetches page 1, so the counter starts at 2
     * and is reset to 2 after each successful refresh.
     */
    private int page = 2;
    /**
     * The list last passed to showMessageResult. It is null until a refresh succeeds, and
     * load-more appends into it in place.
     */
    private List<MessageListBean.DataBeanX.DataBean> list;

    /**
     * isRefresh only decides whether notifyAdapter follows showMessageResult; the request is the
     * same either way.
     */
    public void getMessageList(int type, boolean isRefresh) {
        if (isViewAttached()) {
            // type is appended straight after the configured base string, then page=1, so a
            // refresh never reads the page field.
            String url = UrlConfig.getMessageList + type + "&page=" + 1;

            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                                    // Each successful refresh creates a new list object, replacing
                                    // the one load-more was appending to.
                                    list = new ArrayList<>();

                                    // The items sit two levels down, at data.data, and each entry
                                    // is parsed as its own object. A missing key or a non-object
                                    // entry throws and discards the whole page.
                                    JSONArray JsonArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(JsonArray.get(i).toString());
                                        MessageListBean.DataBeanX.DataBean data = new MessageListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "created_at")
                                                , JsonParseUtil.getStr(object, "updated_at"), JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getInt(object, "attr")
                                                , JsonParseUtil.getInt(object, "doc_id"), JsonParseUtil.getStr(object, "content"), JsonParseUtil.getStr(object, "read_at"));

                                        list.add(data);
                                    }
                                    // Example: after a refresh the counter is 2, so the next
                                    // load-more fetches page 2 and then moves the counter to 3.
                                    page = 2;

                                    if (isRefresh) {
                                        getView().showMessageResult(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMessageResult(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {

                                    // Code 201 counts as an empty result and is passed on as null
                                    // rather than shown as a toast.
                                    getView().showMessageResult(null);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();

                            // The view also gets a null result here, as it does for code 201.
                            getView().showMessageResult(null);
                        }
                    });
        }
    }

    /**
     * Uses and advances the shared page field. Because page only moves inside the callback, two
     * calls made before the first reply arrives request the same page.
     */
    public void getMessageListMore(int type) {
        if (isViewAttached()) {
            String url = UrlConfig.getMessageList + type + "&page=" + page;

            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                                    final List<MessageListBean.DataBeanX.DataBean> listMore = new ArrayList<>();
                                    JSONArray JsonArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(JsonArray.get(i).toString());
                                        MessageListBean.DataBeanX.DataBean data = new MessageListBean.DataBeanX.DataBean(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object, "created_at")
                                                , JsonParseUtil.getStr(object, "updated_at"), JsonParseUtil.getInt(object, "user_id"), JsonParseUtil.getInt(object, "attr")
                                                , JsonParseUtil.getInt(object, "doc_id"), JsonParseUtil.getStr(object, "content"), JsonParseUtil.getStr(object, "read_at"));
                                        listMore.add(data);
                                    }
                                    if (list == null) {
                                        // With no refreshed list to append to, the fetched page is
                                        // dropped and page stays unchanged.
                                        return;
                                    }
                                    // Incremented only when a page parses and a list exists, so a
                                    // failed load retries the same page. A code 200 page with no
                                    // items still advances the counter.
                                    page++;

                                    list.addAll(listMore);

                                    // No new list is handed over; the items were added to the list
                                    // the view already received from showMessageResult, and the
                                    // view is only told to redraw.
                                    getView().notifyAdapter();

                                } else if (jsonObject.getInt("code") != 201) {
                                    // On load-more, code 201 is ignored silently; any other
                                    // non-200 code shows the server's msg.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike a refresh, a failed load-more sends no null result, so the
                            // list already handed to the view is left as it is.
                            getView().showErr();
                        }
                    });
        }
    }
}
