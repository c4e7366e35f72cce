/*
 * Fetches the user's job expectations and passes them to MemberWantDataIView. getMemberWant sends
 * an authenticated request. On code 200 the callback builds three parts from "data": a list of
 * MajorBean from the "major" array, an EduBean from the nested "edu" object, and the top-level
 * fields. It combines them into one MemberWantDataBean.DataBean for showMemberWantData. Other
 * codes show msg as a toast. A failed request calls showErr, and malformed JSON is only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemberWantDataBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemberWantDataIView;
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

//个人期望数据请求
public class MemberWantDataPresenter extends BasePresenter<MemberWantDataIView> {

    public void getMemberWant() {
        // Skips the request entirely when no view is attached.
        if (isViewAttached()) {
            String url = UrlConfig.getMemberWantData;
            // The stored token, or an empty string if there is none.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // Every part below is read from this nested "data" object.
                                    // Without it, JSONException skips the view update.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    // Collects the majors in server order. An empty "major" array
                                    // leaves the list empty without stopping the parse.
                                    List<MemberWantDataBean.DataBean.MajorBean> list = new ArrayList<>();
                                    // Declared here but assigned only once all three parts have
                                    // parsed, so a failure in any part means no bean is ever
                                    // built.
                                    MemberWantDataBean.DataBean bean;

                                    JSONArray jsonArray = new JSONArray(object.getString("major"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is parsed as an object. A non-object
                                        // element throws and discards the whole result.
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        int id = JsonParseUtil.getInt(object2, "id");
                                        String created_at = JsonParseUtil.getStr(object2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(object2, "updated_at");
                                        String name = JsonParseUtil.getStr(object2, "name");
                                        int pid = JsonParseUtil.getInt(object2, "pid");
                                        String depth_name = JsonParseUtil.getStr(object2, "depth_name");

                                        // The positional order here is id, created_at, updated_at,
                                        // name, pid, depth_name, and it must match the
                                        // constructor.
                                        MemberWantDataBean.DataBean.MajorBean majorBean = new MemberWantDataBean.DataBean.MajorBean(id, created_at, updated_at, name, pid, depth_name);
                                        list.add(majorBean);
                                    }

                                    // "edu" must be present as a JSON object. A missing or null
                                    // value throws, so the whole expectation record is lost, not
                                    // just the education part.
                                    JSONObject object3 = new JSONObject(object.getString("edu"));
                                    // The suffix 3 keeps these names apart from the top-level id,
                                    // created_at and the rest declared below.
                                    int id3 = JsonParseUtil.getInt(object3, "id");
                                    String created_at3 = JsonParseUtil.getStr(object3, "created_at");
                                    String updated_at3 = JsonParseUtil.getStr(object3, "updated_at");
                                    String name3 = JsonParseUtil.getStr(object3, "name");
                                    String desc3 = JsonParseUtil.getStr(object3, "desc");

                                    MemberWantDataBean.DataBean.EduBean eduBean = new MemberWantDataBean.DataBean.EduBean(id3, created_at3, updated_at3, name3, desc3);

                                    int id = JsonParseUtil.getInt(object, "id");
                                    String created_at = JsonParseUtil.getStr(object, "created_at");
                                    String updated_at = JsonParseUtil.getStr(object, "updated_at");
                                    int user_id = JsonParseUtil.getInt(object, "user_id");
                                    String major_ids = JsonParseUtil.getStr(object, "major_ids");
                                    // edu_id is stored next to eduBean as read, and nothing here
                                    // checks that it matches eduBean's id.
                                    int edu_id = JsonParseUtil.getInt(object, "edu_id");
                                    String extra = JsonParseUtil.getStr(object, "extra");

                                    // The nine arguments are positional, with eduBean after edu_id
                                    // and the majors list last.
                                    bean = new MemberWantDataBean.DataBean(id, created_at, updated_at, user_id, major_ids, edu_id, eduBean, extra, list);
                                    getView().showMemberWantData(bean);
                                } else {
                                    // A non-200 code shows the server's msg and nothing reaches
                                    // the view.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so the view is not told that
                                // loading ended.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
