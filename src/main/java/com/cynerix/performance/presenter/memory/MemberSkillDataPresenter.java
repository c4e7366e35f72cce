/*
 * Fetches the user's skill profile and gives it to MemberSkillDataIView. getMemberSkillData sends
 * an authenticated request. On code 200 the callback first turns the "major" array into MajorBean
 * items, then reads the profile's own fields, and wraps both in one MemberSkillDataBean.DataBean
 * for showMemberSkillData. Other codes show msg as a toast. A failed request calls showErr, and a
 * JSON error is only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemberSkillDataBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemberSkillDataIView;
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

public class MemberSkillDataPresenter extends BasePresenter<MemberSkillDataIView> {
    //个人技能数据请求
    public void getMemberSkillData() {
        // When the view is detached no request is made.
        if (isViewAttached()) {
            String url = UrlConfig.getMemberSkillData;
            // An empty string is used if no token is stored.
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
                                    // The profile sits inside "data" as a nested object. Its
                                    // absence throws JSONException and nothing is shown.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    List<MemberSkillDataBean.DataBean.MajorBean> majorList = new ArrayList<>();

                                    // "major" must be an array. An empty one yields an empty
                                    // majorList, but the rest of the profile is still shown.
                                    JSONArray jsonArray = new JSONArray(object.getString("major"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each array element is turned back into text and parsed
                                        // as an object. A non-object element throws and aborts the
                                        // whole profile.
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        int id = JsonParseUtil.getInt(object2, "id");
                                        String created_at = JsonParseUtil.getStr(object2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(object2, "updated_at");
                                        String name = JsonParseUtil.getStr(object2, "name");
                                        // pid and depth_name are copied as sent, and their meaning
                                        // is left to the bean and the view.
                                        int pid = JsonParseUtil.getInt(object2, "pid");
                                        String depth_name = JsonParseUtil.getStr(object2, "depth_name");

                                        // The six values are positional and must match the
                                        // MajorBean constructor order.
                                        MemberSkillDataBean.DataBean.MajorBean majorBean = new MemberSkillDataBean.DataBean.MajorBean(id, created_at, updated_at, name, pid, depth_name);
                                        majorList.add(majorBean);
                                    }

                                    // These top-level names are declared after the loop, so they
                                    // do not clash with the loop's own id, created_at and so on.
                                    int id = JsonParseUtil.getInt(object, "id");
                                    String created_at = JsonParseUtil.getStr(object, "created_at");
                                    String updated_at = JsonParseUtil.getStr(object, "updated_at");
                                    int user_id = JsonParseUtil.getInt(object, "user_id");
                                    // major_ids is kept as the raw string alongside the parsed
                                    // majorList, and nothing here checks that the two agree.
                                    String major_ids = JsonParseUtil.getStr(object, "major_ids");
                                    String college = JsonParseUtil.getStr(object, "college");
                                    String teaching = JsonParseUtil.getStr(object, "teaching");
                                    String attachment = JsonParseUtil.getStr(object, "attachment");

                                    // The nine arguments are positional, with majorList last.
                                    MemberSkillDataBean.DataBean bean = new MemberSkillDataBean.DataBean(id, created_at, updated_at, user_id, major_ids, college, teaching, attachment, majorList);

                                    getView().showMemberSkillData(bean);
                                } else {
                                    // Any code other than 200 shows the server's msg and leaves
                                    // the view unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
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
