/*
 * Loads every work in one catalog for the signed-in user and hands the parsed list to a
 * UserCatalogWorkIView. A GET goes through DataModel with the bearer token from shared preferences
 * under "token". With code 200, the reply's data object holds an inner data array, and each
 * element of that array becomes one DataBean, with its to_arr, at_arr and work_arr sub-lists built
 * first. Code 201 sends null to the view, other codes toast msg, and a failure callback calls
 * showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.UserCatalogWorkIView;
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

public class UserCatalogWorkPresenter extends BasePresenter<UserCatalogWorkIView> {
    public void getUserCatalogWork(int sort_id){
        // Without an attached view nothing is requested.
        if(isViewAttached()){
            // The sort id is appended to the path and a page size of 10000 is asked for, so
            // sort_id 3 gives UrlConfig.getUserCatalogWork followed by "3?page_size=10000". The
            // effect is to fetch the whole catalog in one page.
            String url = UrlConfig.getUserCatalogWork+sort_id+"?page_size=10000";
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // DataModel.request is given a model class by its full name as a string, so renaming
            // or moving that class requires changing this text as well.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code==200){
                                    // data is an object wrapping the list, and its own data field
                                    // holds the array; both levels are read as text and parsed
                                    // again.
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                    List<UserCatalogWorkBean.DataBeanX.DataBean> myCatalogWork = new ArrayList<>();

                                    JSONArray jsonArray = new JSONArray(dataJson.getString("data"));
                                    // An empty array yields an empty list, which still goes to the
                                    // view through showUserCatalogWork.
                                    for (int i=0;i<jsonArray.length();i++){
                                        // Each element is turned back into text and reparsed, so
                                        // an element that is not a JSON object throws and abandons
                                        // the whole list.
                                        JSONObject itemJson = new JSONObject(jsonArray.get(i).toString());
                                        // A list stays null when its key is missing or JSON null;
                                        // it becomes an empty list only when the server sends [].
                                        List<UserCatalogWorkBean.DataBeanX.DataBean.ToArrBean> toArrBeans = null;

                                        // isNull is true both for an absent key and for an
                                        // explicit null, so both cases leave toArrBeans null.
                                        if(!itemJson.isNull("to_arr")){
                                            toArrBeans = new ArrayList<>();
                                            JSONArray toArrJson = new JSONArray(itemJson.getString("to_arr"));
                                            for (int t=0;t<toArrJson.length();t++){
                                                JSONObject toJson = new JSONObject(toArrJson.get(t).toString());
                                                // Each to_arr entry keeps id, phone, nickname and
                                                // avatar, read through JsonParseUtil.
                                                toArrBeans.add(new UserCatalogWorkBean.DataBeanX.DataBean.ToArrBean(
                                                        JsonParseUtil.getInt(toJson,"id"),
                                                        JsonParseUtil.getStr(toJson,"phone"),
                                                        JsonParseUtil.getStr(toJson,"nickname"),
                                                        JsonParseUtil.getStr(toJson,"avatar")
                                                ));
                                            }
                                        }

                                        // work_arr holds plain integers, such as [3, 8], which
                                        // becomes a list of 3 and 8.
                                        List<Integer> workArr = null;
                                        if(!itemJson.isNull("work_arr")){
                                            workArr = new ArrayList<>();
                                            JSONArray workArrJson = new JSONArray(itemJson.getString("work_arr"));
                                            for (int w=0;w<workArrJson.length();w++){
                                                // getInt throws when an entry cannot be read as a
                                                // number, and that aborts the whole response.
                                                workArr.add(Integer.valueOf(workArrJson.getInt(w)));
                                            }
                                        }

                                        // at_arr is parsed the same way as to_arr, into AtArrBean
                                        // entries with the same four fields.
                                        List<UserCatalogWorkBean.DataBeanX.DataBean.AtArrBean> atArrBeans = null;
                                        if(!itemJson.isNull("at_arr")){
                                            atArrBeans = new ArrayList<>();
                                            JSONArray atArrJson = new JSONArray(itemJson.getString("at_arr"));
                                            for (int at=0;at<atArrJson.length();at++){
                                                JSONObject atJson = new JSONObject(atArrJson.get(at).toString());
                                                atArrBeans.add(new UserCatalogWorkBean.DataBeanX.DataBean.AtArrBean(
                                                        JsonParseUtil.getInt(atJson,"id"),
                                                        JsonParseUtil.getStr(atJson,"phone"),
                                                        JsonParseUtil.getStr(atJson,"nickname"),
                                                        JsonParseUtil.getStr(atJson,"avatar")
                                                ));
                                            }
                                        }

                                        // The arguments are positional and must follow the
                                        // DataBean constructor's parameter order exactly. Swapping
                                        // two of the same type, such as views and likes, would
                                        // compile but store the wrong values.
                                        myCatalogWork.add(new UserCatalogWorkBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(itemJson,"id"),
                                                JsonParseUtil.getStr(itemJson,"created_at"),
                                                JsonParseUtil.getStr(itemJson,"updated_at"),
                                                JsonParseUtil.getInt(itemJson,"user_id"),
                                                JsonParseUtil.getStr(itemJson,"title"),
                                                JsonParseUtil.getStr(itemJson,"desc"),
                                                JsonParseUtil.getInt(itemJson,"work_type"),
                                                JsonParseUtil.getStr(itemJson,"thumb"),
                                                JsonParseUtil.getStr(itemJson,"content"),
                                                JsonParseUtil.getBoolean(itemJson,"is_player_works"),
                                                JsonParseUtil.getStr(itemJson,"play_attr"),
                                                JsonParseUtil.getInt(itemJson,"sign_id"),
                                                JsonParseUtil.getInt(itemJson,"race_id"),
                                                JsonParseUtil.getInt(itemJson,"views"),
                                                JsonParseUtil.getInt(itemJson,"likes"),
                                                JsonParseUtil.getBoolean(itemJson,"is_sale"),
                                                JsonParseUtil.getDouble(itemJson,"price"),
                                                JsonParseUtil.getInt(itemJson,"sale_status"),
                                                JsonParseUtil.getBoolean(itemJson,"is_open"),
                                                JsonParseUtil.getStr(itemJson,"to"),
                                                JsonParseUtil.getBoolean(itemJson,"is_likes"),
                                                JsonParseUtil.getBoolean(itemJson,"is_follow"),
                                                JsonParseUtil.getBoolean(itemJson,"is_collect"),
                                                JsonParseUtil.getBoolean(itemJson,"is_top"),
                                                JsonParseUtil.getBoolean(itemJson,"is_grow_road_top"),
                                                JsonParseUtil.getBoolean(itemJson,"is_grow_road_open"),
                                                toArrBeans,
                                                atArrBeans,
                                                workArr
                                        ));
                                    }
                                    // The list is delivered only after every element parses, so a
                                    // single bad element means the view receives nothing.
                                    getView().showUserCatalogWork(myCatalogWork);
                                }else if (code==201){
                                    // Code 201 delivers null rather than an empty list, so the
                                    // view has to handle null as well as an empty result.
                                    getView().showUserCatalogWork(null);
                                }else {
                                    // Any other code shows the server's msg as a toast, and the
                                    // view is not called.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse failure anywhere in the reply is only printed, and the
                                // view is neither given data nor told of an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Failures reported by the request layer call showErr; the err text is
                            // not shown.
                            getView().showErr();
                        }

                        // No loading state is shown before or after the request; both hooks are
                        // left empty.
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
