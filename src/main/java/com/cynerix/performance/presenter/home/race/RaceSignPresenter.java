/*
 * Submits a race sign-up through the model named PostHeadModel and reports the resulting sign id
 * and payment flag to RaceSignIView. raceSign sends nothing unless the view is attached; it then
 * posts the form either without or with stage_id, depending on whether stageId is 0. Both branches
 * handle the reply in the same way: on code 200, sign_id and need_pay go to showRaceSignResult,
 * any other code shows msg as a toast, a transport failure calls showErr, and a JSONException is
 * only printed.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceSignIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceSignPresenter extends BasePresenter<RaceSignIView> {
    /**
     * The three strings are forwarded as given, while the ints become strings through "" + value;
     * for example, raceId 7 becomes "7".
     */
    public void raceSign(int raceId, int stageId, int majorId, int groupId, String sign_items, String team_name, String team_items) {
        // Without an attached view no request is sent and the view is never notified.
        if (isViewAttached()) {
            String requestUrl = UrlConfig.raceSign;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            // A stageId of 0 means the request carries no stage_id at all: raceId 7 with stageId 0
            // sends six pairs, while stageId 3 sends seven, including stage_id "3".
            if(stageId == 0){
                // Keys and values are given as two parallel lists in matching order, so adding or
                // moving a key needs the same change in paramValue.
                DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                        .url(requestUrl)
                        .token(token)
                        .paramKey("race_id", "major_id", "group_id", "sign_items", "team_name", "team_items")
                        .paramValue("" + raceId, "" + majorId, "" + groupId, sign_items, team_name, team_items)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {

                            }

                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {

                                        // data is parsed only on code 200; if it is missing,
                                        // getString throws and the view receives no result.
                                        JSONObject data = new JSONObject(jsonObject.getString("data"));

                                        getView().showRaceSignResult(
                                                JsonParseUtil.getInt(data,"sign_id"),
                                                JsonParseUtil.getBoolean(data,"need_pay")
                                        );
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        ToastUtils.show(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String err) {
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
            }else{
                // Identical to the branch above except that stage_id is placed between race_id and
                // major_id; the two callbacks are duplicates and must be changed together.
                DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                        .url(requestUrl)
                        .token(token)
                        .paramKey("race_id","stage_id", "major_id", "group_id", "sign_items", "team_name", "team_items")
                        .paramValue("" + raceId,""+stageId, "" + majorId, "" + groupId, sign_items, team_name, team_items)
                        .execute(new BaseCallback<String>() {
                                     @Override
                                     public void onBefore() {

                                     }

                                     @Override
                                     public void onSuccess(String json) {

                                         try {
                                             JSONObject jsonObject = new JSONObject(json);
                                             int code = jsonObject.getInt("code");
                                             if (code == 200) {

                                                 JSONObject data = new JSONObject(jsonObject.getString("data"));

                                                 getView().showRaceSignResult(
                                                         JsonParseUtil.getInt(data,"sign_id"),
                                                         JsonParseUtil.getBoolean(data,"need_pay")
                                                 );
                                             } else {
                                                 String msg = jsonObject.getString("msg");
                                                 ToastUtils.show(msg);
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }

                                     @Override
                                     public void onFailure(String err) {
                                         getView().showErr();
                                     }

                                     @Override
                                     public void onComplete() {

                                     }

                                 }
                        );
            }
        }
    }
}
