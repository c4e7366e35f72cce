/*
 * Shows the image at one position of a list of image addresses. init first asks ImageLoader for a
 * Bitmap at that address. If one comes back, its width and height go to the image view, and then
 * Glide loads the address into the view.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.ImageLoader;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class JudgesMoreImageViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<String> list;
    private XCRoundRectImageView ivImage;

    public JudgesMoreImageViewHolder(Activity activity,
                                     View itemView,
                                     List<String> list) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);

        // When ImageLoader.load returns null, setInitSize is skipped and Glide still loads the
        // image, so the view gets no initial size from here.
        Bitmap bitmap = ImageLoader.load(activity, list.get(position));
        if (bitmap != null) {
            ivImage.setInitSize(bitmap.getWidth(), bitmap.getHeight());
        }
        // Glide is called with no RequestOptions, so this row has no placeholder or error image.
        Glide.with(activity)
                .load(list.get(position))
                .into(ivImage);

    }

}
