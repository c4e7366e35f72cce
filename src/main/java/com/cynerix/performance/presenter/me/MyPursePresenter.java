/*
 * Fetches a balance and a paged list of records from UrlConfig.myPurse with the stored token,
 * building MyPurseBean objects that the MyPurseIView renders. getPurse loads page 1, stores the
 * balance and rows in the bean field, passes it to showBill and resets page to 2. getPurseMore
 * loads the page in the page field and appends its rows to the list returned by
 * bean.getRecords().getData(), then asks the view to redraw. Neither call shows a loading
 * indicator; both only stop the refresh indicator when they finish.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyPurseIView;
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

public class MyPursePresenter extends BasePresenter<MyPurseIView>{

    /**
     * The balance and records from the last successful getPurse, also shown through showBill. It
     * stays null until a first-page load returns 200.
     */
    private MyPurseBean.DataBeanX bean;
    /**
     * The next page for getPurseMore. A 200 reply to getPurse sets it back to 2, and each 200
     * reply to getPurseMore raises it by one.
     */
    private int page = 2;


    /**
     * Loads page 1 with the balance and shows it. With needRefresh true it only calls showBill;
     * with false it also calls notifyAdapter.
     */
    public void getPurse(boolean needRefresh) {
        if (!isViewAttached()) {
            return;
        }
        // The page is joined with '&', not '?', so UrlConfig.myPurse must already carry a query
        // string.
        String url = UrlConfig.myPurse+"&page="+1;
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                // The balance is read as a string with getString, so a missing key
                                // throws and the whole reply is dropped.
                                String balance = jsonObjectData.getString("balance");
                                List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list = new ArrayList<>();
                                JSONObject jsonObjectRecords = new JSONObject(jsonObjectData.getString("records"));
                                // Rows come from data.records.data; data.balance and data.records
                                // sit at the same level.
                                JSONArray jsonArrayData = new JSONArray(jsonObjectRecords.getString("data"));
                                MyPurseBean.DataBeanX.RecordsBean.DataBean dataBean1;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    dataBean1 = new MyPurseBean.DataBeanX.RecordsBean.DataBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getStr(jsonObject1, "credit_type"),
                                            JsonParseUtil.getStr(jsonObject1, "num"),
                                            JsonParseUtil.getStr(jsonObject1, "remark"),
                                            JsonParseUtil.getStr(jsonObject1, "created_at")
                                    );
                                    list.add(dataBean1);
                                }
                                MyPurseBean.DataBeanX.RecordsBean recordsBean = new MyPurseBean.DataBeanX.RecordsBean(list);
                                bean = new MyPurseBean.DataBeanX(balance, recordsBean);
                                // Example: after load-more has reached page 5, a successful
                                // refresh sets page back to 2.
                                page = 2;
                                // Both branches show the new bean; only the false branch also
                                // calls notifyAdapter.
                                if(needRefresh){
                                    getView().showBill(bean);
                                }else {
                                    getView().showBill(bean);
                                    getView().notifyAdapter();
                                }
                            } else {
                                // Any code other than 200 shows the server's msg as a toast.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failure shows the error state and keeps the current bean and page.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // Only the refresh indicator is stopped, since no loading indicator was
                        // started.
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Requests the page in the page field and appends its rows to the records of the bean from
     * getPurse. The balance is not read from this reply.
     */
    public void getPurseMore(){
        if (!isViewAttached()) {
            return;
        }
        // Example: right after a successful getPurse this asks for page=2.
        String url = UrlConfig.myPurse+"&page="+page;
        final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list = new ArrayList<>();
                                JSONObject jsonObjectRecords = new JSONObject(jsonObjectData.getString("records"));
                                JSONArray jsonArrayData = new JSONArray(jsonObjectRecords.getString("data"));
                                MyPurseBean.DataBeanX.RecordsBean.DataBean dataBean1;
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    dataBean1 = new MyPurseBean.DataBeanX.RecordsBean.DataBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getStr(jsonObject1, "credit_type"),
                                            JsonParseUtil.getStr(jsonObject1, "num"),
                                            JsonParseUtil.getStr(jsonObject1, "remark"),
                                            JsonParseUtil.getStr(jsonObject1, "created_at")
                                    );
                                    list.add(dataBean1);
                                }
                                // Without a first page loaded, the parsed rows are dropped and
                                // page stays the same, so the next call asks for the same page.
                                if (bean == null) {
                                    return;
                                }
                                // New rows are added to the end of the list returned by
                                // bean.getRecords().getData(), and page is raised only after that.
                                bean.getRecords().getData().addAll(list);
                                page++;
                                getView().notifyAdapter();
                            } else {
                                // Non-200 codes show msg and leave page unchanged, so the next
                                // call retries the same page.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failure keeps the bean and page, so the same page is requested again
                        // next time.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

}
