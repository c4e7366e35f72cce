/*
 * Reads the login token from SpUtil, picks the endpoint from flag, and sends seventeen keys paired
 * with seventeen values through a PostHeadModel built by DataModel. The callback then drives the
 * view: showLoading before the request, showAttestationInstitution on code 200 or a toast of msg
 * otherwise, showErr on failure and hideLoading at completion.
 */
package com.cynerix.performance.presenter.attestation;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.attestation.AttestationInstitutionIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an institution attestation (the text fields of step one and the four image URLs of step
 * two) as an authenticated POST and reports success to the view.
 */
public class AttestationInstitutionPresenter extends BasePresenter<AttestationInstitutionIView> {

    /**
     * flag picks the endpoint: "2" for editInstitutionAttestation, "1" for
     * goInstitutionAttestation; any other value leaves the URL empty.
     */
    public void attestationInstitution(String flag, String siteName, String shortName, String logo, String slogan, String desc,
                                       String province, String city, String district, String address, String managerName,
                                       String managerPhone, String email, String website, String managerCardFront,
                                       String managerCardBack, String businessLicense, String extraProofs) {
        // Without an attached view the method returns at once: no request is made and no callback
        // will touch the view.
        if (isViewAttached()) {
            // The token is read from storage on every call, through the view's context, so a token
            // saved after login is used by the next submission.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            String url = "";
            // equals is called on flag itself, so a null flag throws NullPointerException before
            // any request is made.
            if (flag.equals("2")) {
                url = UrlConfig.editInstitutionAttestation;
            } else if (flag.equals("1")) {
                url = UrlConfig.goInstitutionAttestation;
            }

            // Keys are the ones InstitutionAttestationDetailPresenter reads back; keys and values
            // pair by position.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("site_name", "short_name", "logo", "slogan", "desc", "province", "city", "district", "address",
                            "manager_name", "manager_phone", "email", "website", "manager_card_front", "manager_card_back",
                            "business_license", "extra_proofs")
                    .paramValue(siteName, shortName, logo, slogan, desc, province, city, district, address,
                            managerName, managerPhone, email, website, managerCardFront, managerCardBack,
                            businessLicense, extraProofs)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            // Each callback checks attachment again because the view may have been
                            // detached while the request was running.
                            if (isViewAttached()) getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only a code of exactly 200 counts as success; a missing or
                                // non-numeric code throws JSONException, which is caught below, so
                                // the view then gets neither success nor a toast.
                                if (jsonObject.getInt("code") == 200) {
                                    if (isViewAttached()) getView().showAttestationInstitution();
                                } else {
                                    // A non-200 reply without msg also throws here and ends in the
                                    // same catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            if (isViewAttached()) getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) getView().hideLoading();
                        }
                    });
        }
    }
}
