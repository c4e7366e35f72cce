/*
 * Shows a form for one shipping address and either creates it or edits an existing one. The
 * launching intent's "flag" extra picks the mode. "1" means add, and any other value means edit
 * the address whose "id" extra is given. In edit mode the details presenter fills the form through
 * showMyAddressDetail. The form keeps the chosen area in address and the default switch in
 * is_default, and the submit button's label, set in initData, later decides whether the add or the
 * update presenter is called. Each success callback shows a toast, sets result code 100 and
 * finishes, which lets the list screens reload.
 */
package com.cynerix.performance.view.activity.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.AddressDetailBean;
import com.cynerix.performance.iView.me.address.AddAddressIView;
import com.cynerix.performance.iView.me.address.DeleteMyAddressIView;
import com.cynerix.performance.iView.me.address.MyAddressIView;
import com.cynerix.performance.iView.me.address.UpdateMyAddressIView;
import com.cynerix.performance.presenter.me.address.AddMyAddressPresenter;
import com.cynerix.performance.presenter.me.address.DeleteMyAddressPresenter;
import com.cynerix.performance.presenter.me.address.MyAddressDetailPresenter;
import com.cynerix.performance.presenter.me.address.UpdateMyAddressPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.dialog.AddressDialog;
import com.cynerix.performance.view.widget.popup.DeleteAddressPopup;

/**
 * - 描述：添加地址
 */
public class AddAddressActivity extends BaseActivity implements MyAddressIView,DeleteMyAddressIView,AddAddressIView,UpdateMyAddressIView{

    private View viewBack;

    private TextView tvTitle;

    private TextView tvDelete;

    private EditText etName;

    private EditText etPhone;

    private TextView tvAddress;

    private EditText etAddress;

    private TextView tvAdd;

    private ImageView ivCheck;

    /**
     * Mode marker read from the intent in onCreate; initData treats "1" as add mode and any other
     * value as edit mode.
     */
    private String flag = "1";

    /**
     * Address id used for loading, updating and deleting; it is 0 when the intent carries no "id"
     * extra, as in add mode.
     */
    private int id;

    private MyAddressDetailPresenter myAddressDetailPresenter;
    private DeleteMyAddressPresenter deleteMyAddressPresenter;
    private AddMyAddressPresenter addMyAddressPresenter;
    private UpdateMyAddressPresenter updateMyAddressPresenter;

    /**
     * Area text taken from the picker dialog or from loaded details. Submit will not proceed while
     * it is null or empty, since the area cannot be typed into an EditText.
     */
    private String address;

    /**
     * Default-address choice sent with add or update; ivCheck toggles it, and loaded details
     * overwrite it in edit mode.
     */
    private boolean is_default = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        flag = getIntent().getStringExtra("flag");
        id = getIntent().getIntExtra("id",0);
        // All four presenters are attached before initData runs, because edit mode asks the
        // details presenter for data straight away.
        myAddressDetailPresenter = new MyAddressDetailPresenter();
        myAddressDetailPresenter.attachView(this);
        deleteMyAddressPresenter = new DeleteMyAddressPresenter();
        deleteMyAddressPresenter.attachView(this);
        addMyAddressPresenter = new AddMyAddressPresenter();
        addMyAddressPresenter.attachView(this);
        updateMyAddressPresenter = new UpdateMyAddressPresenter();
        updateMyAddressPresenter.attachView(this);
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        etAddress = (EditText) findViewById(R.id.etAddress);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        ivCheck = (ImageView) findViewById(R.id.ivCheck);
    }

    private void initData() {
        if(flag.equals("1")){
            tvAdd.setText("添加");
            tvTitle.setText("添加收货地址");
            tvDelete.setVisibility(View.GONE);
        }else{
            // The label "保存" set here is what the submit listener later checks to choose update
            // over add.
            tvAdd.setText("保存");
            tvTitle.setText("编辑收货地址");
            tvDelete.setVisibility(View.VISIBLE);
            // Only edit mode fetches the saved address; the reply arrives in showMyAddressDetail.
            myAddressDetailPresenter.getMyAddressDetail(id);
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips is_default and swaps the icon together, so the image always matches the
                // value that will be submitted.
                if(is_default){
                    ivCheck.setImageResource(R.mipmap.cz_uncheck_icon);
                    is_default = false;
                }else{
                    is_default = true;
                    ivCheck.setImageResource(R.mipmap.check_icon);
                }
            }
        });
        tvAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                final AddressDialog dialog = new AddressDialog(AddAddressActivity.this,R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setOnAddressPickerSure(new AddressDialog.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String area, String city, String district, String town) {
                        dialog.dismiss();
                        // Only the area string is kept; the city, district and town values from
                        // the picker are neither stored nor sent.
                        address = area;
                        tvAddress.setText(area);
                    }
                });
            }
        });
        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored "token" opens LoginActivity instead of the delete
                    // confirmation.
                    if(SpUtil.getInstance(AddAddressActivity.this).getString("token", "").equals("")){
                        Intent intent = new Intent(AddAddressActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        showDeletePopup();
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if(SpUtil.getInstance(AddAddressActivity.this).getString("token", "").equals("")){
                        Intent intent = new Intent(AddAddressActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // Fields are checked in the order name, phone, area, detail, and only the
                        // first empty one gets its toast. For example, a filled name with a blank
                        // phone stops at the phone message even if the area is also missing.
                        if(etName.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入收货人姓名");
                        }else if(etPhone.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入收货手机号");
                        }else if(address == null || address.equals("")){
                            ToastUtils.show("请选择所在地区");
                        }else if(etAddress.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入详细地址");
                        }else {
                            // The button label from initData chooses between add and update, not
                            // flag itself. Update also sends id, while add does not, and every
                            // text value is trimmed before sending.
                            if(tvAdd.getText().toString().trim().equals("添加")){
                                addMyAddressPresenter.addMyAddress(etName.getText().toString().trim(), etPhone.getText().toString().trim(), address,
                                        etAddress.getText().toString().trim(), is_default);
                            }else if(tvAdd.getText().toString().trim().equals("保存")){
                                updateMyAddressPresenter.updateMyAddress(id,etName.getText().toString().trim(), etPhone.getText().toString().trim(), address,
                                        etAddress.getText().toString().trim(), is_default);
                            }

                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void showDeletePopup() {
        final DeleteAddressPopup popup = new DeleteAddressPopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new DeleteAddressPopup.IModeSelection() {
            @Override
            public void getMode(int mode) {
                // Mode 1 asks the server to delete this id, and on success showDeleteMyAddress
                // finishes the activity. Mode 2 only dismisses the popup.
                if (mode == 1) {
                    deleteMyAddressPresenter.deleteMyAddress(id);
                } else if (mode == 2) {
                    popup.dismiss();
                }
            }
        });

    }

    @Override
    public void showMyAddressDetail(AddressDetailBean.DataBean dataBean) {
        // Fills the form from the server copy. Copying the area into address as well lets a save
        // pass the area check without reopening the picker.
        is_default = dataBean.isIs_default();
        if(is_default){
            ivCheck.setImageResource(R.mipmap.check_icon);
        }else{
            ivCheck.setImageResource(R.mipmap.cz_uncheck_icon);
        }
        etName.setText(dataBean.getName());
        etPhone.setText(dataBean.getPhone());
        etAddress.setText(dataBean.getAddress());
        tvAddress.setText(dataBean.getArea());
        address = dataBean.getArea();
    }

    @Override
    public void showDeleteMyAddress() {
        ToastUtils.show("删除地址成功");
        // Result code 100 marks a change; MyAddressActivity reloads its list when request 100
        // comes back with this code.
        setResult(100);
        finish();
    }

    @Override
    public void showAddAddress() {
        ToastUtils.show("添加地址成功");
        setResult(100);
        finish();
    }

    @Override
    public void showUpdateMyAddress() {
        ToastUtils.show("修改地址成功");
        setResult(100);
        finish();
    }
}
