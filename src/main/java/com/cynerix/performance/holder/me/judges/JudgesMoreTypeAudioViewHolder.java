/*
 * Binds one audio work in a judge's work-detail list: a numbered label, the title, the
 * description, and a nested vertical list built from the work's content field. The content string
 * is split on commas, and each part becomes one item of a new JudgesMoreAudioTwoAdapter, so every
 * comma-separated address is its own row inside this one.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.judges.JudgesMoreAudioTwoAdapter;
import com.cynerix.performance.bean.me.JudgesWorkDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class JudgesMoreTypeAudioViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<JudgesWorkDetailBean.DataBean.WorksBeanX> list;
    private TextView tvNumber;
    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvImage;
    /**
     * A new adapter is created on every bind and replaces the previous one; this field keeps only
     * the latest.
     */
    private JudgesMoreAudioTwoAdapter judgesMoreAudioTwoAdapter;

    public JudgesMoreTypeAudioViewHolder(Activity activity,
                                         View itemView,
                                         List<JudgesWorkDetailBean.DataBean.WorksBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        rvImage = itemView.findViewById(R.id.rvImage);

        // Labels exist only for positions 0 to 2; later positions keep whatever label text the
        // view already had.
        if (position == 0) {
            tvNumber.setText("作品一");
        } else if (position == 1) {
            tvNumber.setText("作品二");
        } else if (position == 2) {
            tvNumber.setText("作品三");
        }
        tvTitle.setText(list.get(position).getWorks().getTitle());
        tvDesc.setText(list.get(position).getWorks().getDescription());
        // A new vertical LinearLayoutManager is set on each bind before the adapter, since a
        // RecyclerView lays out nothing without one.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvImage.setLayoutManager(manager);
        // split drops trailing empty strings, so "a.mp3,b.mp3," gives two items. Arrays.asList
        // returns a fixed-size list, so any add or remove through it throws
        // UnsupportedOperationException.
        judgesMoreAudioTwoAdapter = new JudgesMoreAudioTwoAdapter(activity, Arrays.asList(list.get(position).getWorks().getContent().split(",")));
        rvImage.setAdapter(judgesMoreAudioTwoAdapter);
        // Nested scrolling is turned off so the inner list does not handle scrolling on its own,
        // and its rows move with the outer list.
        rvImage.setNestedScrollingEnabled(false);
    }
}
