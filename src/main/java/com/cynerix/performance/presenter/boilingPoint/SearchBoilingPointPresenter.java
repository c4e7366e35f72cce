/*
 * Searches posts by keyword and pages through the results into one list that the view displays.
 * getBoilingPointList always requests page 1, replaces the list field with the parsed rows and
 * hands that list to showBoilingPointList. getBoilingPointListMore requests the page held in page,
 * appends the rows to the same list and calls notifyAdapter. Only list and page carry over between
 * calls; the keyword does not, so the caller passes it to each method. Both methods call
 * stopRefresh on failure and in onComplete.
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

public class SearchBoilingPointPresenter extends BasePresenter<BoilingPointListIView> {

    /**
     * The next page for getBoilingPointListMore. It starts at 2 because the first call always
     * loads page 1. Each successful first load resets it to 2, and each appended page adds one: 2,
     * then 3, then 4.
     */
    private int page=2;
    /**
     * The rows shown so far. It is null until a first load reaches code 200, created anew on each
     * such load, and appended to by getBoilingPointListMore.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list;

    /**
     * The keyword goes into the URL URL-encoded, before &page=1. isOne marks a refresh.
     */
    public void getBoilingPointList(boolean isOne,String keyword) {
        if (isViewAttached()){
            // Only the keyword passes through encode. The &page=1 suffix is fixed, so this request
            // never reads the page field.
            String getSearchBoilingPoint= UrlConfig.getSearchBoilingPoint+encode(keyword)+"&page=1";
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getSearchBoilingPoint)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                            // No list is handed to the view on failure, only showErr and
                            // stopRefresh. list keeps its old rows.
                            getView().stopRefresh();

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    // The rows sit two levels down, in the array under data.data,
                                    // so the outer data object is parsed first.
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the old one before parsing, so a new
                                    // keyword or a refresh drops all earlier pages. If parsing
                                    // then fails, list keeps the partial rows, which the view
                                    // never received.
                                    list=new ArrayList<>();
                                    JSONArray jsonArray=new JSONArray(jsonObject1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2=new JSONObject(jsonArray.get(i).toString());
                                        List<String> listThumb;
                                        // A missing or null thumbs key gives a null thumb list,
                                        // not an empty one.
                                        if (jsonObject2.isNull("thumbs")){
                                            listThumb=null;
                                        }else {
                                            listThumb= new ArrayList<>();
                                            JSONArray jsonArray1=new JSONArray(jsonObject2.getString("thumbs"));

                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                // Each thumb entry is stored as its toString text.
                                                listThumb.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        // Seventeen JsonParseUtil reads plus listThumb fill the
                                        // constructor by position, so the order of the keys here
                                        // must match it.
                                        BoilingPointBean.DataBeanX.DataBean bean=new BoilingPointBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject2,"id"),JsonParseUtil.getStr(jsonObject2,"article_type"),
                                                JsonParseUtil.getInt(jsonObject2,"province_id"),JsonParseUtil.getInt(jsonObject2,"city_id"),JsonParseUtil.getInt(jsonObject2,"area_id"),JsonParseUtil.getStr(jsonObject2,"video"),JsonParseUtil.getStr(jsonObject2,"title"),
                                                JsonParseUtil.getStr(jsonObject2,"desc"),JsonParseUtil.getInt(jsonObject2,"view"),JsonParseUtil.getInt(jsonObject2,"is_top"),JsonParseUtil.getInt(jsonObject2,"supports"),JsonParseUtil.getStr(jsonObject2,"tag_ids"),
                                                JsonParseUtil.getBoolean(jsonObject2,"is_support"),JsonParseUtil.getStr(jsonObject2,"time"),JsonParseUtil.getStr(jsonObject2,"site_name"),JsonParseUtil.getStr(jsonObject2,"full_address"),
                                                JsonParseUtil.getInt(jsonObject2,"type"),listThumb);
                                        list.add(bean);
                                    }
                                    // Only a refresh calls notifyAdapter. Both reset page to 2,
                                    // since the list now holds page 1 only.
                                    if (isOne){
                                        getView().showBoilingPointList(list);
                                        getView().notifyAdapter();
                                        page=2;

                                    }else {
                                        getView().showBoilingPointList(list);
                                        page=2;
                                    }
                                   //接口错误
                                }else {
                                    // There is no separate 201 branch in this method, so every
                                    // non-200 code, 201 included, shows msg, and list and page
                                    // keep their values.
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

    public void getBoilingPointListMore(String keyword) {
        if (isViewAttached()){
            // page is the only state kept from the previous call, so the keyword here should match
            // the first load; with page 3, for example, the URL ends in &page=3.
            String getSearchBoilingPoint= UrlConfig.getSearchBoilingPoint+encode(keyword)+"&page="+page;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getSearchBoilingPoint)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                            // A failed page leaves list and page unchanged, so a retry asks for
                            // the same page.
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                if (jsonObject.getInt("code")==200){
                                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                                    // Rows are collected separately and appended only after the
                                    // whole page parses.
                                    List<BoilingPointBean.DataBeanX.DataBean> moreList=new ArrayList<>();
                                    JSONArray jsonArray=new JSONArray(jsonObject1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2=new JSONObject(jsonArray.get(i).toString());
                                        List<String> listThumb;
                                        if (jsonObject2.isNull("thumbs")){
                                            listThumb=null;
                                        }else {
                                            listThumb= new ArrayList<>();
                                            JSONArray jsonArray1=new JSONArray(jsonObject2.getString("thumbs"));

                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                listThumb.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        BoilingPointBean.DataBeanX.DataBean bean=new BoilingPointBean.DataBeanX.DataBean(JsonParseUtil.getInt(jsonObject2,"id"),JsonParseUtil.getStr(jsonObject2,"article_type"),
                                                JsonParseUtil.getInt(jsonObject2,"province_id"),JsonParseUtil.getInt(jsonObject2,"city_id"),JsonParseUtil.getInt(jsonObject2,"area_id"),JsonParseUtil.getStr(jsonObject2,"video"),JsonParseUtil.getStr(jsonObject2,"title"),
                                                JsonParseUtil.getStr(jsonObject2,"desc"),JsonParseUtil.getInt(jsonObject2,"view"),JsonParseUtil.getInt(jsonObject2,"is_top"),JsonParseUtil.getInt(jsonObject2,"supports"),JsonParseUtil.getStr(jsonObject2,"tag_ids"),
                                                JsonParseUtil.getBoolean(jsonObject2,"is_support"),JsonParseUtil.getStr(jsonObject2,"time"),JsonParseUtil.getStr(jsonObject2,"site_name"),JsonParseUtil.getStr(jsonObject2,"full_address"),
                                                JsonParseUtil.getInt(jsonObject2,"type"),listThumb);
                                        moreList.add(bean);
                                    }
                                    // If no first load has reached code 200, list is null and the
                                    // fetched rows are dropped, and page stays where it was.
                                    if (list!=null){
                                        list.addAll(moreList);
                                        getView().notifyAdapter();
                                        // page advances after every appended page, even one with
                                        // no rows, because the array length is never checked.
                                        page++;
                                    }
                                   //code = 201时，数据为空
                                }else if (jsonObject.getInt("code")==201){


                                    //接口错误
                                }else {
                                    // Code 201 does nothing and leaves list and page as they are.
                                    // Any other non-200 code shows msg.
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                // A parse error means no rows are appended and page is not
                                // advanced.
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
