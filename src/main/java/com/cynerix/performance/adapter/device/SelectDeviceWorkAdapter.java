/*
 * Displays a list of image strings as SelectDeviceWorkViewHolder rows, and hands item and child
 * click listeners to each holder when it is built. createRelHolder returns a no-data holder if the
 * list is null or empty at that moment. getRelItemCount reports the plain list size, so the count
 * adds no placeholder row. Binding passes each holder its list index after the head views.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.SelectDeviceWorkViewHolder;

import java.util.List;

public class SelectDeviceWorkAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> imageList;
    /**
     * Holds only the newest holder.
     */
    private SelectDeviceWorkViewHolder selectDeviceWorkViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public SelectDeviceWorkAdapter(Activity activity, List<String> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Tested only when a holder is requested.
        if (imageList == null || imageList.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "N0_DATA");
        } else {
            //加载图片
            View view = LayoutInflater.from(activity).inflate(R.layout.item_select_device_work, parent, false);
            // The listeners are read now, so set them before holders are created.
            selectDeviceWorkViewHolder = new SelectDeviceWorkViewHolder(activity, view, onItemClickListener, onChildClickListener, imageList);
            return selectDeviceWorkViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null. 3 images give 3 rows, and an empty list gives 0.
        return imageList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click listeners are discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the head view count. With 1 head view, position 1 is image 0.
        holder.init(position - mHeadViews.size());
    }
}
