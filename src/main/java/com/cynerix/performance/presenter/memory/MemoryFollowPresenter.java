/*
 * Fetches the signed-in user's followed-works feed in pages and turns each JSON item into a
 * MemoryAllWorkBean.DataBeanX.DataBean for the view. memoryFollow always loads page 1 and replaces
 * the shared list field, then resets page to 2. memoryFollowMore asks for the page held in page,
 * appends the parsed items to that same list and advances page. Both go through DataModel with the
 * token from SpUtil and answer on the BaseCallback. Because memoryFollowMore relies on list and
 * page left by the last successful refresh, a refresh is expected to run before any load-more.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.MemoryFollowIView;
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

public class MemoryFollowPresenter extends BasePresenter<MemoryFollowIView> {

    /**
     * The list last handed to the view through showMemoryFollow; memoryFollow replaces it on each
     * successful page-1 response and memoryFollowMore appends to it in place, so the view and this
     * field share one reference.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    /**
     * Next page number for memoryFollowMore. It starts at 2 because memoryFollow always covers
     * page 1, is reset to 2 after every successful refresh, and goes up by one only when a
     * load-more returns code 200.
     */
    private int page = 2;

    /**
     * isRefresh only decides whether notifyAdapter is called after showMemoryFollow. Both true and
     * false replace the list and reset paging. The method does not check isViewAttached before
     * calling getView.
     */
    public void memoryFollow(boolean isRefresh) {
        // Page 1 is hard-coded, so a refresh always restarts the feed no matter how far
        // memoryFollowMore has gone.
        String url = UrlConfig.memoryFollow + "?page=1";
        // The token saved under "token" in SpUtil is sent with the request, or an empty string
        // when nothing is stored.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        // The request goes through the model named by this class-name string, with the token
        // attached through token().
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Every branch below depends on the top-level "code"; getInt throws
                            // JSONException if it is missing or not numeric, and the catch then
                            // only prints the trace.
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("code") == 200) {
                                // "data" holds an object whose own "data" field is the item array.
                                // It is read as text and parsed again, so getString throws if the
                                // key is absent.
                                String strData = json.getString("data");
                                JSONObject data = new JSONObject(strData);
                                // A new list is made for every page-1 response rather than
                                // clearing the old one, so the view gets a new reference from
                                // showMemoryFollow below.
                                list = new ArrayList<>();
                                String strDataData = data.getString("data");
                                JSONArray arrData = new JSONArray(strDataData);
                                for (int i = 0; i < arrData.length(); i++) {
                                    // Each array element is turned back into text and parsed as an
                                    // object; an element that is not a JSON object throws and
                                    // stops the whole page from being shown.
                                    String strInfo = arrData.get(i).toString();
                                    JSONObject info = new JSONObject(strInfo);
                                    // "user" is required on each item. getString throws when it is
                                    // absent, while the optional arrays below are guarded with
                                    // isNull.
                                    String strUser = info.getString("user");
                                    JSONObject user = new JSONObject(strUser);
                                    // Scalar fields go through JsonParseUtil helpers, which take
                                    // the object and key, instead of the throwing JSONObject
                                    // getters.
                                    int id = JsonParseUtil.getInt(user, "id");
                                    String createdAt = JsonParseUtil.getStr(user, "created_at");
                                    String updatedAt = JsonParseUtil.getStr(user, "updated_at");
                                    String phone = JsonParseUtil.getStr(user, "phone");
                                    String nickname = JsonParseUtil.getStr(user, "nickname");
                                    String avatar = JsonParseUtil.getStr(user, "avatar");
                                    String openid = JsonParseUtil.getStr(user, "openid");
                                    String appOpenid = JsonParseUtil.getStr(user, "app_openid");
                                    String miniOpenid = JsonParseUtil.getStr(user, "mini_openid");
                                    int balance = JsonParseUtil.getInt(user, "balance");
                                    String intro = JsonParseUtil.getStr(user, "intro");
                                    String loginAt = JsonParseUtil.getStr(user, "login_at");
                                    String loginIp = JsonParseUtil.getStr(user, "login_ip");
                                    int isAuth = JsonParseUtil.getInt(user, "is_auth");
                                    // is_judges is read as a boolean for the author but as a
                                    // string for the at_arr and to_arr entries below, to match the
                                    // two bean constructors.
                                    boolean isJudges = JsonParseUtil.getBoolean(user, "is_judges");
                                    // Constructor arguments are positional, so this order must
                                    // match the UserBean constructor parameter by parameter.
                                    MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(id, createdAt, updatedAt, phone, nickname, avatar, openid, appOpenid, miniOpenid, balance, intro, loginAt, loginIp, isAuth, isJudges);
                                    // An at_arr that is absent or JSON null leaves atArrBeans null
                                    // rather than empty. An empty array [] gives an empty list, so
                                    // the bean can hold either.
                                    List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrBeans = null;
                                    if (!info.isNull("at_arr")) {
                                        atArrBeans = new ArrayList<>();
                                        String strAtArr = info.getString("at_arr");
                                        JSONArray atArr = new JSONArray(strAtArr);
                                        for (int j = 0; j < atArr.length(); j++) {
                                            // Each at_arr entry is parsed the same way as an item:
                                            // turned to text, then parsed as an object.
                                            String strEachAt = atArr.get(j).toString();
                                            JSONObject eachAt = new JSONObject(strEachAt);
                                            int atId = JsonParseUtil.getInt(eachAt, "id");
                                            String atPhone = JsonParseUtil.getStr(eachAt, "phone");
                                            String atNickname = JsonParseUtil.getStr(eachAt, "nickname");
                                            String atAvatar = JsonParseUtil.getStr(eachAt, "avatar");
                                            String atOpenid = JsonParseUtil.getStr(eachAt, "openid");
                                            String atAppOpenid = JsonParseUtil.getStr(eachAt, "app_openid");
                                            String atMiniOpenid = JsonParseUtil.getStr(eachAt, "mini_openid");
                                            int atBalance = JsonParseUtil.getInt(eachAt, "balance");
                                            String atIntro = JsonParseUtil.getStr(eachAt, "intro");
                                            String atLoginIp = JsonParseUtil.getStr(eachAt, "login_ip");
                                            int atIsAuth = JsonParseUtil.getInt(eachAt, "is_auth");
                                            String atIsJudges = JsonParseUtil.getStr(eachAt, "is_judges");
                                            // Positional constructor; the twelve values must stay
                                            // in this order to match AtArrBean.
                                            MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(atId, atPhone, atNickname, atAvatar, atOpenid, atAppOpenid, atMiniOpenid, atBalance, atIntro, atLoginIp, atIsAuth, atIsJudges);
                                            atArrBeans.add(atArrBean);
                                        }
                                    }
                                    // to_arr follows the same null rule as at_arr: null when
                                    // absent or null, a list (possibly empty) otherwise.
                                    List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrBeans = null;
                                    if (!info.isNull("to_arr")) {
                                        toArrBeans = new ArrayList<>();
                                        String strToArr = info.getString("to_arr");
                                        JSONArray toArr = new JSONArray(strToArr);
                                        for (int j = 0; j < toArr.length(); j++) {
                                            String strEachTo = toArr.get(j).toString();
                                            JSONObject eachTo = new JSONObject(strEachTo);
                                            int toId = JsonParseUtil.getInt(eachTo, "id");
                                            String toPhone = JsonParseUtil.getStr(eachTo, "phone");
                                            String toNickname = JsonParseUtil.getStr(eachTo, "nickname");
                                            String toAvatar = JsonParseUtil.getStr(eachTo, "avatar");
                                            String toOpenid = JsonParseUtil.getStr(eachTo, "openid");
                                            String toAppOpenid = JsonParseUtil.getStr(eachTo, "app_openid");
                                            String toMiniOpenid = JsonParseUtil.getStr(eachTo, "mini_openid");
                                            int toBalance = JsonParseUtil.getInt(eachTo, "balance");
                                            String toIntro = JsonParseUtil.getStr(eachTo, "intro");
                                            String toLoginIp = JsonParseUtil.getStr(eachTo, "login_ip");
                                            int toIsAuth = JsonParseUtil.getInt(eachTo, "is_auth");
                                            String toIsJudges = JsonParseUtil.getStr(eachTo, "is_judges");
                                            // Same field set as AtArrBean, passed in the same
                                            // order to the ToArrBean constructor.
                                            MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(toId, toPhone, toNickname, toAvatar, toOpenid, toAppOpenid, toMiniOpenid, toBalance, toIntro, toLoginIp, toIsAuth, toIsJudges);
                                            toArrBeans.add(toArrBean);
                                        }
                                    }
                                    // work_attr also stays null when absent or null. Otherwise
                                    // each element must be integer text: both 3 and "3" print as 3
                                    // and parse.
                                    List<Integer> workAttrInts = null;
                                    if (!info.isNull("work_attr")) {
                                        workAttrInts = new ArrayList<>();
                                        String strWorkAttr = info.getString("work_attr");
                                        JSONArray workAttr = new JSONArray(strWorkAttr);
                                        for (int j = 0; j < workAttr.length(); j++) {
                                            // Integer.parseInt throws NumberFormatException on any
                                            // non-integer entry such as 1.5, which the
                                            // JSONException catch does not handle.
                                            workAttrInts.add(Integer.parseInt(workAttr.get(j).toString()));
                                        }
                                    }
                                    // Fields of the work item itself, read from info, not from
                                    // user.
                                    int infoId = JsonParseUtil.getInt(info, "id");
                                    String infoCreatedAt = JsonParseUtil.getStr(info, "created_at");
                                    int infoUserId = JsonParseUtil.getInt(info, "user_id");
                                    String title = JsonParseUtil.getStr(info, "title");
                                    String desc = JsonParseUtil.getStr(info, "desc");
                                    int workType = JsonParseUtil.getInt(info, "work_type");
                                    String thumb = JsonParseUtil.getStr(info, "thumb");
                                    String content = JsonParseUtil.getStr(info, "content");
                                    boolean isPlayerWorks = JsonParseUtil.getBoolean(info, "is_player_works");
                                    String playAttr = JsonParseUtil.getStr(info, "play_attr");
                                    int signId = JsonParseUtil.getInt(info, "sign_id");
                                    int views = JsonParseUtil.getInt(info, "views");
                                    int likes = JsonParseUtil.getInt(info, "likes");
                                    // "at" and "to" are kept as plain strings here, separate from
                                    // the parsed at_arr and to_arr lists.
                                    String at = JsonParseUtil.getStr(info, "at");
                                    String position = JsonParseUtil.getStr(info, "position");
                                    boolean isSale = JsonParseUtil.getBoolean(info, "is_sale");
                                    int goodsId = JsonParseUtil.getInt(info, "goods_id");
                                    boolean isOpen = JsonParseUtil.getBoolean(info, "is_open");
                                    String TO = JsonParseUtil.getStr(info, "to");
                                    String cateIds = JsonParseUtil.getStr(info, "cate_ids");
                                    String cateIdsArr = JsonParseUtil.getStr(info, "cate_ids_arr");
                                    boolean isLikes = JsonParseUtil.getBoolean(info, "is_likes");
                                    boolean isFollow = JsonParseUtil.getBoolean(info, "is_follow");
                                    boolean isTop = JsonParseUtil.getBoolean(info, "is_top");
                                    // This constructor takes 28 positional arguments: the user
                                    // bean goes fourth and the three optional lists go last, in
                                    // this order.
                                    MemoryAllWorkBean.DataBeanX.DataBean dataBean = new MemoryAllWorkBean.DataBeanX.DataBean(infoId, infoCreatedAt, infoUserId, userBean, title, desc, workType, thumb, content, isPlayerWorks, playAttr, signId, views, likes, at, position, isSale, goodsId, isOpen, TO, cateIds, cateIdsArr, isLikes, isFollow, isTop, atArrBeans, toArrBeans, workAttrInts);
                                    list.add(dataBean);
                                }
                                // After a successful refresh the next load-more must ask for page
                                // 2. For example, with page at 5 after several load-mores, a
                                // refresh brings it back to 2.
                                page = 2;
                                // Both branches pass the new list; a refresh also calls
                                // notifyAdapter so rows already on screen are redrawn.
                                if (isRefresh) {
                                    getView().showMemoryFollow(list);
                                    getView().notifyAdapter();
                                } else {
                                    getView().showMemoryFollow(list);
                                }
                            } else if (json.getInt("code") == 201) {
                                // Codes 201 and 203 are handled the same way: the view gets null
                                // instead of a list. The list field and page stay as they were.
                                getView().showMemoryFollow(null);
                            } else if (json.getInt("code") == 203) {
                                getView().showMemoryFollow(null);
                            } else {
                                // Any other code shows the server's "msg" as a toast, and the list
                                // and page are left untouched; a missing "msg" throws into the
                                // catch.
                                ToastUtils.show(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error only prints the trace. The view gets neither a list
                            // nor an error for this response, and page is not reset.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // A transport failure shows the error, clears the view's data with null
                        // and stops the refresh indicator. The list field keeps its earlier
                        // contents.
                        getView().showErr();
                        getView().showMemoryFollow(null);
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also stops the refresh indicator, so whichever callback ends
                        // the request, the spinner is stopped.
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Parses items exactly as memoryFollow does, but collects them in a temporary list and appends
     * them to the shared list instead of replacing it. No isRefresh flag is taken, and the view is
     * always told through notifyAdapter.
     */
    public void memoryFollowMore() {
        // page is read when the request is built. Two calls made before either answers both ask
        // for the same page.
        String url = UrlConfig.memoryFollow + "?page=" + page;
        // Same token lookup as memoryFollow, falling back to an empty string.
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
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getInt("code") == 200) {
                                String strData = json.getString("data");
                                JSONObject data = new JSONObject(strData);
                                // Items go into a separate list first, so a parse error partway
                                // through adds nothing to the shared list.
                                List<MemoryAllWorkBean.DataBeanX.DataBean> temp = new ArrayList<>();
                                String strDataData = data.getString("data");
                                JSONArray arrData = new JSONArray(strDataData);
                                // The item loop below matches memoryFollow field for field; a
                                // change to the JSON mapping must be made in both places.
                                for (int i = 0; i < arrData.length(); i++) {
                                    String strInfo = arrData.get(i).toString();
                                    JSONObject info = new JSONObject(strInfo);
                                    String strUser = info.getString("user");
                                    JSONObject user = new JSONObject(strUser);
                                    int id = JsonParseUtil.getInt(user, "id");
                                    String createdAt = JsonParseUtil.getStr(user, "created_at");
                                    String updatedAt = JsonParseUtil.getStr(user, "updated_at");
                                    String phone = JsonParseUtil.getStr(user, "phone");
                                    String nickname = JsonParseUtil.getStr(user, "nickname");
                                    String avatar = JsonParseUtil.getStr(user, "avatar");
                                    String openid = JsonParseUtil.getStr(user, "openid");
                                    String appOpenid = JsonParseUtil.getStr(user, "app_openid");
                                    String miniOpenid = JsonParseUtil.getStr(user, "mini_openid");
                                    int balance = JsonParseUtil.getInt(user, "balance");
                                    String intro = JsonParseUtil.getStr(user, "intro");
                                    String loginAt = JsonParseUtil.getStr(user, "login_at");
                                    String loginIp = JsonParseUtil.getStr(user, "login_ip");
                                    int isAuth = JsonParseUtil.getInt(user, "is_auth");
                                    boolean isJudges = JsonParseUtil.getBoolean(user, "is_judges");
                                    MemoryAllWorkBean.DataBeanX.DataBean.UserBean userBean = new MemoryAllWorkBean.DataBeanX.DataBean.UserBean(id, createdAt, updatedAt, phone, nickname, avatar, openid, appOpenid, miniOpenid, balance, intro, loginAt, loginIp, isAuth, isJudges);
                                    List<MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean> atArrBeans = null;
                                    if (!info.isNull("at_arr")) {
                                        atArrBeans = new ArrayList<>();
                                        String strAtArr = info.getString("at_arr");
                                        JSONArray atArr = new JSONArray(strAtArr);
                                        for (int j = 0; j < atArr.length(); j++) {
                                            String strEachAt = atArr.get(j).toString();
                                            JSONObject eachAt = new JSONObject(strEachAt);
                                            int atId = JsonParseUtil.getInt(eachAt, "id");
                                            String atPhone = JsonParseUtil.getStr(eachAt, "phone");
                                            String atNickname = JsonParseUtil.getStr(eachAt, "nickname");
                                            String atAvatar = JsonParseUtil.getStr(eachAt, "avatar");
                                            String atOpenid = JsonParseUtil.getStr(eachAt, "openid");
                                            String atAppOpenid = JsonParseUtil.getStr(eachAt, "app_openid");
                                            String atMiniOpenid = JsonParseUtil.getStr(eachAt, "mini_openid");
                                            int atBalance = JsonParseUtil.getInt(eachAt, "balance");
                                            String atIntro = JsonParseUtil.getStr(eachAt, "intro");
                                            String atLoginIp = JsonParseUtil.getStr(eachAt, "login_ip");
                                            int atIsAuth = JsonParseUtil.getInt(eachAt, "is_auth");
                                            String atIsJudges = JsonParseUtil.getStr(eachAt, "is_judges");
                                            MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean atArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.AtArrBean(atId, atPhone, atNickname, atAvatar, atOpenid, atAppOpenid, atMiniOpenid, atBalance, atIntro, atLoginIp, atIsAuth, atIsJudges);
                                            atArrBeans.add(atArrBean);
                                        }
                                    }
                                    List<MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean> toArrBeans = null;
                                    if (!info.isNull("to_arr")) {
                                        toArrBeans = new ArrayList<>();
                                        String strToArr = info.getString("to_arr");
                                        JSONArray toArr = new JSONArray(strToArr);
                                        for (int j = 0; j < toArr.length(); j++) {
                                            String strEachTo = toArr.get(j).toString();
                                            JSONObject eachTo = new JSONObject(strEachTo);
                                            int toId = JsonParseUtil.getInt(eachTo, "id");
                                            String toPhone = JsonParseUtil.getStr(eachTo, "phone");
                                            String toNickname = JsonParseUtil.getStr(eachTo, "nickname");
                                            String toAvatar = JsonParseUtil.getStr(eachTo, "avatar");
                                            String toOpenid = JsonParseUtil.getStr(eachTo, "openid");
                                            String toAppOpenid = JsonParseUtil.getStr(eachTo, "app_openid");
                                            String toMiniOpenid = JsonParseUtil.getStr(eachTo, "mini_openid");
                                            int toBalance = JsonParseUtil.getInt(eachTo, "balance");
                                            String toIntro = JsonParseUtil.getStr(eachTo, "intro");
                                            String toLoginIp = JsonParseUtil.getStr(eachTo, "login_ip");
                                            int toIsAuth = JsonParseUtil.getInt(eachTo, "is_auth");
                                            String toIsJudges = JsonParseUtil.getStr(eachTo, "is_judges");
                                            MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean toArrBean = new MemoryAllWorkBean.DataBeanX.DataBean.ToArrBean(toId, toPhone, toNickname, toAvatar, toOpenid, toAppOpenid, toMiniOpenid, toBalance, toIntro, toLoginIp, toIsAuth, toIsJudges);
                                            toArrBeans.add(toArrBean);
                                        }
                                    }
                                    List<Integer> workAttrInts = null;
                                    if (!info.isNull("work_attr")) {
                                        workAttrInts = new ArrayList<>();
                                        String strWorkAttr = info.getString("work_attr");
                                        JSONArray workAttr = new JSONArray(strWorkAttr);
                                        for (int j = 0; j < workAttr.length(); j++) {
                                            // The same NumberFormatException case as in
                                            // memoryFollow applies to non-integer work_attr
                                            // entries.
                                            workAttrInts.add(Integer.parseInt(workAttr.get(j).toString()));
                                        }
                                    }
                                    int infoId = JsonParseUtil.getInt(info, "id");
                                    String infoCreatedAt = JsonParseUtil.getStr(info, "created_at");
                                    int infoUserId = JsonParseUtil.getInt(info, "user_id");
                                    String title = JsonParseUtil.getStr(info, "title");
                                    String desc = JsonParseUtil.getStr(info, "desc");
                                    int workType = JsonParseUtil.getInt(info, "work_type");
                                    String thumb = JsonParseUtil.getStr(info, "thumb");
                                    String content = JsonParseUtil.getStr(info, "content");
                                    boolean isPlayerWorks = JsonParseUtil.getBoolean(info, "is_player_works");
                                    String playAttr = JsonParseUtil.getStr(info, "play_attr");
                                    int signId = JsonParseUtil.getInt(info, "sign_id");
                                    int views = JsonParseUtil.getInt(info, "views");
                                    int likes = JsonParseUtil.getInt(info, "likes");
                                    String at = JsonParseUtil.getStr(info, "at");
                                    String position = JsonParseUtil.getStr(info, "position");
                                    boolean isSale = JsonParseUtil.getBoolean(info, "is_sale");
                                    int goodsId = JsonParseUtil.getInt(info, "goods_id");
                                    boolean isOpen = JsonParseUtil.getBoolean(info, "is_open");
                                    String TO = JsonParseUtil.getStr(info, "to");
                                    String cateIds = JsonParseUtil.getStr(info, "cate_ids");
                                    String cateIdsArr = JsonParseUtil.getStr(info, "cate_ids_arr");
                                    boolean isLikes = JsonParseUtil.getBoolean(info, "is_likes");
                                    boolean isFollow = JsonParseUtil.getBoolean(info, "is_follow");
                                    boolean isTop = JsonParseUtil.getBoolean(info, "is_top");
                                    MemoryAllWorkBean.DataBeanX.DataBean dataBean = new MemoryAllWorkBean.DataBeanX.DataBean(infoId, infoCreatedAt, infoUserId, userBean, title, desc, workType, thumb, content, isPlayerWorks, playAttr, signId, views, likes, at, position, isSale, goodsId, isOpen, TO, cateIds, cateIdsArr, isLikes, isFollow, isTop, atArrBeans, toArrBeans, workAttrInts);
                                    temp.add(dataBean);
                                }
                                // page goes up only after a fully parsed 200 response. For
                                // example, a successful call for page 2 sets it to 3, while codes
                                // 201 and 203 or a failure leave it at 2, so the same page is
                                // asked for again next time.
                                page++;
                                // Appends to the list last handed to the view, handing it a new one
                                // first if no refresh has succeeded yet.
                                // notifyAdapter shows the new rows only if the view kept that same
                                // list reference.
                                if (list == null) {
                                    list = new ArrayList<>();
                                    getView().showMemoryFollow(list);
                                }
                                list.addAll(temp);
                                getView().notifyAdapter();
                            } else if (json.getInt("code") == 201) {
                            } else if (json.getInt("code") == 203) {
                            } else {
                                // Codes other than 200, 201 and 203 show "msg" as a toast. Unlike
                                // memoryFollow, codes 201 and 203 leave the view untouched.
                                ToastUtils.show(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // On a parse error nothing is appended and page is not advanced.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // Unlike the refresh failure path, the view's existing list is not
                        // cleared, so rows already loaded stay visible.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Stops the same refresh indicator used by memoryFollow.
                        getView().stopRefresh();
                    }
                });
    }

}
