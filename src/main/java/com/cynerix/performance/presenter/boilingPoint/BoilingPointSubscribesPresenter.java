/*
 * Loads a paged feed of subscribed boiling-point items for a list view, then adds later pages to
 * it. getBoilingPointSubscribes always asks for page 1, builds a new list of BoilingPointBean
 * items and hands it to the view. getBoilingPointSubscribesMore asks for the page held in page,
 * appends its items into that same list object and then tells the adapter. The two methods share
 * list and page, so a load of more shows nothing until a first load has succeeded with code 200.
 * Both send the saved token and report request failures and code 401 to the view.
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

public class BoilingPointSubscribesPresenter extends BasePresenter<BoilingPointListIView> {
    /**
     * Next page that getBoilingPointSubscribesMore requests. Page 1 only comes from the first
     * load, and each success of that load with code 200 resets this to 2. Each successful load of
     * more adds 1, so after one such call the next request is for page 3.
     */
    private int page=2;
    /**
     * List last built by the first load and handed to the view; loads of more append into this
     * same object. It stays null until a first load succeeds with code 200, and each later
     * successful first load replaces it with a new list.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> list;

    //初始化列表（可刷新）
    public void getBoilingPointSubscribes(final boolean isRefresh) {
        // Nothing is requested without an attached view, since the token is read through the
        // view's Context.
        if (isViewAttached()) {
            // The page number is joined to the base URL as text, so this load always asks for page
            // 1 whatever page holds.
            String url = UrlConfig.getBoilingPointSubscribes + "1";
            // Reads the token stored under the key "token", falling back to the given default when
            // none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by its full class name GetHeadModel, and the token is passed
            // through it with the URL.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // The reply is an envelope whose code picks the branch; on 200 the
                                // items sit in data.data, an array inside the outer data object.
                                // For example, {"code":200,"data":{"data":[{...},{...}]}} yields a
                                // list of two beans.
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // A new list is made on each successful first load, so items
                                    // from pages loaded before are dropped rather than merged.
                                    list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        // isNull is true both when the key is absent and when it
                                        // holds JSON null, and either way the bean gets null
                                        // thumbs rather than an empty list. Otherwise each element
                                        // is kept as its string form, so ["a.jpg","b.jpg"] gives
                                        // two strings.
                                        if (object2.isNull("thumbs")) {
                                            thumbs = null;
                                        } else {
                                            JSONArray jsonArray1 = new JSONArray(object2.getString("thumbs"));
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                thumbs.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        // Each field is read by name through JsonParseUtil, and
                                        // the argument order must match the DataBean constructor,
                                        // with thumbs last.
                                        BoilingPointBean.DataBeanX.DataBean dataBean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object2, "id"),
                                                JsonParseUtil.getStr(object2, "article_type"),
                                                JsonParseUtil.getInt(object2, "province_id"),
                                                JsonParseUtil.getInt(object2, "city_id"),
                                                JsonParseUtil.getInt(object2, "area_id"),
                                                JsonParseUtil.getStr(object2, "video"),
                                                JsonParseUtil.getStr(object2, "title"),
                                                JsonParseUtil.getStr(object2, "desc"),
                                                JsonParseUtil.getInt(object2, "view"),
                                                JsonParseUtil.getInt(object2, "is_top"),
                                                JsonParseUtil.getInt(object2, "supports"),
                                                JsonParseUtil.getStr(object2, "tag_ids"),
                                                JsonParseUtil.getBoolean(object2, "is_support"),
                                                JsonParseUtil.getStr(object2, "time"),
                                                JsonParseUtil.getStr(object2, "site_name"),
                                                JsonParseUtil.getStr(object2, "full_address"),
                                                JsonParseUtil.getInt(object2, "type"),
                                                thumbs
                                        );
                                        list.add(dataBean);
                                    }
                                    // Both branches pass the new list to the view and reset
                                    // paging, so the next call for more asks for page 2. Only a
                                    // refresh also notifies the adapter.
                                    if (isRefresh) {
                                        getView().showBoilingPointList(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showBoilingPointList(list);
                                        page = 2;
                                    }
                                } else if (object.getInt("code") == 201) {
                                    // Code 201 passes null to the view instead of a list; list and
                                    // page keep their old values.
                                    getView().showBoilingPointList(null);
                                }else if (object.getInt("code")==401){
                                    // Code 401 is reported through show4011.
                                    getView().show4011();
                                }else {
                                    // Any other code only shows the server's msg text; the list on
                                    // screen is not touched.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply, or one item whose JSON can't be read, stops
                                // the whole parse here. The view then gets no list and no error
                                // call from this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request shows an error and stops the refresh indicator;
                            // onComplete stops it as well.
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

    //更多
    public void getBoilingPointSubscribesMore() {
        if (isViewAttached()) {
            // Asks for the page held in page; right after a first load that is the base URL
            // followed by "2".
            String url = UrlConfig.getBoilingPointSubscribes + page;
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
                                    // Items of this page are gathered in a separate list, so an
                                    // error partway through leaves the shared list untouched.
                                    List<BoilingPointBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object2 = new JSONObject(jsonArray.get(i).toString());
                                        List<String> thumbs = new ArrayList<>();
                                        if (object2.isNull("thumbs")) {
                                            thumbs = null;
                                        } else {
                                            JSONArray jsonArray1 = new JSONArray(object2.getString("thumbs"));
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                thumbs.add(jsonArray1.get(j).toString());
                                            }
                                        }
                                        BoilingPointBean.DataBeanX.DataBean dataBean = new BoilingPointBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object2, "id"),
                                                JsonParseUtil.getStr(object2, "article_type"),
                                                JsonParseUtil.getInt(object2, "province_id"),
                                                JsonParseUtil.getInt(object2, "city_id"),
                                                JsonParseUtil.getInt(object2, "area_id"),
                                                JsonParseUtil.getStr(object2, "video"),
                                                JsonParseUtil.getStr(object2, "title"),
                                                JsonParseUtil.getStr(object2, "desc"),
                                                JsonParseUtil.getInt(object2, "view"),
                                                JsonParseUtil.getInt(object2, "is_top"),
                                                JsonParseUtil.getInt(object2, "supports"),
                                                JsonParseUtil.getStr(object2, "tag_ids"),
                                                JsonParseUtil.getBoolean(object2, "is_support"),
                                                JsonParseUtil.getStr(object2, "time"),
                                                JsonParseUtil.getStr(object2, "site_name"),
                                                JsonParseUtil.getStr(object2, "full_address"),
                                                JsonParseUtil.getInt(object2, "type"),
                                                thumbs
                                        );
                                        list1.add(dataBean);
                                    }
                                    // Without a successful first load there is no list to append
                                    // to. The page is then dropped and page is not advanced, so
                                    // the next call asks for the same page again.
                                    if (list == null) {
                                        return;
                                    }
                                    // Appends into the object the view received from the first
                                    // load, then only the adapter is told. page rises only after
                                    // that, so a failed or rejected page is asked for again on the
                                    // next call.
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                    page++;
                                } else if (object.getInt("code") == 201) {
                                } else if (object.getInt("code") == 401) {
                                    // The empty 201 branch above leaves list and page as they
                                    // were; code 401 is reported through show4011.
                                    getView().show4011();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed load of more keeps the items already shown, reports the
                            // error and stops the refresh indicator, the same as the first load.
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
