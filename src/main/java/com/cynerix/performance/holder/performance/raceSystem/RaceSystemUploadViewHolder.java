/*
 * Shows one upload-proof row of the RaceSystemSingle form list. The label and required marker come
 * from the entry at the given position. The entry's value decides between an upload prompt and a
 * Glide-loaded image of that value. A tap on the prompt is handed to the adapter's
 * OnItemClickListener together with the row position. This holder only reads the entry's value and
 * never changes it.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.RaceSystemSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

/**
 * @Description: 上传证明
 */
public class RaceSystemUploadViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    //key和value
    private TextView tvKey;
    //照片
    private XCRoundRectImageView ivImage;
    //点击上传
    private LinearLayout ll;
    //是否为必填
    private TextView tvXing;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    //图片
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;

    public RaceSystemUploadViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvKey = itemView.findViewById(R.id.tvKey);
        ivImage = itemView.findViewById(R.id.ivImage);
        ll = itemView.findViewById(R.id.ll);
        tvXing = itemView.findViewById(R.id.tvXing);

        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }

        tvKey.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());

        // The value must be non-null. An empty value means nothing is uploaded yet, so only the
        // tap target is shown. Any other value is passed to Glide as the image source.
        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue().equals("")) {
            ll.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            // The same placeholder serves while loading and on error. The request runs at high
            // priority and caches both the source and the transformed image on disk.
            RequestOptions requestOptions = new RequestOptions()
                    //占位符
                    .placeholder(R.mipmap.zhanweitu)
                    //出错占位符
                    .error(R.mipmap.zhanweitu)
                    //优先级
                    .priority(Priority.HIGH)
                    //磁盘缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // With the activity as its context, Glide ties the request to that activity's
            // lifecycle.
            Glide
                    .with(activity)
                    .load(RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue())
                    .apply(requestOptions)
                    .into(ivImage);
        }

        // The tap goes through NoDoubleClickListener's onNoDoubleClick. The adapter listener
        // receives the prompt view and this row's position, which identifies the list entry the
        // upload belongs to.
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(ll,position);
            }
        });

    }
}
