/*
 * Fetches the user's collected race-work entries from the collection endpoint and turns each JSON
 * reply into nested MyCollectListBean objects for the attached view. getMyCollectList asks for
 * page 1 and hands a freshly built list to showMyCollectResult. getMyCollectListMore asks for the
 * page held in the page field and passes only the new items to notifyAdapter. The two methods
 * share page: a successful first load sets it to 2, and each successful more-load adds one, so
 * pages are requested in order. Both send the saved token, and both call stopRefresh on the view
 * from onComplete.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyCollectListIView;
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
 * Presenter bound to MyCollectListIView through BasePresenter, which supplies the isViewAttached
 * check and the getView calls used before sending and inside each callback.
 */
public class MyCollectRaceWorkListPresenter extends BasePresenter<MyCollectListIView> {
    /**
     * Holds the items parsed by the latest successful first-page load. The more-loader declares
     * its own local list with the same name, so appended pages never land in this field.
     */
    private List<MyCollectListBean.DataBeanX.DataBean> list;
    /**
     * Next page number to request on a more-load. It starts at 2 because the first-page loader
     * always asks for page 1. It is reset to 2 on each successful first load and incremented after
     * each successful more-load.
     */
    private int page = 2;
    /**
     * Loads page 1 of collected race works. isFirstPage is not read in the body, so the request
     * and the handling are the same whichever value is passed.
     */
    public void getMyCollectList(final boolean isFirstPage) {
        // Without an attached view no request is sent, because the token lookup needs
        // getView().getContext(). The check happens only here, before sending.
        if (isViewAttached()){
            // The query is fixed to attr=race_work and page=1, whatever the page field holds.
            final String url = UrlConfig.getMyCollectList+"?attr=race_work&page=1";
            // Reads the saved login token from shared preferences, falling back to an empty string
            // when none is stored.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // Picks the request model by its fully qualified class name, sets the URL and the
            // token, then execute starts the call with the callback below.
            DataModel
                    .request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Nothing is prepared before the request starts.
                        @Override
                        public void onBefore() {

                        }

                        // Parses the whole reply before touching the view, so the view sees either
                        // a complete list or nothing from this branch.
                        @Override
                        public void onSuccess(String s){
                            // Any JSONException from a missing key or malformed text lands in the
                            // catch below. A partial parse therefore neither updates the view nor
                            // changes page.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Code 200 carries a list, 201 is handled as no result, and any
                                // other code shows the server's msg as a toast.
                                if (jsonObject.getInt("code")==200){
                                    // getString returns the nested object's text, which is parsed
                                    // again into its own JSONObject. The same pattern repeats for
                                    // every nested array and object below. The item array is read
                                    // from data.data.
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the field each time, so a reload never
                                    // keeps items from earlier loads.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i=0;i<dataArray.length();i++)
                                    {
                                        // Each array element is reparsed from its text. An element
                                        // that is not an object throws and ends the whole parse.
                                        JSONObject itemObject = new JSONObject(dataArray.get(i).toString());
                                        List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> signItemsBeans = new ArrayList<>();
                                        // sign_items must be present as an array. Each entry
                                        // becomes a SignItemsBean, kept in server order.
                                        JSONArray signItemsArray = new JSONArray(itemObject.getString("sign_items"));
                                        for (int k = 0;k < signItemsArray.length();k++)
                                        {
                                            JSONObject signItemObject = new JSONObject(signItemsArray.get(k).toString());
                                            List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean> optionsBeans;
                                            // isNull is true both when options is absent and when
                                            // it is JSON null. In either case the bean gets null
                                            // rather than an empty list, so readers of options
                                            // must check for null. An entry with options [] still
                                            // gets an empty list.
                                            if (signItemObject.isNull("options"))
                                            {
                                                optionsBeans=null;
                                            }else
                                            {
                                                optionsBeans = new ArrayList<>();
                                                // Each option keeps only its label and value.
                                                JSONArray optionsArray = new JSONArray(signItemObject.getString("options"));
                                                for (int l = 0;l < optionsArray.length();l++)
                                                {
                                                    JSONObject optionObject = new JSONObject(optionsArray.get(l).toString());
                                                    MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean optionsBean = new MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean(
                                                            JsonParseUtil.getStr(optionObject,"label"),
                                                            JsonParseUtil.getStr(optionObject,"value")
                                                    );
                                                    optionsBeans.add(optionsBean);
                                                }
                                            }
                                            // Arguments must follow the SignItemsBean constructor
                                            // order: name, the two flags, attr, value, then
                                            // options.
                                            MyCollectListBean.DataBeanX.DataBean.SignItemsBean signItemsBean = new MyCollectListBean.DataBeanX.DataBean.SignItemsBean(
                                                    JsonParseUtil.getStr(signItemObject,"name"),
                                                    JsonParseUtil.getBoolean(signItemObject,"is_show_in_list"),
                                                    JsonParseUtil.getBoolean(signItemObject,"is_required"),
                                                    JsonParseUtil.getInt(signItemObject, "attr"),
                                                    JsonParseUtil.getStr(signItemObject,"value"),
                                                    optionsBeans
                                            );
                                            signItemsBeans.add(signItemsBean);
                                        }
                                        List<MyCollectListBean.DataBeanX.DataBean.WorksBeanX> worksBeanXs = new ArrayList<>();
                                        // Each work record wraps a second object, also keyed
                                        // works, which holds the content fields. Both levels are
                                        // required, or the parse throws.
                                        JSONArray worksArray = new JSONArray(itemObject.getString("works"));
                                        for (int m = 0;m<worksArray.length();m++)
                                        {
                                            JSONObject workObject = new JSONObject(worksArray.get(m).toString());
                                            JSONObject innerWorkObject = new JSONObject(workObject.getString("works"));
                                            // The inner object supplies work_attr, title,
                                            // description, poster and content for the WorksBean.
                                            MyCollectListBean.DataBeanX.DataBean.WorksBeanX.WorksBean worksBean = new MyCollectListBean.DataBeanX.DataBean.WorksBeanX.WorksBean(
                                                    JsonParseUtil.getInt(innerWorkObject,"work_attr"),
                                                    JsonParseUtil.getStr(innerWorkObject,"title"),
                                                    JsonParseUtil.getStr(innerWorkObject,"description"),
                                                    JsonParseUtil.getStr(innerWorkObject,"poster"),
                                                    JsonParseUtil.getStr(innerWorkObject,"content")
                                            );
                                            // The outer record supplies the ids, timestamps,
                                            // thumb, status, reason and recommend flag. The inner
                                            // WorksBean sits between thumb and status, as the
                                            // constructor expects.
                                            MyCollectListBean.DataBeanX.DataBean.WorksBeanX worksBeanX = new MyCollectListBean.DataBeanX.DataBean.WorksBeanX(
                                                    JsonParseUtil.getInt(workObject,"id"),
                                                    JsonParseUtil.getStr(workObject,"created_at"),
                                                    JsonParseUtil.getStr(workObject,"updated_at"),
                                                    JsonParseUtil.getInt(workObject,"user_id"),
                                                    JsonParseUtil.getInt(workObject,"race_id"),
                                                    JsonParseUtil.getInt(workObject,"stage_id"),
                                                    JsonParseUtil.getInt(workObject,"major_id"),
                                                    JsonParseUtil.getInt(workObject,"group_id"),
                                                    JsonParseUtil.getInt(workObject,"sign_id"),
                                                    JsonParseUtil.getStr(workObject,"thumb"),
                                                    worksBean,
                                                    JsonParseUtil.getInt(workObject,"status"),
                                                    JsonParseUtil.getStr(workObject,"reason"),
                                                    JsonParseUtil.getBoolean(workObject,"is_recommend")
                                                    );
                                            worksBeanXs.add(worksBeanX);
                                        }
                                        // user must be an object. A null or missing user throws
                                        // and drops the whole page.
                                        JSONObject userObject = new JSONObject(itemObject.getString("user"));
                                        MyCollectListBean.DataBeanX.DataBean.UserBean userBean = new MyCollectListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObject, "id"),
                                                JsonParseUtil.getStr(userObject, "phone"),
                                                JsonParseUtil.getStr(userObject, "nickname"),
                                                JsonParseUtil.getStr(userObject, "avatar")
                                        );
                                        // Arguments follow the DataBean constructor order exactly.
                                        // Swapping two int or two String fields would still
                                        // compile and silently mix values such as race_id and
                                        // stage_id.
                                        MyCollectListBean.DataBeanX.DataBean dataBean = new MyCollectListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(itemObject, "id"),
                                                JsonParseUtil.getStr(itemObject, "created_at"),
                                                JsonParseUtil.getStr(itemObject, "updated_at"),
                                                JsonParseUtil.getInt(itemObject,"user_id"),
                                                userBean,
                                                JsonParseUtil.getInt(itemObject,"race_id"),
                                                JsonParseUtil.getInt(itemObject,"stage_id"),
                                                JsonParseUtil.getInt(itemObject,"major_id"),
                                                JsonParseUtil.getInt(itemObject,"group_id"),
                                                JsonParseUtil.getStr(itemObject,"team_name"),
                                                JsonParseUtil.getStr(itemObject,"team_items"),
                                                JsonParseUtil.getStr(itemObject,"order_sn"),
                                                JsonParseUtil.getInt(itemObject,"amount"),
                                                JsonParseUtil.getInt(itemObject,"status"),
                                                JsonParseUtil.getInt(itemObject,"payment"),
                                                JsonParseUtil.getStr(itemObject,"pay_at"),
                                                JsonParseUtil.getStr(itemObject,"third_sn"),
                                                JsonParseUtil.getStr(itemObject,"refund_sn"),
                                                JsonParseUtil.getStr(itemObject,"third_refund_sn"),
                                                JsonParseUtil.getStr(itemObject,"refund_at"),
                                                JsonParseUtil.getBoolean(itemObject,"is_upload"),
                                                JsonParseUtil.getBoolean(itemObject,"is_posted"),
                                                JsonParseUtil.getStr(itemObject, "scores"),
                                                JsonParseUtil.getInt(itemObject, "score"),
                                                JsonParseUtil.getBoolean(itemObject, "is_judged"),
                                                JsonParseUtil.getInt(itemObject, "likes"),
                                                JsonParseUtil.getBoolean(itemObject, "is_like"),
                                                JsonParseUtil.getBoolean(itemObject, "is_collect"),
                                                signItemsBeans,
                                                worksBeanXs
                                        );
                                        // Items keep the order of data.data.
                                        list.add(dataBean);
                                    }
                                    // After a successful first page, page 1 is on screen, so the
                                    // next more-load asks for page 2.
                                    page=2;
                                    // The view receives the same list object held in the field. An
                                    // empty data.data array yields an empty list here, not null.
                                    getView().showMyCollectResult(list);
                                }else if (jsonObject.getInt("code")==201)
                                {
                                    // Code 201 is passed on as null, the same value onFailure
                                    // sends, so the view gets identical input for both. page is
                                    // left as it was.
                                    getView().showMyCollectResult(null);
                                }else {
                                    // getString throws if msg is missing. That falls into the
                                    // catch, and no toast is shown.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed. The view gets no result and no
                                // error call from this path.
                                e.printStackTrace();
                            }
                        }

                        // Runs when the request itself fails rather than when the reply has a
                        // non-200 code.
                        @Override
                        public void onFailure(String s) {
                            // Shows the error state and then passes null as the result, as for
                            // code 201.
                            getView().showErr();
                            getView().showMyCollectResult(null);
                        }

                        // Called by the callback at the end of the request.
                        @Override
                        public void onComplete() {
                            // Stops the view's refresh indicator whichever branch handled the
                            // reply.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Loads the next page of collected race works into the view. Before any first load page is
     * already 2, so an early call still asks for page 2.
     */
    public void getMyCollectListMore() {
        if (isViewAttached()){
            // Worked example: after a first load page is 2, so this asks for page=2. A 200 reply
            // raises page to 3, and the next call asks for page=3. A later successful
            // getMyCollectList sets it back to 2.
            final String url = UrlConfig.getMyCollectList+"?attr=race_work&page="+page;
            // Same token lookup as the first-page loader, needing the attached view's context.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token","");
            // Uses the same request model and header token as the first-page request, differing
            // only in the page number.
            DataModel
                    .request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        // Builds the new page completely before handing it to the view.
                        @Override
                        public void onSuccess(String s){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Code handling matches the first-page loader except for 201,
                                // which is handled further down.
                                if (jsonObject.getInt("code")==200){
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // This local list shadows the field, so each call hands the
                                    // view only the newly fetched items, and the field keeps the
                                    // first page.
                                    List<MyCollectListBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    // Parsing below mirrors the first-page loader field for field,
                                    // so a change to the reply format must be made in both places.
                                    for (int i = 0;i < dataArray.length();i++)
                                    {
                                        JSONObject itemObject = new JSONObject(dataArray.get(i).toString());
                                        List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> signItemsBeans = new ArrayList<>();
                                        JSONArray signItemsArray = new JSONArray(itemObject.getString("sign_items"));
                                        for (int k = 0;k < signItemsArray.length();k++)
                                        {
                                            JSONObject signItemObject = new JSONObject(signItemsArray.get(k).toString());
                                            List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean> optionsBeans;
                                            // Same rule as above: absent or JSON null options give
                                            // null, not an empty list.
                                            if (signItemObject.isNull("options"))
                                            {
                                                optionsBeans=null;
                                            }else
                                            {
                                                optionsBeans = new ArrayList<>();
                                                JSONArray optionsArray = new JSONArray(signItemObject.getString("options"));
                                                for (int l = 0;l < optionsArray.length();l++)
                                                {
                                                    JSONObject optionObject = new JSONObject(optionsArray.get(l).toString());
                                                    MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean optionsBean = new MyCollectListBean.DataBeanX.DataBean.SignItemsBean.OptionsBean(
                                                            JsonParseUtil.getStr(optionObject,"label"),
                                                            JsonParseUtil.getStr(optionObject,"value")
                                                    );
                                                    optionsBeans.add(optionsBean);
                                                }
                                            }
                                            MyCollectListBean.DataBeanX.DataBean.SignItemsBean signItemsBean = new MyCollectListBean.DataBeanX.DataBean.SignItemsBean(
                                                    JsonParseUtil.getStr(signItemObject,"name"),
                                                    JsonParseUtil.getBoolean(signItemObject,"is_show_in_list"),
                                                    JsonParseUtil.getBoolean(signItemObject,"is_required"),
                                                    JsonParseUtil.getInt(signItemObject, "attr"),
                                                    JsonParseUtil.getStr(signItemObject,"value"),
                                                    optionsBeans
                                            );
                                            signItemsBeans.add(signItemsBean);
                                        }
                                        List<MyCollectListBean.DataBeanX.DataBean.WorksBeanX> worksBeanXs = new ArrayList<>();
                                        // Works again need the inner works object inside each
                                        // record.
                                        JSONArray worksArray = new JSONArray(itemObject.getString("works"));
                                        for (int m = 0;m<worksArray.length();m++)
                                        {
                                            JSONObject workObject = new JSONObject(worksArray.get(m).toString());
                                            JSONObject innerWorkObject = new JSONObject(workObject.getString("works"));
                                            MyCollectListBean.DataBeanX.DataBean.WorksBeanX.WorksBean worksBean = new MyCollectListBean.DataBeanX.DataBean.WorksBeanX.WorksBean(
                                                    JsonParseUtil.getInt(innerWorkObject,"work_attr"),
                                                    JsonParseUtil.getStr(innerWorkObject,"title"),
                                                    JsonParseUtil.getStr(innerWorkObject,"description"),
                                                    JsonParseUtil.getStr(innerWorkObject,"poster"),
                                                    JsonParseUtil.getStr(innerWorkObject,"content")
                                            );
                                            MyCollectListBean.DataBeanX.DataBean.WorksBeanX worksBeanX = new MyCollectListBean.DataBeanX.DataBean.WorksBeanX(
                                                    JsonParseUtil.getInt(workObject,"id"),
                                                    JsonParseUtil.getStr(workObject,"created_at"),
                                                    JsonParseUtil.getStr(workObject,"updated_at"),
                                                    JsonParseUtil.getInt(workObject,"user_id"),
                                                    JsonParseUtil.getInt(workObject,"race_id"),
                                                    JsonParseUtil.getInt(workObject,"stage_id"),
                                                    JsonParseUtil.getInt(workObject,"major_id"),
                                                    JsonParseUtil.getInt(workObject,"group_id"),
                                                    JsonParseUtil.getInt(workObject,"sign_id"),
                                                    JsonParseUtil.getStr(workObject,"thumb"),
                                                    worksBean,
                                                    JsonParseUtil.getInt(workObject,"status"),
                                                    JsonParseUtil.getStr(workObject,"reason"),
                                                    JsonParseUtil.getBoolean(workObject,"is_recommend")
                                            );
                                            worksBeanXs.add(worksBeanX);
                                        }
                                        // A missing or null user fails the whole page, leaving
                                        // page unchanged.
                                        JSONObject userObject = new JSONObject(itemObject.getString("user"));
                                        MyCollectListBean.DataBeanX.DataBean.UserBean userBean = new MyCollectListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObject, "id"),
                                                JsonParseUtil.getStr(userObject, "phone"),
                                                JsonParseUtil.getStr(userObject, "nickname"),
                                                JsonParseUtil.getStr(userObject, "avatar")
                                        );
                                        MyCollectListBean.DataBeanX.DataBean dataBean = new MyCollectListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(itemObject, "id"),
                                                JsonParseUtil.getStr(itemObject, "created_at"),
                                                JsonParseUtil.getStr(itemObject, "updated_at"),
                                                JsonParseUtil.getInt(itemObject,"user_id"),
                                                userBean,
                                                JsonParseUtil.getInt(itemObject,"race_id"),
                                                JsonParseUtil.getInt(itemObject,"stage_id"),
                                                JsonParseUtil.getInt(itemObject,"major_id"),
                                                JsonParseUtil.getInt(itemObject,"group_id"),
                                                JsonParseUtil.getStr(itemObject,"team_name"),
                                                JsonParseUtil.getStr(itemObject,"team_items"),
                                                JsonParseUtil.getStr(itemObject,"order_sn"),
                                                JsonParseUtil.getInt(itemObject,"amount"),
                                                JsonParseUtil.getInt(itemObject,"status"),
                                                JsonParseUtil.getInt(itemObject,"payment"),
                                                JsonParseUtil.getStr(itemObject,"pay_at"),
                                                JsonParseUtil.getStr(itemObject,"third_sn"),
                                                JsonParseUtil.getStr(itemObject,"refund_sn"),
                                                JsonParseUtil.getStr(itemObject,"third_refund_sn"),
                                                JsonParseUtil.getStr(itemObject,"refund_at"),
                                                JsonParseUtil.getBoolean(itemObject,"is_upload"),
                                                JsonParseUtil.getBoolean(itemObject,"is_posted"),
                                                JsonParseUtil.getStr(itemObject, "scores"),
                                                JsonParseUtil.getInt(itemObject, "score"),
                                                JsonParseUtil.getBoolean(itemObject, "is_judged"),
                                                JsonParseUtil.getInt(itemObject, "likes"),
                                                JsonParseUtil.getBoolean(itemObject, "is_like"),
                                                JsonParseUtil.getBoolean(itemObject, "is_collect"),
                                                signItemsBeans,
                                                worksBeanXs
                                        );
                                        list.add(dataBean);
                                    }
                                    // page advances only on code 200, including a 200 whose
                                    // data.data is empty. Repeated calls after such replies keep
                                    // increasing it.
                                    page++;
                                    // notifyAdapter gets only this page's items, not the full list
                                    // shown so far.
                                    getView().notifyAdapter(list);
                                }else if (jsonObject.getInt("code")==201)
                                {

                                }else {
                                    // Reached for codes other than 200 and 201. A 201 reply does
                                    // nothing at all, leaving page and the shown items unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error leaves page unchanged, so the next call requests
                                // the same page again.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // Unlike the first-page loader, failure only shows the error and sends
                            // no null result, so items already shown stay. page is not advanced,
                            // so the next call retries the same page.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Ends the view's refresh or loading indicator when the callback
                            // completes.
                            getView().stopRefresh();
                        }
                    });
        }

    }
}
