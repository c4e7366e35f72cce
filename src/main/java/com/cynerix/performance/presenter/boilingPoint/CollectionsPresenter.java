/*
 * Sends a collect request for one item, with excellent_id joined to the collections URL and the
 * saved token as a header. On code 200 the server's msg goes to showCollections, code 401 goes to
 * show401 and any other code goes to a toast. A failed request goes to showErr.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.CollectionsIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionsPresenter extends BasePresenter<CollectionsIView> {
    public void collections(int excellent_id) {
        if (isViewAttached()) {
            // The id is joined as text, so 42 gives the collections base URL followed by "42".
            String url = UrlConfig.collections + excellent_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 200) {
                                    // Only the server's msg is passed on; no other field of the
                                    // reply reaches the view.
                                    getView().showCollections(object.getString("msg"));
                                }else if (object.getInt("code")==401){
                                    getView().show401();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that isn't valid JSON, or that lacks code or msg, makes
                                // getInt or getString throw. It is then only printed and the view
                                // hears nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
