/*
 * Posts a member's skill details (major_ids, college, teaching and attachment) with the stored
 * login token and reports the server's reply to AddMemberSkillIView. A 200 reply passes the
 * server's msg to showAddMemberSkillResult; any other code shows msg as a toast, and a request
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.AddMemberSkillIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberSkillPresenter extends BasePresenter<AddMemberSkillIView> {

    /**
     * All four values are strings forwarded as given, so the caller does any formatting or checks
     * for null or empty values.
     */
    public void addMemberSkill(String major_ids, String college, String teaching, String attachment) {
        if (isViewAttached()) {
            String url = UrlConfig.addMemberSkill;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Each paramValue entry pairs with the paramKey entry at the same position, so a new
            // field must go at the same index in both calls.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("major_ids", "college", "teaching", "attachment")
                    .paramValue(major_ids, college, teaching, attachment)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    // The success text comes from the reply's msg, the same field
                                    // used for the error toast.
                                    String msg = jsonObject.getString("msg");
                                    getView().showAddMemberSkillResult(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON or lacks code or msg is only
                                // logged, and the view gets no callback.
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
