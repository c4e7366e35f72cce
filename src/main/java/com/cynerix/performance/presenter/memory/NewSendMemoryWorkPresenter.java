/*
 * Posts a new memory work to UrlConfig.newSendMemoryWork with the saved token and fifteen form
 * fields, then reports the outcome. A code of 200 passes the server's msg to showNewSendMemoryWork
 * and other codes toast msg. A request failure calls showErr, and JSON errors are only printed.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.NewSendMemoryWorkIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新 我的记忆 新增作品
 */
public class NewSendMemoryWorkPresenter extends BasePresenter<NewSendMemoryWorkIView> {
    /**
     * Price, screen price and work type arrive as strings and are sent unchanged. The booleans and
     * ints are turned into text with +"", so isSale true becomes "true" and goodsType 3 becomes
     * "3".
     */
    public void sendMemoryWork(String title,String desc,String workType,String content,String at,
                   String to,String cateIds,boolean isSale,String price,boolean isScreen,
                   String screenPrice,boolean isWorksSync,boolean isGrowRoadSync,int goodsType,
                               int catalogId){
        if (isViewAttached()){
            String newSendMemoryWork= UrlConfig.newSendMemoryWork;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
            // The key list and the value list line up by position, fifteen each. Any field added,
            // removed or reordered must change in both lists, or values would go out under the
            // wrong names.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(newSendMemoryWork)
                    .token(token)
                    .paramKey("title","desc","work_type","content","at","to",
                            "cate_ids","is_sale","price","is_screen","screen_price",
                            "is_works_sync","is_grow_road_sync","goods_type","catalog_id")
                    .paramValue(title,desc,workType,content,at,to,cateIds,isSale+"",
                            price,isScreen+"",screenPrice,isWorksSync+"",
                            isGrowRoadSync+"",goodsType+"",catalogId+"")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                if (jsonObject.getInt("code")==200){
                                    // The view receives the server's success message; nothing else
                                    // from the reply is read.
                                    getView().showNewSendMemoryWork(jsonObject.getString("msg"));
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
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
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
