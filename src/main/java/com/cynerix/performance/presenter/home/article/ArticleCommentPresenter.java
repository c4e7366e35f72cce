/*
 * Posts a comment on an article, either at the top level with articleComment or as a reply with
 * articleCommentTwo, through the model named "PostHeadModel" with the stored token. Both methods
 * send to the same UrlConfig.articleComment address and differ only in their form fields. Code 200
 * calls showCommentResult, any other code shows the response's "msg" as a toast, and a failed
 * request calls showErr.
 */
package com.cynerix.performance.presenter.home.article;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.article.CommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleCommentPresenter extends BasePresenter<CommentIView> {

    /**
     * Sends only article_id and content. The int id becomes a string with ""+id because all values
     * are passed as strings. paramKey and paramValue are paired by position, so their orders must
     * agree.
     */
    public void articleComment(int id,String content){
        if(isViewAttached()){
            String url= UrlConfig.articleComment;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("article_id","content")
                .paramValue(""+id,content)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // A JSONException, such as a body without code, is only printed, and the
                        // view then gets neither a result nor an error.
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getInt("code")==200){
                                getView().showCommentResult();
                            }else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        }
    }

    /**
     * Adds pid and to to the same request. With id 5, pid 12 and to 3, the values sent are "5",
     * "12", content and "3", in the order of the keys.
     */
    public void articleCommentTwo(int id,int pid,String content,int to){
        if(isViewAttached()){
            String url= UrlConfig.articleComment;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("article_id","pid","content","to")
                .paramValue(""+id,""+pid,content,""+to)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // Parsing is the same as in articleComment, and so is the outcome when the
                        // body is malformed.
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getInt("code")==200){
                                getView().showCommentResult();
                            }else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        }
    }

}
