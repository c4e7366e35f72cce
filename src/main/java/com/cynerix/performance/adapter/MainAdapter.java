/*
 * Shows a list of banner data rows in a RecyclerView, each row built from the item_main layout
 * with one holder class, on top of BaseAdapter's header/body/footer layout. The item and child
 * click listeners are passed to the holder when it is created, so both setters must run before the
 * RecyclerView creates its first rows.
 */
package com.cynerix.performance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.BigBannerBean;
import com.cynerix.performance.holder.MainViewHolder;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MainAdapter extends BaseAdapter {

    private Activity activity;
    private List<BigBannerBean.DataBeanX.DataBean> list;

    public MainAdapter(Activity activity, List<BigBannerBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;

    }

    /**
     * Overwritten on every createRelHolder call, so it keeps only the latest holder.
     */
    private MainViewHolder mainViewHolder;

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every body row uses the same layout and holder class.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_main, parent, false);
        mainViewHolder = new MainViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
        return mainViewHolder;
    }

    //body返回数量
    @Override
    public int getRelItemCount() {
        return list.size();
    }


    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    //xrecyclerview的点击事件  body区域（body区域可拓展多种点击事件 ）
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    //body中控件的点击事件
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the header count so the holder receives the list index; header rows get
        // negative values.
        holder.init(position - mHeadViews.size());
    }
}
