/*
 * Binds one team row in a list: init looks up the name, card number and delete views, fills the
 * two text views from the TeamBean at the given position, and forwards taps on the delete area to
 * the child-click listener supplied at construction. The holder keeps the adapter's list and reads
 * it by position each time init runs.
 */
package com.cynerix.performance.holder.info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class AddTeamHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvName;
    private TextView tvCardNumber;
    private RelativeLayout rlDelete;
    private List<TeamBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public AddTeamHolder(View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<TeamBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        rlDelete = itemView.findViewById(R.id.rlDelete);
        tvName = itemView.findViewById(R.id.tvName);
        tvCardNumber = itemView.findViewById(R.id.tvCardNumber);

        tvName.setText(list.get(position).getName());
        tvCardNumber.setText(list.get(position).getCardNumber());

        //删除选中编号
        rlDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the tapped view and the bound position are reported; removing the entry
                // from the list is left to the listener.
                onChildClickListener.onChildClick(rlDelete, position);
            }
        });
    }
}
