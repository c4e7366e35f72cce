/*
 * Fetches two counts, acts and prizes, using the stored token and shows them through
 * GroupStatisticsIView as one GroupStatisticsBean.DataBean. A code other than 200 shows the
 * server's msg as a toast, and a failed request shows the error state.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.GroupStatisticsBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.GroupStatisticsIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupStatisticsPresenter extends BasePresenter<GroupStatisticsIView> {
    public void getGroupStatistics() {
        if (!isViewAttached()) {
            return;
        }
        String url = UrlConfig.getGroupStatistics;
        // The token is read from SpUtil under "token"; when none is stored, the empty string is
        // sent.
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                // "data" arrives as a string holding an object, so it is parsed
                                // again before the two counts are read.
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                    // The counts are passed in constructor order, acts first and
                                    // then prizes. Both are ints, so swapping them would still
                                    // compile.
                                    GroupStatisticsBean.DataBean dataBean = new GroupStatisticsBean.DataBean(
                                            JsonParseUtil.getInt(dataData,"acts"),
                                            JsonParseUtil.getInt(dataData,"prizes")
                                    );
                                    getView().showGroupStatistics(dataBean);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed; the view is told nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
