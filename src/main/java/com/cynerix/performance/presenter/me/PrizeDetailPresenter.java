/*
 * Loads one prize record by id and hands the view a nested PrizeDetailBean.DataBean.
 * getPrizeDetail appends the id to UrlConfig.getPrizeDetail and sends a GET through DataModel with
 * the stored token. onSuccess then parses the reply: data holds a sign object (a race title plus a
 * works array), an optional prize name and honorFront. Only code 200 reaches showPrizeDetail;
 * other codes toast the server msg, a malformed body is printed and dropped, and a transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.PrizeDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.PrizeDetailIView;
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
 * 奖项
 */
public class PrizeDetailPresenter extends BasePresenter<PrizeDetailIView> {

    /**
     * 奖项
     * *int id 奖项id
     */
    public void getPrizeDetail(int id) {
        // Nothing is sent and no callback fires when no view is attached, so getView() below has a
        // view to read the context from.
        if (isViewAttached()) {
            String userPrizeDetail = UrlConfig.getPrizeDetail;
            String url = userPrizeDetail + id;
            // The token falls back to "" when none is stored, and the request is still sent with
            // that value.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // The model is named by a class-name string, which the compiler does not check.
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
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
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // getString returns nested objects as JSON text, so each level
                                    // is parsed again with new JSONObject. A missing data, sign or
                                    // race key throws JSONException, and then the view gets no
                                    // callback.
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));

                                    //sign
                                    JSONObject signJson = new JSONObject(dataJson.getString("sign"));

                                    //race
                                    JSONObject raceJson = new JSONObject(signJson.getString("race"));
                                    PrizeDetailBean.DataBean.SignBean.RaceBean raceBean = new PrizeDetailBean.DataBean.SignBean.RaceBean(JsonParseUtil.getStr(raceJson, "title"));

                                    //works
                                    List<PrizeDetailBean.DataBean.SignBean.WorksBeanX> worksBeanList = new ArrayList<>();
                                    PrizeDetailBean.DataBean.SignBean.WorksBeanX.WorksBean worksBean;
                                    PrizeDetailBean.DataBean.SignBean.WorksBeanX worksBeanX;
                                    JSONObject worksJson;
                                    JSONObject worksJsonTwo;
                                    // Each works element wraps its title one level deeper. For
                                    // example, [{"works":{"title":"A"}},{"works":{"title":"B"}}]
                                    // yields two WorksBeanX holding "A" and "B". An empty array
                                    // gives an empty list, not null.
                                    JSONArray worksArray = new JSONArray(signJson.getString("works"));
                                    for (int i = 0; i < worksArray.length(); i++) {
                                        worksJson = new JSONObject(worksArray.get(i).toString());
                                        worksJsonTwo = new JSONObject(worksJson.getString("works"));
                                        worksBean = new PrizeDetailBean.DataBean.SignBean.WorksBeanX.WorksBean(JsonParseUtil.getStr(worksJsonTwo, "title"));
                                        worksBeanX = new PrizeDetailBean.DataBean.SignBean.WorksBeanX(worksBean);
                                        worksBeanList.add(worksBeanX);
                                    }
                                    PrizeDetailBean.DataBean.SignBean signBean = new PrizeDetailBean.DataBean.SignBean(raceBean, worksBeanList);

                                    //prize
                                    PrizeDetailBean.DataBean.PrizeBean prizeBean = null;
                                    JSONObject prizeJson;
                                    // isNull is true both for an absent key and for JSON null, so
                                    // prizeBean stays null in either case and is passed into
                                    // DataBean that way.
                                    if (!dataJson.isNull("prize")) {
                                        prizeJson = new JSONObject(dataJson.getString("prize"));
                                        prizeBean = new PrizeDetailBean.DataBean.PrizeBean(JsonParseUtil.getStr(prizeJson, "name"));
                                    }
                                    PrizeDetailBean.DataBean dataBean = new PrizeDetailBean.DataBean(signBean, prizeBean, JsonParseUtil.getStr(dataJson, "honorFront"));
                                    getView().showPrizeDetail(dataBean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; neither showPrizeDetail nor
                                // showErr runs.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text in msg is dropped; showErr takes no argument.
                            getView().showErr();
                        }
                    });
        }
    }
}
