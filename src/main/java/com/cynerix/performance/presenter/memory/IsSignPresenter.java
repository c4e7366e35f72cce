/*
 * Asks the server whether the user has already signed up for a document, optionally within one
 * stage. getIsSign builds the URL from the ids, sends it with the stored token, and on code 200
 * reads "data" as a boolean. That boolean goes to showIsSign together with the unchanged title and
 * oneId, so the view gets back the context it passed in.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.IsSignIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IsSignPresenter extends BasePresenter<IsSignIView> {
    //是否报名请求
    public void getIsSign(int docId, int stageId, String title, int oneId) {
        // With no attached view the check is skipped and showIsSign is never called.
        if (isViewAttached()) {
            String url;
            // A stageId of 0 means no stage filter, so the query is omitted. For example, docId 5
            // with stageId 0 gives getIsSign + "5", while stageId 3 gives getIsSign +
            // "5?stageid=3".
            if (stageId == 0) {
                url = UrlConfig.getIsSign + docId;
            } else {
                url = UrlConfig.getIsSign + docId + "?stageid=" + stageId;
            }
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // getBoolean throws JSONException if "data" is absent or not
                                    // boolean-like, and that is only printed below.
                                    boolean isSign = jsonObject.getBoolean("data");
                                    // title and oneId are captured from the call and are not used
                                    // in the request itself. They are only echoed back so the view
                                    // can act on the item it asked about.
                                    getView().showIsSign(isSign, title, oneId);
                                } else {
                                    // Any code other than 200 shows the server's msg instead of an
                                    // answer.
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
