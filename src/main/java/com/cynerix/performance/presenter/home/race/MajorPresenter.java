/*
 * Loads a four-level tree of MajorBean nodes for an id and passes it to the view. Each node reads
 * id, race_id, name, pid, depath_name and listorder through JsonParseUtil. The first three levels
 * also carry a list of the next level down, built from their child array, while the fourth level
 * keeps child as a string. Code 200 shows the tree, other codes show "msg" as a toast, and a
 * failed request calls showErr.
 */
package com.cynerix.performance.presenter.home.race;

import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.race.MajorIView;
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

public class MajorPresenter extends BasePresenter<MajorIView> {

    /**
     * Sends one GET through "GetHeadModel" with the stored token, with the id appended to
     * UrlConfig.getMajor.
     */
    public void getMajor(int id){
        if(isViewAttached()){
            String url= UrlConfig.getMajor+id;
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
                                // The list is built fresh for each response, so a new call never
                                // mixes rows with an earlier one.
                                List<MajorBean.DataBean> list=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsonObject.getString("data"));
                                for(int i=0;i<jsonArray.length();i++){
                                    // Every element is turned back into text and reparsed; an
                                    // element that is not an object throws, and the whole tree is
                                    // dropped.
                                    JSONObject json=new JSONObject(jsonArray.get(i).toString());
                                    // A missing or JSON null child leaves this list null, not
                                    // empty, while [] gives an empty list. The same rule holds at
                                    // the two levels below.
                                    List<MajorBean.DataBean.ChildBeanXX> mList=null;
                                    if(!json.isNull("child")){
                                        mList=new ArrayList<>();
                                        // getString followed by new JSONArray means a child that
                                        // is present but is not an array, such as a plain string,
                                        // throws and ends the parse.
                                        JSONArray jj1=new JSONArray(json.getString("child"));
                                        for(int j=0;j<jj1.length();j++){
                                            JSONObject json1=new JSONObject(jj1.get(j).toString());
                                            List<MajorBean.DataBean.ChildBeanXX.ChildBeanX> mList1=null;
                                            if(!json1.isNull("child")){
                                                mList1=new ArrayList<>();
                                                JSONArray jj2=new JSONArray(json1.getString("child"));
                                                for(int k=0;k<jj2.length();k++){
                                                    JSONObject json2=new JSONObject(jj2.get(k).toString());
                                                    List<MajorBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> mList2=null;
                                                    // This is the last level whose child is checked.
                                                    // Below it, child is carried as text only.
                                                    if(!json2.isNull("child")){
                                                        mList2=new ArrayList<>();
                                                        JSONArray jj3=new JSONArray(json2.getString("child"));
                                                        for(int l=0;l<jj3.length();l++){
                                                            JSONObject json3=new JSONObject(jj3.get(l).toString());
                                                            // listorder is read with getStr as text at every
                                                            // level, while id, race_id and pid are read as ints.
                                                            mList2.add(new MajorBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean(
                                                                    JsonParseUtil.getInt(json3,"id"),
                                                                    JsonParseUtil.getInt(json3,"race_id"),
                                                                    JsonParseUtil.getStr(json3,"name"),
                                                                    JsonParseUtil.getInt(json3,"pid"),
                                                                    JsonParseUtil.getStr(json3,"depath_name"),
                                                                    JsonParseUtil.getStr(json3,"listorder"),
                                                                    JsonParseUtil.getStr(json3,"child")
                                                            ));
                                                        }
                                                    }
                                                    // The tree is built bottom up: mList2 is complete,
                                                    // or null, before it goes into its parent
                                                    // ChildBeanX.
                                                    mList1.add(new MajorBean.DataBean.ChildBeanXX.ChildBeanX(
                                                            JsonParseUtil.getInt(json2,"id"),
                                                            JsonParseUtil.getInt(json2,"race_id"),
                                                            JsonParseUtil.getStr(json2,"name"),
                                                            JsonParseUtil.getInt(json2,"pid"),
                                                            JsonParseUtil.getStr(json2,"depath_name"),
                                                            JsonParseUtil.getStr(json2,"listorder"),
                                                            mList2
                                                    ));
                                                }
                                            }
                                            // The arguments follow the same six-field order as the
                                            // other levels, with the child list last. Swapping two
                                            // fields of the same type would still compile.
                                            mList.add(new MajorBean.DataBean.ChildBeanXX(
                                                    JsonParseUtil.getInt(json1,"id"),
                                                    JsonParseUtil.getInt(json1,"race_id"),
                                                    JsonParseUtil.getStr(json1,"name"),
                                                    JsonParseUtil.getInt(json1,"pid"),
                                                    JsonParseUtil.getStr(json1,"depath_name"),
                                                    JsonParseUtil.getStr(json1,"listorder"),
                                                    mList1
                                            ));
                                        }
                                    }
                                    // Top-level nodes keep the order of the response's array.
                                    list.add(new MajorBean.DataBean(
                                            JsonParseUtil.getInt(json,"id"),
                                            JsonParseUtil.getInt(json,"race_id"),
                                            JsonParseUtil.getStr(json,"name"),
                                            JsonParseUtil.getInt(json,"pid"),
                                            JsonParseUtil.getStr(json,"depath_name"),
                                            JsonParseUtil.getStr(json,"listorder"),
                                            mList
                                    ));
                                }

                                // An empty data array reaches the view as an empty list, not as
                                // null.
                                getView().showMajor(list);
                            }else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error at any depth means showMajor is not called, and the
                            // view gets no error call from this path either.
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
