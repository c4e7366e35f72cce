/*
 * Sends a DELETE request for the given work id with the saved token. On code 200 it passes the
 * server's msg to showDeleteResult, and otherwise shows msg as a toast. Request failures call
 * showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewTeacherStudentDeleteIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记忆 新 作品详情 删除老师或学生
 */
public class NewTeacherStudentDeletePresenter extends BasePresenter<NewTeacherStudentDeleteIView> {

    /**
     * Skipped when no view is attached. workId is appended straight onto
     * UrlConfig.newTeacherStudentDelete, and no parameters are added, so the URL alone names what
     * is removed.
     */
    public void newTeacherStudentDelete(int workId){
        if (isViewAttached()){
            String newTeacherStudentDelete= UrlConfig.newTeacherStudentDelete+workId;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            // Uses the model named DeleteHeadModel, selected by its class name written as a
            // string.
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(newTeacherStudentDelete)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                // Any code other than 200 reaches the view only through the toast,
                                // never through showDeleteResult.
                                if (jsonObject.getInt("code")==200){
                                    getView().showDeleteResult(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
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
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
