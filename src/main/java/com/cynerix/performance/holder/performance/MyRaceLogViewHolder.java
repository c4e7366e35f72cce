/*
 * Binds one log entry from a shared list into a row: the content text, a reformatted creation
 * time, and a rating button that appears only for some entries. The views are looked up again on
 * every init call. Taps on the button go to the adapter's child-click listener with the row
 * position, so the caller decides what a tap does.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MyRaceRoadBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class MyRaceLogViewHolder extends BaseViewHolder {
    private TextView tvContent,tvTime,tvPingfen;
    private View itemView;

    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * The adapter's list, indexed by position in init, so it must match the adapter's item count.
     */
    private List<MyRaceRoadBean.DataBeanX.DataBean> list;

    public MyRaceLogViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MyRaceRoadBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvPingfen = (TextView) itemView.findViewById(R.id.tvPingfen);

        tvContent.setText(list.get(position).getContent());

        // If the timestamp cannot be parsed, the stack trace is printed and tvTime keeps the text
        // it already had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An attr of 1 hides the button, and any other value shows it.
        if (list.get(position).getAttr() == 1){
            tvPingfen.setVisibility(View.GONE);
        }else {
            tvPingfen.setVisibility(View.VISIBLE);
            tvPingfen.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // tvPingfen itself is passed so the listener can tell which child view was
                    // tapped.
                    onChildClickListener.onChildClick(tvPingfen,position);
                }
            });
        }

    }
}
