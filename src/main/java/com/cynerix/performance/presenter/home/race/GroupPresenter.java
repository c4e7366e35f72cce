/*
 * Loads a group tree for an id and gives it to the view as a list of GroupBean.DataBean. The
 * response's data array is parsed level by level: each node's child array becomes a list of the
 * next type down, from DataBean through ChildBeanXX and ChildBeanX to ChildBean, four levels in
 * all. At the fourth level, child is kept as a raw string and is not parsed further. Code 200
 * shows the tree, other codes show "msg" as a toast, and a failed request calls showErr.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.GroupIView;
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

public class GroupPresenter extends BasePresenter<GroupIView> {

    /**
     * Sends one GET through "GetHeadModel" with the stored token, with the id appended to
     * UrlConfig.getGroup.
     */
    public void getGroup(int id){
        if(isViewAttached()){
            String url= UrlConfig.getGroup+id;
            String token= SpUtil.getInstance(getView().getContext()).getString("token","");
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
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getInt("code")==200){
                                // The list is local to each call, so every response builds a fresh
                                // tree and nothing is kept between calls.
                                List<GroupBean.DataBean> list=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                                for(int i=0;i<jsonArray.length();i++){
                                    // Each element is turned back into text and reparsed. An
                                    // element that is not an object makes the JSONObject
                                    // constructor throw, and then the whole tree is dropped.
                                    JSONObject json=new JSONObject(jsonArray.get(i).toString());
                                    // A node whose child is absent or JSON null keeps a null list
                                    // rather than an empty one, while a child of [] gives an empty
                                    // list. Code that reads the tree has to allow for null at each
                                    // of the first three levels.
                                    List<GroupBean.DataBean.ChildBeanXX> mList=null;
                                    if(!json.isNull("child")){
                                        mList=new ArrayList<>();
                                        // child is read as text and then parsed, so a child that
                                        // holds a plain string instead of an array throws and ends
                                        // the parse.
                                        JSONArray arrayJS=new JSONArray(json.getString("child"));
                                        for(int j=0;j<arrayJS.length();j++){
                                            JSONObject js=new JSONObject(arrayJS.get(j).toString());
                                            List<GroupBean.DataBean.ChildBeanXX.ChildBeanX> mList1=null;
                                            if(!js.isNull("child")){
                                                mList1=new ArrayList<>();
                                                JSONArray arrayJS1=new JSONArray(js.getString("child"));
                                                for(int k=0;k<arrayJS1.length();k++){
                                                    JSONObject js1=new JSONObject(arrayJS1.get(k).toString());
                                                    List<GroupBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> mList2=null;
                                                    if(!js1.isNull("child")){
                                                        mList2=new ArrayList<>();
                                                        JSONArray arrayJS2=new JSONArray(js1.getString("child"));
                                                        for(int l=0;l<arrayJS2.length();l++){
                                                            JSONObject js2=new JSONObject(arrayJS2.get(l).toString());
                                                            // These are the leaf nodes. Their child is read with
                                                            // getStr as text, so whatever JSON sits there stays
                                                            // a string instead of becoming beans.
                                                            mList2.add(new GroupBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean(
                                                                    JsonParseUtil.getInt(js2,"id"),
                                                                    JsonParseUtil.getStr(js2,"name"),
                                                                    JsonParseUtil.getInt(js2,"attr"),
                                                                    JsonParseUtil.getStr(js2,"child")
                                                            ));
                                                        }
                                                    }
                                                    // The tree is built bottom up: a node's inner list
                                                    // is complete before the bean that holds it is
                                                    // created.
                                                    mList1.add(new GroupBean.DataBean.ChildBeanXX.ChildBeanX(
                                                            JsonParseUtil.getInt(js1,"id"),
                                                            JsonParseUtil.getStr(js1,"name"),
                                                            JsonParseUtil.getInt(js1,"attr"),
                                                            mList2
                                                    ));
                                                }
                                            }
                                            // Every level reads the same id, name and attr fields,
                                            // in the same constructor order.
                                            mList.add(new GroupBean.DataBean.ChildBeanXX(
                                                    JsonParseUtil.getInt(js,"id"),
                                                    JsonParseUtil.getStr(js,"name"),
                                                    JsonParseUtil.getInt(js,"attr"),
                                                    mList1
                                            ));
                                        }
                                    }
                                    // Top-level nodes are added in the order of the response's
                                    // array, and that order reaches the view unchanged.
                                    list.add(new GroupBean.DataBean(
                                            JsonParseUtil.getInt(json,"id"),
                                            JsonParseUtil.getStr(json,"name"),
                                            JsonParseUtil.getInt(json,"attr"),
                                            mList
                                    ));
                                }

                                // An empty data array still reaches the view, as an empty list.
                                getView().showGroup(list);
                            }else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error at any depth means showGroup is not called for this
                            // response.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        }
    }

}
