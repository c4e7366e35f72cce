/*
 * Fetches the groups for one item with a plain GET that carries no token and hands the view a list
 * of GroupBean.DataBean built from the reply. Each group may carry an extra_proof array, which
 * becomes a list of proof beans holding a title and an identifier. A code of 200 leads to
 * showGroup and any other code to a toast of msg. Loading is shown in onBefore and hidden in
 * onComplete.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.GroupIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPresenter extends BasePresenter<GroupIView> {

    public void getGroup(String type, int id, int isPersonal) {
        if (isViewAttached()) {
            // Path and query are joined by plain concatenation, with type inserted as given and
            // not encoded. With id 5 and isPersonal 1 the URL ends in "/5?is_personal=1" after the
            // type.
            String url = UrlConfig.getGroup + type + "/" + id + "?is_personal=" + isPersonal;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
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
                                if (code == 200) {
                                    List<GroupBean.DataBean> dataBeans = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                                        List<GroupBean.DataBean.ExtraProofBean> extraProofBeans = new ArrayList<>();

                                        // isNull is true both when extra_proof is absent and when
                                        // it is JSON null. In either case the bean gets null, not
                                        // an empty list, so whatever receives showGroup must
                                        // handle a null proof list.
                                        if (jsonObject1.isNull("extra_proof")) {
                                            // is_personal is read per group from the reply rather
                                            // than copied from the isPersonal argument.
                                            GroupBean.DataBean dataBean = new GroupBean.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "title"), JsonParseUtil.getInt(jsonObject1, "is_personal"),
                                                    null);

                                            dataBeans.add(dataBean);
                                        } else {
                                            // A present extra_proof must be an array of objects.
                                            // The proofs keep the server's order, and each holds a
                                            // title and an identifier.
                                            JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("extra_proof"));

                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                JSONObject jsonObject2 = new JSONObject(jsonArray1.get(j).toString());

                                                GroupBean.DataBean.ExtraProofBean extraProofBean = new GroupBean.DataBean.ExtraProofBean(
                                                        JsonParseUtil.getStr(jsonObject2, "title"), JsonParseUtil.getStr(jsonObject2, "identifier"));

                                                extraProofBeans.add(extraProofBean);
                                            }

                                            GroupBean.DataBean dataBean = new GroupBean.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "title"), JsonParseUtil.getInt(jsonObject1, "is_personal"),
                                                    extraProofBeans);

                                            dataBeans.add(dataBean);
                                        }
                                    }

                                    // Groups reach the view in the reply's order. An empty data
                                    // array still calls showGroup, with an empty list.
                                    getView().showGroup(dataBeans);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A malformed reply is only logged, so showGroup, the toast and
                                // showErr are all skipped.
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
