/*
 * Fetches the recharge options and their ratio and gives them to the view as one
 * RechargeListBean.DataBean. The data object in the response holds ratio plus a list array. Each
 * array element becomes a ListBean with credit2 and fee, and the beans are wrapped together with
 * ratio before a single showRechargeList call. Non-200 codes show msg as a toast, and a network
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.RechargeListIView;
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

public class RechargeListPresenter extends BasePresenter<RechargeListIView> {

    public void getRechargeList() {
        if (isViewAttached()) {
            String getRechargeList = UrlConfig.getRechargeList;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getRechargeList)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    List<RechargeListBean.DataBean.ListBean> list=new ArrayList<>();
                                    // The items are read from the list key inside data, while
                                    // ratio is read from data itself when the wrapper bean is
                                    // built.
                                    JSONArray jsonArray=new JSONArray(jsonObject1.getString("list"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2=new JSONObject(jsonArray.get(i).toString());
                                        // Each option carries only credit2 and fee, in that order,
                                        // and JsonParseUtil reads both as ints.
                                        RechargeListBean.DataBean.ListBean bean=new RechargeListBean.DataBean.ListBean(JsonParseUtil.getInt(jsonObject2,"credit2"),JsonParseUtil.getInt(jsonObject2,"fee"));
                                        list.add(bean);
                                    }
                                    // The view is called once, after every item has parsed. A
                                    // parse error partway through the list means the view gets
                                    // nothing, not a partial list.
                                    RechargeListBean.DataBean dataBean=new RechargeListBean.DataBean(JsonParseUtil.getInt(jsonObject1,"ratio"),list);
                                    getView().showRechargeList(dataBean);


                                }else {
                                    // Every code other than 200 shows the server's msg; no code is
                                    // treated as an empty result.
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
}
