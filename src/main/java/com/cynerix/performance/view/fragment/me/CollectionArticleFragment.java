/*
 * Shows the user's collected articles in a vertical list and lets them open, like, follow or share
 * each entry. initView creates a collect-list presenter that loads "article" items, plus like and
 * follow presenters that all use this fragment as their view. The refresh and load-more gestures
 * call back into the same collect presenter, which returns data through showFindResult,
 * notifyAdapter and stopRefresh. showFindResult stores the list that the click handlers and the
 * like and follow result callbacks later index by adapter position, so those callbacks depend on
 * showFindResult having run first.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.FindAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.home.FindIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.me.MyCollectListPresenter;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 收藏文章
 */
public class CollectionArticleFragment extends BaseFragment implements FindIView, GoLikeIView, GoFollowIView {

    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyCollectListPresenter myCollectListPresenter;
    private FindAdapter findAdapter;
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;
    /**
     * Set in showFindResult. showSupportResult and showFollowResult change entries in this list by
     * position and then notify the adapter.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * Stores the two strings in the arguments Bundle, which Android keeps when it recreates the
     * fragment, rather than in constructor fields.
     */
    public static CollectionArticleFragment newInstance(String param1, String param2) {
        CollectionArticleFragment fragment = new CollectionArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments() is null when the fragment was created without newInstance, so both fields
        // stay null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh=view.findViewById(R.id.rl_refresh);
        recyclerView=view.findViewById(R.id.recyclerView);
        myCollectListPresenter=new MyCollectListPresenter();
        myCollectListPresenter.attachView(this);
        // The first load passes false, while pull-to-refresh passes true. The "article" string is
        // passed as the collection type and stays the same for every call in this fragment.
        myCollectListPresenter.getMyCollect(false,"article");

        //点赞
        goLikePresenter=new GoLikePresenter();
        // Both presenters take this fragment as their view, which is why it implements GoLikeIView
        // and GoFollowIView as well as FindIView.
        goLikePresenter.attachView(this);
        //关注
        goFollowPresenter=new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        // Runs after the presenters are created, because both listeners call
        // myCollectListPresenter.
        initListeners();
    }
    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh repeats the first request with the true flag. Load-more asks for more
                // items of the same "article" type through getCollectMore.
                myCollectListPresenter.getMyCollect(true,"article");
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myCollectListPresenter.getCollectMore("article");
            }
        });
    }

    @Override
    public void showFindResult(List<FindBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager and adapter, so each result replaces the earlier
        // adapter instead of adding to it.
        this.list=list;
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        findAdapter =new FindAdapter(getActivity(),list);
        recyclerView.setAdapter(findAdapter);
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a screen chosen by item type: "article" opens InfoDetailActivity and
                // "race" opens PerformanceDetailActivity, both with the item's own id. "ads" is
                // routed by link_attr and sends link_doc_id instead; for example, link_attr 2
                // opens PerformanceDetailActivity. Any other type, or any other link_attr, starts
                // nothing.
                if (list.get(position).getType().equals("article")){
                    Intent intent=new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }else if (list.get(position).getType().equals("race")){
                    Intent intent=new Intent(getActivity(), PerformanceDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }else if (list.get(position).getType().equals("ads")){
                    if (list.get(position).getLink_attr()==1){
                        Intent intent=new Intent(getActivity(), InfoDetailActivity.class);
                        intent.putExtra("id",list.get(position).getLink_doc_id());
                        startActivity(intent);
                    }else if (list.get(position).getLink_attr()==2){
                        Intent intent=new Intent(getActivity(), PerformanceDetailActivity.class);
                        intent.putExtra("id",list.get(position).getLink_doc_id());
                        startActivity(intent);
                    }
                }
            }
        });
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Liking and following both need a stored token. When SpUtil has none, the ""
                // default matches and the user is sent to LoginActivity, so no request is made.
                if (view.getId()==R.id.llDianZan){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // The position is sent with the request so that showSupportResult can
                        // update the same row. The final "2" is passed through unchanged.
                        goLikePresenter.goLike(list.get(position).getId(),list.get(position).getType(),position,"2");
                    }
                }else if (view.getId()==R.id.tvFollow){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Follow is keyed by the item's user_id, not by its own id.
                        goFollowPresenter.goFollow(position,list.get(position).getUser_id());
                    }
                }else if (view.getId()==R.id.llShare){
                    // Share modes 1 and 2 call ShareDialogUtils.shareWeChat with that mode and the
                    // item's id, thumb, title and desc. The type is always "article", whatever the
                    // item's own type is. Any other mode only closes the dialog.
                    ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setShareListener(new ShareDialog.IShare() {
                        @Override
                        public void getShareMode(int shareMode) {
                            if (shareMode==1){//微信好友
                                ShareDialogUtils.shareWeChat(1,list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(),getActivity());
                            }else if (shareMode==2){//朋友圈
                                ShareDialogUtils.shareWeChat(2,list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(),getActivity());
                            }else {
                                dialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws the whole list. It needs findAdapter, which exists only after showFindResult has
        // run.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finish calls are made so that whichever gesture, refresh or load-more, is in
        // progress stops its indicator.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String support, int position,String message) {
        ToastUtils.show(message);
        // Flips the like state locally and ignores the support argument. For example, is_like
        // false with likes 5 becomes true with 6, and true with 6 becomes false with 5.
        if (list.get(position).isIs_like()){
            list.get(position).setIs_like(false);
            list.get(position).setLikes(list.get(position).getLikes()-1);
        }else {
            list.get(position).setIs_like(true);
            list.get(position).setLikes(list.get(position).getLikes()+1);
        }
        // A full data-set refresh comes first, followed by a change event for the one position
        // with an empty payload.
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showFollowResult(int position,String message) {
        ToastUtils.show(message);
        // Flips the follow flag locally after the toast. No count is kept for follows.
        if (list.get(position).isIs_follow()){
            list.get(position).setIs_follow(false);
        }else {
            list.get(position).setIs_follow(true);
        }
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }

    @Override
    public int getContentViewId() {
        // The same layout is used by the other collection fragments.
        return R.layout.fragment_collection;
    }

}
