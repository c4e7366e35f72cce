/*
 * Lists a member's teacher–student relation entries, each wrapping a work, using the integer in
 * the first argument and paging by load-more only. initView attaches five presenters to this
 * fragment and requests the first page. When the page arrives, showTeacherStudentRelation rebuilds
 * the layout manager, adapter and click handlers around it and keeps it in the list field, where
 * rows are looked up by position. Row buttons like or share a work, or open a dialog that sets it
 * top, sets it open, edits it or deletes it. Each of those replies, and a successful return from
 * editing, reloads the first page.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.MyCommunicationAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.DeleteWorkIView;
import com.cynerix.performance.iView.memory.TeacherStudentRelationIView;
import com.cynerix.performance.iView.memory.WorkOpenIView;
import com.cynerix.performance.iView.memory.WorkTopIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.DeleteWorkPresenter;
import com.cynerix.performance.presenter.memory.TsRelationPresenter;
import com.cynerix.performance.presenter.memory.WorkOpenPresenter;
import com.cynerix.performance.presenter.memory.WorkTopPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.EditSendWorkActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MyCommunicationFragment extends BaseFragment implements TeacherStudentRelationIView, GoLikeIView, WorkTopIView, WorkOpenIView, DeleteWorkIView {

    /**
     * Both newInstance and initAllMembersView use these Bundle keys, so the strings must match on
     * both sides.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Every presenter call parses this with Integer.parseInt, so it must hold a decimal integer
     * such as "12". A null or non-numeric value throws NumberFormatException.
     */
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyCommunicationAdapter myCommunicationAdapter;
    /**
     * Holds the rows the adapter shows, so a position from a click or a like reply indexes the
     * same entry.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;
    private GoLikePresenter goLikePresenter;
    private WorkTopPresenter workTopPresenter;
    private WorkOpenPresenter workOpenPresenter;
    private TsRelationPresenter tsRelationPresenter;
    private DeleteWorkPresenter deleteWorkPresenter;

    public MyCommunicationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCommunicationFragment.
     */
    public static MyCommunicationFragment newInstance(String param1, String param2) {
        MyCommunicationFragment fragment = new MyCommunicationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A fragment made with the bare constructor has no arguments, so both fields stay null.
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
        // Only load-more is used, so first pages come only from initView and the reload callbacks
        // below.
        rl_refresh.setEnableRefresh(false);

        tsRelationPresenter = new TsRelationPresenter();
        tsRelationPresenter.attachView(this);
        // The same false flag is passed on every first-page reload in this class. Later pages go
        // through getTsRelationMore.
        tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        workTopPresenter = new WorkTopPresenter();
        workTopPresenter.attachView(this);

        workOpenPresenter = new WorkOpenPresenter();
        workOpenPresenter.attachView(this);

        deleteWorkPresenter = new DeleteWorkPresenter();
        deleteWorkPresenter.attachView(this);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page of the same id. The presenter owns the page counter.
                tsRelationPresenter.getTsRelationMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showTeacherStudentRelation(List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        // Each first-page delivery replaces the field, the layout manager, the adapter and both
        // listeners, so nothing from an earlier page is kept.
        this.list = list;
        LinearLayoutManager layoutManagerNew = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManagerNew);
        myCommunicationAdapter = new MyCommunicationAdapter(getActivity(),list);
        recyclerView.setAdapter(myCommunicationAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myCommunicationAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                    // Child buttons first need network and then a non-empty stored token. With no
                    // token the login screen opens and the tap does nothing else.
                    if (Mutils.isNetworkAvailable()) {
                        SpUtil spUtil = SpUtil.getInstance(MyApplication.getInstance().getAppContext());
                        String token = spUtil.getString("token", "");
                        if (token.equals("")){
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (view.getId() == R.id.llDianZan) {
                                // The row position travels with the like request and comes back in
                                // showSupportResult, so only that row is updated. The work type is
                                // turned into a String by concatenating it with "".
                                goLikePresenter.goLike(list.get(position).getWork().getId(),
                                        "art_work",
                                        position,
                                        list.get(position).getWork().getWork_type()+"");
                            } else if (view.getId() == R.id.llShare) {
                                ShareDialog dialog = new ShareDialog(getActivity(),R.style.Dialog_NoTitle);
                                dialog.show();

                                dialog.setShareListener(new ShareDialog.IShare() {
                                    @Override
                                    public void getShareMode(int num) {
                                        // Choices 1 and 2 differ only in the first argument to
                                        // shareWeChat. Both pass the relation entry's id, not the
                                        // work's id, along with the work's thumb, title and
                                        // description. The dialog is closed after every choice.
                                        if (num == 1){
                                            ShareDialogUtils.shareWeChat(1,
                                                    list.get(position).getId(),
                                                    "article",
                                                    list.get(position).getWork().getThumb(),
                                                    list.get(position).getWork().getTitle(),
                                                    list.get(position).getWork().getDesc(),
                                                    getActivity());
                                        } else if (num == 2){
                                            ShareDialogUtils.shareWeChat(2,
                                                    list.get(position).getId(),
                                                    "article",
                                                    list.get(position).getWork().getThumb(),
                                                    list.get(position).getWork().getTitle(),
                                                    list.get(position).getWork().getDesc(),
                                                    getActivity());
                                        } else {
                                            dialog.dismiss();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            } else if (view.getId() == R.id.llMore) {

                                // The work's current top and open flags are passed so the dialog
                                // can offer the matching actions.
                                showDialog(list.get(position).getWork().getId(),
                                        list.get(position).getWork().isIs_top(),
                                        list.get(position).getWork().isIs_open());
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }

            }
        });

        myCommunicationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item tap needs network but no login token. It opens the detail screen with
                // the work's id under the extra "id".
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id",list.get(position).getWork().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // This needs the adapter that showTeacherStudentRelation creates, so a first page must
        // already have been shown.
        myCommunicationAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Clears the footer's loading state so another load-more can fire.
        rl_refresh.finishLoadMore();
    }


    /**
     * Choices 1 to 4 start top, open, edit or delete for this work and then close the dialog,
     * choice 5 only closes it, and any other value leaves it open. Without network only a toast
     * appears. With an empty token the login screen starts and the dialog stays open.
     */
    private void showDialog(int id, boolean isTop, boolean isOpen){
        MemoryWorkDialog dialog = new MemoryWorkDialog(getActivity(),R.style.Dialog_NoTitle,isTop,isOpen,1);
        dialog.show();

        dialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int num) {
                if (Mutils.isNetworkAvailable()) {
                    SpUtil spUtil = SpUtil.getInstance(MyApplication.getInstance().getAppContext());
                    String token = spUtil.getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (num == 1){
                            workTopPresenter.workTop(id);
                            dialog.dismiss();
                        } else if (num == 2){
                            workOpenPresenter.workOpen(id);
                            dialog.dismiss();
                        } else if (num == 3){
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), EditSendWorkActivity.class);
                            intent.putExtra("id",id);
                            // onActivityResult checks request code 1000 together with result code
                            // 1000 to decide whether to reload after editing.
                            startActivityForResult(intent, 1000);
                            dialog.dismiss();
                        } else if (num == 4){
                            deleteWorkPresenter.deleteWork(id);
                            dialog.dismiss();
                        } else if (num == 5){
                            dialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showSupportResult(String tag, int position, String msg) {
        ToastUtils.show(msg);
        // The like state is flipped locally instead of reloading. For example, a liked work with 5
        // likes becomes unliked with 4, and an unliked work with 5 becomes liked with 6. This
        // happens whatever message the server sent.
        if (list.get(position).getWork().isIs_likes()){
            list.get(position).getWork().setIs_likes(false);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes()-1);
        } else {
            list.get(position).getWork().setIs_likes(true);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes()+1);
        }
        // Passing a non-null payload lets RecyclerView rebind only part of this row instead of
        // redrawing it fully.
        myCommunicationAdapter.notifyItemChanged(position,"");
    }

    @Override
    public void showWorkTop(String s) {
        ToastUtils.show(s);
        // Setting a work top can change how the list looks, so the whole first page is fetched
        // again.
        tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
    }

    @Override
    public void showWorkOpen(String s) {
        ToastUtils.show(s);
        // Reloads the first page so the row shows the new open state.
        tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
    }

    @Override
    public void showDeleteWorkResult(String s) {
        ToastUtils.show(s);
        // Reloads the first page so the deleted work drops out of the list.
        tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. Any other result, such as a cancelled edit, leaves the list as
        // it is.
        if (resultCode == 1000 && requestCode == 1000){
            tsRelationPresenter.getTsRelation(false,Integer.parseInt(mParam1));
        }
    }
}
