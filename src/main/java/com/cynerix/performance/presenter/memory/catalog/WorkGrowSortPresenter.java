/*
 * Sets the sort value of one grow entry on the server and tells the view when the server accepts
 * it. getWorkGrowSort puts both values into the URL path and sends the request with the saved
 * token through DataModel. It then calls showWorkGrowSort on code 200, shows msg as a toast on
 * other codes, and calls showErr on a request failure.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.WorkGrowSortIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkGrowSortPresenter extends BasePresenter<WorkGrowSortIView> {

    /**
     * 修改记忆作品生长阶段
     * @param growId
     * @param sort
     */
    public void getWorkGrowSort(int growId, int sort) {
        if (isViewAttached()) {
            // Both values go into the path: growId 12 and sort 3 give UrlConfig.getWorkGrowSort
            // followed by "12/3", and no body is sent.
            String url = UrlConfig.getWorkGrowSort + growId + "/" + sort;
            String token_s = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token_s)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(final String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Nothing is read from a successful response; the view only learns
                                // that the change went through.
                                if (object.getInt("code") == 200) {
                                    getView().showWorkGrowSort();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that fails to parse is only logged, so the view gets
                                // neither result nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
