/*
 * Edits an existing catalog's title and description, and also offers a way through to its content.
 * The constructor attaches itself as the view of a new UserCatalogDetailPresenter and asks it for
 * the catalog's details. When they arrive, showUserCatalogDetail fills the two fields, replacing
 * whatever text they hold at that moment. OK sends type 1 with the trimmed field text. The content
 * row sends type 2 with empty strings. The error, toast and loading callbacks are empty, so a
 * failed load just leaves the fields blank.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.UserCatalogDetailBean;
import com.cynerix.performance.iView.memory.catalog.UserCatalogDetailIView;
import com.cynerix.performance.presenter.memory.catalog.UserCatalogDetailPresenter;

import razerdp.basepopup.BasePopupWindow;

public class EditCatalogPopup extends BasePopupWindow implements View.OnClickListener, UserCatalogDetailIView {

    private UserCatalogDetailPresenter userCatalogDetailPresenter;
    private EditText etCatalogTitle;
    private EditText etCatalogDesc;
    private TextView tvOk;
    private LinearLayout llWOrk;

    public EditCatalogPopup(Context context, int catalogId) {
        super(context);
        etCatalogTitle = findViewById(R.id.etCatalogTitle);
        etCatalogDesc = findViewById(R.id.etCatalogDesc);
        tvOk = findViewById(R.id.tvOk);
        llWOrk = findViewById(R.id.llWOrk);

        tvOk.setOnClickListener(this);
        llWOrk.setOnClickListener(this);

        userCatalogDetailPresenter = new UserCatalogDetailPresenter();
        // attachView must come before getUserCatalogDetail so the presenter has a view to deliver
        // its result to.
        userCatalogDetailPresenter.attachView(this);
        // The request starts during construction, before the popup is shown, so the result may
        // arrive before or after the user first sees the fields.
        userCatalogDetailPresenter.getUserCatalogDetail(catalogId);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_edit_catalog);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvOk) {
            //修改主题
            iMode.getMode(1,
                    etCatalogTitle.getText().toString().trim(),
                    etCatalogDesc.getText().toString().trim());
        } else if (view.getId() == R.id.llWOrk) {
            //跳到专题内容
            iMode.getMode(2, "", "");
        }
    }

    public interface IMode {
        void getMode(int type, String title, String desc);
    }

    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void showUserCatalogDetail(UserCatalogDetailBean.DataBean data) {
        // The title is filled from getName() and the description from getDesc().
        etCatalogTitle.setText(data.getName());
        etCatalogDesc.setText(data.getDesc());
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String errMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
