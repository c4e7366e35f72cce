/*
 * Fetches the user's income summary and hands it to a MyIncomeIView as a single DataBean.
 * getMyIncome reads the stored token and sends one request to the getMyInCome address. On code 200
 * it reads balance, income, frozen_money and withdraw_money as doubles, along with id, user_id and
 * the two timestamps. Any other code only shows the server's msg, and no state is kept between
 * calls.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.MyIncomeBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.MyIncomeIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomePresenter extends BasePresenter<MyIncomeIView> {
    /**
     * 获取我的收益
     */
    public void getMyIncome() {
        String url = UrlConfig.getMyInCome;
        // The token is read from the view's context at call time, so this method expects an
        // attached view when it is called.
        String token =  SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only 200 builds a bean. Any other code, 201 included, only shows
                            // msg.
                            if (object.getInt("code") == 200) {
                                // Here data is a single object, not the nested data.data list used
                                // by the paged presenters.
                                JSONObject data = new JSONObject(object.getString("data"));
                                MyIncomeBean.DataBean dataBean = new MyIncomeBean.DataBean(
                                        JsonParseUtil.getInt(data,"id"),JsonParseUtil.getStr(data,"created_at"), JsonParseUtil.getStr(data,"updated_at"),
                                        JsonParseUtil.getInt(data,"user_id"),JsonParseUtil.getDouble(data,"balance"), JsonParseUtil.getDouble(data,"income"),
                                        JsonParseUtil.getDouble(data,"frozen_money"),JsonParseUtil.getDouble(data,"withdraw_money"));
                                getView().showMyIncome(dataBean);
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // On a parse error the view receives nothing and keeps what it showed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure only the error is shown; no bean is passed to the view.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
