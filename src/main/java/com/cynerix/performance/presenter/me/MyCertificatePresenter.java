/*
 * Fetches a paged list of records from UrlConfig.getMyCertificate using the stored token, turns
 * each JSON row and its nested active object into DataBean objects, and hands them to the attached
 * view. getMyCertificate loads page 1 into a new list held in the list field and passes that list
 * to the view. getMyCertificateMore loads the page named by the page field, appends its rows to
 * that same list and asks the view to redraw. So a successful first-page load must come before
 * load-more has anything to append to. Both calls drive the view's loading and refresh indicators
 * through the callback hooks.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyCertificateBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyCertificateIView;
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
 * 我的证书
 */
public class MyCertificatePresenter extends BasePresenter<MyCertificateIView> {

    /**
     * The list last given to the view by getMyCertificate. getMyCertificateMore appends to this
     * instance, so the view sees new rows only while it still holds this list. It is null until a
     * first-page load returns code 200.
     */
    private List<MyCertificateBean.DataBeanX.DataBean> list;
    /**
     * The next page to request in getMyCertificateMore. It starts at 2 because page 1 comes from
     * getMyCertificate, and only a 200 reply in getMyCertificateMore moves it forward.
     */
    private int page = 2;

    /**
     * Loads page 1 and replaces the shown list. When needRefresh is true the view is also told to
     * redraw its adapter. It does nothing if no view is attached.
     */
    public void getMyCertificate(boolean needRefresh) {
        if (!isViewAttached()) {
            return;
        }

        String url = UrlConfig.getMyCertificate+"?page="+1;
        // If no token is stored, an empty string is sent as the token.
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
                            // Rows are read from the nested data.data array. Any missing key that
                            // getString or getInt needs throws JSONException, which drops the
                            // whole reply.
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                JSONArray jsonArrayData = new JSONArray(jsonObjectData.getString("data"));
                                // A fresh list replaces the field on every 200 reply, so rows
                                // appended by earlier load-more calls are not carried over.
                                list = new ArrayList<>();
                                MyCertificateBean.DataBeanX.DataBean bean;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    final JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    // Each row must carry an active object; a row without one
                                    // aborts parsing of the whole page.
                                    JSONObject jsonObjectActive = new JSONObject(jsonObject1.getString("active"));
                                    MyCertificateBean.DataBeanX.DataBean.ActiveBean activeBean = new MyCertificateBean.DataBeanX.DataBean.ActiveBean(
                                            JsonParseUtil.getInt(jsonObjectActive, "id"),
                                            JsonParseUtil.getStr(jsonObjectActive, "title"),
                                            JsonParseUtil.getStr(jsonObjectActive, "mobile_img")
                                    );
                                    bean = new MyCertificateBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getInt(jsonObject1, "active_id"),
                                            JsonParseUtil.getInt(jsonObject1, "prize_id"),
                                            JsonParseUtil.getStr(jsonObject1, "major_zh"),
                                            JsonParseUtil.getStr(jsonObject1, "group_zh"),
                                            activeBean);
                                    list.add(bean);
                                }
                                // Both branches show the same list; a refresh also calls
                                // notifyAdapter so a view that already holds an adapter redraws.
                                if (needRefresh) {
                                    getView().showMyCertificate(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showMyCertificate(list);
                                }
                            } else if (jsonObject.getInt("code") == 201) {
                                getView().showMyCertificate(null);
                            } else {
                                // Any other code shows the server's msg text as a toast and leaves
                                // the current list untouched.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, so the view keeps its previous
                            // contents.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A transport failure shows the error state and clears the list by passing
                        // null.
                        getView().showErr();
                        getView().showMyCertificate(null);
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator and ends any pull-to-refresh animation,
                        // whichever of the two started this request.
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Requests the next page and appends its rows to the list shown by getMyCertificate. Replies
     * other than 200 are ignored without a message.
     */
    public void getMyCertificateMore() {
        if (!isViewAttached()) {
            return;
        }

        // With page at 2 this asks for page=2, and after that reply succeeds the next call asks
        // for page=3.
        String url = UrlConfig.getMyCertificate+"?page="+page;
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
                                MyCertificateBean.DataBeanX.DataBean bean;
                                // This local list shadows the field, so the outer list has to be
                                // named through MyCertificatePresenter.this.
                                List<MyCertificateBean.DataBeanX.DataBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    final JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    JSONObject jsonObjectActive = new JSONObject(jsonObject1.getString("active"));
                                    MyCertificateBean.DataBeanX.DataBean.ActiveBean activeBean = new MyCertificateBean.DataBeanX.DataBean.ActiveBean(
                                            JsonParseUtil.getInt(jsonObjectActive, "id"),
                                            JsonParseUtil.getStr(jsonObjectActive, "title"),
                                            JsonParseUtil.getStr(jsonObjectActive, "mobile_img")
                                    );
                                    bean = new MyCertificateBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getInt(jsonObject1, "active_id"),
                                            JsonParseUtil.getInt(jsonObject1, "prize_id"),
                                            JsonParseUtil.getStr(jsonObject1, "major_zh"),
                                            JsonParseUtil.getStr(jsonObject1, "group_zh"),
                                            activeBean);
                                    list.add(bean);
                                }
                                // If no first page has loaded yet, the parsed rows are dropped and
                                // page is not advanced, so the same page is requested again next
                                // time.
                                if (MyCertificatePresenter.this.list == null) {
                                    return;
                                }
                                MyCertificatePresenter.this.list.addAll(list);
                                getView().notifyAdapter();
                                // Page advances only after rows are appended, so a failed or
                                // discarded reply repeats the same page.
                                page++;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failure leaves both the list and page unchanged, and the view is not
                        // cleared.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });
    }

}
