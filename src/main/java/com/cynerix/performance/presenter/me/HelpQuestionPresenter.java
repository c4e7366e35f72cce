/*
 * Sends a help or feedback form to the server and reports the outcome to the attached view.
 * helpQuestion reads the saved token and posts the five form fields through the request builder.
 * The callback sends a code 200 reply to showHelpQuestion, shows the server's msg as a toast for
 * any other code, and calls showErr on a transport failure.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.HelpQuestionIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpQuestionPresenter extends BasePresenter<HelpQuestionIView> {

    /**
     * Does nothing when no view is attached, since the token lookup needs the view's context.
     */
    public void helpQuestion(String title, String desc, String name, String mobile, String feedImages) {
        if (isViewAttached()) {
            String url = UrlConfig.getHelpQuestion;

            String key = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Keys and values are matched by position, so mobile is sent under "phone" and
            // feedImages under "feed_images"; reordering only one of the two lists would send
            // fields under the wrong names.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(key)
                    .paramKey("title", "desc", "name", "phone", "feed_images")
                    .paramValue(title, desc, name, mobile, feedImages)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {

                                    getView().showHelpQuestion();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON, or that lacks "code" or "msg",
                                // only prints the stack trace, and the view gets no callback at
                                // all.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }
                    });
        }
    }


}
