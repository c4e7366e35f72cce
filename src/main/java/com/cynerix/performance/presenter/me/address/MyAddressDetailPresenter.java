/*
 * Loads one address by id and passes it to a MyAddressIView as an AddressDetailBean.DataBean. The
 * id is appended to the configured URL and fetched with the saved token. The reply's "data" object
 * supplies the same nine fields that the default-address call reads. Code 200 calls
 * showMyAddressDetail, any other code shows the server's msg as a toast, and a failed request
 * calls showErr.
 */
package com.cynerix.performance.presenter.me.address;

import com.cynerix.performance.bean.me.AddressDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.address.MyAddressIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址详情页面的控制层
 */
public class MyAddressDetailPresenter extends BasePresenter<MyAddressIView> {
    public void getMyAddressDetail(int id) {
        if (!isViewAttached()) return;
        // With id 7 the request goes to getMyAddressDetail followed by "7"; no separator is added.
        String url = UrlConfig.getMyAddressDetail + id;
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
                                JSONObject dataObj = new JSONObject(obj.getString("data"));
                                // Constructor arguments are positional, so this read order must
                                // follow the DataBean constructor.
                                AddressDetailBean.DataBean bean = new AddressDetailBean.DataBean(
                                        JsonParseUtil.getInt(dataObj, "id"),
                                        JsonParseUtil.getStr(dataObj, "created_at"),
                                        JsonParseUtil.getStr(dataObj, "updated_at"),
                                        JsonParseUtil.getInt(dataObj, "user_id"),
                                        JsonParseUtil.getStr(dataObj, "name"),
                                        JsonParseUtil.getStr(dataObj, "phone"),
                                        JsonParseUtil.getStr(dataObj, "area"),
                                        JsonParseUtil.getStr(dataObj, "address"),
                                        JsonParseUtil.getBoolean(dataObj, "is_default"));
                                getView().showMyAddressDetail(bean);
                            } else {
                                // There is no separate 201 case here, unlike the default-address
                                // call, so code 201 also ends up as a toast.
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are logged and no view method runs.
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
