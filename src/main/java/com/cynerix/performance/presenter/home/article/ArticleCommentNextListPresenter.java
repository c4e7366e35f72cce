/*
 * Loads the replies under one comment and gives them to the view as DataBean rows, each with its
 * author (UserBean) and, when present, the user it replies to (ToUserBean).
 * getArticleCommentNextList asks for page 1, builds a new list, resets page to 2 and hands the
 * list over. getArticleCommentNextListMore asks for page number `page`, appends the parsed rows to
 * that same list and advances page. Both send a GET through the model named "GetHeadModel" with
 * the stored token and stop the view's refresh indicator in onComplete. The "more" call relies on
 * the page and list left by the first call; without a first call, page starts at 2 and the first
 * "more" result becomes the list.
 */
package com.cynerix.performance.presenter.home.article;

import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.article.ArticleCommentNextListIView;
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

public class ArticleCommentNextListPresenter extends BasePresenter<ArticleCommentNextListIView> {

    /**
     * Next page for getArticleCommentNextListMore. It starts at 2 because the first load fetches
     * page 1. Each successful first load sets it back to 2, and each successful "more" load adds
     * 1, so after pages 2 and 3 succeed it is 4.
     */
    private int page=2;
    /**
     * Rows most recently given to the view. It is null until one of the loads succeeds, is
     * replaced by a new ArrayList on each successful first load, and only grows in place during
     * "more" loads.
     */
    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;

    /**
     * Requests page 1 of the replies for id and replaces list with the result. isRefresh only
     * decides whether notifyAdapter is also called; both branches pass the new list to
     * showArticleCommentNextList.
     */
    public void getArticleCommentNextList(int id,boolean isRefresh){
        if(isViewAttached()){
            // page_size 10000 lets page 1 carry up to 10000 replies in one response; with id 7 the
            // path ends in "7?page=1&&page_size=10000".
            String url=UrlConfig.getArticleCommentNextList+id+"?page=1&&page_size=10000";
            // The token is read through SpUtil under the key "token" and defaults to an empty
            // string when none is stored; the request is sent either way.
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
                        // A JSONException from a malformed body or a missing required key is only
                        // printed, and this callback then gives the view no list at all.
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Code 200 carries rows. Code 201 is shown as a null list, and any
                            // other code shows the response's "Msg" text as a toast.
                            if(jsonObject.getInt("code")==200){
                                // The rows are nested twice: data is an object whose own data
                                // field holds the array. Both are read with getString and
                                // reparsed, so if either is missing getString throws.
                                JSONObject jsd=new JSONObject(jsonObject.getString("data"));
                                // A fresh list replaces the previous one, so a first load always
                                // starts empty rather than adding to earlier rows.
                                list=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsd.getString("data"));
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject js=new JSONObject(jsonArray.get(i).toString());

                                    // user is read with getString and is not checked for null the
                                    // way to_user is, so a reply without user throws and ends the
                                    // parse of the whole response.
                                    JSONObject json=new JSONObject(js.getString("user"));
                                    ArticleCommentNextListBean.DataBeanX.DataBean.UserBean userBean=new ArticleCommentNextListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(json,"id"),
                                            JsonParseUtil.getStr(json,"phone"),
                                            JsonParseUtil.getStr(json,"nickname"),
                                            JsonParseUtil.getStr(json,"avatar"),
                                            JsonParseUtil.getInt(json,"balance"),
                                            JsonParseUtil.getStr(json,"intro"),
                                            JsonParseUtil.getStr(json,"login_ip"),
                                            JsonParseUtil.getInt(json,"is_auth")
                                    );

                                    // to_user stays null when the key is absent or holds JSON
                                    // null, so a row that replies to no one carries a null
                                    // ToUserBean.
                                    ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean toUserBean=null;
                                    if(!js.isNull("to_user")){
                                        JSONObject json2=new JSONObject(js.getString("to_user"));
                                        toUserBean=new ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean(
                                                JsonParseUtil.getInt(json2,"id"),
                                                JsonParseUtil.getStr(json2,"phone"),
                                                JsonParseUtil.getStr(json2,"nickname"),
                                                JsonParseUtil.getStr(json2,"avatar"),
                                                JsonParseUtil.getInt(json2,"balance"),
                                                JsonParseUtil.getStr(json2,"intro"),
                                                JsonParseUtil.getStr(json2,"login_ip"),
                                                JsonParseUtil.getInt(json2,"is_auth")
                                        );
                                    }

                                    // The arguments follow the constructor's order: id,
                                    // created_at, updated_at, user_id, user, pid, article_id,
                                    // attr, content, to, to_user, total. Swapping two int fields
                                    // would still compile but would put the wrong values in the
                                    // wrong fields.
                                    ArticleCommentNextListBean.DataBeanX.DataBean dataBean=new ArticleCommentNextListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(js,"id"),
                                            JsonParseUtil.getStr(js,"created_at"),
                                            JsonParseUtil.getStr(js,"updated_at"),
                                            JsonParseUtil.getInt(js,"user_id"),
                                            userBean,
                                            JsonParseUtil.getInt(js,"pid"),
                                            JsonParseUtil.getInt(js,"article_id"),
                                            JsonParseUtil.getInt(js,"attr"),
                                            JsonParseUtil.getStr(js,"content"),
                                            JsonParseUtil.getInt(js,"to"),
                                            toUserBean,
                                            JsonParseUtil.getInt(js,"total")
                                    );
                                    list.add(dataBean);
                                }
                                // Resets paging so that the next "more" call asks for page 2,
                                // whatever pages were loaded before this refresh.
                                page=2;
                                // A refresh also tells the view to redraw its adapter; a plain
                                // first load only hands the list over.
                                if(isRefresh) {
                                    getView().showArticleCommentNextList(list);
                                    getView().notifyAdapter();
                                }else {
                                    getView().showArticleCommentNextList(list);
                                }
                            }else if(jsonObject.getInt("code")==201){
                                // Passes null rather than an empty list. The list field keeps
                                // whatever it held before.
                                getView().showArticleCommentNextList(null);
                            }else {
                                ToastUtils.show(jsonObject.getString("Msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a request failure the view first gets null and then its error state.
                        getView().showArticleCommentNextList(null);
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the view's refresh indicator when the request completes.
                        getView().stopRefresh();
                    }
                });
        }
    }

    /**
     * Fetches page number `page` with page_size 10000, the same as the first load, then appends the rows to
     * list.
     */
    public void getArticleCommentNextListMore(int id){
        if(isViewAttached()){
            // With id 7 and page 3, this is getArticleCommentNextList followed by "7?page=3&&page_size=10000".
            String url=UrlConfig.getArticleCommentNextList+id+"?page="+page+"&&page_size=10000";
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
                            // Only a 200 changes state. Rows go into mm first and are merged only
                            // after every row has parsed, so a JSONException part way through
                            // leaves list and page unchanged.
                            if(jsonObject.getInt("code")==200){
                                JSONObject jsd=new JSONObject(jsonObject.getString("data"));
                                // mm is a local staging list. It holds this page's rows until they
                                // are merged.
                                List<ArticleCommentNextListBean.DataBeanX.DataBean> mm=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsd.getString("data"));
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject js=new JSONObject(jsonArray.get(i).toString());

                                    JSONObject json=new JSONObject(js.getString("user"));
                                    ArticleCommentNextListBean.DataBeanX.DataBean.UserBean userBean=new ArticleCommentNextListBean.DataBeanX.DataBean.UserBean(
                                            JsonParseUtil.getInt(json,"id"),
                                            JsonParseUtil.getStr(json,"phone"),
                                            JsonParseUtil.getStr(json,"nickname"),
                                            JsonParseUtil.getStr(json,"avatar"),
                                            JsonParseUtil.getInt(json,"balance"),
                                            JsonParseUtil.getStr(json,"intro"),
                                            JsonParseUtil.getStr(json,"login_ip"),
                                            JsonParseUtil.getInt(json,"is_auth")
                                    );

                                    ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean toUserBean=null;
                                    if(!js.isNull("to_user")){
                                        JSONObject json2=new JSONObject(js.getString("to_user"));
                                        toUserBean=new ArticleCommentNextListBean.DataBeanX.DataBean.ToUserBean(
                                                JsonParseUtil.getInt(json2,"id"),
                                                JsonParseUtil.getStr(json2,"phone"),
                                                JsonParseUtil.getStr(json2,"nickname"),
                                                JsonParseUtil.getStr(json2,"avatar"),
                                                JsonParseUtil.getInt(json2,"balance"),
                                                JsonParseUtil.getStr(json2,"intro"),
                                                JsonParseUtil.getStr(json2,"login_ip"),
                                                JsonParseUtil.getInt(json2,"is_auth")
                                        );
                                    }

                                    ArticleCommentNextListBean.DataBeanX.DataBean dataBean=new ArticleCommentNextListBean.DataBeanX.DataBean(
                                            JsonParseUtil.getInt(js,"id"),
                                            JsonParseUtil.getStr(js,"created_at"),
                                            JsonParseUtil.getStr(js,"updated_at"),
                                            JsonParseUtil.getInt(js,"user_id"),
                                            userBean,
                                            JsonParseUtil.getInt(js,"pid"),
                                            JsonParseUtil.getInt(js,"article_id"),
                                            JsonParseUtil.getInt(js,"attr"),
                                            JsonParseUtil.getStr(js,"content"),
                                            JsonParseUtil.getInt(js,"to"),
                                            toUserBean,
                                            JsonParseUtil.getInt(js,"total")
                                    );
                                    // Each row is built exactly as in the first load, with the
                                    // same field order and the same null rule for to_user.
                                    mm.add(dataBean);
                                }

                                // Appends in place to the instance the view already holds, which
                                // is why notifyAdapter alone is enough to show the new rows. If no
                                // first load has produced a list yet, a new one is handed over.
                                if(list==null){
                                    // Copying mm gives list its own ArrayList before the view
                                    // receives it, so later appends go into this object.
                                    list=new ArrayList<>(mm);
                                    getView().showArticleCommentNextList(list);
                                }else {
                                    list.addAll(mm);
                                }
                                // page advances only after a merge, so a failed or non-200 request
                                // asks for the same page next time. An empty page still advances
                                // it, for example from 3 to 4.
                                page++;
                                getView().notifyAdapter();
                            }else if(jsonObject.getInt("code")!=201){
                                ToastUtils.show(jsonObject.getString("Msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed "more" load hands the current list back to the view, so the
                        // replies already shown are kept.
                        getView().showArticleCommentNextList(list);
                        // After handing back the existing rows, the view is put in its error
                        // state.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // As with the first load, the refresh indicator stops after each "more"
                        // request completes.
                        getView().stopRefresh();
                    }
                });
        }
    }

}
