/*
 * Fetches one memory work's detail by id with a GET request carrying the saved token, and turns
 * the JSON reply into a NewMemoryWorkDetailBean.DataBean for the attached view. The reply's data
 * object is unpacked from the inside out: first the optional at_arr and to_arr people lists, then
 * the user object and the optional catalog, and finally the scalar fields, all of which feed a
 * single DataBean constructor. Only a code of 200 reaches showNewMemoryWorkDetail. Any other code
 * toasts the server's msg, a transport failure calls showErr, and a JSON parse error is printed
 * and leaves the view untouched.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewMemoryWorkDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewMemoryWorkDetailIView;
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
 * 新 我的记忆 作品详情
 */
public class NewMemoryWorkDetailPresenter extends BasePresenter<NewMemoryWorkDetailIView> {

    /**
     * Does nothing unless a view is attached, because the token lookup needs
     * getView().getContext(). The id is appended directly to the base URL, so for id 42 the
     * request goes to UrlConfig.newMemoryWorkDetail followed by "42".
     */
    public void getNewMemoryWorkDetail(int id){
        if (isViewAttached()){
            String getNewMemoryWorkDetail= UrlConfig.newMemoryWorkDetail+id;
            // Reads the token saved under the key "token", with an empty string as the default
            // passed here, and sends it through token() on the request.
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            // The model is picked by its class name written as a string, so renaming or moving
            // GetHeadModel would not be caught by the compiler at this call.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getNewMemoryWorkDetail)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {

                            try {
                                // getInt("code") throws JSONException if code is missing or not
                                // numeric. That lands in the catch below, so the view then gets
                                // neither a result nor an error.
                                JSONObject jsonObject=new JSONObject(json);
                                if (jsonObject.getInt("code")==200){

                                    // data is read as a string and parsed again into its own
                                    // JSONObject. getString on a nested object returns its JSON
                                    // text, so this yields the same content.
                                    JSONObject object=new JSONObject(jsonObject.getString("data"));

                                    // Stays null rather than empty when at_arr is absent or JSON
                                    // null, so the bean receives null in that case and an empty
                                    // list only when the server sends [].
                                    List<NewMemoryWorkDetailBean.DataBean.AtArrBean> list_atArr=null;
                                    if (!object.isNull("at_arr")){
                                        list_atArr=new ArrayList<>();
                                        JSONArray array_atArr=new JSONArray(object.getString("at_arr"));
                                        for (int i=0;i<array_atArr.length();i++){
                                            // Each element is parsed again from its string form.
                                            // An element that is not a JSON object makes this
                                            // constructor throw, which aborts the whole detail
                                            // parse.
                                            JSONObject object1=new JSONObject(array_atArr.get(i).toString());
                                            NewMemoryWorkDetailBean.DataBean.AtArrBean atArrBean=
                                                    new NewMemoryWorkDetailBean.DataBean.AtArrBean(
                                                            JsonParseUtil.getInt(object1,"id"),
                                                            JsonParseUtil.getStr(object1,"phone"),
                                                            JsonParseUtil.getStr(object1,"nickname"),
                                                            JsonParseUtil.getStr(object1,"avatar"));

                                            list_atArr.add(atArrBean);
                                        }
                                    }

                                    // Built the same way as list_atArr, with the same
                                    // null-versus-empty rule. ToArrBean takes the same four
                                    // fields: id, phone, nickname and avatar.
                                    List<NewMemoryWorkDetailBean.DataBean.ToArrBean>list_toArr=null;
                                    if (!object.isNull("to_arr")){
                                        list_toArr=new ArrayList<>();
                                        JSONArray array_toArr=new JSONArray(object.getString("to_arr"));
                                        for (int i=0;i<array_toArr.length();i++){
                                            JSONObject object1=new JSONObject(array_toArr.get(i).toString());
                                            NewMemoryWorkDetailBean.DataBean.ToArrBean toArrBean=new NewMemoryWorkDetailBean.DataBean.ToArrBean(
                                                    JsonParseUtil.getInt(object1,"id"),
                                                    JsonParseUtil.getStr(object1,"phone"),
                                                    JsonParseUtil.getStr(object1,"nickname"),
                                                    JsonParseUtil.getStr(object1,"avatar"));
                                            list_toArr.add(toArrBean);
                                        }
                                    }

                                    // Unlike at_arr, to_arr and catalog, user has no isNull check.
                                    // A missing or null user throws JSONException here, and the
                                    // detail is never shown.
                                    JSONObject object_user=new JSONObject(object.getString("user"));
                                    NewMemoryWorkDetailBean.DataBean.UserBean user=new NewMemoryWorkDetailBean.DataBean.UserBean(
                                            JsonParseUtil.getInt(object_user,"id"),
                                            JsonParseUtil.getStr(object_user,"created_at"),
                                            JsonParseUtil.getStr(object_user,"updated_at"),
                                            JsonParseUtil.getStr(object_user,"phone"),
                                            JsonParseUtil.getStr(object_user,"nickname"),
                                            JsonParseUtil.getStr(object_user,"avatar")
                                    );

                                    // catalog is passed on as null when the key is absent or JSON
                                    // null.
                                    NewMemoryWorkDetailBean.DataBean.CatalogBean catalog=null;
                                    if (!object.isNull("catalog")){
                                        JSONObject jsonObject1=new JSONObject(object.getString("catalog"));
                                         catalog=new NewMemoryWorkDetailBean.DataBean.CatalogBean(
                                                 JsonParseUtil.getInt(jsonObject1,"id"),
                                                 JsonParseUtil.getStr(jsonObject1,"created_at"),
                                                 JsonParseUtil.getStr(jsonObject1,"name"),
                                                 JsonParseUtil.getStr(jsonObject1,"desc"));
                                    }

                                    // The arguments are positional and must stay in the order the
                                    // DataBean constructor declares. Many neighbours share a type:
                                    // a long run of booleans, and price and screen_price as
                                    // doubles. A swap would still compile but put values in the
                                    // wrong fields. What an absent scalar key yields is left to
                                    // JsonParseUtil.
                                    NewMemoryWorkDetailBean.DataBean data=new NewMemoryWorkDetailBean.DataBean(
                                            JsonParseUtil.getInt(object,"id"),
                                            JsonParseUtil.getStr(object,"created_at"),
                                            JsonParseUtil.getStr(object,"updated_at"),
                                            JsonParseUtil.getInt(object,"user_id"),
                                            JsonParseUtil.getStr(object,"title"),
                                            JsonParseUtil.getStr(object,"desc"),
                                            JsonParseUtil.getInt(object,"work_type"),
                                            JsonParseUtil.getStr(object,"thumb"),
                                            JsonParseUtil.getStr(object,"content"),
                                            JsonParseUtil.getBoolean(object,"is_player_works"),
                                            JsonParseUtil.getInt(object,"views"),
                                            JsonParseUtil.getInt(object,"likes"),
                                            JsonParseUtil.getBoolean(object,"is_sale"),
                                            JsonParseUtil.getDouble(object,"price"),
                                            JsonParseUtil.getBoolean(object,"is_open"),
                                            JsonParseUtil.getBoolean(object,"is_likes"),
                                            JsonParseUtil.getBoolean(object,"is_follow"),
                                            JsonParseUtil.getBoolean(object,"is_collect"),
                                            JsonParseUtil.getBoolean(object,"is_top"),
                                            JsonParseUtil.getBoolean(object,"is_grow_road_top"),
                                            JsonParseUtil.getBoolean(object,"is_works_top"),
                                            JsonParseUtil.getBoolean(object,"is_works_open"),
                                            JsonParseUtil.getBoolean(object,"is_grow_road_open"),
                                            JsonParseUtil.getBoolean(object,"is_works_sync"),
                                            JsonParseUtil.getBoolean(object,"is_grow_road_sync"),
                                            JsonParseUtil.getStr(object,"cate_ids"),
                                            JsonParseUtil.getInt(object,"goods_type"),
                                            JsonParseUtil.getInt(object,"goods_id"),
                                            JsonParseUtil.getBoolean(object,"is_screen"),
                                            JsonParseUtil.getDouble(object,"screen_price"),
                                            JsonParseUtil.getInt(object,"screen_goods_id"),
                                            JsonParseUtil.getInt(object,"screen_sale_status"),
                                            user,
                                            catalog,
                                            list_atArr,
                                            list_toArr
                                            );

                                    // Reached only after every nested part has parsed without an
                                    // exception.
                                    getView().showNewMemoryWorkDetail(data);
                                }else {
                                    // Non-200 codes show the server's msg as a toast. getString
                                    // throws if msg is missing, and that exception is also caught
                                    // below.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is not passed on; the view only learns that the
                            // request failed.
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
