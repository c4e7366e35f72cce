/*
 * Binds one multiple-choice form field. init shows the field title and fills a nested vertical
 * RecyclerView with a CheckBoxAdapter. The adapter is built from the field's options, this row's
 * position and flag.
 */
package com.cynerix.performance.holder.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.home.CheckBoxAdapter;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class OtherTypeCheckBoxViewHolder extends BaseViewHolder {
    private View itemView ;
    private RecyclerView rvCheckBox ;
    private TextView tvName ;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list ;
    private CheckBoxAdapter checkBoxAdapter ;
    private Activity activity ;
    private int flag ;
    public OtherTypeCheckBoxViewHolder(Activity activity,View itemView, List<CompetitionDetailBean.DataBean.ExtraFormsBean> list,int flag) {
        super(itemView);
        this.itemView = itemView ;
        this.list = list;
        this.activity = activity ;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        rvCheckBox = itemView.findViewById(R.id.rvCheckBox);
        tvName = itemView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getTitle());
        LinearLayoutManager manager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
        rvCheckBox.setLayoutManager(manager);
        // A new adapter and layout manager are created on every bind, so a recycled row does not
        // keep the previous field's options. The row position and flag are passed on along with
        // the options.
        checkBoxAdapter = new CheckBoxAdapter(activity,list.get(position).getOptions(),position,flag);
        rvCheckBox.setAdapter(checkBoxAdapter);
        // Nested scrolling is turned off so the inner list does not scroll separately from the
        // outer one.
        rvCheckBox.setNestedScrollingEnabled(false);
    }
}
