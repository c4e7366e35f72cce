/*
 * Loads a list of video entries for one id and gives it to the attached view. Unlike the other
 * presenters in this package, it sends a GET with no token and passes the id as a query parameter.
 * On code 200 the data field is itself the array, and each element becomes a
 * RongVideoListBean.DataBean of id, title, video and img. Other codes toast the server msg, and
 * failures show the view's error state.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.RongVideoListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongVideoListPresenter extends BasePresenter<RongVideoListIView> {
    public void getRongVideoList(int id) {
        if (isViewAttached()) {
            // The id goes into the query string; for example, id 5 gives the base URL followed by
            // ?id=5.
            String url = UrlConfig.getRongVideoList + "?id=" + id;
            // No token is read or sent, so this call does not depend on a stored login token.
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    List<RongVideoListBean.DataBean> list=new ArrayList<>();
                                    // The array is read straight from data, one level shallower
                                    // than the data.data used by the paged endpoints.
                                    JSONArray array=new JSONArray(object.getString("data"));
                                    for (int i=0;i<array.length();i++){
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        RongVideoListBean.DataBean dataBean = new RongVideoListBean.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "title"),
                                                JsonParseUtil.getStr(obj, "video"),
                                                JsonParseUtil.getStr(obj, "img")
                                        );
                                        list.add(dataBean);
                                    }
                                    // Each success hands a new list to the view; an empty array
                                    // gives an empty list, not null.
                                    getView().showRongVideoList(list);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, so the view gets neither a list
                                // nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
