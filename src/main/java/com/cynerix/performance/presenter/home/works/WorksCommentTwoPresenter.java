/*
 * Loads a list of comment entries for a given id from a GET endpoint with the stored token and
 * gives them to a WorksCommentTwoIView as WorksCommentTwoBean items. Each entry has an author and
 * an optional answered user. There is no page state, so each call builds a new list and hands it
 * over whole. Code 201 sends null to the view, and other non-200 codes show the server message as
 * a toast.
 */
package com.cynerix.performance.presenter.home.works;

import com.cynerix.performance.bean.home.WorksCommentTwoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.work.WorksCommentTwoIView;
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

public class WorksCommentTwoPresenter extends BasePresenter<WorksCommentTwoIView> {
    /**
     * Requests the entries for id; the full parsed list is passed to the view on every successful
     * call.
     */
    public void getWorksCommentTwo(int id) {
        if (!isViewAttached()) return;
        // The id is appended directly onto the base URL.
        String workCommentUrl = UrlConfig.getWorksCommentTwo + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(workCommentUrl)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            if (job.getInt("code") == 200){
                                // Built fresh for each response; it reaches the view only after
                                // every element has parsed.
                                List<WorksCommentTwoBean.DataBeanX.DataBean> list = new ArrayList<>();

                                // "data" holds the reply list directly as an array
                                String data1 = job.getString("data");
                                JSONArray array = new JSONArray(data1);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into text and reparsed into its
                                    // own JSONObject.
                                    String to_array = array.get(i).toString();
                                    JSONObject job_array = new JSONObject(to_array);

                                    // The author under user is required; its eight fields map onto
                                    // UserBean in constructor order.
                                    String user = job_array.getString("user");
                                    JSONObject job_user = new JSONObject(user);
                                    int user2_id = JsonParseUtil.getInt(job_user, "id");
                                    String user2_phone = JsonParseUtil.getStr(job_user, "phone");
                                    String user2_nickname = JsonParseUtil.getStr(job_user, "nickname");
                                    String user2_avatar = JsonParseUtil.getStr(job_user, "avatar");
                                    int user2_balance = JsonParseUtil.getInt(job_user, "balance");
                                    String user2_intro = JsonParseUtil.getStr(job_user, "intro");
                                    String user2_login_ip = JsonParseUtil.getStr(job_user, "login_ip");
                                    int user2_is_auth = JsonParseUtil.getInt(job_user, "is_auth");


                                    WorksCommentTwoBean.DataBeanX.DataBean.UserBean user2Bean = new WorksCommentTwoBean.DataBeanX.DataBean.UserBean(
                                            user2_id, user2_phone, user2_nickname, user2_avatar, user2_balance, user2_intro, user2_login_ip, user2_is_auth);


                                    // to_user only holds the raw text while parsing; the bean
                                    // built from it is what gets stored.
                                    String to_user = null;
                                    WorksCommentTwoBean.DataBeanX.DataBean.ToUserBean userBean;
                                    // isNull is true both when to_user is absent and when it is
                                    // JSON null. In either case the entry gets a null ToUserBean
                                    // instead of failing.
                                    if (job_array.isNull("to_user")){
                                        userBean = null;
                                    }else {
                                        to_user = job_array.getString("to_user");
                                        JSONObject job_user2 = new JSONObject(to_user);
                                        int user3_id = JsonParseUtil.getInt(job_user2, "id");
                                        String user3_phone = JsonParseUtil.getStr(job_user2, "phone");
                                        String user3_nickname = JsonParseUtil.getStr(job_user2, "nickname");
                                        String user3_avatar = JsonParseUtil.getStr(job_user2, "avatar");
                                        int user3_balance = JsonParseUtil.getInt(job_user2, "balance");
                                        String user3_intro = JsonParseUtil.getStr(job_user2, "intro");
                                        String user3_login_ip = JsonParseUtil.getStr(job_user2, "login_ip");
                                        int user3_is_auth = JsonParseUtil.getInt(job_user2, "is_auth");

                                        userBean = new WorksCommentTwoBean.DataBeanX.DataBean.ToUserBean(
                                                user3_id, user3_phone, user3_nickname, user3_avatar, user3_balance, user3_intro, user3_login_ip, user3_is_auth
                                        );
                                    }

                                    // The entry fields include article_id where the list presenter
                                    // reads race_id.
                                    int id1 = JsonParseUtil.getInt(job_array, "id");
                                    String created_at = JsonParseUtil.getStr(job_array, "created_at");
                                    String updated_at = JsonParseUtil.getStr(job_array, "updated_at");
                                    int user_id = JsonParseUtil.getInt(job_array, "user_id");
                                    int pid = JsonParseUtil.getInt(job_array, "pid");
                                    int article_id = JsonParseUtil.getInt(job_array, "article_id");
                                    int attr = JsonParseUtil.getInt(job_array, "attr");
                                    String content = JsonParseUtil.getStr(job_array, "content");
                                    int to = JsonParseUtil.getInt(job_array, "to");
                                    int total = JsonParseUtil.getInt(job_array, "total");

                                    // The constructor takes the answered-user bean after to and
                                    // before total. A null there marks an entry with no answered
                                    // user.
                                    WorksCommentTwoBean.DataBeanX.DataBean dataBean = new WorksCommentTwoBean.DataBeanX.DataBean(
                                            id1, created_at, updated_at, user_id, user2Bean, pid, article_id, attr, content, to, userBean, total
                                    );

                                    list.add(dataBean);

                                }

                                // The whole parsed list goes to the view in array order.
                                getView().showWorksCommentTwo(list);
                            }else if (job.getInt("code") == 201){
                                // Code 201 passes null to the view instead of a list.
                                getView().showWorksCommentTwo(null);
                            }else {
                                ToastUtils.show(job.getString("msg"));
                            }
                        }catch (JSONException e){
                            // Parse failures are only printed to the stack trace, and the view is
                            // not told.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures are reported through showErr; nothing is done on
                        // completion.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
