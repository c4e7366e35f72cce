/*
 * Drives an image grid of at most nine entries. Each string in the caller's list gets an
 * AddImageHolder row, and while fewer than nine are present, one extra footer row built by
 * AddImageFooterHolder is added at the end. getRelItemCount and getItemViewType apply the same
 * nine-entry rule, so the footer slot appears and disappears in both together. Click listeners
 * must be set before rows are created, because each AddImageHolder receives the listener values
 * held when it is built.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.AddImageFooterHolder;
import com.cynerix.performance.holder.me.AddImageHolder;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {


    static final int TYPE_ITEM = 0;  //正常条目
    static final int TYPE_FOOTER = 1;   //底部条目

    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;

    private AddImageHolder oneHolder;
    private AddImageFooterHolder twoholder;
    private List<String> mList;

    private Activity activity;

    public QuestionAdapter(Activity activity, List<String> mList) {
        this.activity = activity;
        this.mList = mList;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(activity, R.layout.item_add_send_circle_img, null);
            // The holder keeps the listeners as they are now; a later setOnItemClickListener or
            // setOnChildClickListener call does not reach holders that were already built.
            oneHolder = new AddImageHolder(activity, view, mOnItemClickListener, mOnChildClickListener, mList);
            return oneHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view2 = View.inflate(activity, R.layout.item_add_send_circle_img_footer, null);
            twoholder = new AddImageFooterHolder(view2, TYPE_FOOTER);
            return twoholder;
        }
        return null;
    }

    @Override
    public int getRelItemCount() {
        // With exactly 9 entries no footer slot is added; otherwise one is, e.g. 4 entries give 5
        // rows, the fifth being the footer.
        if (mList.size() == 9) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //去掉头部
        holder.init(position - mHeadViews.size());

    }


    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 9) {
            return TYPE_ITEM;
        } else {
            // The last position reported by getItemCount is the footer; if getItemCount returns 5,
            // position 4 gets TYPE_FOOTER and positions 0 to 3 get TYPE_ITEM.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

    }


}
