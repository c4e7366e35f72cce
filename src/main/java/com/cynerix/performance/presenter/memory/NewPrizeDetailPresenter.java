/*
 * Fetches one prize record by id with a GET request carrying the saved token, and hands a
 * six-field NewPrizeDetailBean.DataBean to the view. A code of 200 shows the detail and any other
 * code toasts the server's msg. A request failure calls showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.NewPrizeDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewPrizeDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记忆 新 获奖详情
 */
public class NewPrizeDetailPresenter extends BasePresenter<NewPrizeDetailIView> {
    /**
     * Skipped entirely when no view is attached. The id is appended straight onto
     * UrlConfig.getNewPrizeDetail, so id 7 makes the URL end with "7".
     */
    public void getNewPrizeDetail(int id){
        if (isViewAttached()){
            String getNewPrizeDetail= UrlConfig.getNewPrizeDetail+id;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getNewPrizeDetail)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                if (jsonObject.getInt("code")==200){
                                    // The data value is read as text and parsed again. If data is
                                    // missing or not an object, JSONException is caught below and
                                    // nothing is shown.
                                    JSONObject object=new JSONObject(jsonObject.getString("data"));

                                    // Unlike the list presenter's items, this bean takes no
                                    // is_self_add or is_open flags. The six arguments must follow
                                    // the constructor's order, and five of them are strings, so a
                                    // swap would compile unnoticed.
                                    NewPrizeDetailBean.DataBean data=new NewPrizeDetailBean.DataBean(
                                            JsonParseUtil.getInt(object,"id"),
                                            JsonParseUtil.getStr(object,"act_title"),
                                            JsonParseUtil.getStr(object,"act_at"),
                                            JsonParseUtil.getStr(object,"work_title"),
                                            JsonParseUtil.getStr(object,"prize_name"),
                                            JsonParseUtil.getStr(object,"honor_front")
                                    );

                                    getView().showNewPrizeDetail(data);
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Only the fact of failure reaches the view; the error string is
                            // dropped.
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
