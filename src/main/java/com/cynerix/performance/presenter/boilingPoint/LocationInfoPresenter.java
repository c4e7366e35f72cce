/*
 * Loads posts for the location saved in shared storage, one page at a time, into a single list
 * that the view displays. getLocationInfo always requests page 1, rebuilds the list field from it
 * and passes that list to showBoilingPointList. getLocationInfoMore requests the page held in
 * page, appends the rows to that same list, calls notifyAdapter and advances page. Both methods
 * read the token and location afresh on each call, and both call stopRefresh from onFailure and
 * from onComplete.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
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

public class LocationInfoPresenter extends BasePresenter<BoilingPointListIView> {
    /**
     * The next page that getLocationInfoMore will request. Page 1 always comes from
     * getLocationInfo, so this starts at 2. For example, after a refresh it is 2, and one
     * successful load-more requests page=2 and moves it to 3.
     */
    private int page=2;
    /**
     * Holds every item shown so far. Only a successful first-page load assigns it, and
     * getLocationInfoMore appends to it, dropping its rows until then.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list;
    /**
     * isOne true marks a refresh: the view is also asked to notifyAdapter, and page goes back to
     * 2. With false the list is only handed over, and page keeps its current value.
     */
    public void getLocationInfo(boolean isOne) {
        if (isViewAttached()){
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            String location= SpUtil.getInstance(getView().getContext()).getString("location","");
            // The stored location text is appended unchanged to UrlConfig.getLocationInfo and
            // followed by a fixed &page=1, so this request never reads the page field.
            String getLocationInfo= UrlConfig.getLocationInfo+location+"&page=1";
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getLocationInfo)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                            // Passes null, the same value the 201 branch sends. stopRefresh is
                            // called here directly, not left to onComplete.
                            getView().showBoilingPointList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    // The rows are nested: data is an object whose own data key
                                    // holds the array, so both levels are parsed from their text.
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    // A fresh list replaces the old one before any row is parsed,
                                    // so a refresh drops every row added by earlier load-more
                                    // calls.
                                    list=new ArrayList<>();
                                    JSONArray jsonArray=new JSONArray(jsonObject1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object=new JSONObject(jsonArray.get(i).toString());
                                        List<String> listThumb;
                                        // isNull is true both for a missing thumbs key and for a
                                        // JSON null. Either case leaves the bean's thumb list null
                                        // rather than empty.
                                        if (object.isNull("thumbs")){
                                            listThumb=null;
                                        }else {
                                            listThumb= new ArrayList<>();
                                            JSONArray jsonArray1=new JSONArray(object.getString("thumbs"));

                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                // Each thumbs element is stored as its toString
                                                // text, so string entries keep their value and any
                                                // other JSON value becomes its JSON text.
                                                listThumb.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        // Seventeen fields read through JsonParseUtil, plus
                                        // listThumb, fill the constructor by position. A field
                                        // added here must go at the matching argument position.
                                        BoilingPointBean.DataBeanX.DataBean bean=new BoilingPointBean.DataBeanX.DataBean(JsonParseUtil.getInt(object,"id"),JsonParseUtil.getStr(object,"article_type"),
                                        JsonParseUtil.getInt(object,"province_id"),JsonParseUtil.getInt(object,"city_id"),JsonParseUtil.getInt(object,"area_id"),JsonParseUtil.getStr(object,"video"),JsonParseUtil.getStr(object,"title"),
                                        JsonParseUtil.getStr(object,"desc"),JsonParseUtil.getInt(object,"view"),JsonParseUtil.getInt(object,"is_top"),JsonParseUtil.getInt(object,"supports"),JsonParseUtil.getStr(object,"tag_ids"),
                                        JsonParseUtil.getBoolean(object,"is_support"),JsonParseUtil.getStr(object,"time"),JsonParseUtil.getStr(object,"site_name"),JsonParseUtil.getStr(object,"full_address"),
                                        JsonParseUtil.getInt(object,"type"),listThumb);
                                        list.add(bean);
                                    }
                                    if (isOne){
                                        getView().showBoilingPointList(list);
                                        getView().notifyAdapter();
                                        page=2;
                                    }else {
                                        getView().showBoilingPointList(list);
                                    }

                                //当code为201时，获取的数据为空
                                }else if (jsonObject.getInt("code")==201){
                                    // Code 201 hands the view null and leaves the list field as it
                                    // was, so a later load-more still appends to the earlier rows.
                                    getView().showBoilingPointList(null);

                                }else {
                                    // Any other code shows the server's msg as a toast and leaves
                                    // list and page unchanged.
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                // If parsing fails partway through the loop, list already holds
                                // the new partial rows, which the view was never given. Later
                                // load-more calls append to them.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });

        }
    }

    public void getLocationInfoMore(){
        if (isViewAttached()){
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            String location= SpUtil.getInstance(getView().getContext()).getString("location","");
            // Unlike the first-page request, this URL takes its number from page. For example,
            // page 3 gives the base, then the location, then &page=3.
            String getLocationInfo= UrlConfig.getLocationInfo+location+"&page="+page;
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getLocationInfo)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            // A failure leaves list and page as they were, so the next load-more
                            // asks for the same page again.
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected in a separate list, so nothing is
                                    // appended to list unless the whole page parses.
                                    List<BoilingPointBean.DataBeanX.DataBean> moreList=new ArrayList<>();
                                    JSONArray jsonArray=new JSONArray(jsonObject1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object=new JSONObject(jsonArray.get(i).toString());
                                        List<String> listThumb;
                                        if (object.isNull("thumbs")){
                                            listThumb=null;
                                        }else {
                                            listThumb= new ArrayList<>();
                                            JSONArray jsonArray1=new JSONArray(object.getString("thumbs"));

                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                listThumb.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        BoilingPointBean.DataBeanX.DataBean bean=new BoilingPointBean.DataBeanX.DataBean(JsonParseUtil.getInt(object,"id"),JsonParseUtil.getStr(object,"article_type"),
                                                JsonParseUtil.getInt(object,"province_id"),JsonParseUtil.getInt(object,"city_id"),JsonParseUtil.getInt(object,"area_id"),JsonParseUtil.getStr(object,"video"),JsonParseUtil.getStr(object,"title"),
                                                JsonParseUtil.getStr(object,"desc"),JsonParseUtil.getInt(object,"view"),JsonParseUtil.getInt(object,"is_top"),JsonParseUtil.getInt(object,"supports"),JsonParseUtil.getStr(object,"tag_ids"),
                                                JsonParseUtil.getBoolean(object,"is_support"),JsonParseUtil.getStr(object,"time"),JsonParseUtil.getStr(object,"site_name"),JsonParseUtil.getStr(object,"full_address"),
                                                JsonParseUtil.getInt(object,"type"),listThumb);
                                        moreList.add(bean);
                                    }
                                    //将新获取的数据添加到原有数据集合里
                                    if (list==null){
                                        // Following the list field's rule, these rows are dropped:
                                        // page is not advanced and the view is not notified.
                                        return;
                                    }
                                        // The rows go into the same object that was passed earlier
                                        // to showBoilingPointList, and the view is then only asked
                                        // to notifyAdapter, not handed a new list.
                                        list.addAll(moreList);
                                    getView().notifyAdapter();
                                    // page advances only after rows are appended. A page with zero
                                    // rows still advances it, because the array length is never
                                    // checked.
                                    page++;
                                }else if (jsonObject.getInt("code")==201){

                                }else {
                                    // Code 201 does nothing and keeps page, so the next load-more
                                    // repeats the same page. Every other non-200 code shows msg.
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });


        }
    }
}
