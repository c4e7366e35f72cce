/*
 * Loads a paged list of work records for an id from the getDailyRecords endpoint and feeds them to
 * a MemoryAllWorkIView. getDailyRecords always fetches page 1, rebuilds the shared list and resets
 * the page cursor to 2. getDailyRecordsMore fetches the page the cursor names, appends it to that
 * same list and advances the cursor. Both methods parse each record by hand into a DataBean
 * holding a user bean, optional at_arr and to_arr people lists and an optional integer work_attr
 * list. The shared fields make call order matter: calling getDailyRecordsMore before any refresh
 * asks for page 2, and page 1 is never loaded.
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
 * Both fields belong to the instance and are read and written by every request it makes, so two
 * lists driven by one instance would share a cursor and a record list.
 */
public class DailyRecordsPresenter extends BasePresenter<MemoryAllWorkIView> {

    /**
     * Next page number for getDailyRecordsMore. It starts at 2 because page 1 comes from
     * getDailyRecords, is set back to 2 on each successful refresh and rises by one after each
     * successful load-more. For example, a refresh followed by two load-mores requests pages 2 and
     * 3 and leaves the value at 4.
     */
    private int page = 2;
    /**
     * Records currently held by the presenter; null until the first successful response. A refresh
     * replaces it with a new list object, while load-more appends to the existing object, so the
     * view keeps getting the same reference through notifyAdapter.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 for the given id. isRefresh changes only which view calls follow a successful
     * parse: true calls both showMemoryAllWork and notifyAdapter, false calls only
     * showMemoryAllWork. The request and the parsing are the same in both cases.
     */
    public void getDailyRecords(boolean isRefresh, int id) {
        // Without an attached view no request is made and the paging state is left untouched.
        if (isViewAttached()) {

            // The page number here is fixed at 1 and does not read the page field; for example, id
            // 7 gives the base URL followed by "7?page=1".
            String url = UrlConfig.getDailyRecords + id + "?page=" + 1;
            // The token is read from the view's context on every call, so it reflects whatever is
            // stored when the request is built.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // GetHeadModel is named by its fully qualified class name; getDailyRecordsMore uses
            // the same model and token setup.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String json) {
                            // 回调成功的代码
                            try {
                                // The body must be a JSON object with an integer "code"; anything
                                // else lands in the JSONException catch below, and the view is not
                                // updated.
                                JSONObject jsonObject = new JSONObject(json);
                                // Success is code 200; 201 and every other code take the branches
                                // further down.
                                if (jsonObject.getInt("code") == 200) {
                                    // The payload is nested twice: the outer "data" holds an
                                    // object whose own "data" holds the record array. Each level
                                    // is read as text and parsed again.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // list is replaced before the loop runs. If parsing fails
                                    // partway, it holds only the records parsed so far, and the
                                    // view is not given them.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(object.getString("data"));
                                    // Records keep the array's order; an empty array yields an
                                    // empty list that is still shown.
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned back into text and parsed as an
                                        // object, so an element that is not a JSON object throws
                                        // and ends the whole page.
                                        JSONObject object1 = new JSONObject(array.get(i).toString());

                                        //UserBean
                                        JSONObject object2 = new JSONObject(object1.getString("user"));
                                        // The "user" key is read with getString. A record without
                                        // it throws JSONException and abandons the whole page, not
                                        // just that one record.
                                        int id = JsonParseUtil.getInt(object2, "id");
                                        String created_at = JsonParseUtil.getStr(object2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(object2, "updated_at");
                                        String phone = JsonParseUtil.getStr(object2, "phone");
                                        String nickname = JsonParseUtil.getStr(object2, "nickname");
                                        String avatar = JsonParseUtil.getStr(object2, "avatar");
                                        String openid = JsonParseUtil.getStr(object2, "openid");
                                        String app_openid = JsonParseUtil.getStr(object2, "app_openid");
                                        String mini_openid = JsonParseUtil.getStr(object2, "mini_openid");
                                        int balance = JsonParseUtil.getInt(object2, "balance");
                                        String intro = JsonParseUtil.getStr(object2, "intro");
                                        String login_at = JsonParseUtil.getStr(object2, "login_at");
                                        String login_ip = JsonParseUtil.getStr(object2, "login_ip");
                                        int is_auth = JsonParseUtil.getInt(object2, "is_auth");
                                        // For the author is_judges is read as a boolean, but for
                                        // the at_arr and to_arr entries below it is read as a
                                        // string.
                                        boolean is_judges = JsonParseUtil.getBoolean(object2, "is_judges");
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(
                                                id,
                                                created_at,
                                                updated_at,
                                                phone,
                                                nickname,
                                                avatar,
                                                openid,
                                                app_openid,
                                                mini_openid,
                                                balance,
                                                intro,
                                                login_at,
                                                login_ip,
                                                is_auth,
                                                is_judges);

                                        //AtArrBean
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArr;
                                        // isNull is true both when at_arr is absent and when it is
                                        // JSON null, and then the bean gets null; an empty array
                                        // gives an empty list instead. Code reading the bean has
                                        // to handle both.
                                        if (object1.isNull("at_arr")) {
                                            atArr = null;
                                        } else {
                                            atArr = new ArrayList<>();
                                            // Each entry is re-parsed from its text just like the
                                            // outer records, so a non-object entry throws for the
                                            // whole page.
                                            JSONArray array1 = new JSONArray(object1.getString("at_arr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject object3 = new JSONObject(array1.get(j).toString());
                                                int id0 = JsonParseUtil.getInt(object3, "id");
                                                String phone0 = JsonParseUtil.getStr(object3, "phone");
                                                String nickname0 = JsonParseUtil.getStr(object3, "nickname");
                                                String avatar0 = JsonParseUtil.getStr(object3, "avatar");
                                                String openid0 = JsonParseUtil.getStr(object3, "openid");
                                                String app_openid0 = JsonParseUtil.getStr(object3, "app_openid");
                                                String mini_openid0 = JsonParseUtil.getStr(object3, "mini_openid");
                                                int balance0 = JsonParseUtil.getInt(object3, "balance");
                                                String intro0 = JsonParseUtil.getStr(object3, "intro");
                                                String login_ip0 = JsonParseUtil.getStr(object3, "login_ip");
                                                int is_auth0 = JsonParseUtil.getInt(object3, "is_auth");
                                                // Here is_judges stays a String, as the AtArrBean
                                                // constructor takes it.
                                                String is_judges0 = JsonParseUtil.getStr(object3, "is_judges");
                                                // AtArrBean takes twelve values by position; the
                                                // order here must follow the constructor exactly.
                                                atArr.add(new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                        id0,
                                                        phone0,
                                                        nickname0,
                                                        avatar0,
                                                        openid0,
                                                        app_openid0,
                                                        mini_openid0,
                                                        balance0,
                                                        intro0,
                                                        login_ip0,
                                                        is_auth0,
                                                        is_judges0));
                                            }
                                        }


                                        //to_arr
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArr;
                                        // Same rule as at_arr: a missing or null to_arr gives
                                        // null, and [] gives an empty list.
                                        if (object1.isNull("to_arr")) {
                                            toArr = null;
                                        } else {
                                            toArr = new ArrayList<>();
                                            JSONArray array1 = new JSONArray(object1.getString("to_arr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject object3 = new JSONObject(array1.get(j).toString());
                                                int id0 = JsonParseUtil.getInt(object3, "id");
                                                String phone0 = JsonParseUtil.getStr(object3, "phone");
                                                String nickname0 = JsonParseUtil.getStr(object3, "nickname");
                                                String avatar0 = JsonParseUtil.getStr(object3, "avatar");
                                                String openid0 = JsonParseUtil.getStr(object3, "openid");
                                                String app_openid0 = JsonParseUtil.getStr(object3, "app_openid");
                                                String mini_openid0 = JsonParseUtil.getStr(object3, "mini_openid");
                                                int balance0 = JsonParseUtil.getInt(object3, "balance");
                                                String intro0 = JsonParseUtil.getStr(object3, "intro");
                                                String login_ip0 = JsonParseUtil.getStr(object3, "login_ip");
                                                int is_auth0 = JsonParseUtil.getInt(object3, "is_auth");
                                                String is_judges0 = JsonParseUtil.getStr(object3, "is_judges");
                                                // ToArrBean takes the same twelve values in the same
                                                // order as AtArrBean.
                                                toArr.add(new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                        id0,
                                                        phone0,
                                                        nickname0,
                                                        avatar0,
                                                        openid0,
                                                        app_openid0,
                                                        mini_openid0,
                                                        balance0,
                                                        intro0,
                                                        login_ip0,
                                                        is_auth0,
                                                        is_judges0));
                                            }
                                        }

                                        //work_attr
                                        List<Integer> worAttr;
                                        // work_attr becomes a list of Integers, or null when the
                                        // key is missing or JSON null.
                                        if (object1.isNull("work_attr")) {
                                            worAttr = null;
                                        } else {
                                            worAttr = new ArrayList<>();
                                            JSONArray array1 = new JSONArray(object1.getString("work_attr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                // Each element is converted through its text, so 3
                                                // and "3" both give 3. A non-integer such as 3.5
                                                // throws NumberFormatException, which the
                                                // JSONException catch does not handle.
                                                worAttr.add(Integer.parseInt(array1.get(j).toString()));
                                            }
                                        }

                                        // The record's own fields start here. id1 and created_at1
                                        // carry a suffix because id and created_at already hold
                                        // the author's values in this scope.
                                        int id1 = JsonParseUtil.getInt(object1, "id");
                                        String created_at1 = JsonParseUtil.getStr(object1, "created_at");
                                        int user_id = JsonParseUtil.getInt(object1, "user_id");
                                        String title = JsonParseUtil.getStr(object1, "title");
                                        String desc = JsonParseUtil.getStr(object1, "desc");
                                        int work_type = JsonParseUtil.getInt(object1, "work_type");
                                        String thumb = JsonParseUtil.getStr(object1, "thumb");
                                        String content = JsonParseUtil.getStr(object1, "content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(object1, "is_player_works");
                                        String play_attr = JsonParseUtil.getStr(object1, "play_attr");
                                        int sign_id = JsonParseUtil.getInt(object1, "sign_id");
                                        int views = JsonParseUtil.getInt(object1, "views");
                                        int likes = JsonParseUtil.getInt(object1, "likes");
                                        String at = JsonParseUtil.getStr(object1, "at");
                                        String position = JsonParseUtil.getStr(object1, "position");
                                        boolean is_sale = JsonParseUtil.getBoolean(object1, "is_sale");
                                        int goods_id = JsonParseUtil.getInt(object1, "goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(object1, "is_open");
                                        // "to" is kept as plain text in to1, apart from the parsed
                                        // to_arr list.
                                        String to1 = JsonParseUtil.getStr(object1, "to");
                                        String cate_ids = JsonParseUtil.getStr(object1, "cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(object1, "cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(object1, "is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(object1, "is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(object1, "is_top");


                                        // The constructor takes twenty-eight arguments by
                                        // position, and their order must match the DataBean
                                        // constructor. Many neighbours share a type, so a swapped
                                        // pair would still compile.
                                        MemoryAllWorkBean.DataBeanX.DataBean bean = new MemoryAllWorkBean.DataBeanX.DataBean(
                                                id1,
                                                created_at1,
                                                user_id,
                                                userBean,
                                                title,
                                                desc,
                                                work_type,
                                                thumb,
                                                content,
                                                is_player_works,
                                                play_attr,
                                                sign_id,
                                                views,
                                                likes,
                                                at,
                                                position,
                                                is_sale,
                                                goods_id,
                                                is_open,
                                                to1,
                                                cate_ids,
                                                cate_ids_arr,
                                                is_likes,
                                                is_follow,
                                                is_top,
                                                atArr,
                                                toArr,
                                                worAttr);
                                        // A bean is added only after all of its nested lists have
                                        // parsed.
                                        list.add(bean);
                                    }


                                    // The cursor is reset only after the whole page parsed, so the
                                    // next load-more asks for page 2, the page right after the one
                                    // just shown.
                                    page = 2;
                                    // Both branches pass the new list to showMemoryAllWork; the
                                    // refresh branch also calls notifyAdapter with the same
                                    // reference.
                                    if (isRefresh) {
                                        getView().showMemoryAllWork(list);
                                        getView().notifyAdapter(list);
                                    } else {
                                        getView().showMemoryAllWork(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 sends null to showMemoryAllWork; list and page keep
                                    // their earlier values because the replacement only happens in
                                    // the 200 branch.
                                    getView().showMemoryAllWork(null);
                                } else {
                                    // Any other code shows the server's msg, and the list and
                                    // cursor are left alone.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // JSON errors end here with only a stack trace; the success path's
                                // only stopRefresh call is in onComplete.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String json) {
                            // On transport failure the view gets an error, a null list and a
                            // stopRefresh call, while list and page keep their previous values.
                            getView().showErr();
                            getView().showMemoryAllWork(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator; it is the only stopRefresh call outside
                            // onFailure.
                            getView().stopRefresh();
                        }

                    });
        }
    }

    /**
     * Appends the page named by the page field to list. If no successful getDailyRecords has created
     * list yet, an empty one is created and handed to the view first.
     */
    public void getDailyRecordsMore(int id) {
        // As in getDailyRecords, nothing is sent and no state changes without an attached view.
        if (isViewAttached()) {

            // The page field is read when the URL is built; right after a refresh this asks for
            // "?page=2".
            String url = UrlConfig.getDailyRecords + id + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Same model, token and response layout as getDailyRecords; only the page number and
            // what happens with the result differ.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String json) {
                            // 回调成功的代码
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // Unlike refresh, a 201 here calls no view method and leaves list
                                // and page alone.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // The new page is gathered in its own list and merged only
                                    // after every record parsed, so a parse error leaves list
                                    // unchanged.
                                    List<MemoryAllWorkBean.DataBeanX.DataBean> dataBeanlist = new ArrayList<>();
                                    JSONArray array = new JSONArray(object.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object1 = new JSONObject(array.get(i).toString());

                                        //UserBean
                                        JSONObject object2 = new JSONObject(object1.getString("user"));
                                        // From here to the bean the parsing matches
                                        // getDailyRecords field for field, so a change to the
                                        // record format has to be made in both places.
                                        int id = JsonParseUtil.getInt(object2, "id");
                                        String created_at = JsonParseUtil.getStr(object2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(object2, "updated_at");
                                        String phone = JsonParseUtil.getStr(object2, "phone");
                                        String nickname = JsonParseUtil.getStr(object2, "nickname");
                                        String avatar = JsonParseUtil.getStr(object2, "avatar");
                                        String openid = JsonParseUtil.getStr(object2, "openid");
                                        String app_openid = JsonParseUtil.getStr(object2, "app_openid");
                                        String mini_openid = JsonParseUtil.getStr(object2, "mini_openid");
                                        int balance = JsonParseUtil.getInt(object2, "balance");
                                        String intro = JsonParseUtil.getStr(object2, "intro");
                                        String login_at = JsonParseUtil.getStr(object2, "login_at");
                                        String login_ip = JsonParseUtil.getStr(object2, "login_ip");
                                        int is_auth = JsonParseUtil.getInt(object2, "is_auth");
                                        boolean is_judges = JsonParseUtil.getBoolean(object2, "is_judges");
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(
                                                id,
                                                created_at,
                                                updated_at,
                                                phone,
                                                nickname,
                                                avatar,
                                                openid,
                                                app_openid,
                                                mini_openid,
                                                balance,
                                                intro,
                                                login_at,
                                                login_ip,
                                                is_auth,
                                                is_judges);

                                        //AtArrBean
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArr;
                                        // Missing or null at_arr gives null, and [] gives an empty
                                        // list, as on refresh.
                                        if (object1.isNull("at_arr")) {
                                            atArr = null;
                                        } else {
                                            atArr = new ArrayList<>();
                                            JSONArray array1 = new JSONArray(object1.getString("at_arr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject object3 = new JSONObject(array1.get(j).toString());
                                                int id0 = JsonParseUtil.getInt(object3, "id");
                                                String phone0 = JsonParseUtil.getStr(object3, "phone");
                                                String nickname0 = JsonParseUtil.getStr(object3, "nickname");
                                                String avatar0 = JsonParseUtil.getStr(object3, "avatar");
                                                String openid0 = JsonParseUtil.getStr(object3, "openid");
                                                String app_openid0 = JsonParseUtil.getStr(object3, "app_openid");
                                                String mini_openid0 = JsonParseUtil.getStr(object3, "mini_openid");
                                                int balance0 = JsonParseUtil.getInt(object3, "balance");
                                                String intro0 = JsonParseUtil.getStr(object3, "intro");
                                                String login_ip0 = JsonParseUtil.getStr(object3, "login_ip");
                                                int is_auth0 = JsonParseUtil.getInt(object3, "is_auth");
                                                String is_judges0 = JsonParseUtil.getStr(object3, "is_judges");
                                                atArr.add(new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                        id0,
                                                        phone0,
                                                        nickname0,
                                                        avatar0,
                                                        openid0,
                                                        app_openid0,
                                                        mini_openid0,
                                                        balance0,
                                                        intro0,
                                                        login_ip0,
                                                        is_auth0,
                                                        is_judges0));
                                            }
                                        }


                                        //to_arr
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArr;
                                        // The to_arr rule matches at_arr: null when missing or
                                        // JSON null, otherwise one ToArrBean per entry.
                                        if (object1.isNull("to_arr")) {
                                            toArr = null;
                                        } else {
                                            toArr = new ArrayList<>();
                                            JSONArray array1 = new JSONArray(object1.getString("to_arr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                JSONObject object3 = new JSONObject(array1.get(j).toString());
                                                int id0 = JsonParseUtil.getInt(object3, "id");
                                                String phone0 = JsonParseUtil.getStr(object3, "phone");
                                                String nickname0 = JsonParseUtil.getStr(object3, "nickname");
                                                String avatar0 = JsonParseUtil.getStr(object3, "avatar");
                                                String openid0 = JsonParseUtil.getStr(object3, "openid");
                                                String app_openid0 = JsonParseUtil.getStr(object3, "app_openid");
                                                String mini_openid0 = JsonParseUtil.getStr(object3, "mini_openid");
                                                int balance0 = JsonParseUtil.getInt(object3, "balance");
                                                String intro0 = JsonParseUtil.getStr(object3, "intro");
                                                String login_ip0 = JsonParseUtil.getStr(object3, "login_ip");
                                                int is_auth0 = JsonParseUtil.getInt(object3, "is_auth");
                                                String is_judges0 = JsonParseUtil.getStr(object3, "is_judges");
                                                toArr.add(new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                        id0,
                                                        phone0,
                                                        nickname0,
                                                        avatar0,
                                                        openid0,
                                                        app_openid0,
                                                        mini_openid0,
                                                        balance0,
                                                        intro0,
                                                        login_ip0,
                                                        is_auth0,
                                                        is_judges0));
                                            }
                                        }

                                        //work_attr
                                        List<Integer> worAttr;
                                        if (object1.isNull("work_attr")) {
                                            worAttr = null;
                                        } else {
                                            worAttr = new ArrayList<>();
                                            JSONArray array1 = new JSONArray(object1.getString("work_attr"));
                                            for (int j = 0; j < array1.length(); j++) {
                                                // A non-integer work_attr element throws
                                                // NumberFormatException here, which is not caught
                                                // below.
                                                worAttr.add(Integer.parseInt(array1.get(j).toString()));
                                            }
                                        }

                                        int id1 = JsonParseUtil.getInt(object1, "id");
                                        String created_at1 = JsonParseUtil.getStr(object1, "created_at");
                                        int user_id = JsonParseUtil.getInt(object1, "user_id");
                                        String title = JsonParseUtil.getStr(object1, "title");
                                        String desc = JsonParseUtil.getStr(object1, "desc");
                                        int work_type = JsonParseUtil.getInt(object1, "work_type");
                                        String thumb = JsonParseUtil.getStr(object1, "thumb");
                                        String content = JsonParseUtil.getStr(object1, "content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(object1, "is_player_works");
                                        String play_attr = JsonParseUtil.getStr(object1, "play_attr");
                                        int sign_id = JsonParseUtil.getInt(object1, "sign_id");
                                        int views = JsonParseUtil.getInt(object1, "views");
                                        int likes = JsonParseUtil.getInt(object1, "likes");
                                        String at = JsonParseUtil.getStr(object1, "at");
                                        String position = JsonParseUtil.getStr(object1, "position");
                                        boolean is_sale = JsonParseUtil.getBoolean(object1, "is_sale");
                                        int goods_id = JsonParseUtil.getInt(object1, "goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(object1, "is_open");
                                        String to1 = JsonParseUtil.getStr(object1, "to");
                                        String cate_ids = JsonParseUtil.getStr(object1, "cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(object1, "cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(object1, "is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(object1, "is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(object1, "is_top");


                                        // Same twenty-eight positional arguments, in the same
                                        // order, as the DataBean built in getDailyRecords.
                                        MemoryAllWorkBean.DataBeanX.DataBean bean = new MemoryAllWorkBean.DataBeanX.DataBean(
                                                id1,
                                                created_at1,
                                                user_id,
                                                userBean,
                                                title,
                                                desc,
                                                work_type,
                                                thumb,
                                                content,
                                                is_player_works,
                                                play_attr,
                                                sign_id,
                                                views,
                                                likes,
                                                at,
                                                position,
                                                is_sale,
                                                goods_id,
                                                is_open,
                                                to1,
                                                cate_ids,
                                                cate_ids_arr,
                                                is_likes,
                                                is_follow,
                                                is_top,
                                                atArr,
                                                toArr,
                                                worAttr);
                                        dataBeanlist.add(bean);
                                    }


                                    // The new empty list goes to showMemoryAllWork before the
                                    // records are added, so that call receives the very object
                                    // that notifyAdapter then reports as filled.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showMemoryAllWork(list);
                                    }
                                    // Appends after the rows already held, so the view's order is
                                    // page 1, then 2, then 3 and so on.
                                    list.addAll(dataBeanlist);
                                    // The cursor advances only after a 200 response with a fully
                                    // parsed page; for example, loading page 3 leaves it at 4.
                                    page = page + 1;
                                    // notifyAdapter always receives the whole accumulated list,
                                    // not only the new page.
                                    getView().notifyAdapter(list);

                                } else if (jsonObject.getInt("code") != 201) {
                                    // 201 means there are no more records
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Because the merge happens only after the loop, a parse error
                                // here changes neither list nor page.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String json) {
                            // list and page stay as they were, so the next attempt repeats this
                            // page.
                            getView().showErr();
                            // Unlike the refresh failure, no null list is sent here, so the rows
                            // already shown stay.
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Stops the load indicator; on the success path this is the only
                            // stopRefresh call.
                            getView().stopRefresh();
                        }

                    });
        }
    }

}
