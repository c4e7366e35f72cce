/*
 * Edits a remark and sends it through UpdateMarkPresenter, choosing between two presenter calls by
 * the intent extra flag. The id, userId and flag extras are read once in onCreate and passed
 * unchanged along with the trimmed remark text. On success the server message is shown and result
 * code 100 is returned to the caller.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.memory.UpdateMarkPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class UpdateRemarkActivity extends BaseActivity implements ResultIView {
    private View viewBack;
    private EditText etRemark;
    private TextView tvSave;
    private UpdateMarkPresenter updateMarkPresenter;
    private int id;
    /**
     * A value of 1 selects updateMark and 2 selects updateFollowMark. Any other value, including
     * the default 0, makes save send nothing.
     */
    private int flag;
    private int userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_remark);
        id=getIntent().getIntExtra("id",0);
        userId=getIntent().getIntExtra("userId",0);
        flag=getIntent().getIntExtra("flag",0);
        initViews();
        initListeners();
        updateMarkPresenter = new UpdateMarkPresenter();
        updateMarkPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etRemark = (EditText) findViewById(R.id.etRemark);
        tvSave = (TextView) findViewById(R.id.tvSave);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network, stored login token, then a non-empty trimmed
                // remark.
                if(Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(UpdateRemarkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(UpdateRemarkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if(etRemark.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入备注");
                        }else {
                            // The same id, text and userId go to either call; flag decides only
                            // which presenter method runs.
                            if(flag==1){
                                updateMarkPresenter.updateMark(id,etRemark.getText().toString().trim(),userId);
                            }else if(flag==2){
                                updateMarkPresenter.updateFollowMark(id,etRemark.getText().toString().trim(),userId);
                            }

                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        setResult(100);
        finish();
    }
}
