/*
 * Submits a user's attestation form as a POST that carries the stored token, and picks one of two
 * endpoints from the isEdit flag. A loading state is shown before the request starts and hidden
 * when it completes. A response with code 200 calls showResult, any other code toasts the server's
 * msg, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.attestation;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.attestation.AttestationUserIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttestationUserPresenter extends BasePresenter<AttestationUserIView> {

    public void attestationUser(String isEdit, String role, String realname, int sex, String birth, String nation, String local, String address, String type, String idCard, String idCardFront, String idCardBack, String extraProof) {
        // Nothing is sent when no view is attached, because the token lookup needs the view's
        // context.
        if (isViewAttached()) {
            SpUtil spUtil = SpUtil.getInstance(getView().getContext());
            String token = spUtil.getString("token", "");

            String myUrl = "";
            // isEdit must be non-null because equals is called on it. "2" selects the edit
            // endpoint and "1" selects the submit endpoint; any other value leaves myUrl as the
            // empty string.
            if (isEdit.equals("2")) {
                myUrl = UrlConfig.editAttestation;
            } else if (isEdit.equals("1")) {
                myUrl = UrlConfig.goAttestation;
            }

            // The model is named by a class-name string, so the compiler does not check it if that
            // class is moved or renamed. Keys and values are paired by position, so both lists
            // must keep the same order and the same count of twelve. sex is turned into text, so 2
            // becomes "2".
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(myUrl)
                    .token(token)
                    .paramKey("role", "realname", "sex", "birth", "nation", "local", "address", "type", "id_card", "id_card_front", "id_card_back", "extra_proof")
                    .paramValue(role, realname, "" + sex, birth, nation, local, address, type, idCard, idCardFront, idCardBack, extraProof)
                    .execute(new BaseCallback<String>() {
                        // Pairs with onComplete: loading is shown here and hidden there.
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String s) {
                            // If the body is not valid JSON, or lacks code (or msg on a non-200
                            // code), a JSONException is thrown. It is only printed, so the view
                            // gets neither a result nor an error.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showResult();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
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
