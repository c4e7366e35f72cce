/*
 * Shows one fixed label in tvTop. The text is given once to the constructor and written again on
 * every init, so position has no effect on what the row shows.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;

/*****置顶、作品、展览、我的收藏等***/
public class NewTopViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    /**
     * The label must be non-null, since init calls equals on it.
     */
    private String name;

    private TextView tvTop;

    public NewTopViewHolder(Activity activity,
                            View itemView,
                            String name) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void init(int position) {
        tvTop = itemView.findViewById(R.id.tvTop);
        tvTop.setText(name);

        if (name.equals("+添加记录")) {
            //添加记录
        } else if (name.equals("+添加作品")) {
            //添加作品
        } else if (name.equals("+交作品")) {
            //交作品
        } else if (name.equals("+添加奖状")) {
            //添加奖状
        } else if (name.equals("+添加我的展演")) {
            //添加我的展演
        } else if (name.equals("+添加展览")) {
            //添加展览
        }
    }
}
