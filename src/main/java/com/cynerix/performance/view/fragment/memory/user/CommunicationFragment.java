/*
 * Shows a paged list of relation entries, each wrapping a work, with like, share and open-detail
 * actions on every row. initView builds two presenters for this fragment. The relation presenter
 * loads the first page for the numeric id in mParam1 and reports back through
 * showTeacherStudentRelation, notifyAdapter and stopRefresh. The list handed to
 * showTeacherStudentRelation is kept in a field and given to the adapter, so showSupportResult's
 * in-place like toggles appear when a row is rebound. Like and share need a network connection and
 * a stored token; without a token the login screen opens instead.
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
import com.cynerix.performance.adapter.memory.user.CommunicationAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.TeacherStudentRelationIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.TsRelationPresenter;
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

/**
 * Serves as the view for two presenters: TsRelationPresenter supplies the rows and GoLikePresenter
 * reports like results.
 */
public class CommunicationFragment extends BaseFragment implements TeacherStudentRelationIView, GoLikeIView {


    /**
     * Parsed with Integer.parseInt on every request, so it must hold a decimal integer string or a
     * NumberFormatException is thrown.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private CommunicationAdapter communicationAdapter;
    private TsRelationPresenter tsRelationPresenter;
    private SmartRefreshLayout rl_refresh;
    private GoLikePresenter goLikePresenter;
    /**
     * Null until the first showTeacherStudentRelation call; the click handlers and
     * showSupportResult index into it by adapter position.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    /**
     * Puts both values in the arguments Bundle rather than in fields, so they are still there when
     * Android recreates the fragment; initAllMembersView reads them back.
     */
    public static CommunicationFragment newInstance(String param1, String param2) {
        CommunicationFragment fragment = new CommunicationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments mParam1 stays null and the parseInt in initView would throw, so
        // instances should come from newInstance.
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
        // Pull-to-refresh is off; only load-more at the bottom stays active.
        rl_refresh.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Registering the listener before tsRelationPresenter is assigned is fine, because the
        // field is read only when a load-more fires.
        initListeners();
        tsRelationPresenter = new TsRelationPresenter();
        tsRelationPresenter.attachView(this);
        tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }


    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page of the same id; the load-more spinner is stopped later
                // through stopRefresh.
                tsRelationPresenter.getTsRelationMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showTeacherStudentRelation(List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        this.list =list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        communicationAdapter = new CommunicationAdapter(getActivity(),list);
        recyclerView.setAdapter(communicationAdapter);
        // With nested scrolling off, the list does not pass nested scroll events to its parent
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        communicationAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    // A missing token comes back as the default empty string, which sends the user
                    // to login.
                    String userToken = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if(userToken.equals("")){
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        if (view.getId()==R.id.llDianZan) {
                            // Sends the nested work's id and its work type as a string, plus the
                            // position, which comes back in showSupportResult so the right row can
                            // be updated.
                            goLikePresenter.goLike(list.get(position).getWork().getId(),"art_work",position,list.get(position).getWork().getWork_type()+"");
                        }else if(view.getId()==R.id.llShare){
                            ShareDialog shareDialog=new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    if(mode==1){
                                        // The share uses the relation entry's own id, while thumb,
                                        // title and description come from its nested work.
                                        ShareDialogUtils.shareWeChat(1,list.get(position).getId(),"article",list.get(position).getWork().getThumb(),list.get(position).getWork().getTitle(),list.get(position).getWork().getDesc(),getActivity());
                                    }else if(mode==2){
                                        ShareDialogUtils.shareWeChat(2,list.get(position).getId(),"article",list.get(position).getWork().getThumb(),list.get(position).getWork().getTitle(),list.get(position).getWork().getDesc(),getActivity());
                                    }else{
                                        shareDialog.dismiss();
                                    }
                                    // Modes 1 and 2 share with the mode passed through, any other
                                    // mode only closes; the dialog is closed in every branch.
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
        communicationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    // The detail screen gets the nested work's id, not the relation entry's id,
                    // under the "id" extra.
                    intent.putExtra("id", list.get(position).getWork().getId());
                    startActivity(intent);
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Rebinds every row from the shared list.
        communicationAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more animation of the refresh layout.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String mode, int position,String msg) {
        ToastUtils.show(msg);
        if(list.get(position).getWork().isIs_likes()){
            list.get(position).getWork().setIs_likes(false);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes()-1);
        }else{
            list.get(position).getWork().setIs_likes(true);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes()+1);
        }
        // A non-null payload makes RecyclerView rebind only this row, without a full redraw.
        communicationAdapter.notifyItemChanged(position,"");
    }

}
