/*
 * Loads the follow feed page by page for a FollowIView. getFollow always fetches page 1, replaces
 * the shared list and resets the page counter; getFollowMore fetches the page held in that
 * counter, appends its items to the same list and advances the counter. Responses with code 200
 * and code 203 carry the same item structure. On the first page they go to showFollowResult and
 * show203 respectively, while on later pages both are appended in the same way. Code 201 marks an
 * empty first page, other codes show the server message as a toast, and neither method does
 * anything unless a view is attached.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.FollowIView;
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

public class FollowPresenter extends BasePresenter<FollowIView> {

    /**
     * Next page for getFollowMore. It starts at 2 because page 1 always comes from getFollow, and
     * each successful first-page load resets it to 2.
     */
    private int page = 2;

    /**
     * Feed items, using the same bean type as the find results. The list stays null until
     * getFollow gets a 200 or 203 response; after that each first-page load replaces it and
     * getFollowMore extends it.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 of the feed. isShua only adds a notifyFollowAdapter call after the list has
     * been handed to the view.
     */
    public void getFollow(final boolean isShua) {
        if (isViewAttached()) {
            String url = UrlConfig.getFollow;
            // The token comes from preferences under "token", with an empty string when none is
            // stored, and goes along with the request.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // No keyword is sent; the query carries only the page number.
            url = url + "?page=1";
            // The request model is chosen by its class name, and the token is attached before
            // execute starts the call.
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
                                JSONObject object = new JSONObject(response);
                                // Four outcomes are told apart. Codes 200 and 203 both parse the
                                // same nested data array but reach different view methods, 201
                                // passes null, and any other code shows msg.
                                if (object.getInt("code") == 200) {
                                    // The outer data object holds an inner data array, and each
                                    // element is parsed again from its string form.
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    // Replacing the list here means a refresh discards any items
                                    // that getFollowMore had appended.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(objectData.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(dataArray.get(i).toString());
                                        // organization is read with getString, so an item that
                                        // lacks it throws JSONException and the catch below drops
                                        // the whole response.
                                        JSONObject organization = new JSONObject(jsonObject.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean orgNization = new FindBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(organization, "id"),
                                                JsonParseUtil.getStr(organization, "avatar"),
                                                JsonParseUtil.getStr(organization, "name")
                                        );
                                        // Builds one DataBean from the item's fields in the
                                        // constructor's argument order, with the parsed
                                        // organization nested inside.
                                        FindBean.DataBeanX.DataBean nodel = new FindBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "layout"),
                                                JsonParseUtil.getStr(jsonObject, "thumb"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "listorder"),
                                                JsonParseUtil.getStr(jsonObject, "video"),
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_top"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getStr(jsonObject, "thumbs"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "likes"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_follow"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_like"),
                                                orgNization,
                                                JsonParseUtil.getInt(jsonObject, "link_attr"),
                                                JsonParseUtil.getInt(jsonObject, "link_doc_id")
                                        );
                                        list.add(nodel);
                                    }
                                    // Resets the counter so that the next getFollowMore asks for
                                    // page 2.
                                    page = 2;
                                    // Both branches hand the list to showFollowResult; when isShua
                                    // is true the adapter is also notified.
                                    if (isShua) {
                                        getView().showFollowResult(list);
                                        getView().notifyFollowAdapter();
                                    } else {
                                        getView().showFollowResult(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // A 201 hands the view null and leaves list and page
                                    // unchanged.
                                    getView().showFollowResult(null);
                                } else if (object.getInt("code") == 203) {
                                    // The 203 branch repeats the 200 parsing step for step. Any
                                    // change to the item fields has to be made here, in the 200
                                    // branch, and in both branches of getFollowMore.
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    // As with 200, a 203 first page replaces the list, so later
                                    // getFollowMore calls append to this new list.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(objectData.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(dataArray.get(i).toString());
                                        JSONObject organization = new JSONObject(jsonObject.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean orgNization = new FindBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(organization, "id"),
                                                JsonParseUtil.getStr(organization, "avatar"),
                                                JsonParseUtil.getStr(organization, "name")
                                        );
                                        FindBean.DataBeanX.DataBean nodel = new FindBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "layout"),
                                                JsonParseUtil.getStr(jsonObject, "thumb"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "listorder"),
                                                JsonParseUtil.getStr(jsonObject, "video"),
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_top"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getStr(jsonObject, "thumbs"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "likes"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_follow"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_like"),
                                                orgNization,
                                                JsonParseUtil.getInt(jsonObject, "link_attr"),
                                                JsonParseUtil.getInt(jsonObject, "link_doc_id")
                                        );
                                        list.add(nodel);
                                    }
                                    // Resetting the counter here lets a 203 first page be followed
                                    // by later pages exactly as a 200 page would be.
                                    page = 2;
                                    // The list goes to show203 instead of showFollowResult; isShua
                                    // again only adds the adapter notification.
                                    if (isShua) {
                                        getView().show203(list);
                                        getView().notifyFollowAdapter();
                                    } else {
                                        getView().show203(list);
                                    }
                                } else {
                                    // Any code other than 200, 201 or 203 shows msg, and list and
                                    // page keep their values.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the view gets neither a result
                                // nor showErr for them.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Transport failures call showErr without touching list or page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the follow refresh indicator; getFollowMore ends the same one.
                            getView().stopFollowRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the next feed page using the shared counter and appends it to the list from the last
     * successful getFollow.
     */
    public void getFollowMore() {
        if (isViewAttached()) {
            String url = UrlConfig.getFollow;
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Example: after a successful getFollow, page is 2, so this requests page 2. A
            // successful append makes it 3, and a later getFollow sets it back to 2.
            url = url + "?page=" + page;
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
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    // Items are gathered separately and join the shown list only
                                    // after the whole page has parsed.
                                    List<FindBean.DataBeanX.DataBean> listmore = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(objectData.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(dataArray.get(i).toString());
                                        JSONObject organization = new JSONObject(jsonObject.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean orgNization = new FindBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(organization, "id"),
                                                JsonParseUtil.getStr(organization, "avatar"),
                                                JsonParseUtil.getStr(organization, "name")
                                        );
                                        FindBean.DataBeanX.DataBean nodel = new FindBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "layout"),
                                                JsonParseUtil.getStr(jsonObject, "thumb"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "listorder"),
                                                JsonParseUtil.getStr(jsonObject, "video"),
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_top"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getStr(jsonObject, "thumbs"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "likes"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_follow"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_like"),
                                                orgNization,
                                                JsonParseUtil.getInt(jsonObject, "link_attr"),
                                                JsonParseUtil.getInt(jsonObject, "link_doc_id")
                                        );
                                        listmore.add(nodel);
                                    }
                                    // Without a loaded first page nothing is appended. The parsed
                                    // items are discarded, page is not advanced and the view is
                                    // not notified.
                                    if (list == null) {
                                        return;
                                    }
                                    // Appends to the same list instance that was handed to
                                    // showFollowResult or show203, and only then advances the
                                    // counter.
                                    list.addAll(listmore);
                                    page++;
                                    // Only the adapter is notified; neither show method is called
                                    // for later pages.
                                    getView().notifyFollowAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else if (object.getInt("code") == 203) {
                                    // Unlike getFollow, this method treats a 203 response like a
                                    // 200. Its items are appended to the existing list rather than
                                    // sent to show203.
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    // As in the 200 branch, items are collected apart from the
                                    // shown list until the page has fully parsed.
                                    List<FindBean.DataBeanX.DataBean> listmore = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(objectData.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(dataArray.get(i).toString());
                                        JSONObject organization = new JSONObject(jsonObject.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean orgNization = new FindBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(organization, "id"),
                                                JsonParseUtil.getStr(organization, "avatar"),
                                                JsonParseUtil.getStr(organization, "name")
                                        );
                                        FindBean.DataBeanX.DataBean nodel = new FindBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "layout"),
                                                JsonParseUtil.getStr(jsonObject, "thumb"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getStr(jsonObject, "created_at"),
                                                JsonParseUtil.getInt(jsonObject, "listorder"),
                                                JsonParseUtil.getStr(jsonObject, "video"),
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getStr(jsonObject, "title"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_top"),
                                                JsonParseUtil.getStr(jsonObject, "desc"),
                                                JsonParseUtil.getStr(jsonObject, "thumbs"),
                                                JsonParseUtil.getStr(jsonObject, "type"),
                                                JsonParseUtil.getInt(jsonObject, "likes"),
                                                JsonParseUtil.getInt(jsonObject, "views"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_follow"),
                                                JsonParseUtil.getBoolean(jsonObject, "is_like"),
                                                orgNization,
                                                JsonParseUtil.getInt(jsonObject, "link_attr"),
                                                JsonParseUtil.getInt(jsonObject, "link_doc_id")
                                        );
                                        listmore.add(nodel);
                                    }
                                    // Same guard as the 200 branch: with no first page loaded, the
                                    // items are dropped and page stays where it is.
                                    if (list == null) {
                                        return;
                                    }
                                    // Appends and advances exactly as the 200 branch does, so
                                    // pages answered with 200 and 203 end up in the same list.
                                    list.addAll(listmore);
                                    page++;
                                    getView().notifyFollowAdapter();
                                } else {
                                    // Any code other than 200, 201 or 203 shows msg. For 201
                                    // nothing happens, so page stays put and the next call asks
                                    // for the same page again.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; list and page are left unchanged.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Transport failures call showErr, and the counter is not advanced.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the follow refresh indicator, the same one that getFollow ends.
                            getView().stopFollowRefresh();
                        }
                    });
        }
    }
}
