/*
 * Shows a swipeable set of full-screen pictures loaded by Glide, starting at a chosen page, with a
 * current/total counter. The Intent list is copied into list, which the pager adapter reads for
 * its page count and for each page's address. The counter is refreshed by the page-change listener
 * and set once directly for the start page.
 */
package com.cynerix.performance.view.activity.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：Intent 里 "uri" 为图片地址列表（ArrayList<String>），"pos" 为先显示的序号。
 * Pages are swiped; a tap on the picture closes the screen.
 */
public class LookBigPicActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvNum;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tvNum);

        list = new ArrayList<>();
        // Any other type, or no extra at all, leaves the list empty, so the pager shows nothing
        // and the counter is blank.
        Object uri = getIntent().getSerializableExtra("uri");
        if (uri instanceof List) {
            for (Object o : (List<?>) uri) {
                // Each entry is turned into text with String.valueOf.
                list.add(String.valueOf(o));
            }
        }
        int pos = getIntent().getIntExtra("pos", 0);
        // An out-of-range start falls back to the first page, e.g. pos 5 with 3 pictures becomes
        // 0.
        if (pos < 0 || pos >= list.size()) {
            pos = 0;
        }

        viewPager.setAdapter(new BigPicAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        viewPager.setCurrentItem(pos);
        // Set directly because no page change fires when the start page is already current, as
        // with pos 0.
        showNum(pos);
    }

    private void showNum(int position) {
        // The counter is one-based, e.g. position 1 of 3 pictures shows 2/3.
        tvNum.setText(list.size() == 0 ? "" : (position + 1) + "/" + list.size());
    }

    private class BigPicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(LookBigPicActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);
            Glide.with(LookBigPicActivity.this).load(list.get(position)).apply(options).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view this page added, so the pager can drop pages that are out of range.
            container.removeView((View) object);
        }
    }
}
