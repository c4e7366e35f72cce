/*
 * Loads one competition enrollment record by id and turns the nested JSON into a
 * CompetitionInfoBean.DataBean for a ShowCompetitionInfoIView. The parse builds the inner pieces
 * first: extra proofs, the current stage with its group members, the activity logs and the extra
 * form fields with their options. These pieces then go into the top-level bean's constructor. The
 * view gets the bean only when every required section parses and the code is 200. A transport
 * failure instead gives it an error plus null.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ShowCompetitionInfoIView;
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

public class ShowCompetitionInfoPresenter extends BasePresenter<ShowCompetitionInfoIView> {

    /**
     * id is appended to getMegagameInfo as is to form the request URL.
     */
    public void getMegagameInfo(int id) {
        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            String url = UrlConfig.getMegagameInfo + id;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").token(token).url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.getInt("code") == 200) {
                                    JSONObject data = new JSONObject(json.getString("data"));
                                    // Of these three lists, only proofs can end up null; logs and
                                    // extraFormsBeans are always handed on as lists, possibly
                                    // empty.
                                    List<CompetitionInfoBean.DataBean.ExtraProofsBean> proofs = new ArrayList<>();
                                    List<CompetitionInfoBean.DataBean.ActiveStudentLogsBean> logs = new ArrayList<>();
                                    List<CompetitionDetailBean.DataBean.ExtraFormsBean> extraFormsBeans = new ArrayList<>();
                                    // isNull is true both when extra_proofs is missing and when it
                                    // is JSON null. In either case the view gets proofs as null
                                    // rather than an empty list.
                                    if(data.isNull("extra_proofs")){
                                        proofs=null;
                                    }else {
                                        JSONArray array = new JSONArray(data.getString("extra_proofs"));
                                        for (int i = 0; i < array.length(); i++) {
                                            // Each array element is turned back into text and
                                            // parsed again as its own JSONObject.
                                            JSONObject obj1 = new JSONObject(array.get(i).toString());
                                            CompetitionInfoBean.DataBean.ExtraProofsBean proofsBean = new CompetitionInfoBean.DataBean.ExtraProofsBean(
                                                    JsonParseUtil.getStr(obj1, "name"),
                                                    JsonParseUtil.getStr(obj1, "proof"),
                                                    JsonParseUtil.getStr(obj1, "title")
                                            );
                                            proofs.add(proofsBean);
                                        }
                                    }

                                    // current_stage is required. getString throws JSONException
                                    // when the key is absent, which jumps to the catch, so
                                    // showCompetitionInfo is never called.
                                    JSONObject currobj = new JSONObject(data.getString("current_stage"));
                                    List<CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean> membersBeans = new ArrayList<>();
                                    // group_members is required inside current_stage in the same
                                    // way; an empty array gives an empty member list.
                                    JSONArray array1 = new JSONArray(currobj.getString("group_members"));
                                    for (int j = 0; j < array1.length(); j++) {
                                        JSONObject obj = new JSONObject(array1.get(j).toString());
                                        CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean beans = new CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean(
                                                JsonParseUtil.getStr(obj, "id_card"),
                                                JsonParseUtil.getStr(obj, "name")
                                        );
                                        membersBeans.add(beans);
                                    }
                                    // The stage is built after its members because its constructor
                                    // takes the finished member list.
                                    CompetitionInfoBean.DataBean.CurrentStageBean beanX = new CompetitionInfoBean.DataBean.CurrentStageBean(
                                            JsonParseUtil.getInt(currobj, "id"),
                                            JsonParseUtil.getInt(currobj, "student_id"),
                                            JsonParseUtil.getInt(currobj, "stage_id"),
                                            JsonParseUtil.getStr(currobj, "amount"),
                                            JsonParseUtil.getStr(currobj, "paid_at"),
                                            JsonParseUtil.getBoolean(currobj, "closed"),
                                            JsonParseUtil.getStr(currobj, "refund_status"),
                                            JsonParseUtil.getStr(currobj, "works"),
                                            JsonParseUtil.getStr(currobj, "works_title"),
                                            JsonParseUtil.getStr(currobj, "score"),
                                            JsonParseUtil.getStr(currobj, "judgeses"),
                                            JsonParseUtil.getInt(currobj, "is_first_stage"),
                                            JsonParseUtil.getInt(currobj, "is_open_group_member_add"),
                                            JsonParseUtil.getInt(currobj, "is_pass"),
                                            JsonParseUtil.getInt(currobj, "is_modify"),
                                            JsonParseUtil.getStr(currobj, "team_name"),
                                            membersBeans);
                                    // active_student_logs is required like current_stage; a
                                    // missing key ends the whole parse.
                                    JSONArray array2 = new JSONArray(data.getString("active_student_logs"));
                                    // extra lives outside the loop. A score entry replaces it,
                                    // while a log entry or any other type leaves it as it is. Such
                                    // entries therefore carry the ExtraBean of the latest earlier
                                    // score entry, or null if none came before. Example: types
                                    // log, score with relate_id 7, log give extras null, 7, 7.
                                    CompetitionInfoBean.DataBean.ActiveStudentLogsBean.ExtraBean extra = null;
                                    for (int k = 0; k < array2.length(); k++) {
                                        JSONObject obj2 = new JSONObject(array2.get(k).toString());
                                        // type is read with getString, so one log entry without it
                                        // aborts the parse of the whole record.
                                        String type = obj2.getString("type");
                                        switch (type) {
                                            case "log":
                                                break;
                                            case "score":
                                                // A score entry must carry an extra object; only its
                                                // relate_id is kept.
                                                JSONObject object = new JSONObject(obj2.getString("extra"));
                                                extra = new CompetitionInfoBean.DataBean.ActiveStudentLogsBean.ExtraBean(
                                                        JsonParseUtil.getInt(object, "relate_id")
                                                );
                                                break;
                                        }
                                        CompetitionInfoBean.DataBean.ActiveStudentLogsBean logsBeans = new CompetitionInfoBean.DataBean.ActiveStudentLogsBean(
                                                JsonParseUtil.getInt(obj2, "active_student_id"),
                                                JsonParseUtil.getStr(obj2, "message"),
                                                JsonParseUtil.getStr(obj2, "type"),
                                                extra,
                                                JsonParseUtil.getStr(obj2, "created_at")
                                        );
                                        logs.add(logsBeans);
                                    }
                                    // extra_forms is also required; each of its fields must in
                                    // turn have an options array.
                                    JSONArray array3 = new JSONArray(data.getString("extra_forms"));
                                    for (int h = 0; h < array3.length(); h++) {
                                        JSONObject obj3 = new JSONObject(array3.get(h).toString());
                                        // Each form field gets its own options list. It is filled
                                        // before the field is built because the field's
                                        // constructor takes it.
                                        List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> options = new ArrayList<>();
                                        JSONArray array4 = new JSONArray(obj3.getString("options"));
                                        for (int g = 0; g < array4.length(); g++) {
                                            JSONObject optionObject = new JSONObject(array4.get(g).toString());
                                            CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean optionsBean = new CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean(
                                                    JsonParseUtil.getBoolean(optionObject, "checked"),
                                                    JsonParseUtil.getStr(optionObject, "option_name")
                                            );
                                            options.add(optionsBean);
                                        }
                                        CompetitionDetailBean.DataBean.ExtraFormsBean formsBean = new CompetitionDetailBean.DataBean.ExtraFormsBean(
                                                JsonParseUtil.getStr(obj3, "type"),
                                                JsonParseUtil.getStr(obj3, "title"),
                                                JsonParseUtil.getStr(obj3, "is_required"),
                                                JsonParseUtil.getStr(obj3, "value"),
                                                options
                                        );
                                        extraFormsBeans.add(formsBean);
                                    }
                                    // The top-level bean comes last. It combines the scalar fields
                                    // of data with the four pieces built above: the stage, proofs,
                                    // logs and form fields.
                                    CompetitionInfoBean.DataBean bean = new CompetitionInfoBean.DataBean(
                                            JsonParseUtil.getInt(data, "id"),
                                            JsonParseUtil.getInt(data, "active_id"),
                                            JsonParseUtil.getBoolean(data, "is_need_auth"),
                                            JsonParseUtil.getStr(data, "realname"),
                                            JsonParseUtil.getStr(data, "id_card"),
                                            JsonParseUtil.getInt(data, "sex"),
                                            JsonParseUtil.getStr(data, "birth"),
                                            JsonParseUtil.getStr(data, "local"),
                                            JsonParseUtil.getStr(data, "nation"),
                                            JsonParseUtil.getStr(data, "photo"),
                                            JsonParseUtil.getStr(data, "phone"),
                                            JsonParseUtil.getStr(data, "address"),
                                            JsonParseUtil.getStr(data, "id_card_front"),
                                            JsonParseUtil.getStr(data, "id_card_back"),
                                            JsonParseUtil.getStr(data, "major"),
                                            JsonParseUtil.getStr(data, "group"),
                                            JsonParseUtil.getStr(data, "teacher"),
                                            JsonParseUtil.getStr(data, "teacher_phone"),
                                            JsonParseUtil.getStr(data, "service_name"),
                                            JsonParseUtil.getInt(data, "student_stage_id"),
                                            JsonParseUtil.getStr(data, "active_title"),
                                            JsonParseUtil.getStr(data, "stage_title"),
                                            JsonParseUtil.getStr(data, "start_time"),
                                            JsonParseUtil.getStr(data, "end_time"),
                                            JsonParseUtil.getStr(data, "mobile_img"),
                                            JsonParseUtil.getInt(data, "is_personal"),
                                            JsonParseUtil.getStr(data, "major_zh"),
                                            JsonParseUtil.getStr(data, "group_zh"),
                                            JsonParseUtil.getInt(data, "is_show_score"),
                                            beanX,
                                            proofs,
                                            logs,
                                            extraFormsBeans
                                    );
                                    // This is the only place the view receives a real bean, and it
                                    // is reached only when every required section parsed.
                                    getView().showCompetitionInfo(bean);
                                } else {
                                    // Any non-200 code toasts the server's msg, and the view
                                    // receives no bean at all.
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Unlike the non-200 and parse-error paths, a transport failure also
                            // hands the view a null bean after showErr.
                            getView().showErr();
                            getView().showCompetitionInfo(null);
                        }

                        @Override
                        public void onComplete() {
                            // Only the loading indicator is cleared here; this presenter has no
                            // refresh indicator to stop.
                            getView().hideLoading();
                        }
                    });
        }
    }
}
