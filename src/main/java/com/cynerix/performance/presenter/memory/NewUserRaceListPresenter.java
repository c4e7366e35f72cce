/*
 * Fetches one user's list of entries in a single request and hands them to the view as flat beans.
 * Code 200 gives the parsed list, code 201 gives null, any other code shows the server's msg as a
 * toast, and a transport failure only calls showErr. There is no paging state, and each call
 * builds a fresh list.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewUserRaceListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynerix.performance.utils.JsonParseUtil.getBoolean;
import static com.cynerix.performance.utils.JsonParseUtil.getInt;
import static com.cynerix.performance.utils.JsonParseUtil.getStr;

public class NewUserRaceListPresenter extends BasePresenter<NewUserRaceListIView> {

    /**
     * Nothing is sent when no view is attached. Each call is independent and keeps no state in the
     * presenter.
     */
    public void getNewUserRaceList(int userId) {
        if (isViewAttached()) {
            // page_size=10000 requests everything in one page, and no follow-up page is ever
            // fetched, so entries beyond that size are not loaded.
            String url = UrlConfig.getNewUserRaceList + userId + "?page_size=10000";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    List<NewUserRaceListBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    // Rows sit under data.data, where the inner data is the array.
                                    JSONObject pageData = new JSONObject(jsonObject.getString("data"));
                                    JSONArray arr = new JSONArray(pageData.getString("data"));
                                    for (int i = 0; i < arr.length(); i++) {
                                        // Each entry's fields are read by name through
                                        // JsonParseUtil; is_self_add and is_open are read as
                                        // booleans.
                                        JSONObject object = new JSONObject(arr.get(i).toString());
                                        NewUserRaceListBean.DataBeanX.DataBean dataBean = new NewUserRaceListBean.DataBeanX.DataBean(
                                                getInt(object, "id"),
                                                getStr(object, "created_at"),
                                                getStr(object, "updated_at"),
                                                getInt(object, "user_id"),
                                                getStr(object, "content"),
                                                getInt(object, "attr"),
                                                getInt(object, "doc_id"),
                                                getInt(object, "doc_attr"),
                                                getStr(object, "race_at"),
                                                getStr(object, "act_title"),
                                                getInt(object, "bind_prize_log_id"),
                                                getBoolean(object, "is_self_add"),
                                                getBoolean(object, "is_open"));

                                        list.add(dataBean);
                                    }

                                    // An empty array still yields an empty, non-null list, which
                                    // the view receives differently from the null sent for code
                                    // 201.
                                    getView().showNewUserRaceList(list);
                                } else if (code == 201) {
                                    getView().showNewUserRaceList(null);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged; the view receives neither a list
                                // nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Unlike the code-201 path, a failure does not call
                            // showNewUserRaceList.
                            getView().showErr();
                        }
                    });
        }
    }
}
