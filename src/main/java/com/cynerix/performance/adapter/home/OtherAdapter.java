/*
 * Renders the extra form fields of a competition, one row per field, picked by its type string.
 * "radio" gives a radio row, "checkbox" a checkbox row, "textarea" a large text box, and "text" or
 * anything else a small text box. getItemViewType produces the code, and createRelHolder inflates
 * the matching layout and hands each holder the whole field list plus the flag. Rows then bind by
 * list index once header views are subtracted.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.OtherTypeCheckBoxViewHolder;
import com.cynerix.performance.holder.home.OtherTypeEditBigViewHolder;
import com.cynerix.performance.holder.home.OtherTypeEditSmallViewHolder;
import com.cynerix.performance.holder.home.OtherTypeRadioViewHolder;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
    private Activity activity;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list;
    /**
     * Passed unchanged to every holder created by createRelHolder.
     */
    private int flag;

    /**
     * Each field is overwritten every time a holder of its kind is created, so it refers only to
     * the latest one.
     */
    private OtherTypeRadioViewHolder otherTypeRadioViewHolder;
    private OtherTypeCheckBoxViewHolder ohterTypeCheckBoxViewHolder;
    private OtherTypeEditSmallViewHolder otherTypeEditSmallViewHolder;
    private OtherTypeEditBigViewHolder otherTypeEditBigViewHolder;

    /**
     * Type codes for the four row kinds. The 0 returned for an empty list matches none of them.
     */
    private int TYPE_RADIO = 1001;
    private int TYPE_CHECK_BOX = 1002;
    private int TYPE_EDIT_SMALL = 1003;
    private int TYPE_EDIT_BIG = 1004;

    public OtherAdapter(Activity activity, List<CompetitionDetailBean.DataBean.ExtraFormsBean> list,int flag) {
        this.activity = activity;
        this.list = list;
        this.flag=flag;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the four codes, such as the 0 for an empty list, reaches the
        // final return null.
        if (viewType==TYPE_RADIO){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_other_type_radio, parent, false);
            otherTypeRadioViewHolder = new OtherTypeRadioViewHolder(activity, view, list,flag);
            return otherTypeRadioViewHolder;
        }
        if (viewType==TYPE_CHECK_BOX){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_other_type_check_box, parent, false);
            ohterTypeCheckBoxViewHolder = new OtherTypeCheckBoxViewHolder(activity, view, list,flag);
            return ohterTypeCheckBoxViewHolder;
        }
        if (viewType==TYPE_EDIT_SMALL){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_other_type_edit_small, parent, false);
            // Text-box holders are built without the activity, unlike the radio and checkbox
            // holders.
            otherTypeEditSmallViewHolder = new OtherTypeEditSmallViewHolder(view, list,flag);
            return otherTypeEditSmallViewHolder;
        }
        if (viewType==TYPE_EDIT_BIG){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_other_type_edit_big, parent, false);
            otherTypeEditBigViewHolder = new OtherTypeEditBigViewHolder(view, list,flag);
            return otherTypeEditBigViewHolder;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (list==null||list.size()==0){
            return 0;
        }else{
            switch (list.get(position).getType()){
                case "radio":
                    return TYPE_RADIO;
                case "checkbox":
                    return TYPE_CHECK_BOX;
                case "text":
                    return TYPE_EDIT_SMALL;
                case "textarea":
                    return TYPE_EDIT_BIG;
                default:
                    return TYPE_EDIT_SMALL;
            }
        }
    }

    @Override
    public int getRelItemCount() {
        // Assumes a non-null list; getItemViewType is the only method here that checks for null.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with no header views, adapter position 2 binds field 2.
        holder.init(position - mHeadViews.size());
    }
}
