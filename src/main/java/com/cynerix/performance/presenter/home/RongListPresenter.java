/*
 * Fetches the Rong list for the attached RongListIView. getRongList sends a token-bearing request
 * to UrlConfig.getRongList through DataModel with GetHeadModel. On code 200 the callback maps each
 * element of the data array to a DataBean of id, width and img, and passes the list to
 * shwoRongList. Other codes show msg as a toast, request failures call showErr, and JSON errors
 * are only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.RongListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.RongListIView;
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

public class RongListPresenter extends BasePresenter<RongListIView> {

    /**
     * 获取 Rong 列表
     */
    public void getRongList() {
        // The request is skipped when no view is attached, because the token lookup uses the
        // view's context.
        if (isViewAttached()) {
            String url = UrlConfig.getRongList;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code 200 builds the list; a missing code throws into the
                                // catch.
                                if (jsonObject.getInt("code") == 200) {
                                    List<RongListBean.DataBean> dataBeans = new ArrayList<>();
                                    // data has to be an array. If it is empty, the view receives
                                    // an empty list.
                                    JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each element is converted to text and reparsed into its
                                        // own object.
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        // Two ints and one string are read per item. For example,
                                        // an element with id 4, width 2 and img "a.png" becomes
                                        // DataBean(4, 2, "a.png").
                                        RongListBean.DataBean dataBean = new RongListBean.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getInt(data, "width"),
                                                JsonParseUtil.getStr(data, "img"));
                                        dataBeans.add(dataBean);
                                    }
                                    // The whole list is delivered in one call, after the loop has
                                    // finished.
                                    getView().shwoRongList(dataBeans);
                                } else {
                                    // Non-200 codes only toast msg; the view is not told.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failed request shows the view's error state and discards err.
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

}
