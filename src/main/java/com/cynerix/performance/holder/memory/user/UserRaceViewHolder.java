/*
 * Binds one row of a race list: the content as title, the formatted race time, a short day text
 * cut from that time, a background chosen by attr and a "more" button. init(position) reads the
 * entry at that position from the adapter's list. The flag given at construction, together with
 * is_self_add, decides whether the "more" button shows, and taps on it go to the child-click
 * listener.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class UserRaceViewHolder extends BaseViewHolder {

    private TextView tvTitle, tvDay, tvTime;
    private LinearLayout ll;
    private ImageView ivMore;

    private View itemView;
    private Activity activity;
    private List<NewUserRaceListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Only the value 1 lets the "more" button appear; any other value hides it on every row.
     */
    private int flag;

    public UserRaceViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<NewUserRaceListBean.DataBeanX.DataBean> list, int flag) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
        this.flag = flag;
    }

    @Override
    public void init(int position) {
        tvDay = itemView.findViewById(R.id.tvDay);
        tvTime = itemView.findViewById(R.id.tvTime);
        ll = itemView.findViewById(R.id.ll);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivMore = itemView.findViewById(R.id.ivMore);
        tvTitle.setText(list.get(position).getContent());

        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getRace_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //attr 为 1 和 2 时分别为白色和黄色背景
        if (list.get(position).getAttr() == 1) {
            // A background is set only for attr 1 or 2; any other value leaves the drawable from
            // the row's previous bind in place.
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_white));
        } else if (list.get(position).getAttr() == 2) {
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_yellow));
        }


        // The button shows only for entries with is_self_add true while flag is 1; GONE also
        // removes its space.
        if (list.get(position).isIs_self_add() && flag == 1) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        // The listener is attached even when ivMore is GONE, and a gone view receives no taps.
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

        String date = null;
        try {
            // strToStr1 runs again here. The first ten characters are kept, and substring(8) then
            // takes characters 8 and 9, e.g. "abcdefghijXY" gives "ij". Text shorter than ten
            // characters throws StringIndexOutOfBoundsException, which is not caught.
            date = Mutils.strToStr1(list.get(position).getRace_at()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date stays null after a ParseException, and tvDay then keeps its previous text.
        if (date != null) {
            tvDay.setText(date.substring(8));
        }
    }
}
