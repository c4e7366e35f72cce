/*
 * Shows a grid of AddImageHolder cells, one per string in mList, followed by an add footer cell
 * whenever the list holds other than nine entries. Both the count and the view type read
 * mList.size() on every call, so changing the list passed to the constructor and then refreshing
 * grows or shrinks the grid and hides or restores the footer. Both listeners are passed into each
 * image holder when it is created, so they must be set before cells are first built.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.AddImageHolder;
import com.cynerix.performance.holder.memory.AddSendImageFooterHolder;

import java.util.List;

public class SendWorkAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * View type codes tested in createRelHolder; getItemViewType only ever returns one of these
     * two.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private AddImageHolder oneHolder;
    private AddSendImageFooterHolder addSendImageFooterHolder;
    private List<String> mList;
    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;

    public SendWorkAdapter(Activity activity, List<String> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // View.inflate with a null root builds the cell without taking layout parameters from
            // the parent.
            oneHolder = new AddImageHolder(activity, View.inflate(activity, R.layout.item_add_send_circle_img, null), mOnItemClickListener, mOnChildClickListener, mList);
            return oneHolder;
        } else if (viewType == TYPE_FOOTER) {
            addSendImageFooterHolder = new AddSendImageFooterHolder(View.inflate(activity, R.layout.item_add_send_circle_img_footer, null));
            return addSendImageFooterHolder;
        }
        return null;
    }

    @Override
    public int getRelItemCount() {
        // below 9 images an extra footer item is shown
        if (mList.size() != 9) {
            // With 3 entries this yields 4 rows: indices 0 to 2 are image cells and 3 is the
            // footer.
            return mList.size() + 1;
        }
        return mList.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a data index by subtracting the header count.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = mList.size();
        // At exactly nine entries there is no footer, so every position is an image cell.
        if (dataItemCount != 9) {
            if ((position + 1) == getItemCount()) {//集合长度==position+1代表最后一个
                //最后一个item设置为footerView
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        } else {
            return TYPE_ITEM;

        }
    }


}
