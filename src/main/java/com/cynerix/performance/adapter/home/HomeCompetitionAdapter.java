/*
 * Lists matches for the home screen, using HomeCompetitionViewHolder rows on
 * item_home_competition. Each holder receives the shared list and both click listeners when it is
 * created. With flag 1 the count is capped at four rows; any other flag shows the whole list.
 * Binding hands each holder its list index once header views are subtracted.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.HomeCompetitionViewHolder;

import java.util.List;

/**
 * @description：首页赛事列表
 */
public class HomeCompetitionAdapter extends BaseAdapter {

    private Activity activity;
    private List<MatchListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private HomeCompetitionViewHolder homeCompetitionViewHolder;
    /**
     * A value of 1 selects the capped four-row mode in getRelItemCount; any other value shows the
     * full list.
     */
    private int flag;

    public HomeCompetitionAdapter(Activity activity, List<MatchListBean.DataBeanX.DataBean> list,int flag) {
        this.activity = activity;
        this.list = list;
        this.flag=flag;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        homeCompetitionViewHolder = new HomeCompetitionViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_home_competition, parent, false), list,onItemClickListener,onChildClickListener);
        return homeCompetitionViewHolder;
    }

    @Override
    public int getRelItemCount() {
          // Example: flag 1 with 7 matches gives 4 rows, and with 3 matches gives 3. Flag 0 with 7
          // matches gives 7. Only the count is capped; the list itself is not trimmed.
          if (flag==1){
                if (list.size()<=4){
                    return list.size();
                }else {
                    return 4;
                }
          }else{
              return list.size();
          }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Holders copy this at creation, so set it before rows are created.
        this.onChildClickListener=onChildClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with one header view, adapter position 1 binds match 0.
        holder.init(position - mHeadViews.size());
    }
}
