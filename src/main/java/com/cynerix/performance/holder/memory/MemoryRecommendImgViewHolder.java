/*
 * Binds one entry of a shared list of race work records to a cell that shows only the work's
 * thumbnail. The adapter's listeners are stored, but init attaches no click handling, so taps on
 * the cell are not reported from here.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MemoryRecommendImgViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private float posX;
    private float posY;
    private float curPosX;

    private ImageView ivImage;

    private List<RaceWorksShowBean.DataBeanX.DataBean> list;

    public MemoryRecommendImgViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage=itemView.findViewById(R.id.ivImage);

        // Glide loads the thumbnail address of the entry's work object into ivImage, replacing the
        // image from this cell's previous bind.
        Glide.with(activity).load(list.get(position).getWork().getThumb()).into(ivImage);
    }
}
