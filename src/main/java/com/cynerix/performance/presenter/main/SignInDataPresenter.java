/*
 * Fetches sign-in data with a GetHeadModel carrying the stored token, parses credit1,
 * continue_sign and the signs array out of the reply's data object, and passes the resulting
 * SignInDataBean.DataBean to showSignInData. The view sees showLoading first, then the data, a
 * toast of msg when code is not 200, or showErr on failure, and hideLoading on completion.
 */
package com.cynerix.performance.presenter.main;

import com.cynerix.performance.bean.main.SignInDataBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.main.SignInDataIView;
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

/**
 * Loads this month's sign-in state: points (credit1), the current streak (continue_sign) and the
 * days of the month already signed (signs, e.g. [1, 2, 5]), passed to the view as one DataBean.
 */
public class SignInDataPresenter extends BasePresenter<SignInDataIView> {

    public void getSignInData() {
        // Nothing is requested unless a view is attached, since the token lookup below needs the
        // view's context.
        if (isViewAttached()) {
            String url = UrlConfig.getSignInData;
            // The token is read fresh from SpUtil on each call rather than cached in the
            // presenter.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                int resultCode = jsonObject.getInt("code");
                                if (resultCode == 200) {
                                    // data is parsed as a nested object; if it is missing or not
                                    // an object, JSONException is thrown, caught below, and the
                                    // view receives nothing.
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                                    // An absent or null "signs" gives an empty list, so the view
                                    // marks no day.
                                    List<Integer> signs = new ArrayList<>();
                                    if (!jsonObject2.isNull("signs")) {
                                        // signs is read as text and reparsed, so it must hold a
                                        // JSON array.
                                        JSONArray signsArray = new JSONArray(jsonObject2.getString("signs"));
                                        for (int i = 0; i < signsArray.length(); i++) {
                                            // getInt accepts numbers and numeric strings, e.g. [1,
                                            // "2", 5] gives [1, 2, 5]; any other element throws
                                            // and drops the whole result. Order and duplicates are
                                            // kept as sent.
                                            signs.add(signsArray.getInt(i));
                                        }
                                    }
                                    SignInDataBean.DataBean dataBean = new SignInDataBean.DataBean(
                                            JsonParseUtil.getInt(jsonObject2, "credit1"),
                                            JsonParseUtil.getInt(jsonObject2, "continue_sign"),
                                            signs);

                                    // Attachment is checked again because the reply can arrive
                                    // after the view has been detached.
                                    if (isViewAttached()) {
                                        getView().showSignInData(dataBean);
                                    }
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (isViewAttached()) {
                                getView().showErr();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });

        }
    }
}
