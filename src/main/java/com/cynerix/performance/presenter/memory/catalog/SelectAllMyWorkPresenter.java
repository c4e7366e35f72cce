/*
 * Fetches every work of the signed-in user and hands the parsed list to the attached view.
 * getMyAllWork reads the saved token and sends an authenticated request through DataModel. In the
 * callback it turns the nested JSON into MyWorkListBean entries. Code 200 delivers a list, code
 * 201 delivers null, any other code shows the server message as a toast, and a request failure
 * calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.SelectAllMyWorkIView;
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

public class SelectAllMyWorkPresenter extends BasePresenter<SelectAllMyWorkIView> {

    /**
     * 获取我的全部作品
     */
    public void getMyAllWork() {
        // Nothing is sent when no view is attached, because the view supplies the Context for the
        // token lookup and also receives the result.
        if (isViewAttached()) {
            // One page of size 10000 is asked for and no further pages are fetched, so the list
            // holds only what that single page returns.
            String url = UrlConfig.getMyWorkList+"?page_size=10000";
            // The token is read from SpUtil storage under the key "token"; the given default is
            // used when none has been saved.
            String token_s = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request model is chosen by its class name, and the token is attached to the
            // request before execute is called.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token_s)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(final String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // The body is expected as {code, msg, data:{data:[...]}}; a
                                // missing or non-integer code throws JSONException, which the
                                // catch below handles.
                                if (object.getInt("code") == 200) {
                                    JSONObject parentData = new JSONObject(object.getString("data"));
                                    List<MyWorkListBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    // The works sit in the inner data array of the outer data
                                    // object, so data is parsed twice before the entries are
                                    // reached.
                                    JSONArray mJson = new JSONArray(parentData.getString("data"));
                                    for (int i = 0; i < mJson.length(); i++) {
                                        // Each element is reparsed from its text. An element that
                                        // is not a JSON object throws, which ends the whole loop,
                                        // so no partial list reaches the view.
                                        JSONObject entry = new JSONObject(mJson.get(i).toString());
                                        // The user field must be present; its object becomes a
                                        // UserBean that is nested inside the work bean built next.
                                        JSONObject userData = new JSONObject(entry.getString("user"));
                                        MyWorkListBean.DataBeanX.DataBean.UserBean userBean = new MyWorkListBean.DataBeanX.DataBean.UserBean(JsonParseUtil.getInt(userData,"id"), JsonParseUtil.getStr(userData,"created_at"),
                                                JsonParseUtil.getStr(userData,"updated_at"), JsonParseUtil.getStr(userData,"phone"), JsonParseUtil.getStr(userData,"nickname"),
                                                JsonParseUtil.getStr(userData,"avatar"));
                                        MyWorkListBean.DataBeanX.DataBean dataBean = new MyWorkListBean.DataBeanX.DataBean(JsonParseUtil.getInt(entry,"id"), JsonParseUtil.getStr(entry,"created_at"), JsonParseUtil.getStr(entry,"updated_at"),
                                                JsonParseUtil.getInt(entry,"user_id"), userBean, JsonParseUtil.getStr(entry,"title"), JsonParseUtil.getStr(entry,"desc"),
                                                JsonParseUtil.getInt(entry, "work_type"), JsonParseUtil.getStr(entry, "thumb"), JsonParseUtil.getStr(entry, "content"),
                                                JsonParseUtil.getBoolean(entry,"is_player_works"), JsonParseUtil.getStr(entry,"play_attr"), JsonParseUtil.getInt(entry,"sign_id"),
                                                JsonParseUtil.getInt(entry,"race_id"));
                                        list.add(dataBean);
                                    }
                                    // An empty array still reaches the view as an empty list,
                                    // while code 201 passes null, so the view has to handle both
                                    // cases.
                                    getView().showMyWork(list);
                                } else if (object.getInt("code") == 201) {
                                    getView().showMyWork(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, so the view gets neither a list
                                // nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Transport failures only trigger showErr; errMsg is not passed on or
                            // shown.
                            getView().showErr();
                        }
                    });
        }
    }
}
