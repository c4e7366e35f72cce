/*
 * Fetches one judged entry by id with the stored login token and turns the JSON reply into a
 * JudgesWorkDetailBean.DataBean for the view. The reply's data object holds a major object, a
 * group object and a works array whose items each wrap a work object. Each piece is read into its
 * own bean, and the beans are assembled from the innermost outward. Only a code of 200 reaches
 * showJudgesWorkDetail; any other code shows the server's msg as a toast, and a request failure
 * calls showErr.
 */
package com.cynerix.performance.presenter.me.judges;

import com.cynerix.performance.bean.me.JudgesWorkDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.judges.JudgesWorkDetailIView;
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
 * 获取评委作品详情 的 Presenter
 */
public class JudgesWorkDetailPresenter extends BasePresenter<JudgesWorkDetailIView> {

    /**
     * 获取参赛作品详情
     *
     * @param id 作品id
     */
    public void getJudgesWorkDetail(int id) {
        // Nothing is requested when no view is attached, since the token lookup below needs the
        // view's Context.
        if (isViewAttached()) {
            // The id is appended straight onto the endpoint, so for id 42 the request goes to
            // getJudgesWorksDetail followed by 42.
            String url = UrlConfig.getJudgesWorksDetail + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is picked by a class-name string rather than a type reference, so the
            // compiler does not check that this class exists.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws JSONException if code is missing or not numeric;
                                // that lands in the catch below and the view gets no callback.
                                if (jsonObject.getInt("code") == 200) {
                                    // Nested values are read with getString and re-parsed into new
                                    // JSONObject instances; a missing key throws and aborts the
                                    // whole parse.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    JSONObject obj1 = new JSONObject(object.getString("major"));
                                    JudgesWorkDetailBean.DataBean.MajorBean majorBean = new JudgesWorkDetailBean.DataBean.MajorBean(
                                            JsonParseUtil.getInt(obj1, "id"),
                                            JsonParseUtil.getStr(obj1, "name"),
                                            JsonParseUtil.getStr(obj1, "depath_name")
                                    );

                                    // group_id is read later from the top-level data object, not
                                    // from this group's own id.
                                    JSONObject obj2 = new JSONObject(object.getString("group"));
                                    JudgesWorkDetailBean.DataBean.GroupBean groupBean = new JudgesWorkDetailBean.DataBean.GroupBean(
                                            JsonParseUtil.getInt(obj2, "id"),
                                            JsonParseUtil.getStr(obj2, "name"),
                                            JsonParseUtil.getStr(obj2, "depath_name")
                                    );

                                    List<JudgesWorkDetailBean.DataBean.WorksBeanX> worksList = new ArrayList<>();
                                    // Each works item is an envelope with its own id and
                                    // created_at around a nested work object holding work_attr,
                                    // title, description and content; an empty array gives an
                                    // empty list, not null.
                                    JSONArray jsonArray = new JSONArray(object.getString("works"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj_i = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject obj3 = new JSONObject(obj_i.getString("work"));
                                        JudgesWorkDetailBean.DataBean.WorksBeanX.WorksBean worksBean = new JudgesWorkDetailBean.DataBean.WorksBeanX.WorksBean(
                                                JsonParseUtil.getInt(obj3, "work_attr"),
                                                JsonParseUtil.getStr(obj3, "title"),
                                                JsonParseUtil.getStr(obj3, "description"),
                                                JsonParseUtil.getStr(obj3, "content")
                                        );

                                        JudgesWorkDetailBean.DataBean.WorksBeanX worksBeanX = new JudgesWorkDetailBean.DataBean.WorksBeanX(
                                                JsonParseUtil.getInt(obj_i, "id"),
                                                JsonParseUtil.getStr(obj_i, "created_at"),
                                                worksBean
                                        );
                                        worksList.add(worksBeanX);
                                    }


                                    // Arguments are positional and must match DataBean's
                                    // constructor order; swapping two String fields such as
                                    // created_at and order_sn would still compile but misplace the
                                    // data.
                                    JudgesWorkDetailBean.DataBean dataBean = new JudgesWorkDetailBean.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            majorBean, JsonParseUtil.getInt(object, "group_id"),
                                            groupBean,
                                            JsonParseUtil.getStr(object, "order_sn"),
                                            JsonParseUtil.getDouble(object, "score"),
                                            JsonParseUtil.getBoolean(object, "is_judged"),
                                            worksList
                                    );
                                    getView().showJudgesWorkDetail(dataBean);
                                } else {
                                    // Every non-200 code only shows msg; the view is neither
                                    // cleared nor told of an error.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, so the screen keeps whatever
                                // it showed before.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is not passed on; the view only learns that the
                            // request failed.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
