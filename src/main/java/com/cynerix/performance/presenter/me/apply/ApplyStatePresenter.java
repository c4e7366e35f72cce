/*
 * Loads the current settlement application record and hands it to a SettledApplyStateIView.
 * getApplyState sends a GET with the stored token and no parameters. On code 200 it copies sixteen
 * fields from the data object into a SettledApplyBean.DataBean and calls showApplyResult. On any
 * other code it toasts the server's msg, and onFailure calls showErr.
 */
package com.cynerix.performance.presenter.me.apply;

import com.cynerix.performance.bean.me.SettledApplyBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.apply.SettledApplyStateIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyStatePresenter extends BasePresenter<SettledApplyStateIView> {
    public void getApplyState(){
        if (isViewAttached()) {
            String getSettledApplyState = UrlConfig.getSettledApplyState;
            // The token comes from preferences read through the view's context and falls back to
            // an empty string when none is stored. This is why the whole call sits inside the
            // isViewAttached check.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getSettledApplyState)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getInt("code") == 200) {
                                    // The data field is read as text and reparsed. If the data key
                                    // is missing, JSONException is thrown and no view callback
                                    // follows.
                                    JSONObject itemObject = new JSONObject(mainObject.getString("data"));
                                    // Arguments are positional and must follow the DataBean
                                    // constructor order exactly: id, created_at and updated_at,
                                    // then eight integer fields from settle_in_id to payment, then
                                    // five string fields from order_sn to refund_at.
                                    // SettledApplyPresenter builds the same bean in the same
                                    // sequence, so a change to the constructor has to be made in
                                    // both places.
                                    SettledApplyBean.DataBean dataBean = new SettledApplyBean.DataBean(
                                            JsonParseUtil.getInt(itemObject,"id"),
                                            JsonParseUtil.getStr(itemObject,"created_at"),
                                            JsonParseUtil.getStr(itemObject,"updated_at"),
                                            JsonParseUtil.getInt(itemObject,"settle_in_id"),
                                            JsonParseUtil.getInt(itemObject,"settle_attr"),
                                            JsonParseUtil.getInt(itemObject,"order_attr"),
                                            JsonParseUtil.getInt(itemObject,"amount"),
                                            JsonParseUtil.getInt(itemObject,"bond"),
                                            JsonParseUtil.getInt(itemObject,"verify"),
                                            JsonParseUtil.getInt(itemObject,"status"),
                                            JsonParseUtil.getInt(itemObject,"payment"),
                                            JsonParseUtil.getStr(itemObject,"order_sn"),
                                            JsonParseUtil.getStr(itemObject,"third_sn"),
                                            JsonParseUtil.getStr(itemObject,"pay_at"),
                                            JsonParseUtil.getStr(itemObject,"refund_sn"),
                                            JsonParseUtil.getStr(itemObject,"refund_at")
                                    );
                                    getView().showApplyResult(dataBean);
                                } else {
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Any JSON parse error, including a missing code or msg key, stops
                                // here with a stack trace. The view then gets neither a result
                                // call nor an error call.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                    });
        }
    }
}
