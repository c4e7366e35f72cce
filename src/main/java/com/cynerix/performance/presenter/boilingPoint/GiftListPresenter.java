/*
 * Loads a paged list of gifts given to a circle post or an information item and grows it page by
 * page. getGiftList always fetches page 1, builds a new list and passes it to the view.
 * getGiftListMore fetches the page held in page, appends into that same list and then tells the
 * adapter. Both build the URL from type and positionId and share list and page, so page follows
 * whichever target the last first load used. Each gift record carries nested user and gift
 * objects, which are parsed into their own beans.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.GiftListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.GiftListIView;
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

public class GiftListPresenter extends BasePresenter<GiftListIView> {
    /**
     * Next page for getGiftListMore. Page 1 always comes from getGiftList, so each load of it
     * resets this to 2.
     */
    private int page = 2;
    /**
     * List last given to the view by getGiftList. It is null until one such load succeeds with
     * code 200, and each later success replaces it with a new list.
     */
    private List<GiftListBean.DataBeanX.DataBean> list;

    /**
     * type picks the path and must not be null, since equals is called on it. isRefresh only
     * decides whether the adapter is also notified.
     */
    public void getGiftList(String type, final boolean isRefresh, int positionId) {
        if (isViewAttached()) {
            String url;
            // Only the exact string circle_admire picks the circle path; any other value falls to
            // the information path. For example, circle_admire with positionId 7 gives getGiftList
            // followed by "circle/7?page=1".
            if (type.equals("circle_admire")) {
                url = UrlConfig.getGiftList + "circle/" + positionId + "?page=1";
            } else {
                url = UrlConfig.getGiftList + "information/" + positionId + "?page=1";
            }
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // On 200 the gifts sit in data.data, and a new list is started
                                // before the loop, so pages loaded earlier are dropped.
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        // user and gift must both be present as objects. If either
                                        // is missing, getString throws and the parse of the whole
                                        // page ends with nothing shown.
                                        JSONObject object2 = new JSONObject(jsonObject.getString("user"));
                                        // From the nested user only user_id, name and avatar are
                                        // kept.
                                        GiftListBean.DataBeanX.DataBean.UserBean userBean = new GiftListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(object2, "user_id"),
                                                JsonParseUtil.getStr(object2, "name"),
                                                JsonParseUtil.getStr(object2, "avatar")
                                        );
                                        JSONObject object3 = new JSONObject(jsonObject.getString("gift"));
                                        // From the nested gift only id, name and thumb are kept.
                                        GiftListBean.DataBeanX.DataBean.GiftBean giftBean = new GiftListBean.DataBeanX.DataBean.GiftBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "name"),
                                                JsonParseUtil.getStr(object3, "thumb")
                                        );
                                        // The record's own id, user_id and gift_id come from the
                                        // outer object, and the two beans come from the nested
                                        // ones.
                                        GiftListBean.DataBeanX.DataBean dataBean = new GiftListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getInt(jsonObject, "gift_id"),
                                                userBean,
                                                giftBean
                                        );
                                        list.add(dataBean);
                                    }
                                    // Both branches pass the new list to the view and reset
                                    // paging, so the next call for more asks for page 2. Only a
                                    // refresh notifies the adapter.
                                    if (isRefresh) {
                                        getView().showList(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showList(list);
                                        page = 2;
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // Code 201 passes null to the view while list and page keep
                                    // their values; any other code shows msg in a toast.
                                    getView().showList(null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error leaves the view without a list call or an error
                                // call.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On a failed first load the view is given null, the same as for code
                            // 201, before the error is shown and the refresh is stopped.
                            getView().showList(null);
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            // Stops the refresh indicator whichever branch the reply took.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Call this with the same type and positionId as the last getGiftList, because page and list
     * don't record which target they belong to.
     */
    public void getGiftListMore(String type, int positionId) {
        if (isViewAttached()) {
            String url;
            if (type.equals("circle_admire")) {
                // After two successful loads of more, page is 4 and the URL ends in "?page=4".
                url = UrlConfig.getGiftList + "circle/" + positionId + "?page=" + page;
            } else {
                url = UrlConfig.getGiftList + "information/" + positionId + "?page=" + page;
            }
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    // Items are gathered apart from list, so an error partway
                                    // through leaves the shown list unchanged.
                                    List<GiftListBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                        JSONObject object2 = new JSONObject(jsonObject.getString("user"));
                                        GiftListBean.DataBeanX.DataBean.UserBean userBean = new GiftListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(object2, "user_id"),
                                                JsonParseUtil.getStr(object2, "name"),
                                                JsonParseUtil.getStr(object2, "avatar")
                                        );
                                        JSONObject object3 = new JSONObject(jsonObject.getString("gift"));
                                        GiftListBean.DataBeanX.DataBean.GiftBean giftBean = new GiftListBean.DataBeanX.DataBean.GiftBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "name"),
                                                JsonParseUtil.getStr(object3, "thumb")
                                        );
                                        GiftListBean.DataBeanX.DataBean dataBean = new GiftListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonObject, "id"),
                                                JsonParseUtil.getInt(jsonObject, "user_id"),
                                                JsonParseUtil.getInt(jsonObject, "gift_id"),
                                                userBean,
                                                giftBean
                                        );
                                        list1.add(dataBean);
                                    }
                                    // With no successful first load there is nothing to append to.
                                    // The page is then discarded and page is not advanced.
                                    if (list == null) {
                                        return;
                                    }
                                    // Appends into the object the view got from getGiftList, then
                                    // notifies the adapter. page rises only here, so after a 201
                                    // or a failure the next call asks for the same page again.
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                    page++;
                                } else if (object.getInt("code") == 201) {
                                } else {
                                    // Code 201 does nothing on a load of more; any other code
                                    // shows msg as a toast.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed load of more keeps the items already shown; it only reports
                            // the error and stops refreshing.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
