/*
 * Shows one tag chip for a numeric tag code: init reads list.get(index) and sets tvTag's label and
 * background drawable for codes 1 to 4.
 */
package com.cynerix.performance.holder.memory.my;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class TagViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvTag;
    private List<Integer>list;
    private Activity activity;

    public TagViewHolder(Activity activity, View itemView, List<Integer>list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    /**
     * Each comparison unboxes the Integer from the list; a code outside 1 to 4 matches no branch,
     * so tvTag keeps whatever text and background it already had.
     */
    @Override
    public void init(int index) {

        tvTag = (TextView) itemView.findViewById(R.id.tvTag);
        //1 出售 2 展演 3 师生  4 作品
        if(list.get(index)==1){
            tvTag.setText("出售");
            tvTag.setBackgroundResource(R.drawable.memory_tag_bg_yellow);
        }else if(list.get(index)==2){
            tvTag.setText("展演");
            tvTag.setBackgroundResource(R.drawable.memory_tag_bg_gree);
        }else if(list.get(index)==3){
            tvTag.setText("师生");
            tvTag.setBackgroundResource(R.drawable.memory_tag_bg_blue);
        }else if(list.get(index)==4){
            tvTag.setText("作品");
            tvTag.setBackgroundResource(R.drawable.memory_tag_bg_orange);
        }

    }
}
