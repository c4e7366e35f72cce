/*
 * Builds a form from RaceSystemBean.DataBean.SignItemsBean entries, where each entry's attr
 * selects the kind of row. getItemViewType maps attr 1 to 6 onto the TYPE_ONE to TYPE_SIX codes.
 * createRelHolder turns each code into a matching layout and holder: input, text area, radio,
 * checkbox, upload, or date picker. Every holder receives the activity and onItemClickListener as
 * they are at creation. The FragmentManager is forwarded only to the date holder. onBindViewHolder
 * then passes each holder its list index.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemCheckBoxViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemDateViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemInputViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemRadioViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemTextAreaViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.RaceSystemUploadViewHolder;

import java.util.List;

public class RaceSystemAdapter extends BaseAdapter {
    private Activity activity;
    private List<RaceSystemBean.DataBean.SignItemsBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * These six fields each keep only the latest holder of their kind, replaced on every creation
     * of that type.
     */
    private RaceSystemInputViewHolder raceSystemInputViewHolder;
    private RaceSystemTextAreaViewHolder raceSystemTextAreaViewHolder;
    private RaceSystemRadioViewHolder raceSystemRadioViewholder;
    private RaceSystemCheckBoxViewHolder raceSystemCheckBoxViewHolder;
    private RaceSystemUploadViewHolder raceSystemUploadViewHolder;
    private RaceSystemDateViewHolder raceSystemDateViewHolder;
    /**
     * Used only by RaceSystemDateViewHolder, passed in when that holder is created.
     */
    private FragmentManager fragmentManager;

    /**
     * Each code is attr plus 1000. For example, attr 3 gives TYPE_THREE, which is 1003.
     */
    private int TYPE_ONE = 1001;//输入框
    private int TYPE_TWO = 1002;//文本域
    private int TYPE_THREE = 1003;//单选
    private int TYPE_FOUR = 1004;//多选
    private int TYPE_FIVE = 1005;//文件上传
    private int TYPE_SIX = 1006;//日期选择


    public RaceSystemAdapter(Activity activity, List<RaceSystemBean.DataBean.SignItemsBean> list, FragmentManager fragmentManager) {
        this.activity = activity;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public int getItemViewType(int position) {
        // Indexes the list directly with the adapter position and calls getAttr again for each
        // comparison until one matches.
        if (list.get(position).getAttr() == 1) {
            return TYPE_ONE;
        } else if (list.get(position).getAttr() == 2) {
            return TYPE_TWO;
        } else if (list.get(position).getAttr() == 3) {
            return TYPE_THREE;
        } else if (list.get(position).getAttr() == 4) {
            return TYPE_FOUR;
        } else if (list.get(position).getAttr() == 5) {
            return TYPE_FIVE;
        } else if (list.get(position).getAttr() == 6) {
            return TYPE_SIX;
        }
        // Any attr outside 1 to 6 yields 0, which matches none of the TYPE codes.
        return 0;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The viewType codes here are those produced by getItemViewType. For example, 1004
        // inflates item_race_system_four with a RaceSystemCheckBoxViewHolder.
        if (viewType == TYPE_ONE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_one, parent, false);
            raceSystemInputViewHolder = new RaceSystemInputViewHolder(activity, view, onItemClickListener);
            return raceSystemInputViewHolder;
        } else if (viewType == TYPE_TWO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_two, parent, false);
            raceSystemTextAreaViewHolder = new RaceSystemTextAreaViewHolder(activity, view, onItemClickListener);
            return raceSystemTextAreaViewHolder;
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_three, parent, false);
            raceSystemRadioViewholder = new RaceSystemRadioViewHolder(activity, view, onItemClickListener);
            return raceSystemRadioViewholder;
        } else if (viewType == TYPE_FOUR) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_four, parent, false);
            raceSystemCheckBoxViewHolder = new RaceSystemCheckBoxViewHolder(activity, view, onItemClickListener);
            return raceSystemCheckBoxViewHolder;
        } else if (viewType == TYPE_FIVE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_five, parent, false);
            raceSystemUploadViewHolder = new RaceSystemUploadViewHolder(activity, view, onItemClickListener);
            return raceSystemUploadViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_six, parent, false);
            // The date holder is the only one that also receives the FragmentManager.
            raceSystemDateViewHolder = new RaceSystemDateViewHolder(activity, view, onItemClickListener, fragmentManager);
            return raceSystemDateViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // Exactly one form row per sign item.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removes mHeadViews.size() from the position to get the index passed to init.
        holder.init(position - mHeadViews.size());
    }
}
