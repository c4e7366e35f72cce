/*
 * Pages through the list of teacher–student applications for the attached
 * TeacherStudentApplyListIView. getTeacherStudentApplyList always requests page 1, replaces the
 * shared list field with the parsed rows, hands that list to the view and resets the page counter
 * to 2. getTeacherStudentApplyListMore requests the current page, appends its rows to that same
 * list and then only calls notifyAdapter. Because both methods share the list and page fields, a
 * successful refresh must happen before load-more can add anything. Each row pairs an application
 * with its nested user and is parsed from data.data in the reply.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.TeacherStudentApplyBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.TeacherStudentApplyListIView;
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

public class TeacherStudentApplyListPresenter extends BasePresenter<TeacherStudentApplyListIView> {

    /**
     * Rows shown so far. A successful refresh replaces it with a new list, and load-more grows it.
     * It stays null until the first successful refresh, and while it is null load-more discards
     * its results.
     */
    private List<TeacherStudentApplyBean.DataBeanX.DataBean> list;
    /**
     * Next page number for load-more. It starts at 2 because refresh always covers page 1, is set
     * back to 2 after each successful refresh, and goes up by one after each appended page. For
     * example, a refresh followed by two load-mores fetches pages 2 and 3 and leaves it at 4.
     */
    private int page = 2;

    /**
     * isRefresh only decides whether notifyAdapter follows showApplyList; the request and the
     * parsing are the same either way.
     */
    public void getTeacherStudentApplyList(boolean isRefresh) {
        if (!isViewAttached()) {
            return;
        }
        final String url = UrlConfig.getTeacherStudentApplyList + "?page=1";
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // A new list is created on every 200 reply, so a refresh replaces
                                // the earlier rows instead of adding to them.
                                list = new ArrayList<>();

                                JSONObject jsonDataBean = new JSONObject(jsonObject.getString("data"));
                                // The rows sit two levels down: the reply's "data" is an object
                                // whose own "data" key holds the array. A missing key at either
                                // level throws JSONException, and then nothing reaches the view.
                                JSONArray jsonArray = new JSONArray(jsonDataBean.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonDataXBean = new JSONObject(jsonArray.get(i).toString());

                                    // Every row must carry a "user" object; a single row without
                                    // one aborts the parse of the whole page.
                                    JSONObject jsonUserBean = new JSONObject(jsonDataXBean.getString("user"));
                                    TeacherStudentApplyBean.DataBeanX.DataBean.UserBean userBean = new TeacherStudentApplyBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(jsonUserBean, "id"),
                                            JsonParseUtil.getStr(jsonUserBean, "created_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "updated_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "phone"),
                                            JsonParseUtil.getStr(jsonUserBean, "nickname"),
                                            JsonParseUtil.getStr(jsonUserBean, "avatar"),
                                            JsonParseUtil.getStr(jsonUserBean, "openid"),
                                            JsonParseUtil.getStr(jsonUserBean, "app_openid"),
                                            JsonParseUtil.getStr(jsonUserBean, "mini_openid"),
                                            JsonParseUtil.getInt(jsonUserBean, "balance"),
                                            JsonParseUtil.getStr(jsonUserBean, "intro"),
                                            JsonParseUtil.getStr(jsonUserBean, "login_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "login_ip"),
                                            JsonParseUtil.getInt(jsonUserBean, "is_auth"),
                                            JsonParseUtil.getBoolean(jsonUserBean, "is_judges")
                                    );
                                    TeacherStudentApplyBean.DataBeanX.DataBean dataBean = new TeacherStudentApplyBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonDataXBean, "id"),
                                            JsonParseUtil.getInt(jsonDataXBean, "user_id"),
                                            userBean,
                                            JsonParseUtil.getInt(jsonDataXBean, "from_user_id"),
                                            JsonParseUtil.getInt(jsonDataXBean, "status"),
                                            JsonParseUtil.getStr(jsonDataXBean, "remark"),
                                            JsonParseUtil.getStr(jsonDataXBean, "mark")
                                    );
                                    list.add(dataBean);
                                }
                                // Resetting here keeps load-more in step after a refresh: the next
                                // load-more asks for page 2, whatever page earlier load-mores had
                                // reached.
                                page = 2;
                                if (isRefresh) {
                                    getView().showApplyList(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showApplyList(list);
                                }
                            } else if (code == 201) {
                                // Code 201 is handled without a toast; the view gets
                                // showApplyList(null) instead.
                                getView().showApplyList(null);
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure the view receives showErr, stopRefresh and a null list, in that
                    // order.
                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                        getView().stopRefresh();
                        getView().showApplyList(null);
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Fetches the page held in page and appends its rows. It does not check that a refresh has
     * run, so its rows are thrown away when list is still null.
     */
    public void getTeacherStudentApplyListMore() {
        if (!isViewAttached()) {
            return;
        }
        // page is read when the request is built and only advanced in onSuccess. Two load-more
        // calls made before either reply arrives therefore both ask for the same page.
        final String url = UrlConfig.getTeacherStudentApplyList + "?page=" + page;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // New rows are collected in a separate list first, so a parse
                                // error part way through adds none of them.
                                List<TeacherStudentApplyBean.DataBeanX.DataBean> listMore = new ArrayList<>();

                                JSONObject jsonDataBean = new JSONObject(jsonObject.getString("data"));
                                JSONArray jsonArray = new JSONArray(jsonDataBean.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonDataXBean = new JSONObject(jsonArray.get(i).toString());

                                    JSONObject jsonUserBean = new JSONObject(jsonDataXBean.getString("user"));
                                    TeacherStudentApplyBean.DataBeanX.DataBean.UserBean userBean = new TeacherStudentApplyBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(jsonUserBean, "id"),
                                            JsonParseUtil.getStr(jsonUserBean, "created_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "updated_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "phone"),
                                            JsonParseUtil.getStr(jsonUserBean, "nickname"),
                                            JsonParseUtil.getStr(jsonUserBean, "avatar"),
                                            JsonParseUtil.getStr(jsonUserBean, "openid"),
                                            JsonParseUtil.getStr(jsonUserBean, "app_openid"),
                                            JsonParseUtil.getStr(jsonUserBean, "mini_openid"),
                                            JsonParseUtil.getInt(jsonUserBean, "balance"),
                                            JsonParseUtil.getStr(jsonUserBean, "intro"),
                                            JsonParseUtil.getStr(jsonUserBean, "login_at"),
                                            JsonParseUtil.getStr(jsonUserBean, "login_ip"),
                                            JsonParseUtil.getInt(jsonUserBean, "is_auth"),
                                            JsonParseUtil.getBoolean(jsonUserBean, "is_judges")
                                    );
                                    TeacherStudentApplyBean.DataBeanX.DataBean dataBean = new TeacherStudentApplyBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonDataXBean, "id"),
                                            JsonParseUtil.getInt(jsonDataXBean, "user_id"),
                                            userBean,
                                            JsonParseUtil.getInt(jsonDataXBean, "from_user_id"),
                                            JsonParseUtil.getInt(jsonDataXBean, "status"),
                                            JsonParseUtil.getStr(jsonDataXBean, "remark"),
                                            JsonParseUtil.getStr(jsonDataXBean, "mark")
                                    );
                                    listMore.add(dataBean);
                                }
                                // Without a list from a refresh there is nothing to append to, so
                                // the rows are dropped and page is not advanced.
                                if (list == null) {
                                    return;
                                }
                                // page advances only after a successful parse, so after a failure
                                // or a 201 the next call asks for the same page again. A 200 reply
                                // with an empty array still advances it.
                                page = page + 1;
                                list.addAll(listMore);
                                // The new rows reach the view only through the list object passed
                                // earlier to showApplyList; nothing is passed here.
                                getView().notifyAdapter();
                            } else if (code != 201) {
                                // Code 201 passes silently here, with no toast and no change to
                                // list or page; other non-200 codes toast msg.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Unlike the refresh failure path, the view's list is left as it is, and
                        // only showErr and stopRefresh are called.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }
}
