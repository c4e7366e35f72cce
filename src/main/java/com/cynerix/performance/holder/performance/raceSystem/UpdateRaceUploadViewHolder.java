/*
 * Binds one entry of the shared UpdateRaceSingle list to an upload row, chosen by adapter
 * position. It shows the entry's name and a required marker, then either an empty upload area or
 * the stored image loaded with Glide. The singleton list is the only data source, so it must
 * already hold an entry at position before init runs. Taps on the empty area go back through the
 * adapter's OnItemClickListener with that position, and the holder does nothing else with the tap.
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
import com.cynerix.performance.view.single.UpdateRaceSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

public class UpdateRaceUploadViewHolder extends BaseViewHolder {
    private Activity activity;
    private TextView tvKey;
    private XCRoundRectImageView ivImage;
    private LinearLayout ll;
    private TextView tvXing;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;

    public UpdateRaceUploadViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
        // Views are looked up on every init call, because the constructor only stores itemView.
        tvKey = itemView.findViewById(R.id.tvKey);
        ivImage = itemView.findViewById(R.id.ivImage);
        ll = itemView.findViewById(R.id.ll);
        tvXing = itemView.findViewById(R.id.tvXing);

        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).isIs_required()) {
            tvXing.setVisibility(View.VISIBLE);
        } else {
            tvXing.setVisibility(View.GONE);
        }
        tvKey.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        // An empty string means nothing is uploaded yet; getValue() must not be null, because
        // equals is called on it.
        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue().equals("")) {//未填写
            ll.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
        } else {//已填写
            ll.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);

            // One placeholder image covers both the loading state and a failed load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).load(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue()).apply(options).into(ivImage);
        }
        // Each bind replaces the listener, so a recycled row reports its current position; ivImage
        // gets no listener, so a filled row has no tap target here.
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(ll, position);
            }
        });
    }


}
