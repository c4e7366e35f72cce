/*
 * Loads every record for one id in a single GET request carrying the stored token, and hands the
 * parsed list to the attached view. The response envelope is checked for code 200, the rows are
 * read from data.data, and each becomes a RaceShowBean.DataBeanX.DataBean built from fixed keys.
 * Codes 201 and 202 hand null to the view, other codes toast the server msg, and a transport
 * failure shows the view's error state. No list or page state is kept between calls.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.RaceShowBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.RaceShowIView;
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

public class RaceShowPresenter extends BasePresenter<RaceShowIView> {
    public void getRaceShow(int id) {
        if (isViewAttached()) {
            // Instead of paging, page 1 is requested with a page size of 10000, so one call
            // returns up to 10000 rows, and rows past that count are not fetched by this
            // presenter.
            String url = UrlConfig.getRaceShow + id + "?page=1&&page_size=10000";
            // The token defaults to an empty string when none is stored.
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
                                // A malformed body, or a data.data that is not an array, throws
                                // JSONException; it is only printed, and the view gets no
                                // callback.
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // A new list is built on each call, so the view is handed only
                                    // this response's rows.
                                    List<RaceShowBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    JSONObject dataObj = new JSONObject(object.getString("data"));
                                    JSONArray array = new JSONArray(dataObj.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        // created_at, updated_at and race_at are kept as the
                                        // server's strings; no date parsing happens here.
                                        RaceShowBean.DataBeanX.DataBean dataBean = new RaceShowBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "created_at"),
                                                JsonParseUtil.getStr(obj, "updated_at"),
                                                JsonParseUtil.getInt(obj, "user_id"),
                                                JsonParseUtil.getStr(obj, "content"),
                                                JsonParseUtil.getInt(obj, "attr"),
                                                JsonParseUtil.getInt(obj, "doc_id"),
                                                JsonParseUtil.getInt(obj, "doc_attr"),
                                                JsonParseUtil.getStr(obj, "race_at")
                                        );
                                        list.add(dataBean);
                                    }
                                    getView().showRaceShow(list);
                                } else if (object.getInt("code") == 201) {
                                    // Codes 201 and 202 both pass null rather than an empty list,
                                    // while an empty array under code 200 gives an empty list.
                                    getView().showRaceShow(null);
                                } else if (object.getInt("code") == 202) {
                                    getView().showRaceShow(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Only the error state is shown on failure; onComplete does nothing.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
