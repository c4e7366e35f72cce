/*
 * Checks for an app update and hands the latest version record to the view. update sends a GET to
 * UrlConfig.update through GetModel without a token. Code 200 builds an UpdateResultBean.DataBean,
 * code 201 toasts a fixed message, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.UpdateResultBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UpdateIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class UpdatePresenter extends BasePresenter<UpdateIView> {

    /**
     * 版本更新
     */
    public void update() {
        // Nothing is sent without an attached view.
        if (isViewAttached()) {
            String url = UrlConfig.update;
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(data);
                                // This is the reply status; the version's own code field is read
                                // separately from data below.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));

                                    // Here "code" is the version record's number, read as an int
                                    // from data. No comparison with the installed version happens
                                    // in this method.
                                    UpdateResultBean.DataBean dataBean = new UpdateResultBean.DataBean(JsonParseUtil.getInt(dataJson, "id"),
                                            JsonParseUtil.getStr(dataJson, "created_at"), JsonParseUtil.getStr(dataJson, "updated_at"),
                                            JsonParseUtil.getInt(dataJson, "code"), JsonParseUtil.getStr(dataJson, "version"),
                                            JsonParseUtil.getStr(dataJson, "desc"), JsonParseUtil.getInt(dataJson, "status"),
                                            JsonParseUtil.getStr(dataJson, "app_link"));
                                    getView().showUpdateResult(dataBean);
                                } else if(code == 201){
                                    ToastUtils.show("暂无新版本更新");
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; the view hears nothing.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
