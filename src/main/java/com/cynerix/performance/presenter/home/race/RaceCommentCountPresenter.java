/*
 * Fetches a single comment count for one race id and passes the number to the view, toasting the
 * server msg for any code other than 200.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceCommentCountIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceCommentCountPresenter extends BasePresenter<RaceCommentCountIView> {

    public void getRaceCommentCount(int id) {
        if (isViewAttached()) {
            // The id is appended directly to the base path, e.g. id 12 gives getRaceCommentCount +
            // "12".
            String url = UrlConfig.getRaceCommentCount + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // The count is read from data.count after data is reparsed
                                    // from its string form. A missing or non-numeric count throws,
                                    // and nothing is shown.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    int count = dataObject.getInt("count");
                                    getView().showResult(count);
                                } else {
                                    // Unlike the list presenters, code 201 has no branch here and
                                    // is treated like any other non-200 code.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A network failure reaches the view only as showErr. There is no
                            // refresh state to stop, which is why onComplete is empty.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
