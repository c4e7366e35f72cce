/*
 * Fetches the gift list for a GiftIView and hands it over as GiftBean.DataBean items. getGift
 * reads the saved token and sends one request through the model named GetHeadModel. The callback
 * then reads the response code: 200 builds the list, 201 passes null, and any other code shows the
 * server's msg as a toast. A network failure also passes null to showGift, then calls showErr.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.GiftBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.GiftIView;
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

public class GiftPresenter extends BasePresenter<GiftIView> {

    public void getGift() {
        // Without an attached view nothing is requested, because the token lookup and every
        // callback go through getView().
        if (isViewAttached()) {
            String getGift= UrlConfig.getGift;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getGift)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            // This sends the view the same null value as the 201 branch, and
                            // showErr follows it.
                            getView().showGift(null);
                            getView().showErr();


                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    // The data value is read back as text and parsed as an array,
                                    // and each element is re-parsed into its own JSONObject below.
                                    JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                                    List<GiftBean.DataBean> list=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1=new JSONObject(jsonArray.get(i).toString());
                                        GiftBean.DataBean bean=new GiftBean.DataBean(JsonParseUtil.getInt(jsonObject1,"id"),JsonParseUtil.getStr(jsonObject1,"name"),JsonParseUtil.getStr(jsonObject1,"thumb"),
                                        JsonParseUtil.getInt(jsonObject1,"credit1"),JsonParseUtil.getInt(jsonObject1,"credit2"));
                                        list.add(bean);
                                    }
                                        // showGift is called once, after the loop, with the whole
                                        // list; an empty data array gives an empty list, not null.
                                        getView().showGift(list);
                                //code=201时，数据为空
                                }else if (jsonObject.getInt("code")==201){
                                    getView().showGift(null);

                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                // A malformed body, or a missing code, data or msg key, ends here,
                                // and the view gets no call on this path.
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
