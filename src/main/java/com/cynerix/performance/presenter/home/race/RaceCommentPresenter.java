/*
 * Posts a new race comment to the server, either a top-level comment on a race or a reply within a
 * thread, and reports the outcome to the view. Both methods send the stored login token to the
 * same raceComment endpoint and differ only in their form fields: a reply adds pid and to. A 200
 * reply sends the server's msg to showRaceComment, any other code shows msg as a toast, and a
 * transport failure calls showErr.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.RaceCommentIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceCommentPresenter extends BasePresenter<RaceCommentIView> {
    public RaceCommentPresenter(){}

    //一级评论
    public void raceComment(int race_id,String content) {
        // With no view attached, nothing is sent.
        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            String url = UrlConfig.raceComment;
            // Numbers become strings with +"" because keys and values are passed as two lists of
            // strings. Each value sits at the same position as its key, so the two lists must be
            // kept in step.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("race_id","content")
                    .paramValue(race_id+"",content)
                    .execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code")==200){
                            // The view receives only the server's msg text, not the stored
                            // comment.
                            getView().showRaceComment(jsonObject.getString("msg"));
                        }else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or that lacks code or msg, is only logged, so
                        // the user gets no feedback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    getView().showErr();
                }

                // Nothing is cleared on completion; the view hears only through showRaceComment, a
                // toast or showErr.
                @Override
                public void onComplete() {

                }
            });
        }
    }
    //二级评论
    public void raceCommentTwo(int race_id,int pid,String content,int to) {
        if (isViewAttached()) {
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            String url = UrlConfig.raceComment;
            // Same request as raceComment plus pid and to, listed in the same order in both the
            // key list and the value list.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(url).token(token)
                    .paramKey("race_id","pid","content","to")
                    .paramValue(race_id+"",pid+"",content,to+"")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code")==200){
                                    getView().showRaceComment(jsonObject.getString("msg"));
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
                        public void onComplete() {

                        }
                    });
        }
    }
}
