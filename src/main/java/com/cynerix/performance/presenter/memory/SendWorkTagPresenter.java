/*
 * Loads the tags for a set of category ids with a GET request and hands them to the attached
 * SendWorkTagIView. getSendWorkTag appends cate_ids to the endpoint as a query parameter and sends
 * it with the saved token through a GetHeadModel request. On a 200 reply, each entry of the "data"
 * array becomes a SendWorkTagBean.DataBean made of id, name and depth_name. Non-200 replies show
 * the server's msg as a toast, and transport failures call showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.SendWorkTagBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.SendWorkTagIView;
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

public class SendWorkTagPresenter extends BasePresenter<SendWorkTagIView> {

    public void getSendWorkTag(String cate_ids) {
        if (!isViewAttached()) {
            return;
        }
        // cate_ids is concatenated exactly as given, with no URL encoding in this method, so its
        // text must already be valid inside a query string.
        final String url = UrlConfig.getSendWorkTag + "?cate_ids=" + cate_ids;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<SendWorkTagBean.DataBean> list = null;
                                String str = "data";
                                // isNull is true both for a missing "data" key and for a JSON
                                // null. In either case the view gets showTag(null) rather than an
                                // empty list, while an empty array gives an empty, non-null list.
                                if (!jsonObject.isNull(str)){
                                    list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned back into text and re-parsed. A
                                        // non-object element therefore throws JSONException, which
                                        // aborts the whole parse and leaves the view without any
                                        // showTag call.
                                        JSONObject jsonDataBean = new JSONObject(jsonArray.get(i).toString());
                                        SendWorkTagBean.DataBean dataBean = new SendWorkTagBean.DataBean(
                                                JsonParseUtil.getInt(jsonDataBean, "id"),
                                                JsonParseUtil.getStr(jsonDataBean, "name"),
                                                JsonParseUtil.getStr(jsonDataBean, "depth_name")

                                        );
                                        list.add(dataBean);
                                    }
                                }
                                getView().showTag(list);
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
