/*
 * Fetches a two-level tree of classification tags and hands it to WorkTagIView as a list of
 * WorkTagBean.DataBean. getWorkTag sends the saved token through the GetHeadModel class named to
 * DataModel.request. onSuccess then parses the reply by hand: each top-level tag object becomes a
 * DataBean that carries its own list of ChildrenBean. Code 200 delivers the built list and 201
 * delivers null. Other codes show msg as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.WorkTagIView;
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

public class WorkTagPresenter extends BasePresenter<WorkTagIView> {
    //获取分类标签
    public void getWorkTag(){
        // Skips the whole request when no view is attached, since both the token read and the
        // callbacks go through getView().
        if(isViewAttached()){
            String getWorkTag = UrlConfig.getWorkTag;
            String token = SpUtil.getInstance(getView().getContext()).getString("token","");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(getWorkTag)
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
                                    // A fresh list is built for each reply, so results from
                                    // separate calls are never merged.
                                    List<WorkTagBean.DataBean> listData = new ArrayList<>();
                                    // The data field is read as text and reparsed. It must
                                    // therefore hold a JSON array. A missing key or a non-array
                                    // value throws JSONException, and no view method is called.
                                    JSONArray data = new JSONArray(object.getString("data"));
                                    for(int i = 0;i<data.length();i++){
                                        // Each array element is turned back into text and reparsed
                                        // into its own JSONObject before its fields are read.
                                        JSONObject tagObject = new JSONObject(data.get(i).toString());
                                        List<WorkTagBean.DataBean.ChildrenBean> childrenData = new ArrayList<>();
                                        // Every top-level tag needs a children key that holds an
                                        // array, even an empty one. Without it getString throws,
                                        // and parsing of the whole reply stops.
                                        JSONArray children = new JSONArray(tagObject.getString("children"));
                                        for(int j = 0;j<children.length();j++){
                                            JSONObject childObject = new JSONObject(children.get(j).toString());
                                            // Only two levels are walked. A child's own children
                                            // field is read through JsonParseUtil.getStr and
                                            // stored as a string, not expanded into objects like
                                            // the level above.
                                            childrenData.add(new WorkTagBean.DataBean.ChildrenBean(
                                                    JsonParseUtil.getInt(childObject,"id"),
                                                    JsonParseUtil.getStr(childObject,"name"),
                                                    JsonParseUtil.getStr(childObject,"depth_name"),
                                                    JsonParseUtil.getStr(childObject,"children")
                                            ));
                                        }
                                        // The parent is added only after its child list is
                                        // complete. Server order is kept, so the tag at array
                                        // index 0 becomes listData.get(0).
                                        listData.add(new WorkTagBean.DataBean(
                                                JsonParseUtil.getInt(tagObject,"id"),
                                                JsonParseUtil.getStr(tagObject,"name"),
                                                JsonParseUtil.getStr(tagObject,"depth_name"),
                                                childrenData
                                        ));
                                    }
                                    // The view receives the list as soon as the loop finishes. A
                                    // list of zero tags is passed as an empty list, not as null.
                                    getView().showWorkTag(listData);
                                }else if(object.getInt("code")==201){
                                    // Code 201 is reported as null rather than an empty list, so
                                    // showWorkTag must accept null.
                                    getView().showWorkTag(null);
                                }else{
                                    // Any code other than 200 or 201 shows the server's msg text
                                    // to the user, and the view gets no callback.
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
