/*
 * Shows a popup with a gift image and two ways to redeem it, one priced in 展币 and one in 积分, and
 * reports which way the user tapped. The constructor looks up the views in the popup_gift layout
 * and wires both redeem buttons to onClick. It then fills the image and the texts through
 * initData. onClick passes the chosen type and the stored gift_id to the IMode listener, which
 * must be set with setModeListener before either button is tapped, because onClick calls it
 * without a check.
 */
package com.cynerix.performance.view.widget.pupup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能: 兑换礼券/ 兑换佣金产品
 */

public class GiftPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView ivImage;
    private TextView tvZhanbi;
    private TextView tvZBGift;
    private TextView tvZBCount;
    private TextView tvJiFen;
    private TextView tvJFGift;
    private TextView tvJFCount;

    private IMode iMode;

    //商品的产品ID
    private int gift_id;

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public GiftPopup(Context context, int gift_id, String imgUrl, int zhanbi, int zbCount, int jiFen, int jfCount){
        super(context);
        this.gift_id = gift_id;

        // These ids must exist in the popup_gift layout returned by onCreatePopupView, or the
        // casts and setOnClickListener calls below fail.
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvZhanbi = (TextView) findViewById(R.id.tvZhanbi);
        tvZBGift = (TextView) findViewById(R.id.tvZBGift);
        tvZBCount = (TextView) findViewById(R.id.tvZBCount);
        tvJiFen = (TextView) findViewById(R.id.tvJiFen);
        tvJFGift = (TextView) findViewById(R.id.tvJFGift);
        tvJFCount = (TextView) findViewById(R.id.tvJFCount);

        tvZBGift.setOnClickListener(this);
        tvJFGift.setOnClickListener(this);

        initData(context, imgUrl, zhanbi, zbCount, jiFen, jfCount);
    }

    private void initData(Context context, String imgUrl, int zhanbi, int zbCount, int jiFen, int jfCount) {
        // The same white logo is used while the image loads and again if loading fails, so the
        // image slot is never left empty.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.white_logo)
                .error(R.mipmap.white_logo);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(ivImage);

        // Prices and balances are shown exactly as given, with no check that the balance covers
        // the price; for example, zhanbi 50 and zbCount 30 show 50展币 beside （当前30展币）.
        tvZhanbi.setText(zhanbi + "展币");
        tvZBCount.setText("（当前" + zbCount + "展币）");
        tvJiFen.setText(jiFen + "积分");
        tvJFCount.setText("（当前" + jfCount + "积分）");
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }


    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_gift);
    }


    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlGift);
    }

    @Override
    public void onClick(View v) {
        // The 展币 button sends type 1 and the 积分 button sends type 2, each with the gift_id
        // captured in the constructor.
        if(v.getId() == R.id.tvZBGift){
            //兑换礼券
            iMode.getMode(1, gift_id);
        }else if(v.getId() == R.id.tvJFGift){
            //兑换佣金产品
            iMode.getMode(2, gift_id);
        }
    }


    public void setModeListener(IMode iMode){
        this.iMode = iMode;
    }

    public interface IMode{
        void getMode(int type, int gift_id);
    }

}
