/*
 * Loads the current user's two skill lists, called skill and want, and passes them to the attached
 * view. A token-carrying request goes out through DataModel. On code 200 the callback rebuilds
 * each list from the data object and wraps both in one DataBean for showUserSkills. Each list is
 * either null or filled, depending on whether its key is null or missing in the reply. Other codes
 * are shown as a toast, and request failures call showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.UserSkillsBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UserSkillsIView;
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

public class UserSkillsPresenter extends BasePresenter<UserSkillsIView> {
    public void getUserSkills() {
        if (isViewAttached()) {
            // No parameter is appended; the URL is used as configured.
            String url = UrlConfig.getUserSkills;
            // The view's context is needed to read the token, so this runs only inside the
            // attachment check.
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
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // data is read as text and parsed again, so a non-object value
                                    // throws into the catch.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // null here means the reply had no skill list. An empty array
                                    // still gives an empty list, so the view can tell the two
                                    // cases apart.
                                    List<UserSkillsBean.DataBean.SkillBean> skill = null;
                                    // isNull is true both for a missing key and for an explicit
                                    // JSON null, and both leave skill as null.
                                    if (!dataObject.isNull("skill")) {
                                        skill = new ArrayList<>();
                                        JSONArray skillArray = new JSONArray(dataObject.getString("skill"));
                                        for (int i = 0; i < skillArray.length(); i++) {
                                            // Each element is turned back into text and re-parsed,
                                            // so every entry must be a JSON object; one bad entry
                                            // aborts the whole parse.
                                            JSONObject object = new JSONObject(skillArray.get(i).toString());
                                            // Six fields in constructor order: id, created_at,
                                            // updated_at, name, pid, depth_name.
                                            UserSkillsBean.DataBean.SkillBean skillBean = new UserSkillsBean.DataBean.SkillBean(JsonParseUtil.getInt(object, "id"), JsonParseUtil.getStr(object,"created_at"), JsonParseUtil.getStr(object, "updated_at"), JsonParseUtil.getStr(object, "name"), JsonParseUtil.getInt(object, "pid"), JsonParseUtil.getStr(object, "depth_name"));
                                            // Entries keep the server's order; for an array of 3,
                                            // indexes 0 to 2 are added in turn.
                                            skill.add(skillBean);
                                        }
                                    }
                                    // want follows the same rule as skill: null when the key is
                                    // missing or null, otherwise a list in array order.
                                    List<UserSkillsBean.DataBean.WantBean> want = null;
                                    if (!dataObject.isNull("want")) {
                                        want = new ArrayList<>();
                                        JSONArray wantArray = new JSONArray(dataObject.getString("want"));
                                        for (int i1 = 0; i1 < wantArray.length(); i1++) {
                                            JSONObject object1 = new JSONObject(wantArray.get(i1).toString());
                                            // The same six fields as a skill entry, in the same
                                            // order, but built as WantBean.
                                            UserSkillsBean.DataBean.WantBean wantBean = new UserSkillsBean.DataBean.WantBean(JsonParseUtil.getInt(object1, "id"), JsonParseUtil.getStr(object1,"created_at"), JsonParseUtil.getStr(object1, "updated_at"), JsonParseUtil.getStr(object1, "name"), JsonParseUtil.getInt(object1, "pid"), JsonParseUtil.getStr(object1, "depth_name"));
                                            want.add(wantBean);
                                        }
                                    }
                                    // Either list may be null. For example, a reply with skill of
                                    // 2 items and no want gives a skill list of size 2 and want
                                    // null.
                                    UserSkillsBean.DataBean dataBean = new UserSkillsBean.DataBean(skill, want);
                                    getView().showUserSkills(dataBean);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    // Non-200 replies must include msg, or getString throws and no
                                    // toast is shown.
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // Any JSONException is printed only, so a single malformed entry
                                // means the view receives nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // Request failures go to showErr; parse failures do not.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
