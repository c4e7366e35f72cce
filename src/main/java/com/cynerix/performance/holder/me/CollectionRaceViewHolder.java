/*
 * Binds one race row from the list at the given position. Glide loads the thumbnail with a
 * placeholder that is shown while loading and on error, at high priority, with every cache form
 * kept on disk. The title, a reformatted creation time and the view count are written to text
 * views. Tapping the row reports the position to the item-click callback. All data is read fresh
 * from the list on each init call.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class CollectionRaceViewHolder extends BaseViewHolder {

    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvTime, tvCount;
    private List<FindBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;

    public CollectionRaceViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);

        // The same drawable serves as both placeholder and error image, so a missing or failed
        // thumbnail looks the same as one still loading.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(requestOptions).into(ivImage);

        tvTitle.setText(list.get(position).getTitle());

        try {
            // strToStr2 can throw ParseException. When it does, the stack trace is printed and
            // tvTime keeps its previous text, which in a recycled row can be another item's time.
            tvTime.setText(Mutils.strToStr2(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Prefixing an empty string makes setText always get a String; an int passed directly
        // would be read as a string resource id.
        tvCount.setText("" + list.get(position).getViews());

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
