/*
 * Binds one attestation image cell from a list of image strings that is shared with the adapter.
 * Glide loads list.get(position) into the rounded image. The delete icon reports a child click and
 * the whole cell reports an item click, both with the bound position, so the adapter's listeners
 * decide what each tap does.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class AddOtherAttestationHolder extends BaseViewHolder {

    private BaseAdapter.OnChildClickListener onChildClickListener;
    private View itemView;
    private Activity activity;
    private List<String> list;
    private XCRoundRectImageView ivImage;
    private ImageView ivDeleteImg;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public AddOtherAttestationHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<String> list) {
        super(itemView);
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        ivDeleteImg = itemView.findViewById(R.id.ivDeleteImg);

        // The same zhanweitu drawable is used as the placeholder while loading and as the fallback
        // after a failed load, so the cell shows it in both cases.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // Glide.with(activity) ties the request to the activity's lifecycle, and into() replaces
        // any earlier request on this recycled image view.
        Glide.with(activity)
                .load(list.get(position))
                .apply(requestOptions)
                .into(ivImage);

        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing ivDeleteImg lets one shared child listener tell which child was tapped.
                // The position is the one captured when init ran.
                onChildClickListener.onChildClick(ivDeleteImg, position);

            }
        });


        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onItemClickListener.onItemClick(itemView, position);

            }
        });

    }


}
