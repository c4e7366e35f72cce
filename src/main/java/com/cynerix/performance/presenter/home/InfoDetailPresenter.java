/*
 * Loads one news item's detail and hands it to the attached InfoDetailIView. getInfoDetail builds
 * the URL from the id, reads the stored token, and sends the request through DataModel with the
 * model named GetHeadModel. The anonymous callback parses the reply. On code 200 it builds an
 * OrganizationBean from the nested organization object, nests it in a DataBean with the item
 * fields, and passes that to showInfoDetail. Any other code shows the reply's msg as a toast, a
 * request failure calls showErr, and a JSON error is only printed.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.InfoDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.InfoDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDetailPresenter extends BasePresenter<InfoDetailIView> {

    /**
     * 获取资讯详情
     */
    public void getInfoDetail(int id) {
        // With no view attached nothing is requested, because both the token lookup and every
        // callback go through getView().
        if (isViewAttached()) {
            // The id is appended as plain text, so id 15 gives UrlConfig.getInfoDetail followed by
            // "15".
            String url = UrlConfig.getInfoDetail + id;
            // The token is read under the key "token", with an empty string as the fallback value.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Only code 200 is treated as success. A reply with no numeric
                                // code throws JSONException and ends in the catch below, so the
                                // view receives no call.
                                if (jsonObject.getInt("code") == 200) {
                                    // The data value is read as text and parsed again, so it must
                                    // hold a JSON object.
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // The organization key is required here: if it is missing,
                                    // getString throws and the whole detail is dropped.
                                    JSONObject organization = new JSONObject(data.getString("organization"));
                                    InfoDetailBean.DataBean.OrganizationBean organizationBean = new InfoDetailBean.DataBean.OrganizationBean(
                                            JsonParseUtil.getInt(organization, "id"),
                                            JsonParseUtil.getStr(organization, "avatar"),
                                            JsonParseUtil.getStr(organization, "name"));
                                    // Argument order has to match the DataBean constructor. The
                                    // organization bean built above is the second-to-last
                                    // argument, and is_collect comes last.
                                    InfoDetailBean.DataBean bean = new InfoDetailBean.DataBean(
                                            JsonParseUtil.getInt(data, "layout"),
                                            JsonParseUtil.getStr(data, "thumb"),
                                            JsonParseUtil.getInt(data, "user_id"),
                                            JsonParseUtil.getStr(data, "created_at"),
                                            JsonParseUtil.getInt(data, "listorder"),
                                            JsonParseUtil.getStr(data, "video"),
                                            JsonParseUtil.getInt(data, "id"),
                                            JsonParseUtil.getStr(data, "title"),
                                            JsonParseUtil.getBoolean(data, "is_top"),
                                            JsonParseUtil.getStr(data, "desc"),
                                            JsonParseUtil.getStr(data, "thumbs"),
                                            JsonParseUtil.getStr(data, "type"),
                                            JsonParseUtil.getInt(data, "likes"),
                                            JsonParseUtil.getInt(data, "views"),
                                            JsonParseUtil.getBoolean(data,"is_follow"),
                                            JsonParseUtil.getBoolean(data, "is_like"),
                                            organizationBean,
                                            JsonParseUtil.getBoolean(data,"is_collect"));
                                    getView().showInfoDetail(bean);
                                } else {
                                    // For any non-200 code the view is not called and only the
                                    // toast appears. A reply with no msg throws into the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so a malformed reply leaves the
                                // screen unchanged without showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // The err text is not passed on; showErr is the view's only signal of
                            // a transport failure.
                            getView().showErr();
                        }

                        // Nothing is done before or after the request, so any loading state is
                        // left to the view.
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
