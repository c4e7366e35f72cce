/*
 * Lists the options of one checkbox sign-up field, creating an UpdateCheckBoxViewHolder for each
 * option. Every holder gets the whole option list and the position given to the constructor, and
 * is bound by its index after any header rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.UpdateCheckBoxViewHolder;

import java.util.List;

public class UpdateRaceCheckBoxAdapter extends BaseAdapter {

    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private UpdateCheckBoxViewHolder updateCheckBoxViewHolder;
    private List<MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean> list;
    /**
     * Set once in the constructor and given unchanged to every holder. The onBindViewHolder
     * parameter of the same name hides this field inside that method.
     */
    private int position;

    public UpdateRaceCheckBoxAdapter(Activity activity, List<MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean> list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_checkbox, parent, false);
        // Every holder shares the same list and the same field position, so only the index later
        // passed to init tells them apart.
        return updateCheckBoxViewHolder = new UpdateCheckBoxViewHolder(view, list, position);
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
        // This position is the method parameter, not the field, and the header count is subtracted
        // from it.
        holder.init(position - mHeadViews.size());
    }
}
