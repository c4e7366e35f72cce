/*
 * Loads the replies under one parent comment and hands them to the view as
 * ArticleCommentNextListBean.DataBeanX.DataBean items. The parent id is appended to the reply-list
 * URL and sent with the stored token through DataModel under the GetHeadModel name. On code 200
 * each array entry becomes a DataBean with its author and optional addressee, is stored in the
 * list field, and the list goes to showMemoryWorkTwoCommentList. Code 201 and a failed request
 * both pass null to that method, and a failure also calls showErr. Any other code toasts msg.
 */
package com.cynerix.performance.presenter.memory.comment;

import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.comment.MemoryWorkTwoCommentIView;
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

public class MemoryWorkTwoCommentPresenter extends BasePresenter<MemoryWorkTwoCommentIView> {

    private int page = 2;
    /**
     * Holds the list from the latest code 200 reply. Each such reply replaces it rather than
     * appending to it.
     */
    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;

    /**
     * 获取对应我的作品评论列表的第二条
     */
    public void getMemoryWorkTwoComment(int pid) {
        // The whole request depends on an attached view, both for the Context that reads the token
        // and for delivering the list.
        if (isViewAttached()) {
            // Page 1 is requested with page_size 10000, and no later page is fetched. For pid 9
            // the URL is the base URL followed by 9 and this query.
            String getMyWorkTwoComment = UrlConfig.getMemoryWorkTwoComment + pid + "?page=1&&page_size=10000";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getMyWorkTwoComment)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject data = new JSONObject(jsonObject.getString("data"));
                                    // The new list is assigned before parsing starts. If an entry
                                    // fails partway, the field keeps this partial list while the
                                    // view receives nothing.
                                    list = new ArrayList<>();
                                    JSONArray dataList = new JSONArray(data.getString("data"));
                                    for (int i = 0; i < dataList.length(); i++) {
                                        // Each entry is parsed from its string form. The user
                                        // object is required, and a missing user ends parsing
                                        // through the JSONException handler.
                                        JSONObject jsonDataListsObject = new JSONObject(dataList.get(i).toString());

                                        //用户
                                        JSONObject user = new JSONObject(jsonDataListsObject.getString("user"));
                                        ArticleCommentNextListBean.DataBeanX.DataBean.UserBean userBean = new ArticleCommentNextListBean.DataBeanX.DataBean.UserBean(
                                                JsonParseUtil.getInt(user, "id"),
                                                JsonParseUtil.getStr(user, "phone"),
                                                JsonParseUtil.getStr(user, "nickname"),
                                                JsonParseUtil.getStr(user, "avatar"),
                                                JsonParseUtil.getInt(user, "balance"),
                                                JsonParseUtil.getStr(user, "intro"),
                                                JsonParseUtil.getStr(user, "login_ip"),
                                                JsonParseUtil.getInt(user, "is_auth")
                                        );
                                        ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean toUserBean = null;
                                        // If to_user is missing or JSON null, toUserBean stays
                                        // null, and the DataBean carries that null as it is.
                                        if (jsonDataListsObject.isNull("to_user")) {
                                            toUserBean = null;
                                        } else {
                                            JSONObject toUserJson = new JSONObject(jsonDataListsObject.getString("to_user"));
                                            toUserBean = new ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean(
                                                    JsonParseUtil.getInt(toUserJson, "id"),
                                                    JsonParseUtil.getStr(toUserJson, "phone"),
                                                    JsonParseUtil.getStr(toUserJson, "nickname"),
                                                    JsonParseUtil.getStr(toUserJson, "avatar"),
                                                    JsonParseUtil.getInt(toUserJson, "balance"),
                                                    JsonParseUtil.getStr(toUserJson, "intro"),
                                                    JsonParseUtil.getStr(toUserJson, "login_ip"),
                                                    JsonParseUtil.getInt(toUserJson, "is_auth")
                                            );
                                        }

                                        // Unlike the top-level list, these items hold no nested
                                        // replies. The constructor takes twelve values, with the
                                        // author right after user_id and the addressee right after
                                        // to.
                                        ArticleCommentNextListBean.DataBeanX.DataBean dataListBean = new ArticleCommentNextListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(jsonDataListsObject, "id"),
                                                JsonParseUtil.getStr(jsonDataListsObject, "created_at"),
                                                JsonParseUtil.getStr(jsonDataListsObject, "updated_at"),
                                                JsonParseUtil.getInt(jsonDataListsObject, "user_id"),
                                                userBean,
                                                JsonParseUtil.getInt(jsonDataListsObject, "pid"),
                                                JsonParseUtil.getInt(jsonDataListsObject, "article_id"),
                                                JsonParseUtil.getInt(jsonDataListsObject, "attr"),
                                                JsonParseUtil.getStr(jsonDataListsObject, "content"),
                                                JsonParseUtil.getInt(jsonDataListsObject, "to"),
                                                toUserBean,
                                                JsonParseUtil.getInt(jsonDataListsObject, "total")
                                        );
                                        list.add(dataListBean);
                                    }
                                    // The view receives the field's list object itself. A later
                                    // successful reply points the field at a new list and leaves
                                    // the one already given to the view unchanged.
                                    getView().showMemoryWorkTwoCommentList(list);
                                } else if (code == 201) {
                                    // Code 201 is reported to the view as null rather than as an
                                    // empty list.
                                    getView().showMemoryWorkTwoCommentList(null);
                                } else {

                                    // For any other code the server's msg is shown as a toast. A
                                    // reply with no msg throws, and the exception is caught below.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On a failed request the view first gets null for the list, the same
                            // value as for code 201, and then showErr is called.
                            getView().showMemoryWorkTwoCommentList(null);
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
