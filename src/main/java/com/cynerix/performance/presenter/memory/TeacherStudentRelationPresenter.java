/*
 * Loads a paged feed of entries through an authenticated GET request and turns each JSON entry
 * into nested TeacherStudentRelationBean objects for a view: the entry itself, its sending user,
 * its work, and the work's at_arr, to_arr and work_attr lists. getTeacherStudentRelation always
 * asks for page 1. It replaces the shared list field with a new list, hands that list to the view
 * and resets page to 2. getTeacherStudentRelationMore asks for the page held in the field, appends
 * the parsed entries to that same list object in place and only calls notifyAdapter, so it changes
 * anything only after a first load has succeeded with code 200. Both methods hold identical
 * parsing code, so a change to the response format has to be made in both of them.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.TeacherStudentRelationIView;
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
 * describe:教师学员关系
 */
public class TeacherStudentRelationPresenter extends BasePresenter<TeacherStudentRelationIView> {
    /**
     * Shared result list. It is null until getTeacherStudentRelation receives code 200. From then
     * on it is the same object that was passed to showTeacherStudentRelation, and load-more
     * appends to it in place rather than handing the view a new list. A later successful first
     * load replaces it with a fresh list instead of clearing the old one.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;
    /**
     * Next page number for load-more. It starts at 2 because the first load always requests page
     * 1, and every successful first load resets it to 2. A successful load-more increments it:
     * after a refresh, load-more requests page 2 and leaves 3, and the next call requests page 3.
     * A failed or non-200 load-more leaves it unchanged, so a later call asks for the same page
     * again.
     */
    private int page = 2;

    /**
     * Fetches page 1 and replaces the shared list with its entries. isRefresh only decides whether
     * notifyAdapter is also called after the list is handed to the view; both branches pass the
     * same list. When no view is attached, the method returns at once without sending a request.
     */
    public void getTeacherStudentRelation(boolean isRefresh) {
        // Attachment is checked only before the request is sent; the callbacks below call
        // getView() directly when the response arrives.
        if (!isViewAttached()) return;
        // The page number is fixed at 1 and does not read the page field, so the URL ends in
        // "?page=1" no matter how many pages have already been appended.
        String url = UrlConfig.getTeacherStudentRelation + "?page=" + 1;
        // The token comes from SpUtil under the key "token" with "" as the default, so when
        // nothing is stored an empty string is passed to token().
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // The request model is named by a string rather than a class reference, so the compiler
        // does not check this name against a rename or move of that class.
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    // Parses the whole response into a new list before the view sees any of it.
                    // Any JSONException, whether from a missing key, a value of the wrong type or
                    // text that is not JSON, jumps to the catch at the end. The catch only prints
                    // the trace, so the view gets no call from this method in that case.
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Expected shape: an object with "code", "msg" and "data", where data
                            // is itself an object whose own "data" key holds the array of entries.
                            // The code value selects one of the four branches below.
                            JSONObject rootJsonObject = new JSONObject(response);
                            if (rootJsonObject.getInt("code") == 200) {
                                // "data" is read as a string and parsed again, so it must be a
                                // JSON object; the entries are one level deeper, under data.data.
                                JSONObject dataJson = new JSONObject(rootJsonObject.getString("data"));
                                // The field is replaced before the entries are parsed. If a later
                                // entry throws, the field keeps the entries built so far, but the
                                // view is not handed them, and a following load-more appends to
                                // that list.
                                list = new ArrayList<>();
                                // Each element is turned back into text and parsed again into its
                                // own JSONObject, so every element of the array has to be a JSON
                                // object.
                                JSONArray dataArry = new JSONArray(dataJson.getString("data"));
                                for (int i = 0; i < dataArry.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(dataArry.get(i).toString());
                                    // from_user is required: getString throws JSONException when
                                    // the key is absent, and that ends parsing for the whole page,
                                    // not just this entry.
                                    JSONObject fromUserJson = new JSONObject(jsonObject.getString("from_user"));
                                    // The sending user's fields are read through JsonParseUtil in
                                    // the order the FromUserBean constructor takes them. Here
                                    // is_judges and the three is_open flags are read as booleans,
                                    // unlike the same keys in at_arr and to_arr, which are read as
                                    // strings.
                                    int id = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "id");
                                    String created_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "created_at");
                                    String updated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "updated_at");
                                    String phone = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "phone");
                                    String nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "nickname");
                                    String avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "avatar");
                                    String openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "openid");
                                    String app_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "app_openid");
                                    String mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "mini_openid");
                                    int balance = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "balance");
                                    String intro = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "intro");
                                    String login_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "login_at");
                                    String login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "login_ip");
                                    int is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "is_auth");
                                    boolean is_judges = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_judges");
                                    int major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "major_id");
                                    boolean is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_ts_relation_work");
                                    boolean is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_prize");
                                    boolean is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_race_road");
                                    int likes = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "likes");
                                    // The twenty arguments are positional, and many neighbours
                                    // share the String type, so swapping two of them still
                                    // compiles but stores values in the wrong fields.
                                    TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean fromUserBean = new TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean(id, created_at, updated_at, phone, nickname, avatar, openid, app_openid, mini_openid, balance, intro, login_at, login_ip, is_auth, is_judges, major_id, is_open_ts_relation_work, is_open_prize, is_open_race_road, likes);
                                    // work is required in the same way as from_user; if it is
                                    // absent, getString throws and the whole page is dropped.
                                    String work = jsonObject.getString("work");
                                    JSONObject jsonObjectWork = new JSONObject(work);
                                    // Stays null, not empty, when at_arr is missing or holds JSON
                                    // null, because isNull is true in both cases; an empty array
                                    // gives an empty list. So a WorkBean can be built with a null
                                    // list here.
                                    List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean> atArrBeanList = null;
                                    if (!jsonObjectWork.isNull("at_arr")) {
                                        atArrBeanList = new ArrayList<>();
                                        //有
                                        String atArrJson = jsonObjectWork.getString("at_arr");
                                        JSONArray atArrJsonArr = new JSONArray(atArrJson);
                                        for (int j = 0; j < atArrJsonArr.length(); j++) {
                                            // Each item is re-parsed from its text as an object.
                                            // It is read with the same keys as from_user except
                                            // created_at, updated_at and login_at. is_judges and
                                            // the three is_open flags are read as strings, as the
                                            // AtArrBean constructor takes them.
                                            String item = atArrJsonArr.get(j).toString();
                                            JSONObject itemJson = new JSONObject(item);
                                            int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "id");
                                            String pt = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "phone");
                                            String Nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "nickname");
                                            String Avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "avatar");
                                            String Openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "openid");
                                            String App_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "app_openid");
                                            String Mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "mini_openid");
                                            int Balance = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "balance");
                                            String Intro = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "intro");
                                            String Login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "login_ip");
                                            int Is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "is_auth");
                                            String Is_judges = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_judges");
                                            int Major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "major_id");
                                            String Is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_ts_relation_work");
                                            String Is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_prize");
                                            String Is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_race_road");
                                            int Likes = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "likes");

                                            // The seventeen values are positional and must stay in
                                            // the order the AtArrBean constructor declares.
                                            TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean atArrBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean(Id, pt, Nickname, Avatar, Openid, App_openid, Mini_openid, Balance, Intro, Login_ip, Is_auth, Is_judges, Major_id, Is_open_ts_relation_work, Is_open_prize, Is_open_race_road, Likes);
                                            atArrBeanList.add(atArrBean);
                                        }
                                    }
                                    // to_arr follows the same null-versus-empty rule and reads the
                                    // same seventeen keys as at_arr, but builds ToArrBean objects.
                                    List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean> toArrBeanList = null;
                                    if (!jsonObjectWork.isNull("to_arr")) {
                                        toArrBeanList = new ArrayList<>();
                                        //有
                                        String toArrJson = jsonObjectWork.getString("to_arr");
                                        JSONArray toArrJsonArr = new JSONArray(toArrJson);
                                        for (int k = 0; k < toArrJsonArr.length(); k++) {
                                            String item = toArrJsonArr.get(k).toString();
                                            JSONObject itemJson = new JSONObject(item);
                                            int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "id");
                                            String pt = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "phone");
                                            String Nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "nickname");
                                            String Avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "avatar");
                                            String Openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "openid");
                                            String App_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "app_openid");
                                            String Mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "mini_openid");
                                            int Balance = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "balance");
                                            String Intro = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "intro");
                                            String Login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "login_ip");
                                            int Is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "is_auth");
                                            String Is_judges = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_judges");
                                            int Major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "major_id");
                                            String Is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_ts_relation_work");
                                            String Is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_prize");
                                            String Is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_race_road");
                                            int Likes = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "likes");
                                            TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean toArrBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean(Id, pt, Nickname, Avatar, Openid, App_openid, Mini_openid, Balance, Intro, Login_ip, Is_auth, Is_judges, Major_id, Is_open_ts_relation_work, Is_open_prize, Is_open_race_road, Likes);
                                            toArrBeanList.add(toArrBean);
                                        }
                                    }
                                    // work_attr becomes a list of integers built from each
                                    // element's text form, so an array [2, 5] gives the list [2,
                                    // 5]. Each element has to be written as a whole number: for
                                    // text such as 2.0, Integer.parseInt throws
                                    // NumberFormatException, which is not a JSONException. A
                                    // missing key or JSON null leaves the list null.
                                    List<Integer> work_attr = null;
                                    if (!jsonObjectWork.isNull("work_attr")) {
                                        work_attr = new ArrayList<>();
                                        //有
                                        String work_attr_json = jsonObjectWork.getString("work_attr");
                                        // Despite its name, this array holds the work_attr values,
                                        // not at_arr.
                                        JSONArray atArrJsonArr = new JSONArray(work_attr_json);
                                        for (int j = 0; j < atArrJsonArr.length(); j++) {
                                            String item = atArrJsonArr.get(j).toString();
                                            work_attr.add(Integer.parseInt(item));
                                        }
                                    }
                                    // The work's own scalar fields are read here. The three lists
                                    // built above are passed last to WorkBean, and each of them
                                    // may be null.
                                    int workId = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "id");
                                    String workCreated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "created_at");
                                    String workUpdated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "updated_at");
                                    int workUserId = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "user_id");
                                    String workTitle = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "title");
                                    String workDesc = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "desc");
                                    int workType = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "work_type");
                                    String workThumb = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "thumb");
                                    String workContent = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "content");
                                    boolean workIs_player_works = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_player_works");
                                    String workPlay_attr = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "play_attr");
                                    int workSign_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "sign_id");
                                    int workRace_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "race_id");
                                    int workViews = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "views");
                                    int workLikes = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "likes");
                                    String workAt = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "at");
                                    boolean workIs_sale = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_sale");
                                    int workGoods_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "goods_id");
                                    boolean workIs_open = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_open");
                                    String workTo = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "to");
                                    String workCate_ids = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "cate_ids");
                                    String workCate_ids_arr = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "cate_ids_arr");
                                    boolean workIs_likes = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_likes");
                                    boolean workIs_follow = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_follow");
                                    boolean workIs_top = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_top");
                                    String workPosition = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "position");
                                    // The twenty-nine arguments are positional. The last three are
                                    // at_arr, to_arr and work_attr, in that order.
                                    TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean workBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean(workId, workCreated_at, workUpdated_at, workUserId, workTitle, workDesc, workType, workThumb, workContent, workIs_player_works, workPlay_attr, workSign_id, workRace_id, workViews, workLikes, workAt, workIs_sale, workGoods_id, workIs_open, workTo, workCate_ids, workCate_ids_arr, workIs_likes, workIs_follow, workIs_top, workPosition, atArrBeanList, toArrBeanList, work_attr);
                                    // Entry-level fields are read from the entry object itself.
                                    // from_user_id and work_id are taken as the entry states them
                                    // and are not checked against the ids inside from_user and
                                    // work.
                                    int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "id");
                                    String created_at1 = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObject, "created_at");
                                    String updated_at1 = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObject, "updated_at");
                                    int user_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "user_id");
                                    int from_user_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "from_user_id");
                                    int work_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "work_id");
                                    TeacherStudentRelationBean.DataBeanX.DataBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean(Id, created_at1, updated_at1, user_id1, from_user_id1, fromUserBean, work_id1, workBean);
                                    list.add(bean);
                                }
                                // Reset only after the whole page has parsed, so after any
                                // successful first load, load-more continues from page 2 whatever
                                // page it had reached before.
                                page = 2;
                                // Both branches hand over the same list object; a refresh also
                                // calls notifyAdapter.
                                if (isRefresh) {
                                    getView().showTeacherStudentRelation(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showTeacherStudentRelation(list);
                                }
                            } else if (rootJsonObject.getInt("code") == 201) {
                                // On 201 the view gets null while the field keeps whatever list an
                                // earlier load left, so a later load-more can still append to that
                                // older list.
                                getView().showTeacherStudentRelation(null);
                            } else if (rootJsonObject.getInt("code") == 401) {
                                // 401 is handled exactly like 201 here.
                                getView().showTeacherStudentRelation(null);
                            } else {
                                // Any other code shows the server's msg as a toast. If msg is
                                // missing, getString throws into the catch and no toast appears.
                                ToastUtils.show(rootJsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed: page is not reset, and the view
                            // receives nothing from onSuccess.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        // A transport failure shows an error, stops the refresh indicator and
                        // passes null to the view, the same value the 201 and 401 codes pass. The
                        // failure text in str is not used.
                        getView().showErr();
                        getView().stopRefresh();
                        getView().showTeacherStudentRelation(null);
                    }

                    @Override
                    public void onComplete() {
                        // This is the only stopRefresh call on the success path. The 200, 201, 401
                        // and other-code branches do not stop the indicator themselves.
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Fetches the page held in the field and appends its entries to the list from the last
     * successful first load. The parsing matches getTeacherStudentRelation line for line; only
     * what happens after parsing differs.
     */
    public void getTeacherStudentRelationMore() {
        if (!isViewAttached()) return;
        // Reads the field when the request is built, for example "?page=2" right after a refresh.
        // page only changes in the callback, so two calls made before either one answers both
        // request the same page.
        String url = UrlConfig.getTeacherStudentRelation + "?page=" + page;
        // Same token lookup as the first load, with "" when nothing is stored.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        // As in the first load, a JSONException anywhere in parsing goes to the
                        // catch. Here that leaves both the shared list and page untouched.
                        try {
                            JSONObject rootJsonObject = new JSONObject(response);
                            if (rootJsonObject.getInt("code") == 200) {
                                JSONObject dataJson = new JSONObject(rootJsonObject.getString("data"));
                                // Entries are collected in a separate list first, so an error
                                // partway through the page never leaves half a page in the shared
                                // list.
                                List<TeacherStudentRelationBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                JSONArray dataArry = new JSONArray(dataJson.getString("data"));
                                for (int i = 0; i < dataArry.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(dataArry.get(i).toString());
                                    // from_user and work are required here too; if either is
                                    // missing, the whole page is discarded.
                                    JSONObject fromUserJson = new JSONObject(jsonObject.getString("from_user"));
                                    int id = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "id");
                                    String created_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "created_at");
                                    String updated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "updated_at");
                                    String phone = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "phone");
                                    String nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "nickname");
                                    String avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "avatar");
                                    String openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "openid");
                                    String app_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "app_openid");
                                    String mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "mini_openid");
                                    int balance = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "balance");
                                    String intro = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "intro");
                                    String login_at = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "login_at");
                                    String login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(fromUserJson, "login_ip");
                                    int is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "is_auth");
                                    // Same read as the first-page parser; only the local name
                                    // differs.
                                    boolean is_judges1 = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_judges");
                                    int major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "major_id");
                                    boolean is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_ts_relation_work");
                                    boolean is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_prize");
                                    boolean is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getBoolean(fromUserJson, "is_open_race_road");
                                    int likes = com.cynerix.performance.utils.JsonParseUtil.getInt(fromUserJson, "likes");
                                    TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean fromUserBean = new TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean(id, created_at, updated_at, phone, nickname, avatar, openid, app_openid, mini_openid, balance, intro, login_at, login_ip, is_auth, is_judges1, major_id, is_open_ts_relation_work, is_open_prize, is_open_race_road, likes);
                                    String work = jsonObject.getString("work");
                                    JSONObject jsonObjectWork = new JSONObject(work);
                                    // Null when at_arr is missing or JSON null, and an empty list
                                    // for an empty array, exactly as in the first-page parser.
                                    List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean> atArrBeanList = null;
                                    if (!jsonObjectWork.isNull("at_arr")) {
                                        atArrBeanList = new ArrayList<>();
                                        //有
                                        String atArrJson = jsonObjectWork.getString("at_arr");
                                        JSONArray atArrJsonArr = new JSONArray(atArrJson);
                                        for (int j = 0; j < atArrJsonArr.length(); j++) {
                                            String item = atArrJsonArr.get(j).toString();
                                            JSONObject itemJson = new JSONObject(item);
                                            int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "id");
                                            String pt = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "phone");
                                            String Nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "nickname");
                                            String Avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "avatar");
                                            String Openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "openid");
                                            String App_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "app_openid");
                                            String Mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "mini_openid");
                                            int Balance = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "balance");
                                            String Intro = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "intro");
                                            String Login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "login_ip");
                                            int Is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "is_auth");
                                            String Is_judges = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_judges");
                                            int Major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "major_id");
                                            String Is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_ts_relation_work");
                                            String Is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_prize");
                                            String Is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_race_road");
                                            int Likes = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "likes");
                                            TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean atArrBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean(Id, pt, Nickname, Avatar, Openid, App_openid, Mini_openid, Balance, Intro, Login_ip, Is_auth, Is_judges, Major_id, Is_open_ts_relation_work, Is_open_prize, Is_open_race_road, Likes);
                                            atArrBeanList.add(atArrBean);
                                        }
                                    }
                                    // to_arr follows the same null-versus-empty rule and reads the
                                    // same keys as at_arr above.
                                    List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean> toArrBeanList = null;
                                    if (!jsonObjectWork.isNull("to_arr")) {
                                        toArrBeanList = new ArrayList<>();
                                        //有
                                        String toArrJson = jsonObjectWork.getString("to_arr");
                                        JSONArray toArrJsonArr = new JSONArray(toArrJson);
                                        for (int k = 0; k < toArrJsonArr.length(); k++) {
                                            String item = toArrJsonArr.get(k).toString();
                                            JSONObject itemJson = new JSONObject(item);
                                            int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "id");
                                            String pt = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "phone");
                                            String Nickname = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "nickname");
                                            String Avatar = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "avatar");
                                            String Openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "openid");
                                            String App_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "app_openid");
                                            String Mini_openid = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "mini_openid");
                                            int Balance = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "balance");
                                            String Intro = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "intro");
                                            String Login_ip = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "login_ip");
                                            int Is_auth = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "is_auth");
                                            String Is_judges = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_judges");
                                            int Major_id = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "major_id");
                                            String Is_open_ts_relation_work = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_ts_relation_work");
                                            String Is_open_prize = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_prize");
                                            String Is_open_race_road = com.cynerix.performance.utils.JsonParseUtil.getStr(itemJson, "is_open_race_road");
                                            int Likes = com.cynerix.performance.utils.JsonParseUtil.getInt(itemJson, "likes");
                                            TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean toArrBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean(Id, pt, Nickname, Avatar, Openid, App_openid, Mini_openid, Balance, Intro, Login_ip, Is_auth, Is_judges, Major_id, Is_open_ts_relation_work, Is_open_prize, Is_open_race_road, Likes);
                                            toArrBeanList.add(toArrBean);
                                        }
                                    }
                                    // Each work_attr element must be whole-number text for
                                    // Integer.parseInt, as in the first-page parser.
                                    List<Integer> work_attr = null;
                                    if (!jsonObjectWork.isNull("work_attr")) {
                                        work_attr = new ArrayList<>();
                                        //有
                                        String work_attr_json = jsonObjectWork.getString("work_attr");
                                        JSONArray atArrJsonArr = new JSONArray(work_attr_json);
                                        for (int l = 0; l < atArrJsonArr.length(); l++) {
                                            String item = atArrJsonArr.get(l).toString();
                                            work_attr.add(Integer.parseInt(item));
                                        }
                                    }
                                    int workId = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "id");
                                    String workCreated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "created_at");
                                    String workUpdated_at = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "updated_at");
                                    int workUserId = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "user_id");
                                    String workTitle = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "title");
                                    String workDesc = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "desc");
                                    int workType = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "work_type");
                                    String workThumb = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "thumb");
                                    String workContent = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "content");
                                    boolean workIs_player_works = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_player_works");
                                    String workPlay_attr = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "play_attr");
                                    int workSign_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "sign_id");
                                    int workRace_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "race_id");
                                    int workViews = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "views");
                                    int workLikes = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "likes");
                                    String workAt = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "at");
                                    boolean workIs_sale = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_sale");
                                    int workGoods_id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObjectWork, "goods_id");
                                    boolean workIs_open = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_open");
                                    String workTo = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "to");
                                    String workCate_ids = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "cate_ids");
                                    String workCate_ids_arr = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "cate_ids_arr");
                                    boolean workIs_likes = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_likes");
                                    boolean workIs_follow = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_follow");
                                    boolean workIs_top = com.cynerix.performance.utils.JsonParseUtil.getBoolean(jsonObjectWork, "is_top");
                                    String workPosition = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObjectWork, "position");
                                    // Same positional order as the first-page WorkBean call. If
                                    // one call changes, the other must change with it.
                                    TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean workBean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean(workId, workCreated_at, workUpdated_at, workUserId, workTitle, workDesc, workType, workThumb, workContent, workIs_player_works, workPlay_attr, workSign_id, workRace_id, workViews, workLikes, workAt, workIs_sale, workGoods_id, workIs_open, workTo, workCate_ids, workCate_ids_arr, workIs_likes, workIs_follow, workIs_top, workPosition, atArrBeanList, toArrBeanList, work_attr);
                                    int Id = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "id");
                                    // updated_at is read before created_at here, but the
                                    // constructor below still receives created_at1 then
                                    // updated_at1, the same order as the first-page parser.
                                    String updated_at1 = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObject, "updated_at");
                                    String created_at1 = com.cynerix.performance.utils.JsonParseUtil.getStr(jsonObject, "created_at");
                                    int user_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "user_id");
                                    int from_user_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "from_user_id");
                                    int work_id1 = com.cynerix.performance.utils.JsonParseUtil.getInt(jsonObject, "work_id");
                                    TeacherStudentRelationBean.DataBeanX.DataBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean(Id, created_at1, updated_at1, user_id1, from_user_id1, fromUserBean, work_id1, workBean);
                                    list1.add(bean);
                                }
                                // With no list from a first load there is nothing to extend. The
                                // parsed page is dropped and page stays as it was, so the next
                                // call asks for the same page again.
                                if (list == null) {
                                    return;
                                }
                                // Increments even when the page held no entries. For example, an
                                // empty data array for page 3 still moves the field to 4.
                                page++;
                                // Appends in place to the object the view was given earlier, then
                                // calls notifyAdapter instead of calling
                                // showTeacherStudentRelation again.
                                list.addAll(list1);
                                getView().notifyAdapter();
                            } else if (rootJsonObject.getInt("code") == 201) {
                            } else if (rootJsonObject.getInt("code") == 401) {
                            } else {
                                // Only codes other than 200, 201 and 401 reach this toast. The 201
                                // and 401 branches above leave the list, page and view unchanged.
                                ToastUtils.show(rootJsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // Printed only: the shared list and page keep their values from before
                            // this call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        // Unlike a first-load failure, no null is passed, so the list the view
                        // already holds stays as it is.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // As in the first load, this is the only stopRefresh call on the success
                        // and error-code paths.
                        getView().stopRefresh();
                    }
                });
    }
}
