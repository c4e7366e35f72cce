/*
 * Submits a sign-up order for a document and returns the created order to GoOneIView. goOne posts
 * three form fields with the user's token. On code 200 the callback reads sixteen fields from the
 * "data" object into a GoOneBean.DataBean and passes it to showGoOne. Any other code shows msg as
 * a toast. A transport failure calls showErr, and malformed JSON is only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.GoOneBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.GoOneIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//报名
public class GoOnePresenter extends BasePresenter<GoOneIView> {

    public void goOne(String thumb, int days, int docId) {
        // Nothing is posted when the view is detached.
        if (isViewAttached()) {
            String url = UrlConfig.goOne;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The keys and values are paired by position, so thumb goes with "thumb", days with
            // "day" and docId with "doc_id". Reordering one list without the other would mismatch
            // them.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("thumb", "day", "doc_id")
                    .paramValue(thumb, days + "", docId + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // "data" is parsed as a nested object. If it is missing or not
                                    // an object, a JSONException skips showGoOne.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    int id = JsonParseUtil.getInt(object, "id");
                                    String created_at = JsonParseUtil.getStr(object, "created_at");
                                    String updated_at = JsonParseUtil.getStr(object, "updated_at");
                                    int user_id = JsonParseUtil.getInt(object, "user_id");
                                    // These thumb and days locals shadow the method's parameters,
                                    // so the bean carries the values echoed back by the server
                                    // rather than the ones that were sent.
                                    String thumb = JsonParseUtil.getStr(object, "thumb");
                                    // The reply uses the key "days", while the request used "day".
                                    int days = JsonParseUtil.getInt(object, "days");
                                    String attr = JsonParseUtil.getStr(object, "attr");
                                    int doc_id = JsonParseUtil.getInt(object, "doc_id");
                                    String order_sn = JsonParseUtil.getStr(object, "order_sn");
                                    int status = JsonParseUtil.getInt(object, "status");
                                    int amount = JsonParseUtil.getInt(object, "amount");
                                    int payment = JsonParseUtil.getInt(object, "payment");
                                    String pay_at = JsonParseUtil.getStr(object, "pay_at");
                                    String third_sn = JsonParseUtil.getStr(object, "third_sn");
                                    String reason = JsonParseUtil.getStr(object, "reason");
                                    String from = JsonParseUtil.getStr(object, "from");

                                    // The constructor arguments are positional and must follow
                                    // this exact order of sixteen values. Swapping two fields of
                                    // the same type would compile yet store them in the wrong
                                    // slots.
                                    GoOneBean.DataBean bean = new GoOneBean.DataBean(id, created_at, updated_at, user_id, thumb, days, attr, doc_id, order_sn,
                                            status, amount, payment, pay_at, third_sn, reason, from);

                                    getView().showGoOne(bean);

                                } else {
                                    // On a non-200 code the server's msg is shown and no order
                                    // reaches the view.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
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
