/*
 * Fetches the comment count for one work with the stored token and passes it to a view typed as
 * RaceCommentCountIView.
 */
package com.cynerix.performance.presenter.home.works;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceCommentCountIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WorksCommentCountPresenter extends BasePresenter<RaceCommentCountIView> {
    public void getWorksCommentCount(int id) {
        if (!isViewAttached()) return;
        // The work id is appended directly onto the base URL, with no separator added here.
        String worksCommentCountUrl = UrlConfig.getWorksCommentCount + id;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(worksCommentCountUrl)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            // On code 200 the count is read from the data object; any other code
                            // shows msg as a toast.
                            if (job.getInt("code") == 200){
                                String data = job.getString("data");
                                JSONObject job2 = new JSONObject(data);
                                // getInt throws if count is missing or cannot be read as a number;
                                // the catch then prints the error and showResult is not called.
                                int count = job2.getInt("count");
                                getView().showResult(count);
                            }else {
                                ToastUtils.show(job.getString("msg"));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures are reported through showErr.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
