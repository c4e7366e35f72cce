/*
 * Fetches the replies under one comment, identified by pid, and turns the JSON reply into a list
 * of reply beans for the view. The request asks for up to 10000 rows with no page number. It
 * parses response.data.data, building for each reply an author bean and, when present, a to_user
 * bean. A 200 reply hands the list to showRaceCommentTwo, 201 hands it null, any other code shows
 * the server's msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.RaceCommentTwoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceCommentTwoIView;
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

public class RaceCommentTwoPresenter extends BasePresenter<RaceCommentTwoIView> {
    public RaceCommentTwoPresenter(){}

    //获取比赛二级评论列表
    public void getRaceCommentTwo(int pid) {
        // With no view attached, no request is sent.
        if (isViewAttached()) {
            // pid is appended straight onto the base path. There is no page parameter and this
            // class has no load-more, so rows beyond one response are never fetched here.
            String url = UrlConfig.getRaceCommentTwo+pid+"?page_size=10000";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        // Malformed JSON or a missing key throws JSONException, which abandons the
                        // whole list.
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code")==200){
                            // Same nesting as the race comment list: data is an object whose own
                            // data field holds the array.
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            List<RaceCommentTwoBean.DataBeanX.DataBean> list = new ArrayList<>();
                            JSONArray dataArray = new JSONArray(jsonObject1.getString("data"));
                            // Declared once outside the loop but assigned in both branches on
                            // every pass, so one reply's to_user never carries over into the next.
                            RaceCommentTwoBean.DataBeanX.DataBean.ToUserBean toUserBean;
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each element is turned back into text and parsed again into its
                                // own JSONObject; a missing "user" key then throws.
                                JSONObject jsonObject2_1 = new JSONObject(dataArray.get(i).toString());
                                // "user"

                                JSONObject jsonObject2 = new JSONObject(jsonObject2_1.getString("user"));
                                // The author bean here takes eight fields, fewer than the reply
                                // author built by the race comment list presenter.
                                RaceCommentTwoBean.DataBeanX.DataBean.UserBean userBeanX = new RaceCommentTwoBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(jsonObject2,"id"),
                                        JsonParseUtil.getStr(jsonObject2,"phone"),
                                        JsonParseUtil.getStr(jsonObject2,"nickname"),
                                        JsonParseUtil.getStr(jsonObject2,"avatar"),
                                        JsonParseUtil.getInt(jsonObject2,"balance"),
                                        JsonParseUtil.getStr(jsonObject2,"intro"),
                                        JsonParseUtil.getStr(jsonObject2,"login_ip"),
                                        JsonParseUtil.getInt(jsonObject2,"is_auth")
                                );
                                //"to_user"

                                if (jsonObject2_1.isNull("to_user")){
                                    // An absent or JSON-null to_user gives a null bean, so the
                                    // view must allow null.
                                    toUserBean = null;
                                }else {
                                    JSONObject jsonObject3 = new JSONObject(jsonObject2_1.getString("to_user"));
                                    toUserBean = new RaceCommentTwoBean.DataBeanX.DataBean.ToUserBean(
                                            JsonParseUtil.getInt(jsonObject3, "id"),
                                            JsonParseUtil.getStr(jsonObject3, "phone"),
                                            JsonParseUtil.getStr(jsonObject3, "nickname"),
                                            JsonParseUtil.getStr(jsonObject3, "avatar"),
                                            JsonParseUtil.getInt(jsonObject3, "balance"),
                                            JsonParseUtil.getStr(jsonObject3, "intro"),
                                            JsonParseUtil.getStr(jsonObject3, "login_ip"),
                                            JsonParseUtil.getInt(jsonObject3, "is_auth")
                                    );
                                }

                                // Constructor order differs from the list presenter's reply bean:
                                // it reads article_id rather than race_id and takes the to_user
                                // bean before total.
                                list.add(new RaceCommentTwoBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(jsonObject2_1,"id"),
                                        JsonParseUtil.getStr(jsonObject2_1,"created_at"),
                                        JsonParseUtil.getStr(jsonObject2_1,"updated_at"),
                                        JsonParseUtil.getInt(jsonObject2_1,"user_id"),
                                        userBeanX,
                                        JsonParseUtil.getInt(jsonObject2_1,"pid"),
                                        JsonParseUtil.getInt(jsonObject2_1,"article_id"),
                                        JsonParseUtil.getInt(jsonObject2_1,"attr"),
                                        JsonParseUtil.getStr(jsonObject2_1,"content"),
                                        JsonParseUtil.getInt(jsonObject2_1,"to"),
                                        toUserBean,
                                        JsonParseUtil.getInt(jsonObject2_1,"total")
                                ));
                            }

                            // Example: three replies, only one of them answering another user,
                            // give a 3-item list in which exactly one bean has a non-null
                            // ToUserBean.
                            getView().showRaceCommentTwo(list);

                        }else if (jsonObject.getInt("code")==201){
                            // 201 passes null, not an empty list, so showRaceCommentTwo must
                            // handle null.
                            getView().showRaceCommentTwo(null);
                        }else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Only logged; the view receives nothing from this path.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    getView().showErr();
                }

                // Nothing runs on completion, so this presenter gives the view no stop-loading
                // call.
                @Override
                public void onComplete() {

                }
            });
        }
    }
}
