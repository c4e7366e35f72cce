/*
 * Header row whose holder binds no data; the constructor only hands the view to the base class.
 */
package com.cynerix.performance.holder.me;

import android.view.View;

import com.cynerix.performance.holder.base.BaseViewHolder;

public class GroupUpHeadViewHolder extends BaseViewHolder {

    public GroupUpHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(int position) {
    }
}
