/*
 * Fetches the entries of one group in a single request, with no paging parameter, and builds a
 * two-level structure. Each group entry holds a list of art works, and each work holds mentioned
 * users, categories and an integer attribute list. The whole reply is parsed into a local list
 * before anything reaches the view. The view receives that list through showNewGroup, or null for
 * code 201. A loading indicator is shown in onBefore and hidden in onComplete, and no state is
 * kept between calls.
 */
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

public class NewGroupPresenter extends BasePresenter<NewGroupIView> {

    /**
     * Nothing is requested when no view is attached. Otherwise the URL is the configured
     * getNewGroup base with group_id appended.
     */
    public void getNewGroup(int group_id) {
        if (isViewAttached()) {
            String url = UrlConfig.getNewGroup + group_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is picked by its class-name string; the chosen one issues a GET that
            // carries the stored token.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // The loading indicator is raised before the request and lowered again in
                        // onComplete.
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
                                // Code 200 builds and shows the list, 201 shows null, and any
                                // other code shows the server's msg as a toast. Here data is the
                                // entries array itself, not an object wrapping one.
                                if (json.getInt("code") == 200) {
                                    // This list is local, so a JSONException partway through
                                    // discards it and the view never sees a partial result.
                                    List<NewGroupBean.DataBean> list = new ArrayList<>();

                                    JSONArray array = new JSONArray(json.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        List<NewGroupBean.DataBean.ArtWorksBean> aw = null;
                                        // A missing or JSON-null art_works gives the entry a null
                                        // works list, while an empty array gives an empty one. The
                                        // same rule holds for at_arr, cates and work_attr below.
                                        if (!obj.isNull("art_works")) {
                                            JSONArray data_artWorks = new JSONArray(obj.getString("art_works"));
                                            aw = new ArrayList<>();
                                            for (int i1 = 0; i1 < data_artWorks.length(); i1++) {
                                                JSONObject workObj = new JSONObject(data_artWorks.get(i1).toString());
                                                // Mentioned users are parsed per work, each becoming
                                                // an AtArrBean from its id, phone, nickname and
                                                // avatar keys.
                                                List<NewGroupBean.DataBean.ArtWorksBean.AtArrBean> at_arrs = null;
                                                if (!workObj.isNull("at_arr")) {
                                                    JSONArray data_at_arr = new JSONArray(workObj.getString("at_arr"));
                                                    at_arrs = new ArrayList<>();
                                                    for (int j2 = 0; j2 < data_at_arr.length(); j2++) {
                                                        JSONObject atObject = new JSONObject(data_at_arr.get(j2).toString());
                                                        at_arrs.add(new NewGroupBean.DataBean.ArtWorksBean.AtArrBean(
                                                                JsonParseUtil.getInt(atObject, "id"),
                                                                JsonParseUtil.getStr(atObject, "phone"),
                                                                JsonParseUtil.getStr(atObject, "nickname"),
                                                                JsonParseUtil.getStr(atObject, "avatar")));
                                                    }
                                                }
                                                // Categories become CatesBean objects built from id,
                                                // created_at, updated_at, name, pid and depth_name.
                                                List<NewGroupBean.DataBean.ArtWorksBean.CatesBean> cs = null;
                                                if (!workObj.isNull("cates")) {
                                                    JSONArray data_cates = new JSONArray(workObj.getString("cates"));
                                                    cs = new ArrayList<>();
                                                    for (int i2 = 0; i2 < data_cates.length(); i2++) {
                                                        JSONObject cateObject = new JSONObject(data_cates.get(i2).toString());
                                                        cs.add(new NewGroupBean.DataBean.ArtWorksBean.CatesBean(
                                                                JsonParseUtil.getInt(cateObject, "id"),
                                                                JsonParseUtil.getStr(cateObject, "created_at"),
                                                                JsonParseUtil.getStr(cateObject, "updated_at"),
                                                                JsonParseUtil.getStr(cateObject, "name"),
                                                                JsonParseUtil.getInt(cateObject, "pid"),
                                                                JsonParseUtil.getStr(cateObject, "depth_name")));
                                                    }
                                                }

                                                List<Integer> work_attr = null;
                                                if (!workObj.isNull("work_attr")) {
                                                    work_attr = new ArrayList<>();

                                                    JSONArray ar = new JSONArray(workObj.getString("work_attr"));
                                                    for (int j4 = 0; j4 < ar.length(); j4++) {
                                                        // JSONArray.getInt also accepts numeric strings,
                                                        // e.g. "4" gives 4, and throws JSONException for an
                                                        // element that is not a number.
                                                        work_attr.add(ar.getInt(j4));
                                                    }
                                                }

                                                // Arguments are positional and must match the
                                                // ArtWorksBean constructor's order. This work bean
                                                // takes fewer keys than the list presenter's
                                                // DataBean and adds the categories list.
                                                NewGroupBean.DataBean.ArtWorksBean artWorksBean = new NewGroupBean.DataBean.ArtWorksBean(
                                                        JsonParseUtil.getInt(workObj, "id"),
                                                        JsonParseUtil.getStr(workObj, "created_at"),
                                                        JsonParseUtil.getStr(workObj, "updated_at"),
                                                        JsonParseUtil.getInt(workObj, "user_id"),
                                                        JsonParseUtil.getStr(workObj, "title"),
                                                        JsonParseUtil.getStr(workObj, "desc"),
                                                        JsonParseUtil.getInt(workObj, "work_type"),
                                                        JsonParseUtil.getStr(workObj, "thumb"),
                                                        JsonParseUtil.getStr(workObj, "content"),
                                                        JsonParseUtil.getInt(workObj, "views"),
                                                        JsonParseUtil.getInt(workObj, "likes"),
                                                        JsonParseUtil.getBoolean(workObj, "is_sale"),
                                                        JsonParseUtil.getDouble(workObj, "price"),
                                                        JsonParseUtil.getBoolean(workObj, "is_likes"),
                                                        JsonParseUtil.getBoolean(workObj, "is_follow"),
                                                        JsonParseUtil.getBoolean(workObj, "is_collect"),
                                                        JsonParseUtil.getBoolean(workObj, "is_top"),
                                                        JsonParseUtil.getBoolean(workObj, "is_grow_road_top"),
                                                        JsonParseUtil.getBoolean(workObj, "is_works_top"),
                                                        JsonParseUtil.getBoolean(workObj, "is_works_open"),
                                                        JsonParseUtil.getBoolean(workObj, "is_grow_road_open"),
                                                        JsonParseUtil.getBoolean(workObj, "is_works_sync"),
                                                        JsonParseUtil.getBoolean(workObj, "is_grow_road_sync"),
                                                        at_arrs,
                                                        cs,
                                                        work_attr
                                                );
                                                // aw is non-null here because it is created just
                                                // above, inside the same art_works check.
                                                aw.add(artWorksBean);
                                            }
                                        }

                                        // The entry fields come from the outer object obj, not the
                                        // work object workObj.
                                        list.add(new NewGroupBean.DataBean(JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "name"),
                                                JsonParseUtil.getStr(obj, "desc"),
                                                JsonParseUtil.getInt(obj, "sort"),
                                                JsonParseUtil.getInt(obj, "user_id"),
                                                aw));
                                    }

                                    // The view receives the list only after every entry and every
                                    // work in it has parsed.
                                    getView().showNewGroup(list);
                                } else if (json.getInt("code") == 201) {
                                    // Code 201 hands the view null rather than an empty list.
                                    getView().showNewGroup(null);
                                } else {
                                    ToastUtils.show(json.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A transport failure shows an error but does not call showNewGroup, so
                        // the view is given no new list.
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
