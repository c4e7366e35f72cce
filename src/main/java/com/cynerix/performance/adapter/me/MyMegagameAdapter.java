/*
 * Lists CompetitionInfoBean active student log entries in a RecyclerView using
 * item_my_megagame_log, one row per entry. createRelHolder builds a new MyMegagameViewHolder per
 * row with the full list and the child click listener current at creation. onBindViewHolder passes
 * the position minus the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.MyMegagameViewHolder;

import java.util.List;

public class MyMegagameAdapter extends BaseAdapter {


    private Activity activity;

    private OnChildClickListener onChildClickListener;

    private List<CompetitionInfoBean.DataBean.ActiveStudentLogsBean> list;

    public MyMegagameAdapter(Activity activity, List<CompetitionInfoBean.DataBean.ActiveStudentLogsBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The child listener must be set before rows are created to reach these holders.
        return  new MyMegagameViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_megagame_log, parent, false), list, onChildClickListener);

    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        // The list must be non-null, and an empty list yields zero rows with no placeholder.
        return list.size();

    }
}
