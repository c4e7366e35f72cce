/*
 * Loads one exhibition's detail for the attached ShowDetailIView. getShowDetail appends the
 * exhibition id to the URL, adds the stored token, and sends the request through DataModel with
 * GetHeadModel. On code 200 the callback copies the data object's fields into a flat DataBean,
 * including both plain and _f start and end values, and passes it to showDetailResult. Other codes
 * show msg as a toast, request failures call showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.ShowDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ShowDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowDetailPresenter extends BasePresenter<ShowDetailIView> {

    /**
     * 获取展示详情
     */
    public void getShowDetail(int exhibitionId) {
        // Without an attached view no request is made, since both the token read and the callbacks
        // use getView().
        if (isViewAttached()) {
            // The request URL has exhibitionId appended directly, so id 7 gives
            // UrlConfig.getShowDetail followed by "7".
            String url = UrlConfig.getShowDetail + exhibitionId;
            // The token comes from storage under "token", with an empty string as the fallback.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Code 200 is the only path that reaches the view with data.
                                if (jsonObject.getInt("code") == 200) {
                                    // data is read as text and reparsed, so it must be a JSON
                                    // object; otherwise the catch takes over.
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // Twelve values are read in constructor order. id, status and
                                    // views are ints, and every other field is read as a string.
                                    ShowDetailBean.DataBean dataBean = new ShowDetailBean.DataBean(
                                            JsonParseUtil.getInt(data, "id"),
                                            JsonParseUtil.getStr(data, "created_at"),
                                            JsonParseUtil.getStr(data, "updated_at"),
                                            JsonParseUtil.getStr(data, "title"),
                                            JsonParseUtil.getStr(data, "describe"),
                                            JsonParseUtil.getStr(data, "thumb"),
                                            JsonParseUtil.getInt(data, "status"),
                                            JsonParseUtil.getStr(data, "start_at"),
                                            JsonParseUtil.getStr(data, "end_at"),
                                            JsonParseUtil.getStr(data, "start_at_f"),
                                            JsonParseUtil.getStr(data, "end_at_f"),
                                            JsonParseUtil.getInt(data, "views"));
                                    // The bean is handed over in a single call once every field
                                    // has been read.
                                    getView().showDetailResult(dataBean);
                                } else {
                                    // For any other code only msg is toasted, and the view is left
                                    // as it was.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Malformed replies are printed and otherwise ignored, so neither
                                // showDetailResult nor showErr runs.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // showErr is called with no detail; err is not forwarded.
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
