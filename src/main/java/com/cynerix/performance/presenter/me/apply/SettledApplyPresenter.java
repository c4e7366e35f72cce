/*
 * Submits a settlement application form and shows the record the server returns. settledApply
 * posts the applicant type and five text fields with the stored token. On code 200 the data object
 * becomes a SettledApplyBean.DataBean, built exactly as in ApplyStatePresenter, and is passed to
 * showApplyResult. Any other code toasts the server's msg, and onFailure calls showErr.
 */
package com.cynerix.performance.presenter.me.apply;

import com.cynerix.performance.bean.me.SettledApplyBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.apply.SettledApplyIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettledApplyPresenter extends BasePresenter<SettledApplyIView> {
    /**
     * attr is sent as its decimal text, so 2 becomes "2". The string arguments are passed through
     * unchanged.
     */
    public void settledApply(int attr, String company, String legalPerson, String phone, String idCard, String business) {
        if (isViewAttached()) {
            String settledApply = UrlConfig.settledApply;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Each value sits at the same position as its key, so attr goes with "attr" and
            // business with "bussiness". Reordering either list sends fields under the wrong
            // names.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(settledApply)
                    .token(token)
                    .paramKey("attr", "company", "legal_person", "phone", "id_card", "bussiness")
                    .paramValue(attr + "", company, legalPerson, phone, idCard, business)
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
                                    // The data field is reparsed from its text form. A response
                                    // without data throws JSONException and ends in the catch
                                    // below with no view callback.
                                    JSONObject itemObject = new JSONObject(mainObject.getString("data"));
                                    // Integer and string fields come in blocks that must match the
                                    // constructor. The order is id, created_at, updated_at, then
                                    // eight integers from settle_in_id to payment, then order_sn
                                    // through refund_at.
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
                                    // Non-200 codes carry their reason in msg. If msg is absent,
                                    // getString throws and the toast is skipped.
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so the caller gets neither
                                // showApplyResult nor showErr.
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
