/*
 * Fills a device row with its name and a connection state taken from isIsShow. It shows only one
 * of two actions: tvJieBang for an entry where isIsShow is true, tvQieHuan otherwise. Taps on
 * either action go to the single child listener with the tapped view and the position, so the
 * listener tells them apart by the view it receives.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class DeviceManagementListViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvName, tvStage, tvJieBang, tvQieHuan;
    private List<DeviceListBean.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public DeviceManagementListViewHolder(Activity activity, View view, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<DeviceListBean.DataBean> list) {
        super(view);
        itemView = view;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvName = itemView.findViewById(R.id.tvName);
        tvStage = itemView.findViewById(R.id.tvStage);
        tvJieBang = itemView.findViewById(R.id.tvJieBang);
        tvQieHuan = itemView.findViewById(R.id.tvQieHuan);
        tvName.setText(list.get(position).getName());
        // Both branches set the visibility of both action views, because a reused row keeps
        // whatever visibility the previous entry left.
        if (list.get(position).isIsShow()) {
            //已连接
            tvStage.setText("已连接");
            tvJieBang.setVisibility(View.VISIBLE);
            tvQieHuan.setVisibility(View.GONE);
        } else {
            //未连接
            tvStage.setText("未连接");
            tvQieHuan.setVisibility(View.VISIBLE);
            tvJieBang.setVisibility(View.GONE);
        }
        // Listeners are attached to both actions on every bind. Only the visible one can be
        // tapped, since a GONE view receives no touches.
        tvJieBang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The view passed back is tvJieBang itself, so the caller can match it by identity
                // or by its id.
                onChildClickListener.onChildClick(tvJieBang, position);
            }


        });

        tvQieHuan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvQieHuan, position);
            }


        });
    }
}
