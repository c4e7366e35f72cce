package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewGroupIView;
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
 * Loads a group's entries, each with its nested art works, and shows a loading dialog while the
 * request runs.
 */
public class NewGroupPresenter extends BasePresenter<NewGroupIView> {

    public void getNewGroup(int group_id) {
        if (isViewAttached()) {
            String url = UrlConfig.getNewGroup + group_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Paired with hideLoading in onComplete.
                        @Override
                        public void onBefore() {
                            //显示加载框
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String result) {
                            //获取数据成功
                            try {
                                JSONObject json = new JSONObject(result);
                                if (json.getInt("code") == 200) {
                                    // An empty data array yields an empty list. Only code 201
                                    // makes the view receive null.
                                    List<NewGroupBean.DataBean> list = new ArrayList<>();

                                    // Unlike the paged list endpoint, "data" here is the item
                                    // array itself, not an object wrapping it.
                                    JSONArray array = new JSONArray(json.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject j = new JSONObject(array.get(i).toString());
                                        List<NewGroupBean.DataBean.ArtWorksBean> aw = null;
                                        // A missing or null art_works gives the entry a null list,
                                        // not an empty one.
                                        if (!j.isNull("art_works")) {
                                            JSONArray data_artWorks = new JSONArray(j.getString("art_works"));
                                            aw = new ArrayList<>();
                                            for (int i1 = 0; i1 < data_artWorks.length(); i1++) {
                                                JSONObject j1 = new JSONObject(data_artWorks.get(i1).toString());
                                                List<NewGroupBean.DataBean.ArtWorksBean.AtArrBean> at_arrs = null;
                                                // A missing or null at_arr leaves at_arrs null for
                                                // this work.
                                                if (!j1.isNull("at_arr")) {
                                                    JSONArray data_at_arr = new JSONArray(j1.getString("at_arr"));
                                                    at_arrs = new ArrayList<>();
                                                    for (int j2 = 0; j2 < data_at_arr.length(); j2++) {
                                                        JSONObject j3 = new JSONObject(data_at_arr.get(j2).toString());
                                                        at_arrs.add(new NewGroupBean.DataBean.ArtWorksBean.AtArrBean(
                                                                JsonParseUtil.getInt(j3, "id"),
                                                                JsonParseUtil.getStr(j3, "phone"),
                                                                JsonParseUtil.getStr(j3, "nickname"),
                                                                JsonParseUtil.getStr(j3, "avatar")));
                                                    }
                                                }
                                                List<NewGroupBean.DataBean.ArtWorksBean.CatesBean> cs = null;
                                                // A missing or null cates leaves cs null for this
                                                // work.
                                                if (!j1.isNull("cates")) {
                                                    JSONArray data_cates = new JSONArray(j1.getString("cates"));
                                                    cs = new ArrayList<>();
                                                    for (int i2 = 0; i2 < data_cates.length(); i2++) {
                                                        JSONObject j2 = new JSONObject(data_cates.get(i2).toString());
                                                        cs.add(new NewGroupBean.DataBean.ArtWorksBean.CatesBean(
                                                                JsonParseUtil.getInt(j2, "id"),
                                                                JsonParseUtil.getStr(j2, "created_at"),
                                                                JsonParseUtil.getStr(j2, "updated_at"),
                                                                JsonParseUtil.getStr(j2, "name"),
                                                                JsonParseUtil.getInt(j2, "pid"),
                                                                JsonParseUtil.getStr(j2, "depth_name")));
                                                    }
                                                }

                                                List<Integer> work_attr = null;
                                                if (!j1.isNull("work_attr")) {
                                                    work_attr = new ArrayList<>();

                                                    JSONArray ar = new JSONArray(j1.getString("work_attr"));
                                                    for (int j4 = 0; j4 < ar.length(); j4++) {
                                                        // getInt reports a non-numeric element as
                                                        // JSONException, which the handler below catches,
                                                        // dropping the whole response.
                                                        work_attr.add(ar.getInt(j4));
                                                    }
                                                }

                                                // The arguments must match the ArtWorksBean
                                                // constructor order exactly. The long run of
                                                // booleans would accept a swap without error.
                                                NewGroupBean.DataBean.ArtWorksBean a = new NewGroupBean.DataBean.ArtWorksBean(
                                                        JsonParseUtil.getInt(j1, "id"),
                                                        JsonParseUtil.getStr(j1, "created_at"),
                                                        JsonParseUtil.getStr(j1, "updated_at"),
                                                        JsonParseUtil.getInt(j1, "user_id"),
                                                        JsonParseUtil.getStr(j1, "title"),
                                                        JsonParseUtil.getStr(j1, "desc"),
                                                        JsonParseUtil.getInt(j1, "work_type"),
                                                        JsonParseUtil.getStr(j1, "thumb"),
                                                        JsonParseUtil.getStr(j1, "content"),
                                                        JsonParseUtil.getInt(j1, "views"),
                                                        JsonParseUtil.getInt(j1, "likes"),
                                                        JsonParseUtil.getBoolean(j1, "is_sale"),
                                                        JsonParseUtil.getDouble(j1, "price"),
                                                        JsonParseUtil.getBoolean(j1, "is_likes"),
                                                        JsonParseUtil.getBoolean(j1, "is_follow"),
                                                        JsonParseUtil.getBoolean(j1, "is_collect"),
                                                        JsonParseUtil.getBoolean(j1, "is_top"),
                                                        JsonParseUtil.getBoolean(j1, "is_grow_road_top"),
                                                        JsonParseUtil.getBoolean(j1, "is_works_top"),
                                                        JsonParseUtil.getBoolean(j1, "is_works_open"),
                                                        JsonParseUtil.getBoolean(j1, "is_grow_road_open"),
                                                        JsonParseUtil.getBoolean(j1, "is_works_sync"),
                                                        JsonParseUtil.getBoolean(j1, "is_grow_road_sync"),
                                                        at_arrs,
                                                        cs,
                                                        work_attr
                                                );
                                                // aw cannot be null here, because it is created in
                                                // the same branch before this loop.
                                                aw.add(a);
                                            }
                                        }

                                        // The entry fields come from the outer object j, not the
                                        // work object j1.
                                        list.add(new NewGroupBean.DataBean(JsonParseUtil.getInt(j, "id"),
                                                JsonParseUtil.getStr(j, "name"),
                                                JsonParseUtil.getStr(j, "desc"),
                                                JsonParseUtil.getInt(j, "sort"),
                                                JsonParseUtil.getInt(j, "user_id"),
                                                aw));
                                    }

                                    getView().showNewGroup(list);
                                } else if (json.getInt("code") == 201) {
                                    getView().showNewGroup(null);
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Only shows the error. The loading dialog is closed in onComplete.
                        @Override
                        public void onFailure(String errMessage) {
                            //获取失败
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            //关闭加载框
                            getView().hideLoading();
                        }
                    });
        }
    }

}
