/*
 * Loads a paged list of rows for one id from a GET request that carries the stored token, and
 * hands the rows to the attached view. getPrizeMember fetches page 1, builds a fresh list and
 * resets the page counter. getPrizeMemberMore fetches the page the counter names, appends its rows
 * to that same list and advances the counter. Both methods share the list and page fields, so a
 * first-page load must succeed before the more-loader can add anything. Each response is parsed by
 * hand from a JSON envelope: a code field, then data.data holding the array of rows.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.PrizeMemberBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.PrizeMemberIView;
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

public class PrizeMemberPresenter extends BasePresenter<PrizeMemberIView> {
    /**
     * Rows of the current result set: null until the first page parses, replaced by a new list on
     * every first-page success, and extended in place by later pages. The page field below holds
     * the next page to request; it starts at 2 because page 1 is always requested by
     * getPrizeMember.
     */
    private List<PrizeMemberBean.DataBeanX.DataBean> list;
    //页数
    private int page = 2;

    /**
     * Fetches page 1 for the id. isRefresh only decides whether notifyAdapter is called after the
     * list is handed to the view.
     */
    public void getPrizeMember(int id, boolean isRefresh) {
        // Nothing is requested when no view is attached, since the token lookup below needs the
        // view's context.
        if (isViewAttached()) {
            // The id is appended directly to the base URL and page 1 is fixed in the query; for
            // example id 7 gives the base URL followed by 7?page=1.
            String url = UrlConfig.getPrizeMember + id + "?page=1";
            // The stored token defaults to an empty string when none is saved, and is passed with
            // the request through token().
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request model is named by a string, so the compiler does not check it against
            // any class.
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
                                // A malformed body or a missing code key throws JSONException,
                                // which is caught below and only printed, so the view gets no
                                // callback from that path.
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // data is read as text and reparsed as an object; the row
                                    // array sits one level deeper, under data.data.
                                    JSONObject dataJSONObject = new JSONObject(object.getString("data"));
                                    PrizeMemberBean.DataBeanX.DataBean bean;
                                    PrizeMemberBean.DataBeanX.DataBean.PrizeInfoBean prizeInfo;
                                    // A fresh list is made before parsing, so a refresh replaces
                                    // the old rows instead of adding to them; if a later row fails
                                    // to parse, the field already holds the rows parsed so far.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataJSONObject.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        // isNull is true both when prize is absent and when it is
                                        // JSON null; either way the row gets a null prize info.
                                        if (obj.isNull("prize")) {
                                            prizeInfo = null;
                                        } else {
                                            // When present, prize is read as text and reparsed as
                                            // an object carrying an id and a name.
                                            JSONObject jsonPrize = new JSONObject(obj.getString("prize"));
                                            prizeInfo = new PrizeMemberBean.DataBeanX.DataBean.PrizeInfoBean(
                                                    JsonParseUtil.getInt(jsonPrize, "id"),
                                                    JsonParseUtil.getStr(jsonPrize, "name")
                                            );
                                        }
                                        // Each row combines the art and race titles, the row id,
                                        // the open flag, and the prize in both raw text and parsed
                                        // form.
                                        bean = new PrizeMemberBean.DataBeanX.DataBean(
                                                JsonParseUtil.getStr(obj, "art_title"),
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "prize"),
                                                prizeInfo,
                                                JsonParseUtil.getStr(obj, "prize"),
                                                JsonParseUtil.getStr(obj, "race_title"),
                                                JsonParseUtil.getBoolean(obj, "is_open")
                                        );
                                        list.add(bean);
                                    }
                                    // The next more-request asks for page 2 again, because this
                                    // call has just reloaded page 1; for example, after two
                                    // more-loads page is 4, and a refresh puts it back to 2.
                                    page = 2;
                                    if (isRefresh) {
                                        getView().showPrizeMember(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showPrizeMember(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // Codes 201 and 202 both send null to the view instead of a
                                    // list, and the list field keeps its previous value.
                                    getView().showPrizeMember(null);
                                } else if (object.getInt("code") == 202) {
                                    getView().showPrizeMember(null);
                                } else {
                                    // Any other code shows the server's msg text as a toast and
                                    // leaves both the view and the list unchanged.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // On a transport failure the view shows its error state, receives null
                            // rows and has its refresh indicator stopped.
                            getView().showErr();
                            getView().showPrizeMember(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator when the request completes; onFailure
                            // also stops it directly.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Requests the next page for the id and appends its rows. getPrizeMember must have succeeded
     * first, because list is null until then.
     */
    public void getPrizeMemberMore(int id) {
        if (isViewAttached()) {
            // page is read when the request is built, so two more-loads started before either
            // returns both ask for the same page.
            String url = UrlConfig.getPrizeMember + id + "?page=" + page;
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
                                    PrizeMemberBean.DataBeanX.DataBean bean;
                                    PrizeMemberBean.DataBeanX.DataBean.PrizeInfoBean prizeInfo;
                                    JSONObject dataJSONObject = new JSONObject(object.getString("data"));
                                    // This page's rows are collected in a separate list, so the
                                    // shared list is only touched after the whole page has parsed;
                                    // a JSONException part way through leaves it unchanged.
                                    List<PrizeMemberBean.DataBeanX.DataBean> list2 = new ArrayList<>();
                                    JSONArray array = new JSONArray(dataJSONObject.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        if (obj.isNull("prize")) {
                                            prizeInfo = null;
                                        } else {
                                            JSONObject jsonPrize = new JSONObject(obj.getString("prize"));
                                            prizeInfo = new PrizeMemberBean.DataBeanX.DataBean.PrizeInfoBean(
                                                    JsonParseUtil.getInt(jsonPrize, "id"),
                                                    JsonParseUtil.getStr(jsonPrize, "name")
                                            );
                                        }
                                        bean = new PrizeMemberBean.DataBeanX.DataBean(
                                                JsonParseUtil.getStr(obj, "art_title"),
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "prize"),
                                                prizeInfo,
                                                JsonParseUtil.getStr(obj, "prize"),
                                                JsonParseUtil.getStr(obj, "race_title"),
                                                JsonParseUtil.getBoolean(obj, "is_open")
                                        );
                                        list2.add(bean);
                                    }
                                    // If no first page has loaded, the parsed rows are discarded
                                    // and page is not advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    // New rows reach the view only by being appended to the list
                                    // instance passed earlier to showPrizeMember; notifyAdapter is
                                    // the only view call made here.
                                    list.addAll(list2);
                                    // page advances after every parsed page, even an empty one;
                                    // for example, an empty page 3 still moves page to 4.
                                    page++;
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else if (object.getInt("code") == 202) {

                                } else {
                                    // Codes 201 and 202 fall into the empty branches above, so
                                    // neither the list nor page changes; only other codes show the
                                    // msg as a toast.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failed more-load only shows the error and stops the indicator;
                            // unlike a first-page failure it sends no null rows, so the view is
                            // not told to drop its current list.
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
