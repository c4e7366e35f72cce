/*
 * Fetches one expert's detail record by id and converts the JSON reply into an
 * ExpertDetailBean.DataBean for an ExpertDetailIView. The single request carries the stored token.
 * A 200 reply is parsed and passed to showExpertDetail, any other code shows the server message,
 * and a transport failure calls showErr. Nothing is kept between calls.
 */
package com.cynerix.performance.presenter.expert;

import com.cynerix.performance.bean.expert.ExpertDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.expert.ExpertDetailIView;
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

public class ExpertDetailPresenter extends BasePresenter<ExpertDetailIView> {
    public void getExpertDetail(int id) {
        if (isViewAttached()) {
            // The id is appended directly to the base URL, so id 12 gives the base followed by
            // "12".
            String url = UrlConfig.expertDetail + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getInt("code") == 200) {
                                    // The detail object is reparsed from the text of the
                                    // envelope's "data" entry.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    List<String> tagsList = new ArrayList<>();
                                    // "tags" must be present as an array. Its entries are copied
                                    // as strings in order, and a missing key throws JSONException,
                                    // so no detail is shown.
                                    JSONArray tagsArray = new JSONArray(object.getString("tags"));
                                    for (int i = 0; i < tagsArray.length(); i++) {
                                        tagsList.add(tagsArray.getString(i));
                                    }

                                    // userBean stays null when "user" is absent or JSON null,
                                    // because isNull is true in both cases. The bean then carries
                                    // a null user.
                                    ExpertDetailBean.DataBean.UserBean userBean = null;

                                    if (!object.isNull("user")) {
                                        JSONObject userObject = new JSONObject(object.getString("user"));
                                        userBean = new ExpertDetailBean.DataBean.UserBean(
                                                JsonParseUtil.getInt(userObject, "user_id")
                                                , JsonParseUtil.getStr(userObject, "avatar")
                                                , JsonParseUtil.getStr(userObject, "name"));
                                    }

                                    // Scalar fields are read through JsonParseUtil. Tags and user
                                    // were parsed separately above because they are nested values.
                                    ExpertDetailBean.DataBean bean = new ExpertDetailBean.DataBean(
                                            JsonParseUtil.getInt(object, "id")
                                            , JsonParseUtil.getInt(object, "user_id")
                                            , JsonParseUtil.getBoolean(object, "is_subscribe")
                                            , JsonParseUtil.getStr(object, "title")
                                            , JsonParseUtil.getStr(object, "img")
                                            , JsonParseUtil.getStr(object, "desc")
                                            , userBean
                                            , tagsList);

                                    // The view receives a fully built bean only after every parse
                                    // step has succeeded.
                                    getView().showExpertDetail(bean);

                                } else {
                                    // Every code other than 200, including 201, shows the "msg"
                                    // text. This presenter has no branch for an empty result.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, and the view gets neither a detail
                                // nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Only the error state is shown. No refresh indicator is involved
                            // here, so onComplete is left empty.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
