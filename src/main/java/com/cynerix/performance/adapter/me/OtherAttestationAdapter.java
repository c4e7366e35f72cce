/*
 * Shows one AddOtherAttestationHolder per string entry, plus a trailing footer row unless the list
 * holds exactly nine entries. getRelItemCount adds the footer slot, and getItemViewType marks the
 * last position as the footer. createRelHolder then inflates item_add_img or item_add_img_footer
 * to match.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.AddOtherAttestationFooterHolder;
import com.cynerix.performance.holder.me.AddOtherAttestationHolder;

import java.util.List;

/**
 * 图片选择适配器
 */

public class OtherAttestationAdapter extends BaseAdapter {

    /**
     * These are the view types returned by getItemViewType and dispatched on in createRelHolder.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private Activity activity;
    private List<String> mList;

    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;
    private AddOtherAttestationFooterHolder twoholder;
    private AddOtherAttestationHolder oneHolder;

    public OtherAttestationAdapter(Activity activity, List<String> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {


        if (viewType == TYPE_ITEM) {

            // View.inflate with a null root gives the row no parent layout params, and item rows
            // get both listeners and the shared list.
            oneHolder = new AddOtherAttestationHolder(activity, View.inflate(activity, R.layout.item_add_img, null), mOnItemClickListener, mOnChildClickListener, mList);
            return oneHolder;
        } else if (viewType == TYPE_FOOTER) {


            twoholder = new AddOtherAttestationFooterHolder(View.inflate(activity, R.layout.item_add_img_footer, null));
            return twoholder;
        } else {
            return null;
        }

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getRelItemCount() {

        // At exactly nine entries there is no footer, so 9 entries give 9 rows, while 4 entries
        // give 5 rows with the last as the footer.
        if (mList.size() == 9) {
            return mList.size();
        }

        return mList.size() + 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only the header count is taken off the position.
        holder.init(position - mHeadViews.size());
    }


    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 9) {
            return TYPE_ITEM;
        }

        // The footer is the position one below getItemCount, which is the final row, and every
        // earlier position is an image item.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

}
