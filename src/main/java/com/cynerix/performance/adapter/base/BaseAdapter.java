package com.cynerix.performance.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

/**
 * Base adapter for three bands in fixed order: headers, body, footers. Subclasses supply only the
 * body count and body holders.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header keys start at 10000, footer keys at 30000, and body rows report 20000 unless a
     * subclass overrides getItemViewType. Body types must avoid the header and footer keys, or the
     * stored header or footer holder is returned instead.
     */
    protected static final int BASE_ITEM_TYPE_HEADER = 10000;
    protected static final int NORMAL = 20000;
    protected static final int BASE_ITEM_TYPE_FOOTER = 30000;
    /**
     * The type of the single no-data row that an adapter shows for a null or empty list.
     */
    protected static final int NO_DATA = 1;
    protected SparseArrayCompat<BaseViewHolder> mHeadViews = new SparseArrayCompat<>();
    protected SparseArrayCompat<BaseViewHolder> mFootViews = new SparseArrayCompat<>();


    //根据类型设置viewholder(不同类型有不同样式，有时需要不同的点击事件，和holder对象)
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders are built by the caller and handed back as they are, never
        // inflated here.
        if (mHeadViews.get(viewType) != null) {
            return mHeadViews.get(viewType);
        } else if (mFootViews.get(viewType) != null) {
            return mFootViews.get(viewType);
        }
        return createRelHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) { //是否是头部view
            // Keys are added in ascending order, so keyAt(position) is the header added at that
            // index.
            return mHeadViews.keyAt(position);
        } else if (isFootView(position)) { //是否是底部view
            // Example: 1 header, 5 body items, position 6 gives offset 0, key 30000.
            return mFootViews.keyAt(position - getHeadCount() - getRelItemCount());
        }
        return NORMAL;//普通item(body)
    }

    /**
     * For an adapter that shows one no-data row for a null or empty list: that row gets a type of
     * its own, so a recycled holder is never rebound as the other kind when the list fills or
     * empties under the adapter. type is the one this class gives the position.
     */
    protected static int bodyOrNoDataType(int type, List<?> list) {
        return type == NORMAL && (list == null || list.size() == 0) ? NO_DATA : type;
    }

    @Override
    public int getItemCount() {
        return getHeadCount() + getRelItemCount() + getFootCount();//item总数量：头部+中间+底部
    }

    /**
     * 是否是头部View
     *
     * @param position 当前索引
     */
    public boolean isHeadView(int position) {
        return position < getHeadCount();
    }

    /**
     * 是否是底部View
     *
     * @param position 当前索引
     */
    public boolean isFootView(int position) {
        // Any position past the body counts as a footer.
        return position >= getHeadCount() + getRelItemCount();//当前索引值>=头部+中间的总和
    }


    /**
     * 添加头部View
     * @param headView 头部view
     */
    public void addHeadView(BaseViewHolder headView) {
        // The key is the base plus the current count: the first header gets 10000, the second
        // 10001. Order of addition is display order.
        mHeadViews.put(BASE_ITEM_TYPE_HEADER + mHeadViews.size(), headView);
    }

    /**
     * 添加底部View
     * @param footView 底部view
     */
    public void addFootView(BaseViewHolder footView) {
        // Footers follow the same scheme from 30000.
        mFootViews.put(BASE_ITEM_TYPE_FOOTER + mFootViews.size(), footView);
    }

    public int getHeadCount () {
        return mHeadViews.size();
    }

    public int getFootCount () {
        return mFootViews.size();
    }

    /**
     *   获取正式item(非头部和尾部View)数量
     *   (有多少调多少)
     */
    public abstract int getRelItemCount();

    /**
     *   根据不同样式绑定对应item样式(viewholder绑定view,viewholder是什么样式,里面属性，展示给用户的样式)
     *   created rel holder
     * @param parent 父控件
     * @param viewType item类型
     * @return view
     */
    public abstract BaseViewHolder createRelHolder(ViewGroup parent, int viewType);


    /**
     *   设置正式Item点击事件（单击）,可拓展
     *   it can be expanded
     * @param onItemClickListener 正式item点击listener
     */
    public abstract void setOnItemClickListener(OnItemClickListener onItemClickListener);

    /**
     * 设置正式Item长按事件，可拓展
     * @param onLongClickListener 长按监听
     */
    public abstract void setOnLongClickListener(OnLongClickListener onLongClickListener);


    /**
     * 设置item控件的点击事件
     * @param onChildClickListener 子控件点击listener
     */
    public abstract void setOnChildClickListener(OnChildClickListener onChildClickListener);


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnLongClickListener {
        void onLongClickListener(View view, int position);
    }
    public interface OnChildClickListener {
        void onChildClick(View view, int position);
    }
}
