/*
 * Fetches a paged list of race works from the server and turns each JSON item into nested
 * RaceWorksShowBean objects for a RaceWorksShowIView. getRaceWorksShow loads page 1 and replaces
 * what the view shows through showRaceWorksShow. getRaceWorksShowMore requests the page held in
 * the page field and passes only that page's items to notifyAdapter. The two methods share that
 * counter: the field starts at 2, a successful first-page load sets it back to 2, and each
 * successful next-page load advances it by one, so a failed or empty-coded next page is asked for
 * again on the next call. Both requests carry the stored token, report a transport failure through
 * showErr and call stopRefresh on completion.
 */
package com.cynerix.performance.presenter.home.race;

import android.util.Log;

import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceWorksShowIView;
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
 * Every view call goes through getView() inherited from BasePresenter, and the two request methods
 * differ only in the page they ask for and in how they update the counter and the view.
 */
public class RaceWorksShowPresenter extends BasePresenter<RaceWorksShowIView> {
    /**
     * Items of the most recent first-page response. A new list replaces it on each such response,
     * and the next-page method builds its own local list, so this field only ever holds the items
     * of one first-page reply.
     */
    private List<RaceWorksShowBean.DataBeanX.DataBean> list;
    /**
     * Next page number for getRaceWorksShowMore; it starts at 2 because page 1 comes from
     * getRaceWorksShow. Example: after a refresh it is 2, the first load-more asks for page=2 and
     * on success sets it to 3, and another refresh puts it back to 2.
     */
    private int page = 2;

    /**
     * Requests page 1, ten items per page, for the given filters. Nothing is sent when no view is
     * attached. Keywords are URL-encoded and the other string filters are concatenated into the
     * query as they are. A null argument is sent as the text "null".
     */
    public void getRaceWorksShow(int race_id,int stage_id,String group_id,String magor_id,String other,String keywords) {
        // Without an attached view there is nowhere to deliver results and no Context for reading
        // the token, so the call then does nothing.
        if (isViewAttached()) {
            // Example: race_id 5, stage_id 0, group_id "3", magor_id "", other "1" give
            // ?race_id=5&stage_id=0&group_id=3&magor_id=&other=1&keywords=…&page=1&page_size=10
            // after the endpoint; the page here is fixed at 1, not read from the field.
            final String url = UrlConfig.getRaceWorksShow+"?race_id="+race_id+"&stage_id="+stage_id+"&group_id="+group_id+"&magor_id="+magor_id+"&other="+other+"&keywords="+encode(keywords)+"&page=1&page_size=10";
            // The token is read through SpUtil under the key "token"; when none is stored, the
            // empty string is passed to the request.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The request goes through DataModel under the GetHeadModel name and carries the
            // token; the callbacks below receive the raw response body as a String.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                // Nothing needs to happen before the request starts, so this hook is empty.
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // The body must be a JSON object with an integer code: 200 carries data,
                        // 201 means no results, and any other code carries a msg to show. A body
                        // without that shape throws JSONException, which the catch below only
                        // prints.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 200) {
                            // data is read with getString and parsed again, which accepts either a
                            // nested object or its text form; the item array sits one level
                            // further down, under data.data.
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // The field is replaced before any item is parsed. If an exception
                            // stops the loop partway, the field holds only the items parsed so
                            // far, and the view keeps what it had because showRaceWorksShow is
                            // never reached.
                            list = new ArrayList<>();
                            // An empty array still yields an empty list, which goes to
                            // showRaceWorksShow and resets page to 2.
                            JSONArray jsonArray = new JSONArray(data.getString("data"));
                            for (int a = 0; a < jsonArray.length(); a++) {
                                // Each element goes through toString and back into a JSONObject;
                                // an element that is not an object throws and ends the whole page.
                                JSONObject jsonObject3 = new JSONObject(jsonArray.get(a).toString());
                                // user is required: if the key is missing, getString throws, so a
                                // single item without it drops the entire page.
                                JSONObject jsonObject4 = new JSONObject(jsonObject3.getString("user"));
                                // Values are pulled through JsonParseUtil one key at a time and
                                // passed by position, so the argument order must match the
                                // UserBean constructor. Swapping two string keys here still
                                // compiles but stores the wrong values.
                                RaceWorksShowBean.DataBeanX.DataBean.UserBean userBean = new RaceWorksShowBean.DataBeanX.DataBean.UserBean
                                        (JsonParseUtil.getInt(jsonObject4, "id")
                                                , JsonParseUtil.getStr(jsonObject4, "created_at")
                                                , JsonParseUtil.getStr(jsonObject4, "updated_at")
                                                , JsonParseUtil.getStr(jsonObject4, "phone")
                                                , JsonParseUtil.getStr(jsonObject4, "nickname")
                                                , JsonParseUtil.getStr(jsonObject4, "avatar")
                                                , JsonParseUtil.getStr(jsonObject4, "openid")
                                                , JsonParseUtil.getStr(jsonObject4, "app_openid")
                                                , JsonParseUtil.getStr(jsonObject4, "mini_openid")
                                                , JsonParseUtil.getInt(jsonObject4, "balance")
                                                , JsonParseUtil.getStr(jsonObject4, "intro")
                                                , JsonParseUtil.getStr(jsonObject4, "login_at")
                                                , JsonParseUtil.getStr(jsonObject4, "login_ip")
                                                , JsonParseUtil.getInt(jsonObject4, "is_auth")
                                                , JsonParseUtil.getBoolean(jsonObject4, "is_judges"));

                                // team_items is optional. When the key is absent or JSON null, the
                                // bean receives null rather than an empty list, so readers of that
                                // list must check for null.
                                List<RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean> list3 = null;
                                if (!jsonObject3.isNull("team_items")) {
                                    list3 = new ArrayList<>();
                                    JSONArray jsonArray3 = new JSONArray(jsonObject3.getString("team_items"));
                                    for (int b = 0; b < jsonArray3.length(); b++) {
                                        JSONObject jsonObject5 = new JSONObject(jsonArray3.get(b).toString());
                                        // Only name and id_card are read from each team entry; any
                                        // other keys in it are ignored.
                                        list3.add(new RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean
                                                (JsonParseUtil.getStr(jsonObject5, "name")
                                                        , JsonParseUtil.getStr(jsonObject5, "id_card")));
                                    }
                                }

                                // work and its inner works object are both required and go through
                                // the same string round trip as user; a missing key drops the
                                // page.
                                JSONObject jsonObject2 = new JSONObject(jsonObject3.getString("work"));
                                JSONObject jsonObject6 = new JSONObject(jsonObject2.getString("works"));
                                // WorksBean is built first because WorkBean takes it as an
                                // argument; the positional-order rule described for UserBean
                                // applies here too.
                                RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean worksBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean
                                        (JsonParseUtil.getInt(jsonObject6, "work_attr")
                                                , JsonParseUtil.getStr(jsonObject6, "title")
                                                , JsonParseUtil.getStr(jsonObject6, "description")
                                                , JsonParseUtil.getStr(jsonObject6, "poster")
                                                , JsonParseUtil.getStr(jsonObject6, "content"));
                                // The ids and status here come from the work object, separate from
                                // the same-named fields on the outer item read further down.
                                RaceWorksShowBean.DataBeanX.DataBean.WorkBean workBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean
                                        (JsonParseUtil.getInt(jsonObject2, "id")
                                                , JsonParseUtil.getStr(jsonObject2, "created_at")
                                                , JsonParseUtil.getStr(jsonObject2, "updated_at")
                                                , JsonParseUtil.getInt(jsonObject2, "user_id")
                                                , JsonParseUtil.getInt(jsonObject2, "race_id")
                                                , JsonParseUtil.getInt(jsonObject2, "stage_id")
                                                , JsonParseUtil.getInt(jsonObject2, "major_id")
                                                , JsonParseUtil.getInt(jsonObject2, "group_id")
                                                , JsonParseUtil.getInt(jsonObject2, "sign_id")
                                                , JsonParseUtil.getStr(jsonObject2, "thumb")
                                                , worksBean
                                                , JsonParseUtil.getInt(jsonObject2, "status")
                                                , JsonParseUtil.getStr(jsonObject2, "reason")
                                                , JsonParseUtil.getBoolean(jsonObject2, "is_recommend"));

                                // Unlike team_items, sign_items is required and always yields a
                                // list, possibly empty; if the key is missing, the whole page is
                                // dropped.
                                List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list1 = new ArrayList<>();
                                JSONArray jsonArray1 = new JSONArray(jsonObject3.getString("sign_items"));
                                for (int k = 0; k < jsonArray1.length(); k++) {
                                    JSONObject jsonObject7 = new JSONObject(jsonArray1.get(k).toString());

                                    // options follows the team_items rule: absent or null gives a
                                    // null list for that sign item, and present gives one
                                    // OptionsBean per label/value entry.
                                    List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean> list2 = null;
                                    if (!jsonObject7.isNull("options")) {
                                        list2 = new ArrayList<>();
                                        JSONArray jsonArray2 = new JSONArray(jsonObject7.getString("options"));
                                        for (int l = 0; l < jsonArray2.length(); l++) {
                                            JSONObject jsonObject8 = new JSONObject(jsonArray2.get(l).toString());
                                            list2.add(new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean
                                                    (JsonParseUtil.getStr(jsonObject8, "label")
                                                            , JsonParseUtil.getStr(jsonObject8, "value")));
                                        }
                                    }

                                    // Each sign item is added only after its options are complete,
                                    // which keeps the server's order.
                                    list1.add(new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean
                                            (JsonParseUtil.getStr(jsonObject7, "name")
                                                    , JsonParseUtil.getBoolean(jsonObject7, "is_show_in_list")
                                                    , JsonParseUtil.getBoolean(jsonObject7, "is_required")
                                                    , JsonParseUtil.getInt(jsonObject7, "attr")
                                                    , JsonParseUtil.getStr(jsonObject7, "value")
                                                    , list2));
                                }

                                // The item bean is assembled last, from the user, work, sign-item
                                // and team values built above plus its own scalar fields; amount
                                // is the only value read as a double.
                                RaceWorksShowBean.DataBeanX.DataBean raceWorksShowBean = new RaceWorksShowBean.DataBeanX.DataBean
                                        (JsonParseUtil.getInt(jsonObject3, "id")
                                                , JsonParseUtil.getStr(jsonObject3, "created_at")
                                                , JsonParseUtil.getStr(jsonObject3, "updated_at")
                                                , JsonParseUtil.getInt(jsonObject3, "user_id")
                                                , userBean
                                                , JsonParseUtil.getInt(jsonObject3, "race_id")
                                                , JsonParseUtil.getInt(jsonObject3, "stage_id")
                                                , JsonParseUtil.getInt(jsonObject3, "major_id")
                                                , JsonParseUtil.getInt(jsonObject3, "group_id")
                                                , JsonParseUtil.getStr(jsonObject3, "team_name")
                                                , JsonParseUtil.getStr(jsonObject3, "order_sn")
                                                , JsonParseUtil.getDouble(jsonObject3, "amount")
                                                , JsonParseUtil.getInt(jsonObject3, "status")
                                                , JsonParseUtil.getInt(jsonObject3, "payment")
                                                , JsonParseUtil.getStr(jsonObject3, "pay_at")
                                                , JsonParseUtil.getStr(jsonObject3, "third_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "refund_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "third_refund_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "refund_at")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_upload")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_posted")
                                                , workBean
                                                , JsonParseUtil.getStr(jsonObject3, "scores")
                                                , JsonParseUtil.getInt(jsonObject3, "score")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_judged")
                                                , JsonParseUtil.getInt(jsonObject3, "likes")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_like")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_collect")
                                                , list1
                                                , list3);
                                // Items are appended in array order, so the view receives them in
                                // the server's order.
                                list.add(raceWorksShowBean);
                            }
                            // Resetting to 2 makes the next load-more continue right after this
                            // first page, even if earlier paging had moved the counter further.
                            page = 2;
                            // The view receives the field's list object itself, the same reference
                            // this presenter replaces on the next successful refresh.
                            getView().showRaceWorksShow(list);
                        } else if (jsonObject.getInt("code")==201){
                            // A 201 reply reaches the view as null, not as an empty list, so
                            // showRaceWorksShow must handle null; the page counter and the field
                            // are left unchanged.
                            getView().showRaceWorksShow(null);
                        } else {
                            // Any other code shows the server's msg; the view's list, the field
                            // and the page counter all stay as they were.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, so this path gives the view neither
                        // data nor an error.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Transport failures go to showErr; no list is shown or cleared.
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    // Stopping the refresh is left to this completion hook rather than to each
                    // branch of onSuccess.
                    getView().stopRefresh();
                }
            });
        }
    }

    /**
     * Loads the next page with the same filters and page size. It hands only the new items to
     * notifyAdapter, so the view must append them itself.
     */
    public void getRaceWorksShowMore(int race_id,int stage_id,String group_id,String magor_id,String other,String keywords) {
        // Same guard as the first-page request: with no attached view, nothing is sent.
        if (isViewAttached()) {
            // The only difference from the first-page URL is the page value. It is read from the
            // field when the URL is built, so two load-more calls made before either returns both
            // ask for the same page.
            final String url = UrlConfig.getRaceWorksShow+"?race_id="+race_id+"&stage_id="+stage_id+"&group_id="+group_id+"&magor_id="+magor_id+"&other="+other+"&keywords="+encode(keywords)+"&page="+page+"&page_size=10";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Same model, token and callback shape as the first-page request; the differences are
            // all inside onSuccess.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel").url(url).token(token).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        Log.d("devlog",response);
                        JSONObject jsonObject = new JSONObject(response);
                        // 200 carries a page of items. 201 is ignored with no view call. Any other
                        // code shows msg.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // This local list shadows the field, so the first page's items kept in
                            // the field are untouched and only this page's items are sent on.
                            List<RaceWorksShowBean.DataBeanX.DataBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(data.getString("data"));
                            for (int a = 0; a < jsonArray.length(); a++) {
                                // Each item is parsed exactly as in getRaceWorksShow, with the
                                // same required and optional keys, so a change to the item format
                                // must be made in both methods.
                                JSONObject jsonObject3 = new JSONObject(jsonArray.get(a).toString());
                                JSONObject jsonObject4 = new JSONObject(jsonObject3.getString("user"));
                                RaceWorksShowBean.DataBeanX.DataBean.UserBean userBean = new RaceWorksShowBean.DataBeanX.DataBean.UserBean
                                        (JsonParseUtil.getInt(jsonObject4, "id")
                                                , JsonParseUtil.getStr(jsonObject4, "created_at")
                                                , JsonParseUtil.getStr(jsonObject4, "updated_at")
                                                , JsonParseUtil.getStr(jsonObject4, "phone")
                                                , JsonParseUtil.getStr(jsonObject4, "nickname")
                                                , JsonParseUtil.getStr(jsonObject4, "avatar")
                                                , JsonParseUtil.getStr(jsonObject4, "openid")
                                                , JsonParseUtil.getStr(jsonObject4, "app_openid")
                                                , JsonParseUtil.getStr(jsonObject4, "mini_openid")
                                                , JsonParseUtil.getInt(jsonObject4, "balance")
                                                , JsonParseUtil.getStr(jsonObject4, "intro")
                                                , JsonParseUtil.getStr(jsonObject4, "login_at")
                                                , JsonParseUtil.getStr(jsonObject4, "login_ip")
                                                , JsonParseUtil.getInt(jsonObject4, "is_auth")
                                                , JsonParseUtil.getBoolean(jsonObject4, "is_judges"));

                                // As on the first page, missing or null team_items gives the bean
                                // a null list.
                                List<RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean> list3 = null;
                                if (!jsonObject3.isNull("team_items")) {
                                    list3 = new ArrayList<>();
                                    JSONArray jsonArray3 = new JSONArray(jsonObject3.getString("team_items"));
                                    for (int b = 0; b < jsonArray3.length(); b++) {
                                        JSONObject jsonObject5 = new JSONObject(jsonArray3.get(b).toString());
                                        list3.add(new RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean
                                                (JsonParseUtil.getStr(jsonObject5, "name")
                                                        , JsonParseUtil.getStr(jsonObject5, "id_card")));
                                    }
                                }

                                JSONObject jsonObject2 = new JSONObject(jsonObject3.getString("work"));
                                JSONObject jsonObject6 = new JSONObject(jsonObject2.getString("works"));
                                RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean worksBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean
                                        (JsonParseUtil.getInt(jsonObject6, "work_attr")
                                                , JsonParseUtil.getStr(jsonObject6, "title")
                                                , JsonParseUtil.getStr(jsonObject6, "description")
                                                , JsonParseUtil.getStr(jsonObject6, "poster")
                                                , JsonParseUtil.getStr(jsonObject6, "content"));
                                RaceWorksShowBean.DataBeanX.DataBean.WorkBean workBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean
                                        (JsonParseUtil.getInt(jsonObject2, "id")
                                                , JsonParseUtil.getStr(jsonObject2, "created_at")
                                                , JsonParseUtil.getStr(jsonObject2, "updated_at")
                                                , JsonParseUtil.getInt(jsonObject2, "user_id")
                                                , JsonParseUtil.getInt(jsonObject2, "race_id")
                                                , JsonParseUtil.getInt(jsonObject2, "stage_id")
                                                , JsonParseUtil.getInt(jsonObject2, "major_id")
                                                , JsonParseUtil.getInt(jsonObject2, "group_id")
                                                , JsonParseUtil.getInt(jsonObject2, "sign_id")
                                                , JsonParseUtil.getStr(jsonObject2, "thumb")
                                                , worksBean
                                                , JsonParseUtil.getInt(jsonObject2, "status")
                                                , JsonParseUtil.getStr(jsonObject2, "reason")
                                                , JsonParseUtil.getBoolean(jsonObject2, "is_recommend"));

                                List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list1 = new ArrayList<>();
                                // sign_items stays required here too; an item without it drops the
                                // whole page, and the counter does not move.
                                JSONArray jsonArray1 = new JSONArray(jsonObject3.getString("sign_items"));
                                for (int k = 0; k < jsonArray1.length(); k++) {
                                    JSONObject jsonObject7 = new JSONObject(jsonArray1.get(k).toString());

                                    List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean> list2 = null;
                                    if (!jsonObject7.isNull("options")) {
                                        list2 = new ArrayList<>();
                                        JSONArray jsonArray2 = new JSONArray(jsonObject7.getString("options"));
                                        for (int l = 0; l < jsonArray2.length(); l++) {
                                            JSONObject jsonObject8 = new JSONObject(jsonArray2.get(l).toString());
                                            list2.add(new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean
                                                    (JsonParseUtil.getStr(jsonObject8, "label")
                                                            , JsonParseUtil.getStr(jsonObject8, "value")));
                                        }
                                    }

                                    list1.add(new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean
                                            (JsonParseUtil.getStr(jsonObject7, "name")
                                                    , JsonParseUtil.getBoolean(jsonObject7, "is_show_in_list")
                                                    , JsonParseUtil.getBoolean(jsonObject7, "is_required")
                                                    , JsonParseUtil.getInt(jsonObject7, "attr")
                                                    , JsonParseUtil.getStr(jsonObject7, "value")
                                                    , list2));
                                }

                                RaceWorksShowBean.DataBeanX.DataBean raceWorksShowBean = new RaceWorksShowBean.DataBeanX.DataBean
                                        (JsonParseUtil.getInt(jsonObject3, "id")
                                                , JsonParseUtil.getStr(jsonObject3, "created_at")
                                                , JsonParseUtil.getStr(jsonObject3, "updated_at")
                                                , JsonParseUtil.getInt(jsonObject3, "user_id")
                                                , userBean
                                                , JsonParseUtil.getInt(jsonObject3, "race_id")
                                                , JsonParseUtil.getInt(jsonObject3, "stage_id")
                                                , JsonParseUtil.getInt(jsonObject3, "major_id")
                                                , JsonParseUtil.getInt(jsonObject3, "group_id")
                                                , JsonParseUtil.getStr(jsonObject3, "team_name")
                                                , JsonParseUtil.getStr(jsonObject3, "order_sn")
                                                , JsonParseUtil.getDouble(jsonObject3, "amount")
                                                , JsonParseUtil.getInt(jsonObject3, "status")
                                                , JsonParseUtil.getInt(jsonObject3, "payment")
                                                , JsonParseUtil.getStr(jsonObject3, "pay_at")
                                                , JsonParseUtil.getStr(jsonObject3, "third_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "refund_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "third_refund_sn")
                                                , JsonParseUtil.getStr(jsonObject3, "refund_at")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_upload")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_posted")
                                                , workBean
                                                , JsonParseUtil.getStr(jsonObject3, "scores")
                                                , JsonParseUtil.getInt(jsonObject3, "score")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_judged")
                                                , JsonParseUtil.getInt(jsonObject3, "likes")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_like")
                                                , JsonParseUtil.getBoolean(jsonObject3, "is_collect")
                                                , list1
                                                , list3);
                                // notifyAdapter comes only after the loop, so a parse error
                                // partway through leaves this local list unused.
                                list.add(raceWorksShowBean);
                            }
                            // The counter advances only after the whole page has parsed under code
                            // 200. Example: with page 3, a good reply moves it to 4, while a 201,
                            // another code, a parse error or a failure leaves it at 3, so page 3
                            // is requested again next time.
                            page++;
                            // Only the new items are passed. An empty page still advances the
                            // counter and calls notifyAdapter with an empty list.
                            getView().notifyAdapter(list);
                        } else if (jsonObject.getInt("code")!=201){
                            // Codes other than 200 and 201 show the server's msg; a 201 falls
                            // through with no toast and no view call.
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // As in the first-page request, a parse error is only printed and leaves
                        // page unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A failed next-page request uses the same showErr as a failed first-page
                    // request, so the view cannot tell the two apart from this call.
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    // The same stopRefresh hook runs after a load-more as after a refresh.
                    getView().stopRefresh();
                }
            });
        }
    }
}
