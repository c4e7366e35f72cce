/*
 * Loads the home-screen banner list in one request and gives it to the attached view. getBigBanner
 * asks for page 1 with a very large page size, and onSuccess unwraps the two-level "data"
 * envelope, builds a BigBannerBean.DataBeanX.DataBean per array element and calls showBigBanner.
 * Other codes show the server's "msg" as a toast, and a request failure calls showErr. No paging
 * state is kept between calls.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.BigBannerBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.BigBannerIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigBannerPresenter extends BasePresenter<BigBannerIView> {

    /**
     * 获取重磅首页轮播列表
     */
    public void getBigBanner() {
        // Skipped when no view is attached, as the token lookup and every result need it.
        if (isViewAttached()) {
            // Page 1 with a page size of 100000 asks for the whole list at once, so there is no
            // load-more path here.
            String url = UrlConfig.getBigBanner+"?page=1&page_size=100000";
            // An absent token is sent as the empty string.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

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
                                // A missing or non-numeric "code" throws and ends in the catch
                                // below.
                                if (jsonObject.getInt("code") == 200) {

                                    // The top-level "data" is an object whose own "data" field
                                    // holds the rows, so two levels are unwrapped.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));

                                    List<BigBannerBean.DataBeanX.DataBean> mBigBannerBean = new ArrayList<>();

                                    JSONArray jsonArrayList = new JSONArray(dataObject.getString("data"));

                                    for (int i = 0 ; i < jsonArrayList.length() ; i++ ){

                                        // Each element is parsed again as an object; one
                                        // non-object element aborts the whole list.
                                        JSONObject resultJson = new JSONObject(jsonArrayList.get(i).toString());

                                        // Ten fields are passed positionally and must follow the
                                        // bean constructor's order; "is_special" is read as a
                                        // boolean.
                                        mBigBannerBean.add(new BigBannerBean.DataBeanX.DataBean(JsonParseUtil.getInt(resultJson,"id"),
                                                JsonParseUtil.getStr(resultJson,"title"),
                                                JsonParseUtil.getStr(resultJson,"thumb"),
                                                JsonParseUtil.getInt(resultJson,"attr"),
                                                JsonParseUtil.getInt(resultJson,"doc_id"),
                                                JsonParseUtil.getInt(resultJson,"status"),
                                                JsonParseUtil.getInt(resultJson,"listorder"),
                                                JsonParseUtil.getInt(resultJson,"views"),
                                                JsonParseUtil.getStr(resultJson,"icon"),
                                                JsonParseUtil.getBoolean(resultJson,"is_special")));
                                    }
                                    // An empty array still reaches the view as an empty list.
                                    getView().showBigBanner(mBigBannerBean);
                                } else {
                                    // The view is not called for codes other than 200.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // Parse errors are only logged, leaving the view without a result
                                // or an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is dropped and the view is told generically.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
