/*
 * Fetches the Rong detail list and passes it to the attached RongDetailIView. getRongDetail takes
 * its URL straight from UrlConfig, adds the stored token, and sends the request through DataModel
 * with GetHeadModel. On code 200 the callback walks the data array. For each entry it first
 * collects that entry's works array into WorksBeans, then builds a DataBean that carries them. The
 * full list goes to showRongDetail in a single call, other codes show msg as a toast, and failures
 * call showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.RongDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.RongDetailIView;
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

public class RongDetailPresenter extends BasePresenter<RongDetailIView> {

    /**
     * 获取 Rong 详情列表
     */
    public void getRongDetail() {
        // No request is sent unless a view is attached, since the token lookup needs its context.
        if (isViewAttached()) {
            String url = UrlConfig.getRongDetail;
            // The stored token is read with an empty string as the fallback.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Code 200 is the only success path; anything else falls through
                                // to the toast branch.
                                if (jsonObject.getInt("code") == 200) {
                                    List<RongDetailBean.DataBean > dataBeans = new ArrayList<>();
                                    // data must be an array. An empty array still reaches the view
                                    // as an empty list, not null.
                                    JSONArray dataArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each element is turned back into text and reparsed, so
                                        // every element must be a JSON object.
                                        JSONObject data = new JSONObject(dataArray.get(i).toString());
                                        List<RongDetailBean.DataBean.WorksBean> worksBeans = new ArrayList<>();
                                        // works is required on every entry: if it is missing,
                                        // getString throws and the entire list is discarded, not
                                        // just that entry.
                                        JSONArray worksArray = new JSONArray(data.getString("works"));
                                        // Works keep their server order. For example, an entry
                                        // with three works yields a DataBean holding three
                                        // WorksBeans in that order.
                                        for (int j =0;j<worksArray.length();j++){
                                            JSONObject works = new JSONObject(worksArray.get(j).toString());
                                            RongDetailBean.DataBean.WorksBean worksBean = new RongDetailBean.DataBean.WorksBean(
                                                    JsonParseUtil.getStr(works,"date"),
                                                    JsonParseUtil.getStr(works,"work"),
                                                    JsonParseUtil.getStr(works,"title"));
                                            worksBeans.add(worksBean);
                                        }
                                        // The works list is passed last, after id, name, desc and
                                        // avatar, to match the constructor.
                                        RongDetailBean.DataBean dataBean = new RongDetailBean.DataBean(
                                                JsonParseUtil.getInt(data, "id"),
                                                JsonParseUtil.getStr(data, "name"),
                                                JsonParseUtil.getStr(data, "desc"),
                                                JsonParseUtil.getStr(data, "avatar"),worksBeans);
                                        dataBeans.add(dataBean);

                                    }
                                    // The view is called once, after every entry has parsed, so it
                                    // never sees a partial list.
                                    getView().showRongDetail(dataBeans);
                                } else {
                                    // Non-200 replies only toast msg, and the view gets no
                                    // callback.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A JSONException anywhere in the loop abandons all entries and is
                                // only printed.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Request failures reach the view through showErr, with no message
                            // attached.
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
