/*
 * Lists a judge's works with one of three holder kinds, chosen per row from each entry's
 * work_attr. getItemViewType maps that attribute to a type code. createRelHolder turns the code
 * into an image, video or audio holder that shares the whole list, and onBindViewHolder gives each
 * holder its list index. Positions outside the list keep the base view type.
 */
package com.cynerix.performance.adapter.me.judges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.JudgesWorkDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.judges.JudgesMoreTypeAudioViewHolder;
import com.cynerix.performance.holder.me.judges.JudgesMoreTypeImgViewHolder;
import com.cynerix.performance.holder.me.judges.JudgesMoreTypeVideoViewHolder;

import java.util.List;

public class JudgesMoreWorksAdapter extends BaseAdapter {

    /**
     * These type codes are returned by getItemViewType and compared in createRelHolder, so they
     * must stay distinct from one another for each row to get its matching holder.
     */
    private int TYPE_IMG = 1001;
    private int TYPE_VIDEO = 1003;
    private int TYPE_AUDIO = 1005;

    private JudgesMoreTypeImgViewHolder judgesMoreTypeImgViewHolder;
    private JudgesMoreTypeVideoViewHolder judgesMoreTypeVideoViewHolder;
    private JudgesMoreTypeAudioViewHolder judgesMoreTypeAudioViewHolder;

    private Activity activity;
    private List<JudgesWorkDetailBean.DataBean.WorksBeanX> list;
    private OnItemClickListener onItemClickListener;

    public JudgesMoreWorksAdapter(Activity activity, List<JudgesWorkDetailBean.DataBean.WorksBeanX> list) {
        this.activity = activity;
        this.list = list;
    }


    // work_attr: 1 image, 2 video, 3 audio
    @Override
    public int getItemViewType(int position) {
        // Converts the adapter position to a list index by subtracting the mHeadViews count.
        // Positions before or after the list, where the index is below 0 or at least list.size(),
        // keep the base type and never read from the list.
        int index = position - mHeadViews.size();
        if (index < 0 || index >= list.size()) {
            return super.getItemViewType(position);
        }
        if (list.get(index).getWorks().getWork_attr() == 1) {
            return TYPE_IMG;
        } else if (list.get(index).getWorks().getWork_attr() == 2) {
            return TYPE_VIDEO;
        }else if (list.get(index).getWorks().getWork_attr() == 3) {
            return TYPE_AUDIO;
        }

        // Any other work_attr value, such as 0 or 4, is shown as an image row.
        return TYPE_IMG;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Each of the three codes selects its own holder. Any other code, such as a base type
        // returned for an out-of-range position, reaches the last branch and gets an image holder
        // on item_works_type_img_one.
        if (viewType == TYPE_IMG) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_judges_work_img, parent, false);
            return judgesMoreTypeImgViewHolder = new JudgesMoreTypeImgViewHolder(activity, view, list);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_judges_work_img, parent, false);
            return judgesMoreTypeVideoViewHolder = new JudgesMoreTypeVideoViewHolder(activity,view,list);
        } else if (viewType == TYPE_AUDIO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_img_one, parent, false);
            return judgesMoreTypeAudioViewHolder = new JudgesMoreTypeAudioViewHolder(activity,view,list);
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_works_type_img_one, parent, false);
            return judgesMoreTypeImgViewHolder = new JudgesMoreTypeImgViewHolder(activity, view, list);
        }
    }


    @Override
    public void setOnChildClickListener(OnChildClickListener childClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one entry in mHeadViews, adapter position 1 binds list index 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }
}
