/*
 * Shows work entries, choosing a row layout from each item's work_type: one image, several images
 * or a video. getItemViewType maps work_type 1, 2 and 3 to the codes 1001 to 1003, and
 * createRelHolder builds the matching holder, or a NO_DATA row when the list is null or empty. Any
 * other work_type falls through to the video holder. Each holder gets both click listeners as they
 * stand at creation and the whole list, so the setters must run before rows are built.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MemoryMoreImgViewHolder;
import com.cynerix.performance.holder.memory.MemoryOneImgViewHolder;
import com.cynerix.performance.holder.memory.MemoryOneVideoViewHolder;

import java.util.List;

public class MemoryAllWorkAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Public and overwritten on each creation, so each field refers only to the last holder of its
     * kind.
     */
    public MemoryOneImgViewHolder memoryOneImgViewHolder;
    public MemoryMoreImgViewHolder memoryMoreImgViewHolder;
    public MemoryOneVideoViewHolder memoryOneVideoViewHolder;
    /**
     * Type codes for the three work layouts, distinct from 1 (empty list) and 0 (unknown
     * work_type).
     */
    private int TYPE_TEXT_ONE_IMG = 1001;
    private int TYPE_TEXT_MORE_IMG = 1002;
    private int TYPE_TEXT_ONE_VIDEO = 1003;

    public MemoryAllWorkAdapter(Activity activity, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The list check comes first, so on an empty list the type 1 from getItemViewType never
        // reaches the branches below.
        if (list != null && list.size() != 0) {
            if (viewType == TYPE_TEXT_ONE_IMG) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_memory_one_img, parent, false);
                memoryOneImgViewHolder = new MemoryOneImgViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryOneImgViewHolder;
            } else if (viewType == TYPE_TEXT_MORE_IMG) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_memory_more_img, parent, false);
                memoryMoreImgViewHolder = new MemoryMoreImgViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryMoreImgViewHolder;
            } else {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_memory_one_video, parent, false);
                memoryOneVideoViewHolder = new MemoryOneVideoViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryOneVideoViewHolder;
            }

        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_DATA");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list returns 1, used only for the single no-data row.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            // work_type 1, 2 and 3 map to 1001, 1002 and 1003; for example, work_type 2 gives
            // TYPE_TEXT_MORE_IMG. The position indexes the list as it stands, so it must lie
            // within the list.
            if (list.get(position).getWork_type() == 1) {
                // One image.
                return TYPE_TEXT_ONE_IMG;// 一张图
            } else if (list.get(position).getWork_type() == 2) {
                // Several images.
                return TYPE_TEXT_MORE_IMG;// 多张图
            } else if (list.get(position).getWork_type() == 3) {
                // Video.
                return TYPE_TEXT_ONE_VIDEO;// 视频
            } else {
                // Any other work_type, such as 4, gives 0 and ends up with the video holder.
                return 0;
            }
        }
    }

    @Override
    public int getRelItemCount() {

        // Example: a null list gives one row; seven entries give seven rows.
        return (list != null && list.size() != 0 ? list.size() : 1);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }


    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the size of mHeadViews so position and list index line up for body rows.
        holder.init(position - mHeadViews.size());
    }
}
