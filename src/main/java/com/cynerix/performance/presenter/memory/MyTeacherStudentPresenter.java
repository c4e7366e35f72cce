/*
 * Fetches a paged list of records from a token-authenticated request, parses each record's JSON by
 * hand into bean objects, and hands the list to the view. getMyTeacherStudent loads page 1,
 * replaces the shared list field with the result and resets page to 2. getMyTeacherStudentMore
 * loads the page held in page, appends the rows to that same list and asks the view to redraw. The
 * more-load path depends on a prior successful page-1 load: until one sets list, later pages are
 * parsed and then dropped. Both methods stop the view's refresh indicator on failure and on
 * completion.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MyTeacherStudentIView;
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

/**
 * 我的老师的学生列表的Presenter
 */
public class MyTeacherStudentPresenter extends BasePresenter<MyTeacherStudentIView> {
    /**
     * Set to a fresh ArrayList by each successful page-1 load and passed to the view through
     * showTeacherStudent; the more-load path never passes it again, it only appends to this object
     * and calls notifyAdapter, so the view must keep the reference it was given.
     */
    private List<MyTeacherStudentBean.DataBeanX.DataBean> list;

    //   正确  没有数据     code=201
    public void getMyTeacherStudent(final boolean isRefresh) {
        // Returns before any request when no view is attached, since the token lookup below needs
        // the view's context.
        if (!isViewAttached()) return;
        // The page number is fixed at 1 here and ignores the page field.
        String url = UrlConfig.getMyTeacherStudent + "?page=1";
        // The token comes from shared preferences under "token"; when it is missing the request is
        // still sent with an empty token.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url).token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // getInt throws JSONException when "code" is absent or not a number,
                            // which lands in the catch below with no view update.
                            if (object.getInt("code") == 200) {
                                // A new list replaces the old one here, before parsing, so rows
                                // from earlier loads and appended pages are discarded; if parsing
                                // then fails partway, the field keeps this partial list while the
                                // view is not told and page is not reset.
                                list = new ArrayList<>();
                                // The rows are nested two levels deep, e.g.
                                // {"code":200,"data":{"data":[{...},{...}]}}; each level is read
                                // as a string and parsed again.
                                String dataStr = object.getString("data");
                                JSONObject jsonObject = new JSONObject(dataStr);
                                String listStr = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(listStr);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is turned back into text and re-parsed, so an
                                    // element that is not a JSON object throws and aborts the
                                    // whole page.
                                    Object obj = jsonArray.get(i);
                                    String itemStr = obj.toString();
                                    JSONObject jsonObject1 = new JSONObject(itemStr);
                                    int id = JsonParseUtil.getInt(jsonObject1, "id");

                                    int user_id = JsonParseUtil.getInt(jsonObject1, "user_id");

                                    //去解析user
                                    String userStr = jsonObject1.getString("user");
                                    // The nested "user" is read with getString, which throws when
                                    // the key is absent, so one row without a user fails the
                                    // entire response; its 20 fields go into UserBean.
                                    JSONObject ob = new JSONObject(userStr);
                                    int user_name_id = JsonParseUtil.getInt(ob, "id");
                                    String user_name_created_at = JsonParseUtil.getStr(ob, "created_at");
                                    String user_name_updated_at = JsonParseUtil.getStr(ob, "updated_at");
                                    String user_name_phone = JsonParseUtil.getStr(ob, "phone");
                                    String user_name_nickname = JsonParseUtil.getStr(ob, "nickname");
                                    String user_user_avatar = JsonParseUtil.getStr(ob, "avatar");
                                    String user_openid = JsonParseUtil.getStr(ob, "openid");
                                    String user_app_openid = JsonParseUtil.getStr(ob, "app_openid");
                                    String user_mini_openid = JsonParseUtil.getStr(ob, "mini_openid");
                                    int user_balance = JsonParseUtil.getInt(ob, "balance");
                                    String user_intro = JsonParseUtil.getStr(ob, "intro");
                                    String user_login_at = JsonParseUtil.getStr(ob, "login_at");
                                    String user_login_ip = JsonParseUtil.getStr(ob, "login_ip");
                                    int user_is_auth = JsonParseUtil.getInt(ob, "is_auth");
                                    boolean user_is_judges = JsonParseUtil.getBoolean(ob, "is_judges");
                                    int user_major_id = JsonParseUtil.getInt(ob, "major_id");
                                    boolean user_ts_relation_work = JsonParseUtil.getBoolean(ob, "is_open_ts_relation_work");
                                    boolean user_is_open_prize = JsonParseUtil.getBoolean(ob, "is_open_prize");
                                    boolean user_is_open_race_road = JsonParseUtil.getBoolean(ob, "is_open_race_road");
                                    int user_likes = JsonParseUtil.getInt(ob, "likes");

                                    // UserBean takes its arguments by position, and many share a
                                    // type (String, int, boolean), so a swapped pair compiles
                                    // without error; keep this order matched to the constructor.
                                    MyTeacherStudentBean.DataBeanX.DataBean.UserBean user = new MyTeacherStudentBean.DataBeanX.DataBean.UserBean(
                                            user_name_id, user_name_created_at, user_name_updated_at,
                                            user_name_phone, user_name_nickname, user_user_avatar,
                                            user_openid, user_app_openid, user_mini_openid, user_balance,
                                            user_intro, user_login_at, user_login_ip, user_is_auth, user_is_judges,
                                            user_major_id, user_ts_relation_work, user_is_open_prize, user_is_open_race_road, user_likes);



                                    // "from_user" is parsed like "user" but without login_at, so
                                    // FromUserBean gets 19 arguments rather than 20.
                                    String user_name1 = jsonObject1.getString("from_user");
                                    JSONObject ob1 = new JSONObject(user_name1);
                                    int user_name_id1 = JsonParseUtil.getInt(ob1, "id");
                                    String user_name_created_at1 = JsonParseUtil.getStr(ob1, "created_at");
                                    String user_name_updated_at1 = JsonParseUtil.getStr(ob1, "updated_at");
                                    String user_name_phone1 = JsonParseUtil.getStr(ob1, "phone");
                                    String user_name_nickname1 = JsonParseUtil.getStr(ob1, "nickname");
                                    String user_user_avatar1 = JsonParseUtil.getStr(ob1, "avatar");
                                    String user_openid1 = JsonParseUtil.getStr(ob1, "openid");
                                    String user_app_openid1 = JsonParseUtil.getStr(ob1, "app_openid");
                                    String user_mini_openid1 = JsonParseUtil.getStr(ob1, "mini_openid");
                                    int user_balance1 = JsonParseUtil.getInt(ob1, "balance");
                                    String user_intro1 = JsonParseUtil.getStr(ob1, "intro");
                                    String user_login_ip1 = JsonParseUtil.getStr(ob1, "login_ip");
                                    int user_is_auth1 = JsonParseUtil.getInt(ob1, "is_auth");
                                    boolean user_is_judges1 = JsonParseUtil.getBoolean(ob1, "is_judges");
                                    int user_major_id1 = JsonParseUtil.getInt(ob1, "major_id");
                                    boolean user_ts_relation_work1 = JsonParseUtil.getBoolean(ob1, "is_open_ts_relation_work");
                                    boolean user_is_open_prize1 = JsonParseUtil.getBoolean(ob1, "is_open_prize");
                                    boolean user_is_open_race_road1 = JsonParseUtil.getBoolean(ob1, "is_open_race_road");
                                    int user_likes1 = JsonParseUtil.getInt(ob1, "likes");

                                    // Same positional rule as UserBean: the order must match the
                                    // FromUserBean constructor exactly.
                                    MyTeacherStudentBean.DataBeanX.DataBean.FromUserBean fromUserBean = new MyTeacherStudentBean.DataBeanX.DataBean.FromUserBean(
                                            user_name_id1, user_name_created_at1, user_name_updated_at1,
                                            user_name_phone1, user_name_nickname1, user_user_avatar1,
                                            user_openid1, user_app_openid1, user_mini_openid1, user_balance1,
                                            user_intro1, user_login_ip1, user_is_auth1, user_is_judges1,
                                            user_major_id1, user_ts_relation_work1, user_is_open_prize1, user_is_open_race_road1, user_likes1);


                                    // from_user_id is read from the row itself, separately from
                                    // the id inside the nested from_user object.
                                    int from_user_id = JsonParseUtil.getInt(jsonObject1, "from_user_id");

                                    int status = JsonParseUtil.getInt(jsonObject1, "status");
                                    String remark = JsonParseUtil.getStr(jsonObject1, "remark");
                                    String mark = JsonParseUtil.getStr(jsonObject1, "mark");


                                    MyTeacherStudentBean.DataBeanX.DataBean dataBean = new MyTeacherStudentBean.DataBeanX.DataBean(id, user_id, user, from_user_id, fromUserBean, status, remark, mark);

                                    list.add(dataBean);

                                }
                                // Page 1 is now loaded, so the next more-load requests page 2;
                                // this also undoes any increments from earlier more-loads.
                                page = 2;
                                // Both branches pass the new list to the view; a refresh
                                // additionally calls notifyAdapter so an adapter already bound to
                                // the view redraws.
                                if (isRefresh) {
                                    getView().showTeacherStudent(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showTeacherStudent(list);
                                }

                            } else if (object.getInt("code") == 201) {
                                // Code 201 means no data; the view receives null rather than an
                                // empty list, and neither list nor page is changed, so earlier
                                // rows stay in the field.
                                getView().showTeacherStudent(null);
                            } else {
                                // Any other code shows the server's msg; if msg is absent,
                                // getString throws and the toast is skipped.
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged; the view gets no data and no error
                            // message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // On a request failure the view shows its error state and the refresh
                        // indicator is stopped.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // The refresh indicator is stopped here as well as in onFailure.
                        getView().stopRefresh();
                    }

                    // No action is taken before the request starts.
                    @Override
                    public void onBefore() {

                    }
                });
    }


    /**
     * Next page for the more-load path. It starts at 2, is reset to 2 by each page-1 success, and
     * rises by one per successful more-load while list is set; e.g. after a refresh it loads page
     * 2, then 3, then 4.
     */
    private int page = 2;
    /**
     * Loads the page held in page and appends its rows to list. Parsing matches
     * getMyTeacherStudent field for field, so a change to the JSON layout or to the beans must be
     * made in both methods.
     */
    public void getMyTeacherStudentMore() {
        if (!isViewAttached()) return;
        // The page number comes from the field, not from any argument.
        String url = UrlConfig.getMyTeacherStudent + "?page=" + page;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url).token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                // Rows are gathered in a local list, so a parse error partway
                                // through leaves the shared list and page untouched.
                                List<MyTeacherStudentBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                String dataStr = object.getString("data");
                                JSONObject jsonObject = new JSONObject(dataStr);
                                String listStr = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(listStr);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object obj = jsonArray.get(i);
                                    String itemStr = obj.toString();
                                    JSONObject jsonObject1 = new JSONObject(itemStr);
                                    int id = JsonParseUtil.getInt(jsonObject1, "id");

                                    int user_id = JsonParseUtil.getInt(jsonObject1, "user_id");

                                    //去解析user
                                    String userStr = jsonObject1.getString("user");
                                    JSONObject ob = new JSONObject(userStr);
                                    int user_name_id = JsonParseUtil.getInt(ob, "id");
                                    String user_name_created_at = JsonParseUtil.getStr(ob, "created_at");
                                    String user_name_updated_at = JsonParseUtil.getStr(ob, "updated_at");
                                    String user_name_phone = JsonParseUtil.getStr(ob, "phone");
                                    String user_name_nickname = JsonParseUtil.getStr(ob, "nickname");
                                    String user_user_avatar = JsonParseUtil.getStr(ob, "avatar");
                                    String user_openid = JsonParseUtil.getStr(ob, "openid");
                                    String user_app_openid = JsonParseUtil.getStr(ob, "app_openid");
                                    String user_mini_openid = JsonParseUtil.getStr(ob, "mini_openid");
                                    int user_balance = JsonParseUtil.getInt(ob, "balance");
                                    String user_intro = JsonParseUtil.getStr(ob, "intro");
                                    String user_login_at = JsonParseUtil.getStr(ob, "login_at");
                                    String user_login_ip = JsonParseUtil.getStr(ob, "login_ip");
                                    int user_is_auth = JsonParseUtil.getInt(ob, "is_auth");
                                    boolean user_is_judges = JsonParseUtil.getBoolean(ob, "is_judges");
                                    int user_major_id = JsonParseUtil.getInt(ob, "major_id");
                                    boolean user_ts_relation_work = JsonParseUtil.getBoolean(ob, "is_open_ts_relation_work");
                                    boolean user_is_open_prize = JsonParseUtil.getBoolean(ob, "is_open_prize");
                                    boolean user_is_open_race_road = JsonParseUtil.getBoolean(ob, "is_open_race_road");
                                    int user_likes = JsonParseUtil.getInt(ob, "likes");

                                    // Same positional argument order as the UserBean built in
                                    // getMyTeacherStudent.
                                    MyTeacherStudentBean.DataBeanX.DataBean.UserBean user = new MyTeacherStudentBean.DataBeanX.DataBean.UserBean(
                                            user_name_id, user_name_created_at, user_name_updated_at,
                                            user_name_phone, user_name_nickname, user_user_avatar,
                                            user_openid, user_app_openid, user_mini_openid, user_balance,
                                            user_intro, user_login_at, user_login_ip, user_is_auth, user_is_judges,
                                            user_major_id, user_ts_relation_work, user_is_open_prize, user_is_open_race_road, user_likes);



                                    String user_name1 = jsonObject1.getString("from_user");
                                    JSONObject ob1 = new JSONObject(user_name1);
                                    int user_name_id1 = JsonParseUtil.getInt(ob1, "id");
                                    String user_name_created_at1 = JsonParseUtil.getStr(ob1, "created_at");
                                    String user_name_updated_at1 = JsonParseUtil.getStr(ob1, "updated_at");
                                    String user_name_phone1 = JsonParseUtil.getStr(ob1, "phone");
                                    String user_name_nickname1 = JsonParseUtil.getStr(ob1, "nickname");
                                    String user_user_avatar1 = JsonParseUtil.getStr(ob1, "avatar");
                                    String user_openid1 = JsonParseUtil.getStr(ob1, "openid");
                                    String user_app_openid1 = JsonParseUtil.getStr(ob1, "app_openid");
                                    String user_mini_openid1 = JsonParseUtil.getStr(ob1, "mini_openid");
                                    int user_balance1 = JsonParseUtil.getInt(ob1, "balance");
                                    String user_intro1 = JsonParseUtil.getStr(ob1, "intro");
                                    String user_login_ip1 = JsonParseUtil.getStr(ob1, "login_ip");
                                    int user_is_auth1 = JsonParseUtil.getInt(ob1, "is_auth");
                                    boolean user_is_judges1 = JsonParseUtil.getBoolean(ob1, "is_judges");
                                    int user_major_id1 = JsonParseUtil.getInt(ob1, "major_id");
                                    boolean user_ts_relation_work1 = JsonParseUtil.getBoolean(ob1, "is_open_ts_relation_work");
                                    boolean user_is_open_prize1 = JsonParseUtil.getBoolean(ob1, "is_open_prize");
                                    boolean user_is_open_race_road1 = JsonParseUtil.getBoolean(ob1, "is_open_race_road");
                                    int user_likes1 = JsonParseUtil.getInt(ob1, "likes");

                                    // Same 19-argument order as the FromUserBean built in
                                    // getMyTeacherStudent.
                                    MyTeacherStudentBean.DataBeanX.DataBean.FromUserBean fromUserBean = new MyTeacherStudentBean.DataBeanX.DataBean.FromUserBean(
                                            user_name_id1, user_name_created_at1, user_name_updated_at1,
                                            user_name_phone1, user_name_nickname1, user_user_avatar1,
                                            user_openid1, user_app_openid1, user_mini_openid1, user_balance1,
                                            user_intro1, user_login_ip1, user_is_auth1, user_is_judges1,
                                            user_major_id1, user_ts_relation_work1, user_is_open_prize1, user_is_open_race_road1, user_likes1);


                                    int from_user_id = JsonParseUtil.getInt(jsonObject1, "from_user_id");

                                    int status = JsonParseUtil.getInt(jsonObject1, "status");
                                    String remark = JsonParseUtil.getStr(jsonObject1, "remark");
                                    String mark = JsonParseUtil.getStr(jsonObject1, "mark");


                                    MyTeacherStudentBean.DataBeanX.DataBean dataBean = new MyTeacherStudentBean.DataBeanX.DataBean(id, user_id, user, from_user_id, fromUserBean, status, remark, mark);

                                    list1.add(dataBean);

                                }
                                // With no successful page-1 load yet (list is still null, for
                                // instance after a 201 on the first load), the parsed rows are
                                // dropped and page is not advanced.
                                if (list == null) {
                                    return;
                                }
                                // page is raised on every code 200, even when the array is empty,
                                // so repeated more-loads past the last page keep moving forward.
                                page++;
                                list.addAll(list1);
                                // Only notifyAdapter is called; the new rows reach the view only
                                // through the list object it already holds.
                                getView().notifyAdapter();
                            } else if (object.getInt("code") == 201) {
                                // 201: 没有更多数据
                            } else {
                                // Error codes other than 201 toast the server's msg.
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged; list and page keep their previous
                            // values.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // On a request failure the view shows its error state and the refresh
                        // indicator is stopped.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh indicator, the same as in onFailure.
                        getView().stopRefresh();
                    }

                    @Override
                    public void onBefore() {

                    }
                });
    }



}
