/*
 * Loads the works of one circle from a paged endpoint and turns each JSON item into a
 * MemoryAllWorkBean.DataBeanX.DataBean for the attached MemoryAllWorkIView. getOuterWorks always
 * asks for page 1 and replaces the view's contents through showMemoryAllWork. getOuterWorksMore
 * asks for the page held in the page field and appends through notifyAdapter. The two methods
 * share that counter: a successful first load sets it to 2 and each successful load-more raises it
 * by one, so a refresh after several load-mores starts paging over. Both send the stored login
 * token, parse the same response layout by hand, and stop the view's refresh indicator when the
 * call ends.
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
 * Presenter bound to a MemoryAllWorkIView through BasePresenter. Both request methods check
 * isViewAttached before starting, and view updates go through getView().
 */
public class OuterWorksPresenter extends BasePresenter<MemoryAllWorkIView> {

    /**
     * Holds the works from the latest successful page-1 load. Each such load assigns it a new list
     * rather than clearing the old one. getOuterWorksMore never adds to it, so it only ever holds
     * page-1 items.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    /**
     * Next page number for getOuterWorksMore. It starts at 2, is set back to 2 after each
     * successful page-1 load, and goes up by one after each successful load-more. Failures, parse
     * errors and non-200 codes leave it unchanged, so a retry asks for the same page again.
     */
    private int page = 2;

    /**
     * Fetches page 1 for circleId and replaces the view's list. Code 200 gives a built list and
     * code 201 gives null. Any other code shows the server's msg as a toast. A transport failure
     * shows an error and passes null.
     */
    public void getOuterWorks(int circleId) {
        // When no view is attached, no request is made and nothing is reported back.
        if (isViewAttached()) {
            // Example: circleId 7 yields UrlConfig.getOuterWorks followed by "7?page=1". The id is
            // appended directly after the base, so any separator has to come from
            // UrlConfig.getOuterWorks.
            String url = UrlConfig.getOuterWorks + circleId + "?page=1";
            // Reads the saved login token from SpUtil under "token". When none is stored, the
            // default passed here is sent instead.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by its fully qualified class name as a string, so renaming or
            // moving that class is not caught when this file compiles.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing is done before the request is sent.
                        @Override
                        public void onBefore() {

                        }

                        // Expected shape: a top-level object with integer "code", string "msg" and
                        // a "data" object. That object's own "data" is an array of works, each
                        // with a "user" object and optional "at_arr", "to_arr" and "work_attr"
                        // arrays. A JSONException anywhere in the walk drops the whole response,
                        // and this method then sends nothing to the view.
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getInt throws JSONException when "code" is missing or not
                                // numeric, which ends in the catch below.
                                if (jsonObject.getInt("code") == 200) {
                                    // The outer "data" value is read as text and parsed again as
                                    // an object. Its inner "data" is handled the same way as an
                                    // array.
                                    String data0 = jsonObject.getString("data");
                                    JSONObject jsonObject0 = new JSONObject(data0);
                                    // Each successful response gets a new list, so a refresh never
                                    // mixes old rows with new ones. The view only receives it
                                    // after every item has parsed.
                                    list = new ArrayList<>();
                                    String data = jsonObject0.getString("data");
                                    // An empty array gives an empty list, which still goes to
                                    // showMemoryAllWork. Code 201, by contrast, passes null.
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String data1 = jsonArray.get(i).toString();
                                        JSONObject jsonObject1 = new JSONObject(data1);
                                        // "user" is required. If it is missing, getString throws
                                        // and the whole page is discarded, not just this item.
                                        String user = jsonObject1.getString("user");
                                        JSONObject jsonObject2 = new JSONObject(user);
                                        // Author fields are read into locals here. They must line
                                        // up one for one, in order, with the UserBean constructor
                                        // built further down.
                                        int id = JsonParseUtil.getInt(jsonObject2, "id");
                                        String created_at = JsonParseUtil.getStr(jsonObject2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(jsonObject2, "updated_at");
                                        String phone = JsonParseUtil.getStr(jsonObject2, "phone");
                                        String nickname = JsonParseUtil.getStr(jsonObject2, "nickname");
                                        String avatar = JsonParseUtil.getStr(jsonObject2, "avatar");
                                        String openid = JsonParseUtil.getStr(jsonObject2, "openid");
                                        String app_openid = JsonParseUtil.getStr(jsonObject2, "app_openid");
                                        String mini_openid = JsonParseUtil.getStr(jsonObject2, "mini_openid");
                                        int balance = JsonParseUtil.getInt(jsonObject2, "balance");
                                        String intro = JsonParseUtil.getStr(jsonObject2, "intro");
                                        String login_at = JsonParseUtil.getStr(jsonObject2, "login_at");
                                        String login_ip = JsonParseUtil.getStr(jsonObject2, "login_ip");
                                        int is_auth = JsonParseUtil.getInt(jsonObject2, "is_auth");
                                        // is_judges is read as a boolean for the author but as a
                                        // string for at_arr and to_arr entries below. Each matches
                                        // the type its bean constructor receives, so the reads
                                        // cannot be swapped without changing the beans.
                                        boolean is_judges = JsonParseUtil.getBoolean(jsonObject2, "is_judges");
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> at_arr;
                                        // isNull is true both for an absent key and for JSON null,
                                        // so at_arr stays null in either case. Only a present
                                        // array, even an empty one, gives a list, so readers of
                                        // the bean have to allow for null.
                                        if (jsonObject1.isNull("at_arr")) {
                                            at_arr = null;
                                        } else {
                                            at_arr = new ArrayList<>();
                                            // Each element is turned back into text and parsed as
                                            // an object. Every entry must be a JSON object, or the
                                            // whole response is dropped.
                                            String at_arr1 = jsonObject1.getString("at_arr");
                                            JSONArray jsonArray1 = new JSONArray(at_arr1);
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                String atArr = jsonArray1.get(j).toString();
                                                JSONObject jsonObject3 = new JSONObject(atArr);
                                                int id1 = JsonParseUtil.getInt(jsonObject3, "id");
                                                String phone1 = JsonParseUtil.getStr(jsonObject3, "phone");
                                                String nickname1 = JsonParseUtil.getStr(jsonObject3, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(jsonObject3, "avatar");
                                                String openid1 = JsonParseUtil.getStr(jsonObject3, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(jsonObject3, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(jsonObject3, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(jsonObject3, "balance");
                                                String intro1 = JsonParseUtil.getStr(jsonObject3, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(jsonObject3, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(jsonObject3, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(jsonObject3, "is_judges");
                                                MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBeans = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1, intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                at_arr.add(atArrBeans);
                                            }
                                        }

                                        // Parsed the same way as at_arr, producing ToArrBean
                                        // entries from the same twelve fields in the same order.
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> to_arr;
                                        if (jsonObject1.isNull("to_arr")) {
                                            to_arr = null;
                                        } else {
                                            to_arr = new ArrayList<>();
                                            String to_arr1 = jsonObject1.getString("to_arr");
                                            JSONArray jsonArray1 = new JSONArray(to_arr1);
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                String toArr = jsonArray1.get(j).toString();
                                                JSONObject jsonObject3 = new JSONObject(toArr);
                                                int id1 = JsonParseUtil.getInt(jsonObject3, "id");
                                                String phone1 = JsonParseUtil.getStr(jsonObject3, "phone");
                                                String nickname1 = JsonParseUtil.getStr(jsonObject3, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(jsonObject3, "avatar");
                                                String openid1 = JsonParseUtil.getStr(jsonObject3, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(jsonObject3, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(jsonObject3, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(jsonObject3, "balance");
                                                String intro1 = JsonParseUtil.getStr(jsonObject3, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(jsonObject3, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(jsonObject3, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(jsonObject3, "is_judges");
                                                MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBeans = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1, intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                to_arr.add(toArrBeans);
                                            }
                                        }

                                        // Follows the same null rule as at_arr. A present array
                                        // becomes a list of ints.
                                        List<Integer> work_attr;
                                        if (jsonObject1.isNull("work_attr")) {
                                            work_attr = null;
                                        } else {
                                            work_attr = new ArrayList<>();
                                            String work_attr1 = jsonObject1.getString("work_attr");
                                            JSONArray jsonArray1 = new JSONArray(work_attr1);
                                            for (int m = 0; m < jsonArray1.length(); m++) {
                                                String workAttr = jsonArray1.get(m).toString();
                                                // Each element's text goes through Integer.parseInt,
                                                // so [3, 5] gives [3, 5]. A value such as 3.5 raises
                                                // NumberFormatException, which is not a
                                                // JSONException and so is not caught by the handler
                                                // below.
                                                int attr = Integer.parseInt(workAttr);
                                                work_attr.add(attr);
                                            }
                                        }
                                        // These are work-level fields, and "id" here is the work's
                                        // own id, separate from the author id read above. The
                                        // locals feed the DataBean constructor by position, so
                                        // their order there is what maps them to bean fields.
                                        int work_id = JsonParseUtil.getInt(jsonObject1, "id");
                                        String created_at1 = JsonParseUtil.getStr(jsonObject1, "created_at");
                                        int user_id = JsonParseUtil.getInt(jsonObject1, "user_id");
                                        String title = JsonParseUtil.getStr(jsonObject1, "title");
                                        String desc = JsonParseUtil.getStr(jsonObject1, "desc");
                                        int work_type = JsonParseUtil.getInt(jsonObject1, "work_type");
                                        String thumb = JsonParseUtil.getStr(jsonObject1, "thumb");
                                        String content = JsonParseUtil.getStr(jsonObject1, "content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(jsonObject1, "is_player_works");
                                        String play_attr = JsonParseUtil.getStr(jsonObject1, "play_attr");
                                        int sign_id = JsonParseUtil.getInt(jsonObject1, "sign_id");
                                        int views = JsonParseUtil.getInt(jsonObject1, "views");
                                        int likes = JsonParseUtil.getInt(jsonObject1, "likes");
                                        String at = JsonParseUtil.getStr(jsonObject1, "at");
                                        String position = JsonParseUtil.getStr(jsonObject1, "position");
                                        boolean is_sale = JsonParseUtil.getBoolean(jsonObject1, "is_sale");
                                        int goods_id = JsonParseUtil.getInt(jsonObject1, "goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(jsonObject1, "is_open");
                                        String to = JsonParseUtil.getStr(jsonObject1, "to");
                                        String cate_ids = JsonParseUtil.getStr(jsonObject1, "cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(jsonObject1, "cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(jsonObject1, "is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(jsonObject1, "is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(jsonObject1, "is_top");
                                        // Built from the author fields read at the top of the
                                        // loop, with arguments in UserBean's constructor order.
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(

                                                id, created_at, updated_at, phone, nickname, avatar, openid, app_openid, mini_openid, balance, intro, login_at, login_ip, is_auth, is_judges
                                        );
                                        // The work bean takes the author bean in fourth place and
                                        // the three optional lists last. Any of at_arr, to_arr and
                                        // work_attr may be null here.
                                        MemoryAllWorkBean.DataBeanX.DataBean dataBean = new MemoryAllWorkBean.DataBeanX.DataBean(
                                                work_id, created_at1, user_id, userBean, title, desc, work_type, thumb, content, is_player_works, play_attr, sign_id, views, likes, at, position, is_sale, goods_id, is_open, to, cate_ids, cate_ids_arr, is_likes, is_follow, is_top, at_arr, to_arr, work_attr
                                        );
                                        list.add(dataBean);
                                    }
                                    // The reset happens only after a complete parse, so a failed
                                    // refresh keeps the old paging position. After a successful
                                    // one, the next load-more asks for page 2.
                                    page = 2;
                                    // The page reaches the view only once every item has parsed,
                                    // never partly filled.
                                    getView().showMemoryAllWork(list);
                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 is reported by passing null rather than a list, the
                                    // same value used on transport failure.
                                    getView().showMemoryAllWork(null);
                                } else {
                                    // Any other code shows the server's "msg" text. getString
                                    // throws if "msg" is missing, which also ends in the catch.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed. The view is not told, and both
                                // page and list keep their previous values.
                                e.printStackTrace();
                            }
                        }

                        // On transport failure this shows the error, passes null as the list and
                        // stops the refresh indicator. Stopping it here covers this path whether
                        // or not onComplete also runs.
                        @Override
                        public void onFailure(String e) {
                            getView().showErr();
                            getView().showMemoryAllWork(null);
                            getView().stopRefresh();
                        }

                        // Stops the refresh indicator once the request ends. The parse-error path
                        // in onSuccess has no stopRefresh of its own.
                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the next page and appends it via notifyAdapter. It differs from getOuterWorks in
     * three ways: the page comes from the field, the items go into a local list rather than the
     * field, and code 201 produces no view call at all.
     */
    public void getOuterWorksMore(int circleId) {
        if (isViewAttached()) {
            // Example: with page 3 and circleId 7, the query ends in "7?page=3". The page value is
            // read when the request is built, not when it answers.
            String url = UrlConfig.getOuterWorks + circleId + "?page=" + page;
            // Uses the same stored token lookup as the first-page request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        // Parses the same layout as getOuterWorks's onSuccess, so a change to the
                        // response format has to be made in both places.
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    String data0 = jsonObject.getString("data");
                                    JSONObject jsonObject0 = new JSONObject(data0);
                                    // A local list, so the list field from the last refresh stays
                                    // untouched and only this page's items reach notifyAdapter.
                                    List<MemoryAllWorkBean.DataBeanX.DataBean> list0 = new ArrayList<>();
                                    String data = jsonObject0.getString("data");
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String data1 = jsonArray.get(i).toString();
                                        JSONObject jsonObject1 = new JSONObject(data1);
                                        // As on page 1, a missing "user" throws and drops the
                                        // entire page.
                                        String user = jsonObject1.getString("user");
                                        JSONObject jsonObject2 = new JSONObject(user);
                                        int id = JsonParseUtil.getInt(jsonObject2, "id");
                                        String created_at = JsonParseUtil.getStr(jsonObject2, "created_at");
                                        String updated_at = JsonParseUtil.getStr(jsonObject2, "updated_at");
                                        String phone = JsonParseUtil.getStr(jsonObject2, "phone");
                                        String nickname = JsonParseUtil.getStr(jsonObject2, "nickname");
                                        String avatar = JsonParseUtil.getStr(jsonObject2, "avatar");
                                        String openid = JsonParseUtil.getStr(jsonObject2, "openid");
                                        String app_openid = JsonParseUtil.getStr(jsonObject2, "app_openid");
                                        String mini_openid = JsonParseUtil.getStr(jsonObject2, "mini_openid");
                                        int balance = JsonParseUtil.getInt(jsonObject2, "balance");
                                        String intro = JsonParseUtil.getStr(jsonObject2, "intro");
                                        String login_at = JsonParseUtil.getStr(jsonObject2, "login_at");
                                        String login_ip = JsonParseUtil.getStr(jsonObject2, "login_ip");
                                        int is_auth = JsonParseUtil.getInt(jsonObject2, "is_auth");
                                        boolean is_judges = JsonParseUtil.getBoolean(jsonObject2, "is_judges");
                                        // Here the author bean is built before the optional lists
                                        // rather than after. The order has no effect, since both
                                        // steps only read from the already-parsed objects.
                                        MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(

                                                id, created_at, updated_at, phone, nickname, avatar, openid, app_openid, mini_openid, balance, intro, login_at, login_ip, is_auth, is_judges
                                        );
                                        // Follows the same null-versus-list rule as in
                                        // getOuterWorks: an absent key or JSON null gives null,
                                        // and an empty array gives an empty list.
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> at_arr;
                                        if (jsonObject1.isNull("at_arr")) {
                                            at_arr = null;
                                        } else {
                                            at_arr = new ArrayList<>();
                                            String at_arr1 = jsonObject1.getString("at_arr");
                                            JSONArray jsonArray1 = new JSONArray(at_arr1);
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                String atArr = jsonArray1.get(j).toString();
                                                JSONObject jsonObject3 = new JSONObject(atArr);
                                                int id1 = JsonParseUtil.getInt(jsonObject3, "id");
                                                String phone1 = JsonParseUtil.getStr(jsonObject3, "phone");
                                                String nickname1 = JsonParseUtil.getStr(jsonObject3, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(jsonObject3, "avatar");
                                                String openid1 = JsonParseUtil.getStr(jsonObject3, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(jsonObject3, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(jsonObject3, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(jsonObject3, "balance");
                                                String intro1 = JsonParseUtil.getStr(jsonObject3, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(jsonObject3, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(jsonObject3, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(jsonObject3, "is_judges");
                                                MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBeans = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1, intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                at_arr.add(atArrBeans);
                                            }
                                        }

                                        // Same entry parsing as at_arr, producing ToArrBean
                                        // objects.
                                        List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> to_arr;
                                        if (jsonObject1.isNull("to_arr")) {
                                            to_arr = null;
                                        } else {
                                            to_arr = new ArrayList<>();
                                            String to_arr1 = jsonObject1.getString("to_arr");
                                            JSONArray jsonArray1 = new JSONArray(to_arr1);
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                String toArr = jsonArray1.get(j).toString();
                                                JSONObject jsonObject3 = new JSONObject(toArr);
                                                int id1 = JsonParseUtil.getInt(jsonObject3, "id");
                                                String phone1 = JsonParseUtil.getStr(jsonObject3, "phone");
                                                String nickname1 = JsonParseUtil.getStr(jsonObject3, "nickname");
                                                String avatar1 = JsonParseUtil.getStr(jsonObject3, "avatar");
                                                String openid1 = JsonParseUtil.getStr(jsonObject3, "openid");
                                                String app_openid1 = JsonParseUtil.getStr(jsonObject3, "app_openid");
                                                String mini_openid1 = JsonParseUtil.getStr(jsonObject3, "mini_openid");
                                                int balance1 = JsonParseUtil.getInt(jsonObject3, "balance");
                                                String intro1 = JsonParseUtil.getStr(jsonObject3, "intro");
                                                String login_ip1 = JsonParseUtil.getStr(jsonObject3, "login_ip");
                                                int is_auth1 = JsonParseUtil.getInt(jsonObject3, "is_auth");
                                                String is_judges1 = JsonParseUtil.getStr(jsonObject3, "is_judges");
                                                MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBeans = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                        id1, phone1, nickname1, avatar1, openid1, app_openid1, mini_openid1, balance1, intro1, login_ip1, is_auth1, is_judges1
                                                );
                                                to_arr.add(toArrBeans);
                                            }
                                        }

                                        // Same handling as on page 1. A non-integer element raises
                                        // NumberFormatException, which the JSONException handler
                                        // does not catch.
                                        List<Integer> work_attr;
                                        if (jsonObject1.isNull("work_attr")) {
                                            work_attr = null;
                                        } else {
                                            work_attr = new ArrayList<>();
                                            String work_attr1 = jsonObject1.getString("work_attr");
                                            JSONArray jsonArray1 = new JSONArray(work_attr1);
                                            for (int m = 0; m < jsonArray1.length(); m++) {
                                                String workAttr = jsonArray1.get(m).toString();
                                                int attr = Integer.parseInt(workAttr);
                                                work_attr.add(attr);
                                            }
                                        }
                                        // Work fields are read inline in constructor order. That
                                        // sequence must stay identical to the locals in
                                        // getOuterWorks, since both feed the same positional
                                        // constructor.
                                        MemoryAllWorkBean.DataBeanX.DataBean dataBeans = new MemoryAllWorkBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "created_at"),
                                                JsonParseUtil.getInt(jsonObject1, "user_id"),
                                                userBean,
                                                JsonParseUtil.getStr(jsonObject1, "title"),
                                                JsonParseUtil.getStr(jsonObject1, "desc"),
                                                JsonParseUtil.getInt(jsonObject1, "work_type"),
                                                JsonParseUtil.getStr(jsonObject1, "thumb"),
                                                JsonParseUtil.getStr(jsonObject1, "content"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_player_works"),
                                                JsonParseUtil.getStr(jsonObject1, "play_attr"),
                                                JsonParseUtil.getInt(jsonObject1, "sign_id"),
                                                JsonParseUtil.getInt(jsonObject1, "views"),
                                                JsonParseUtil.getInt(jsonObject1, "likes"),
                                                JsonParseUtil.getStr(jsonObject1, "at"),
                                                JsonParseUtil.getStr(jsonObject1, "position"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_sale"),
                                                JsonParseUtil.getInt(jsonObject1, "goods_id"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_open"),
                                                JsonParseUtil.getStr(jsonObject1, "to"),
                                                JsonParseUtil.getStr(jsonObject1, "cate_ids"),
                                                JsonParseUtil.getStr(jsonObject1, "cate_ids_arr"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_likes"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_follow"),
                                                JsonParseUtil.getBoolean(jsonObject1, "is_top"),
                                                at_arr,
                                                to_arr,
                                                work_attr
                                        );
                                        list0.add(dataBeans);
                                    }
                                    // Advances only after the page has parsed completely. Example:
                                    // a successful request for page 2 moves the counter to 3, and
                                    // the next call asks for page 3.
                                    page++;
                                    // An empty data array still reaches notifyAdapter as an empty
                                    // list and still moves page forward.
                                    getView().notifyAdapter(list0);
                                } else if (jsonObject.getInt("code") != 201) {
                                    // Codes other than 200 and 201 show "msg". Code 201 produces
                                    // neither a toast nor an adapter call and leaves page
                                    // unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // As in getOuterWorks, parse errors are only printed. Page stays
                                // where it was, so the next load-more repeats the same request.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // Shows the error without advancing page, so the failed page is asked
                            // for again next time.
                            getView().showErr();
                            // A failed load-more hands an empty page to notifyAdapter, so rows
                            // already shown are kept.
                            getView().notifyAdapter(new ArrayList<MemoryAllWorkBean.DataBeanX.DataBean>());
                            getView().stopRefresh();
                        }

                        // Stops the loading indicator for load-more as well. The silent 201 path
                        // and the parse-error path have no stopRefresh of their own.
                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
