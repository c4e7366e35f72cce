/*
 * Loads one competition's detail with a token-bearing GET and turns the nested JSON reply into a
 * CompetitionDetailBean.DataBean for the view. The data object is read field by field. Its
 * extra_forms array becomes form beans, each with its own list of option beans, and its
 * performs_majors_array becomes major beans. Both lists are then passed into the top-level bean,
 * and loading is shown in onBefore and hidden in onComplete.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.CompetitionDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionDetailPresenter extends BasePresenter<CompetitionDetailIView> {

    /**
     * id is appended directly to UrlConfig.getCompetitionDetail, so for id "12" the URL ends in
     * "12". Nothing is requested when no view is attached.
     */
    public void getCompetitionDetail(String id) {
        if (isViewAttached()) {
            String url = UrlConfig.getCompetitionDetail + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .token(token)
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                // The reply's code field is not read here. The body must carry a
                                // data object whatever its code, or getString throws and the
                                // detail is never shown.
                                JSONObject jsonObject = new JSONObject(value);
                                JSONObject data = new JSONObject(jsonObject.getString("data"));

                                // 附加表单项
                                List<CompetitionDetailBean.DataBean.ExtraFormsBean> extra_forms = new ArrayList<>();
                                // 专业
                                List<CompetitionDetailBean.DataBean.PerformsMajorsArrayBean> performs_majors_array = new ArrayList<>();

                                // extra_forms and performs_majors_array are both required: a
                                // missing key makes getString throw, and the whole detail is
                                // dropped in the catch below rather than shown with empty lists.
                                // Arrays that are present but empty give empty lists.
                                JSONArray jsonArrayForm = new JSONArray(data.getString("extra_forms"));
                                for (int i = 0; i < jsonArrayForm.length(); i++) {

                                    // Each element is re-parsed from its string form, so every
                                    // element must itself be a JSON object.
                                    JSONObject jsonObject1 = new JSONObject(jsonArrayForm.get(i).toString());
                                    // 表单项选项
                                    List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> optionsBeans = new ArrayList<>();

                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("options"));
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(j).toString());

                                        // Options keep the server's order. The bean takes checked
                                        // first, then option_name.
                                        CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean bean = new CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean(
                                                JsonParseUtil.getBoolean(jsonObject2, "checked"), JsonParseUtil.getStr(jsonObject2, "option_name"));

                                        optionsBeans.add(bean);
                                    }

                                    // The form bean takes type, title, is_required, value and the
                                    // option list in this order. is_required is read as a string,
                                    // not a boolean.
                                    CompetitionDetailBean.DataBean.ExtraFormsBean extraFormsBean = new CompetitionDetailBean.DataBean.ExtraFormsBean(
                                            JsonParseUtil.getStr(jsonObject1, "type"), JsonParseUtil.getStr(jsonObject1, "title"), JsonParseUtil.getStr(jsonObject1, "is_required"),
                                            JsonParseUtil.getStr(jsonObject1, "value"), optionsBeans);

                                    extra_forms.add(extraFormsBean);
                                }

                                JSONArray jsonArray = new JSONArray(data.getString("performs_majors_array"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                    // Each major keeps its numeric id and its title, and the list
                                    // keeps the server's order.
                                    CompetitionDetailBean.DataBean.PerformsMajorsArrayBean performsMajorsArrayBean = new CompetitionDetailBean.DataBean.PerformsMajorsArrayBean(
                                            JsonParseUtil.getInt(jsonObject1, "id"), JsonParseUtil.getStr(jsonObject1, "title"));

                                    performs_majors_array.add(performsMajorsArrayBean);
                                }

                                // The seventeen constructor arguments are positional: fifteen
                                // scalar fields read from data, then the two lists built above.
                                // Reordering or adding a field means changing this call and the
                                // DataBean constructor together. is_open_enroll, is_need_auth and
                                // is_need_teacher are the only fields read as booleans.
                                CompetitionDetailBean.DataBean dataBean = new CompetitionDetailBean.DataBean(
                                        JsonParseUtil.getInt(data, "id"), JsonParseUtil.getStr(data, "title"), JsonParseUtil.getStr(data, "pc_img"),
                                        JsonParseUtil.getInt(data, "review_config_id"), JsonParseUtil.getBoolean(data, "is_open_enroll"),
                                        JsonParseUtil.getBoolean(data, "is_need_auth"), JsonParseUtil.getBoolean(data, "is_need_teacher"),
                                        JsonParseUtil.getStr(data, "mobile_img"), JsonParseUtil.getStr(data, "start_time"), JsonParseUtil.getStr(data, "end_time"),
                                        JsonParseUtil.getInt(data, "current_stage"), JsonParseUtil.getStr(data, "stage_title"), JsonParseUtil.getInt(data, "current_stage_status"),
                                        JsonParseUtil.getInt(data, "status"), JsonParseUtil.getStr(data, "review_config_zh"),
                                        extra_forms, performs_majors_array
                                );

                                getView().showCompetitionDetail(dataBean);

                            } catch (JSONException e) {
                                // Any parse failure is only logged, so the view gets neither a
                                // detail nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }

}
