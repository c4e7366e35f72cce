/*
 * Shows a work detail's works, choosing for each entry between an image holder and a video holder.
 * The choice comes from the work_attr of that entry's nested works object. Both holders use the
 * same item_works_image layout and get the activity and the whole list. onBindViewHolder gives
 * each holder its index after any header rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WorksImageViewHolder;
import com.cynerix.performance.holder.info.WorksVideoViewHolder;

import java.util.List;

public class WorksAdapter extends BaseAdapter {

    private Activity activity;
    private List<WorkShowDetailBean.DataBean.WorksBeanX> list;
    private WorksImageViewHolder worksImageViewHolder;
    private WorksVideoViewHolder worksVideoViewHolder;
    /**
     * Apart from 0, getItemViewType returns only these two codes, and createRelHolder compares
     * against the same fields.
     */
    private int TYPE_IMAGE = 1001;
    private int TYPE_VIDEO = 1002;

    public WorksAdapter(Activity activity, List<WorkShowDetailBean.DataBean.WorksBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getItemViewType(int position) {
        // work_attr 1 or 2 counts as image, and 3 or 4 counts as video. For example, attrs [2, 3]
        // give TYPE_IMAGE and then TYPE_VIDEO.
        if (list.get(position).getWorks().getWork_attr() == 1 || list.get(position).getWorks().getWork_attr() == 2) {
            return TYPE_IMAGE;
        }
        if (list.get(position).getWorks().getWork_attr() == 3 || list.get(position).getWorks().getWork_attr() == 4) {
            return TYPE_VIDEO;
        }
        // Any other work_attr, such as 5, returns 0 and is shown by the image holder in
        // createRelHolder's fallback.
        return 0;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_IMAGE) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_image, parent, false);
            return worksImageViewHolder = new WorksImageViewHolder(activity, view, list);
        }
        if (viewType == TYPE_VIDEO) {
            // Uses the same layout as the image rows; only the holder class differs.
            view = LayoutInflater.from(activity).inflate(R.layout.item_works_image, parent, false);
            return worksVideoViewHolder = new WorksVideoViewHolder(activity, view, list);
        }
        view = LayoutInflater.from(activity).inflate(R.layout.item_works_image, parent, false);
        return worksImageViewHolder = new WorksImageViewHolder(activity, view, list);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header count is subtracted, giving the holder the entry's index counted from 0.
        holder.init(position - mHeadViews.size());
    }
}
