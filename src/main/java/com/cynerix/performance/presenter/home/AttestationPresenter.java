/*
 * Submits the user's attestation form as a token-bearing POST, either creating a new attestation
 * or editing an existing one. The caller passes nineteen arguments: one selector and eighteen
 * field values. The values are sent under the server's key names, and the JSON reply is routed to
 * a result, a login redirect or a toast. The loading indicator is shown in onBefore and hidden in
 * onComplete.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.AttetationIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttestationPresenter extends BasePresenter<AttetationIView> {

    /**
     * attestationType must be non-null, because equals is called on it. minor is sent as its
     * decimal text, so 1 becomes "1".
     */
    public void attestation(String attestationType,
                            String role,
                            String realName,
                            String sex,
                            String birthday,
                            String nation,
                            String region,
                            String detailAddress,
                            String phone,
                            String mechanismOrSchool,
                            String cardCode,
                            String realNameAuthCard,
                            String accountCard,
                            String certificate,
                            int minor,
                            String minorProof,
                            String contactRole,
                            String contactName,
                            String contactCode) {

        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            String attestationUrl = "";

            // "1" selects the edit endpoint and "0" the create endpoint. Any other value leaves
            // attestationUrl as the empty string set above, and the request is still built and
            // executed.
            if (attestationType.equals("1")) {
                attestationUrl = UrlConfig.editAttestation;
            } else if (attestationType.equals("0")) {
                attestationUrl = UrlConfig.goAttestation;
            }

            // Keys and values are matched by position, eighteen of each, so a new field must go in
            // at the same index in both lists. Several server names differ from the argument
            // names: region goes out as "local", mechanismOrSchool as "type", realNameAuthCard as
            // "photo", accountCard as "id_card_front", certificate as "id_card_back" and minor as
            // "is_special".
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(attestationUrl)
                    .token(token)
                    .paramKey("role",
                            "realname",
                            "sex",
                            "birth",
                            "nation",
                            "local",
                            "address",
                            "phone",
                            "type",
                            "id_card",
                            "photo",
                            "id_card_front",
                            "id_card_back",
                            "is_special",
                            "special_proof",
                            "guardian_role",
                            "guardian",
                            "guardian_phone")
                    .paramValue(role,
                            realName,
                            sex,
                            birthday,
                            nation,
                            region,
                            detailAddress,
                            phone,
                            mechanismOrSchool,
                            cardCode,
                            realNameAuthCard,
                            accountCard,
                            certificate,
                            minor + "",
                            minorProof,
                            contactRole,
                            contactName,
                            contactCode)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                int code = jsonObject.getInt("code");

                                // 401 asks the view to go to login. Any code other than 200 or 401
                                // shows the server's msg as a toast.
                                if (code == 200) {
                                    getView().showResult();
                                } else if (code == 401) {
                                    getView().goLogin();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON or lacks code is only logged, so the
                                // view gets no result, login redirect or toast.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }

    }

}
