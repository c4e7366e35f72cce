/*
 * Runs a keyword search of works against a server, one page at a time, and turns each JSON reply
 * into MemoryAllWorkBean item objects for an attached MemoryAllWorkIView. getMemoryAllWork asks
 * for page 1, rebuilds the shared list and hands it to the view. getMemoryAllWorkMore asks for the
 * page held in the page field, appends that page's items to the same list and passes the whole
 * list to notifyAdapter. The two methods share list and page, so a first-page call has to come
 * before any load-more. Both read the same reply shape: code 200 carries works under data.data,
 * code 201 means none, and any other code shows the reply's msg as a toast.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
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
 * Presenter bound to a MemoryAllWorkIView through BasePresenter. Each public method does nothing
 * when isViewAttached is false, and every result, error or refresh stop goes back through
 * getView().
 */
public class MemoryAllWorkSearchPresenter extends BasePresenter<MemoryAllWorkIView> {

    /**
     * Holds every work loaded so far for the current search. It stays null until
     * getMemoryAllWork is first called, and it is replaced on each new first page and appended
     * to on each load-more.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    /**
     * Next page number that getMemoryAllWorkMore will request. A parsed code 200 first page sets
     * it to 2, and each parsed code 200 load-more adds one, so after pages 1 and 2 have loaded it
     * holds 3. Other outcomes do not move it.
     */
    private int page = 2;

    /**
     * Starts a new search for keywords from page 1. isRefresh matters only once a code 200 reply
     * has fully parsed: true calls notifyAdapter after showMemoryAllWork, and false calls
     * showMemoryAllWork alone. list and page are reset before the request is sent, but they are
     * filled only in onSuccess.
     */
    public void getMemoryAllWork(boolean isRefresh, String keywords) {
        if (isViewAttached()) {
            // A new search starts from an empty list and page 1 until its reply arrives.
            list = new ArrayList<>();
            // If the reply fails, returns 201 or does not parse, page stays 1, so the next
            // getMemoryAllWorkMore asks for page 1 again.
            page = 1;
            // The query is built by string concatenation onto UrlConfig.getMemoryAllWork. For
            // example, keywords tea gives ...?page=1&keywords=tea. The keywords text is appended
            // exactly as passed.
            String url = UrlConfig.getMemoryAllWork+"?page=1&keywords="+keywords;
            // The token saved under the key token goes with the request, with an empty string as
            // the fallback passed to getString.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // DataModel.request is given this fully qualified class name, then the URL and the
            // token, and execute hands the outcome to the callback below.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                // The reply must be a JSON object with an int code. A missing or
                                // non-numeric code throws JSONException, which the catch below
                                // only prints, so nothing is shown for that reply.
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if(code == 200){
                                    // The works sit two levels down. The outer data is read as
                                    // text and parsed into an object, whose own data field is then
                                    // parsed as the array of works. For example,
                                    // {"code":200,"data":{"data":[{...},{...}]}} yields two items.
                                    String data = jsonObject.getString("data");
                                    JSONObject jsonObj = new JSONObject(data);
                                    // A fresh list replaces the one made when the request was
                                    // sent, so list objects handed to the view by earlier replies
                                    // are left as they were.
                                    list = new ArrayList<>();
                                    String allData = jsonObj.getString("data");
                                    JSONArray jsonArray = new JSONArray(allData);
                                    // Each element is turned back into text and parsed again as an
                                    // object. An element that is not a JSON object therefore ends
                                    // the whole reply with JSONException, not just that item.
                                    for (int i = 0; i < jsonArray.length(); i++){
                                        String itemData = jsonArray.get(i).toString();
                                        JSONObject jsonItemObj = new JSONObject(itemData);
//                                用户
                                        String user = jsonItemObj.getString("user");
                                        JSONObject jsonUserObj = new JSONObject(user);

                                        // The user's fields are read through JsonParseUtil
                                        // helpers, not through the object's own getters, and in
                                        // the order the UserBean constructor takes them.
                                        int jsonUserId = JsonParseUtil.getInt(jsonUserObj,"id");
                                        String jsonUserCreateAt = JsonParseUtil.getStr(jsonUserObj,"created_at");
                                        String jsonUserUpdateAt = JsonParseUtil.getStr(jsonUserObj,"updated_at");
                                        String jsonUserPhone = JsonParseUtil.getStr(jsonUserObj,"phone");
                                        String jsonUserNickName = JsonParseUtil.getStr(jsonUserObj,"nickname");
                                        String jsonUserAvarar = JsonParseUtil.getStr(jsonUserObj,"avatar");
                                        String jsonUserOpenId = JsonParseUtil.getStr(jsonUserObj,"openid");
                                        String jsonUserAppOpenId = JsonParseUtil.getStr(jsonUserObj,"app_openid");
                                        String jsonUserMiniOpenId = JsonParseUtil.getStr(jsonUserObj,"mini_openid");
                                        int jsonUserBalance = JsonParseUtil.getInt(jsonUserObj,"balance");
                                        String jsonUserIntro = JsonParseUtil.getStr(jsonUserObj,"intro");
                                        String jsonUserLoginAt = JsonParseUtil.getStr(jsonUserObj,"login_at");
                                        String jsonUserLoginIp = JsonParseUtil.getStr(jsonUserObj,"login_ip");
                                        int jsonUserIsAuth = JsonParseUtil.getInt(jsonUserObj,"is_auth");
                                        boolean jsonUserIsJudges = JsonParseUtil.getBoolean(jsonUserObj,"is_judges");

                                        // This is a positional constructor with fifteen values.
                                        // Many neighbouring arguments share the String type, so a
                                        // swap in this order would still compile and would only
                                        // show up as wrong text.
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(jsonUserId,jsonUserCreateAt,jsonUserUpdateAt,jsonUserPhone,
                                                jsonUserNickName,jsonUserAvarar,jsonUserOpenId,jsonUserAppOpenId,jsonUserMiniOpenId,jsonUserBalance,jsonUserIntro,jsonUserLoginAt,
                                                jsonUserLoginIp,jsonUserIsAuth,jsonUserIsJudges);
//                                艾特
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrBeanList;
                                        // isNull is true both when at_arr is missing and when it
                                        // is JSON null. Either case leaves atArrBeanList null, not
                                        // empty, while an empty array [] gives an empty list.
                                        if (jsonItemObj.isNull("at_arr")){
                                            atArrBeanList = null;
                                        }else {
                                            atArrBeanList = new ArrayList<>();

                                            String jsonAtArr = jsonItemObj.getString("at_arr");
                                            JSONArray atJsonArray = new JSONArray(jsonAtArr);
                                            for (int j =0; j < atJsonArray.length();j++){
                                                // Each at_arr element is re-parsed from its text as
                                                // an object, like the works themselves. A bare
                                                // number or string here throws JSONException for the
                                                // whole reply.
                                                String toItemData = atJsonArray.get(j).toString();
                                                JSONObject atItemObj = new JSONObject(toItemData);

                                                int atJsonId = JsonParseUtil.getInt(atItemObj,"id");
                                                String atJsonPhone = JsonParseUtil.getStr(atItemObj,"phone");
                                                String atJsonNickName = JsonParseUtil.getStr(atItemObj,"nickname");
                                                String atJsonAvarar = JsonParseUtil.getStr(atItemObj,"avatar");
                                                String atJsonOpenId = JsonParseUtil.getStr(atItemObj,"openid");
                                                String atJsonAppOpenId = JsonParseUtil.getStr(atItemObj,"app_openid");
                                                String atJsonMiniOpenId = JsonParseUtil.getStr(atItemObj,"mini_openid");
                                                int atJsonBalance = JsonParseUtil.getInt(atItemObj,"balance");
                                                String atJsonIntro = JsonParseUtil.getStr(atItemObj,"intro");
                                                String atJsonLoginIp = JsonParseUtil.getStr(atItemObj,"login_ip");
                                                int atJsonIsAuth = JsonParseUtil.getInt(atItemObj,"is_auth");
                                                // is_judges is read as text for each at_arr entry,
                                                // matching the AtArrBean constructor, whereas the
                                                // user object reads it as a boolean.
                                                String atJsonIsJudges = JsonParseUtil.getStr(atItemObj,"is_judges");

                                                // The twelve values go in this exact order. at_arr
                                                // entries carry no created_at, updated_at or
                                                // login_at fields.
                                                atArrBeanList.add(new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(atJsonId,atJsonPhone,atJsonNickName,atJsonAvarar,
                                                        atJsonOpenId,atJsonAppOpenId,atJsonMiniOpenId,atJsonBalance,atJsonIntro,atJsonLoginIp,atJsonIsAuth,atJsonIsJudges));

                                            }
                                        }
//                         发给
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrBeanList;
                                        // to_arr follows the same rules as at_arr. Absent or null
                                        // gives null, and each entry is read with the same twelve
                                        // fields, in the same order, for ToArrBean.
                                        if (jsonItemObj.isNull("to_arr")){
                                            toArrBeanList = null;
                                        }else {
                                            toArrBeanList = new ArrayList<>();

                                            String jsonToArr = jsonItemObj.getString("to_arr");
                                            JSONArray jsonToArray = new JSONArray(jsonToArr);
                                            for (int j = 0; j < jsonToArray.length(); j++){
                                                String toItemData = jsonToArray.get(j).toString();
                                                JSONObject toItemObj = new JSONObject(toItemData);
                                                int toJsonId = JsonParseUtil.getInt(toItemObj,"id");
                                                String toJsonPhone = JsonParseUtil.getStr(toItemObj,"phone");
                                                String toJsonNickName = JsonParseUtil.getStr(toItemObj,"nickname");
                                                String toJsonAvarar = JsonParseUtil.getStr(toItemObj,"avatar");
                                                String toJsonOpenId = JsonParseUtil.getStr(toItemObj,"openid");
                                                String toJsonAppOpenId = JsonParseUtil.getStr(toItemObj,"app_openid");
                                                String toJsonMiniOpenId = JsonParseUtil.getStr(toItemObj,"mini_openid");
                                                int toJsonBalance = JsonParseUtil.getInt(toItemObj,"balance");
                                                String toJsonIntro = JsonParseUtil.getStr(toItemObj,"intro");
                                                String toJsonLoginIp = JsonParseUtil.getStr(toItemObj,"login_ip");
                                                int toJsonIsAuth = JsonParseUtil.getInt(toItemObj,"is_auth");
                                                String toJsonIsJudges = JsonParseUtil.getStr(toItemObj,"is_judges");

                                                toArrBeanList.add(new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(toJsonId,toJsonPhone,toJsonNickName,toJsonAvarar,
                                                        toJsonOpenId,toJsonAppOpenId,toJsonMiniOpenId,toJsonBalance,toJsonIntro,toJsonLoginIp,toJsonIsAuth,toJsonIsJudges));
                                            }
                                        }
//                            label
                                        List<Integer> workAttrIntegerList;
                                        // work_attr, when present, must be an array of whole
                                        // numbers. Absent or null leaves workAttrIntegerList null.
                                        if (jsonItemObj.isNull("work_attr")){
                                            workAttrIntegerList = null;
                                        }else {
                                            workAttrIntegerList = new ArrayList<>();

                                            String jsonWorkAttr = jsonItemObj.getString("work_attr");
                                            JSONArray workAttrJsonArray = new JSONArray(jsonWorkAttr);
                                            for (int j = 0; j < workAttrJsonArray.length(); j++){
                                                String wArrAtStr = workAttrJsonArray.get(j).toString();
                                                // Each element goes through toString and then
                                                // Integer.parseInt, so 4 and "4" both give 4, while
                                                // 4.5 or non-numeric text does not parse.
                                                Integer workAttrInteger = Integer.parseInt(wArrAtStr);

                                                workAttrIntegerList.add(workAttrInteger);
                                            }
                                        }

                                        // The work's own scalar fields are read last. userBean and
                                        // the three lists built above are then passed into the
                                        // DataBean constructor.
                                        int id = JsonParseUtil.getInt(jsonItemObj,"id");
                                        String createAt = JsonParseUtil.getStr(jsonItemObj,"created_at");
                                        int userId = JsonParseUtil.getInt(jsonItemObj,"user_id");
                                        String title = JsonParseUtil.getStr(jsonItemObj,"title");
                                        String desc = JsonParseUtil.getStr(jsonItemObj,"desc");
                                        int workType = JsonParseUtil.getInt(jsonItemObj,"work_type");
                                        String thumb = JsonParseUtil.getStr(jsonItemObj,"thumb");
                                        String content = JsonParseUtil.getStr(jsonItemObj,"content");
                                        boolean isPlayWorks = JsonParseUtil.getBoolean(jsonItemObj,"is_player_works");
                                        String playAttr = JsonParseUtil.getStr(jsonItemObj,"play_attr");
                                        int signId = JsonParseUtil.getInt(jsonItemObj,"sign_id");
                                        int views = JsonParseUtil.getInt(jsonItemObj,"views");
                                        int likes = JsonParseUtil.getInt(jsonItemObj,"likes");
                                        String at = JsonParseUtil.getStr(jsonItemObj,"at");
                                        String position = JsonParseUtil.getStr(jsonItemObj,"position");
                                        boolean isSale = JsonParseUtil.getBoolean(jsonItemObj,"is_sale");
                                        int goodsId = JsonParseUtil.getInt(jsonItemObj,"goods_id");
                                        boolean isOpen = JsonParseUtil.getBoolean(jsonItemObj,"is_open");
                                        String to = JsonParseUtil.getStr(jsonItemObj,"to");
                                        // cate_ids and cate_ids_arr are both kept as strings. By
                                        // contrast, at_arr, to_arr and work_attr are parsed into
                                        // lists.
                                        String cateId = JsonParseUtil.getStr(jsonItemObj,"cate_ids");
                                        String cateArr = JsonParseUtil.getStr(jsonItemObj,"cate_ids_arr");
                                        boolean IsLikes = JsonParseUtil.getBoolean(jsonItemObj,"is_likes");
                                        boolean isFollow = JsonParseUtil.getBoolean(jsonItemObj,"is_follow");
                                        boolean isTop = JsonParseUtil.getBoolean(jsonItemObj,"is_top");

                                        // There are twenty-eight positional arguments here. The
                                        // user goes in fourth place and the three nested lists go
                                        // last, and the order has to match the DataBean
                                        // constructor.
                                        MemoryAllWorkBean.DataBeanX.DataBean MemoryAllBeanClass = new MemoryAllWorkBean.DataBeanX.DataBean(id,createAt,
                                                userId,userBean,title,desc,workType,thumb,content,isPlayWorks,playAttr,signId,views,likes,at,position,isSale,goodsId,isOpen,to,cateId,
                                                cateArr,IsLikes,isFollow,isTop,atArrBeanList,toArrBeanList,workAttrIntegerList);

                                        // Items join the field as they parse. A JSONException on a
                                        // later item therefore leaves the earlier ones in list,
                                        // but the view is never shown them and page stays 1.
                                        list.add(MemoryAllBeanClass);

                                    }
                                    // This runs only after every item has parsed. Page 1 is now
                                    // loaded, so the next load-more asks for page 2.
                                    page = 2;
                                    // Both branches show the same list. A refresh also passes it
                                    // to notifyAdapter, which is the only view call that
                                    // getMemoryAllWorkMore makes with its results.
                                    if(isRefresh){
                                        getView().showMemoryAllWork(list);
                                        getView().notifyAdapter(list);
                                    }else {
                                        getView().showMemoryAllWork(list);
                                    }

                                }else if(code == 201){
                                    // 201 means there are no works. The view gets null rather than
                                    // an empty list, and the list field stays empty.
                                    getView().showMemoryAllWork(null);
                                }else {
                                    // Any other code shows the reply's msg text. If msg is
                                    // missing, getString throws and the catch prints it instead,
                                    // so no toast appears.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed. On this path the view gets
                                // neither an error nor a list.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On a request failure the view shows its error state, is given null
                            // as the list and stops refreshing. The list field stays as the empty
                            // list made before the request was sent.
                            getView().showErr();
                            getView().showMemoryAllWork(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh is called here as well as in onFailure.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the page numbered by the page field for keywords and appends its works to list. The
     * keywords are not stored, so the caller must pass the same text as the first-page search, or
     * the results of two searches end up in one list.
     */
    public void getMemoryAllWorkMore(String keywords) {
        if (isViewAttached()) {
            // page is read when the call is made. For example, right after a successful first page
            // this asks for page=2.
            String url = UrlConfig.getMemoryAllWork+"?page="+page+"&keywords="+keywords;
            // The token lookup is the same as on the first page, with an empty-string fallback.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // The reply shape and codes are the same as in getMemoryAllWork,
                                // but each parsed item goes into the local list_s first.
                                int code = jsonObject.getInt("code");
                                if(code == 200){
                                    String data = jsonObject.getString("data");
                                    JSONObject jsonObj = new JSONObject(data);
                                    List<MemoryAllWorkBean.DataBeanX.DataBean> list_s = new ArrayList<>();
                                    String allData = jsonObj.getString("data");
                                    JSONArray jsonArray = new JSONArray(allData);
                                    for (int i = 0; i < jsonArray.length(); i++){
                                        String itemData = jsonArray.get(i).toString();
                                        JSONObject jsonItemObj = new JSONObject(itemData);
//                                用户
                                        String user = jsonItemObj.getString("user");
                                        JSONObject jsonUserObj = new JSONObject(user);

                                        int jsonUserId = JsonParseUtil.getInt(jsonUserObj,"id");
                                        String jsonUserCreateAt = JsonParseUtil.getStr(jsonUserObj,"created_at");
                                        String jsonUserUpdateAt = JsonParseUtil.getStr(jsonUserObj,"updated_at");
                                        String jsonUserPhone = JsonParseUtil.getStr(jsonUserObj,"phone");
                                        String jsonUserNickName = JsonParseUtil.getStr(jsonUserObj,"nickname");
                                        String jsonUserAvarar = JsonParseUtil.getStr(jsonUserObj,"avatar");
                                        String jsonUserOpenId = JsonParseUtil.getStr(jsonUserObj,"openid");
                                        String jsonUserAppOpenId = JsonParseUtil.getStr(jsonUserObj,"app_openid");
                                        String jsonUserMiniOpenId = JsonParseUtil.getStr(jsonUserObj,"mini_openid");
                                        int jsonUserBalance = JsonParseUtil.getInt(jsonUserObj,"balance");
                                        String jsonUserIntro = JsonParseUtil.getStr(jsonUserObj,"intro");
                                        String jsonUserLoginAt = JsonParseUtil.getStr(jsonUserObj,"login_at");
                                        String jsonUserLoginIp = JsonParseUtil.getStr(jsonUserObj,"login_ip");
                                        int jsonUserIsAuth = JsonParseUtil.getInt(jsonUserObj,"is_auth");
                                        boolean jsonUserIsJudges = JsonParseUtil.getBoolean(jsonUserObj,"is_judges");

                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(jsonUserId,jsonUserCreateAt,jsonUserUpdateAt,jsonUserPhone,
                                                jsonUserNickName,jsonUserAvarar,jsonUserOpenId,jsonUserAppOpenId,jsonUserMiniOpenId,jsonUserBalance,jsonUserIntro,jsonUserLoginAt,
                                                jsonUserLoginIp,jsonUserIsAuth,jsonUserIsJudges);
//                                艾特
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrBeanList;
                                        // An absent or null at_arr gives null and [] gives an
                                        // empty list, as on the first page.
                                        if (jsonItemObj.isNull("at_arr")){
                                            atArrBeanList = null;
                                        }else {
                                            atArrBeanList = new ArrayList<>();

                                            String jsonAtArr = jsonItemObj.getString("at_arr");
                                            JSONArray atJsonArray = new JSONArray(jsonAtArr);
                                            for (int j =0; j < atJsonArray.length();j++){
                                                String toItemData = atJsonArray.get(j).toString();
                                                JSONObject atItemObj = new JSONObject(toItemData);

                                                int atJsonId = JsonParseUtil.getInt(atItemObj,"id");
                                                String atJsonPhone = JsonParseUtil.getStr(atItemObj,"phone");
                                                String atJsonNickName = JsonParseUtil.getStr(atItemObj,"nickname");
                                                String atJsonAvarar = JsonParseUtil.getStr(atItemObj,"avatar");
                                                String atJsonOpenId = JsonParseUtil.getStr(atItemObj,"openid");
                                                String atJsonAppOpenId = JsonParseUtil.getStr(atItemObj,"app_openid");
                                                String atJsonMiniOpenId = JsonParseUtil.getStr(atItemObj,"mini_openid");
                                                int atJsonBalance = JsonParseUtil.getInt(atItemObj,"balance");
                                                String atJsonIntro = JsonParseUtil.getStr(atItemObj,"intro");
                                                String atJsonLoginIp = JsonParseUtil.getStr(atItemObj,"login_ip");
                                                int atJsonIsAuth = JsonParseUtil.getInt(atItemObj,"is_auth");
                                                // This is read as text, not boolean, because the
                                                // AtArrBean constructor takes it that way.
                                                String atJsonIsJudges = JsonParseUtil.getStr(atItemObj,"is_judges");

                                                atArrBeanList.add(new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(atJsonId,atJsonPhone,atJsonNickName,atJsonAvarar,
                                                        atJsonOpenId,atJsonAppOpenId,atJsonMiniOpenId,atJsonBalance,atJsonIntro,atJsonLoginIp,atJsonIsAuth,atJsonIsJudges));

                                            }
                                        }
//                         发给
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrBeanList;
                                        // to_arr entries are read the same way as at_arr entries,
                                        // with the same twelve fields.
                                        if (jsonItemObj.isNull("to_arr")){
                                            toArrBeanList = null;
                                        }else {
                                            toArrBeanList = new ArrayList<>();

                                            String jsonToArr = jsonItemObj.getString("to_arr");
                                            JSONArray jsonToArray = new JSONArray(jsonToArr);
                                            for (int j = 0; j < jsonToArray.length(); j++){
                                                String toItemData = jsonToArray.get(j).toString();
                                                JSONObject toItemObj = new JSONObject(toItemData);
                                                int toJsonId = JsonParseUtil.getInt(toItemObj,"id");
                                                String toJsonPhone = JsonParseUtil.getStr(toItemObj,"phone");
                                                String toJsonNickName = JsonParseUtil.getStr(toItemObj,"nickname");
                                                String toJsonAvarar = JsonParseUtil.getStr(toItemObj,"avatar");
                                                String toJsonOpenId = JsonParseUtil.getStr(toItemObj,"openid");
                                                String toJsonAppOpenId = JsonParseUtil.getStr(toItemObj,"app_openid");
                                                String toJsonMiniOpenId = JsonParseUtil.getStr(toItemObj,"mini_openid");
                                                int toJsonBalance = JsonParseUtil.getInt(toItemObj,"balance");
                                                String toJsonIntro = JsonParseUtil.getStr(toItemObj,"intro");
                                                String toJsonLoginIp = JsonParseUtil.getStr(toItemObj,"login_ip");
                                                int toJsonIsAuth = JsonParseUtil.getInt(toItemObj,"is_auth");
                                                String toJsonIsJudges = JsonParseUtil.getStr(toItemObj,"is_judges");

                                                toArrBeanList.add(new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(toJsonId,toJsonPhone,toJsonNickName,toJsonAvarar,
                                                        toJsonOpenId,toJsonAppOpenId,toJsonMiniOpenId,toJsonBalance,toJsonIntro,toJsonLoginIp,toJsonIsAuth,toJsonIsJudges));
                                            }
                                        }
//                            label
                                        List<Integer> workAttrIntegerList;
                                        if (jsonItemObj.isNull("work_attr")){
                                            workAttrIntegerList = null;
                                        }else {
                                            workAttrIntegerList = new ArrayList<>();

                                            String jsonWorkAttr = jsonItemObj.getString("work_attr");
                                            JSONArray workAttrJsonArray = new JSONArray(jsonWorkAttr);
                                            for (int j = 0; j < workAttrJsonArray.length(); j++){
                                                String wArrAtStr = workAttrJsonArray.get(j).toString();
                                                // This is the same parse as on the first page: 7 or
                                                // "7" yields 7, while a fractional or non-numeric
                                                // element does not parse.
                                                Integer workAttrInteger = Integer.parseInt(wArrAtStr);

                                                workAttrIntegerList.add(workAttrInteger);
                                            }
                                        }

                                        int id = JsonParseUtil.getInt(jsonItemObj,"id");
                                        String createAt = JsonParseUtil.getStr(jsonItemObj,"created_at");
                                        int userId = JsonParseUtil.getInt(jsonItemObj,"user_id");
                                        String title = JsonParseUtil.getStr(jsonItemObj,"title");
                                        String desc = JsonParseUtil.getStr(jsonItemObj,"desc");
                                        int workType = JsonParseUtil.getInt(jsonItemObj,"work_type");
                                        String thumb = JsonParseUtil.getStr(jsonItemObj,"thumb");
                                        String content = JsonParseUtil.getStr(jsonItemObj,"content");
                                        boolean isPlayWorks = JsonParseUtil.getBoolean(jsonItemObj,"is_player_works");
                                        String playAttr = JsonParseUtil.getStr(jsonItemObj,"play_attr");
                                        int signId = JsonParseUtil.getInt(jsonItemObj,"sign_id");
                                        int views = JsonParseUtil.getInt(jsonItemObj,"views");
                                        int likes = JsonParseUtil.getInt(jsonItemObj,"likes");
                                        String at = JsonParseUtil.getStr(jsonItemObj,"at");
                                        String position = JsonParseUtil.getStr(jsonItemObj,"position");
                                        boolean isSale = JsonParseUtil.getBoolean(jsonItemObj,"is_sale");
                                        int goodsId = JsonParseUtil.getInt(jsonItemObj,"goods_id");
                                        boolean isOpen = JsonParseUtil.getBoolean(jsonItemObj,"is_open");
                                        String to = JsonParseUtil.getStr(jsonItemObj,"to");
                                        String cateId = JsonParseUtil.getStr(jsonItemObj,"cate_ids");
                                        String cateArr = JsonParseUtil.getStr(jsonItemObj,"cate_ids_arr");
                                        boolean IsLikes = JsonParseUtil.getBoolean(jsonItemObj,"is_likes");
                                        boolean isFollow = JsonParseUtil.getBoolean(jsonItemObj,"is_follow");
                                        boolean isTop = JsonParseUtil.getBoolean(jsonItemObj,"is_top");

                                        // The argument order is the same twenty-eight-value order
                                        // as on the first page. Any change to DataBean's
                                        // constructor has to be made in both places.
                                        MemoryAllWorkBean.DataBeanX.DataBean MemoryAllBeanClass = new MemoryAllWorkBean.DataBeanX.DataBean(id,createAt,
                                                userId,userBean,title,desc,workType,thumb,content,isPlayWorks,playAttr,signId,views,likes,at,position,isSale,goodsId,isOpen,to,cateId,
                                                cateArr,IsLikes,isFollow,isTop,atArrBeanList,toArrBeanList,workAttrIntegerList);

                                        // Only the local list grows inside the loop.
                                        list_s.add(MemoryAllBeanClass);

                                    }
                                    // Items join the shared list only after the whole page has
                                    // parsed, so a JSONException part way through leaves both list
                                    // and page as they were. list must already be non-null, which
                                    // holds once getMemoryAllWork has been called.
                                    list.addAll(list_s);
                                    // page advances only for a code 200 reply whose items all
                                    // parsed, for example from 2 to 3. A code 200 reply with an
                                    // empty data array still advances it.
                                    page++;
                                    // The view gets the whole accumulated list, not just the new
                                    // page, and showMemoryAllWork is not called on this path.
                                    getView().notifyAdapter(list);
                                }else if(code == 201){
                                    // 201: nothing more to load, keep the current list
                                }else {
                                    // As on the first page, a missing msg throws and is only
                                    // printed.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse failure drops the whole page. list_s is discarded and
                                // nothing reaches the view.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Unlike the first-page failure, the view is not given null here, so
                            // the items already in list stay there.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // stopRefresh also runs in onFailure.
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
