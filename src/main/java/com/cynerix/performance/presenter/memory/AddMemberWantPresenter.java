/*
 * Posts a member's wishes (major_ids, edu_id and extra) with the stored login token. A 200 reply
 * hands msg to showAddMemberWant; other codes show msg as a toast, and a failed request calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.AddMemberWantIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberWantPresenter extends BasePresenter<AddMemberWantIView> {

    /**
     * edu_id is the only int parameter and is turned into text before sending; the other values go
     * out as given.
     */
    public void addMemberWant(String major_ids, int edu_id, String extra) {
        if (isViewAttached()) {
            String url = UrlConfig.addMemberWant;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Each value follows its key's position, so the keys and values must stay in the same
            // order and count.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("major_ids", "edu_id", "extra")
                    .paramValue(major_ids, edu_id + "", extra)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 200) {
                                    String msg = jsonObject.getString("msg");
                                    getView().showAddMemberWant(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged; no toast or view callback follows.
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
