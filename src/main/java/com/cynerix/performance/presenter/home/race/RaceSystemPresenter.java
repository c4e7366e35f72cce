/*
 * Fetches race data for an id and turns the JSON reply into a RaceSystemBean.DataBean for
 * RaceSystemIView. getRaceSystem checks that the view is attached, appends the id to
 * UrlConfig.getRaceSystem, attaches the stored token and sends the request through the model named
 * GetHeadModel. onSuccess parses the optional work_attrs, the required sign_items with each item's
 * optional options, and then the flat fields of data, all into one bean. Its key set matches
 * race_data in RaceDetailPresenter, without the current stage object and the stage list. A non-200
 * code shows msg as a toast, a transport failure calls showErr, and a JSONException is only
 * printed.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceSystemIView;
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

public class RaceSystemPresenter extends BasePresenter<RaceSystemIView> {
    public void getRaceSystem(int id) {
        // Without an attached view no request is sent, and no token lookup through getView() is
        // attempted.
        if (isViewAttached()) {
            // The id is appended with no separator, so for id 9 the URL is UrlConfig.getRaceSystem
            // followed by "9".
            String requestUrl = UrlConfig.getRaceSystem + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // The model is chosen by its fully qualified class name as a string literal, so moving
            // or renaming GetHeadModel means updating this text.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(requestUrl)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getInt throws if "code" is missing or not numeric, which sends
                                // control to the catch and leaves the view without any callback.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));

                                    // Stays null unless work_attrs is present and not JSON null;
                                    // "work_attrs": [] gives an empty list instead of null.
                                    List<RaceSystemBean.DataBean.WorkAttrsBean> workAttrsBeans = null;

                                    if(!data.isNull("work_attrs")){
                                        workAttrsBeans = new ArrayList<>();

                                        JSONArray workAttrsArray = new JSONArray(data.getString("work_attrs"));
                                        for(int i = 0;i < workAttrsArray.length();i++){
                                            // Each element is turned back into text and reparsed,
                                            // so a non-object element aborts the whole parse.
                                            JSONObject workAttrsObj = new JSONObject(workAttrsArray.get(i).toString());
                                            workAttrsBeans.add(new RaceSystemBean.DataBean.WorkAttrsBean(
                                                    JsonParseUtil.getInt(workAttrsObj,"work_attr"),
                                                    JsonParseUtil.getStr(workAttrsObj,"work_upload_intro"),
                                                    JsonParseUtil.getInt(workAttrsObj,"work_num"),
                                                    JsonParseUtil.getInt(workAttrsObj,"work_attr_num")
                                                    ));
                                        }
                                    }

                                    // Unlike work_attrs, signItemsBeans is always a list and
                                    // sign_items has no isNull guard, so a reply without
                                    // sign_items throws and the view receives nothing.
                                    List<RaceSystemBean.DataBean.SignItemsBean> signItemsBeans = new ArrayList<>();

                                    JSONArray signItemsArray = new JSONArray(data.getString("sign_items"));
                                    for(int i = 0;i < signItemsArray.length();i++){
                                        JSONObject signItemsObj = new JSONObject(signItemsArray.get(i).toString());
                                        // Reset for every sign item, so an item without options
                                        // gets null rather than the previous item's list.
                                        List<RaceSystemBean.DataBean.SignItemsBean.OptionsBean> optionsBeans = null;

                                        if(!signItemsObj.isNull("options")){
                                            optionsBeans = new ArrayList<>();

                                            // Options keep their array order, each becoming one
                                            // label/value pair.
                                            JSONArray optionsArray = new JSONArray(signItemsObj.getString("options"));
                                            for(int j = 0;j < optionsArray.length();j++){
                                                JSONObject optionsObj = new JSONObject(optionsArray.get(j).toString());
                                                optionsBeans.add(new RaceSystemBean.DataBean.SignItemsBean.OptionsBean(
                                                        JsonParseUtil.getStr(optionsObj,"label"),
                                                        JsonParseUtil.getStr(optionsObj,"value")
                                                ));
                                            }
                                        }

                                        // The options list, which may be null, is passed last, so
                                        // each sign item holds the list built in its own
                                        // iteration.
                                        signItemsBeans.add(new RaceSystemBean.DataBean.SignItemsBean(
                                                JsonParseUtil.getStr(signItemsObj,"name"),
                                                JsonParseUtil.getBoolean(signItemsObj,"is_show_in_list"),
                                                JsonParseUtil.getBoolean(signItemsObj,"is_required"),
                                                JsonParseUtil.getInt(signItemsObj,"attr"),
                                                JsonParseUtil.getStr(signItemsObj,"value"),
                                                optionsBeans
                                                ));
                                    }

                                    // The constructor is positional, so these reads must match its
                                    // parameter order; swapping two int reads such as work_num and
                                    // works_order would compile and silently store the values in
                                    // the wrong fields. The two lists are passed at the end.
                                    RaceSystemBean.DataBean raceSystemBean = new RaceSystemBean.DataBean(
                                            JsonParseUtil.getInt(data,"id"),
                                            JsonParseUtil.getStr(data,"created_at"),
                                            JsonParseUtil.getStr(data,"updated_at"),
                                            JsonParseUtil.getInt(data,"race_id"),
                                            JsonParseUtil.getInt(data,"status"),
                                            JsonParseUtil.getBoolean(data,"is_major"),
                                            JsonParseUtil.getBoolean(data,"is_group"),
                                            JsonParseUtil.getBoolean(data,"is_stage"),
                                            JsonParseUtil.getBoolean(data,"is_auto_next"),
                                            JsonParseUtil.getInt(data,"current_stage_id"),
                                            JsonParseUtil.getBoolean(data,"is_current_stage_upload_work"),
                                            JsonParseUtil.getStr(data,"current_sign_start_at"),
                                            JsonParseUtil.getStr(data,"current_sign_end_at"),
                                            JsonParseUtil.getStr(data,"current_review_start_at"),
                                            JsonParseUtil.getStr(data,"current_review_end_at"),
                                            JsonParseUtil.getStr(data,"current_publish_start_at"),
                                            JsonParseUtil.getBoolean(data,"is_scored"),
                                            JsonParseUtil.getInt(data,"scored_method"),
                                            JsonParseUtil.getBoolean(data,"is_excellent_works"),
                                            JsonParseUtil.getBoolean(data,"is_post_works"),
                                            JsonParseUtil.getInt(data,"work_need_post_stage"),
                                            JsonParseUtil.getStr(data,"post_works_area"),
                                            JsonParseUtil.getStr(data,"post_works_address"),
                                            JsonParseUtil.getStr(data,"post_works_end_at"),
                                            JsonParseUtil.getBoolean(data,"is_sign_need_cert"),
                                            JsonParseUtil.getBoolean(data,"is_sign"),
                                            JsonParseUtil.getBoolean(data,"is_race_flow"),
                                            JsonParseUtil.getInt(data,"race_flow_setting"),
                                            JsonParseUtil.getBoolean(data,"is_works_need_verify"),
                                            JsonParseUtil.getInt(data,"work_num"),
                                            JsonParseUtil.getInt(data,"works_order"),
                                            JsonParseUtil.getBoolean(data,"is_signer_anonymous"),
                                            JsonParseUtil.getInt(data,"fee_attr"),
                                            JsonParseUtil.getInt(data,"fee"),
                                            workAttrsBeans,
                                            signItemsBeans
                                            );

                                    // Reached only after every part has parsed without an
                                    // exception, so the view never receives a partly built bean.
                                    getView().showRaceSystem(raceSystemBean);
                                } else {
                                    // A non-200 code shows the server's msg as a toast without
                                    // calling showErr; a missing msg throws and ends in the catch
                                    // with nothing shown.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // Only logged; the view gets no callback and keeps its previous
                                // state.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Transport failures reach the view through showErr, but the err text
                            // is not passed on.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }

                    });
        }
    }
}
