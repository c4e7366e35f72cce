/*
 * Loads the user's comment messages page by page with a GET that carries the saved login token,
 * and keeps them in a list shared with the attached MessageCommentIView. getMessageComment fetches
 * page 1 and hands a new list to showMessageComment. getMessageCommentMore fetches the page in
 * page; it appends to that list and calls notifyAdapter, or shows its page as the list if nothing
 * was loaded yet. Neither call checks isViewAttached, and both read the context through getView()
 * before sending, so a view must be attached. Replies only stop the refresh animation; no loading
 * indicator is used.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.MessageCommentBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.MessageCommentIView;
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

public class MessageCommentPresenter extends BasePresenter<MessageCommentIView> {
    /**
     * Rebuilt on every call to getMessageComment and passed to showMessageComment;
     * getMessageCommentMore appends to it.
     */
    private List<MessageCommentBean.DataBeanXX.DataBeanX> list;
    /**
     * The next page for getMessageCommentMore. Page 1 belongs to getMessageComment, so page starts
     * at 2 and a refresh resets it to 2.
     */
    private int page = 2;
    /**
     * isFreshData marks a pull-to-refresh; on success it also calls notifyAdapter and resets page
     * to 2.
     */
    public void getMessageComment(boolean isFreshData) {
        String url = UrlConfig.getMessageComment + "&page=1";
        // The token saved under "token" is read through SpUtil with an empty default and passed to
        // the request builder alongside the URL.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);

                            if (200 == object.getInt("code")) {
                                JSONObject data = new JSONObject(object.getString("data"));
                                list = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(data.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    // Each element wraps its comment in its own data object. That
                                    // object is parsed again and then wrapped in a DataBeanX.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                                    // Constructor order is id, pid, information_id, name, avatar,
                                    // content, reply_at; pid is read as text, while id and
                                    // information_id are ints.
                                    MessageCommentBean.DataBeanXX.DataBeanX.DataBean dataBeans = new MessageCommentBean.DataBeanXX.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject1,"id"),
                                            JsonParseUtil.getStr(jsonObject1,"pid"),
                                            JsonParseUtil.getInt(jsonObject1,"information_id"),
                                            JsonParseUtil.getStr(jsonObject1,"name"),
                                            JsonParseUtil.getStr(jsonObject1,"avatar"),
                                            JsonParseUtil.getStr(jsonObject1,"content"),
                                            JsonParseUtil.getStr(jsonObject1,"reply_at")
                                    );
                                    MessageCommentBean.DataBeanXX.DataBeanX beanX = new MessageCommentBean.DataBeanXX.DataBeanX(
                                            dataBeans
                                    );
                                    list.add(beanX);
                                }
                                if (isFreshData) {
                                    getView().showMessageComment(list);
                                    getView().notifyAdapter();
                                    page = 2;
                                } else {
                                    getView().showMessageComment(list);
                                }
                            } else if (201 == object.getInt("code")) {
                                // Code 201 passes null to the view and leaves list as it was.
                                getView().showMessageComment(null);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Only the error and refresh are updated; list and page stay unchanged.
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().stopRefresh();
                    }
                });
    }

    /**
     * After getMessageComment(true), page is 2, so this asks for page 2 and sets page to 3 on a
     * 200 reply. Code 201 and failures leave page alone, so the next call repeats the same page.
     */
    public void getMessageCommentMore() {
        String url = UrlConfig.getMessageComment + "&page=" + page;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject object = new JSONObject(t);
                            if (200 == object.getInt("code")) {
                                JSONObject data = new JSONObject(object.getString("data"));
                                List<MessageCommentBean.DataBeanXX.DataBeanX> listMore = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(data.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                                    MessageCommentBean.DataBeanXX.DataBeanX.DataBean dataBeans = new MessageCommentBean.DataBeanXX.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(jsonObject1,"id"),
                                            JsonParseUtil.getStr(jsonObject1,"pid"),
                                            JsonParseUtil.getInt(jsonObject1,"information_id"),
                                            JsonParseUtil.getStr(jsonObject1,"name"),
                                            JsonParseUtil.getStr(jsonObject1,"avatar"),
                                            JsonParseUtil.getStr(jsonObject1,"content"),
                                            JsonParseUtil.getStr(jsonObject1,"reply_at")
                                    );
                                    MessageCommentBean.DataBeanXX.DataBeanX beanX = new MessageCommentBean.DataBeanXX.DataBeanX(
                                            dataBeans
                                    );
                                    listMore.add(beanX);
                                }
                                // page advances before the list is merged, and only after the
                                // whole page has parsed without error.
                                page++;
                                // list is still null when no first page has arrived, so the view
                                // has no list to refresh. The new page becomes the list and is
                                // shown through showMessageComment instead of notifyAdapter.
                                if (list == null) {
                                    list = listMore;
                                    getView().showMessageComment(list);
                                } else {
                                    // Appending in place and then calling notifyAdapter depends on
                                    // the view holding the list it received from
                                    // showMessageComment.
                                    list.addAll(listMore);
                                    getView().notifyAdapter();
                                }
                            } else if (201 == object.getInt("code")) {
                            } else {
                                // Codes other than 200 and 201 show the server's msg; 201 does
                                // nothing.
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Only the refresh animation is stopped, since onBefore started no loading
                        // indicator.
                        getView().stopRefresh();
                    }
                });
    }
}
