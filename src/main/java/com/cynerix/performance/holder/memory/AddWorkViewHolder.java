/*
 * Binds one row of a selectable list of WorkBean1 items: init reads the bean at the given position
 * from the shared list, shows its name, and picks the check icon from its isCheck flag. A tap is
 * only passed to the adapter's OnItemClickListener with the row and position, so the holder never
 * changes the flag itself; the icon changes only after something else updates isCheck and the row
 * is bound again.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.WorkBean1;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class AddWorkViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private ImageView ivCheck;
    private ImageView ivGoods;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<WorkBean1> list;
    private TextView tvTitle, tvGoodsCount, tvSeeCount, tvShouCang;
    private ImageView ivShouCang;

    /**
     * The list is kept by reference, and position must still be a valid index into it when init
     * runs.
     */
    public AddWorkViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<WorkBean1> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;

    }

    @Override
    public void init(int position) {
        ivCheck = itemView.findViewById(R.id.ivCheck);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        ivShouCang = itemView.findViewById(R.id.ivShouCang);
        tvShouCang = itemView.findViewById(R.id.tvShouCang);
        // Both branches set a background so a recycled row never keeps the icon of the item it
        // showed before.
        if (list.get(position).isCheck()){
            ivCheck.setBackgroundResource(R.mipmap.addheji_choosework_select);
        }else{
            ivCheck.setBackgroundResource(R.mipmap.addheji_choosework_un);
        }
        tvTitle.setText(list.get(position).getName());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
