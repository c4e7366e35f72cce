/*
 * Requests the majors list with a plain GetModel and no token, parses the reply's data array into
 * MajorsListBean.DataBean objects, and hands the list to the view. Loading is shown before the
 * request and hidden on completion, with showErr on transport failure and a toast of msg when code
 * is not 200.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.MajorsListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.MajorsListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the competition majors that MatchActivity shows as tabs, one MajorsListBean.DataBean (id,
 * name) per entry of the "data" array.
 */
public class MajorsListPresenter extends BasePresenter<MajorsListIView> {

    public void getMajorsList() {
        if (isViewAttached()) {
            // Plain GET with no token, like the other lists of the competition home.
            String majorsList = UrlConfig.majorsList;

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(majorsList)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    List<MajorsListBean.DataBean> dataBeans = new ArrayList<>();
                                    // data is read as a string and parsed again into a JSONArray,
                                    // so it must hold a JSON array; an object or a missing key
                                    // throws JSONException and nothing reaches the view.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into text and reparsed, so
                                        // any element that is not a JSON object aborts the whole
                                        // list rather than skipping that entry.
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        // One bean per array entry in array order, e.g. a data
                                        // array of three objects gives a three-element list;
                                        // duplicates are kept.
                                        dataBeans.add(new MajorsListBean.DataBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "name")
                                        ));
                                    }
                                    // An empty array still reaches the view, which then shows no tabs.
                                    if (isViewAttached()) {
                                        getView().showMajors(dataBeans);
                                    }
                                } else {
                                    // A non-200 reply shows msg instead, and showMajors is not
                                    // called.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Transport failures go to showErr; parse errors above only print a
                            // stack trace.
                            if (isViewAttached()) {
                                getView().showErr();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }

}
