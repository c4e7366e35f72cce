/*
 * Loads the user's group entries in a single request and passes them to GroupListIView as a list
 * of GroupListBean.DataBeanX.DataBean. A page size of 10000 is requested, so the list arrives in
 * one call and the presenter keeps no load-more state. Code 200 gives a list, which may be empty;
 * code 201 gives null; other codes show the server's msg as a toast; a failed request shows the
 * error state.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.GroupListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.GroupListIView;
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

public class GroupListPresenter extends BasePresenter<GroupListIView> {
    public void getGroupList() {
        if (!isViewAttached()) {
            return;
        }
        // The query string asks for page 1 with a page_size of 10000, so entries beyond that count
        // are never fetched.
        String url = UrlConfig.getGroupList+"?page=1&&page_size=10000";
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                // The response nests the entries one level down: "data" holds an
                                // object whose own "data" key holds the array.
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                List<GroupListBean.DataBeanX.DataBean> mine_groups = new ArrayList<>();

                                JSONArray dataArr = new JSONArray(dataData.getString("data"));

                                for (int index = 0; index < dataArr.length(); index++) {
                                    // Each element is re-parsed from its string form before its
                                    // fields are read.
                                    JSONObject jsonObject = new JSONObject(dataArr.get(index).toString());
                                    // Eight fields are passed in constructor order. id, user_id,
                                    // attr, doc_id and doc_attr are read as ints; the timestamps
                                    // and content are read as strings.
                                    GroupListBean.DataBeanX.DataBean dataBean = new GroupListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject,"id"),
                                            JsonParseUtil.getStr(jsonObject,"created_at"),
                                            JsonParseUtil.getStr(jsonObject,"updated_at"),
                                            JsonParseUtil.getInt(jsonObject,"user_id"),
                                            JsonParseUtil.getStr(jsonObject,"content"),
                                            JsonParseUtil.getInt(jsonObject,"attr"),
                                            JsonParseUtil.getInt(jsonObject,"doc_id"),
                                            JsonParseUtil.getInt(jsonObject,"doc_attr")
                                    );
                                    // After the loop the list is shown even when it is empty,
                                    // while code 201 sends null instead, so the view sees two
                                    // distinct empty cases.
                                    mine_groups.add(dataBean);
                                }

                                    ((GroupListIView)(getView())).showGroupList(mine_groups);
                            } else if(object.getInt("code") == 201) {
                                ((GroupListIView)(getView())).showGroupList(null);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only printed, and the view is left
                            // unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
