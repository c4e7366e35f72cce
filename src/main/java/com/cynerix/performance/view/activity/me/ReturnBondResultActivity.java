/*
 * Shows whether a deposit return succeeded or failed, using an int "flag" passed in the launching
 * Intent. onCreate reads the flag before building the views, because initViews picks the icon and
 * both texts from it. The back view and the submit button both just close the screen.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class ReturnBondResultActivity extends BaseActivity {

    private View viewBack;
    private ImageView ivImage;
    private TextView tvResult, tvDesc, tvSubmit;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bond_result);
        // A missing extra yields the default 0, so the success icon and texts are shown when no
        // flag was sent.
        flag = getIntent().getIntExtra("flag", 0);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvResult = findViewById(R.id.tvResult);
        tvDesc = findViewById(R.id.tvDesc);
        tvSubmit = findViewById(R.id.tvSubmit);

        // flag 0: deposit returned, otherwise return failed
        if (flag == 0) {
            // The resource id is boxed to an Integer so Glide treats it as a drawable resource id.
            Glide.with(this).load(Integer.valueOf(R.mipmap.success_icon)).into(ivImage);
            tvResult.setText("退还成功");
            tvDesc.setText("保证金已成功退还至原账户");
        } else {
            Glide.with(this).load(Integer.valueOf(R.mipmap.error_icon)).into(ivImage);
            tvResult.setText("退还失败");
            tvDesc.setText("还有未完成订单，请处理完成后再次申请");
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Submit acts the same as back; neither passes a result to the caller.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
