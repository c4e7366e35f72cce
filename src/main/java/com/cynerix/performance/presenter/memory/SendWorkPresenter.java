/*
 * Submits a new work to the server as one POST request made of a title, description, type, content
 * and open flag, plus up to three optional fields (at, to, cate_ids). Each optional field is added
 * only when it is non-empty. sendWork picks one of seven branches by checking which of the three
 * optional strings are empty. Each branch builds its own key and value lists on a PostHeadModel
 * request through DataModel and attaches the saved token. All seven branches share the same
 * callback logic: a JSON code of 200 tells the attached view the work was sent, any other code
 * shows the server's msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.SendWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a SendWorkIView through BasePresenter. It declares no fields, so each
 * sendWork call stands on its own.
 */
public class SendWorkPresenter extends BasePresenter<SendWorkIView> {

    /**
     * Sends one work. work_type and is_open become strings by concatenation with an empty string,
     * so work_type 3 becomes "3" and is_open true becomes "true". is_at, is_to and cate_ids must
     * not be null: only the first test uses the null-tolerant "".equals form, and the later tests
     * call equals on them directly. Together the seven conditions cover all eight empty/non-empty
     * combinations, so exactly one request goes out per call once a view is attached.
     */
    public void sendWork(String title, String desc, int work_type, String content, String is_at, boolean is_open, String is_to, String cate_ids) {
        // Returns without sending anything when no view is attached, because the token lookup just
        // below needs the view's context.
        if (!isViewAttached()) {
            return;
        }
        final String url = UrlConfig.sendWork;
        // Reads the saved token through SpUtil using the view's context and falls back to an empty
        // string when none is saved. Every branch then puts this token on its request with
        // token(...).
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        //只提交非空的 at、to、cate_ids 参数
        if ("".equals(is_at) && "".equals(is_to) && "".equals(cate_ids)) {
            // Case where at, to and cate_ids are all empty: only the five base pairs are posted.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "is_open")
                    .paramValue(title, desc, work_type + "", content, is_open + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        // The body must be JSON with an int "code". If it cannot be parsed, or
                        // code or msg is missing, the JSONException is only printed. In that case
                        // the view gets neither showSendWorkResult nor showErr.
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // 200 is the only success code. Any other value, say 400, shows
                                // the server's msg text in a toast and leaves the view untouched.
                                if (code == 200) {
                                    // showSendWorkResult takes no arguments, so nothing from the
                                    // reply beyond its code reaches the view.
                                    getView().showSendWorkResult();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // On a transport-level failure the error text is dropped and the view only
                        // receives showErr.
                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if ("".equals(is_at) && "".equals(is_to) && !cate_ids.equals("")) {
            // Case where only cate_ids is given: it is added as the sixth pair, after is_open.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "is_open", "cate_ids")
                    .paramValue(title, desc, work_type + "", content, is_open + "", cate_ids)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        // Same parsing and dispatch as the first branch's callback: 200 calls
                        // showSendWorkResult, other codes toast msg, and parse errors are only
                        // printed.
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    getView().showSendWorkResult();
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
        } else if ("".equals(is_to) && "".equals(cate_ids) && !is_at.equals("")) {
            // Case where only is_at is given: it is posted under the key "at", placed between
            // content and is_open, so the value list also puts is_at in the fifth slot.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "at", "is_open")
                    .paramValue(title, desc, work_type + "", content, is_at, is_open + "")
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
                                    getView().showSendWorkResult();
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
        } else if ("".equals(is_at) && !is_to.equals("")) {
            // Case where is_to is given and is_at is empty, whatever cate_ids holds. Both
            // ternaries use the same test to choose between a six-entry and a seven-entry array,
            // so the key and value lists always have equal lengths. With cate_ids "" the request
            // posts title, desc, work_type, content, is_open and to. A non-empty cate_ids adds
            // cate_ids as the seventh pair. Any change to one ternary has to be mirrored in the
            // other.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey(cate_ids.equals("") ? new String[]{"title", "desc", "work_type", "content", "is_open", "to"} : new String[]{"title", "desc", "work_type", "content", "is_open", "to", "cate_ids"})
                    .paramValue(cate_ids.equals("") ? new String[]{title, desc, work_type + "", content, is_open + "", is_to} : new String[]{title, desc, work_type + "", content, is_open + "", is_to, cate_ids})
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
                                    getView().showSendWorkResult();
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
        } else if (!"".equals(is_at) && is_to.equals("") && !cate_ids.equals("")) {
            // Case where is_at and cate_ids are given and is_to is empty: at stays in the fifth
            // slot and cate_ids comes last.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "at", "is_open", "cate_ids")
                    .paramValue(title, desc, work_type + "", content, is_at, is_open + "", cate_ids)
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
                                    getView().showSendWorkResult();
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
        } else if (!"".equals(is_at) && !is_to.equals("") && cate_ids.equals("")) {
            // Case where is_at and is_to are given and cate_ids is empty: to follows is_open as
            // the seventh pair.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "at", "is_open", "to")
                    .paramValue(title, desc, work_type + "", content, is_at, is_open + "", is_to)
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
                                    getView().showSendWorkResult();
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
        } else if (!"".equals(is_at) && !is_to.equals("") && !cate_ids.equals("")) {
            // Case where all three are given, making eight pairs in the order title, desc,
            // work_type, content, at, is_open, to, cate_ids.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("title", "desc", "work_type", "content", "at", "is_open", "to", "cate_ids")
                    .paramValue(title, desc, work_type + "", content, is_at, is_open + "", is_to, cate_ids)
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
                                    getView().showSendWorkResult();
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
}
