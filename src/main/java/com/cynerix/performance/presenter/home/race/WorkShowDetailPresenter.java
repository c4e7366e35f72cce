/*
 * Fetches the detail of one work by id with the saved login token, turns the JSON reply into a
 * WorkShowDetailBean.DataBean tree and hands it to the attached view. onSuccess parses the reply
 * in stages: user, team members, works and sign-up items, then builds the parent bean from those
 * parts and the top-level fields. A reply whose code is not 200 is shown as a toast, and a
 * transport failure goes to showErr. A JSON parse error is only logged, so the view hears nothing
 * in that case.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.WorksShowDetailIView;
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

//作品展示详情
public class WorkShowDetailPresenter extends BasePresenter<WorksShowDetailIView> {
    public WorkShowDetailPresenter() {
    }

    /**
     * Does nothing unless a view is attached, because the view supplies the Context used to read
     * the token. The id is appended in decimal to the base URL, so 57 adds the characters "57".
     * The result arrives later through the callback, not as a return value.
     */
    public void getShowWorkDetail(int work_id) {
        if (isViewAttached()) {
            String url = UrlConfig.getShowWorkDetail + work_id;
            // When no token has been saved, an empty string is sent as the token.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is chosen by a fully qualified class name held in a string, which the
            // compiler does not check.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String obj) {
                            try {
                                // All parsing runs top to bottom in one try block. The first
                                // malformed value, or the first missing key read with getString,
                                // aborts everything and skips the view call.
                                JSONObject object = new JSONObject(obj);
                                if (object.getInt("code") == 200) {
                                    // "data" is read as text and parsed again into its own object,
                                    // and "user" below is handled the same way.
                                    JSONObject dataObj = new JSONObject(object.getString("data"));

                                    JSONObject userObj = new JSONObject(dataObj.getString("user"));
                                    // The user object is required. Its fields go positionally into
                                    // UserBean, with "balance" and "is_auth" read as ints and
                                    // "is_judges" as a boolean.
                                    WorkShowDetailBean.DataBean.UserBean userBean = new WorkShowDetailBean.DataBean.UserBean(JsonParseUtil.getInt(userObj, "id"),
                                            JsonParseUtil.getStr(userObj, "created_at"),
                                            JsonParseUtil.getStr(userObj, "updated_at"),
                                            JsonParseUtil.getStr(userObj, "phone"),
                                            JsonParseUtil.getStr(userObj, "nickname"),
                                            JsonParseUtil.getStr(userObj, "avatar"),
                                            JsonParseUtil.getStr(userObj, "openid"),
                                            JsonParseUtil.getStr(userObj, "app_openid"),
                                            JsonParseUtil.getStr(userObj, "mini_openid"),
                                            JsonParseUtil.getInt(userObj, "balance"),
                                            JsonParseUtil.getStr(userObj, "intro"),
                                            JsonParseUtil.getStr(userObj, "login_at"),
                                            JsonParseUtil.getStr(userObj, "login_ip"),
                                            JsonParseUtil.getInt(userObj, "is_auth"),
                                            JsonParseUtil.getBoolean(userObj, "is_judges"));

                                    // A missing or JSON-null "team_items" gives a null list rather
                                    // than an empty one, so consumers must tell the two apart:
                                    // null yields null, while [] yields an empty list.
                                    List<WorkShowDetailBean.DataBean.TeamItemsBean> teamItemsBeans;
                                    if (dataObj.isNull("team_items")) {
                                        teamItemsBeans = null;
                                    } else {
                                        teamItemsBeans = new ArrayList<>();
                                        JSONArray teamItemsJSONArray = new JSONArray(dataObj.getString("team_items"));
                                        for (int i = 0; i < teamItemsJSONArray.length(); i++) {
                                            // Each element is turned back into text and parsed
                                            // again, so every element must be a JSON object or the
                                            // whole parse fails.
                                            JSONObject teamItemsObj = new JSONObject(teamItemsJSONArray.get(i).toString());
                                            WorkShowDetailBean.DataBean.TeamItemsBean teamItemsBean = new WorkShowDetailBean.DataBean.TeamItemsBean(JsonParseUtil.getStr(teamItemsObj, "name"), JsonParseUtil.getStr(teamItemsObj, "id_card"));
                                            teamItemsBeans.add(teamItemsBean);
                                        }
                                    }

                                    // Unlike team_items, "works" is read without a null check, so
                                    // a missing key throws JSONException and nothing reaches the
                                    // view.
                                    List<WorkShowDetailBean.DataBean.WorksBeanX> worksBeanXES = new ArrayList<>();
                                    JSONArray worksJSONArray = new JSONArray(dataObj.getString("works"));
                                    for (int i = 0; i < worksJSONArray.length(); i++) {
                                        JSONObject worksObj = new JSONObject(worksJSONArray.get(i).toString());
                                        // Each entry carries a nested "works" object. Its fields
                                        // form the inner WorksBean, which then sits inside the
                                        // outer WorksBeanX next to the entry's own ids, thumb,
                                        // status, reason and recommend flag.
                                        JSONObject worksObj2 = new JSONObject(worksObj.getString("works"));
                                        WorkShowDetailBean.DataBean.WorksBeanX.WorksBean worksBean = new WorkShowDetailBean.DataBean.WorksBeanX.WorksBean(JsonParseUtil.getInt(worksObj2, "work_attr")
                                                , JsonParseUtil.getStr(worksObj2, "title")
                                                , JsonParseUtil.getStr(worksObj2, "description")
                                                , JsonParseUtil.getStr(worksObj2, "poster")
                                                , JsonParseUtil.getStr(worksObj2, "content"));
                                        WorkShowDetailBean.DataBean.WorksBeanX worksBeanX = new WorkShowDetailBean.DataBean.WorksBeanX(JsonParseUtil.getInt(worksObj, "id")
                                                , JsonParseUtil.getStr(worksObj, "created_at")
                                                , JsonParseUtil.getStr(worksObj, "updated_at")
                                                , JsonParseUtil.getInt(worksObj, "user_id")
                                                , JsonParseUtil.getInt(worksObj, "race_id")
                                                , JsonParseUtil.getInt(worksObj, "stage_id")
                                                , JsonParseUtil.getInt(worksObj, "major_id")
                                                , JsonParseUtil.getInt(worksObj, "group_id")
                                                , JsonParseUtil.getInt(worksObj, "sign_id")
                                                , JsonParseUtil.getStr(worksObj, "thumb")
                                                , worksBean
                                                , JsonParseUtil.getInt(worksObj, "status")
                                                , JsonParseUtil.getStr(worksObj, "reason")
                                                , JsonParseUtil.getBoolean(worksObj, "is_recommend"));
                                        worksBeanXES.add(worksBeanX);
                                    }

                                    List<WorkShowDetailBean.DataBean.SignItemsBean> signItemsBeans = new ArrayList<>();
                                    // "sign_items" is required as well. Within each item, only
                                    // "options" may be null.
                                    JSONArray signItemsJSONArray = new JSONArray(dataObj.getString("sign_items"));
                                    for (int i = 0; i < signItemsJSONArray.length(); i++) {
                                        JSONObject signItemsObj = new JSONObject(signItemsJSONArray.get(i).toString());

                                        List<WorkShowDetailBean.DataBean.SignItemsBean.OptionsBean> optionsBeans;
                                        // A missing or null "options" leaves that item's option
                                        // list null. An item with options
                                        // [{"label":"A","value":"1"}] yields one OptionsBean
                                        // holding "A" and "1".
                                        if (signItemsObj.isNull("options")) {
                                            optionsBeans = null;
                                        } else {
                                            optionsBeans = new ArrayList<>();
                                            JSONArray optionsJSONArray = new JSONArray(signItemsObj.getString("options"));
                                            for (int k = 0; k < optionsJSONArray.length(); k++) {
                                                JSONObject optionsObj = new JSONObject(optionsJSONArray.get(k).toString());
                                                WorkShowDetailBean.DataBean.SignItemsBean.OptionsBean optionsBean = new WorkShowDetailBean.DataBean.SignItemsBean.OptionsBean(JsonParseUtil.getStr(optionsObj, "label"), JsonParseUtil.getStr(optionsObj, "value"));
                                                optionsBeans.add(optionsBean);
                                            }
                                        }

                                        // The option list, which may be null, is passed as the
                                        // last constructor argument next to the item's name,
                                        // flags, attr and value.
                                        WorkShowDetailBean.DataBean.SignItemsBean signItemsBean = new WorkShowDetailBean.DataBean.SignItemsBean(JsonParseUtil.getStr(signItemsObj, "name"),
                                                JsonParseUtil.getBoolean(signItemsObj, "is_show_in_list"),
                                                JsonParseUtil.getBoolean(signItemsObj, "is_required"),
                                                JsonParseUtil.getInt(signItemsObj, "attr"),
                                                JsonParseUtil.getStr(signItemsObj, "value"),
                                                optionsBeans);
                                        signItemsBeans.add(signItemsBean);
                                    }

                                    // The arguments are positional and must follow the DataBean
                                    // constructor's order exactly. The user bean comes fifth, and
                                    // the three lists come last as sign items, team items, then
                                    // works. Swapping two fields of the same type, such as
                                    // "team_name" and "order_sn", would compile but store the
                                    // wrong values.
                                    WorkShowDetailBean.DataBean workShowDetailBeans = new WorkShowDetailBean.DataBean(JsonParseUtil.getInt(dataObj, "id")
                                            , JsonParseUtil.getStr(dataObj, "created_at")
                                            , JsonParseUtil.getStr(dataObj, "updated_at")
                                            , JsonParseUtil.getInt(dataObj, "user_id")
                                            , userBean
                                            , JsonParseUtil.getInt(dataObj, "race_id")
                                            , JsonParseUtil.getInt(dataObj, "stage_id")
                                            , JsonParseUtil.getInt(dataObj, "major_id")
                                            , JsonParseUtil.getInt(dataObj, "group_id")
                                            , JsonParseUtil.getStr(dataObj, "team_name")
                                            , JsonParseUtil.getStr(dataObj, "order_sn")
                                            , JsonParseUtil.getInt(dataObj, "amount")
                                            , JsonParseUtil.getInt(dataObj, "status")
                                            , JsonParseUtil.getInt(dataObj, "payment")
                                            , JsonParseUtil.getStr(dataObj, "pay_at")
                                            , JsonParseUtil.getStr(dataObj, "third_sn")
                                            , JsonParseUtil.getStr(dataObj, "refund_sn")
                                            , JsonParseUtil.getStr(dataObj, "third_refund_sn")
                                            , JsonParseUtil.getStr(dataObj, "refund_at")
                                            , JsonParseUtil.getBoolean(dataObj, "is_upload")
                                            , JsonParseUtil.getBoolean(dataObj, "is_posted")
                                            , JsonParseUtil.getStr(dataObj, "scores")
                                            , JsonParseUtil.getInt(dataObj, "score")
                                            , JsonParseUtil.getBoolean(dataObj, "is_judged")
                                            , JsonParseUtil.getInt(dataObj, "likes")
                                            , JsonParseUtil.getBoolean(dataObj, "is_like")
                                            , JsonParseUtil.getBoolean(dataObj, "is_collect")
                                            , JsonParseUtil.getBoolean(dataObj, "is_follow")
                                            , signItemsBeans
                                            , teamItemsBeans
                                            , worksBeanXES);

                                    // This line is reached only after every section has parsed, so
                                    // the view gets either a complete bean or nothing.
                                    getView().showWorkDetail(workShowDetailBeans);
                                } else {
                                    // Any code other than 200, for example 500, shows the server's
                                    // "msg" text instead. If "msg" is absent, the resulting
                                    // JSONException lands in the catch below.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, and neither showWorkDetail nor
                                // showErr is called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is not used; the view only gets a generic error
                            // signal.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
