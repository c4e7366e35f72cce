/*
 * Binds one proof-type slot from the works list held by the TypeSingle singleton rather than from
 * a list passed in, so the adapter's item count must not go past that list's size. The slot shows
 * the type title and, once a proof has been set, the proof image; a tap on the add-photo area is
 * passed to the child click listener along with the position.
 */
package com.cynerix.performance.holder.home;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.TypeSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

public class TypeViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvType;
    private RelativeLayout rlAddPhoto;
    private XCRoundRectImageView imagePhoto;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public TypeViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener
            onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.itemView = itemView;
    }

    @Override
    public void init(final int position) {
        tvType = itemView.findViewById(R.id.tvType);
        rlAddPhoto = itemView.findViewById(R.id.rlAddPhoto);
        imagePhoto = itemView.findViewById(R.id.imagePhoto);
        // Each element must be a TypeBean; any other element type throws ClassCastException.
        tvType.setText(TypeSingle.getInstance().getWorksList().get(position).getTitle());
        // An empty proof string means no photo has been chosen yet, so the image view is removed
        // from layout.
        if (TypeSingle.getInstance().getWorksList().get(position).getproof().equals("")){
            // Visibility is set in both branches so that a recycled row does not keep the previous
            // item's image.
            imagePhoto.setVisibility(View.GONE);
        }else {
            imagePhoto.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);
            Glide.with(activity).load(TypeSingle.getInstance().getWorksList().get(position).getproof()).apply(options).into(imagePhoto);
        }
        rlAddPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The tapped view is passed along with the position, so the listener can tell this
                // add-photo tap apart from other child clicks.
                onChildClickListener.onChildClick(rlAddPhoto, position);
            }
        });
    }

}
