/*
 * Loads a paged list of artist entries for the attached view and extends it on demand.
 * getMoreArtist always asks for page 1, builds a new list and resets the page counter;
 * getMoreArtistMore asks for the page held in that counter, appends to the same list object and
 * advances the counter on success. Each entry is parsed together with its nested "user" object
 * into MoreArtistBean.DataBeanX.DataBean, with the same mapping in both methods. The list and page
 * fields are shared by the two methods.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.device.MoreArtistBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.MoreArtistIView;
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

public class MoreArtistPresenter extends BasePresenter<MoreArtistIView> {

    /**
     * The list given to the view on the last first-page load; paging calls append to this same
     * object.
     */
    private List<MoreArtistBean.DataBeanX.DataBean> list;
    /**
     * The next page to request; it starts at 2 because the first-page load always fetches page 1.
     */
    private int page = 2;

    public void getMoreArtist(boolean isRefresh){
        if (isViewAttached()){
            // The page number is fixed at 1 here whatever the page field holds.
            String url = UrlConfig.getMoreArtist + "?page=1";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String jsonStr) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("code") == 200) {

                            // The new list replaces the old field before parsing starts, so a
                            // parse error partway through leaves the field holding a partly filled
                            // list that the view never received.
                            list = new ArrayList<>();

                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                            // The top-level "data" is an object whose own "data" field holds the
                            // array of entries.
                            JSONArray data = new JSONArray(jsonObject1.getString("data"));

                            for (int i = 0; i < data.length(); i++){

                                JSONObject item = new JSONObject(data.get(i).toString());

                                // Each entry must contain a "user" object; otherwise JSONException
                                // aborts the whole page.
                                JSONObject userJson = new JSONObject(item.getString("user"));

                                MoreArtistBean.DataBeanX.DataBean.UserBean userBean = new MoreArtistBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userJson,"id"),
                                        JsonParseUtil.getStr(userJson,"phone"),
                                        JsonParseUtil.getStr(userJson,"nickname"),
                                        JsonParseUtil.getStr(userJson,"avatar"),
                                        JsonParseUtil.getStr(userJson,"avatar_geo"),
                                        JsonParseUtil.getBoolean(userJson,"is_auth_artist"),
                                        JsonParseUtil.getStr(userJson,"auth_artist_icon"),
                                        JsonParseUtil.getStr(userJson,"intro")
                                );

                                MoreArtistBean.DataBeanX.DataBean dataBean = new MoreArtistBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(item,"id"),
                                        JsonParseUtil.getInt(item,"user_id"),
                                        userBean,
                                        JsonParseUtil.getInt(item,"is_show")
                                );

                                list.add(dataBean);
                            }
                            // Resetting to 2 makes the next paging call request the page right
                            // after page 1.
                            page = 2;
                            // Both branches hand over the list; only the non-refresh branch also
                            // calls notifyAdapter.
                            if (isRefresh){

                                getView().showMoreArtist(list);

                            }else {

                                getView().showMoreArtist(list);

                                getView().notifyAdapter();
                            }

                        }else if (jsonObject.getInt("code") == 201){

                            // Code 201 gives the view null rather than an empty list, so
                            // showMoreArtist has to accept null.
                            getView().showMoreArtist(null);

                        }else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Unlike the order list, a request failure here calls showErr as well as
                    // stopping the refresh indicator.
                    getView().showErr();
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    getView().stopRefresh();
                }
            });
        }
    }

    /**
     * Appends the next page to the list created by getMoreArtist, or starts a new list and hands
     * it to the view if there is none yet.
     */
    public void getMoreArtistMore(){
        if (isViewAttached()){
            // Uses the shared counter, e.g. after a first-page load it requests page=2, then
            // page=3 after one successful paging call.
            String url = UrlConfig.getMoreArtist + "?page="+ page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String jsonStr) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("code") == 200) {

                            // Rows are collected separately first, so a parse error leaves the
                            // shared list as it was.
                            List<MoreArtistBean.DataBeanX.DataBean> list1 = new ArrayList<>();

                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                            JSONArray data = new JSONArray(jsonObject1.getString("data"));

                            for (int i = 0; i < data.length(); i++) {

                                JSONObject item = new JSONObject(data.get(i).toString());

                                JSONObject userJson = new JSONObject(item.getString("user"));

                                MoreArtistBean.DataBeanX.DataBean.UserBean userBean = new MoreArtistBean.DataBeanX.DataBean.UserBean(
                                        JsonParseUtil.getInt(userJson,"id"),
                                        JsonParseUtil.getStr(userJson,"phone"),
                                        JsonParseUtil.getStr(userJson,"nickname"),
                                        JsonParseUtil.getStr(userJson,"avatar"),
                                        JsonParseUtil.getStr(userJson,"avatar_geo"),
                                        JsonParseUtil.getBoolean(userJson,"is_auth_artist"),
                                        JsonParseUtil.getStr(userJson,"auth_artist_icon"),
                                        JsonParseUtil.getStr(userJson,"intro")
                                );

                                MoreArtistBean.DataBeanX.DataBean dataBean = new MoreArtistBean.DataBeanX.DataBean(
                                        JsonParseUtil.getInt(item,"id"),
                                        JsonParseUtil.getInt(item,"user_id"),
                                        userBean,
                                        JsonParseUtil.getInt(item,"is_show")
                                );

                                list1.add(dataBean);
                            }

                            // Without an earlier first-page load, a new list is created and handed
                            // to the view before rows are added, so the view holds the object that
                            // addAll fills.
                            if (list == null) {
                                list = new ArrayList<>();
                                getView().showMoreArtist(list);
                            }
                            list.addAll(list1);

                            // The counter moves forward only after a successful page; on failure
                            // the next call asks for the same page again.
                            page = page + 1;

                            getView().notifyAdapter();

                        } else if (jsonObject.getInt("code") == 201){

                            // Here code 201 passes null to showMoreArtist even though rows may
                            // already be shown, so the view has to handle null from a paging call
                            // too.
                            getView().showMoreArtist(null);

                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    getView().showErr();
                    // A paging failure calls showErr and stops the refresh indicator, the same as
                    // a failure of the first-page load.
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    getView().stopRefresh();
                }
            });
        }
    }
}
