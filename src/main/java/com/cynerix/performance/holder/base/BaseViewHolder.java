/*
 * RecyclerView holder base that adds an init(position) hook, which subclasses implement to bind
 * their row.
 */
package com.cynerix.performance.holder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void init(int position);
}
