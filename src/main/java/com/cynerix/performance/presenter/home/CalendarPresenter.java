/*
 * Fetches a list of integers for a given date and passes it to the attached view. getCalendar
 * appends the date text to the base URL, sends the saved token, and onSuccess converts each
 * element of the "data" array to an int for showCalendar. Code 201 has its own callback,
 * showCalendar201, other codes show the server's "msg" as a toast, and a request failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.CalendarIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarPresenter extends BasePresenter<CalendarIView> {
    /**
     * 根据年月日获取日历
     */
    public void getCalendar(String timeStr) {
        // Skipped when no view is attached, since the token and the results both go through the
        // view.
        if (isViewAttached()) {
            // timeStr is appended as is, so its format is whatever the caller passes.
            String url = UrlConfig.getCalendar+"?date="+timeStr;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getInt("code") == 200) {
                                    // Here "data" is the array itself, with no nested object
                                    // around it.
                                    JSONArray jsonArrayList = new JSONArray(jsonObject.getString("data"));

                                    List<Integer> list = new ArrayList<>();

                                    for (int i = 0 ; i < jsonArrayList.length() ; i++ ){
                                        // Each element goes through toString and Integer.parseInt,
                                        // e.g. 5 becomes "5" and then 5; an element such as "a"
                                        // throws NumberFormatException, which the JSONException
                                        // catch does not handle, so it leaves onSuccess.
                                        list.add(Integer.parseInt(jsonArrayList.get(i).toString()));
                                    }

                                    // An empty array reaches the view as an empty list.
                                    getView().showCalendar(list);
                                } else if (jsonObject.getInt("code") == 201) {
                                    // Code 201 has a dedicated callback rather than a null or
                                    // empty list.
                                    getView().showCalendar201();
                                } else {
                                    // For other codes the view is not called; only the message is
                                    // shown.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // JSON errors are only logged and the view gets no callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // The failure text is not forwarded.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
