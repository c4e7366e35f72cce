/*
 * Fetches a paged list of works from the server, turns each JSON work record into bean objects,
 * and hands them to the attached view. getMemoryAllWork always asks for page 1, replaces the
 * shared list field with the result and resets the page counter to 2. getMemoryAllWorkMore asks
 * for the page the counter names, appends the result to that same list and moves the counter on.
 * Both send the token stored in SpUtil and handle status codes the same way: 200 is parsed, 201 is
 * treated as an empty result, and any other code shows the server's msg as a toast. Load-more
 * depends on an earlier code-200 page-1 load, because it appends nothing while the list field is
 * still null.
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
 * 全部作品请求
 */
public class MemoryAllWorkPresenter extends BasePresenter<MemoryAllWorkIView> {

    /**
     * Items currently held for the view. The field is null until the first code-200 response of
     * getMemoryAllWork, gets a new list on every such response, and is extended by
     * getMemoryAllWorkMore. Its null state is what tells load-more that no first page exists yet.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    /**
     * Next page number that load-more will request. It starts at 2 because page 1 is always
     * fetched by getMemoryAllWork. Trace: a refresh succeeds and sets 2, load-more succeeds with
     * ?page=2 and sets 3, the next load-more asks for ?page=3, and another refresh puts it back to
     * 2.
     */
    private int page = 2;

    /**
     * Loads page 1 and replaces the list. isRefresh only decides whether the view's adapter is
     * also notified after showMemoryAllWork; the request and the parsing are the same in both
     * cases.
     */
    public void getMemoryAllWork(final boolean isRefresh) {
        // Nothing is requested unless isViewAttached() returns true. getView() is then used for
        // the context that opens SpUtil.
        if (isViewAttached()){
            // The page query is fixed at 1 and does not use the page field, so a refresh always
            // starts from the first page.
            String getMemory = UrlConfig.getMemoryAllWork + "?page=1";
            // Reads the token stored under the key token. If no entry exists, the default empty
            // string is sent instead.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // The request model is chosen by a fully qualified class name passed as a string, so
            // the compiler cannot check that name. The outcome arrives through the four callback
            // methods below.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(getMemory).token(token).execute(new BaseCallback<String>() {
                // Expects an envelope holding code and msg, plus a data object whose own data
                // field holds the array of works.
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The code value picks one of three paths: 200 builds and shows the list,
                        // 201 shows null, and any other value toasts msg. If code is missing,
                        // getInt throws JSONException, which the catch below absorbs.
                        if (jsonObject.getInt("code") == 200) {
                            // data is read as a string and parsed again, so it must hold JSON
                            // object text. Every nested value below is read the same way, first as
                            // a string and then parsed.
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            // The field is replaced before parsing starts. If a JSONException
                            // stops the loop midway, the field keeps the items parsed so far, but
                            // the view is never updated.
                            list = new ArrayList<>();
                            // The works array sits one level deeper, under data.data.
                            String dataX = dataObject.getString("data");
                            JSONArray jsonArray = new JSONArray(dataX);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into text and parsed, so every
                                // element must be a JSON object.
                                JSONObject workObject = new JSONObject(jsonArray.get(i).toString());
                                // user is required. getString throws when the key is absent, and
                                // the catch then ends parsing of the whole page.
                                String user = workObject.getString("user");
                                JSONObject userObject = new JSONObject(user);

                                // Each value is read from the user object by key through
                                // JsonParseUtil. Here is_judges is read as a boolean, while the
                                // at_arr and to_arr beans below read the same key as a string.
                                MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userObject, "id")
                                        , JsonParseUtil.getStr(userObject, "created_at")
                                        , JsonParseUtil.getStr(userObject, "updated_at")
                                        , JsonParseUtil.getStr(userObject, "phone")
                                        , JsonParseUtil.getStr(userObject, "nickname")
                                        , JsonParseUtil.getStr(userObject, "avatar")
                                        , JsonParseUtil.getStr(userObject, "openid")
                                        , JsonParseUtil.getStr(userObject, "app_openid")
                                        , JsonParseUtil.getStr(userObject, "mini_openid")
                                        , JsonParseUtil.getInt(userObject, "balance")
                                        , JsonParseUtil.getStr(userObject, "intro")
                                        , JsonParseUtil.getStr(userObject, "login_at")
                                        , JsonParseUtil.getStr(userObject, "login_ip")
                                        , JsonParseUtil.getInt(userObject, "is_auth")
                                        , JsonParseUtil.getBoolean(userObject, "is_judges")
                                );

                                // Stays null when at_arr is missing or JSON null, so the bean
                                // receives null rather than an empty list. An empty JSON array
                                // gives an empty list.
                                List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrList = null;
                                // isNull is true both for a missing key and for an explicit JSON
                                // null.
                                if (!workObject.isNull("at_arr")) {

                                    atArrList = new ArrayList<>();
                                    String atArr = workObject.getString("at_arr");
                                    // at_arr holds an array of user-like objects. Each one becomes
                                    // an AtArrBean, kept in array order.
                                    JSONArray itemArray = new JSONArray(atArr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        String item = itemArray.get(j).toString();
                                        JSONObject itemObject = new JSONObject(item);
                                        // The keys match those of UserBean except created_at,
                                        // updated_at and login_at, which are not read here.
                                        MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                JsonParseUtil.getInt(itemObject, "id")
                                                , JsonParseUtil.getStr(itemObject, "phone")
                                                , JsonParseUtil.getStr(itemObject, "nickname")
                                                , JsonParseUtil.getStr(itemObject, "avatar")
                                                , JsonParseUtil.getStr(itemObject, "openid")
                                                , JsonParseUtil.getStr(itemObject, "app_openid")
                                                , JsonParseUtil.getStr(itemObject, "mini_openid")
                                                , JsonParseUtil.getInt(itemObject, "balance")
                                                , JsonParseUtil.getStr(itemObject, "intro")
                                                , JsonParseUtil.getStr(itemObject, "login_ip")
                                                , JsonParseUtil.getInt(itemObject, "is_auth")
                                                , JsonParseUtil.getStr(itemObject, "is_judges")

                                        );
                                        atArrList.add(atArrBean);
                                    }


                                }

                                // to_arr is handled exactly like at_arr and produces ToArrBean
                                // objects from the same keys. The list stays null when the key is
                                // absent or null.
                                List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrList = null;
                                if (!workObject.isNull("to_arr")) {

                                    toArrList = new ArrayList<>();
                                    String toArr = workObject.getString("to_arr");
                                    JSONArray itemArray = new JSONArray(toArr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        String item = itemArray.get(j).toString();
                                        JSONObject itemObject = new JSONObject(item);
                                        MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                JsonParseUtil.getInt(itemObject, "id"),
                                                JsonParseUtil.getStr(itemObject, "phone"),
                                                JsonParseUtil.getStr(itemObject, "nickname"),
                                                JsonParseUtil.getStr(itemObject, "avatar"),
                                                JsonParseUtil.getStr(itemObject, "openid"),
                                                JsonParseUtil.getStr(itemObject, "app_openid"),
                                                JsonParseUtil.getStr(itemObject, "mini_openid"),
                                                JsonParseUtil.getInt(itemObject, "balance"),
                                                JsonParseUtil.getStr(itemObject, "intro"),
                                                JsonParseUtil.getStr(itemObject, "login_ip"),
                                                JsonParseUtil.getInt(itemObject, "is_auth"),
                                                JsonParseUtil.getStr(itemObject, "is_judges")

                                        );
                                        toArrList.add(toArrBean);
                                    }
                                }

                                // work_attr becomes a list of integers, and stays null when the
                                // key is absent or null.
                                List<Integer> workAttrList = null;
                                if (!workObject.isNull("work_attr")) {

                                    workAttrList = new ArrayList<>();
                                    String workAttr = workObject.getString("work_attr");
                                    JSONArray itemArray = new JSONArray(workAttr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        // Each element is converted to a string before parsing, so
                                        // both 2 and "2" become the integer 2. For example, [1,
                                        // "3"] gives the list [1, 3].
                                        String attr = itemArray.get(j).toString();
                                        workAttrList.add(Integer.parseInt(attr));
                                    }
                                }

                                // The three nested lists are passed last and may each be null.
                                // Every other value is taken from the work object by key, in the
                                // order the DataBean constructor expects.
                                MemoryAllWorkBean.DataBeanX.DataBean dataBeanx = new MemoryAllWorkBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(workObject, "id"), JsonParseUtil.getStr(workObject, "created_at"),
                                        JsonParseUtil.getInt(workObject, "user_id"), userBean,
                                        JsonParseUtil.getStr(workObject, "title"), JsonParseUtil.getStr(workObject, "desc"),
                                        JsonParseUtil.getInt(workObject, "work_type"), JsonParseUtil.getStr(workObject, "thumb"),
                                        JsonParseUtil.getStr(workObject, "content"), JsonParseUtil.getBoolean(workObject, "is_player_works"),
                                        JsonParseUtil.getStr(workObject, "play_attr"), JsonParseUtil.getInt(workObject, "sign_id"),
                                        JsonParseUtil.getInt(workObject, "views"), JsonParseUtil.getInt(workObject, "likes"),
                                        JsonParseUtil.getStr(workObject, "at"), JsonParseUtil.getStr(workObject, "position"),
                                        JsonParseUtil.getBoolean(workObject, "is_sale"), JsonParseUtil.getInt(workObject, "goods_id"),
                                        JsonParseUtil.getBoolean(workObject, "is_open"), JsonParseUtil.getStr(workObject, "to"),
                                        JsonParseUtil.getStr(workObject, "cate_ids"), JsonParseUtil.getStr(workObject, "cate_ids_arr"),
                                        JsonParseUtil.getBoolean(workObject, "is_likes"), JsonParseUtil.getBoolean(workObject, "is_follow"),
                                        JsonParseUtil.getBoolean(workObject, "is_top"), atArrList,
                                        toArrList, workAttrList

                                );
                                // Works are added in the order the server returned them.
                                list.add(dataBeanx);
                            }

                            // The counter is reset only on a code-200 refresh. After that, the
                            // next load-more asks for page 2, however many pages were loaded
                            // before.
                            page = 2;
                            // Both branches call showMemoryAllWork with the full new list. A
                            // refresh also calls notifyAdapter with it.
                            if (isRefresh) {
                                getView().showMemoryAllWork(list);
                                getView().notifyAdapter(list);
                            } else {
                                getView().showMemoryAllWork(list);
                            }
                        } else if (jsonObject.getInt("code") == 201) {
                            // For code 201 the view receives null rather than an empty list. The
                            // list field and the page counter keep their previous values.
                            getView().showMemoryAllWork(null);
                        } else {
                            // Shows the server's msg. If msg is absent, getString throws and
                            // control lands in the catch.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure only prints the stack trace. On this path the view gets
                        // neither data nor an error call.
                        e.printStackTrace();
                    }
                }

                // When the request fails, the view shows its error state, receives null data and
                // stops its refresh indicator. The list field and the counter stay unchanged.
                @Override
                public void onFailure(String message) {
                    getView().showErr();
                    getView().showMemoryAllWork(null);
                    getView().stopRefresh();
                }

                // onSuccess never calls stopRefresh itself, so after a handled response the
                // refresh indicator depends on this callback.
                @Override
                public void onComplete() {
                    getView().stopRefresh();
                }

                // Nothing is done before the request starts.
                @Override
                public void onBefore() {
                }
            });
        }
    }

    /**
     * Fetches the page named by the page field and appends it to the list built by
     * getMemoryAllWork. Each work is parsed key for key the same way as in getMemoryAllWork.
     */
    public void getMemoryAllWorkMore() {

        if (isViewAttached()){
            // The counter only moves after a successful response. A second call made before the
            // first one answers therefore asks for the same page number.
            String getMemoryMore = UrlConfig.getMemoryAllWork + "?page=" + page;
            // Sends the same stored token as the refresh path, or an empty string if none is
            // stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(getMemoryMore).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code 200 parses the page and appends it. Code 201 is ignored silently
                        // here, while getMemoryAllWork passes null to the view for it.
                        if (jsonObject.getInt("code") == 200) {
                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            // This local list hides the field of the same name. It holds only this
                            // page's works; the field is reached below as
                            // MemoryAllWorkPresenter.this.list.
                            List<MemoryAllWorkBean.DataBeanX.DataBean> list = new ArrayList<>();

                            String dataX = dataObject.getString("data");
                            JSONArray jsonArray = new JSONArray(dataX);

                            // Each work is parsed as in getMemoryAllWork. The user object is
                            // required, and the at_arr, to_arr and work_attr lists are left null
                            // when those keys are absent or null.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject workObject = new JSONObject(jsonArray.get(i).toString());
                                String user = workObject.getString("user");
                                JSONObject userObject = new JSONObject(user);

                                MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userObject, "id")
                                        , JsonParseUtil.getStr(userObject, "created_at")
                                        , JsonParseUtil.getStr(userObject, "updated_at")
                                        , JsonParseUtil.getStr(userObject, "phone")
                                        , JsonParseUtil.getStr(userObject, "nickname")
                                        , JsonParseUtil.getStr(userObject, "avatar")
                                        , JsonParseUtil.getStr(userObject, "openid")
                                        , JsonParseUtil.getStr(userObject, "app_openid")
                                        , JsonParseUtil.getStr(userObject, "mini_openid")
                                        , JsonParseUtil.getInt(userObject, "balance")
                                        , JsonParseUtil.getStr(userObject, "intro")
                                        , JsonParseUtil.getStr(userObject, "login_at")
                                        , JsonParseUtil.getStr(userObject, "login_ip")
                                        , JsonParseUtil.getInt(userObject, "is_auth")
                                        , JsonParseUtil.getBoolean(userObject, "is_judges")

                                );

                                // Stays null when at_arr is absent or JSON null; an empty array
                                // gives an empty list.
                                List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrList = null;
                                if (!workObject.isNull("at_arr")) {

                                    atArrList = new ArrayList<>();
                                    String atArr = workObject.getString("at_arr");
                                    JSONArray itemArray = new JSONArray(atArr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        String item = itemArray.get(j).toString();
                                        JSONObject itemObject = new JSONObject(item);
                                        MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(
                                                JsonParseUtil.getInt(itemObject, "id")
                                                , JsonParseUtil.getStr(itemObject, "phone")
                                                , JsonParseUtil.getStr(itemObject, "nickname")
                                                , JsonParseUtil.getStr(itemObject, "avatar")
                                                , JsonParseUtil.getStr(itemObject, "openid")
                                                , JsonParseUtil.getStr(itemObject, "app_openid")
                                                , JsonParseUtil.getStr(itemObject, "mini_openid")
                                                , JsonParseUtil.getInt(itemObject, "balance")
                                                , JsonParseUtil.getStr(itemObject, "intro")
                                                , JsonParseUtil.getStr(itemObject, "login_ip")
                                                , JsonParseUtil.getInt(itemObject, "is_auth")
                                                , JsonParseUtil.getStr(itemObject, "is_judges")


                                        );
                                        atArrList.add(atArrBean);
                                    }
                                }

                                // Built like at_arr, from the same keys, into ToArrBean objects.
                                List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrList = null;
                                if (!workObject.isNull("to_arr")) {

                                    toArrList = new ArrayList<>();
                                    String toArr = workObject.getString("to_arr");
                                    JSONArray itemArray = new JSONArray(toArr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        String item = itemArray.get(j).toString();
                                        JSONObject itemObject = new JSONObject(item);
                                        MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(
                                                JsonParseUtil.getInt(itemObject, "id"),
                                                JsonParseUtil.getStr(itemObject, "phone"),
                                                JsonParseUtil.getStr(itemObject, "nickname"),
                                                JsonParseUtil.getStr(itemObject, "avatar"),
                                                JsonParseUtil.getStr(itemObject, "openid"),
                                                JsonParseUtil.getStr(itemObject, "app_openid"),
                                                JsonParseUtil.getStr(itemObject, "mini_openid"),
                                                JsonParseUtil.getInt(itemObject, "balance"),
                                                JsonParseUtil.getStr(itemObject, "intro"),
                                                JsonParseUtil.getStr(itemObject, "login_ip"),
                                                JsonParseUtil.getInt(itemObject, "is_auth"),
                                                JsonParseUtil.getStr(itemObject, "is_judges")

                                        );
                                        toArrList.add(toArrBean);
                                    }
                                }

                                List<Integer> workAttrList = null;
                                if (!workObject.isNull("work_attr")) {

                                    workAttrList = new ArrayList<>();
                                    String workAttr = workObject.getString("work_attr");
                                    JSONArray itemArray = new JSONArray(workAttr);
                                    for (int j = 0; j < itemArray.length(); j++) {
                                        String attr = itemArray.get(j).toString();
                                        // Uses the same string-then-parse conversion as the
                                        // refresh path, so [2, "5"] gives [2, 5].
                                        workAttrList.add(Integer.parseInt(attr));
                                    }
                                }

                                // Uses the same argument order as getMemoryAllWork. Any change to
                                // the DataBean fields has to be made in both places.
                                MemoryAllWorkBean.DataBeanX.DataBean dataBeanx = new MemoryAllWorkBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(workObject, "id"), JsonParseUtil.getStr(workObject, "created_at"),
                                        JsonParseUtil.getInt(workObject, "user_id"), userBean,
                                        JsonParseUtil.getStr(workObject, "title"), JsonParseUtil.getStr(workObject, "desc"),
                                        JsonParseUtil.getInt(workObject, "work_type"), JsonParseUtil.getStr(workObject, "thumb"),
                                        JsonParseUtil.getStr(workObject, "content"), JsonParseUtil.getBoolean(workObject, "is_player_works"),
                                        JsonParseUtil.getStr(workObject, "play_attr"), JsonParseUtil.getInt(workObject, "sign_id"),
                                        JsonParseUtil.getInt(workObject, "views"), JsonParseUtil.getInt(workObject, "likes"),
                                        JsonParseUtil.getStr(workObject, "at"), JsonParseUtil.getStr(workObject, "position"),
                                        JsonParseUtil.getBoolean(workObject, "is_sale"), JsonParseUtil.getInt(workObject, "goods_id"),
                                        JsonParseUtil.getBoolean(workObject, "is_open"), JsonParseUtil.getStr(workObject, "to"),
                                        JsonParseUtil.getStr(workObject, "cate_ids"), JsonParseUtil.getStr(workObject, "cate_ids_arr"),
                                        JsonParseUtil.getBoolean(workObject, "is_likes"), JsonParseUtil.getBoolean(workObject, "is_follow"),
                                        JsonParseUtil.getBoolean(workObject, "is_top"), atArrList,
                                        toArrList, workAttrList

                                );
                                list.add(dataBeanx);
                            }
                            // If no page-1 response has set the field yet, the parsed page is
                            // dropped and the counter does not move. The same page number is then
                            // requested again next time.
                            if (MemoryAllWorkPresenter.this.list == null) {
                                return;
                            }
                            // The field now holds every item loaded so far. For example, if page 1
                            // gave 10 works and this page gives 10, the field holds 20.
                            MemoryAllWorkPresenter.this.list.addAll(list);
                            // Advanced only after the append. An empty page still advances it,
                            // because the array length is never checked.
                            page++;
                            // notifyAdapter receives only this page's items, while the refresh
                            // path passes the whole list.
                            getView().notifyAdapter(list);
                        } else if (jsonObject.getInt("code") != 201) {
                            // Any code other than 200 and 201 shows the server's msg as a toast.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure leaves both the field and the counter as they were,
                        // because the append happens only after the whole page has been parsed.
                        e.printStackTrace();
                    }
                }

                // A failed load-more does not call showMemoryAllWork, so the items already on
                // screen stay. It only reports the error and stops the indicator.
                @Override
                public void onFailure(String message) {
                    getView().showErr();
                    getView().stopRefresh();
                }

                // Stops the refresh indicator, as the refresh path does.
                @Override
                public void onComplete() {
                    getView().stopRefresh();
                }

                // Nothing is done before the request starts.
                @Override
                public void onBefore() {

                }
            });
        }
    }
}
