/*
 * Fetches the user's attestation record together with its role entries and hands a single
 * AttestationBean.DataBean to a ShowAttestationIView. A 200 reply with null data and a failed call
 * both end in showAttestation(null), so the view sees null as "no record". A 401 reply sends the
 * user to login, and other codes toast the server's message. Loading is shown in onBefore and
 * hidden only in onComplete.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.home.AttestationBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ShowAttestationIView;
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

public class ShowAttestationPresenter extends BasePresenter<ShowAttestationIView> {
    /**
     * Needs an attached view, since getView() is used at once for the context.
     */
    public void getAttestation() {
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        String url = UrlConfig.getAttestation;
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .token(token)
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("code") == 200) {
                                // isNull is true both when "data" is absent and when it is JSON
                                // null, so either case shows no record instead of throwing.
                                if (object.isNull("data")) {
                                    getView().showAttestation(null);
                                } else {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    //得到角色身份
                                    List<AttestationBean.DataBean.UserRolesBean> listRoles = new ArrayList<>();
                                    // user_roles is required: a missing key throws at getString
                                    // and aborts the whole parse, while an empty array yields an
                                    // empty role list.
                                    JSONArray jsonArray1 = new JSONArray(object1.getString("user_roles"));
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        JSONObject object6 = new JSONObject(jsonArray1.get(i).toString());
                                        // The arguments are positional and must follow the
                                        // UserRolesBean constructor order.
                                        listRoles.add(new AttestationBean.DataBean.UserRolesBean(
                                                JsonParseUtil.getInt(object6, "id"),
                                                JsonParseUtil.getInt(object6, "user_id"),
                                                JsonParseUtil.getStr(object6, "role"),
                                                JsonParseUtil.getInt(object6, "status"),
                                                JsonParseUtil.getStr(object6, "refuse_reason"),
                                                JsonParseUtil.getStr(object6, "created_at"),
                                                JsonParseUtil.getStr(object6, "updated_at"),
                                                JsonParseUtil.getStr(object6, "role_zh"),
                                                JsonParseUtil.getStr(object6, "status_zh")
                                        ));
                                    }

                                    // extra_proof is optional. When it is absent or null the bean
                                    // gets null rather than an empty list, so readers of the bean
                                    // must check for null.
                                    List<String> listExtra = new ArrayList<>();
                                    if (object1.isNull("extra_proof")) {
                                        listExtra = null;
                                    } else {
                                        JSONArray jsonArray = new JSONArray(object1.getString("extra_proof"));
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            // getString turns each element into its string form,
                                            // so non-string entries are kept as text.
                                            listExtra.add(jsonArray.getString(i));
                                        }

                                    }

                                    // All arguments are positional. Swapping two fields of the
                                    // same type would still compile but would put values under the
                                    // wrong fields.
                                    AttestationBean.DataBean data = new AttestationBean.DataBean(
                                            JsonParseUtil.getInt(object1, "id"),
                                            JsonParseUtil.getInt(object1, "user_id"),
                                            JsonParseUtil.getStr(object1, "realname"),
                                            JsonParseUtil.getStr(object1, "photo"),
                                            JsonParseUtil.getStr(object1, "phone"),
                                            JsonParseUtil.getInt(object1, "type"),
                                            JsonParseUtil.getStr(object1, "id_card"),
                                            JsonParseUtil.getStr(object1, "nation"),
                                            JsonParseUtil.getInt(object1, "sex"),
                                            JsonParseUtil.getStr(object1, "birth"),
                                            JsonParseUtil.getStr(object1, "local"),
                                            JsonParseUtil.getStr(object1, "address"),
                                            JsonParseUtil.getStr(object1, "id_card_front"),
                                            JsonParseUtil.getStr(object1, "id_card_back"),
                                            JsonParseUtil.getStr(object1, "guardian_role"),
                                            JsonParseUtil.getStr(object1, "guardian"),
                                            JsonParseUtil.getStr(object1, "guardian_phone"),
                                            JsonParseUtil.getInt(object1, "status"),
                                            JsonParseUtil.getStr(object1, "refuse_reason"),
                                            JsonParseUtil.getStr(object1, "created_at"),
                                            JsonParseUtil.getStr(object1, "updated_at"),
                                            JsonParseUtil.getStr(object1, "special_user_proof"),
                                            JsonParseUtil.getStr(object1, "status_zh"),
                                            JsonParseUtil.getStr(object1, "type_zh"),
                                            JsonParseUtil.getInt(object1, "is_special_user"),
                                            listRoles,
                                            listExtra
                                    );
                                    //成功,并显示
                                    getView().showAttestation(data);
                                }

                            } else if (object.getInt("code") == 401) {
                                //去登陆
                                getView().goLogin();
                            } else {

                                // For any other code the server's msg is toasted; a missing msg
                                // throws and is only printed.
                                ToastUtils.show(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // On a parse failure the view receives no showAttestation call at all
                            // for this response.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getView().showErr();
                        // A failed call shows the error and also clears the display with null,
                        // matching the no-record case.
                        getView().showAttestation(null);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
    }
}
