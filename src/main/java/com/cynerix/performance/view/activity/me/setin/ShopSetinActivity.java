/*
 * Collects entry details in a form with two alternative sections, then moves on to the next step.
 * onCreate inflates the layout. initViews resolves the radio group, the two sections, the text
 * inputs and the card image views. initListeners wires the back view, the section switching and
 * the next button. The inputs are only looked up here, and the intent for the next screen carries
 * no data.
 */
package com.cynerix.performance.view.activity.me.setin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

public class ShopSetinActivity extends BaseActivity {

    private View viewBack;
    private RadioGroup radioGroup_gender;
    private LinearLayout llQiYe,llUser;
    private EditText etGoSiName,etFaRenName,etFaRenPhone,etFaRenCard;

    //身份证
    private FrameLayout fm;
    private ImageView ivAdd;
    private XCRoundRectImageView ivCard;
    private TextView tvName, tvCard, tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setin);

        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack=findViewById(R.id.viewBack);
        radioGroup_gender=findViewById(R.id.radioGroup_gender);
        llQiYe=findViewById(R.id.llQiYe);
        etGoSiName=findViewById(R.id.etGoSiName);
        etFaRenName=findViewById(R.id.etFaRenName);
        etFaRenPhone=findViewById(R.id.etFaRenPhone);
        etFaRenCard=findViewById(R.id.etFaRenCard);

        fm=findViewById(R.id.fm);
        ivAdd=findViewById(R.id.ivAdd);
        ivCard=findViewById(R.id.ivCard);
        llUser=findViewById(R.id.llUser);
        tvName=findViewById(R.id.tvName);
        tvCard=findViewById(R.id.tvCard);

        tvNext=findViewById(R.id.tvNext);
    }


    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Section switching keys on the checked button id: radioButton_male shows llQiYe and hides
        // llUser, and radioButton_female does the reverse. Any other id, including -1 when the
        // check is cleared, changes nothing, and until a button is checked both sections keep
        // their layout visibility.
        radioGroup_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioButton_male) {
                    llQiYe.setVisibility(View.VISIBLE);
                    llUser.setVisibility(View.GONE);

                } else if (checkedId == R.id.radioButton_female) {
                    llQiYe.setVisibility(View.GONE);
                    llUser.setVisibility(View.VISIBLE);
                }
            }
        });
        tvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Starts ShopSetinTwoActivity on top of this one without finishing it, so pressing
                // back in the next step returns here with the form as it was left.
                Intent intent = new Intent(ShopSetinActivity.this, ShopSetinTwoActivity.class);
                startActivity(intent);
            }
        });
    }
}
