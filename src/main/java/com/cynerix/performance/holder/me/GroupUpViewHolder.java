/*
 * Binds one timeline entry of a group list into its item view, reading the list element at
 * position+1 rather than at position. An id of 0 hides the entry. Otherwise the parity of that
 * index picks a left or a right card, which gets a rounded coloured background, the date and the
 * content, while a separate label shows the day. Views are looked up again on every init call.
 */
package com.cynerix.performance.holder.me;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.GroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class GroupUpViewHolder extends BaseViewHolder {

    private List<GroupListBean.DataBeanX.DataBean> list;
    private View itemView;

    private LinearLayout llBgLeft;
    private LinearLayout llBgRight;
    private TextView tvDate;
    private TextView tvDesc;
    private TextView tvDateRight;
    private TextView tvDescRight;
    private TextView tvDay;


    public GroupUpViewHolder(View itemView, List<GroupListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;

    }

    @Override
    public void init(int position) {

        llBgLeft = itemView.findViewById(R.id.llBgLeft);
        llBgRight = itemView.findViewById(R.id.llBgRight);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        tvDateRight = itemView.findViewById(R.id.tvDateRight);
        tvDescRight = itemView.findViewById(R.id.tvDescRight);
        tvDay = itemView.findViewById(R.id.tvDay);

        // An id of 0 hides both cards and the day label; INVISIBLE keeps their space in the
        // layout, so the row keeps its height.
        if(list.get(position+1).getId() == 0){

            llBgLeft.setVisibility(View.INVISIBLE);
            llBgRight.setVisibility(View.INVISIBLE);
            tvDay.setVisibility(View.INVISIBLE);

        }else {
            // A new drawable is built on each bind. Its corner radius of 20 is in pixels, and
            // setColor gives it one solid colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(20);
            drawable.setColor(Color.parseColor("#E7BD88"));

            // Takes characters 0 to 9 of created_at, so substring throws if the string is shorter.
            // For a value shaped like yyyy-MM-dd hh:mm:ss, date is the yyyy-MM-dd part and day is
            // the two dd characters starting at index 8.
            String date = list.get(position+1).getCreated_at().substring(0,10);
            String day = date.substring(8);

            // An odd index goes left and an even one goes right: position 0 reads index 1 and
            // shows the left card, while position 1 reads index 2 and shows the right card. GONE
            // takes the unused card out of the layout.
            if((position+1)%2 == 1){
                llBgLeft.setVisibility(View.VISIBLE);
                llBgRight.setVisibility(View.GONE);

                llBgLeft.setBackground(drawable);

                tvDate.setText(date);
                tvDesc.setText(list.get(position+1).getContent());

            }else {
                llBgLeft.setVisibility(View.GONE);
                llBgRight.setVisibility(View.VISIBLE);

                llBgRight.setBackground(drawable);

                tvDateRight.setText(date);
                tvDescRight.setText(list.get(position+1).getContent());
            }

            tvDay.setText(day);
            tvDay.setVisibility(View.VISIBLE);
        }




    }

}
