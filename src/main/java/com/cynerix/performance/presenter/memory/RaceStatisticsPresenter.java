/*
 * Fetches two counts for one id with a GET request carrying the stored token, and gives them to
 * the attached view as a RaceStatisticsBean.DataBean. A 200 code reads acts and prizes from the
 * data object. Every other code, 201 and 202 included, shows the server's msg as a toast. A
 * transport failure shows the view's error state and nothing else.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.RaceStatisticsIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceStatisticsPresenter extends BasePresenter<RaceStatisticsIView> {
    public void getRaceStatistics(int id) {
        if (isViewAttached()) {
            // The id is appended to the base URL as a path segment, with no query string.
            String url = UrlConfig.getRaceStatistics + id;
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
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // data is read as text and reparsed as an object; unlike the
                                    // list endpoints, there is no nested data array.
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    RaceStatisticsBean.DataBean dataBean = new RaceStatisticsBean.DataBean(
                                            JsonParseUtil.getInt(objectData, "acts"),
                                            JsonParseUtil.getInt(objectData, "prizes")
                                    );
                                    // The view receives a single bean, not a list, so there is no
                                    // empty or null case on success.
                                    getView().showRaceStatistics(dataBean);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so the view receives neither
                                // statistics nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
