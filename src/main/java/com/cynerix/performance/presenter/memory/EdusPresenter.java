/*
 * Fetches the list of education levels and hands them to EdusIView as EdusBean.DataBean items.
 * getEdus sends an authenticated request. On code 200 the callback walks the "data" array, turning
 * each element's id, name and desc into a bean, and passes the whole list to showEdus in one call.
 * Other codes show the server's msg as a toast, and a failed request calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.EdusBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.EdusIView;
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

//获取学历信息
public class EdusPresenter extends BasePresenter<EdusIView> {

    public void getEdus() {
        // Nothing is requested while no view is attached.
        if (isViewAttached()) {
            String url = UrlConfig.getEdus;
            // The token comes from preferences and defaults to an empty string if none is stored.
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
                                JSONObject jsonObject = new JSONObject(data);
                                // Only code 200 is parsed. Every other code is reported through
                                // msg below.
                                if (jsonObject.getInt("code") == 200) {
                                    int id;
                                    String name;
                                    String desc;
                                    // The list is built fresh for each reply, so an empty "data"
                                    // array still reaches the view as an empty list rather than
                                    // null.
                                    List<EdusBean.DataBean> list = new ArrayList<>();
                                    // "data" is read as a string and parsed again as an array. A
                                    // missing key or a non-array value throws JSONException, which
                                    // skips showEdus.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into text and parsed as an
                                        // object, so a bare number or string element would throw
                                        // and abort the whole list.
                                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                        id = JsonParseUtil.getInt(object, "id");
                                        name = JsonParseUtil.getStr(object, "name");
                                        desc = JsonParseUtil.getStr(object, "desc");

                                        // The beans keep the server's order, so index i in the
                                        // list matches index i in the array.
                                        list.add(new EdusBean.DataBean(id, name, desc));
                                    }
                                    getView().showEdus(list);

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, and the view keeps whatever it
                                // showed before.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
