/*
 * Fetches a paged list of work collections for a given id, builds nested WorkCollectionListBean
 * objects from each JSON reply by hand, and hands them to the attached view.
 * getMemoryWorkCollection asks for page 1 and replaces the shared list.
 * getMemoryWorkCollectionMore asks for the page held in page and appends to that same list, so it
 * relies on a first load having run. The two methods share list and page: a successful first load
 * sets page to 2, and each successful load-more adds one to it. A reply code of 200 carries rows,
 * 201 means there is nothing to show, and any other code has its msg shown as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.WorkCollectionListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.WorkCollectionListIView;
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
 * All view calls go through getView() from BasePresenter, and a request is only started while a
 * view is attached; the reply is handled later in the callback.
 */
public class MemoryWorkCollectionPresenter extends BasePresenter<WorkCollectionListIView> {
    /**
     * Holds the rows currently loaded and is null until the first successful reply. The first load
     * replaces it with a new instance, while load-more adds to it in place. The view receives this
     * same reference, so rows appended later become visible once notifyAdapter is called.
     */
    private List<WorkCollectionListBean.DataBeanX.DataBean> list;
    /**
     * Next page number for load-more. It starts at 2 because the first load always asks for page
     * 1. A first load followed by two successful load-mores requests pages 1, 2 and 3 and leaves
     * page at 4.
     */
    private int page=2;
    /**
     * Loads page 1 for the given id. isRefresh only decides whether notifyAdapter follows
     * showWorkCollectionList on success. Both paths replace list and reset page.
     */
    public void getMemoryWorkCollection(boolean isRefresh,int id){
        // With no view attached nothing is requested, so no view callback fires and page is not
        // touched.
        if (isViewAttached()){
            // The id and a fixed page=1 query are appended straight to the configured base. For
            // example, id 15 gives the base followed by "15?page=1", so the base must already end
            // where the id belongs.
            String url=UrlConfig.getMemoryWorkCollection+id+"?page=1";
            // Reads the token stored under "token" through the view's context. When none is
            // stored, the empty-string default is sent instead.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request model is named by a class-name string that the compiler does not check
            // against any class, so moving or renaming that class means changing this string too.
            // The callback below receives the raw response body as a String.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                // Nothing is shown to the user before the request starts.
                @Override
                public void onBefore() {

                }

                // Parses the whole reply before the view is told anything. The reply is read as an
                // object with code and msg, whose data object holds a data array of collections,
                // each with an optional user and a work array.
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object=new JSONObject(response);
                        // Only code 200 carries rows. The row array sits one level down, under the
                        // data key of the outer data object.
                        if(object.getInt("code")==200){
                            JSONObject json=new JSONObject(object.getString("data"));
                            // list is replaced before the first row is parsed. The previous rows
                            // are therefore gone from this field even if parsing later stops on a
                            // JSONException.
                            list=new ArrayList<>();
                            JSONArray jsonArray=new JSONArray(json.getString("data"));
                            // Each element is turned back into text and parsed again as its own
                            // JSONObject. An element that is not a JSON object makes this throw
                            // and ends parsing of the whole reply.
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json1=new JSONObject(jsonArray.get(i).toString());

                                // The collection owner is optional. When user is absent or JSON
                                // null, isNull is true and the bean gets a null UserBean instead
                                // of failing.
                                WorkCollectionListBean.DataBeanX.DataBean.UserBean userBean = null;
                                if(!json1.isNull("user")){

                                    JSONObject userObj=new JSONObject(json1.getString("user"));

                                    // The arguments are positional and must follow the UserBean
                                    // constructor order. How JsonParseUtil treats a missing key
                                    // decides the values that reach the bean.
                                    userBean=new WorkCollectionListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(userObj,"id"),
                                            JsonParseUtil.getStr(userObj,"created_at"),
                                            JsonParseUtil.getStr(userObj,"updated_at"),
                                            JsonParseUtil.getStr(userObj,"phone"),
                                            JsonParseUtil.getStr(userObj,"nickname"),
                                            JsonParseUtil.getStr(userObj,"avatar"),
                                            JsonParseUtil.getStr(userObj,"openid"),
                                            JsonParseUtil.getStr(userObj,"app_openid"),
                                            JsonParseUtil.getStr(userObj,"mini_openid"),
                                            JsonParseUtil.getInt(userObj,"balance"),
                                            JsonParseUtil.getStr(userObj,"intro"),
                                            JsonParseUtil.getStr(userObj,"login_at"),
                                            JsonParseUtil.getStr(userObj,"login_ip"),
                                            JsonParseUtil.getInt(userObj,"is_auth"),
                                            JsonParseUtil.getBoolean(userObj,"is_judges"),
                                            JsonParseUtil.getInt(userObj,"major_id"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_ts_relation_work"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_prize"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_race_road"),
                                            JsonParseUtil.getInt(userObj,"likes")
                                    );
                                }
                                // A fresh work list is made for each collection, so works never
                                // carry over between collections. An empty work array gives an
                                // empty list, not null.
                                List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean> workList=new ArrayList<>();
                                // Unlike user, work is required. If the key is missing, getString
                                // throws, and the catch below drops the whole reply.
                                JSONArray workArr=new JSONArray(json1.getString("work"));
                                for (int j=0;j<workArr.length();j++){
                                    JSONObject workObj=new JSONObject(workArr.get(j).toString());
                                    // Each work must carry its own user object. A missing or null
                                    // user here throws JSONException instead of giving a null
                                    // bean.
                                    JSONObject workUser=new JSONObject(workObj.getString("user"));
                                    // UserBeanX takes the same twenty fields, in the same order,
                                    // as the UserBean built above.
                                    WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX userBeanX=
                                            new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX(
                                            JsonParseUtil.getInt(workUser,"id"),
                                            JsonParseUtil.getStr(workUser,"created_at"),
                                            JsonParseUtil.getStr(workUser,"updated_at"),
                                            JsonParseUtil.getStr(workUser,"phone"),
                                            JsonParseUtil.getStr(workUser,"nickname"),
                                            JsonParseUtil.getStr(workUser,"avatar"),
                                            JsonParseUtil.getStr(workUser,"openid"),
                                            JsonParseUtil.getStr(workUser,"app_openid"),
                                            JsonParseUtil.getStr(workUser,"mini_openid"),
                                            JsonParseUtil.getInt(workUser,"balance"),
                                            JsonParseUtil.getStr(workUser,"intro"),
                                            JsonParseUtil.getStr(workUser,"login_at"),
                                            JsonParseUtil.getStr(workUser,"login_ip"),
                                            JsonParseUtil.getInt(workUser,"is_auth"),
                                            JsonParseUtil.getBoolean(workUser,"is_judges"),
                                            JsonParseUtil.getInt(workUser,"major_id"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_ts_relation_work"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_prize"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_race_road"),
                                            JsonParseUtil.getInt(workUser,"likes"));
                                    // The mentioned users stay null when at_arr is absent or JSON
                                    // null, and become an empty list for an empty array, so code
                                    // reading the bean must handle both.
                                    List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean> atArrList=null;
                                    if(!workObj.isNull("at_arr")){
                                        atArrList=new ArrayList<>();
                                        // at_arr is read as text and parsed again, so it must hold
                                        // a JSON array, or parsing of the reply stops.
                                        JSONArray atArr=new JSONArray(workObj.getString("at_arr"));
                                        for (int a=0;a<atArr.length();a++){
                                            JSONObject atArrObj=new JSONObject(atArr.get(a).toString());
                                            // AtArrBean takes seventeen fields. These are the user
                                            // fields without created_at, updated_at and login_at,
                                            // in the order the constructor expects.
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean atArrBean=
                                                    new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean(
                                                            JsonParseUtil.getInt(atArrObj,"id"),
                                                            JsonParseUtil.getStr(atArrObj,"phone"),
                                                            JsonParseUtil.getStr(atArrObj,"nickname"),
                                                            JsonParseUtil.getStr(atArrObj,"avatar"),
                                                            JsonParseUtil.getStr(atArrObj,"openid"),
                                                            JsonParseUtil.getStr(atArrObj,"app_openid"),
                                                            JsonParseUtil.getStr(atArrObj,"mini_openid"),
                                                            JsonParseUtil.getInt(atArrObj,"balance"),
                                                            JsonParseUtil.getStr(atArrObj,"intro"),
                                                            JsonParseUtil.getStr(atArrObj,"login_ip"),
                                                            JsonParseUtil.getInt(atArrObj,"is_auth"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_judges"),
                                                            JsonParseUtil.getInt(atArrObj,"major_id"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atArrObj,"likes"));
                                            atArrList.add(atArrBean);
                                        }

                                    }

                                    // to_arr follows the same null-versus-empty rule as at_arr.
                                    List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean> toArrList=null;
                                    if(!workObj.isNull("to_arr")){
                                        toArrList=new ArrayList<>();
                                        JSONArray toArr=new JSONArray(workObj.getString("to_arr"));
                                        for (int a=0;a<toArr.length();a++){
                                            // The loop reuses the at-array variable names but
                                            // builds ToArrBean objects from the same seventeen
                                            // fields.
                                            JSONObject atArrObj=new JSONObject(toArr.get(a).toString());
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean atArrBean=
                                                    new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean(
                                                            JsonParseUtil.getInt(atArrObj,"id"),
                                                            JsonParseUtil.getStr(atArrObj,"phone"),
                                                            JsonParseUtil.getStr(atArrObj,"nickname"),
                                                            JsonParseUtil.getStr(atArrObj,"avatar"),
                                                            JsonParseUtil.getStr(atArrObj,"openid"),
                                                            JsonParseUtil.getStr(atArrObj,"app_openid"),
                                                            JsonParseUtil.getStr(atArrObj,"mini_openid"),
                                                            JsonParseUtil.getInt(atArrObj,"balance"),
                                                            JsonParseUtil.getStr(atArrObj,"intro"),
                                                            JsonParseUtil.getStr(atArrObj,"login_ip"),
                                                            JsonParseUtil.getInt(atArrObj,"is_auth"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_judges"),
                                                            JsonParseUtil.getInt(atArrObj,"major_id"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atArrObj,"likes"));
                                            toArrList.add(atArrBean);
                                        }

                                    }
                                    // userBeanX goes right after user_id, and the two lists built
                                    // above go last. Every other argument must keep the WorksBean
                                    // constructor order.
                                    WorkCollectionListBean.DataBeanX.DataBean.WorksBean workBean=new WorkCollectionListBean.DataBeanX.DataBean.WorksBean(
                                            JsonParseUtil.getInt(workObj,"id"),
                                            JsonParseUtil.getStr(workObj,"created_at"),
                                            JsonParseUtil.getStr(workObj,"updated_at"),
                                            JsonParseUtil.getInt(workObj,"user_id"),
                                            userBeanX,
                                            JsonParseUtil.getStr(workObj,"title"),
                                            JsonParseUtil.getStr(workObj,"desc"),
                                            JsonParseUtil.getInt(workObj,"work_type"),
                                            JsonParseUtil.getStr(workObj,"thumb"),
                                            JsonParseUtil.getStr(workObj,"content"),
                                            JsonParseUtil.getBoolean(workObj,"is_player_works"),
                                            JsonParseUtil.getStr(workObj,"play_attr"),
                                            JsonParseUtil.getInt(workObj,"sign_id"),
                                            JsonParseUtil.getInt(workObj,"race_id"),
                                            JsonParseUtil.getInt(workObj,"views"),
                                            JsonParseUtil.getInt(workObj,"likes"),
                                            JsonParseUtil.getStr(workObj,"at"),
                                            JsonParseUtil.getBoolean(workObj,"is_sale"),
                                            JsonParseUtil.getInt(workObj,"goods_id"),
                                            JsonParseUtil.getBoolean(workObj,"is_open"),
                                            JsonParseUtil.getStr(workObj,"to"),
                                            JsonParseUtil.getStr(workObj,"cate_ids"),
                                            JsonParseUtil.getStr(workObj,"cate_ids_arr"),
                                            JsonParseUtil.getBoolean(workObj,"is_likes"),
                                            JsonParseUtil.getBoolean(workObj,"is_follow"),
                                            JsonParseUtil.getBoolean(workObj,"is_top"),
                                            atArrList,
                                            toArrList
                                            );
                                    // Works keep the order of the work array.
                                    workList.add(workBean);
                                }
                                // The collection bean receives the owner, which may be null, and
                                // the work list built above; its other fields are read straight
                                // from the element.
                                WorkCollectionListBean.DataBeanX.DataBean bean=new WorkCollectionListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(json1,"id"),
                                        JsonParseUtil.getStr(json1,"created_at"),
                                        JsonParseUtil.getStr(json1,"updated_at"),
                                        JsonParseUtil.getInt(json1,"user_id"),
                                        userBean,
                                        JsonParseUtil.getStr(json1,"title"),
                                        JsonParseUtil.getStr(json1,"thumb"),
                                        JsonParseUtil.getStr(json1,"desc"),
                                        JsonParseUtil.getStr(json1,"work_ids"),
                                        JsonParseUtil.getInt(json1,"views"),
                                        workList);
                                // Rows keep the order in which the server sent them.
                                list.add(bean);
                            }
                            // A successful first load makes the next load-more ask for page 2,
                            // whatever page had reached before.
                            page=2;
                            if(isRefresh){
                                getView().showWorkCollectionList(list);
                                // On a refresh, the adapter is also told to redraw after the new
                                // list is handed over; otherwise only the list is passed.
                                getView().notifyAdapter();
                            }else {
                                getView().showWorkCollectionList(list);
                            }
                        }else{
                            // Code 201 clears the display by passing null. list and page keep the
                            // values they had before this call.
                            if(object.getInt("code")==201){
                                getView().showWorkCollectionList(null);
                            }else {
                                // Any other code shows the server's msg as a toast and gives the
                                // view no new list.
                                ToastUtils.show(object.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged. The view gets neither a list nor a
                        // message from this path.
                        e.printStackTrace();
                    }
                }

                // On a network failure the view shows its error, stops refreshing and is given
                // null. This clears the rows from the display while the list field keeps its old
                // contents.
                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().stopRefresh();
                    getView().showWorkCollectionList(null);
                }

                @Override
                public void onComplete() {
                    // Stops the refresh indicator when the callback reports that the request is
                    // complete.
                    getView().stopRefresh();
                }
            });
        }
    }


    /**
     * Loads the next page for the given id and appends it. It takes no isRefresh flag and, unlike
     * the first load, never replaces an existing list.
     */
    public void getMemoryWorkCollectionMore(int id){
        if (isViewAttached()){
            // Uses the shared counter. After one successful first load this asks for "?page=2".
            // The counter only moves on code 200, so calling again after a failure asks for the
            // same page.
            String url=UrlConfig.getMemoryWorkCollection+id+"?page="+page;
            // Uses the same token lookup, and the same empty-string default, as the first load.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Uses the same request model string and callback shape as the first load.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                // Each collection, with its owner, works, work users and at and to arrays, is
                // parsed the same way as in the first load. A change to the reply format has to be
                // made in both methods.
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object=new JSONObject(response);
                        if(object.getInt("code")==200){
                            // As in the first load, the row array is read from the data key inside
                            // the outer data object.
                            JSONObject json=new JSONObject(object.getString("data"));

                            // This page's rows are gathered apart from list and merged only after
                            // every element has parsed. A JSONException therefore leaves list
                            // exactly as it was.
                            List<WorkCollectionListBean.DataBeanX.DataBean> indexList=new ArrayList<>();
                            JSONArray jsonArray=new JSONArray(json.getString("data"));
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject json1=new JSONObject(jsonArray.get(i).toString());

                                WorkCollectionListBean.DataBeanX.DataBean.UserBean userBean = null;
                                // The owner is optional here too: an absent or null user gives a
                                // null UserBean.
                                if(!json1.isNull("user")){

                                    JSONObject userObj=new JSONObject(json1.getString("user"));

                                    userBean=new WorkCollectionListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(userObj,"id"),
                                            JsonParseUtil.getStr(userObj,"created_at"),
                                            JsonParseUtil.getStr(userObj,"updated_at"),
                                            JsonParseUtil.getStr(userObj,"phone"),
                                            JsonParseUtil.getStr(userObj,"nickname"),
                                            JsonParseUtil.getStr(userObj,"avatar"),
                                            JsonParseUtil.getStr(userObj,"openid"),
                                            JsonParseUtil.getStr(userObj,"app_openid"),
                                            JsonParseUtil.getStr(userObj,"mini_openid"),
                                            JsonParseUtil.getInt(userObj,"balance"),
                                            JsonParseUtil.getStr(userObj,"intro"),
                                            JsonParseUtil.getStr(userObj,"login_at"),
                                            JsonParseUtil.getStr(userObj,"login_ip"),
                                            JsonParseUtil.getInt(userObj,"is_auth"),
                                            JsonParseUtil.getBoolean(userObj,"is_judges"),
                                            JsonParseUtil.getInt(userObj,"major_id"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_ts_relation_work"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_prize"),
                                            JsonParseUtil.getBoolean(userObj,"is_open_race_road"),
                                            JsonParseUtil.getInt(userObj,"likes")
                                    );
                                }
                                List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean> workList=new ArrayList<>();
                                // work, and each work's user below, are required. A missing one
                                // throws, and the catch drops this whole page.
                                JSONArray workArr=new JSONArray(json1.getString("work"));
                                for (int j=0;j<workArr.length();j++){
                                    JSONObject workObj=new JSONObject(workArr.get(j).toString());
                                    JSONObject workUser=new JSONObject(workObj.getString("user"));
                                    WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX userBeanX=
                                            new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.UserBeanX(
                                            JsonParseUtil.getInt(workUser,"id"),
                                            JsonParseUtil.getStr(workUser,"created_at"),
                                            JsonParseUtil.getStr(workUser,"updated_at"),
                                            JsonParseUtil.getStr(workUser,"phone"),
                                            JsonParseUtil.getStr(workUser,"nickname"),
                                            JsonParseUtil.getStr(workUser,"avatar"),
                                            JsonParseUtil.getStr(workUser,"openid"),
                                            JsonParseUtil.getStr(workUser,"app_openid"),
                                            JsonParseUtil.getStr(workUser,"mini_openid"),
                                            JsonParseUtil.getInt(workUser,"balance"),
                                            JsonParseUtil.getStr(workUser,"intro"),
                                            JsonParseUtil.getStr(workUser,"login_at"),
                                            JsonParseUtil.getStr(workUser,"login_ip"),
                                            JsonParseUtil.getInt(workUser,"is_auth"),
                                            JsonParseUtil.getBoolean(workUser,"is_judges"),
                                            JsonParseUtil.getInt(workUser,"major_id"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_ts_relation_work"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_prize"),
                                            JsonParseUtil.getBoolean(workUser,"is_open_race_road"),
                                            JsonParseUtil.getInt(workUser,"likes"));
                                    // Gives null for an absent or null at_arr and an empty list
                                    // for an empty array, the same as in the first load.
                                    List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean> atArrList=null;
                                    if(!workObj.isNull("at_arr")){
                                        atArrList=new ArrayList<>();
                                        JSONArray atArr=new JSONArray(workObj.getString("at_arr"));
                                        for (int a=0;a<atArr.length();a++){
                                            JSONObject atArrObj=new JSONObject(atArr.get(a).toString());
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean atArrBean=
                                                    new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.AtArrBean(
                                                            JsonParseUtil.getInt(atArrObj,"id"),
                                                            JsonParseUtil.getStr(atArrObj,"phone"),
                                                            JsonParseUtil.getStr(atArrObj,"nickname"),
                                                            JsonParseUtil.getStr(atArrObj,"avatar"),
                                                            JsonParseUtil.getStr(atArrObj,"openid"),
                                                            JsonParseUtil.getStr(atArrObj,"app_openid"),
                                                            JsonParseUtil.getStr(atArrObj,"mini_openid"),
                                                            JsonParseUtil.getInt(atArrObj,"balance"),
                                                            JsonParseUtil.getStr(atArrObj,"intro"),
                                                            JsonParseUtil.getStr(atArrObj,"login_ip"),
                                                            JsonParseUtil.getInt(atArrObj,"is_auth"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_judges"),
                                                            JsonParseUtil.getInt(atArrObj,"major_id"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atArrObj,"likes"));
                                            atArrList.add(atArrBean);
                                        }

                                    }

                                    // to_arr is handled like at_arr and builds ToArrBean objects
                                    // from the same seventeen fields.
                                    List<WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean> toArrList=null;
                                    if(!workObj.isNull("to_arr")){
                                        toArrList=new ArrayList<>();
                                        JSONArray toArr=new JSONArray(workObj.getString("to_arr"));
                                        for (int a=0;a<toArr.length();a++){
                                            JSONObject atArrObj=new JSONObject(toArr.get(a).toString());
                                            WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean atArrBean=
                                                    new WorkCollectionListBean.DataBeanX.DataBean.WorksBean.ToArrBean(
                                                            JsonParseUtil.getInt(atArrObj,"id"),
                                                            JsonParseUtil.getStr(atArrObj,"phone"),
                                                            JsonParseUtil.getStr(atArrObj,"nickname"),
                                                            JsonParseUtil.getStr(atArrObj,"avatar"),
                                                            JsonParseUtil.getStr(atArrObj,"openid"),
                                                            JsonParseUtil.getStr(atArrObj,"app_openid"),
                                                            JsonParseUtil.getStr(atArrObj,"mini_openid"),
                                                            JsonParseUtil.getInt(atArrObj,"balance"),
                                                            JsonParseUtil.getStr(atArrObj,"intro"),
                                                            JsonParseUtil.getStr(atArrObj,"login_ip"),
                                                            JsonParseUtil.getInt(atArrObj,"is_auth"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_judges"),
                                                            JsonParseUtil.getInt(atArrObj,"major_id"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_ts_relation_work"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_prize"),
                                                            JsonParseUtil.getBoolean(atArrObj,"is_open_race_road"),
                                                            JsonParseUtil.getInt(atArrObj,"likes"));
                                            toArrList.add(atArrBean);
                                        }

                                    }
                                    // The positional order must match the WorksBean constructor,
                                    // exactly as in the first load.
                                    WorkCollectionListBean.DataBeanX.DataBean.WorksBean workBean=new WorkCollectionListBean.DataBeanX.DataBean.WorksBean(
                                            JsonParseUtil.getInt(workObj,"id"),
                                            JsonParseUtil.getStr(workObj,"created_at"),
                                            JsonParseUtil.getStr(workObj,"updated_at"),
                                            JsonParseUtil.getInt(workObj,"user_id"),
                                            userBeanX,
                                            JsonParseUtil.getStr(workObj,"title"),
                                            JsonParseUtil.getStr(workObj,"desc"),
                                            JsonParseUtil.getInt(workObj,"work_type"),
                                            JsonParseUtil.getStr(workObj,"thumb"),
                                            JsonParseUtil.getStr(workObj,"content"),
                                            JsonParseUtil.getBoolean(workObj,"is_player_works"),
                                            JsonParseUtil.getStr(workObj,"play_attr"),
                                            JsonParseUtil.getInt(workObj,"sign_id"),
                                            JsonParseUtil.getInt(workObj,"race_id"),
                                            JsonParseUtil.getInt(workObj,"views"),
                                            JsonParseUtil.getInt(workObj,"likes"),
                                            JsonParseUtil.getStr(workObj,"at"),
                                            JsonParseUtil.getBoolean(workObj,"is_sale"),
                                            JsonParseUtil.getInt(workObj,"goods_id"),
                                            JsonParseUtil.getBoolean(workObj,"is_open"),
                                            JsonParseUtil.getStr(workObj,"to"),
                                            JsonParseUtil.getStr(workObj,"cate_ids"),
                                            JsonParseUtil.getStr(workObj,"cate_ids_arr"),
                                            JsonParseUtil.getBoolean(workObj,"is_likes"),
                                            JsonParseUtil.getBoolean(workObj,"is_follow"),
                                            JsonParseUtil.getBoolean(workObj,"is_top"),
                                            atArrList,
                                            toArrList
                                    );
                                    workList.add(workBean);
                                }
                                WorkCollectionListBean.DataBeanX.DataBean bean=new WorkCollectionListBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(json1,"id"),
                                        JsonParseUtil.getStr(json1,"created_at"),
                                        JsonParseUtil.getStr(json1,"updated_at"),
                                        JsonParseUtil.getInt(json1,"user_id"),
                                        userBean,
                                        JsonParseUtil.getStr(json1,"title"),
                                        JsonParseUtil.getStr(json1,"thumb"),
                                        JsonParseUtil.getStr(json1,"desc"),
                                        JsonParseUtil.getStr(json1,"work_ids"),
                                        JsonParseUtil.getInt(json1,"views"),
                                        workList);
                                // Rows are collected in server order, ready to be merged after the
                                // loop.
                                indexList.add(bean);
                            }
                                // New items are appended in server order to the same list instance
                                // that getMemoryWorkCollection handed to the view. A new list is
                                // passed here only when no first page was ever loaded; otherwise the
                                // view sees them only through that shared reference plus the
                                // notifyAdapter call below.
                                if(list==null){
                                    // This branch only runs when no first page has been loaded.
                                    // Here list is created and handed to the view once, so later
                                    // pages can be appended in place.
                                    list=new ArrayList<>();
                                    list.addAll(indexList);
                                    getView().showWorkCollectionList(list);
                                }else {
                                    list.addAll(indexList);
                                }
                                // The counter moves only after the rows are merged. Loading page 2
                                // leaves page at 3 for the next call, while a 201 reply leaves it
                                // unchanged, so asking again repeats the same page.
                                page++;
                                // A redraw is requested on both branches, even when the page held
                                // no rows and list did not change.
                                getView().notifyAdapter();

                        }else if(object.getInt("code")!=201){
                            // 201 means there are no more items
                            ToastUtils.show(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed page is only logged. list and page stay as they were, so the
                        // next call asks for the same page.
                        e.printStackTrace();
                    }
                }

                // A failed load-more keeps the rows already shown. The page counter is left
                // unchanged.
                @Override
                public void onFailure(String msg) {
                    // Only the error is shown and refreshing stopped; showWorkCollectionList is
                    // not called here, unlike the first load's failure path.
                    getView().showErr();
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    // Stops the loading indicator when the request completes, through the same
                    // stopRefresh the first load uses.
                    getView().stopRefresh();
                }
            });
        }
    }

}
