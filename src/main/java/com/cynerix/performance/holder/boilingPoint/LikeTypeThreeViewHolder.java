/*
 * Keeps an activity and an item view but binds nothing, since init leaves the row exactly as its
 * layout provides it.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.holder.base.BaseViewHolder;

public class LikeTypeThreeViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    public LikeTypeThreeViewHolder(Activity activity , View itemView){
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void init(int i) {

    }
}
