/*
 * Builds an editable form of sign-up fields. Each SignItemsBean's attr picks a view type, and
 * createRelHolder turns that type into a layout and an input, text area, radio, checkbox, upload
 * or date holder. Every holder gets the activity and the item click listener as stored at
 * creation, and the date holder also gets the fragment manager passed to the constructor.
 * onBindViewHolder passes each holder its index with header rows removed.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceCheckBoxViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceDateViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceInputViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceRadioViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceTextAreaViewHolder;
import com.cynerix.performance.holder.performance.raceSystem.UpdateRaceUploadViewHolder;

import java.util.List;

public class UpdateOtherRaceAdapter extends BaseAdapter {

    /**
     * Codes 1001 to 1006 follow attr 1 to 6 in order, and both getItemViewType and createRelHolder
     * read these fields.
     */
    private int TYPE_ONE = 1001;
    private int TYPE_TWO = 1002;
    private int TYPE_THREE = 1003;
    private int TYPE_FOUR = 1004;
    private int TYPE_FIVE = 1005;
    private int TYPE_SIX = 1006;

    private Activity activity;
    private List<MyRaceDetailBean.DataBean.SignItemsBean> list;
    private UpdateRaceInputViewHolder updateRaceInputViewHolder;
    private UpdateRaceTextAreaViewHolder updateRaceTextAreaViewHolder;
    private UpdateRaceRadioViewHolder updateRaceRadioViewHolder;
    private UpdateRaceCheckBoxViewHolder updateRaceCheckBoxViewHolder;
    private UpdateRaceUploadViewHolder updateRaceUploadViewHolder;
    private UpdateRaceDateViewHolder updateRaceDateViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the date holder receives this fragment manager.
     */
    private FragmentManager fragmentManager;

    public UpdateOtherRaceAdapter(Activity activity, List<MyRaceDetailBean.DataBean.SignItemsBean> list, FragmentManager fragmentManager) {
        this.activity = activity;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getItemViewType(int position) {
//      报名信息类型，1：单行文本，2：多行文本，3：单选框，4：多选框，5：上传，6 日期
        if (list.get(position).getAttr() == 1) {
            return TYPE_ONE;
        }
        if (list.get(position).getAttr() == 2) {
            return TYPE_TWO;
        }
        if (list.get(position).getAttr() == 3) {
            return TYPE_THREE;
        }
        if (list.get(position).getAttr() == 4) {
            return TYPE_FOUR;
        }
        if (list.get(position).getAttr() == 5) {
            return TYPE_FIVE;
        }
        if (list.get(position).getAttr() == 6) {
            return TYPE_SIX;
        }
        // An attr outside 1 to 6 yields 0, which matches no branch in createRelHolder and so falls
        // through to the date holder. An attr of 7 would therefore show a date row.
        return 0;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_one, parent, false);
            // Each holder takes onItemClickListener as it is at this moment.
            // setOnItemClickListener must therefore run before rows are created for those rows to
            // report clicks.
            return updateRaceInputViewHolder = new UpdateRaceInputViewHolder(activity, view, onItemClickListener);
        }
        if (viewType == TYPE_TWO) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_two, parent, false);
            return updateRaceTextAreaViewHolder = new UpdateRaceTextAreaViewHolder(activity, view, onItemClickListener);
        }
        if (viewType == TYPE_THREE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_three, parent, false);
            return updateRaceRadioViewHolder = new UpdateRaceRadioViewHolder(activity, view, onItemClickListener);
        }
        if (viewType == TYPE_FOUR) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_four, parent, false);
            return updateRaceCheckBoxViewHolder = new UpdateRaceCheckBoxViewHolder(activity, view, onItemClickListener);
        }
        if (viewType == TYPE_FIVE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_five, parent, false);
            return updateRaceUploadViewHolder = new UpdateRaceUploadViewHolder(activity, view, onItemClickListener);
        }
        // No TYPE_SIX test is needed here. Every type not handled above lands here and gets the
        // date holder, the only holder built with the fragment manager.
        view = LayoutInflater.from(activity).inflate(R.layout.item_race_system_six, parent, false);
        return updateRaceDateViewHolder = new UpdateRaceDateViewHolder(activity, view, onItemClickListener,fragmentManager);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header count from mHeadViews is subtracted, so the holder gets the index of its
        // entry in list.
        holder.init(position - mHeadViews.size());
    }
}
