/*
 * Pages through a list of image addresses in a ViewPager, one LargeImageView page per entry.
 * instantiateItem inflates a page, has Glide download the image into a file, then streams that
 * file into the LargeImageView and hides the loading overlay; taps and long presses on the image
 * go to the listener given to the constructor. Each page's root view is its own key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.cynerix.performance.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynerix.performance.R;
import com.cynerix.performance.view.widget.largeImage.InputStreamBitmapDecoderFactory;
import com.cynerix.performance.view.widget.largeImage.LargeImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class NineGridViewVpAdapter extends PagerAdapter {


    private Activity mContext;
    private List<String> mData;
    /**
     * Set only by the five-argument constructor; the three-argument one leaves both false.
     */
    private boolean imgBigPicLocal;
    private boolean imgBigPicLocalCapacity;



    private NineGridViewItemCLickListener nineGridViewItemCLickListener;


    public NineGridViewVpAdapter(Activity mContext, List<String> mData, NineGridViewItemCLickListener nineGridViewItemCLickListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
    }
    public NineGridViewVpAdapter(Activity mContext, List<String> mData, NineGridViewItemCLickListener nineGridViewItemCLickListener, boolean imgBigPicLocal, boolean imgBigPicLocalCapacity) {
        this.mContext = mContext;
        this.mData = mData;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
        this.imgBigPicLocal = imgBigPicLocal;
        this.imgBigPicLocalCapacity = imgBigPicLocalCapacity;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.neighbour_big_pic_vp_item, null);

        LargeImageView largeImageView = view.findViewById(R.id.liv_big_pic_vp_item);
        RelativeLayout rlDialog = view.findViewById(R.id.rl_dialog);
        TextView tvLoadDialog = (TextView) view.findViewById(R.id.tv_load_dialog);


        // downloadOnly delivers the downloaded file rather than a decoded bitmap, and the
        // LargeImageView is then given a decoder factory over a stream of that file.
        Glide.with(mContext)
                .load(mData.get(position))
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The loading overlay is hidden first; the image is made visible only if
                        // opening the file and setting the image throw nothing.
                        rlDialog.setVisibility(View.GONE);
                        //调用setImage方法
                        try {
                            largeImageView.setImage(
                                    new InputStreamBitmapDecoderFactory(
                                            new FileInputStream(resource)));
                            largeImageView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


        largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nineGridViewItemCLickListener.ItemClick();
            }
        });
        largeImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sends the address of this page's entry; returning false leaves the long press
                // unconsumed, so the view may still deliver a click afterwards.
                nineGridViewItemCLickListener.ItemLongClick(mData.get(position));
                return false;
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    public interface NineGridViewItemCLickListener{
        void ItemClick();
        void ItemLongClick(String imgUrl);
    }

}
