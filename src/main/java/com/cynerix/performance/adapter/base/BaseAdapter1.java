/*
 * Base class for RecyclerView adapters that put header rows first, then the subclass's body rows,
 * then footer rows. Headers and footers are stored holders keyed by view type; getItemViewType
 * maps a position to a header key, a footer key or NORMAL, and onCreateViewHolder returns the
 * stored holder for a header or footer key and otherwise asks createRelHolder. Subclasses supply
 * the body count, the body holders and four listener setters, one of them for a listener that
 * carries two indexes.
 */
package com.cynerix.performance.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.holder.base.BaseViewHolder;

public abstract class BaseAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int BASE_ITEM_TYPE_HEADER = 10000;
    protected static final int NORMAL = 20000;
    protected static final int BASE_ITEM_TYPE_FOOTER = 30000;
    /**
     * Keys are 10000 plus insertion order for headers and 30000 plus insertion order for footers;
     * since SparseArrayCompat keeps keys sorted, keyAt(i) gives the i-th one added.
     */
    protected SparseArrayCompat<BaseViewHolder> mHeadViews = new SparseArrayCompat<>();
    protected SparseArrayCompat<BaseViewHolder> mFootViews = new SparseArrayCompat<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header or footer row gets back the very holder that was added, not a new one. Subclass
        // body types must therefore stay out of the header and footer key ranges, or a body row
        // would receive a header or footer holder.
        if (mHeadViews.get(viewType) != null) {
            return mHeadViews.get(viewType);
        } else if (mFootViews.get(viewType) != null) {
            return mFootViews.get(viewType);
        }
        return createRelHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two headers, five body rows and one footer: position 1 gives 10001,
        // position 4 gives NORMAL, and position 7, at 2 + 5, gives the footer key 30000.
        if (isHeadView(position)) { //是否是头部view
            return mHeadViews.keyAt(position);
        } else if (isFootView(position)) { //是否是底部view
            return mFootViews.keyAt(position - getHeadCount() - getRelItemCount());
        }
        return NORMAL;//普通item(body)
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
        return position >= getHeadCount() + getRelItemCount();//当前索引值>=头部+中间的总和
    }


    /**
     * 添加头部View
     * @param headView 头部view
     */
    public void addHeadView(BaseViewHolder headView) {
        mHeadViews.put(BASE_ITEM_TYPE_HEADER + mHeadViews.size(), headView);
    }

    /**
     * 添加底部View
     * @param footView 底部view
     */
    public void addFootView(BaseViewHolder footView) {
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
     * 设置正式Item点击事件（单击）,可拓展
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




    /**
     *   设置item中多个控件的的点击事件，可拓展

     */

    public abstract void setOnChildClickTwoListener(OnTwoChildClickListener onChildClickTwoListener);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnLongClickListener {
        void onLongClickListener(View view, int position);
    }
    public interface OnChildClickListener {
        void onChildClick(View view, int position);
    }
    public interface OnTwoChildClickListener {
        void onChildTwoClick(View view, int position, int secondPosition);
    }

}
