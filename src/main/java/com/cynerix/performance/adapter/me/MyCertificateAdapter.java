/*
 * Lists MyCertificateBean certificates in a RecyclerView, one row per entry, or one no-data
 * placeholder row when the list is null or empty. createRelHolder builds a new
 * MyCertificateViewHolder on item_my_certificate for each row, passing the full list and the child
 * click listener current at that moment. onBindViewHolder gives each holder its list index, the
 * position minus the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyCertificateBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyCertificateViewHolder;

import java.util.List;

public class MyCertificateAdapter extends BaseAdapter {

    private Activity activity;

    private OnChildClickListener onChildClickListener;

    private List<MyCertificateBean.DataBeanX.DataBean> list;

    public MyCertificateAdapter(Activity activity, List<MyCertificateBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list == null || list.size() == 0) {


            View empty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, empty, "NO_CERTIFICATE");


        }


        // No holder reference is kept and each call returns a fresh holder, so changing the
        // listener later affects only holders created afterwards.
        return new MyCertificateViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_certificate, parent, false), onChildClickListener, list);

    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {


    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        // For example, 4 certificates give 4 rows and 0 give 1 placeholder row.
        if (list == null || list.size() == 0) {
            return 1;
        }
        return list.size();

    }
}
