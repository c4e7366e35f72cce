/*
 * Shows the performance entries for the id passed as the first argument under a statistics header,
 * and lets the user add, edit, open or delete entries. Loading follows a fixed order: initView
 * asks for statistics, showRaceStatistics stores them and only then requests the list, and
 * showNewUserRaceList builds the adapter with a header holder that gets both the stored statistics
 * and the list. The add and edit screens and the open and delete actions all end by requesting the
 * list again. That rebuilds the adapter and the header with the statistics from the first load.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.user.UserRaceAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.holder.memory.UserRaceHeadViewHolder;
import com.cynerix.performance.iView.memory.DeleteUserRaceIView;
import com.cynerix.performance.iView.memory.NewUserRaceListIView;
import com.cynerix.performance.iView.memory.OpenUserRaceIView;
import com.cynerix.performance.iView.memory.RaceStatisticsIView;
import com.cynerix.performance.presenter.memory.DeleteUserRacePresenter;
import com.cynerix.performance.presenter.memory.NewUserRaceListPresenter;
import com.cynerix.performance.presenter.memory.OpenUserRacePresenter;
import com.cynerix.performance.presenter.memory.RaceStatisticsPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.AddRaceActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryRaceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NewMyRaceFragment extends BaseFragment implements NewUserRaceListIView,RaceStatisticsIView,DeleteUserRaceIView,OpenUserRaceIView{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private TextView tvJiao;
    private NewUserRaceListPresenter newUserRaceListPresenter;
    private RaceStatisticsPresenter raceStatisticsPresenter;
    private DeleteUserRacePresenter deleteUserRacePresenter;
    private OpenUserRacePresenter openUserRacePresenter;

    private String mParam1;
    private String mParam2;
    /**
     * The header built in showNewUserRaceList reads this field, so it must be set before the list
     * is requested; showRaceStatistics stores it before making that request.
     */
    private RaceStatisticsBean.DataBean bean;
    private UserRaceAdapter userRaceAdapter;

    public NewMyRaceFragment() {
        // Required empty public constructor
    }

    public static NewMyRaceFragment newInstance(String param1, String param2) {
        NewMyRaceFragment fragment = new NewMyRaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_my_work_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvJiao = (TextView) view.findViewById(R.id.tvJiao);

        tvJiao.setText("+添加我的展演");

        rl_refresh.setEnableRefresh(false);
        newUserRaceListPresenter  = new NewUserRaceListPresenter();
        newUserRaceListPresenter.attachView(this);

        deleteUserRacePresenter =  new DeleteUserRacePresenter();
        deleteUserRacePresenter.attachView(this);

        openUserRacePresenter = new OpenUserRacePresenter();
        openUserRacePresenter.attachView(this);

        raceStatisticsPresenter = new RaceStatisticsPresenter();
        raceStatisticsPresenter.attachView(this);
        // This is the only load started here, and the list follows from its callback. onResume
        // adds nothing, so returning to this screen reloads data only through the result
        // callbacks.
        raceStatisticsPresenter.getRaceStatistics(Integer.parseInt(mParam1));

        initListeners();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flag 1 opens AddRaceActivity for a new entry; editing uses flag 2 plus a raceId,
                // and both use request code 100.
                Intent intent = new Intent(getActivity(), AddRaceActivity.class);
                intent.putExtra("flag",1);
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public void showNewUserRaceList(List<NewUserRaceListBean.DataBeanX.DataBean> list) {
        // A reply that arrives after this fragment has left its activity is dropped; the rows
        // need the activity.
        if (getActivity() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        userRaceAdapter = new UserRaceAdapter(getActivity(), list,1);
        //头部
        userRaceAdapter.addHeadView(new UserRaceHeadViewHolder(View.inflate(getActivity(),R.layout.item_user_race_head,null),bean,list));
        recyclerView.setAdapter(userRaceAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        userRaceAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                // Only the network is checked here; the login check happens when a mode is chosen
                // in showPopup's dialog.
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.ivMore) {//更多
                        showPopup(list.get(position).getId(), list.get(position).isIs_open(),list.get(position).isIs_self_add());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * isOpen false 未公开 true 公开
     * @param id
     * @param isOpen
     * @param isSelfAdd 是否为自己添加
     */
    private void showPopup(final int id,boolean isOpen,boolean isSelfAdd) {
        // After the network and token checks, mode 2 opens, mode 3 edits and mode 4 deletes the
        // captured id, each dismissing the dialog; mode 5 only dismisses it, and any other mode
        // leaves it showing.
        final MemoryRaceDialog memoryWorkDialog = new MemoryRaceDialog(getActivity(),isOpen,isSelfAdd);
        memoryWorkDialog.show();
        memoryWorkDialog.setMemoryWorkListener(new MemoryRaceDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                         if (mode == 2) {//公开
                             openUserRacePresenter.openUserRace(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 3) {//编辑
                             Intent intent = new Intent(getActivity(), AddRaceActivity.class);
                             intent.putExtra("flag",2);
                             intent.putExtra("raceId",id);
                             startActivityForResult(intent,100);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 4) {//删除
                             deleteUserRacePresenter.deleteUserRace(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 5) {//取消
                            memoryWorkDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showRaceStatistics(RaceStatisticsBean.DataBean bean) {
        this.bean = bean;
        //请求列表
        // The request reads the activity's context, so none is sent once this fragment has left
        // its activity.
        if (getActivity() != null) {
            // Starting the list request here, rather than in initView, lets the header use the
            // statistics stored just above.
            newUserRaceListPresenter.getNewUserRaceList(Integer.parseInt(mParam1));
        }

    }

    @Override
    public void showDeleteUserRaceResult(String message) {
        ToastUtils.show(message);
        //刷新数据
        if (getActivity() != null) {
            newUserRaceListPresenter.getNewUserRaceList(Integer.parseInt(mParam1));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. AddRaceActivity has to finish with the custom result code 100 in
        // both the add and the edit flow, and RESULT_OK is ignored.
        if (resultCode == 100) {
            if (requestCode == 100) {
                newUserRaceListPresenter.getNewUserRaceList(Integer.parseInt(mParam1));
            }
        }
    }

    @Override
    public void showOpenUserRaceResult(String message) {
        // As with delete, a successful open reloads only the list; the header keeps the statistics
        // stored at first load.
        ToastUtils.show(message);
        //刷新数据
        if (getActivity() != null) {
            newUserRaceListPresenter.getNewUserRaceList(Integer.parseInt(mParam1));
        }
    }
}
