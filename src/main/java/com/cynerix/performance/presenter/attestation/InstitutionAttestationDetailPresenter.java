/*
 * Fetches an institution's attestation record with a GET that carries the stored token, and hands
 * it to the view as one DataBean. On code 200 the nested data object is read field by field into
 * the bean's constructor. Other codes toast the server's msg, and transport failures call showErr.
 * No loading state is shown, since onBefore and onComplete are both empty.
 */
package com.cynerix.performance.presenter.attestation;

import com.cynerix.performance.bean.me.InstitutionAttestationDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.attestation.InstitutionAttestationDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InstitutionAttestationDetailPresenter extends BasePresenter<InstitutionAttestationDetailIView> {
    public void getInstitutionAttestationDetail() {
        // Returns without a request when no view is attached, because the token lookup needs the
        // view's context.
        if (isViewAttached()) {
            String getInstitutionAttestationDetail = UrlConfig.getInstitutionAttestationDetail;

            SpUtil spUtil = SpUtil.getInstance(getView().getContext());
            String token = spUtil.getString("token", "");

            // The model is named by a class-name string, so the compiler does not check it if that
            // class is moved or renamed.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getInstitutionAttestationDetail)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        // Left empty, so no loading indicator is shown or hidden for this request.
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                // The whole body must parse and contain an integer code; otherwise
                                // a JSONException jumps to the catch below.
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 200) {
                                    // The data value is read back as text and then parsed again
                                    // into its own object. If data is absent or is not an object,
                                    // a JSONException is thrown and caught below, and nothing
                                    // reaches the view.
                                    JSONObject dataObj = new JSONObject(jsonObject.getString("data"));
                                    // Arguments are positional: seventeen string fields, then the
                                    // int status, then refuse_reason, in exactly the constructor's
                                    // order. Swapping two string keys would still compile but
                                    // would put each value into the other's field.
                                    InstitutionAttestationDetailBean.DataBean dataBean = new InstitutionAttestationDetailBean.DataBean(
                                            JsonParseUtil.getStr(dataObj, "site_name"),
                                            JsonParseUtil.getStr(dataObj, "short_name"),
                                            JsonParseUtil.getStr(dataObj, "logo"),
                                            JsonParseUtil.getStr(dataObj, "province"),
                                            JsonParseUtil.getStr(dataObj, "city"),
                                            JsonParseUtil.getStr(dataObj, "district"),
                                            JsonParseUtil.getStr(dataObj, "address"),
                                            JsonParseUtil.getStr(dataObj, "manager_name"),
                                            JsonParseUtil.getStr(dataObj, "manager_phone"),
                                            JsonParseUtil.getStr(dataObj, "manager_card_front"),
                                            JsonParseUtil.getStr(dataObj, "manager_card_back"),
                                            JsonParseUtil.getStr(dataObj, "business_license"),
                                            JsonParseUtil.getStr(dataObj, "extra_proofs"),
                                            JsonParseUtil.getStr(dataObj, "email"),
                                            JsonParseUtil.getStr(dataObj, "website"),
                                            JsonParseUtil.getStr(dataObj, "desc"),
                                            JsonParseUtil.getStr(dataObj, "slogan"),
                                            JsonParseUtil.getInt(dataObj, "status"),
                                            JsonParseUtil.getStr(dataObj, "refuse_reason"));
                                    // Reached only after every field above has been read without
                                    // an exception.
                                    getView().showInstitutionAttestationDetail(dataBean);
                                } else {
                                    // getString throws JSONException if msg is missing, which also
                                    // ends in the catch below.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; no error callback reaches the
                                // view on this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // Only transport failures reach showErr; server-side codes other than
                            // 200 are shown as a toast instead.
                            getView().showErr();
                        }

                        // Left empty to match onBefore, since no loading state was started.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
