/*
 * Shows one certificate using only what the caller passes in. The race title, artwork title and
 * holder name go into text views, and the prize string is loaded as an image by Glide. No request
 * is made here; onCreate reads all four intent extras before initData uses them.
 */
package com.cynerix.performance.view.activity.memory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

//证书详情
public class UserCertificateDetailActivity extends BaseActivity {
    private View viewBack;
    private TextView tvShowName;
    private TextView tvCertifierName;
    private TextView tvWorkName;
    private ImageView ivCertifier;
    private TextView tvText;
    private RelativeLayout rlSave;
    /**
     * These four strings are filled from intent extras in onCreate and read only by initData.
     */
    private String art_title;
    private String prize;
    private String name;
    private String race_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certifier_detail);
        art_title=getIntent().getStringExtra("art_title");
        prize=getIntent().getStringExtra("prize");
        name=getIntent().getStringExtra("name");
        race_title=getIntent().getStringExtra("race_title");
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvShowName = (TextView) findViewById(R.id.tvShowName);
        tvCertifierName = (TextView) findViewById(R.id.tvCertifierName);
        tvWorkName = (TextView) findViewById(R.id.tvWorkName);
        ivCertifier = (ImageView) findViewById(R.id.ivCertifier);
        rlSave = (RelativeLayout) findViewById(R.id.rlSave);
        tvText = (TextView) findViewById(R.id.tvText);
        // The title text is set in code and the save area is hidden, because this screen only
        // displays data.
        tvText.setText("证书详情");
        rlSave.setVisibility(View.GONE);
    }
    private void initData() {
        tvShowName.setText(race_title);
        tvWorkName.setText(art_title);
        tvCertifierName.setText(name);
        // The placeholder image shows while loading and also if loading fails. The prize value is
        // passed directly as the image source.
        RequestOptions requestOptions = new RequestOptions()
                // 加载成功之前占位图
                .placeholder(R.mipmap.zhanweitu)
                //加载错误之后的错误图
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH) //优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(UserCertificateDetailActivity.this)
                .load(prize)
                .apply(requestOptions)
                .into(ivCertifier);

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
