/*
 * Loads the user's recycle-bin works and hands them to MemoryRecycleListIView as
 * RecycleBinListBean.DataBeanX.DataBean items. getMemoryRecycleList requests a single large page
 * with the saved token through the GetHeadModel class named to DataModel.request. It then unwraps
 * the nested data.data array and converts each entry field by field. Code 200 delivers the list
 * and 201 delivers null. Other codes show msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory.catalog;

import com.cynerix.performance.bean.memory.RecycleBinListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.catalog.MemoryRecycleListIView;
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

public class MemoryRecycleListPresenter extends BasePresenter<MemoryRecycleListIView> {
    /**
     * Holds the list from the last code 200 reply. It is replaced by a new list each time and left
     * untouched by 201, other codes or failures.
     */
    private List<RecycleBinListBean.DataBeanX.DataBean> list;
    private int page = 2;

    //用户回收站作品列表
    public void getMemoryRecycleList(){
        if(isViewAttached()){
            // page_size=10000 asks for everything in one page, so no paging parameter is sent.
            String url = UrlConfig.getMemoryRecycleList+"?page_size=10000";
            // An empty token is sent when none has been saved.
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                if(object.getInt("code")==200){
                                    // The payload is two levels deep. The outer data is reparsed
                                    // as an object, and its own data key holds the array. If
                                    // either level is missing or of the wrong type, getString or
                                    // the constructors throw JSONException.
                                    JSONObject jsonObject = new JSONObject(object.getString("data"));
                                    // The field gets a new list before parsing. If an entry then
                                    // throws, the field keeps the partial list, but the view is
                                    // not called.
                                    list = new ArrayList<>();
                                    JSONArray data = new JSONArray(jsonObject.getString("data"));
                                    for(int i = 0;i<data.length();i++){
                                        // Each entry is stringified and reparsed, then its nine
                                        // fields are read through JsonParseUtil in the order the
                                        // DataBean constructor expects.
                                        JSONObject itemObject = new JSONObject(data.get(i).toString());
                                        // The argument order must match the constructor. Swapping
                                        // two int or two String arguments would still compile but
                                        // put values in the wrong fields.
                                        RecycleBinListBean.DataBeanX.DataBean dataBean = new RecycleBinListBean.DataBeanX.DataBean(
                                                JsonParseUtil.getInt(itemObject,"id"),
                                                JsonParseUtil.getStr(itemObject,"created_at"),
                                                JsonParseUtil.getStr(itemObject,"updated_at"),
                                                JsonParseUtil.getInt(itemObject,"user_id"),
                                                JsonParseUtil.getStr(itemObject,"title"),
                                                JsonParseUtil.getStr(itemObject,"desc"),
                                                JsonParseUtil.getInt(itemObject,"work_type"),
                                                JsonParseUtil.getStr(itemObject,"thumb"),
                                                JsonParseUtil.getStr(itemObject,"content")
                                        );
                                        list.add(dataBean);
                                    }

                                    // The view gets the same list object this presenter stores.
                                    // With zero entries it receives an empty list, not null.
                                    getView().showMemoryRecycler(list);
                                }else if(object.getInt("code")==201){
                                    // Code 201 is passed on as null, so showMemoryRecycler must
                                    // handle null as well as an empty list.
                                    getView().showMemoryRecycler(null);
                                }else{
                                    // Other server codes reach the user only as a toast of msg,
                                    // and the view is not told.
                                    ToastUtils.show(object.getString("msg"));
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
