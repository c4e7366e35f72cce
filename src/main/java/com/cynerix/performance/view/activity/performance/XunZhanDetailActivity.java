/*
 * Lays out a detail screen with an image, support, comment and share icons with counts, a user
 * avatar and name, a title and a list. Only the back view gets behaviour here, and it closes the
 * screen. The other views are looked up and stored in fields but are not filled in this class.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.largeImage.LargeImageView;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.NiceImageView;

public class XunZhanDetailActivity extends BaseActivity {
    
    private View viewBack;
    private LargeImageView ivImage;
    private ImageView ivSupport;
    private TextView tvSupportCount;
    private ImageView ivComment;
    private TextView tvCommentCount;
    private ImageView ivShare;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvTitle;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunzhan_detail);
        // initViews must run first, since initListeners attaches its click handler to viewBack,
        // which is null until then.
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        // findViewById's generic return type lets this lookup skip the cast that the other lookups
        // use.
        ivImage = findViewById(R.id.ivImage);
        ivSupport = (ImageView) findViewById(R.id.ivSupport);
        tvSupportCount = (TextView) findViewById(R.id.tvSupportCount);
        ivComment = (ImageView) findViewById(R.id.ivComment);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivUserImage = (NiceImageView) findViewById(R.id.ivUserImage);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
