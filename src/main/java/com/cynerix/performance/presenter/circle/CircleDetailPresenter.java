/*
 * Fetches the detail of one circle by id and hands the parsed result to a CircleDetailIView.
 * circleDetail builds the URL, attaches the saved token and starts the request through DataModel.
 * The callback turns the JSON reply into a CircleDetailBean.DataBean, including its content blocks
 * and admirers, and passes it to the view together with the caller's flag. A non-200 code shows
 * the server message as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.CircleDetailIView;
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

public class CircleDetailPresenter extends BasePresenter<CircleDetailIView> {


    /**
     * 圈子详情
     * @param circleId
     * @param flag
     */
    public void circleDetail(int circleId,int flag){
        // Nothing happens without an attached view, since the token lookup and every callback go
        // through getView().
        if (isViewAttached()) {
            // The id is appended directly to the base URL, so circleId 15 gives circleDetail +
            // "15".
            String url = UrlConfig.circleDetail + circleId;
            // Reads the saved login token through the view's context; it is sent with the request,
            // not checked here.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is picked by class name; here it gets only a url and a token, with no body
            // parameters.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String modelData) {
                            try {
                                JSONObject object = new JSONObject(modelData);
                                // getInt throws JSONException when "code" is missing or not a
                                // number, which jumps to the catch and skips the view.
                                int code = object.getInt("code");
                                if (code == 200) {
                                    // "data" is read as text and parsed again as an object; the
                                    // arrays below are read the same way.
                                    JSONObject dataJsonObject = new JSONObject(object.getString("data"));
                                    List<CircleDetailBean.DataBean.ContentBean> contentBeanList = new ArrayList<>();
                                    // Each element becomes a type/content pair, kept in the order
                                    // the server sent them.
                                    JSONArray contentArray = new JSONArray(dataJsonObject.getString("content"));
                                    for (int i = 0; i < contentArray.length(); i++) {
                                        JSONObject contentObject = new JSONObject(contentArray.get(i).toString());
                                        CircleDetailBean.DataBean.ContentBean contentBean = new CircleDetailBean.DataBean.ContentBean(JsonParseUtil.getStr(contentObject, "type"), JsonParseUtil.getStr(contentObject, "content"));
                                        contentBeanList.add(contentBean);
                                    }

                                    List<CircleDetailBean.DataBean.AdmiresBean> admiresBeanList = new ArrayList<>();
                                    // Admirers are parsed the same way into user id, name and
                                    // avatar; an empty array gives an empty list.
                                    JSONArray admiresArray = new JSONArray(dataJsonObject.getString("admires"));
                                    for (int i = 0; i < admiresArray.length(); i++) {
                                        JSONObject admiresObject = new JSONObject(admiresArray.get(i).toString());
                                        CircleDetailBean.DataBean.AdmiresBean admiresBean = new CircleDetailBean.DataBean.AdmiresBean(JsonParseUtil.getInt(admiresObject, "user_id"), JsonParseUtil.getStr(admiresObject, "name"), JsonParseUtil.getStr(admiresObject, "avatar"));
                                        admiresBeanList.add(admiresBean);
                                    }
                                    // Arguments must follow the DataBean constructor order
                                    // exactly; many neighbouring ints, strings and booleans share
                                    // a type, so swapping two keys still compiles but fills the
                                    // wrong fields.
                                    CircleDetailBean.DataBean dataBean = new CircleDetailBean.DataBean(JsonParseUtil.getInt(dataJsonObject, "id"), JsonParseUtil.getInt(dataJsonObject, "user_id"),
                                            JsonParseUtil.getStr(dataJsonObject, "title"), JsonParseUtil.getStr(dataJsonObject, "from"),
                                            JsonParseUtil.getStr(dataJsonObject, "name"), JsonParseUtil.getStr(dataJsonObject, "avatar"),
                                            JsonParseUtil.getStr(dataJsonObject, "thumb"), JsonParseUtil.getStr(dataJsonObject, "address"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_subscribe"), JsonParseUtil.getBoolean(dataJsonObject, "is_support"),
                                            JsonParseUtil.getBoolean(dataJsonObject, "is_collect"), JsonParseUtil.getInt(dataJsonObject, "view_count"),
                                            JsonParseUtil.getInt(dataJsonObject, "reply_count"), JsonParseUtil.getInt(dataJsonObject, "gift_count"),
                                            JsonParseUtil.getInt(dataJsonObject, "gift_user_count"), JsonParseUtil.getInt(dataJsonObject, "support_count"),
                                            JsonParseUtil.getStr(dataJsonObject, "publish_at"), contentBeanList, admiresBeanList);
                                    // flag plays no part in parsing; it is handed back unchanged
                                    // so the view can tell which call produced this detail.
                                    getView().showCircleDetail(dataBean,flag);
                                } else {
                                    // Every non-200 code only shows the toast; the view itself
                                    // gets no callback.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, so the view gets neither the
                                // detail nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String apiException) {
                            // Only request-level failures reach here; the apiException text is not
                            // shown.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
