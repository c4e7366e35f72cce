/*
 * Collects one text block for SendCircleActivity. OK requires a network connection and non-blank
 * trimmed text, then returns the text as the "content" extra with result code 100, which the
 * caller checks together with request code 100. Cancel finishes without setting a result, so no
 * block is added.
 */
package com.cynerix.performance.view.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class SendCircleEditActivity extends BaseActivity {

    private TextView tvCancel;
    private EditText etContent;
    private TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle_edit);
        initViews();
        initListeners();
    }

    private void initViews() {
        tvCancel = (TextView)findViewById(R.id.tvCancel);
        etContent = (EditText) findViewById(R.id.etContent);
        tvOk = (TextView) findViewById(R.id.tvOk);
    }

    private void initListeners() {

        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (etContent.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入需要添加的内容");
                    }else{
                        Intent intent=new Intent();
                        intent.putExtra("content",etContent.getText().toString().trim());
                        // The caller checks for 100 specifically rather than RESULT_OK, so this
                        // code must stay in step with SendCircleActivity.onActivityResult.
                        setResult(100,intent);
                        finish();
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
