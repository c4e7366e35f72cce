/*
 * Loads one batch of liked items for a follow-like view and hands the parsed list to the view in a
 * single call. Each reply item becomes a FollowLikeBean item with a nested SiteBean and an
 * optional thumbs list. There is no paging call and no refresh handling here. Any code other than
 * 200, 401 included, ends in a toast.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.FollowLikeIView;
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

public class FollowLikePresenter extends BasePresenter<FollowLikeIView> {
    private int page=2;
    /**
     * Holds the list last handed to the view; each successful load replaces it with a new list.
     */
    private List<FollowLikeBean.DataBeanX.DataBean> list;

    public void getFollowLike() {
        if (isViewAttached()) {
            // Only page_size=10 is sent, with no page number, so repeated calls send the same
            // request.
            String url = UrlConfig.getLike+"?page_size=10";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // On 200 the items are read from data.data, an array inside the
                                // outer data object.
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        // Missing or null thumbs give null, not an empty list.
                                        // Otherwise each element is kept as its string, so
                                        // ["x.png"] gives a one-element list.
                                        if (object2.isNull("thumbs")){
                                            thumbs = null;
                                        }else {
                                            JSONArray jsonArray1 = new JSONArray(object2.getString("thumbs"));
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                thumbs.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        FollowLikeBean.DataBeanX.DataBean.SiteBean siteBean;
                                        // site must be present as an object for every item. A
                                        // missing key makes getString throw JSONException, which
                                        // abandons the whole batch, so one bad item means the view
                                        // gets nothing.
                                        JSONObject object3 = new JSONObject(object2.getString("site"));
                                        // From the nested site object only id, site_name and logo
                                        // are kept.
                                        siteBean = new FollowLikeBean.DataBeanX.DataBean.SiteBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "site_name"),
                                                JsonParseUtil.getStr(object3, "logo")
                                        );
                                        // The argument order must match the DataBean constructor,
                                        // with siteBean and thumbs last.
                                        FollowLikeBean.DataBeanX.DataBean dataBean = new FollowLikeBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object2,"id"),
                                                JsonParseUtil.getInt(object2,"site_id"),
                                                JsonParseUtil.getStr(object2,"article_type"),
                                                JsonParseUtil.getInt(object2,"province_id"),
                                                JsonParseUtil.getInt(object2,"city_id"),
                                                JsonParseUtil.getInt(object2,"area_id"),
                                                JsonParseUtil.getStr(object2,"video"),
                                                JsonParseUtil.getStr(object2,"title"),
                                                JsonParseUtil.getStr(object2,"desc"),
                                                JsonParseUtil.getInt(object2,"view"),
                                                JsonParseUtil.getInt(object2,"supports"),
                                                JsonParseUtil.getStr(object2,"tag_ids"),
                                                JsonParseUtil.getStr(object2,"created_at"),
                                                JsonParseUtil.getInt(object2,"is_top"),
                                                JsonParseUtil.getInt(object2,"type"),
                                                JsonParseUtil.getBoolean(object2,"is_support"),
                                                siteBean,
                                                thumbs
                                        );
                                        list.add(dataBean);
                                    }
                                    // The view receives the list only after every item has parsed;
                                    // an empty array yields an empty list, not null.
                                    getView().showFollowLike(list);
                                }else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed, with no call to showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request shows an error; this presenter has no refresh state
                            // to stop.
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
