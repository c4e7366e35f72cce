package com.cynerix.performance;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.holder.base.BaseViewHolder;

/**
 * Row of TextAdapter: an item_text view with no data, so nothing is bound.
 */
public class TextViewHolder extends BaseViewHolder {

    public TextViewHolder(Activity activity, View itemView) {
        super(itemView);
    }

    @Override
    public void init(int position) {
    }
}
