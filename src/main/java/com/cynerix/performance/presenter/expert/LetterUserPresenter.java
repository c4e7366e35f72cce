/*
 * Fetches a paged list of conversation entries, each with friend details from "my_friend", an
 * unread count and the last message. It turns them into LetterUserBean items for a
 * LetterUserIView. getLetterUser always requests page 1 and stores the parsed items in the list
 * field. getLetterUserMore requests the counter's page, appends to that same field, and then calls
 * notifyAdapter. Appending only happens after a first-page 200 reply has stored a list. Both
 * requests carry the token from shared preferences.
 */
package com.cynerix.performance.presenter.expert;

import com.cynerix.performance.bean.expert.LetterUserBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.expert.LetterUserIView;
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

public class LetterUserPresenter extends BasePresenter<LetterUserIView> {
    /**
     * Next page number for getLetterUserMore. It starts at 2, rises by one after each appended
     * page, and is reset only by a refreshing first-page load.
     */
    private int page = 2;
    /**
     * Items loaded so far. It is null until getLetterUser gets a 200 reply, is replaced by each
     * such reply, and is extended by getLetterUserMore.
     */
    private List<LetterUserBean.DataBeanX.DataBean> list;

    /**
     * Requests page 1. The list is shown whether or not isRefresh is set; the flag adds a
     * notifyAdapter call and a page reset.
     */
    public void getLetterUser(boolean isRefresh) {
        if (isViewAttached()) {
            // The page query is appended to the base URL, giving the base followed by "?page=1".
            String url = UrlConfig.letterUser + "?page=" + 1;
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
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the field before parsing. If a
                                    // JSONException stops the loop part-way, the field keeps the
                                    // partially filled list and nothing is shown.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        // Each entry needs a "my_friend" entry. If it is missing,
                                        // getString throws JSONException and the whole reply is
                                        // dropped.
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("my_friend"));
                                        LetterUserBean.DataBeanX.DataBean.MyFriendBean myFriendBean = new LetterUserBean.DataBeanX.DataBean.MyFriendBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar")
                                        );
                                        LetterUserBean.DataBeanX.DataBean dataBean = new LetterUserBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getInt(dataObjectArray, "user_id")
                                                , JsonParseUtil.getStr(dataObjectArray, "from")
                                                , JsonParseUtil.getStr(dataObjectArray, "to")
                                                , JsonParseUtil.getInt(dataObjectArray, "friend_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "unread_count")
                                                , JsonParseUtil.getStr(dataObjectArray, "updated_at")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_type")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_content")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_time")
                                                , myFriendBean
                                        );
                                        list.add(dataBean);
                                    }
                                    // A refresh shows the list, calls notifyAdapter, and then
                                    // resets page to 2. A non-refresh load leaves page where
                                    // earlier load-more calls left it.
                                    if (isRefresh) {
                                        getView().showLetterUserList(list);
                                        getView().notifyAdapter();
                                        page = 2;
                                    } else {
                                        getView().showLetterUserList(list);
                                    }

                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 passes null to showLetterUserList. The load-more
                                    // handler treats the same code as the end of the data.
                                    getView().showLetterUserList(null);
                                } else {
                                    // Other codes show the text under "Msg" as a toast, and the
                                    // list and page are unchanged.
                                    ToastUtils.show(jsonObject.getString("Msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and onSuccess then calls no
                                // view method.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On a transport failure, the error is shown and the refresh indicator
                            // is stopped here as well as in onComplete.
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
     * Requests the page held in page. The counter only moves after a 200 reply has been appended,
     * so overlapping calls ask for the same page.
     */
    public void getLetterUserMore() {
        if (isViewAttached()) {
            // With page 3, for example, the URL is the base followed by "?page=3".
            String url = UrlConfig.letterUser + "?page=" + page;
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
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // This local list holds only this page's items and shadows the
                                    // field, which is why the field is reached through
                                    // LetterUserPresenter.this below.
                                    List<LetterUserBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("my_friend"));
                                        LetterUserBean.DataBeanX.DataBean.MyFriendBean myFriendBean = new LetterUserBean.DataBeanX.DataBean.MyFriendBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar")
                                        );
                                        LetterUserBean.DataBeanX.DataBean dataBean = new LetterUserBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getInt(dataObjectArray, "user_id")
                                                , JsonParseUtil.getStr(dataObjectArray, "from")
                                                , JsonParseUtil.getStr(dataObjectArray, "to")
                                                , JsonParseUtil.getInt(dataObjectArray, "friend_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "unread_count")
                                                , JsonParseUtil.getStr(dataObjectArray, "updated_at")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_type")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_content")
                                                , JsonParseUtil.getStr(dataObjectArray, "last_time")
                                                , myFriendBean
                                        );
                                        list.add(dataBean);
                                    }

                                    // If no first page has been stored, this page's items are
                                    // discarded and page is not advanced.
                                    if (LetterUserPresenter.this.list == null) {
                                        return;
                                    }
                                    // Worked example: the field holds 20 entries from page 1 and
                                    // page 2 brings 20 more. The field now holds 40, page becomes
                                    // 3, and notifyAdapter is called with no count.
                                    LetterUserPresenter.this.list.addAll(list);
                                    page++;
                                    getView().notifyAdapter();

                                } else if (jsonObject.getInt("code") == 201) {
                                    // no more data
                                } else {
                                    // Other codes show "Msg" as a toast. Nothing is appended and
                                    // page is kept for a retry.
                                    ToastUtils.show(jsonObject.getString("Msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed load-more shows the same error state as a failed first
                            // load.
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
}
