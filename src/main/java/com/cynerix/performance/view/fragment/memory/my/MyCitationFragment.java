/*
 * Shows a member's paged list, requested from a prize-member presenter using the integer held in
 * the first argument. The base fragment reads the arguments in initAllMembersView and then calls
 * initView, which binds the views, attaches both presenters and asks for the first page. Pulling
 * past the end loads further pages, and the presenter replies through showPrizeMember, stopRefresh
 * and notifyAdapter. When a work is opened, the reply shows a toast and the first page is
 * reloaded.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.memory.my.MyCitationAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.PrizeMemberBean;
import com.cynerix.performance.iView.memory.PrizeMemberIView;
import com.cynerix.performance.iView.memory.WorkOpenIView;
import com.cynerix.performance.presenter.memory.PrizeMemberPresenter;
import com.cynerix.performance.presenter.memory.WorkOpenPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryPrizeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MyCitationFragment extends BaseFragment implements PrizeMemberIView, WorkOpenIView {

    /**
     * Both newInstance and initAllMembersView use these Bundle keys, so the same strings must be
     * kept on both sides.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Every request parses this with Integer.parseInt, so it must hold a decimal integer such as
     * "12". A null or non-numeric value throws NumberFormatException.
     */
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyCitationAdapter myCitationAdapter;
    private WorkOpenPresenter workOpenPresenter;
    private PrizeMemberPresenter prizeMemberPresenter;

    public MyCitationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCitationFragment.
     */
    public static MyCitationFragment newInstance(String param1, String param2) {
        MyCitationFragment fragment = new MyCitationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A fragment built with the bare constructor has no arguments, so mParam1 stays null here.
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
        // Only load-more is used, so the first page is requested only from initView and
        // showWorkOpen.
        rl_refresh.setEnableRefresh(false);

        prizeMemberPresenter = new PrizeMemberPresenter();
        prizeMemberPresenter.attachView(this);
        prizeMemberPresenter.getPrizeMember(Integer.parseInt(mParam1),false);

        workOpenPresenter = new WorkOpenPresenter();
        workOpenPresenter.attachView(this);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page of the same id.
                prizeMemberPresenter.getPrizeMemberMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showPrizeMember(List<PrizeMemberBean.DataBeanX.DataBean> list){
    }

    /**
     * Choice 1 dismisses the dialog and sends workOpen for this id, choice 2 only dismisses it,
     * and any other value leaves it showing. Without network only a toast appears. With an empty
     * stored token the login screen starts and the dialog stays open.
     */
    private void showDialog(int id, boolean isOpen){
        MemoryPrizeDialog dialog = new MemoryPrizeDialog(MyApplication.getInstance().getAppContext(),R.style.Dialog_NoTitle,isOpen);
        dialog.show();

        dialog.setMemoryWorkListener(new MemoryPrizeDialog.IMemoryOpen() {
            @Override
            public void getMemoryOpenMode(int num) {
                if (Mutils.isNetworkAvailable()) {
                    SpUtil spUtil = SpUtil.getInstance(MyApplication.getInstance().getAppContext());
                    String token = spUtil.getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (num == 1){
                            dialog.dismiss();
                            workOpenPresenter.workOpen(id);
                        } else if (num == 2){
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
    public void stopRefresh(){
        // Clears the footer's loading state so another load-more can be triggered.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter(){
        // showPrizeMember sets no adapter, so a load-more page has no rows to refresh.
        if (myCitationAdapter != null) {
            myCitationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showWorkOpen(String s) {
        ToastUtils.show(s);
        // Reloads the first page so the new open state is shown.
        prizeMemberPresenter.getPrizeMember(Integer.parseInt(mParam1),false);
    }
}
