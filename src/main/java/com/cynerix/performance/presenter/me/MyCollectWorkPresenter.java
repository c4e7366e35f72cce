/*
 * Fetches a paged list of art works from the UrlConfig.getMyCollectList endpoint with
 * attr=art_work, parses each reply with org.json into MemoryAllWorkBean.DataBeanX.DataBean
 * objects, and hands them to a MyCollectWorkIView. getMyCollectWork always asks for page 1. On a
 * code-200 reply it rebuilds the shared list field and resets the page field to 2.
 * getMyCollectWorkMore asks for the page held in page, appends the parsed items to that same list,
 * and advances page only after a code-200 reply. Both send the stored "token" through DataModel
 * with GetHeadModel and parse items the same way. Order matters: a load-more before any successful
 * refresh asks for page 2 and, finding list null, creates it and gives it to the view first.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyCollectWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.GetHeadModel;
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
 * Holds the paging cursor and the item list that both request methods share. The view is reached
 * through getView() from BasePresenter in every callback.
 */
public class MyCollectWorkPresenter extends BasePresenter<MyCollectWorkIView> {


    /**
     * Next page number that getMyCollectWorkMore requests. It starts at 2 because page 1 is what
     * getMyCollectWork requests. For example, a refresh followed by two successful load-mores
     * requests pages 1, 2 and 3, and leaves page at 4.
     */
    private int page = 2;
    /**
     * Items given to the view. A code-200 refresh replaces it with a new list and passes that list
     * to showMyCollectWork. A code-200 load-more adds to this same object and then calls only
     * notifyAdapter, without passing the list again. It is null until the first code-200 reply of
     * either method.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    /**
     * Requests page 1 and, on a code-200 reply, rebuilds list from scratch. isrefresh only decides
     * whether notifyAdapter follows showMyCollectWork; both paths give the view the new list.
     */
    public void getMyCollectWork(boolean isrefresh) {
        // Attachment is checked only here, before the request is sent. The callbacks below call
        // getView() without checking again.
        if (isViewAttached()) {
            // The page parameter is fixed at 1 here. Later pages are built from the page field in
            // getMyCollectWorkMore.
            String url = UrlConfig.getMyCollectList + "?attr=art_work&page=1";
            // The token is read from SpUtil storage under the key "token", falling back to the
            // default given here when none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The URL and token are set on the DataModel request before execute. The reply then
            // arrives in the BaseCallback methods below.
            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing needs preparing before the request starts.
                        @Override
                        public void onBefore() {
                        }

                        // A failed refresh shows an error, gives the view null instead of a list,
                        // and stops refreshing. The list and page fields keep their previous
                        // values.
                        @Override
                        public void onFailure(String reason) {
                            getView().showErr();
                            getView().showMyCollectWork(null);
                            getView().stopRefresh();
                        }

                        // Expects an object with an int code, a data object wrapping a data array
                        // of items, and a msg used for codes other than 200 and 201.
                        @Override
                        public void onSuccess(String o) {
                            try {
                                JSONObject object = new JSONObject(o);
                                // Only code 200 carries items; 201 and any other code are handled
                                // in the branches after the loop.
                                if (object.getInt("code") == 200) {
                                    // The data value is read as text and parsed again into an
                                    // object whose own data key holds the item array.
                                    String data = object.getString("data");
                                    JSONObject json = new JSONObject(data);
                                    // list and page are reset before any item is parsed. A
                                    // JSONException partway through the loop therefore leaves list
                                    // holding only the items built so far, and the catch returns
                                    // without updating the view.
                                    list = new ArrayList<>();
                                    // the first page is loaded again, so "load more" continues from page 2
                                    page = 2;

                                        // A missing inner data key makes getString throw, which
                                        // ends in the catch below with nothing shown.
                                        String data1 = json.getString("data");
                                        JSONArray array = new JSONArray(data1);
                                        // Each array element becomes one DataBean. The element is
                                        // turned back into text and reparsed, so it must be a JSON
                                        // object or the JSONObject constructor throws.
                                        for (int i = 0; i < array.length(); i++) {
                                            String itemStr = array.get(i).toString();
                                            JSONObject json1 = new JSONObject(itemStr);
                                            // user is required for every item: a missing key makes
                                            // getString throw and ends the whole parse. Its fields
                                            // are then read through JsonParseUtil by key name.
                                            String user = json1.getString("user");
                                            JSONObject jsonuser = new JSONObject(user);
                                            int id = JsonParseUtil.getInt(jsonuser, "id");
                                            String created_at = JsonParseUtil.getStr(jsonuser, "created_at");
                                            String updated_at = JsonParseUtil.getStr(jsonuser, "updated_at");
                                            String phone = JsonParseUtil.getStr(jsonuser, "phone");
                                            String nickname = JsonParseUtil.getStr(jsonuser, "nickname");
                                            String avatar = JsonParseUtil.getStr(jsonuser, "avatar");
                                            String openid = JsonParseUtil.getStr(jsonuser, "openid");
                                            String app_openid = JsonParseUtil.getStr(jsonuser, "app_openid");
                                            String mini_openid = JsonParseUtil.getStr(jsonuser, "mini_openid");
                                            int balance = JsonParseUtil.getInt(jsonuser, "balance");
                                            String intro = JsonParseUtil.getStr(jsonuser, "intro");
                                            String login_at = JsonParseUtil.getStr(jsonuser, "login_at");
                                            String login_ip = JsonParseUtil.getStr(jsonuser, "login_ip");
                                            int is_auth = JsonParseUtil.getInt(jsonuser, "is_auth");
                                            boolean is_judges = JsonParseUtil.getBoolean(jsonuser, "is_judges");
                                            // The UserBean constructor takes these fifteen values
                                            // in this exact order. Here is_judges is read as a
                                            // boolean.
                                            MemoryAllWorkBean.DataBeanX.DataBean.UserBean userbean = new MemoryAllWorkBean
                                                    .DataBeanX.DataBean.UserBean(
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
                                                    is_judges
                                            );
                                            // at_arr is optional. isNull is true for a missing key
                                            // and for a JSON null, and in that case the bean gets
                                            // null. An empty array gives an empty list, so the
                                            // bean can receive either.
                                            List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atarrlist = null;
                                            if (!json1.isNull("at_arr")) {
                                                atarrlist = new ArrayList<>();
                                                String at_arr = json1.getString("at_arr");
                                                JSONArray atarr = new JSONArray(at_arr);
                                                for (int j = 0; j < atarr.length(); j++) {
                                                    String atarrjson = atarr.get(j).toString();
                                                    JSONObject json2 = new JSONObject(atarrjson);
                                                    int id1 = JsonParseUtil.getInt(json2, "id");
                                                    String phone1 = JsonParseUtil.getStr(json2, "phone");
                                                    String nickname1 = JsonParseUtil.getStr(json2, "nickname");
                                                    String avatar1 = JsonParseUtil.getStr(json2, "avatar");
                                                    String openid1 = JsonParseUtil.getStr(json2, "openid");
                                                    String app_openid1 = JsonParseUtil.getStr(json2, "app_openid");
                                                    String mini_openid1 = JsonParseUtil.getStr(json2, "mini_openid");
                                                    int balance1 = JsonParseUtil.getInt(json2, "balance");
                                                    String intro1 = JsonParseUtil.getStr(json2, "intro");
                                                    String login_ip1 = JsonParseUtil.getStr(json2, "login_ip");
                                                    int is_auth1 = JsonParseUtil.getInt(json2, "is_auth");
                                                    String is_judges1 = JsonParseUtil.getStr(json2, "is_judges");
                                                    // AtArrBean takes twelve values in this order.
                                                    // Unlike the user block, there is no created_at,
                                                    // updated_at or login_at, and is_judges is read as a
                                                    // String.
                                                    MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atarrbean = new MemoryAllWorkBean
                                                            .DataBeanX.DataBean.AtArrBean(
                                                            id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1,
                                                            intro1, login_ip1, is_auth1, is_judges1
                                                    );
                                                    // Entries keep the order of the at_arr array.
                                                    atarrlist.add(atarrbean);
                                                }
                                            }
                                            // to_arr follows the same rule as at_arr (null when
                                            // missing or JSON null, empty list for an empty array)
                                            // and builds ToArrBean objects from the same twelve
                                            // keys.
                                            List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toarrbean = null;
                                            if (!json1.isNull("to_arr")) {
                                                toarrbean = new ArrayList<>();
                                                String to_arr = json1.getString("to_arr");
                                                JSONArray toarr = new JSONArray(to_arr);
                                                for (int j = 0; j < toarr.length(); j++) {
                                                    String to_arr_json = toarr.get(j).toString();
                                                    JSONObject json2 = new JSONObject(to_arr_json);
                                                    int id1 = JsonParseUtil.getInt(json2, "id");
                                                    String phone1 = JsonParseUtil.getStr(json2, "phone");
                                                    String nickname1 = JsonParseUtil.getStr(json2, "nickname");
                                                    String avatar1 = JsonParseUtil.getStr(json2, "avatar");
                                                    String openid1 = JsonParseUtil.getStr(json2, "openid");
                                                    String app_openid1 = JsonParseUtil.getStr(json2, "app_openid");
                                                    String mini_openid1 = JsonParseUtil.getStr(json2, "mini_openid");
                                                    int balance1 = JsonParseUtil.getInt(json2, "balance");
                                                    String intro1 = JsonParseUtil.getStr(json2, "intro");
                                                    String login_ip1 = JsonParseUtil.getStr(json2, "login_ip");
                                                    int is_auth1 = JsonParseUtil.getInt(json2, "is_auth");
                                                    String is_judges1 = JsonParseUtil.getStr(json2, "is_judges");
                                                    MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toarrbean1 = new MemoryAllWorkBean
                                                            .DataBeanX.DataBean.ToArrBean(
                                                            id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1,
                                                            intro1, login_ip1, is_auth1, is_judges1
                                                    );
                                                    toarrbean.add(toarrbean1);
                                                }
                                            }
                                            // work_attr becomes a list of Integers, or null when
                                            // the key is missing or JSON null.
                                            List<Integer> work_attr = null;
                                            if (!json1.isNull("work_attr")) {
                                                work_attr = new ArrayList<>();
                                                String work_attrs = json1.getString("work_attr");
                                                JSONArray attr = new JSONArray(work_attrs);
                                                for (int j = 0; j < attr.length(); j++) {
                                                    String work_attr1 = attr.get(j).toString();
                                                    // Each element is turned into text and parsed as an
                                                    // int. For example, a JSON element 3 becomes "3" and
                                                    // then 3.
                                                    work_attr.add(Integer.parseInt(work_attr1));
                                                }
                                            }
                                            // Top-level fields of the item itself. at, to,
                                            // cate_ids and cate_ids_arr are kept as plain strings
                                            // and not parsed further.
                                            int id1 = JsonParseUtil.getInt(json1, "id");
                                            String created_at1 = JsonParseUtil.getStr(json1, "created_at");
                                            int user_id = JsonParseUtil.getInt(json1, "user_id");
                                            String title = JsonParseUtil.getStr(json1, "title");
                                            String desc = JsonParseUtil.getStr(json1, "desc");
                                            int work_type = JsonParseUtil.getInt(json1, "work_type");
                                            String thumb = JsonParseUtil.getStr(json1, "thumb");
                                            String content = JsonParseUtil.getStr(json1, "content");
                                            boolean is_player_works = JsonParseUtil.getBoolean(json1, "is_player_works");
                                            String play_attr = JsonParseUtil.getStr(json1, "play_attr");
                                            int sign_id = JsonParseUtil.getInt(json1, "sign_id");
                                            int views = JsonParseUtil.getInt(json1, "views");
                                            int likes = JsonParseUtil.getInt(json1, "likes");
                                            String at = JsonParseUtil.getStr(json1, "at");
                                            String position = JsonParseUtil.getStr(json1, "position");
                                            boolean is_sale = JsonParseUtil.getBoolean(json1, "is_sale");
                                            int goods_id = JsonParseUtil.getInt(json1, "goods_id");
                                            boolean is_open = JsonParseUtil.getBoolean(json1, "is_open");
                                            String to = JsonParseUtil.getStr(json1, "to");
                                            String cate_ids = JsonParseUtil.getStr(json1, "cate_ids");
                                            String cate_ids_arr = JsonParseUtil.getStr(json1, "cate_ids_arr");
                                            boolean is_likes = JsonParseUtil.getBoolean(json1, "is_likes");
                                            boolean is_follow = JsonParseUtil.getBoolean(json1, "is_follow");
                                            boolean is_top = JsonParseUtil.getBoolean(json1, "is_top");
                                            // DataBean takes 28 arguments in this fixed order:
                                            // id1, created_at1, user_id and the UserBean, then the
                                            // scalar fields, and last the three optional lists. A
                                            // change to the constructor must be matched in both
                                            // methods.
                                            MemoryAllWorkBean.DataBeanX.DataBean memorybean = new MemoryAllWorkBean.DataBeanX.DataBean(id1,
                                                    created_at1, user_id, userbean, title, desc, work_type, thumb, content, is_player_works, play_attr, sign_id, views,
                                                    likes, at, position, is_sale, goods_id, is_open, to, cate_ids, cate_ids_arr, is_likes, is_follow, is_top,
                                                    atarrlist, toarrbean, work_attr);
                                            // Items keep the order the server sent them in.
                                            list.add(memorybean);
                                        }
                                        // An empty data array still reaches this point, so the
                                        // view receives an empty list rather than null.
                                        if (isrefresh) {
                                            // A refresh hands over the new list and does not call
                                            // notifyAdapter.
                                            getView().showMyCollectWork(list);

                                        }else {
                                            // Without isrefresh the new list is handed over and
                                            // notifyAdapter is called as well.
                                            getView().showMyCollectWork(list);
                                            getView().notifyAdapter();
                                        }
                                    } else if (object.getInt("code") == 201) {
                                        // Code 201 gives the view null. list and page are left as
                                        // they were because the reset happens only in the 200
                                        // branch, so a later load-more appends to the previous
                                        // list.
                                        getView().showMyCollectWork(null);
                                    } else {
                                        // Any other code shows the server's msg as a toast and
                                        // changes no state.
                                        ToastUtils.show(object.getString("msg"));
                                    }

                            } catch (JSONException e) {
                                // A parse error is only printed; the view is not told.
                                e.printStackTrace();

                            }
                        }

                        // This is the only place stopRefresh runs on the success path.
                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    //加载更多
    public void getMyCollectWorkMore() {
        // Requests the page held in page and appends its items to list. Nothing is sent if no view
        // is attached when this is called.
        if (isViewAttached()) {
            // Right after a code-200 refresh, page is 2, so this asks for page=2.
            String url = UrlConfig.getMyCollectList + "?attr=art_work&page=" + page;
            // Uses the same stored token as getMyCollectWork.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request(GetHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing needs preparing before the request starts.
                        @Override
                        public void onBefore() {
                        }

                        // Unlike a failed refresh, the view is not given null, so the items it
                        // already shows stay in place.
                        @Override
                        public void onFailure(String reason) {
                            // A failed load-more leaves page unchanged.
                            getView().showErr();
                            // Stops the refresh indicator even though only a load-more failed.
                            getView().stopRefresh();
                        }


                        // Parses the same reply layout as getMyCollectWork.
                        @Override
                        public void onSuccess(String o) {
                            try {
                                JSONObject object = new JSONObject(o);
                                // Only code 200 changes list or page.
                                if (object.getInt("code") == 200) {
                                    String data = object.getString("data");
                                    JSONObject json = new JSONObject(data);
                                    // New items are gathered in list1 and merged into list only
                                    // after every item has parsed. A JSONException therefore
                                    // leaves both list and page untouched.
                                    List<MemoryAllWorkBean.DataBeanX.DataBean> list1 = new ArrayList<>();

                                    String data1 = json.getString("data");
                                    JSONArray array = new JSONArray(data1);
                                    // Each item is parsed as in getMyCollectWork: user is
                                    // required, and at_arr, to_arr and work_attr are optional.
                                    for (int i = 0; i < array.length(); i++) {
                                        String itemStr = array.get(i).toString();
                                        JSONObject json1 = new JSONObject(itemStr);
                                        // A missing user key throws and drops the whole page, not
                                        // just this item.
                                        String user = json1.getString("user");
                                        JSONObject jsonuser = new JSONObject(user);
                                        int id = JsonParseUtil.getInt(jsonuser, "id");
                                        String created_at = JsonParseUtil.getStr(jsonuser, "created_at");
                                        String updated_at = JsonParseUtil.getStr(jsonuser, "updated_at");
                                        String phone = JsonParseUtil.getStr(jsonuser, "phone");
                                        String nickname = JsonParseUtil.getStr(jsonuser, "nickname");
                                        String avatar = JsonParseUtil.getStr(jsonuser, "avatar");
                                        String openid = JsonParseUtil.getStr(jsonuser, "openid");
                                        String app_openid = JsonParseUtil.getStr(jsonuser, "app_openid");
                                        String mini_openid = JsonParseUtil.getStr(jsonuser, "mini_openid");
                                        int balance = JsonParseUtil.getInt(jsonuser, "balance");
                                        String intro = JsonParseUtil.getStr(jsonuser, "intro");
                                        String login_at = JsonParseUtil.getStr(jsonuser, "login_at");
                                        String login_ip = JsonParseUtil.getStr(jsonuser, "login_ip");
                                        int is_auth = JsonParseUtil.getInt(jsonuser, "is_auth");
                                        boolean is_judges = JsonParseUtil.getBoolean(jsonuser, "is_judges");
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userbean = new MemoryAllWorkBean
                                                .DataBeanX.DataBean.UserBean(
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
                                                is_judges
                                        );
                                        // Null when at_arr is missing or JSON null, otherwise a
                                        // list that may be empty.
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atarrlist = null;
                                        if (!json1.isNull("at_arr")) {
                                            atarrlist = new ArrayList<>();
                                            String at_arr = json1.getString("at_arr");
                                            JSONArray atarr = new JSONArray(at_arr);
                                            for (int j = 0; j < atarr.length(); j++) {
                                                String atarrjson = atarr.get(j).toString();
                                                JSONObject json2 = new JSONObject(atarrjson);
                                                int id1 = JsonParseUtil.getInt(json2, "id");
                                                String phone1 = JsonParseUtil.getStr(json2, "phone");
                                                String nickname1 = JsonParseUtil.getStr(json2, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(json2, "avatar");
                                                String openid1 = JsonParseUtil.getStr(json2, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(json2, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(json2, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(json2, "balance");
                                                String intro1 = JsonParseUtil.getStr(json2, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(json2, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(json2, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(json2, "is_judges");
                                                // Same twelve AtArrBean values, in the same order as
                                                // in getMyCollectWork.
                                                MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atarrbean = new MemoryAllWorkBean
                                                        .DataBeanX.DataBean.AtArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1,
                                                        intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                atarrlist.add(atarrbean);
                                            }
                                        }
                                        // Null when to_arr is missing or JSON null, otherwise a
                                        // list of ToArrBean objects.
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toarrbean = null;
                                        if (!json1.isNull("to_arr")) {
                                            toarrbean = new ArrayList<>();
                                            String to_arr = json1.getString("to_arr");
                                            JSONArray toarr = new JSONArray(to_arr);
                                            for (int j = 0; j < toarr.length(); j++) {
                                                String to_arr_json = toarr.get(j).toString();
                                                JSONObject json2 = new JSONObject(to_arr_json);
                                                int id1 = JsonParseUtil.getInt(json2, "id");
                                                String phone1 = JsonParseUtil.getStr(json2, "phone");
                                                String nickname1 = JsonParseUtil.getStr(json2, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(json2, "avatar");
                                                String openid1 = JsonParseUtil.getStr(json2, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(json2, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(json2, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(json2, "balance");
                                                String intro1 = JsonParseUtil.getStr(json2, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(json2, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(json2, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(json2, "is_judges");
                                                MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toarrbean1 = new MemoryAllWorkBean
                                                        .DataBeanX.DataBean.ToArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1,
                                                        intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                toarrbean.add(toarrbean1);
                                            }
                                        }
                                        // Each work_attr element is turned into text and parsed as
                                        // an int, or the list stays null when the key is absent or
                                        // JSON null.
                                        List<Integer> work_attr = null;
                                        if (!json1.isNull("work_attr")) {
                                            work_attr = new ArrayList<>();
                                            String work_attrs = json1.getString("work_attr");
                                            JSONArray attr = new JSONArray(work_attrs);
                                            for (int j = 0; j < attr.length(); j++) {
                                                String work_attr1 = attr.get(j).toString();
                                                work_attr.add(Integer.parseInt(work_attr1));
                                            }
                                        }
                                        // Top-level item fields, read with the same keys and types
                                        // as in getMyCollectWork.
                                        int id1 = JsonParseUtil.getInt(json1, "id");
                                        String created_at1 = JsonParseUtil.getStr(json1, "created_at");
                                        int user_id = JsonParseUtil.getInt(json1, "user_id");
                                        String title = JsonParseUtil.getStr(json1, "title");
                                        String desc = JsonParseUtil.getStr(json1, "desc");
                                        int work_type = JsonParseUtil.getInt(json1, "work_type");
                                        String thumb = JsonParseUtil.getStr(json1, "thumb");
                                        String content = JsonParseUtil.getStr(json1, "content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(json1, "is_player_works");
                                        String play_attr = JsonParseUtil.getStr(json1, "play_attr");
                                        int sign_id = JsonParseUtil.getInt(json1, "sign_id");
                                        int views = JsonParseUtil.getInt(json1, "views");
                                        int likes = JsonParseUtil.getInt(json1, "likes");
                                        String at = JsonParseUtil.getStr(json1, "at");
                                        String position = JsonParseUtil.getStr(json1, "position");
                                        boolean is_sale = JsonParseUtil.getBoolean(json1, "is_sale");
                                        int goods_id = JsonParseUtil.getInt(json1, "goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(json1, "is_open");
                                        String to = JsonParseUtil.getStr(json1, "to");
                                        String cate_ids = JsonParseUtil.getStr(json1, "cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(json1, "cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(json1, "is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(json1, "is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(json1, "is_top");
                                        // Same 28-argument DataBean construction as in
                                        // getMyCollectWork; the two must stay in step.
                                        MemoryAllWorkBean.DataBeanX.DataBean memorybean = new MemoryAllWorkBean.DataBeanX.DataBean(id1,
                                                created_at1, user_id, userbean, title, desc, work_type, thumb, content, is_player_works, play_attr, sign_id, views,
                                                likes, at, position, is_sale, goods_id, is_open, to, cate_ids, cate_ids_arr, is_likes, is_follow, is_top,
                                                atarrlist, toarrbean, work_attr);
                                        list1.add(memorybean);
                                    }
                                    // list is null only before any code-200 reply. In that case a
                                    // new list is created and given to the view first, so the view
                                    // holds the object that the items are added to next.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showMyCollectWork(list);
                                    }
                                    // The new page is appended after the items already held. Items
                                    // repeated across pages are not filtered out.
                                    list.addAll(list1);
                                    // page advances only here, after a successful append. For
                                    // example, page 2 becomes 3 once page 2 is added, even if page
                                    // 2 had no items.
                                    page++;
                                    // The view is told to redraw instead of being given the list
                                    // again.
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                }else {
                                    // Other codes show msg as a toast. A 201 reply, in the empty
                                    // branch above, changes neither list nor page, so the same
                                    // page is asked for next time.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; list, page and the view are left
                                // as they were.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Stops refreshing once the load-more request completes.
                            getView().stopRefresh();
                        }
                    });
        }
    }


}
