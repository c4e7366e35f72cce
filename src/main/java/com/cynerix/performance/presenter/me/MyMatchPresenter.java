/*
 * Fetches one unpaged list from UrlConfig.getMyMatch with the stored token and shows it through
 * MyMatchIView.showMyMath. Each row is built from its id, start and end times, a required active
 * object and an optional current_stage object. Each call builds a fresh list and keeps no state
 * between calls. Code 201 and transport failures both pass null to the view, and code 401 is
 * routed to show401.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyMatchIView;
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
 * 我的赛事
 */
public class MyMatchPresenter extends BasePresenter<MyMatchIView> {

    /**
     * Loads the whole list in one request and shows it. It does nothing when no view is attached.
     */
    public void getMyMatch() {
        if (!isViewAttached()) {
            return;
        }

        // The URL carries no page parameter, so the whole list comes from one reply.
        String url = UrlConfig.getMyMatch;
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
                            // A 200 reply builds a new list each time; nothing is kept on the
                            // presenter.
                            if (jsonObject.getInt("code") == 200) {
                                List<MyMatchBean.DataBeanX.DataBean> list = new ArrayList<>();
                                MyMatchBean.DataBeanX.DataBean bean;
                                JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                JSONArray jsonArrayData = new JSONArray(jsonObjectData.getString("data"));
                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    final JSONObject jsonObject1 = new JSONObject(jsonArrayData.get(i).toString());
                                    // Every row needs an active object. Without one, getString
                                    // throws and the entire reply is dropped.
                                    JSONObject jsonObjectActive = new JSONObject(jsonObject1.getString("active"));
                                    MyMatchBean.DataBeanX.DataBean.ActiveBean activeBean = new MyMatchBean.DataBeanX.DataBean.ActiveBean(
                                            JsonParseUtil.getStr(jsonObjectActive, "title"),
                                            JsonParseUtil.getStr(jsonObjectActive, "mobile_img")
                                    );
                                    MyMatchBean.DataBeanX.DataBean.CurrentStageBean currentStageBean = null;
                                    // current_stage may be absent or JSON null; the row then keeps
                                    // a null currentStageBean and still parses.
                                    if (!jsonObject1.isNull("current_stage")) {
                                        JSONObject jsonObjectCurrent = new JSONObject(jsonObject1.getString("current_stage"));
                                        currentStageBean = new MyMatchBean.DataBeanX.DataBean.CurrentStageBean(
                                                JsonParseUtil.getStr(jsonObjectCurrent, "paid_at"),
                                                JsonParseUtil.getStr(jsonObjectCurrent, "refund_status"),
                                                JsonParseUtil.getBoolean(jsonObjectCurrent, "closed")
                                        );
                                    }
                                    bean = new MyMatchBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"),
                                            JsonParseUtil.getStr(jsonObject1, "start_time"),
                                            JsonParseUtil.getStr(jsonObject1, "end_time"),
                                            currentStageBean,
                                            activeBean
                                    );
                                    list.add(bean);
                                }
                                // The parsed list, possibly empty, goes straight to the view.
                                getView().showMyMath(list);
                            } else if (jsonObject.getInt("code") == 201) {
                                // Code 201 passes null to mean no rows, which differs from an
                                // empty list on code 200.
                                getView().showMyMath(null);
                            } else if (jsonObject.getInt("code") == 401) {
                                // Code 401 goes to show401; any other code shows msg as a toast.
                                getView().show401();
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged and the view is not updated.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A transport failure shows the error state and clears the view with null.
                        getView().showErr();
                        getView().showMyMath(null);
                    }

                    @Override
                    public void onComplete() {
                        // Only the loading indicator is hidden here; this screen has no refresh
                        // indicator to stop.
                        getView().hideLoading();
                    }
                });
    }

}
