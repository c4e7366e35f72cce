/*
 * Runs a keyword search against the find endpoint and pages through the results for a FindIView.
 * getFind always asks for page 1, builds a fresh list of DataBean items from the nested response,
 * hands it to the view and resets the page counter. getFindMore asks for the page held in that
 * counter, appends its items to the same list and then advances the counter. The two methods share
 * the page and list fields, so getFindMore has an effect only after a getFind call has succeeded.
 * Both methods do nothing unless a view is attached, and both report failure and the end of a
 * refresh back to the view.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.FindIView;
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

public class FindPresenter extends BasePresenter<FindIView> {

    /**
     * Number of the next page getFindMore will ask for. Page 1 always comes from getFind, so the
     * counter starts at 2 and every successful first-page load resets it to 2.
     */
    private int page = 2;

    /**
     * Items currently shown by the view. A successful getFind creates this list and getFindMore
     * extends it in place; it stays null until getFind gets its first 200 response.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * Loads the first page of results for keyword. isShua only decides whether the view is also
     * told to notify its adapter after the new list has been handed over.
     */
    public void getFind(String keyword, final boolean isShua) {
        if (isViewAttached()) {
            String url = UrlConfig.getFind;
            // The token is read from preferences under "token", with an empty string when none is
            // stored, and goes along with the request.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The page is fixed at 1 here; later pages are requested only through getFindMore.
            url = url + "?keyword=" + encode(keyword) + "&&page=1";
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
                                // Only code 200 carries items. A 201 hands the view an empty
                                // result, and any other code shows the server's msg as a toast.
                                if (object.getInt("code") == 200) {
                                    // The items sit two levels down: the outer data object holds
                                    // an inner data array, and each element is parsed again from
                                    // its string form.
                                    JSONObject objectData = new JSONObject(object.getString("data"));
                                    // A new list replaces the old one, so a refresh never mixes
                                    // earlier items with the new first page.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(objectData.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(dataArray.get(i).toString());
                                        // organization is read with getString, so an item without
                                        // that key throws JSONException and the catch below drops
                                        // the whole response.
                                        JSONObject organization = new JSONObject(jsonObject.getString("organization"));
                                        FindBean.DataBeanX.DataBean.OrganizationBean orgNization = new FindBean.DataBeanX.DataBean.OrganizationBean(
                                                JsonParseUtil.getInt(organization, "id"),
                                                JsonParseUtil.getStr(organization, "avatar"),
                                                JsonParseUtil.getStr(organization, "name")
                                        );
                                        // Builds one DataBean from the item's fields in the
                                        // constructor's argument order, passing the parsed
                                        // organization in as a nested bean.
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
                                    // Resets the counter so that the next getFindMore asks for
                                    // page 2, the page right after the one just loaded.
                                    page = 2;
                                    // Both branches hand the new list to the view; when isShua is
                                    // true the view's adapter is also notified.
                                    if(isShua){
                                        getView().showFindResult(list);
                                        getView().notifyAdapter();
                                    }else{
                                        getView().showFindResult(list);
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // A 201 passes null to the view instead of a list and leaves
                                    // both list and page unchanged.
                                    getView().showFindResult(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, so the view receives neither a
                                // result nor showErr for them.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Transport failures go to showErr, and the list and page counter keep
                            // their previous values.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the view's refresh indicator for this request; getFindMore ends
                            // the same indicator.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Fetches the next page for keyword using the shared page counter and appends it to the list
     * from the last getFind. The method does not check that keyword matches that earlier search.
     */
    public void getFindMore(String keyword) {
        if (isViewAttached()) {
            String url = UrlConfig.getFind;
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Example: after a successful getFind, page is 2, so this call asks for page 2. Once
            // that page succeeds, page becomes 3 and the next call asks for page 3.
            url = url + "?keyword=" + encode(keyword) + "&&page=" + page;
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
                                    // Items are gathered in a separate list first, so they join
                                    // the shown list only after the whole page has parsed.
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
                                    // If no first page has loaded yet there is nothing to append
                                    // to. The parsed items are discarded, page stays the same and
                                    // the view is not notified.
                                    if (list == null) {
                                        return;
                                    }
                                    // Extends the same list instance that getFind handed to
                                    // showFindResult, and the counter moves forward only after a
                                    // page has actually been appended.
                                    list.addAll(listmore);
                                    page++;
                                    // Only the adapter is notified here; showFindResult is not
                                    // called again for appended pages.
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") == 201) {

                                } else {
                                    // Any code other than 200 or 201 shows msg. For 201 nothing
                                    // happens, so page is not advanced and the next call asks for
                                    // the same page again.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the list and page stay as they
                                // were.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Transport failures call showErr without changing list or page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Shares the stopRefresh call with getFind, so both paths end the same
                            // indicator.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
