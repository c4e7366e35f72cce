// Stand-in for the zxing library's CaptureActivity: there is no camera here, so the screen takes the code's text in a field and, on confirm, finishes with RESULT_OK and the text under Constant.CODED_CONTENT ("codedContent").
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.yzq.zxinglibrary.common.Constant;

public class CaptureActivity extends Activity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etContent = new EditText(this);
        etContent.setHint("扫描内容");
        Button btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    Intent data = new Intent();
                    data.putExtra(Constant.CODED_CONTENT, content);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        root.addView(etContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(btnConfirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
