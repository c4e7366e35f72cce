/*
 * Fetches a paged message thread for a userId and a "to" value, and turns each entry, with its
 * sender details from "im_from", into LetterMessageBean items for a LetterMessageIView.
 * getLetterMessage always requests page 1, resets the page counter, and hands the whole list to
 * showLetterMessage. getLetterMessageMore requests the counter's page and passes only that page's
 * items to notifyAdapter. Both send the stored token. A 201 reply or a transport failure passes
 * null to showLetterMessage.
 */
package com.cynerix.performance.presenter.expert;

import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.expert.LetterMessageIView;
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

public class LetterMessagePresenter extends BasePresenter<LetterMessageIView> {

    /**
     * Next page number for getLetterMessageMore. It is 2 after every successful first-page load
     * and rises by one for each extra page that loads.
     */
    private int page = 2;
    /**
     * Holds the items parsed from the most recent 200 reply to getLetterMessage.
     */
    private List<LetterMessageBean.DataBeanX.DataBean> list;

    /**
     * Fetches page 1 of the messages for userId and, after a 200 reply, sets the page counter back
     * to 2.
     */
    public void getLetterMessage(int userId, String to) {
        if (isViewAttached()) {
            // userId follows the base URL directly, and the page and "to" values are joined with
            // "&". For example, userId 7 and to "a" give the base followed by "7&page=1&to=a",
            // with "to" inserted exactly as given.
            String url = UrlConfig.letterMessage + userId + "&page=1" + "&to=" + to;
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
                                // The envelope is read the same way in both methods: "code" picks
                                // the branch, and the inner "data" object holds the item array
                                // under its own "data".
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                                    // A new list replaces the field on each 200 reply, before any
                                    // item is parsed.
                                    list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        // The sender details come from each item's "im_from"
                                        // entry. If that key is missing, getString throws and the
                                        // whole reply is dropped in the catch below.
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("im_from"));
                                        LetterMessageBean.DataBeanX.DataBean.ImFromBean imFromBean = new LetterMessageBean.DataBeanX.DataBean.ImFromBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                        );
                                        LetterMessageBean.DataBeanX.DataBean dataBean = new LetterMessageBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getStr(dataObjectArray, "from")
                                                , JsonParseUtil.getInt(dataObjectArray, "from_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "to_id")
                                                , JsonParseUtil.getStr(dataObjectArray, "type")
                                                , JsonParseUtil.getStr(dataObjectArray, "content")
                                                , JsonParseUtil.getInt(dataObjectArray, "is_read")
                                                , JsonParseUtil.getStr(dataObjectArray, "updated_at")
                                                , JsonParseUtil.getBoolean(dataObjectArray, "is_me")
                                                , JsonParseUtil.getStr(dataObjectArray, "time")
                                                , imFromBean
                                        );
                                        list.add(dataBean);
                                    }
                                    // page is reset on every 200 reply, with no refresh flag
                                    // involved, and this happens before the view receives the
                                    // list.
                                    page = 2;
                                    getView().showLetterMessage(list);


                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 passes null to showLetterMessage, the same value a
                                    // failed request produces.
                                    getView().showLetterMessage(null);
                                } else {
                                    // Other codes show the text found under "Msg" as a toast, and
                                    // the list and page are left unchanged.
                                    ToastUtils.show(jsonObject.getString("Msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and no view method is called
                                // from onSuccess.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure, the error is shown, the refresh indicator is stopped,
                            // and null is passed to showLetterMessage.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showLetterMessage(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Requests the page held in page for the same userId and "to" values. It does not depend on a
     * stored first page: its items go straight to the view.
     */
    public void getLetterMessageMore(int userId, String to) {
        if (isViewAttached()) {
            // The URL has the same shape as the first-page request but uses the counter, so with
            // page 3 the base is followed by "7&page=3&to=a".
            String url = UrlConfig.letterMessage + userId + "&page=" + page + "&to=" + to;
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
                                    // field of the same name.
                                    List<LetterMessageBean.DataBeanX.DataBean> list = new ArrayList<>();
                                    JSONArray dataArray = new JSONArray(dataObject.getString("data"));
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObjectArray = new JSONObject(dataArray.get(i).toString());
                                        JSONObject userObjectArray = new JSONObject(dataObjectArray.getString("im_from"));
                                        LetterMessageBean.DataBeanX.DataBean.ImFromBean imFromBean = new LetterMessageBean.DataBeanX.DataBean.ImFromBean(
                                                JsonParseUtil.getInt(userObjectArray, "user_id")
                                                , JsonParseUtil.getStr(userObjectArray, "avatar")
                                                , JsonParseUtil.getStr(userObjectArray, "name")
                                        );
                                        LetterMessageBean.DataBeanX.DataBean dataBean = new LetterMessageBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(dataObjectArray, "id")
                                                , JsonParseUtil.getStr(dataObjectArray, "from")
                                                , JsonParseUtil.getInt(dataObjectArray, "from_id")
                                                , JsonParseUtil.getInt(dataObjectArray, "to_id")
                                                , JsonParseUtil.getStr(dataObjectArray, "type")
                                                , JsonParseUtil.getStr(dataObjectArray, "content")
                                                , JsonParseUtil.getInt(dataObjectArray, "is_read")
                                                , JsonParseUtil.getStr(dataObjectArray, "updated_at")
                                                , JsonParseUtil.getBoolean(dataObjectArray, "is_me")
                                                , JsonParseUtil.getStr(dataObjectArray, "time")
                                                , imFromBean
                                        );
                                        list.add(dataBean);
                                    }

                                    // Worked example: after a first load, page is 2. A 200 reply
                                    // here sends that page's items, say 15, to notifyAdapter and
                                    // moves page to 3. page also advances when the item array is
                                    // empty.
                                    page++;
                                    getView().notifyAdapter(list);


                                } else if (jsonObject.getInt("code") == 201) {
                                    // no more data
                                } else {
                                    // Other codes show "Msg" as a toast. page is not advanced, so
                                    // the next call asks for the same page.
                                    ToastUtils.show(jsonObject.getString("Msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed load-more also passes null to showLetterMessage, exactly as
                            // a failed first load does.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showLetterMessage(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
