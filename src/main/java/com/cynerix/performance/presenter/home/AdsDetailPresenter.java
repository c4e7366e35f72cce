/*
 * Fetches the ad entries for one scene and document id and hands them to the attached view.
 * getAdsDetail builds a query URL, reads the saved token, and sends the request through DataModel
 * with an anonymous BaseCallback. onSuccess parses the JSON envelope, turns each element of the
 * "data" array into an AdsDetailBean.DataBean and passes the list to showAdsDetail. Codes 201 and
 * 203 send null instead, any other code only shows the server's "msg" as a toast, and a request
 * failure goes to showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.AdsDetailIView;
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

public class AdsDetailPresenter extends BasePresenter<AdsDetailIView> {
    /**
     * 获取广告详情
     */
    public void getAdsDetail(String scene, int docId) {
        // Nothing is sent without an attached view, because the token lookup needs
        // getView().getContext() and every result is delivered to the view.
        if (isViewAttached()) {
            // Both values are appended as they are, e.g. scene "home" and docId 12 give the base
            // URL followed by "?attr=home&doc_id=12".
            String url = UrlConfig.getAdsDetail+"?attr="+scene+"&doc_id="+docId;
            // With no saved token the empty string is sent, so the request still goes out.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            // The model is picked by its fully qualified class-name string, and the token is
            // passed through the builder.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // getInt throws JSONException when "code" is missing or not a
                                // number, which ends in the catch below with no view callback.
                                if (jsonObject.getInt("code") == 200) {
                                    List<AdsDetailBean.DataBean> list = new ArrayList<>();

                                    // "data" is read as a string and parsed again, so it must hold
                                    // a JSON array or the whole response is dropped.
                                    JSONArray jsonArrayList = new JSONArray(jsonObject.getString("data"));


                                    for (int i = 0 ; i < jsonArrayList.length() ; i++ ){

                                        // Each element is turned back into text and parsed as an
                                        // object; one element that is not an object aborts the
                                        // entire list.
                                        JSONObject resultJson = new JSONObject(jsonArrayList.get(i).toString());

                                        // The fourteen values are passed positionally, so their
                                        // order must match the DataBean constructor's parameter
                                        // order.
                                        list.add(new AdsDetailBean.DataBean(JsonParseUtil.getInt(resultJson,"id"),
                                                JsonParseUtil.getInt(resultJson,"user_id"),
                                                JsonParseUtil.getInt(resultJson,"ad_type"),
                                                JsonParseUtil.getStr(resultJson,"title"),
                                                JsonParseUtil.getStr(resultJson,"desc"),
                                                JsonParseUtil.getStr(resultJson,"material"),
                                                JsonParseUtil.getInt(resultJson,"status"),
                                                JsonParseUtil.getInt(resultJson,"show_times"),
                                                JsonParseUtil.getStr(resultJson,"scene"),
                                                JsonParseUtil.getInt(resultJson,"doc_id"),
                                                JsonParseUtil.getInt(resultJson,"page_num"),
                                                JsonParseUtil.getStr(resultJson,"page_order"),
                                                JsonParseUtil.getInt(resultJson,"link_attr"),
                                                JsonParseUtil.getInt(resultJson,"link_doc_id")));
                                    }

                                    // An empty "data" array yields an empty list here, which the
                                    // view can tell apart from the null sent for codes 201 and
                                    // 203.
                                    getView().showAdsDetail(list);
                                } else if (jsonObject.getInt("code") == 201) {
                                    // Codes 201 and 203 are treated alike: the view gets null
                                    // rather than a list.
                                    getView().showAdsDetail(null);
                                } else if (jsonObject.getInt("code") == 203) {
                                    getView().showAdsDetail(null);
                                } else {
                                    // For any other code the view is not called at all; only the
                                    // message is shown.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A parse error is only logged, so the view receives neither
                                // showAdsDetail nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The error text e is not passed on; the view only learns that the
                            // request failed.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
