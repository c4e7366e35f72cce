/*
 * Shows one of three status panels chosen by a string extra. onCreate reads the flag and error
 * extras, looks up the views and attaches the back listener. initData then maps the flag to a
 * panel index and makes just that panel visible, filling the reason text only in the third case.
 */
package com.cynerix.performance.view.activity.me.setin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class RuZhuResultActivity extends BaseActivity {

    private View viewBack;
    private LinearLayout llIng, llSuccess,llError;
    private TextView tvEdit,tvWhy;
    private String flag;
    private String error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruzhu_result);
        // Both extras are read before initData runs, since it depends on flag; error may be absent
        // and is shown only for flag "3".
        flag = getIntent().getStringExtra("flag");
        error = getIntent().getStringExtra("error");

        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        viewBack=findViewById(R.id.viewBack);
        llIng=findViewById(R.id.llIng);
        llSuccess=findViewById(R.id.llSuccess);
        llError=findViewById(R.id.llError);

        tvWhy=findViewById(R.id.tvWhy);
        tvEdit=findViewById(R.id.tvEdit);

    }


    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //重新填写
        tvEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
    }

    private void initData() {
        // -1 remains when flag is none of "1", "2" or "3", so the second switch matches no case
        // and the panels keep their layout visibility; for example, flag "2" gives type 1, which
        // shows llSuccess and hides the other two.
        int type = -1;
        // Switching on a String throws NullPointerException when flag is null, so callers must
        // pass the flag extra.
        switch (flag){
            case "1":type = 0;break;
            case "2":type = 1;break;
            case "3":type = 2;break;
        }
        switch (type){
            case 0://申请中
                llIng.setVisibility(View.VISIBLE);
                llSuccess.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                break;
            case 1://成功
                llIng.setVisibility(View.GONE);
                llSuccess.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                break;
            case 2://失败
                llIng.setVisibility(View.GONE);
                llSuccess.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                tvWhy.setText(error);
                break;
        }
    }
}
