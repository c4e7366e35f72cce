/*
 * Posts a prize record with the same five fields as AddNewRacePresenter (act_title, act_at,
 * work_title, prize_name, honor_front) to addPrize, using the stored login token. A 200 reply
 * passes msg to showAddPrizeResult; other codes show msg as a toast, and a failed request calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.AddPrizeIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPrizePresenter extends BasePresenter<AddPrizeIView> {

    /**
     * Arguments are forwarded unchanged, and null or empty values are not checked here.
     */
    public void addPrize(String act_title, String act_at, String work_title, String prize_name, String honor_front) {
        if (isViewAttached()) {
            String url = UrlConfig.addPrize;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Five keys and five values are paired by position, so both lists must keep the same
            // order.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("act_title", "act_at", "work_title", "prize_name", "honor_front")
                    .paramValue(act_title, act_at, work_title, prize_name, honor_front)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    String msg = jsonObject.getString("msg");
                                    // The server's msg is shown as the success result; nothing
                                    // else from the reply is read.
                                    getView().showAddPrizeResult(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Bad JSON is only logged, and the view receives no result.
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
