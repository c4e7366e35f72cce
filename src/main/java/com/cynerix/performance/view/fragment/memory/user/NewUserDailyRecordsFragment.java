/*
 * Lists group entries for the numeric id in mParam1 with like, share and open-detail actions, in a
 * layout where only load-more is enabled. initView sets up the like presenter and the load-more
 * listener. onResume creates a new list presenter and asks for the first page, so the list reloads
 * each time the fragment comes back to the foreground. showNewGroupList stores the list and builds
 * the adapter. showSupportResult then edits that same list in place when a like result arrives.
 * Like and share need a network connection and a stored token; without a token the login screen
 * opens.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.user.NewUserDailyRecordsAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.NewGroupListIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewGroupListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class NewUserDailyRecordsFragment extends BaseFragment implements NewGroupListIView, GoLikeIView {


    /**
     * Parsed with Integer.parseInt for each request, so it must hold a decimal integer string.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private NewUserDailyRecordsAdapter newUserDailyRecordsAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private NewGroupListPresenter newGroupListPresenter;
    private GoLikePresenter goLikePresenter;
    /**
     * Holds the list from the latest showNewGroupList call; showSupportResult indexes into it by
     * adapter position.
     */
    private List<NewGroupListBean.DataBeanX.DataBean> list;

    /**
     * Stores both values in the arguments Bundle so they survive recreation; initAllMembersView
     * reads them back.
     */
    public static NewUserDailyRecordsFragment newInstance(String param1, String param2) {
        NewUserDailyRecordsFragment fragment = new NewUserDailyRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_memory_rv;
    }


    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh.setEnableRefresh(false);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        // The load-more listener reads newGroupListPresenter when it fires, so it uses whichever
        // presenter onResume created last.
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is made and attached on every resume, and the first page is fetched
        // again, which rebuilds the adapter through showNewGroupList.
        newGroupListPresenter = new NewGroupListPresenter();
        newGroupListPresenter.attachView(this);
        newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page for the same id from the current presenter.
                newGroupListPresenter.getNewGroupListMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showNewGroupList(List<NewGroupListBean.DataBeanX.DataBean> list) {
        this.list =list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        newUserDailyRecordsAdapter = new NewUserDailyRecordsAdapter(getActivity(),list);
        recyclerView.setAdapter(newUserDailyRecordsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        newUserDailyRecordsAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    // A missing token is read as the default empty string and leads to login.
                    String userToken = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if(userToken.equals("")){
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        if (view.getId()==R.id.llDianZan) {
                            // Here the entry itself carries the id and work type, with no nested
                            // work object, and the position is echoed back to showSupportResult.
                            goLikePresenter.goLike(list.get(position).getId(),"art_work",position,list.get(position).getWork_type()+"");
                        }else if(view.getId()==R.id.llShare){
                            ShareDialog shareDialog=new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    if(mode==1){
                                        // Mode 1 or 2 shares the entry with that mode, using the
                                        // entry's own id, thumb, title and description; any other
                                        // mode just closes.
                                        ShareDialogUtils.shareWeChat(1,list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(),getActivity());
                                    }else if(mode==2){
                                        ShareDialogUtils.shareWeChat(2,list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(),getActivity());
                                    }else{
                                        shareDialog.dismiss();
                                    }
                                    // Runs after every branch, so the dialog always closes after a
                                    // choice.
                                    shareDialog.dismiss();
                                }
                            });
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        newUserDailyRecordsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    // The detail screen gets the entry's own id as the "id" extra.
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);

                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Stops the load-more animation.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Rebinds all rows from the shared list.
        newUserDailyRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSupportResult(String mode, int position,String msg) {
        ToastUtils.show(msg);
        if(list.get(position).isIs_likes()){
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes()-1);
        }else{
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes()+1);
        }
        // The non-null payload limits the update to a partial rebind of this one row.
        newUserDailyRecordsAdapter.notifyItemChanged(position,"");
    }
}
