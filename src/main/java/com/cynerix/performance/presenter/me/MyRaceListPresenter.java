/*
 * Fetches a paged list of races with the stored token, maps each row's id, thumb, title, start and
 * end into a bean, and hands the rows and the reported total to the attached view. A refresh
 * fetches page 1, replaces the kept list and resets the page counter. Load-more fetches the
 * counter's page and appends in place, but only after a refresh has produced a list.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyRaceListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyRaceListIView;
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

public class MyRaceListPresenter extends BasePresenter<MyRaceListIView> {

    /**
     * The rows last handed to showMyRaceList; load-more appends to this same object and then
     * requests a redraw. It is null until a refresh gets code 200, and a later 201 does not clear
     * it.
     */
    private List<MyRaceListBean.DataBeanX.DataBean> list;
    /**
     * Next page for load-more. Each refresh resets it to 2, and it rises by 1 only after rows have
     * been appended.
     */
    private int page =2;

    public void getMyRaceList(final boolean isRefresh) {

        if (isViewAttached()) {
            // The concatenation gives "?page=1"; unlike the per-race request, no id is added to
            // the path.
            String url = UrlConfig.getMyRaceList + "?page=" + 1;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                // Code 200 carries rows under data.data, 201 is passed on as total
                                // 0 with a null list, and any other code shows the server's "msg".
                                // A JSONException from any row drops the whole page.
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object3 = new JSONObject(array.get(i).toString());
                                        MyRaceListBean.DataBeanX.DataBean bean = new MyRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "thumb"),
                                                JsonParseUtil.getStr(object3, "title"),
                                                JsonParseUtil.getStr(object3, "start_at"),
                                                JsonParseUtil.getStr(object3, "end_at"));
                                        list.add(bean);
                                    }
                                    // total is read from the outer data object, next to the rows
                                    // array, and passed to the view with the list.
                                    int total = JsonParseUtil.getInt(object1, "total");
                                    page = 2;//下次加载更多从第2页开始
                                    // isRefresh only adds a notifyAdapter call; both branches show
                                    // the same list and total.
                                    if (isRefresh) {
                                        getView().showMyRaceList(total, list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showMyRaceList(total,list);
                                    }
                                } else if (object.getInt("code") == 201){
                                    getView().showMyRaceList(0, null);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the view gets no call from this
                                // path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /*
    * 加载更多
    * */
    public void getMyRaceListMore() {

        if (isViewAttached()) {
            String url = UrlConfig.getMyRaceList + "?page=" + page;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    JSONObject object1 = new JSONObject(object.getString("data"));
                                    // Rows go into a separate list first, so the shown list grows
                                    // only when the whole page parses.
                                    List<MyRaceListBean.DataBeanX.DataBean> list1 = new ArrayList<>();
                                    JSONArray array = new JSONArray(object1.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object3 = new JSONObject(array.get(i).toString());
                                        MyRaceListBean.DataBeanX.DataBean bean = new MyRaceListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(object3, "id"),
                                                JsonParseUtil.getStr(object3, "thumb"),
                                                JsonParseUtil.getStr(object3, "title"),
                                                JsonParseUtil.getStr(object3, "start_at"),
                                                JsonParseUtil.getStr(object3, "end_at"));
                                        list1.add(bean);
                                    }
                                    // With no list from a prior refresh, the parsed page is
                                    // discarded and page is not advanced. Because the field starts
                                    // at 2, load-more before any refresh keeps requesting page 2.
                                    if (list == null) {
                                        return;
                                    }
                                    page++;//下次加载更多时用
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                } else if (object.getInt("code") != 201){
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failed request leaves list and page as they were.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
