/*
 * Loads help articles page by page, without a login token, and feeds
 * HelpListBean.DataBeanX.DataBean items to HelpListIView. getHelpList fetches page 1, replaces the
 * shared list and sets the page cursor to 2. getHelpListMore fetches the cursor's page, appends
 * into the same list and advances the cursor on success. Until a first load succeeds, list is null
 * and load-more results are dropped. Failure and completion both only stop the view's refresh
 * indicator; no error state is shown.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.HelpListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.HelpListIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpListPresenter extends BasePresenter<HelpListIView> {
    /**
     * A new list is handed to the view by reference on each first-page load. Load-more appends
     * into this object, so the appended rows only show if the view keeps this same list.
     */
    private List<HelpListBean.DataBeanX.DataBean> list;
    /**
     * Holds 1 before any load. After a successful getHelpList it is 2, and each successful
     * load-more adds one.
     */
    private int page = 1;//下一页

    /**
     * isRefresh only decides whether notifyAdapter follows showHelpList.
     */
    public void getHelpList(boolean isRefresh) {
        if (!isViewAttached()) {
            return;
        }
        String url = UrlConfig.getHelpList+"?page=1";
        // The request goes through GetModel and sets no token, so the help list is requested
        // without the user's credentials.
        DataModel
                .request("com.cynerix.performance.model.base.GetModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                // The list is replaced rather than cleared, so a list the view got
                                // earlier is not modified by a refresh.
                                list = new ArrayList<>();

                                JSONArray dataArr = new JSONArray(dataData.getString("data"));

                                for (int index = 0; index < dataArr.length(); index++) {
                                    JSONObject jsonObject = new JSONObject(dataArr.get(index).toString());
                                    HelpListBean.DataBeanX.DataBean dataBean = new HelpListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject,"id"),
                                            JsonParseUtil.getInt(jsonObject,"cate_id"),
                                            JsonParseUtil.getStr(jsonObject,"title"),
                                            JsonParseUtil.getStr(jsonObject,"desc")
                                            );
                                    list.add(dataBean);
                                }

                                // The cursor is set to 2 after any successful first page, even an
                                // empty one.
                                page = 2;

                                // Both branches show the new list; only the refresh branch also
                                // calls notifyAdapter.
                                if (isRefresh) {
                                    ((HelpListIView)(getView())).showHelpList(list);
                                    getView().notifyAdapter();
                                } else {
                                    ((HelpListIView)(getView())).showHelpList(list);
                                }
                            } else if(object.getInt("code") == 201) {
                                ((HelpListIView)(getView())).showHelpList(null);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request only stops the refresh indicator: the list on screen
                        // stays as it was, and no error is shown.
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

    public void getHelpListMore() {
        if (!isViewAttached()) {
            return;
        }
        // After a refresh and one successful load-more the page is 3, so this requests "?page=3".
        String url = UrlConfig.getHelpList+"?page="+page;
        DataModel
                .request("com.cynerix.performance.model.base.GetModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                // Items are parsed into a separate list first, so a JSONException
                                // partway through leaves the shared list untouched.
                                List<HelpListBean.DataBeanX.DataBean> listMore = new ArrayList<>();

                                JSONArray dataArr = new JSONArray(dataData.getString("data"));

                                for (int index = 0; index < dataArr.length(); index++) {
                                    JSONObject jsonObject = new JSONObject(dataArr.get(index).toString());
                                    HelpListBean.DataBeanX.DataBean dataBean = new HelpListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject,"id"),
                                            JsonParseUtil.getInt(jsonObject,"cate_id"),
                                            JsonParseUtil.getStr(jsonObject,"title"),
                                            JsonParseUtil.getStr(jsonObject,"desc")
                                    );
                                    listMore.add(dataBean);
                                }

                                // No first load has succeeded yet, so the parsed items are
                                // discarded and the cursor is not advanced.
                                if (list == null) {
                                    return;
                                }
                                list.addAll(listMore);
                                // The cursor advances only after a successful parse. A 201, a
                                // failed request or a malformed response leaves it unchanged, so
                                // the next call asks for the same page.
                                page ++;
                                getView().notifyAdapter();

                            } else if(object.getInt("code") == 201) {

                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }
}
