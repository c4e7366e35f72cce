/*
 * Shows a race list below a header that summarises race statistics for the numeric id in mParam1.
 * Requests are chained. initView asks only for the statistics. showRaceStatistics stores the
 * result and then requests the list. showNewUserRaceList builds the adapter and a header view
 * holder that receives both the statistics and the list. Because of this order the statistics
 * field is already set when the header is created. There is no refresh or paging in this screen.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.memory.user.UserRaceAdapter;
import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.holder.memory.UserRaceHeadViewHolder;
import com.cynerix.performance.iView.memory.NewUserRaceListIView;
import com.cynerix.performance.iView.memory.RaceStatisticsIView;
import com.cynerix.performance.presenter.memory.NewUserRaceListPresenter;
import com.cynerix.performance.presenter.memory.RaceStatisticsPresenter;
import com.cynerix.performance.view.fragment.base.BaseFragment;

import java.util.List;

/**
 * Serves as the view for both presenters, which call back showRaceStatistics and
 * showNewUserRaceList in turn.
 */
public class NewUserRaceFragment extends BaseFragment implements NewUserRaceListIView, RaceStatisticsIView {


    /**
     * Parsed with Integer.parseInt for both requests, so it must be a decimal integer string.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private UserRaceAdapter userRaceAdapter;
    private NewUserRaceListPresenter newUserRaceListPresenter;
    private RaceStatisticsPresenter raceStatisticsPresenter;
    /**
     * Statistics shown in the header; set in showRaceStatistics before the list request goes out.
     */
    private RaceStatisticsBean.DataBean bean;

    /**
     * Keeps both values in the arguments Bundle so they survive fragment recreation.
     */
    public static NewUserRaceFragment newInstance(String param1, String param2) {
        NewUserRaceFragment fragment = new NewUserRaceFragment();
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
        return R.layout.fragment_user_race;
    }


    @Override
    protected void initView(View view) {

        recyclerView = view.findViewById(R.id.recyclerView);

        newUserRaceListPresenter = new NewUserRaceListPresenter();
        // The list presenter is attached here but used only once the statistics arrive.
        newUserRaceListPresenter.attachView(this);
        raceStatisticsPresenter =new RaceStatisticsPresenter();
        raceStatisticsPresenter.attachView(this);
        raceStatisticsPresenter.getRaceStatistics(Integer.parseInt(mParam1));

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showRaceStatistics(RaceStatisticsBean.DataBean bean) {
        // the race list is loaded only once the statistics for the header are known
        this.bean = bean;
        newUserRaceListPresenter.getNewUserRaceList(Integer.parseInt(mParam1));
    }

    @Override
    public void showNewUserRaceList(List<NewUserRaceListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        userRaceAdapter = new UserRaceAdapter(getActivity(),list,2);
        // Inflated with no parent, then wrapped in a holder that receives the stored statistics
        // together with the same list the adapter shows.
        View headView= View.inflate(getActivity(), R.layout.item_user_race_head,null);
        userRaceAdapter.addHeadView(new UserRaceHeadViewHolder(headView,bean,list));
        recyclerView.setAdapter(userRaceAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
