/*
 * Binds a text entry of the list of items being posted. init(position) looks up tvText, fmDelete
 * and ivAdd in itemView and shows that entry's content as text. It then wires the delete and add
 * views to the shared child-click listener, passing the same position for each. Clicks go through
 * NoDoubleClickListener, so the adapter receives the clicked view and index and decides what to
 * do.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class SendCircleTextViewHolder extends BaseViewHolder {
    private TextView tvText;
    private ImageView ivAdd;
    private FrameLayout fmDelete;
    private View itemView;
    private Activity activity;
    private List<SendCircleBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public SendCircleTextViewHolder(Activity activity, View itemView,  BaseAdapter.OnChildClickListener onChildClickListener, List<SendCircleBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        tvText = itemView.findViewById(R.id.tvText);
        fmDelete = itemView.findViewById(R.id.fmDelete);
        ivAdd = itemView.findViewById(R.id.ivAdd);

        tvText.setText(list.get(position).getContent());

        // The position captured here is the one passed to init. The listener tells delete from add
        // only by the view it receives: fmDelete or ivAdd.
        fmDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(fmDelete,position);
            }
        });
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAdd,position);
            }
        });
    }
}
