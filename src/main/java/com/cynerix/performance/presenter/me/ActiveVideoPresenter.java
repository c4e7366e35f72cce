/*
 * Fetches the description and work type of one activity video and shows them on an
 * ActiveVideoIView. The id is appended to the base URL and the stored token is sent. A 200
 * response passes desc and works_type to the view, and other codes show the server's msg as a
 * toast. No loading state is shown, because onBefore and onComplete do nothing.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.ActiveVideoIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveVideoPresenter extends BasePresenter<ActiveVideoIView> {
    public void getVideo(int id) {
        if (isViewAttached()) {
            // The id is joined with no separator. For example, id 42 gives getAVideo's value
            // followed directly by 42.
            String url = UrlConfig.getAVideo + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .token(token)
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    // getString is used here rather than JsonParseUtil, so a
                                    // missing desc or works_type throws JSONException. It is
                                    // logged, and the view gets nothing.
                                    String desc = jsonObject2.getString("desc");
                                    String works_type = jsonObject2.getString("works_type");
                                    getView().showActiveVideoResult(desc, works_type);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request shows only the error; there is no loading state to
                            // clear.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
