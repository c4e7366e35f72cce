/*
 * Fetches all the user's saved addresses in one request and passes them to a MyAddressListIView. A
 * GET with the saved token asks for page 1 with a very large page size. The nested "data" array is
 * turned into UserAddressListBean.DataBeanX.DataBean objects, and the whole list is handed over at
 * once. Code 201 is reported as a null list, other codes show the server's msg, and a failed
 * request calls showErr. No state is kept between calls, so each call builds the list from
 * scratch.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.MyAddressListIView;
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
 * 我的地址列表页面的控制层
 */
public class MyAddressListPresenter extends BasePresenter<MyAddressListIView> {
    public void getMyAddressList() {
        if (!isViewAttached()) return;
        String url = UrlConfig.getMyAddressList + "?page=1&page_size=10000";//page_size 设为 10000，一次性取回全部地址
        // Only page 1 is ever requested, so addresses beyond that page size would not appear.
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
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
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                // The outer "data" is an object whose own "data" field holds the
                                // array.
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                // A new list is made for each reply, so the view gets a fresh
                                // object every time.
                                List<UserAddressListBean.DataBeanX.DataBean> list = new ArrayList<>();
                                JSONArray array = new JSONArray(dataObj.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is parsed again from its text form before its
                                    // fields are read. The read order must follow the DataBean
                                    // constructor.
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    UserAddressListBean.DataBeanX.DataBean bean = new UserAddressListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(object, "id"),
                                            JsonParseUtil.getStr(object, "created_at"),
                                            JsonParseUtil.getStr(object, "updated_at"),
                                            JsonParseUtil.getInt(object, "user_id"),
                                            JsonParseUtil.getStr(object, "name"),
                                            JsonParseUtil.getStr(object, "phone"),
                                            JsonParseUtil.getStr(object, "area"),
                                            JsonParseUtil.getStr(object, "address"),
                                            JsonParseUtil.getBoolean(object, "is_default"));
                                    list.add(bean);
                                }
                                // An empty array on code 200 yields an empty list, not null.
                                getView().showMyAddressList(list);
                            } else if (obj.getInt("code") == 201) {
                                // The view must accept null here; that is how code 201 differs
                                // from an empty 200 reply.
                                getView().showMyAddressList(null);
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors leave the view untouched; they are only logged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
