/*
 * Fetches a paged list of relation records for a given sid, turns each JSON record into nested
 * TeacherStudentRelationBean objects, and hands the result to the attached
 * TeacherStudentRelationIView. getTsRelation always requests page 1, replaces the shared list and
 * resets the page counter. getTsRelationMore requests the page the counter points at, appends the
 * parsed records to that same list and advances the counter. Both requests send a token read from
 * shared preferences and parse each record the same way: its top-level fields, a from_user object,
 * and a work object holding at_arr, to_arr and work_attr arrays. getTsRelationMore needs an
 * earlier successful getTsRelation, because it drops its results while the shared list is still
 * null.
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
 * Presenter tied to a TeacherStudentRelationIView through BasePresenter. The view supplies the
 * context used to read the token, receives the parsed list, and controls the refresh indicator and
 * adapter updates.
 */
public class TsRelationPresenter extends BasePresenter<TeacherStudentRelationIView> {

    /**
     * Page number the next getTsRelationMore call requests. It starts at 2 because getTsRelation
     * always asks for page 1 itself and sets this back to 2 after each successful load.
     * getTsRelationMore raises it by one after each successful append, so the sequence of requests
     * is 1, 2, 3 and so on.
     */
    private int page=2;
    /**
     * List shared by both requests. getTsRelation replaces it with a new list on each successful
     * 200 response and gives that object to the view. getTsRelationMore then appends later pages
     * to the same object. It stays null until the first successful load.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

     /**
      * Requests the first page for sid and, on a 200 response, rebuilds the list from scratch. The
      * refresh flag does not change the request or the parsing; it only decides whether
      * notifyAdapter is called after the list has been handed to the view.
      */
     public void getTsRelation(boolean refresh,int sid){
        // Nothing is requested while no view is attached, since the view is needed for the context
        // used to read the token.
        if (isViewAttached()){
            // The page is fixed at 1 here and does not use the page field. With sid 7 the URL is
            // the getTsRelation base followed by "7?page=1".
            String url = UrlConfig.getTsRelation+sid+"?page="+1;
            // Reads the token saved under the key "token", falling back to an empty string when
            // none has been stored; that value is still sent with the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The model is named by its fully qualified class name as a plain string, so the
            // compiler does not check it if that class is moved or renamed.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing needs to be prepared before this request starts.
                        @Override
                        public void onBefore() {

                        }

                        // Parses the whole response inside one try block. Any JSONException,
                        // whether from a missing key or a value of the wrong shape, abandons the
                        // entire response, not just the record being parsed.
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The response carries its own status in "code". getInt throws
                                // when that key is missing or not numeric, and the catch below
                                // handles that case.
                                JSONObject jsonObject = new JSONObject(data);
                                // Only code 200 builds a list; the other codes are handled in the
                                // branches further down.
                                if (jsonObject.getInt("code")==200){
                                    // The records are nested two levels deep: the top-level "data"
                                    // holds an object whose own "data" holds the array. Each level
                                    // is read as text and parsed again into its JSON type.
                                    JSONObject jo_data = new JSONObject(jsonObject.getString("data"));
                                    // A new list is created on each successful load, so records
                                    // from earlier loads, including pages added by
                                    // getTsRelationMore, are not carried over a refresh.
                                    list = new ArrayList<>();
                                    // Parsing this value as a JSONArray throws if it is not an
                                    // array, and that aborts the whole response.
                                    JSONArray ja_data = new JSONArray(jo_data.getString("data"));

                                    // Builds one DataBean per array element in server order, so
                                    // the list keeps the order of the response. An empty array
                                    // gives an empty list, which is still handed to the view.
                                    for (int i=0;i<ja_data.length();i++) {
                                        // Each element is turned into text and parsed as its own
                                        // JSONObject. An element that is not an object throws and
                                        // stops parsing for every record.
                                        JSONObject je_data = new JSONObject(ja_data.get(i).toString());
                                        // Top-level record fields are read through JsonParseUtil,
                                        // while the nested objects below are first pulled out with
                                        // the direct getString getter.
                                        int id = JsonParseUtil.getInt(je_data,"id");
                                        String created_at = JsonParseUtil.getStr(je_data,"created_at");
                                        String updated_at = JsonParseUtil.getStr(je_data,"updated_at");
                                        int user_id = JsonParseUtil.getInt(je_data,"user_id");
                                        int from_user_id = JsonParseUtil.getInt(je_data,"from_user_id");
                                        // These ids are kept in the record even though the nested
                                        // from_user and work objects carry ids of their own.
                                        int work_id = JsonParseUtil.getInt(je_data,"work_id");

                                        // from_user must be present. getString throws for a
                                        // missing key, and the whole response is then dropped in
                                        // the catch.
                                        JSONObject je_from_use = new JSONObject(je_data.getString("from_user"));
                                        // The "_1" suffix only keeps this id apart from the
                                        // record's own id read above; both are stored.
                                        int from_user_id_1 = JsonParseUtil.getInt(je_from_use,"id");
                                        String created_at_1 = JsonParseUtil.getStr(je_from_use,"created_at");
                                        String updated_at_1 = JsonParseUtil.getStr(je_from_use,"updated_at");
                                        String phone = JsonParseUtil.getStr(je_from_use,"phone");
                                        String nickname = JsonParseUtil.getStr(je_from_use,"nickname");
                                        String avatar = JsonParseUtil.getStr(je_from_use,"avatar");
                                        String openid = JsonParseUtil.getStr(je_from_use,"openid");
                                        String app_openid = JsonParseUtil.getStr(je_from_use,"app_openid");
                                        String mini_openid = JsonParseUtil.getStr(je_from_use,"mini_openid");
                                        // balance is read as an int, so any fractional part the
                                        // server sends is not kept in this field.
                                        int balance = JsonParseUtil.getInt(je_from_use,"balance");
                                        String intro = JsonParseUtil.getStr(je_from_use,"intro");
                                        String login_at = JsonParseUtil.getStr(je_from_use,"login_at");
                                        String login_ip = JsonParseUtil.getStr(je_from_use,"login_ip");
                                        int is_auth = JsonParseUtil.getInt(je_from_use,"is_auth");
                                        // In from_user these flags are read as booleans. The
                                        // same-named keys in at_arr and to_arr entries are read as
                                        // strings to match the constructors of those beans.
                                        boolean is_judges = JsonParseUtil.getBoolean(je_from_use,"is_judges");
                                        int major_id = JsonParseUtil.getInt(je_from_use,"major_id");
                                        boolean is_open_ts_relation_work = JsonParseUtil.getBoolean(je_from_use,"is_open_ts_relation_work");
                                        boolean is_open_prize = JsonParseUtil.getBoolean(je_from_use,"is_open_prize");
                                        boolean is_open_race_road = JsonParseUtil.getBoolean(je_from_use,"is_open_race_road");
                                        int likes = JsonParseUtil.getInt(je_from_use,"likes");

                                        // Arguments are positional and must follow the
                                        // FromUserBean constructor's order exactly. Swapping two
                                        // values of the same type would still compile but would
                                        // mix up the fields.
                                        TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean from_user = new TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean(
                                          from_user_id_1,
                                                created_at_1,
                                                updated_at_1,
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
                                                is_judges,
                                                major_id,
                                                is_open_ts_relation_work,
                                                is_open_prize,
                                                is_open_race_road,
                                                likes
                                        );

                                        //work
                                        JSONObject je_work = new JSONObject(je_data.getString("work"));
                                        // at_arr, to_arr and work_attr each become null when the
                                        // key is missing or holds JSON null, and an empty list
                                        // when the server sends []. Code reading the bean sees
                                        // these two cases differently.
                                        List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean> at_arr;
                                        // isNull is true both for an absent key and for an
                                        // explicit JSON null.
                                        if (je_work.isNull("at_arr")){
                                            at_arr = null;
                                        }else {
                                            // A list is created only when the key holds a value;
                                            // that value is then expected to be an array.
                                            at_arr = new ArrayList<>();
                                            // The value is parsed again from its text form; a
                                            // value that is not an array throws and aborts the
                                            // response.
                                            JSONArray ja_atArr = new JSONArray(je_work.getString("at_arr"));
                                            for (int j=0;j<ja_atArr.length();j++) {
                                                // Each entry must be a JSON object; any other value
                                                // throws and stops the whole parse.
                                                JSONObject je_atArr = new JSONObject(ja_atArr.get(j).toString());
                                                // at_arr entries are read with fewer fields than
                                                // from_user; created_at, updated_at and login_at are
                                                // not read here.
                                                int id_2 = JsonParseUtil.getInt(je_atArr,"id");
                                                String phone_2 = JsonParseUtil.getStr(je_atArr,"phone");
                                                String nickname_2 = JsonParseUtil.getStr(je_atArr,"nickname");
                                                String avatar_2 = JsonParseUtil.getStr(je_atArr,"avatar");
                                                String openid_2 = JsonParseUtil.getStr(je_atArr,"openid");
                                                String app_openid_2 = JsonParseUtil.getStr(je_atArr,"app_openid");
                                                String mini_openid_2 = JsonParseUtil.getStr(je_atArr,"mini_openid");
                                                int balance_2 = JsonParseUtil.getInt(je_atArr,"balance");
                                                String intro_2 = JsonParseUtil.getStr(je_atArr,"intro");
                                                String login_ip_2 = JsonParseUtil.getStr(je_atArr,"login_ip");
                                                int is_auth_2 = JsonParseUtil.getInt(je_atArr,"is_auth");
                                                // is_judges and the three is_open flags are read as
                                                // strings here, unlike from_user, because the
                                                // AtArrBean constructor takes them as String.
                                                String is_judges_2 = JsonParseUtil.getStr(je_atArr,"is_judges");
                                                int major_id_2 = JsonParseUtil.getInt(je_atArr,"major_id");
                                                String is_open_ts_relation_work_2 = JsonParseUtil.getStr(je_atArr,"is_open_ts_relation_work");
                                                String is_open_prize_2 = JsonParseUtil.getStr(je_atArr,"is_open_prize");
                                                String is_open_race_road_2 = JsonParseUtil.getStr(je_atArr,"is_open_race_road");
                                                int likes_2 = JsonParseUtil.getInt(je_atArr,"likes");
                                                // Positional arguments in the AtArrBean
                                                // constructor's order; the field list matches
                                                // ToArrBean's below.
                                                TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean(
                                                        id_2,
                                                        phone_2,
                                                        nickname_2,
                                                        avatar_2,
                                                        openid_2,
                                                        app_openid_2,
                                                        mini_openid_2,
                                                        balance_2,
                                                        intro_2,
                                                        login_ip_2,
                                                        is_auth_2,
                                                        is_judges_2,
                                                        major_id_2,
                                                        is_open_ts_relation_work_2,
                                                        is_open_prize_2,
                                                        is_open_race_road_2,
                                                        likes_2
                                                    );
                                                // Entries are added in array order, so at_arr keeps
                                                // the server's ordering.
                                                at_arr.add(bean);

                                            }

                                        }
                                        // to_arr is parsed exactly like at_arr, field for field,
                                        // but into ToArrBean objects.
                                        List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean> to_arr;
                                        // The same null-versus-empty rule as at_arr applies.
                                        if (je_work.isNull("to_arr")){
                                            to_arr = null;
                                        }else {
                                            to_arr= new ArrayList<>();
                                            // Parsed again from its text form; a value that is not
                                            // an array throws and aborts the response.
                                            JSONArray ja_to_arr = new JSONArray(je_work.getString("to_arr"));
                                            for (int j=0;j<ja_to_arr.length();j++) {
                                                JSONObject je_to_arr= new JSONObject(ja_to_arr.get(j).toString());
                                                int id_3 = JsonParseUtil.getInt(je_to_arr,"id");
                                                String phone_3 = JsonParseUtil.getStr(je_to_arr,"phone");
                                                String nickname_3 = JsonParseUtil.getStr(je_to_arr,"nickname");
                                                String avatar_3 = JsonParseUtil.getStr(je_to_arr,"avatar");
                                                String openid_3 = JsonParseUtil.getStr(je_to_arr,"openid");
                                                String app_openid_3 = JsonParseUtil.getStr(je_to_arr,"app_openid");
                                                String mini_openid_3 = JsonParseUtil.getStr(je_to_arr,"mini_openid");
                                                int balance_3 = JsonParseUtil.getInt(je_to_arr,"balance");
                                                String intro_3 = JsonParseUtil.getStr(je_to_arr,"intro");
                                                String login_ip_3= JsonParseUtil.getStr(je_to_arr,"login_ip");
                                                int is_auth_3 = JsonParseUtil.getInt(je_to_arr,"is_auth");
                                                // String-typed flags again, as for at_arr entries.
                                                String  is_judges_3= JsonParseUtil.getStr(je_to_arr,"is_judges");
                                                int major_id_3 = JsonParseUtil.getInt(je_to_arr,"major_id");
                                                String is_open_ts_relation_work_3= JsonParseUtil.getStr(je_to_arr,"is_open_ts_relation_work");
                                                String is_open_prize_3 = JsonParseUtil.getStr(je_to_arr,"is_open_prize");
                                                String is_open_race_road_3 = JsonParseUtil.getStr(je_to_arr,"is_open_race_road");
                                                int likes_3= JsonParseUtil.getInt(je_to_arr,"likes");
                                                // Positional arguments in the ToArrBean
                                                // constructor's order.
                                                TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean(
                                                        id_3,
                                                        phone_3,
                                                        nickname_3,
                                                        avatar_3,
                                                        openid_3,
                                                        app_openid_3,
                                                        mini_openid_3,
                                                        balance_3,
                                                        intro_3,
                                                        login_ip_3,
                                                        is_auth_3,
                                                        is_judges_3,
                                                        major_id_3,
                                                        is_open_ts_relation_work_3,
                                                        is_open_prize_3,
                                                        is_open_race_road_3,
                                                        likes_3
                                                );
                                                // Entries are added in array order.
                                                to_arr.add(bean);
                                            }
                                        }
                                        // work_attr becomes a list of plain integers rather than
                                        // beans.
                                        List<Integer> work_attr;
                                        if (je_work.isNull("work_attr")){
                                            work_attr =null;
                                        }else {
                                            work_attr=new ArrayList<>();
                                            // Parsed again from its text form; a value that is not
                                            // an array throws.
                                            JSONArray ja_work_attr = new JSONArray(je_work.getString("work_attr"));
                                            for (int j=0;j<ja_work_attr.length();j++){
                                                // Each entry is turned into text and parsed as an
                                                // int, so both 3 and "3" become 3. A value such as
                                                // "3.5" or "a" throws NumberFormatException, which
                                                // the JSONException catch below does not handle.
                                                String bean = ja_work_attr.get(j).toString();
                                                work_attr.add(Integer.parseInt(bean));
                                            }

                                        }
                                        // These are the work object's own scalar fields. The
                                        // numeric suffixes only keep these names apart from the
                                        // same keys already read from the record and from
                                        // from_user.
                                        int id_1 = JsonParseUtil.getInt(je_work,"id");
                                        String created_at_2 = JsonParseUtil.getStr(je_work,"created_at");
                                        String updated_at_2 = JsonParseUtil.getStr(je_work,"updated_at");
                                        int user_id_1 = JsonParseUtil.getInt(je_work,"user_id");
                                        String title = JsonParseUtil.getStr(je_work,"title");
                                        String desc = JsonParseUtil.getStr(je_work,"desc");
                                        int work_type = JsonParseUtil.getInt(je_work,"work_type");
                                        String thumb  = JsonParseUtil.getStr(je_work,"thumb");
                                        String content = JsonParseUtil.getStr(je_work,"content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(je_work,"is_player_works");
                                        // play_attr, at, to, cate_ids and cate_ids_arr are kept as
                                        // raw strings, while at_arr, to_arr and work_attr were
                                        // parsed into lists above.
                                        String play_attr = JsonParseUtil.getStr(je_work,"play_attr");
                                        int sign_id = JsonParseUtil.getInt(je_work,"sign_id");
                                        int race_id = JsonParseUtil.getInt(je_work,"race_id");
                                        int views = JsonParseUtil.getInt(je_work,"views");
                                        // The work's own likes count, separate from the likes
                                        // already read from from_user.
                                        int likes_1 = JsonParseUtil.getInt(je_work,"likes");
                                        String at = JsonParseUtil.getStr(je_work,"at");
                                        boolean is_sale = JsonParseUtil.getBoolean(je_work,"is_sale");
                                        int goods_id = JsonParseUtil.getInt(je_work,"goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(je_work,"is_open");
                                        String to = JsonParseUtil.getStr(je_work,"to");
                                        String cate_ids = JsonParseUtil.getStr(je_work,"cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(je_work,"cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(je_work,"is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(je_work,"is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(je_work,"is_top");
                                        String position = JsonParseUtil.getStr(je_work,"position");

                                        // Positional arguments in the WorkBean constructor's
                                        // order, with the three parsed lists passed last.
                                        TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean work = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean(
                                                id_1,
                                                created_at_2,
                                                updated_at_2,
                                                user_id_1,
                                                title,
                                                desc,
                                                work_type,
                                                thumb,
                                                content,
                                                is_player_works,
                                                play_attr,
                                                sign_id,
                                                race_id,
                                                views,
                                                likes_1,
                                                at,
                                                is_sale,
                                                goods_id,
                                                is_open,
                                                to,
                                                cate_ids,
                                                cate_ids_arr,
                                                is_likes,
                                                is_follow,
                                                is_top,
                                                position,
                                                at_arr,
                                                to_arr,
                                                work_attr

                                        );


                                        // Puts the record together from its top-level fields and
                                        // the nested from_user and work beans.
                                        TeacherStudentRelationBean.DataBeanX.DataBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean(
                                                id,
                                                created_at,
                                                updated_at,
                                                user_id,
                                                from_user_id,
                                                from_user,
                                                work_id,
                                                work
                                                );
                                           // Only records that parsed completely reach the list,
                                           // because any earlier throw leaves the loop.
                                           list.add(bean);
                                    }
                                    // Resets paging so that the next getTsRelationMore call asks
                                    // for page 2, directly after this first page.
                                    page=2;
                                    // On a refresh the view both receives the new list and is told
                                    // to notify its adapter, and the method returns early.
                                    // Otherwise only the list is handed over.
                                    if (refresh){
                                        getView().showTeacherStudentRelation(list);
                                        getView().notifyAdapter();
                                        return;
                                    }
                                    getView().showTeacherStudentRelation(list);

                                }else if (jsonObject.getInt("code")==201){
                                    // Code 201 passes null to the view instead of a list; the
                                    // shared list field keeps whatever it held before.
                                    getView().showTeacherStudentRelation(null);
                                }else if (jsonObject.getInt("code")==202){
                                    // Code 202 is handled the same way as 201.
                                    getView().showTeacherStudentRelation(null);
                                }else if (jsonObject.getInt("code")==401){
                                    // Code 401 is handled the same way, with null passed to the
                                    // view.
                                    getView().showTeacherStudentRelation(null);
                                }else {
                                    // Any other code shows the server's "msg" text as a toast.
                                    // getString throws if "msg" is missing, and the catch below
                                    // handles that.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // Parse failures are only printed. No view method is called from
                                // this catch, and page and list stay unchanged.
                                e.printStackTrace();
                            }

                        }

                        // A failed request shows the error state and stops the refresh indicator.
                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            getView().stopRefresh();
                            // It also passes null to the view, the same as for codes 201, 202 and
                            // 401.
                            getView().showTeacherStudentRelation(null);
                        }

                        // Stops the refresh indicator; onFailure calls stopRefresh as well.
                        @Override
                        public void onComplete() {
                            getView().stopRefresh();

                        }
                    });
        }
    }
    /**
     * Loads the page the page field points at for sid and appends it to the list from
     * getTsRelation. The view is not given the list again; it is only asked to notify its adapter.
     */
    public void getTsRelationMore(int sid){
        // The same attachment check applies here, since the token lookup needs the view's context.
        if (isViewAttached()){
            // With page at 2 after a first load and sid 7, the URL ends in "7?page=2"; after that
            // succeeds, the next call asks for page 3.
            String url = UrlConfig.getTsRelation+sid+"?page="+page;
            // Same token lookup as in getTsRelation, with an empty string when none is saved.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing needs to be prepared before this request starts.
                        @Override
                        public void onBefore() {

                        }

                        // Parses the same nested layout as getTsRelation, but collects the records
                        // into a local list so the shared list is only touched after every record
                        // has parsed.
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only code 200 appends anything or moves the page counter.
                                if (jsonObject.getInt("code")==200){
                                    JSONObject jo_data = new JSONObject(jsonObject.getString("data"));
                                    // Because this list is local, a JSONException partway through
                                    // leaves both the shared list and the page counter as they
                                    // were.
                                    List<TeacherStudentRelationBean.DataBeanX.DataBean> list_more = new ArrayList<>();
                                    // Same two-level nesting: top-level "data" object, then its
                                    // "data" array.
                                    JSONArray ja_data = new JSONArray(jo_data.getString("data"));

                                    for (int i=0;i<ja_data.length();i++) {
                                        // Each element must be a JSON object, as in the first-page
                                        // parse.
                                        JSONObject je_data = new JSONObject(ja_data.get(i).toString());
                                        int id = JsonParseUtil.getInt(je_data,"id");
                                        String created_at = JsonParseUtil.getStr(je_data,"created_at");
                                        String updated_at = JsonParseUtil.getStr(je_data,"updated_at");
                                        int user_id = JsonParseUtil.getInt(je_data,"user_id");
                                        int from_user_id = JsonParseUtil.getInt(je_data,"from_user_id");
                                        int work_id = JsonParseUtil.getInt(je_data,"work_id");

                                        // from_user is required here too; if it is missing, the
                                        // whole page is dropped.
                                        JSONObject je_from_use = new JSONObject(je_data.getString("from_user"));
                                        int from_user_id_1 = JsonParseUtil.getInt(je_from_use,"id");
                                        String created_at_1 = JsonParseUtil.getStr(je_from_use,"created_at");
                                        String updated_at_1 = JsonParseUtil.getStr(je_from_use,"updated_at");
                                        String phone = JsonParseUtil.getStr(je_from_use,"phone");
                                        String nickname = JsonParseUtil.getStr(je_from_use,"nickname");
                                        String avatar = JsonParseUtil.getStr(je_from_use,"avatar");
                                        String openid = JsonParseUtil.getStr(je_from_use,"openid");
                                        String app_openid = JsonParseUtil.getStr(je_from_use,"app_openid");
                                        String mini_openid = JsonParseUtil.getStr(je_from_use,"mini_openid");
                                        int balance = JsonParseUtil.getInt(je_from_use,"balance");
                                        String intro = JsonParseUtil.getStr(je_from_use,"intro");
                                        String login_at = JsonParseUtil.getStr(je_from_use,"login_at");
                                        String login_ip = JsonParseUtil.getStr(je_from_use,"login_ip");
                                        int is_auth = JsonParseUtil.getInt(je_from_use,"is_auth");
                                        // Flags in from_user are booleans here as well, while
                                        // at_arr and to_arr entries use strings.
                                        boolean is_judges = JsonParseUtil.getBoolean(je_from_use,"is_judges");
                                        int major_id = JsonParseUtil.getInt(je_from_use,"major_id");
                                        boolean is_open_ts_relation_work = JsonParseUtil.getBoolean(je_from_use,"is_open_ts_relation_work");
                                        boolean is_open_prize = JsonParseUtil.getBoolean(je_from_use,"is_open_prize");
                                        boolean is_open_race_road = JsonParseUtil.getBoolean(je_from_use,"is_open_race_road");
                                        int likes = JsonParseUtil.getInt(je_from_use,"likes");

                                        // Positional arguments in the FromUserBean constructor's
                                        // order.
                                        TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean from_user = new TeacherStudentRelationBean.DataBeanX.DataBean.FromUserBean(
                                                from_user_id_1,
                                                created_at_1,
                                                updated_at_1,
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
                                                is_judges,
                                                major_id,
                                                is_open_ts_relation_work,
                                                is_open_prize,
                                                is_open_race_road,
                                                likes
                                        );

                                        //work
                                        JSONObject je_work = new JSONObject(je_data.getString("work"));
                                        List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean> at_arr;
                                        // Missing or null at_arr gives null, and [] gives an empty
                                        // list, as in getTsRelation.
                                        if (je_work.isNull("at_arr")){
                                            at_arr = null;
                                        }else {
                                            at_arr = new ArrayList<>();
                                            JSONArray ja_atArr = new JSONArray(je_work.getString("at_arr"));
                                            for (int j=0;j<ja_atArr.length();j++) {
                                                JSONObject je_atArr = new JSONObject(ja_atArr.get(j).toString());
                                                int id_2 = JsonParseUtil.getInt(je_atArr,"id");
                                                String phone_2 = JsonParseUtil.getStr(je_atArr,"phone");
                                                String nickname_2 = JsonParseUtil.getStr(je_atArr,"nickname");
                                                String avatar_2 = JsonParseUtil.getStr(je_atArr,"avatar");
                                                String openid_2 = JsonParseUtil.getStr(je_atArr,"openid");
                                                String app_openid_2 = JsonParseUtil.getStr(je_atArr,"app_openid");
                                                String mini_openid_2 = JsonParseUtil.getStr(je_atArr,"mini_openid");
                                                int balance_2 = JsonParseUtil.getInt(je_atArr,"balance");
                                                String intro_2 = JsonParseUtil.getStr(je_atArr,"intro");
                                                String login_ip_2 = JsonParseUtil.getStr(je_atArr,"login_ip");
                                                int is_auth_2 = JsonParseUtil.getInt(je_atArr,"is_auth");
                                                // String-typed flags to match the AtArrBean
                                                // constructor.
                                                String is_judges_2 = JsonParseUtil.getStr(je_atArr,"is_judges");
                                                int major_id_2 = JsonParseUtil.getInt(je_atArr,"major_id");
                                                String is_open_ts_relation_work_2 = JsonParseUtil.getStr(je_atArr,"is_open_ts_relation_work");
                                                String is_open_prize_2 = JsonParseUtil.getStr(je_atArr,"is_open_prize");
                                                String is_open_race_road_2 = JsonParseUtil.getStr(je_atArr,"is_open_race_road");
                                                int likes_2 = JsonParseUtil.getInt(je_atArr,"likes");
                                                // Positional arguments in the AtArrBean
                                                // constructor's order.
                                                TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.AtArrBean(
                                                        id_2,
                                                        phone_2,
                                                        nickname_2,
                                                        avatar_2,
                                                        openid_2,
                                                        app_openid_2,
                                                        mini_openid_2,
                                                        balance_2,
                                                        intro_2,
                                                        login_ip_2,
                                                        is_auth_2,
                                                        is_judges_2,
                                                        major_id_2,
                                                        is_open_ts_relation_work_2,
                                                        is_open_prize_2,
                                                        is_open_race_road_2,
                                                        likes_2
                                                );
                                                at_arr.add(bean);

                                            }

                                        }
                                        List<TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean> to_arr;
                                        // to_arr follows the same null-versus-empty rule.
                                        if (je_work.isNull("to_arr")){
                                            to_arr = null;
                                        }else {
                                            to_arr= new ArrayList<>();
                                            JSONArray ja_to_arr = new JSONArray(je_work.getString("to_arr"));
                                            for (int j=0;j<ja_to_arr.length();j++) {
                                                JSONObject je_to_arr= new JSONObject(ja_to_arr.get(j).toString());
                                                int id_3 = JsonParseUtil.getInt(je_to_arr,"id");
                                                String phone_3 = JsonParseUtil.getStr(je_to_arr,"phone");
                                                String nickname_3 = JsonParseUtil.getStr(je_to_arr,"nickname");
                                                String avatar_3 = JsonParseUtil.getStr(je_to_arr,"avatar");
                                                String openid_3 = JsonParseUtil.getStr(je_to_arr,"openid");
                                                String app_openid_3 = JsonParseUtil.getStr(je_to_arr,"app_openid");
                                                String mini_openid_3 = JsonParseUtil.getStr(je_to_arr,"mini_openid");
                                                int balance_3 = JsonParseUtil.getInt(je_to_arr,"balance");
                                                String intro_3 = JsonParseUtil.getStr(je_to_arr,"intro");
                                                String login_ip_3= JsonParseUtil.getStr(je_to_arr,"login_ip");
                                                int is_auth_3 = JsonParseUtil.getInt(je_to_arr,"is_auth");
                                                String  is_judges_3= JsonParseUtil.getStr(je_to_arr,"is_judges");
                                                int major_id_3 = JsonParseUtil.getInt(je_to_arr,"major_id");
                                                String is_open_ts_relation_work_3= JsonParseUtil.getStr(je_to_arr,"is_open_ts_relation_work");
                                                String is_open_prize_3 = JsonParseUtil.getStr(je_to_arr,"is_open_prize");
                                                String is_open_race_road_3 = JsonParseUtil.getStr(je_to_arr,"is_open_race_road");
                                                int likes_3= JsonParseUtil.getInt(je_to_arr,"likes");
                                                // Positional arguments in the ToArrBean
                                                // constructor's order.
                                                TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean.ToArrBean(
                                                        id_3,
                                                        phone_3,
                                                        nickname_3,
                                                        avatar_3,
                                                        openid_3,
                                                        app_openid_3,
                                                        mini_openid_3,
                                                        balance_3,
                                                        intro_3,
                                                        login_ip_3,
                                                        is_auth_3,
                                                        is_judges_3,
                                                        major_id_3,
                                                        is_open_ts_relation_work_3,
                                                        is_open_prize_3,
                                                        is_open_race_road_3,
                                                        likes_3
                                                );
                                                to_arr.add(bean);
                                            }
                                        }
                                        List<Integer> work_attr;
                                        // work_attr follows the same null-versus-empty rule.
                                        if (je_work.isNull("work_attr")){
                                            work_attr =null;
                                        }else {
                                            work_attr=new ArrayList<>();
                                            JSONArray ja_work_attr = new JSONArray(je_work.getString("work_attr"));
                                            for (int j=0;j<ja_work_attr.length();j++){
                                                // Entries are parsed as ints from their text. A
                                                // non-integer value throws NumberFormatException,
                                                // which the JSONException catch does not handle.
                                                String bean = ja_work_attr.get(j).toString();
                                                work_attr.add(Integer.parseInt(bean));
                                            }

                                        }
                                        // The work object's scalar fields, read in the same way as
                                        // in getTsRelation.
                                        int id_1 = JsonParseUtil.getInt(je_work,"id");
                                        String created_at_2 = JsonParseUtil.getStr(je_work,"created_at");
                                        String updated_at_2 = JsonParseUtil.getStr(je_work,"updated_at");
                                        int user_id_1 = JsonParseUtil.getInt(je_work,"user_id");
                                        String title = JsonParseUtil.getStr(je_work,"title");
                                        String desc = JsonParseUtil.getStr(je_work,"desc");
                                        int work_type = JsonParseUtil.getInt(je_work,"work_type");
                                        String thumb  = JsonParseUtil.getStr(je_work,"thumb");
                                        String content = JsonParseUtil.getStr(je_work,"content");
                                        boolean is_player_works = JsonParseUtil.getBoolean(je_work,"is_player_works");
                                        String play_attr = JsonParseUtil.getStr(je_work,"play_attr");
                                        int sign_id = JsonParseUtil.getInt(je_work,"sign_id");
                                        int race_id = JsonParseUtil.getInt(je_work,"race_id");
                                        int views = JsonParseUtil.getInt(je_work,"views");
                                        int likes_1 = JsonParseUtil.getInt(je_work,"likes");
                                        String at = JsonParseUtil.getStr(je_work,"at");
                                        boolean is_sale = JsonParseUtil.getBoolean(je_work,"is_sale");
                                        int goods_id = JsonParseUtil.getInt(je_work,"goods_id");
                                        boolean is_open = JsonParseUtil.getBoolean(je_work,"is_open");
                                        String to = JsonParseUtil.getStr(je_work,"to");
                                        String cate_ids = JsonParseUtil.getStr(je_work,"cate_ids");
                                        String cate_ids_arr = JsonParseUtil.getStr(je_work,"cate_ids_arr");
                                        boolean is_likes = JsonParseUtil.getBoolean(je_work,"is_likes");
                                        boolean is_follow = JsonParseUtil.getBoolean(je_work,"is_follow");
                                        boolean is_top = JsonParseUtil.getBoolean(je_work,"is_top");
                                        String position = JsonParseUtil.getStr(je_work,"position");
                                        // Positional arguments in the WorkBean constructor's
                                        // order, with the three lists last.
                                        TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean work = new TeacherStudentRelationBean.DataBeanX.DataBean.WorkBean(
                                                id_1,
                                                created_at_2,
                                                updated_at_2,
                                                user_id_1,
                                                title,
                                                desc,
                                                work_type,
                                                thumb,
                                                content,
                                                is_player_works,
                                                play_attr,
                                                sign_id,
                                                race_id,
                                                views,
                                                likes_1,
                                                at,
                                                is_sale,
                                                goods_id,
                                                is_open,
                                                to,
                                                cate_ids,
                                                cate_ids_arr,
                                                is_likes,
                                                is_follow,
                                                is_top,
                                                position,
                                                at_arr,
                                                to_arr,
                                                work_attr

                                        );


                                        // Assembles the record exactly as the first-page parse
                                        // does.
                                        TeacherStudentRelationBean.DataBeanX.DataBean bean = new TeacherStudentRelationBean.DataBeanX.DataBean(
                                                id,
                                                created_at,
                                                updated_at,
                                                user_id,
                                                from_user_id,
                                                from_user,
                                                work_id,
                                                work
                                        );
                                        // Records collect here in server order and join the shared
                                        // list only after the loop completes.
                                        list_more.add(bean);
                                    }
                                    // If no first page has loaded yet, these results are dropped
                                    // and page is not advanced, because there is no list already
                                    // given to the view to append them to.
                                    if (list == null) {
                                        return;
                                    }
                                    // The counter moves on even when the response held no records.
                                    // With page at 3, an empty page still moves it to 4.
                                    page++;
                                    // Appends to the same list object that was passed to
                                    // showTeacherStudentRelation, then only asks the view to
                                    // notify its adapter rather than handing the list over again.
                                    list.addAll(list_more);
                                    getView().notifyAdapter();
                                }else if (jsonObject.getInt("code")==201){

                                }else if (jsonObject.getInt("code")==202){

                                }else if (jsonObject.getInt("code")==401){

                                }else {
                                    // Codes 201, 202 and 401 fall into empty branches here, so
                                    // they leave the list, the page counter and the view
                                    // untouched, unlike in getTsRelation. Any other code shows
                                    // "msg" as a toast.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A parse failure only prints the stack trace. Because the records
                                // went into a local list, nothing already shown is changed.
                                e.printStackTrace();
                            }

                        }

                        // On failure the view shows the error state and stops refreshing. Unlike
                        // getTsRelation, this does not pass null to the view, so pages already
                        // loaded are kept.
                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        // Stops the refresh indicator; onFailure calls stopRefresh too.
                        @Override
                        public void onComplete() {
                            getView().stopRefresh();

                        }
                    });
        }
}
}
