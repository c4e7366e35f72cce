/*
 * Fetches one list of recommended works and hands it to the view in a single call, with no paging
 * and no state kept between calls. Here the response's "data" field is the array itself, and each
 * element becomes a DataBean holding an ArtWorkBean with its UserBean. Compared with the paged
 * presenter, the user part also reads created_at, updated_at and balance. The work part also reads
 * the extra top, open, sync and delete flags, plus comment_num, catalog_id and sort. Code 201
 * hands null to the view, and any other non-200 code shows the server's "msg".
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.RecommendWorkIView;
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

/**
 * Holds no fields, so each call builds its own list and overlapping calls share no data.
 */
public class RecommendWorkPresenter extends BasePresenter<RecommendWorkIView> {

    public RecommendWorkPresenter() { }

    /**
     * Requests only while a view is attached; otherwise nothing is sent and no callback runs.
     */
    public void getRecommendWork(){
        if (isViewAttached()) {
            String url = UrlConfig.getRecommendWork;
            // The token is read from saved preferences under "token" with "" as the fallback
            // value.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() { }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                if (jo.getInt("code") == 200) {
                                    // The list is local, so every successful response gives the
                                    // view a complete new list rather than an addition to an old
                                    // one.
                                    List<RecommendWorkBean.DataBean> list = new ArrayList<>();
                                    // "data" itself is the array string here, one level shallower
                                    // than the paged endpoint's "data" object.
                                    JSONArray array = new JSONArray(jo.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned back into a string and parsed
                                        // again to get a JSONObject.
                                        JSONObject connectionJo = new JSONObject(array.get(i).toString());

                                        // A missing "art_work" or "user" key makes getString throw
                                        // JSONException. That ends parsing for the whole response,
                                        // and the view is not updated.
                                        JSONObject art_work = new JSONObject(connectionJo.getString("art_work"));

                                        JSONObject user = new JSONObject(art_work.getString("user"));
                                        // This UserBean constructor is positional and takes nine
                                        // values in this order, with balance read as an int.
                                        RecommendWorkBean.DataBean.ArtWorkBean.UserBean userBean = new RecommendWorkBean.DataBean.ArtWorkBean.UserBean(
                                                JsonParseUtil.getInt(user, "id"),
                                                JsonParseUtil.getStr(user, "created_at"),
                                                JsonParseUtil.getStr(user, "updated_at"),
                                                JsonParseUtil.getStr(user, "phone"),
                                                JsonParseUtil.getStr(user, "nickname"),
                                                JsonParseUtil.getStr(user, "avatar"),
                                                JsonParseUtil.getStr(user, "avatar_geo"),
                                                JsonParseUtil.getInt(user, "balance"),
                                                JsonParseUtil.getStr(user, "intro")
                                        );

                                        // Arguments must match the ArtWorkBean constructor's
                                        // order. Most trailing values are booleans, so a
                                        // misordering would compile without complaint and put
                                        // flags in the wrong fields.
                                        RecommendWorkBean.DataBean.ArtWorkBean artWorkBean = new RecommendWorkBean.DataBean.ArtWorkBean(
                                                JsonParseUtil.getInt(art_work, "id"),
                                                JsonParseUtil.getStr(art_work, "created_at"),
                                                JsonParseUtil.getStr(art_work, "updated_at"),
                                                JsonParseUtil.getInt(art_work, "user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(art_work, "title"),
                                                JsonParseUtil.getStr(art_work, "desc"),
                                                JsonParseUtil.getInt(art_work, "work_type"),
                                                JsonParseUtil.getStr(art_work, "thumb"),
                                                JsonParseUtil.getStr(art_work, "content"),
                                                JsonParseUtil.getBoolean(art_work, "is_player_works"),
                                                JsonParseUtil.getStr(art_work, "play_attr"),
                                                JsonParseUtil.getInt(art_work, "sign_id"),
                                                JsonParseUtil.getInt(art_work, "race_id"),
                                                JsonParseUtil.getInt(art_work, "views"),
                                                JsonParseUtil.getInt(art_work, "likes"),
                                                JsonParseUtil.getStr(art_work, "position"),
                                                JsonParseUtil.getBoolean(art_work, "is_sale"),
                                                JsonParseUtil.getInt(art_work, "goods_id"),
                                                JsonParseUtil.getDouble(art_work, "price"),
                                                JsonParseUtil.getInt(art_work, "sale_status"),
                                                JsonParseUtil.getBoolean(art_work, "is_open"),
                                                JsonParseUtil.getBoolean(art_work, "is_likes"),
                                                JsonParseUtil.getBoolean(art_work, "is_follow"),
                                                JsonParseUtil.getBoolean(art_work, "is_collect"),
                                                JsonParseUtil.getBoolean(art_work, "is_top"),
                                                JsonParseUtil.getBoolean(art_work, "is_grow_road_top"),
                                                JsonParseUtil.getBoolean(art_work, "is_works_top"),
                                                JsonParseUtil.getBoolean(art_work, "is_works_open"),
                                                JsonParseUtil.getBoolean(art_work, "is_grow_road_open"),
                                                JsonParseUtil.getBoolean(art_work, "is_works_sync"),
                                                JsonParseUtil.getBoolean(art_work, "is_grow_road_sync"),
                                                JsonParseUtil.getInt(art_work, "comment_num"),
                                                JsonParseUtil.getInt(art_work, "goods_type"),
                                                JsonParseUtil.getInt(art_work, "catalog_id"),
                                                JsonParseUtil.getInt(art_work, "sort"),
                                                JsonParseUtil.getBoolean(art_work, "is_delete")
                                        );

                                        RecommendWorkBean.DataBean dataBean = new RecommendWorkBean.DataBean(
                                                JsonParseUtil.getInt(connectionJo, "id"),
                                                JsonParseUtil.getInt(connectionJo, "art_work_id"),
                                                artWorkBean,
                                                JsonParseUtil.getInt(connectionJo, "total")
                                        );
                                        list.add(dataBean);
                                    }
                                    // Entries reach the view in the same order as the response
                                    // array.
                                    getView().showRecommendWork(list);
                                } else if (jo.getInt("code") == 201) {
                                    // On code 201 the view receives null, which differs from the
                                    // empty list it gets when a 200 response carries an empty
                                    // array.
                                    getView().showRecommendWork(null);
                                } else {
                                    // If "msg" is missing, getString throws and execution ends up
                                    // in the catch.
                                    ToastUtils.show(jo.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the view gets neither a list nor
                                // showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Only failures reported by the request reach showErr; parse errors
                            // above do not.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() { }
                    });
        }
    }
}
