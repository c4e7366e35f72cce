/*
 * Posts a comment on a work to the worksComment endpoint with the stored token and tells a
 * WorkCommentResultIView when the server accepts it. One method sends sign_id and content; the
 * other also sends pid and to. Both convert their ints to strings with +"" before sending.
 */
package com.cynerix.performance.presenter.home.works;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.work.WorkCommentResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkCommentPresenter extends BasePresenter<WorkCommentResultIView> {
    /**
     * Sends id as sign_id alongside the comment text.
     */
    public void workComment(int id , String content) {
        // Returning when no view is attached keeps getView().getContext() below from running
        // without a view.
        if (!isViewAttached()) return;
        String workCommentUrl = UrlConfig.worksComment;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        // Keys and values are listed in matching order, so their positions must stay in step if a
        // field is added.
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(workCommentUrl)
                .token(token)
                .paramKey("sign_id", "content")
                .paramValue(id+"",content)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            // Only code 200 reaches showWorkCommentResult; any other code shows
                            // the server's msg as a toast and the view gets no result.
                            if (job.getInt("code") == 200){
                                getView().showWorkCommentResult();
                            }else {
                                ToastUtils.show(job.getString("msg"));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request failures are reported through showErr; nothing is done on
                        // completion.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same post as workComment with pid and to added, all four values converted to text.
     */
    public void workCommentTwo(int id , int pid, String content, int to) {
        if (!isViewAttached()) return;
        String workCommentUrl = UrlConfig.worksComment;
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");

        // The four keys and four values line up by position.
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(workCommentUrl)
                .token(token)
                .paramKey("sign_id", "pid", "content", "to")
                .paramValue(id+"", pid+"", content, to+"")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject job = new JSONObject(response);
                            if (job.getInt("code") == 200){
                                // As in workComment, only code 200 reports success to the view.
                                getView().showWorkCommentResult();
                            }else {
                                ToastUtils.show(job.getString("msg"));
                            }
                        }catch (JSONException e){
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
