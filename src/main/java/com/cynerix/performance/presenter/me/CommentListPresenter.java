/*
 * Loads a user's message list for a given id from the server, page by page, and hands the parsed
 * MessageListBean.DataBeanX.DataBean items to a MessageListIView. getCommentList fetches page 1,
 * replaces the shared list field and resets the page cursor to 2. getCommentListMore fetches the
 * page the cursor points at, appends the items into that same list, and advances the cursor only
 * when it succeeds. Load-more therefore depends on an earlier successful first load: until then
 * list is null and fetched items are dropped. Both paths send the stored token, and both stop the
 * view's refresh indicator when the request completes.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MessageListIView;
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

public class CommentListPresenter extends BasePresenter<MessageListIView> {
    /**
     * A new list is created by each successful first-page load and handed to the view by
     * reference. Load-more appends into this same object, so the added rows only reach the screen
     * if the view keeps the very list it was given rather than a copy.
     */
    private List<MessageListBean.DataBeanX.DataBean> list;
    /**
     * Page number the next load-more will request. getCommentList sets it to 2 after page 1
     * succeeds, and each successful load-more adds one: load-more at 2 requests page 2, and the
     * value then becomes 3.
     */
    private int page = 2;//下一页

    /**
     * isShuaXin only decides whether notifyAdapter is called after the list is shown; the request
     * and the parsing are identical either way.
     */
    public void getCommentList(int id,boolean isShuaXin) {
        // Returning here means the view's context is never read to fetch the token while no view
        // is attached.
        if (!isViewAttached()) {
            return;
        }
        // Always asks for page 1, whatever the cursor holds. The id is concatenated straight onto
        // UrlConfig.getMessageList and then "&page=1" is appended, so id 7 gives the base followed
        // by "7&page=1".
        String url = UrlConfig.getMessageList+id+"&page=1";
        // The token is read from SpUtil under "token"; when none is stored, the empty string is
        // sent.
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        // The model is chosen by its fully qualified class name given as a string. The compiler
        // does not check this string, so it must keep matching that class's name.
        DataModel
                .request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        // Any JSONException aborts the whole page, whether it comes from a missing
                        // key or a malformed nested object in a single item. It is only printed:
                        // the view gets neither data nor an error, and the cursor is left
                        // unchanged.
                        try {
                            JSONObject object = new JSONObject(data);
                            // Code 200 carries data. Code 201 is treated as an empty result and
                            // shows null. Any other code shows the server's msg as a toast and
                            // leaves the view's list as it was.
                            if (object.getInt("code") == 200) {
                                // The response is unwrapped two levels: "data" holds an object
                                // whose own "data" key holds the array of messages.
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                 // The list is replaced rather than cleared, so a list the view
                                 // got from an earlier load is not modified by this refresh.
                                 list = new ArrayList<>();

                                JSONArray dataArr = new JSONArray(dataData.getString("data"));
                                for(int i = 0;i<dataArr.length();i++){
                                    // Each array element is re-parsed from its string form into a
                                    // JSONObject before its fields are read.
                                    JSONObject dataChild = new JSONObject(dataArr.get(i).toString());
                                    // from_user, extra and user are each read with getString,
                                    // which throws when a key is absent, so a missing nested
                                    // object fails the whole page.
                                    JSONObject fromUser = new JSONObject(dataChild.getString("from_user"));
                                    // The arguments are positional and must follow FromUserBean's
                                    // constructor parameter order exactly, because several
                                    // neighbouring parameters share a type and a swap would still
                                    // compile.
                                    MessageListBean.DataBeanX.DataBean.FromUserBean fromUserBean = new MessageListBean.DataBeanX.DataBean.FromUserBean(
                                            JsonParseUtil.getInt(fromUser,"id"),
                                            JsonParseUtil.getStr(fromUser,"phone"),
                                            JsonParseUtil.getStr(fromUser,"nickname"),
                                            JsonParseUtil.getStr(fromUser,"avatar"),
                                            JsonParseUtil.getStr(fromUser,"openid"),
                                            JsonParseUtil.getStr(fromUser,"app_openid"),
                                            JsonParseUtil.getStr(fromUser,"mini_openid"),
                                            JsonParseUtil.getInt(fromUser,"balance"),
                                            JsonParseUtil.getStr(fromUser,"intro"),
                                            JsonParseUtil.getStr(fromUser,"login_ip"),
                                            JsonParseUtil.getInt(fromUser,"is_auth"),
                                            JsonParseUtil.getStr(fromUser,"is_judges")
                                    );
                                    JSONObject extra = new JSONObject(dataChild.getString("extra"));
                                    MessageListBean.DataBeanX.DataBean.ExtraBean extraBean = new MessageListBean.DataBeanX.DataBean.ExtraBean(
                                        JsonParseUtil.getStr(extra,"comment"),
                                        JsonParseUtil.getStr(extra,"thumb"),
                                        JsonParseUtil.getStr(extra,"id"),
                                        JsonParseUtil.getStr(extra,"created_at")
                                    );
                                    JSONObject user = new JSONObject(dataChild.getString("user"));
                                    MessageListBean.DataBeanX.DataBean.UserBean userBean = new MessageListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(user,"id"),
                                            JsonParseUtil.getStr(user,"nickname"),
                                            JsonParseUtil.getStr(user,"avatar")
                                    );
                                    // The three nested beans are combined with the top-level
                                    // message fields into one DataBean, again in constructor
                                    // order.
                                    MessageListBean.DataBeanX.DataBean dataBean = new MessageListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(dataChild,"id"),
                                            JsonParseUtil.getStr(dataChild,"created_at"),
                                            JsonParseUtil.getStr(dataChild,"updated_at"),
                                            JsonParseUtil.getInt(dataChild,"user_id"),
                                            JsonParseUtil.getInt(dataChild,"attr"),
                                            JsonParseUtil.getInt(dataChild,"doc_id"),
                                            JsonParseUtil.getInt(dataChild,"from_user_id"),
                                            fromUserBean,
                                            JsonParseUtil.getStr(dataChild,"content"),
                                            extraBean,
                                            JsonParseUtil.getStr(dataChild,"read_at"),
                                            userBean
                                    );
                                    list.add(dataBean);
                                }

                                // This reset runs after every successful refresh, so the next
                                // load-more asks for page 2 even if earlier load-mores had moved
                                // the cursor further.
                                page = 2;

                                // Both branches pass the new list to the view; only the refresh
                                // branch also calls notifyAdapter.
                                if(isShuaXin){
                                    ((MessageListIView)(getView())).showMessageResult(list);
                                    getView().notifyAdapter();
                                }else {
                                    ((MessageListIView)(getView())).showMessageResult(list);
                                }
                            } else if(object.getInt("code") == 201) {
                                ((MessageListIView)(getView())).showMessageResult(null);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request both shows the error state and passes null as the
                        // result, the same null the 201 branch uses for an empty list.
                        getView().showErr();

                            ((MessageListIView)(getView())).showMessageResult(null);

                    }

                    @Override
                    public void onComplete() {
                        // Stopping the refresh indicator is left to completion; onSuccess and
                        // onFailure do not stop it themselves.
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * Fetches the next page and appends it to the list from the last getCommentList. Call it only
     * after a first load has succeeded.
     */
    public void getCommentListMore(int id) {
        if (!isViewAttached()) {
            return;
        }
        // Uses the cursor. After one refresh and one successful load-more the page is 3, so this
        // requests id followed by "&page=3".
        String url = UrlConfig.getMessageList+id+"&page="+page;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // On code 201 nothing happens and the cursor stays put, so a further
                            // load-more repeats the same page number. Other codes show msg as a
                            // toast.
                            if (object.getInt("code") == 200) {
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                // Items are collected in a separate list first, so a JSONException
                                // partway through leaves the shared list untouched.
                                List<MessageListBean.DataBeanX.DataBean> listMore = new ArrayList<>();

                                JSONArray dataArr = new JSONArray(dataData.getString("data"));
                                for(int i = 0;i<dataArr.length();i++){
                                    JSONObject dataChild = new JSONObject(dataArr.get(i).toString());
                                    JSONObject fromUser = new JSONObject(dataChild.getString("from_user"));
                                    MessageListBean.DataBeanX.DataBean.FromUserBean fromUserBean = new MessageListBean.DataBeanX.DataBean.FromUserBean(
                                            JsonParseUtil.getInt(fromUser,"id"),
                                            JsonParseUtil.getStr(fromUser,"phone"),
                                            JsonParseUtil.getStr(fromUser,"nickname"),
                                            JsonParseUtil.getStr(fromUser,"avatar"),
                                            JsonParseUtil.getStr(fromUser,"openid"),
                                            JsonParseUtil.getStr(fromUser,"app_openid"),
                                            JsonParseUtil.getStr(fromUser,"mini_openid"),
                                            JsonParseUtil.getInt(fromUser,"balance"),
                                            JsonParseUtil.getStr(fromUser,"intro"),
                                            JsonParseUtil.getStr(fromUser,"login_ip"),
                                            JsonParseUtil.getInt(fromUser,"is_auth"),
                                            JsonParseUtil.getStr(fromUser,"is_judges")
                                    );
                                    JSONObject extra = new JSONObject(dataChild.getString("extra"));
                                    MessageListBean.DataBeanX.DataBean.ExtraBean extraBean = new MessageListBean.DataBeanX.DataBean.ExtraBean(
                                            JsonParseUtil.getStr(extra,"comment"),
                                            JsonParseUtil.getStr(extra,"thumb"),
                                            JsonParseUtil.getStr(extra,"id"),
                                            JsonParseUtil.getStr(extra,"created_at")
                                    );
                                    JSONObject user = new JSONObject(dataChild.getString("user"));
                                    MessageListBean.DataBeanX.DataBean.UserBean userBean = new MessageListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(user,"id"),
                                            JsonParseUtil.getStr(user,"nickname"),
                                            JsonParseUtil.getStr(user,"avatar")
                                    );
                                    MessageListBean.DataBeanX.DataBean dataBean = new MessageListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(dataChild,"id"),
                                            JsonParseUtil.getStr(dataChild,"created_at"),
                                            JsonParseUtil.getStr(dataChild,"updated_at"),
                                            JsonParseUtil.getInt(dataChild,"user_id"),
                                            JsonParseUtil.getInt(dataChild,"attr"),
                                            JsonParseUtil.getInt(dataChild,"doc_id"),
                                            JsonParseUtil.getInt(dataChild,"from_user_id"),
                                            fromUserBean,
                                            JsonParseUtil.getStr(dataChild,"content"),
                                            extraBean,
                                            JsonParseUtil.getStr(dataChild,"read_at"),
                                            userBean
                                    );
                                    listMore.add(dataBean);
                                }

                                // No first load has succeeded yet, so the parsed page is discarded
                                // and the cursor is not advanced.
                                if (list == null) {
                                    return;
                                }
                                // The cursor moves only after a page parses successfully, so a
                                // failed or malformed response makes the next call retry the same
                                // page.
                                page ++;
                                list.addAll(listMore);

                                // notifyAdapter is used rather than showMessageResult, because the
                                // rows were appended into the list object the view already holds.
                                getView().notifyAdapter();
                            } else if(object.getInt("code") == 201) {

                            }else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Unlike the first-page load, a failure here only shows the error and
                        // keeps the rows already displayed.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }
}
