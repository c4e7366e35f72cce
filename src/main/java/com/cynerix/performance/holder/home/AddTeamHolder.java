/*
 * Binds one team member row that shows a name and a card number. Taps on the delete area go to the
 * adapter's child-click callback with the row position.
 */
package com.cynerix.performance.holder.home;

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
    private View itemView ;
    private RelativeLayout rlDelete ;
    private TextView tvName ;
    private TextView tvCardNumber ;
    private BaseAdapter.OnChildClickListener  onChildClickListener;
    /**
     * The holder keeps the list reference from the constructor and reads entries by position on
     * each init.
     */
    private List<TeamBean> list ;

    public AddTeamHolder(View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<TeamBean> list) {
        super(itemView);
        this.itemView = itemView ;
        this.list = list ;
        this.onChildClickListener = onChildClickListener ;
    }

    @Override
    public void init(final int position) {
        rlDelete = itemView.findViewById(R.id.rlDelete);
        tvName = itemView.findViewById(R.id.tvName);
        tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
        tvName.setText(list.get(position).getName());
        tvCardNumber.setText(list.get(position).getCardNumber());
        // The callback receives rlDelete and the position. This holder itself never changes list,
        // so anything that follows from the tap happens in the listener.
        rlDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(rlDelete,position);
            }
        });
    }
}
