/*
 * Fetches one work by id and passes the parsed bean to the view. The URL is the detail endpoint
 * with the id appended, and the stored token is attached. The callback parses a "data" object and
 * its nested "user" object into a MyWorksDetailBean.DataBean and calls showWorksDetail. A non-200
 * code shows the server's "msg" as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyWorksDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyWorksDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWorksDetailPresenter extends BasePresenter<MyWorksDetailIView> {

    /**
     * Nothing is sent when no view is attached.
     */
    public void getWorksDetail(int worksId) {
        //获取作品详情
        if (isViewAttached()) {
            // The id is appended with no separator; for example, worksId 42 gives getMyWorkDetail
            // followed by "42".
            String url = UrlConfig.getMyWorkDetail + worksId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            JSONObject jsonObjectRus;
                            JSONObject jsonObjectRus2;
                            try {
                                // A JSONException (malformed body, or a missing "code", "data",
                                // "user" or "msg" key) is only printed, and the view gets neither
                                // the detail nor an error.
                                jsonObjectRus = new JSONObject(response);
                                if (jsonObjectRus.getInt("code") == 200) {
                                    //success
                                    jsonObjectRus2 = new JSONObject(jsonObjectRus.getString("data"));
                                    // "user" is required; without it the whole detail parse fails.
                                    JSONObject jsonObjectUser = new JSONObject(jsonObjectRus2.getString("user"));
                                    MyWorksDetailBean.DataBean.UserBean userBean = new MyWorksDetailBean.DataBean.UserBean(
                                            JsonParseUtil.getInt(jsonObjectUser, "id"),
                                            JsonParseUtil.getStr(jsonObjectUser, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "updated_at"),
                                            JsonParseUtil.getStr(jsonObjectUser, "phone"),
                                            JsonParseUtil.getStr(jsonObjectUser, "nickname"),
                                            JsonParseUtil.getStr(jsonObjectUser, "avatar")
                                    );
                                    // Thirteen arguments with the user bean fifth. These are the
                                    // fields of a work-list item except race_id, which is not read
                                    // here.
                                    MyWorksDetailBean.DataBean worksDetailBean = new MyWorksDetailBean.DataBean(
                                            JsonParseUtil.getInt(jsonObjectRus2, "id"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "created_at"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "updated_at"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "user_id"),
                                            userBean,
                                            JsonParseUtil.getStr(jsonObjectRus2, "title"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "desc"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "work_type"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "thumb"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "content"),
                                            JsonParseUtil.getBoolean(jsonObjectRus2, "is_player_works"),
                                            JsonParseUtil.getStr(jsonObjectRus2, "play_attr"),
                                            JsonParseUtil.getInt(jsonObjectRus2, "sign_id")
                                    );
                                    getView().showWorksDetail(worksDetailBean);
                                } else {
                                    // Every code other than 200, including 201, is reported
                                    // through this toast.
                                    String msg = jsonObjectRus.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            // Only a request failure reaches showErr; parse errors do not.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
