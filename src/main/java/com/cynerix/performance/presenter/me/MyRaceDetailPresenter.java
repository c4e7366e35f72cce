/*
 * Fetches one race order's details from the server and turns the JSON reply into a nested
 * MyRaceDetailBean.DataBean for the attached view. getMyRaceDetail runs only while a view is
 * attached. It reads the saved token, builds the URL from the order id and sends the request
 * through DataModel. In the success callback the reply is parsed level by level: race data into
 * race, then optional stage, then major, group, sign items with their options, team members and
 * works. The finished DataBean goes to showMyRaceDetail. A non-200 code shows the server message
 * as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyRaceDetailIView;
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
 * The presenter keeps no fields of its own. The only state it uses is the view held by
 * BasePresenter, read through isViewAttached and getView.
 */
public class MyRaceDetailPresenter extends BasePresenter<MyRaceDetailIView> {

    /*获取我的比赛详情*/
    public void getMyRaceDetail(int order_id) {
        // With no view attached, nothing is sent and no callback fires. The view's context is
        // needed below to read the token.
        if (isViewAttached()) {
            // The order id is appended straight to the base path as decimal text, so order_id 42
            // adds "42" to the end of UrlConfig.getMyRaceDetail with no separator added here.
            String url = UrlConfig.getMyRaceDetail+order_id;
            // The token is read from shared preferences under the key "token". If none has been
            // saved, the empty string is sent.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // The model is chosen by the class name passed as a string. The URL and token must be
            // set on the builder before execute, which starts the request and reports back through
            // the BaseCallback below.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                        .token(token)
                    .execute(new BaseCallback<String>() {

                        // Nothing is prepared before the request, such as a loading state.
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String s) {

                            // Every JSON lookup below uses getString or getJSON-style access that
                            // throws JSONException when a required key is missing. Any such
                            // failure jumps to the catch, so the view gets neither
                            // showMyRaceDetail nor showErr.
                            try {
                                JSONObject objectBean = new JSONObject(s);
                                // Only a top-level code of exactly 200 builds the bean. Any other
                                // code, for example 401, goes to the toast branch with the
                                // server's msg.
                                if (objectBean.getInt("code") == 200) {

                                    // Each nested object is read back as text with getString and
                                    // parsed again into its own JSONObject. So "data" must hold a
                                    // JSON object, or the constructor throws.
                                    JSONObject jsonObject = new JSONObject(objectBean.getString("data"));

                                    // The race object is required. A missing "race" key throws and
                                    // skips the whole update.
                                    JSONObject raceBean = new JSONObject(jsonObject.getString("race"));

                                    // race_data sits inside race, not inside data. It is parsed
                                    // first because the RaceBean constructor takes the finished
                                    // RaceDataBean as its last argument.
                                    JSONObject raceDataBean = new JSONObject(raceBean.getString("race_data"));
                                    MyRaceDetailBean.DataBean.RaceBean.RaceDataBean raceDataBean1 = new MyRaceDetailBean.DataBean.RaceBean.RaceDataBean(
                                            JsonParseUtil.getInt(raceDataBean, "id"),
                                            JsonParseUtil.getInt(raceDataBean, "status"),
                                            JsonParseUtil.getStr(raceDataBean, "start_at"),
                                            JsonParseUtil.getStr(raceDataBean, "end_at"),
                                            JsonParseUtil.getInt(raceDataBean, "race_flow_setting")
                                    );


                                    // Argument order must match the RaceBean constructor exactly.
                                    // Swapping two int or two String keys would compile yet put
                                    // values in the wrong fields.
                                    MyRaceDetailBean.DataBean.RaceBean raceBean1 = new MyRaceDetailBean.DataBean.RaceBean(
                                            JsonParseUtil.getInt(raceBean, "id"),
                                            JsonParseUtil.getStr(raceBean, "created_at"),
                                            JsonParseUtil.getStr(raceBean, "updated_at"),
                                            JsonParseUtil.getInt(raceBean, "user_id"),
                                            JsonParseUtil.getStr(raceBean, "title"),
                                            JsonParseUtil.getStr(raceBean, "desc"),
                                            JsonParseUtil.getInt(raceBean, "layout"),
                                            JsonParseUtil.getStr(raceBean, "thumb"),
                                            JsonParseUtil.getStr(raceBean, "thumbs"),
                                            JsonParseUtil.getStr(raceBean, "video"),
                                            JsonParseUtil.getStr(raceBean, "content"),
                                            JsonParseUtil.getInt(raceBean, "status"),
                                            JsonParseUtil.getInt(raceBean, "is_verifyed"),
                                            JsonParseUtil.getStr(raceBean, "forbidden_reason"),
                                            JsonParseUtil.getInt(raceBean, "likes"),
                                            JsonParseUtil.getInt(raceBean, "views"),
                                            JsonParseUtil.getBoolean(raceBean, "is_top"),
                                            JsonParseUtil.getInt(raceBean, "listorder"),
                                            raceDataBean1
                                    );

                                    // Stage is the first optional section, so the DataBean may
                                    // hold a null stage.
                                    MyRaceDetailBean.DataBean.StageBean stageBean;
                                    // isNull is true both when "stage" is absent and when it is
                                    // JSON null. Either case leaves stageBean null instead of
                                    // throwing.
                                    if (jsonObject.isNull("stage")){
                                        stageBean = null;
                                    }else {
                                        JSONObject StageBean = new JSONObject(jsonObject.getString("stage"));
                                        stageBean = new MyRaceDetailBean.DataBean.StageBean(
                                                JsonParseUtil.getInt(StageBean, "id"),
                                                JsonParseUtil.getStr(StageBean, "created_at"),
                                                JsonParseUtil.getStr(StageBean, "updated_at"),
                                                JsonParseUtil.getInt(StageBean, "race_id"),
                                                JsonParseUtil.getStr(StageBean, "name"),
                                                JsonParseUtil.getStr(StageBean, "sign_start_at"),
                                                JsonParseUtil.getStr(StageBean, "sign_end_at"),
                                                JsonParseUtil.getStr(StageBean, "review_start_at"),
                                                JsonParseUtil.getStr(StageBean, "review_end_at"),
                                                JsonParseUtil.getStr(StageBean, "publish_start_at"),
                                                JsonParseUtil.getBoolean(StageBean, "is_resign"),
                                                JsonParseUtil.getBoolean(StageBean, "is_reupload"),
                                                JsonParseUtil.getBoolean(StageBean, "is_stage_scored"),
                                                JsonParseUtil.getInt(StageBean, "stage_scored_method"),
                                                JsonParseUtil.getInt(StageBean, "go_to_next_stage"),
                                                JsonParseUtil.getInt(StageBean, "passed_score"),
                                                JsonParseUtil.getInt(StageBean, "score_order"),
                                                JsonParseUtil.getInt(StageBean, "signer_rate"),
                                                JsonParseUtil.getBoolean(StageBean, "is_stage_excellent_works"),
                                                JsonParseUtil.getInt(StageBean, "status")
                                        );
                                    }


                                    // Unlike stage, major has no isNull check. A missing or null
                                    // "major" throws and abandons the whole parse.
                                    JSONObject major = new JSONObject(jsonObject.getString("major"));
                                    MyRaceDetailBean.DataBean.MajorBean majorBean = new MyRaceDetailBean.DataBean.MajorBean(
                                            JsonParseUtil.getInt(major, "id"),
                                            JsonParseUtil.getStr(major, "created_at"),
                                            JsonParseUtil.getStr(major, "updated_at"),
                                            JsonParseUtil.getInt(major, "race_id"),
                                            JsonParseUtil.getStr(major, "name"),
                                            JsonParseUtil.getInt(major, "pid"),
                                            JsonParseUtil.getInt(major, "listorder")
                                    );

                                    // Group is required in the same way as major. Its bind_major
                                    // is kept as raw text rather than parsed further.
                                    JSONObject group = new JSONObject(jsonObject.getString("group"));
                                    MyRaceDetailBean.DataBean.GroupBean groupBean = new MyRaceDetailBean.DataBean.GroupBean(
                                            JsonParseUtil.getInt(group,"id"),
                                            JsonParseUtil.getStr(group,"created_at"),
                                            JsonParseUtil.getStr(group,"updated_at"),
                                            JsonParseUtil.getInt(group,"race_id"),
                                            JsonParseUtil.getStr(group,"name"),
                                            JsonParseUtil.getInt(group,"attr"),
                                            JsonParseUtil.getInt(group,"age_limit"),
                                            JsonParseUtil.getInt(group,"age"),
                                            JsonParseUtil.getInt(group,"age_max"),
                                            JsonParseUtil.getInt(group,"age_min"),
                                            JsonParseUtil.getInt(group,"pid"),
                                            JsonParseUtil.getStr(group,"bind_major")
                                    );

                                    // Three cases are kept apart here. An absent or null
                                    // "sign_items" gives a null list, [] gives an empty list, and
                                    // each array element adds one SignItemsBean in array order.
                                    List<MyRaceDetailBean.DataBean.SignItemsBean> sign_itemss=null;
                                    if (jsonObject.isNull("sign_items")){
                                        sign_itemss = null;
                                    }else {
                                        sign_itemss = new ArrayList<>();
                                        JSONArray  sign_items= new JSONArray(jsonObject.getString("sign_items"));
                                        for (int i = 0; i < sign_items.length(); i++) {
                                            // Each element is turned to text and reparsed, so
                                            // every element must itself be a JSON object. A bare
                                            // string or number would throw.
                                            JSONObject sign_items1 = new JSONObject(sign_items.get(i).toString());

                                            List<MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean> optionsBeans=null;
                                            // Options are optional per sign item. An item without
                                            // them gets a null options list, not an empty one.
                                            if (sign_items1.isNull("options")){
                                                optionsBeans = null;
                                            }else {
                                                optionsBeans = new ArrayList<>();
                                                JSONArray  options= new JSONArray(sign_items1.getString("options"));
                                                for (int j = 0; j < options.length(); j++) {
                                                    JSONObject options1 = new JSONObject(options.get(j).toString());
                                                    // Each option keeps only its label and value
                                                    // strings, in the order they appear in the array.
                                                    MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean optionsBean = new MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean(
                                                            JsonParseUtil.getStr(options1, "label"),
                                                            JsonParseUtil.getStr(options1, "value")
                                                    );

                                                    optionsBeans.add(optionsBean);
                                                }
                                            }

                                            // The options list built above is passed in whole, so
                                            // a sign item's options are complete before the item
                                            // is added.
                                            MyRaceDetailBean.DataBean.SignItemsBean signItemsBean = new MyRaceDetailBean.DataBean.SignItemsBean(
                                                    JsonParseUtil.getStr(sign_items1, "name"),
                                                    JsonParseUtil.getBoolean(sign_items1, "is_show_in_list"),
                                                    JsonParseUtil.getBoolean(sign_items1, "is_required"),
                                                    JsonParseUtil.getInt(sign_items1, "attr"),
                                                    optionsBeans,
                                                    JsonParseUtil.getStr(sign_items1, "value")
                                            );

                                            sign_itemss.add(signItemsBean);
                                        }
                                    }

                                    // Team items follow the same pattern as sign items: null when
                                    // absent or null, otherwise one TeamItemsBean per element with
                                    // only name and id_card.
                                    List<MyRaceDetailBean.DataBean.TeamItemsBean> team_itemss=null;
                                    if (jsonObject.isNull("team_items")){
                                        team_itemss = null;
                                    }else {
                                        team_itemss = new ArrayList<>();
                                        JSONArray  team_items= new JSONArray(jsonObject.getString("team_items"));
                                        for (int i = 0; i < team_items.length(); i++) {
                                            JSONObject team_items1 = new JSONObject(team_items.get(i).toString());

                                            MyRaceDetailBean.DataBean.TeamItemsBean teamItemsBean = new MyRaceDetailBean.DataBean.TeamItemsBean(
                                                    JsonParseUtil.getStr(team_items1, "name"),
                                                    JsonParseUtil.getStr(team_items1, "id_card")
                                            );

                                            team_itemss.add(teamItemsBean);
                                        }
                                    }

                                    // Works is required. The list always exists, so an empty array
                                    // gives an empty list, while a missing or null "works" throws.
                                    List<MyRaceDetailBean.DataBean.WorksBeanX> worksBeanXS = new ArrayList<>();
                                    JSONArray  works= new JSONArray(jsonObject.getString("works"));
                                    for (int i = 0; i < works.length(); i++) {
                                        JSONObject works1 = new JSONObject(works.get(i).toString());

                                        // Each work entry has two levels. The outer object carries
                                        // id, thumb, status and reason, and its own nested "works"
                                        // object carries work_attr, title and description.
                                        JSONObject works1_1 = new JSONObject(works1.getString("works"));

                                        MyRaceDetailBean.DataBean.WorksBeanX.WorksBean worksBean = new MyRaceDetailBean.DataBean.WorksBeanX.WorksBean(
                                                JsonParseUtil.getInt(works1_1, "work_attr"),
                                                JsonParseUtil.getStr(works1_1, "title"),
                                                JsonParseUtil.getStr(works1_1, "description")
                                        );

                                        // The WorksBeanX is built from the outer entry, with the
                                        // inner WorksBean as its third argument.
                                        MyRaceDetailBean.DataBean.WorksBeanX signItemsBean = new MyRaceDetailBean.DataBean.WorksBeanX(
                                                JsonParseUtil.getInt(works1, "id"),
                                                JsonParseUtil.getStr(works1, "thumb"),
                                                worksBean,
                                                JsonParseUtil.getInt(works1, "status"),
                                                JsonParseUtil.getStr(works1, "reason")
                                        );

                                        // Works keep the server's array order.
                                        worksBeanXS.add(signItemsBean);
                                    }

                                    /*构建返回的数据*/
                                    MyRaceDetailBean.DataBean dataBean = new MyRaceDetailBean.DataBean(
                                            JsonParseUtil.getInt(jsonObject, "id"),
                                            JsonParseUtil.getStr(jsonObject, "created_at"),
                                            JsonParseUtil.getStr(jsonObject, "updated_at"),
                                            JsonParseUtil.getInt(jsonObject, "user_id"),
                                            JsonParseUtil.getInt(jsonObject, "race_id"),
                                            raceBean1,
                                            JsonParseUtil.getInt(jsonObject, "stage_id"),
                                            stageBean,
                                            JsonParseUtil.getInt(jsonObject, "major_id"),
                                            majorBean,
                                            JsonParseUtil.getInt(jsonObject, "group_id"),
                                            groupBean,
                                            sign_itemss,
                                            JsonParseUtil.getStr(jsonObject, "team_name"),
                                            team_itemss,
                                            JsonParseUtil.getStr(jsonObject, "order_sn"),
                                            JsonParseUtil.getInt(jsonObject, "amount"),
                                            JsonParseUtil.getInt(jsonObject, "status"),
                                            JsonParseUtil.getInt(jsonObject, "payment"),
                                            JsonParseUtil.getStr(jsonObject, "pay_at"),
                                            JsonParseUtil.getStr(jsonObject, "third_sn"),
                                            JsonParseUtil.getStr(jsonObject, "refund_sn"),
                                            JsonParseUtil.getStr(jsonObject, "third_refund_sn"),
                                            JsonParseUtil.getStr(jsonObject, "refund_at"),
                                            JsonParseUtil.getBoolean(jsonObject, "is_upload"),
                                            worksBeanXS
                                    );



                                    // The view receives only the DataBean, not the outer code/msg
                                    // wrapper. All nested lists and beans are fully built before
                                    // this call.
                                    getView().showMyRaceDetail(dataBean);

                                } else {
                                    // The toast text is read from "msg". If that key is missing,
                                    // getString throws and the catch swallows it, so no toast
                                    // appears.
                                    ToastUtils.show(objectBean.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // JSON errors are only printed to the stack trace. Other runtime
                                // exceptions thrown during parsing are not caught here.
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onFailure(String meg) {
                            // Transport failure tells the view generically. The failure text in
                            // meg is not passed on.
                            getView().showErr();
                        }

                        // No cleanup is needed after either outcome, since no loading state was
                        // started in onBefore.
                        @Override
                        public void onComplete() {
                        }

                    });

        }
    }
}
