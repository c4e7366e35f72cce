/*
 * Fetches the detail of one item by id and builds a single DataBean for the view. The bean holds
 * the title, description, site data, subscription, support and collection flags, the counts, a
 * list of image strings and a list of admirers. The presenter keeps no state, so each call is
 * independent. A non-200 code shows the server message, a transport failure calls showErr, and
 * nothing is done when the request completes.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointDetailIView;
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

/**
 * 沸点详情 BoilingPointDetailPresenter
 */
public class BoilingPointDetailPresenter extends BasePresenter<BoilingPointDetailIView> {

    /**
     * 获取沸点详情
     *
     * @param id 沸点id
     */
    public void getDetail(int id) {
        // With no view attached, no request is made.
        if (isViewAttached()) {
            // The id is appended straight to the base URL, for example id 7 gives the base
            // followed by "7".
            String url = UrlConfig.boilingPointDetail + id;
            // The token is read from preferences under "token", with an empty string if none is
            // stored.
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
                                JSONObject dataObject = new JSONObject(data);
                                // This presenter has no 201 branch. Every code other than 200 goes
                                // to the toast.
                                if (dataObject.getInt("code") == 200) {
                                    JSONObject obj = new JSONObject(dataObject.getString("data"));
                                    List<String> pics = new ArrayList<>();
                                    // isNull is true for both a missing key and a JSON null.
                                    // Either case gives the bean a null image list instead of an
                                    // empty one, so the view has to handle null as well as empty.
                                    if (!obj.isNull("thumbs")) {
                                        JSONArray thumbs = new JSONArray(obj.getString("thumbs"));
                                        for (int i = 0; i < thumbs.length(); i++) {
                                            // Each element is kept as its string form.
                                            pics.add(thumbs.get(i).toString());
                                        }
                                    } else {
                                        pics = null;
                                    }
                                    List<BoilingPointDetailBean.DataBean.AdmiresBean> admireList = new ArrayList<>();
                                    // "admires" is required, because a missing key throws and the
                                    // whole detail is dropped. An empty array gives an empty list,
                                    // never null.
                                    JSONArray admires = new JSONArray(obj.getString("admires"));
                                    for (int i = 0; i < admires.length(); i++) {
                                        JSONObject admireObj = new JSONObject(admires.get(i).toString());
                                        // Each admirer keeps only user_id, name and avatar.
                                        admireList.add(new BoilingPointDetailBean.DataBean.AdmiresBean(
                                                JsonParseUtil.getInt(admireObj, "user_id"),
                                                JsonParseUtil.getStr(admireObj, "name"),
                                                JsonParseUtil.getStr(admireObj, "avatar")
                                        ));
                                    }
                                    // Three flags are read as booleans: is_subscribe, is_support
                                    // and is_collect. The counts and site_id are read as ints.
                                    BoilingPointDetailBean.DataBean bean = new BoilingPointDetailBean.DataBean(
                                            JsonParseUtil.getInt(obj, "id"),
                                            JsonParseUtil.getStr(obj, "title"),
                                            JsonParseUtil.getStr(obj, "desc"),
                                            JsonParseUtil.getInt(obj, "site_id"),
                                            JsonParseUtil.getStr(obj, "site_name"),
                                            JsonParseUtil.getStr(obj, "site_logo"),
                                            JsonParseUtil.getBoolean(obj, "is_subscribe"),
                                            JsonParseUtil.getBoolean(obj, "is_support"),
                                            JsonParseUtil.getBoolean(obj, "is_collect"),
                                            JsonParseUtil.getInt(obj, "view"),
                                            JsonParseUtil.getInt(obj, "reply_count"),
                                            JsonParseUtil.getInt(obj, "gift_count"),
                                            JsonParseUtil.getInt(obj, "gift_user_count"),
                                            JsonParseUtil.getInt(obj, "supports"),
                                            JsonParseUtil.getStr(obj, "publish_at"),
                                            pics,
                                            admireList
                                    );
                                    // The view gets the bean only after every field above has
                                    // parsed without error.
                                    getView().showBoilingPointDetail(bean);
                                } else {
                                    // Unlike a transport failure, a non-200 code shows the message
                                    // but does not call showErr.
                                    ToastUtils.show(dataObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, and the view gets nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // A failure only reports the error, because this view has no refresh
                            // indicator to stop.
                            getView().showErr();
                        }

                        // Nothing runs on completion.
                        @Override
                        public void onComplete() {

                        }

                    });
        }
    }

}
