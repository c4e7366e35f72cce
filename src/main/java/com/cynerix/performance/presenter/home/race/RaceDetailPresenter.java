/*
 * Fetches one race's detail for an id and turns the JSON reply into a RaceDetailBean.DataBean for
 * RaceDetailIView. getRaceDetail appends the id to UrlConfig.getRaceDetail, attaches the stored
 * token and sends the request through the model named GetHeadModel with an anonymous BaseCallback.
 * onSuccess checks the envelope code and then builds the bean from the inside out: race first,
 * then the stage list, the optional current stage, the optional work attributes and sign items,
 * then race_data, and finally the outer DataBean. A non-200 code shows the server message as a
 * toast, a transport failure calls showErr, and a JSONException is only printed.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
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
 * Bound to RaceDetailIView through BasePresenter, which supplies getView(); it declares no fields
 * of its own, so each call to getRaceDetail is an independent request.
 */
public class RaceDetailPresenter extends BasePresenter<RaceDetailIView> {
    public void getRaceDetail(int id) {
        // The id is concatenated straight onto UrlConfig.getRaceDetail with no separator, so for
        // id 42 the URL is that base followed by "42"; the base must already end where the id
        // belongs.
        String requestUrl = UrlConfig.getRaceDetail+id;
        // The token is read from SpUtil at request time using the view's context, so a token saved
        // after this presenter was created is still sent.
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        // The model is selected by its fully qualified class name as a string literal, so moving
        // or renaming GetHeadModel means updating this text; the callback below receives the
        // outcome of the request.
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(requestUrl)
                .token(token)
                .execute(new BaseCallback<String>() {
                    // Left empty: nothing is shown or reset before the request starts.
                    @Override
                    public void onBefore() {

                    }

                    // Receives the raw response body. Every required key read with a JSONObject
                    // get method throws JSONException when absent, which jumps to the catch below
                    // and abandons the whole parse, so in that case the view gets neither
                    // showRaceDetail nor showErr.
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getInt throws if "code" is missing or not numeric, so a reply
                            // without an envelope code is handled the same way as malformed JSON.
                            int code = jsonObject.getInt("code");
                            if(code == 200){
                                // data is read as text and parsed again into its own JSONObject;
                                // the same read-as-text-then-reparse pattern is used for every
                                // nested object and array below.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));

                                // These locals are filled in dependency order because each outer
                                // bean's constructor takes the inner ones: stages, current stage,
                                // work attributes and sign items must exist before race_data's
                                // bean, which must exist before the DataBean.
                                RaceDetailBean.DataBean.RaceBean race;
                                RaceDetailBean.DataBean.RaceDataBean raceDataBean;
                                // The starting values matter to the view: raceStageBeans begins as
                                // an empty list and is always filled from a required array, while
                                // currentStage, workAttrsBeans and signItemsBeans stay null when
                                // their keys are absent or JSON null.
                                RaceDetailBean.DataBean.RaceDataBean.CurrentStageBean currentStage = null;
                                List<RaceDetailBean.DataBean.RaceDataBean.RaceStageBean> raceStageBeans = new ArrayList<>();
                                List<RaceDetailBean.DataBean.RaceDataBean.WorkAttrsBean> workAttrsBeans = null;
                                List<RaceDetailBean.DataBean.RaceDataBean.SignItemsBean> signItemsBeans = null;

                                // race is required; a reply without it throws here before any bean
                                // is built.
                                JSONObject raceObj = new JSONObject(data.getString("race"));
                                // RaceBean's constructor is positional, so these reads must follow
                                // its parameter order exactly; swapping two reads of the same
                                // type, such as province_id and city_id, would still compile and
                                // store the values in the wrong fields.
                                race = new RaceDetailBean.DataBean.RaceBean(
                                        JsonParseUtil.getInt(raceObj,"id"),
                                        JsonParseUtil.getStr(raceObj,"created_at"),
                                        JsonParseUtil.getStr(raceObj,"updated_at"),
                                        JsonParseUtil.getInt(raceObj,"user_id"),
                                        JsonParseUtil.getStr(raceObj,"title"),
                                        JsonParseUtil.getStr(raceObj,"cate_ids"),
                                        JsonParseUtil.getLong(raceObj,"province_id"),
                                        JsonParseUtil.getLong(raceObj,"city_id"),
                                        JsonParseUtil.getLong(raceObj,"area_id"),
                                        JsonParseUtil.getStr(raceObj,"desc"),
                                        JsonParseUtil.getInt(raceObj,"layout"),
                                        JsonParseUtil.getStr(raceObj,"thumb"),
                                        JsonParseUtil.getStr(raceObj,"thumbs"),
                                        JsonParseUtil.getStr(raceObj,"video"),
                                        JsonParseUtil.getStr(raceObj,"content"),
                                        JsonParseUtil.getInt(raceObj,"status"),
                                        JsonParseUtil.getInt(raceObj,"is_verifyed"),
                                        JsonParseUtil.getInt(raceObj,"likes"),
                                        JsonParseUtil.getInt(raceObj,"views"),
                                        JsonParseUtil.getBoolean(raceObj,"is_top"),
                                        JsonParseUtil.getInt(raceObj,"listorder"),
                                        JsonParseUtil.getStr(raceObj,"start_at"),
                                        JsonParseUtil.getStr(raceObj,"end_at")
                                );

                                // race_data is required as well: getString throws if it is
                                // missing, ending the parse before anything is delivered.
                                JSONObject raceDataObj = new JSONObject(data.getString("race_data"));

                                // race_stage has no isNull guard, unlike current_stage, work_attrs
                                // and sign_items, so the key must be present; an empty array
                                // simply leaves raceStageBeans empty.
                                JSONArray raceStageArray = new JSONArray(raceDataObj.getString("race_stage"));
                                for(int i = 0;i < raceStageArray.length();i++){
                                    // Each element is turned back into text and reparsed, so an
                                    // element that is not a JSON object throws and aborts the
                                    // entire parse.
                                    JSONObject raceStageObj = new JSONObject(raceStageArray.get(i).toString());
                                    // Stage beans are appended in array order, so the list keeps
                                    // the server's ordering; the twenty reads are positional like
                                    // RaceBean's and must match RaceStageBean's constructor.
                                    raceStageBeans.add(new RaceDetailBean.DataBean.RaceDataBean.RaceStageBean(
                                            JsonParseUtil.getInt(raceStageObj,"id"),
                                            JsonParseUtil.getStr(raceStageObj,"created_at"),
                                            JsonParseUtil.getStr(raceStageObj,"updated_at"),
                                            JsonParseUtil.getInt(raceStageObj,"race_id"),
                                            JsonParseUtil.getStr(raceStageObj,"name"),
                                            JsonParseUtil.getStr(raceStageObj,"sign_start_at"),
                                            JsonParseUtil.getStr(raceStageObj,"sign_end_at"),
                                            JsonParseUtil.getStr(raceStageObj,"review_start_at"),
                                            JsonParseUtil.getStr(raceStageObj,"review_end_at"),
                                            JsonParseUtil.getStr(raceStageObj,"publish_start_at"),
                                            JsonParseUtil.getBoolean(raceStageObj,"is_resign"),
                                            JsonParseUtil.getBoolean(raceStageObj,"is_reupload"),
                                            JsonParseUtil.getBoolean(raceStageObj,"is_stage_scored"),
                                            JsonParseUtil.getInt(raceStageObj,"stage_scored_method"),
                                            JsonParseUtil.getInt(raceStageObj,"go_to_next_stage"),
                                            JsonParseUtil.getInt(raceStageObj,"passed_score"),
                                            JsonParseUtil.getInt(raceStageObj,"score_order"),
                                            JsonParseUtil.getInt(raceStageObj,"signer_rate"),
                                            JsonParseUtil.getBoolean(raceStageObj,"is_stage_excellent_works"),
                                            JsonParseUtil.getInt(raceStageObj,"status")

                                    ));
                                }

                                // isNull is true both for a missing key and for an explicit JSON
                                // null, so either case leaves currentStage null instead of
                                // throwing.
                                if(!raceDataObj.isNull("current_stage")){
                                    JSONObject currentObj = new JSONObject(raceDataObj.getString("current_stage"));
                                    // CurrentStageBean is built from the same keys in the same
                                    // order as RaceStageBean, so a change to the stage key list
                                    // should be made in both places.
                                    currentStage = new RaceDetailBean.DataBean.RaceDataBean.CurrentStageBean(
                                            JsonParseUtil.getInt(currentObj,"id"),
                                            JsonParseUtil.getStr(currentObj,"created_at"),
                                            JsonParseUtil.getStr(currentObj,"updated_at"),
                                            JsonParseUtil.getInt(currentObj,"race_id"),
                                            JsonParseUtil.getStr(currentObj,"name"),
                                            JsonParseUtil.getStr(currentObj,"sign_start_at"),
                                            JsonParseUtil.getStr(currentObj,"sign_end_at"),
                                            JsonParseUtil.getStr(currentObj,"review_start_at"),
                                            JsonParseUtil.getStr(currentObj,"review_end_at"),
                                            JsonParseUtil.getStr(currentObj,"publish_start_at"),
                                            JsonParseUtil.getBoolean(currentObj,"is_resign"),
                                            JsonParseUtil.getBoolean(currentObj,"is_reupload"),
                                            JsonParseUtil.getBoolean(currentObj,"is_stage_scored"),
                                            JsonParseUtil.getInt(currentObj,"stage_scored_method"),
                                            JsonParseUtil.getInt(currentObj,"go_to_next_stage"),
                                            JsonParseUtil.getInt(currentObj,"passed_score"),
                                            JsonParseUtil.getInt(currentObj,"score_order"),
                                            JsonParseUtil.getInt(currentObj,"signer_rate"),
                                            JsonParseUtil.getBoolean(currentObj,"is_stage_excellent_works"),
                                            JsonParseUtil.getInt(currentObj,"status")
                                    );
                                }

                                if(!raceDataObj.isNull("work_attrs")){
                                    // The list is created only inside the guard, so a missing or
                                    // null work_attrs reaches the view as null, whereas
                                    // "work_attrs": [] reaches it as an empty list.
                                    workAttrsBeans = new ArrayList<>();

                                    JSONArray workAttrsArray = new JSONArray(raceDataObj.getString("work_attrs"));
                                    for(int i = 0;i < workAttrsArray.length();i++){
                                        // Each entry yields four values: work_attr,
                                        // work_upload_intro, work_num and work_attr_num, passed
                                        // positionally to WorkAttrsBean.
                                        JSONObject workAttrsObj = new JSONObject(workAttrsArray.get(i).toString());
                                        workAttrsBeans.add(new RaceDetailBean.DataBean.RaceDataBean.WorkAttrsBean(
                                                JsonParseUtil.getInt(workAttrsObj,"work_attr"),
                                                JsonParseUtil.getStr(workAttrsObj,"work_upload_intro"),
                                                JsonParseUtil.getInt(workAttrsObj,"work_num"),
                                                JsonParseUtil.getInt(workAttrsObj,"work_attr_num")

                                        ));
                                    }
                                }

                                if(!raceDataObj.isNull("sign_items")){
                                    // The same null-versus-empty rule as work_attrs applies:
                                    // absent or JSON null gives null, and an empty array gives an
                                    // empty list.
                                    signItemsBeans = new ArrayList<>();

                                    JSONArray signItemsArray = new JSONArray(raceDataObj.getString("sign_items"));
                                    for(int i = 0;i < signItemsArray.length();i++){
                                        JSONObject signItemsObj = new JSONObject(signItemsArray.get(i).toString());

                                        // Reset to null for every sign item, so an item without
                                        // options never inherits the list built for the item
                                        // before it.
                                        List<RaceDetailBean.DataBean.RaceDataBean.SignItemsBean.OptionsBean> optionsBeans = null;

                                        // Options are optional per item; when present, each
                                        // label/value pair is kept in array order.
                                        if(!signItemsObj.isNull("options")){
                                            JSONArray optionsArray = new JSONArray(signItemsObj.getString("options"));
                                            optionsBeans = new ArrayList<>();
                                            for(int j = 0;j < optionsArray.length();j++){
                                                JSONObject optionsObj = new JSONObject(optionsArray.get(j).toString());
                                                optionsBeans.add(new RaceDetailBean.DataBean.RaceDataBean.SignItemsBean.OptionsBean(
                                                        JsonParseUtil.getStr(optionsObj,"label"),
                                                        JsonParseUtil.getStr(optionsObj,"value")
                                                ));
                                            }
                                        }

                                        // The options list, which may be null, is passed as the
                                        // last constructor argument, so each sign item holds the
                                        // list built in its own iteration.
                                        signItemsBeans.add(new RaceDetailBean.DataBean.RaceDataBean.SignItemsBean(
                                                JsonParseUtil.getStr(signItemsObj,"name"),
                                                JsonParseUtil.getBoolean(signItemsObj,"is_show_in_list"),
                                                JsonParseUtil.getBoolean(signItemsObj,"is_required"),
                                                JsonParseUtil.getInt(signItemsObj,"attr"),
                                                JsonParseUtil.getStr(signItemsObj,"value"),
                                                optionsBeans

                                        ));
                                    }
                                }

                                // Assembled last because it needs currentStage, raceStageBeans,
                                // workAttrsBeans and signItemsBeans; the scalar reads are
                                // positional and must match RaceDataBean's parameter order, with
                                // the three lists at the end.
                                raceDataBean = new RaceDetailBean.DataBean.RaceDataBean(
                                        JsonParseUtil.getInt(raceDataObj,"id"),
                                        JsonParseUtil.getStr(raceDataObj,"created_at"),
                                        JsonParseUtil.getStr(raceDataObj,"updated_at"),
                                        JsonParseUtil.getInt(raceDataObj,"race_id"),
                                        JsonParseUtil.getInt(raceDataObj,"status"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_major"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_group"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_stage"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_auto_next"),
                                        JsonParseUtil.getInt(raceDataObj,"current_stage_id"),
                                        currentStage,
                                        JsonParseUtil.getBoolean(raceDataObj,"is_current_stage_upload_work"),
                                        JsonParseUtil.getStr(raceDataObj,"current_sign_start_at"),
                                        JsonParseUtil.getStr(raceDataObj,"current_sign_end_at"),
                                        JsonParseUtil.getStr(raceDataObj,"current_review_start_at"),
                                        JsonParseUtil.getStr(raceDataObj,"current_review_end_at"),
                                        JsonParseUtil.getStr(raceDataObj,"current_publish_start_at"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_scored"),
                                        JsonParseUtil.getInt(raceDataObj,"scored_method"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_excellent_works"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_post_works"),
                                        JsonParseUtil.getInt(raceDataObj,"work_need_post_stage"),
                                        JsonParseUtil.getStr(raceDataObj,"post_works_area"),
                                        JsonParseUtil.getStr(raceDataObj,"post_works_address"),
                                        JsonParseUtil.getStr(raceDataObj,"post_works_end_at"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_sign_need_cert"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_sign"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_race_flow"),
                                        JsonParseUtil.getInt(raceDataObj,"race_flow_setting"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_works_need_verify"),
                                        JsonParseUtil.getInt(raceDataObj,"work_num"),
                                        JsonParseUtil.getInt(raceDataObj,"works_order"),
                                        JsonParseUtil.getBoolean(raceDataObj,"is_signer_anonymous"),
                                        JsonParseUtil.getInt(raceDataObj,"fee_attr"),
                                        JsonParseUtil.getInt(raceDataObj,"fee"),
                                        raceStageBeans,
                                        workAttrsBeans,
                                        signItemsBeans
                                );

                                // The outer bean combines flags read from data itself, such as
                                // has_prepay_order, is_auth and is_sign, with the race and
                                // raceDataBean built above.
                                RaceDetailBean.DataBean raceDetailBean = new RaceDetailBean.DataBean(
                                        JsonParseUtil.getBoolean(data,"has_prepay_order"),
                                        JsonParseUtil.getInt(data,"is_auth"),
                                        JsonParseUtil.getBoolean(data,"is_collect"),
                                        JsonParseUtil.getBoolean(data,"is_like"),
                                        JsonParseUtil.getBoolean(data,"is_sign"),
                                        race,
                                        raceDataBean
                                );
                                // Reached only after every nested part has parsed without an
                                // exception, so the view never receives a partly built bean.
                                getView().showRaceDetail(raceDetailBean);
                            }else{
                                // On a non-200 code the server's msg is shown as a toast and
                                // showErr is not called; if msg is absent, getString throws and
                                // control goes to the catch, so nothing is shown.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        }catch (JSONException e){
                            // The exception is only logged; the view gets no callback and stays in
                            // whatever state it was in before the request.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // Transport-level failures go to showErr without the err text, so the view
                        // cannot tell one failure from another.
                        getView().showErr();
                    }

                    // Left empty: no cleanup runs after the request, whatever its outcome.
                    @Override
                    public void onComplete() {

                    }

                });
    }
}
