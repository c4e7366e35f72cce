/*
 * Lists addresses in a vertical RecyclerView, and reports each tap to a listener as type 0 with
 * two values from the tapped entry. The adapter is built from the list given to the constructor,
 * and the tap handler keeps that same list to read from. A tap that comes before setModeListener
 * has been called would reach a null listener.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.GoodScreenAddressAdapter;
import com.cynerix.performance.bean.memory.SbAddressBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoodScreenAddressPopup extends BasePopupWindow {

    /**
     * Written only by setModeListener and read inside the item tap handler.
     */
    private IMode iMode;

    private RecyclerView rvAddress;
    private GoodScreenAddressAdapter goodScreenAddressAdapter;

    public GoodScreenAddressPopup(Activity activity, List<SbAddressBean> list) {
        super(activity);
        rvAddress = findViewById(R.id.rvAddress);
        // rvAddress must be looked up before initData runs, because initData sets its layout
        // manager and adapter.
        initData(activity, list);
    }

    private void initData(Activity activity, List<SbAddressBean> list) {
        // A vertical list that is not reversed, so position 0 is at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(linearLayoutManager);
        goodScreenAddressAdapter = new GoodScreenAddressAdapter(activity, list);
        rvAddress.setAdapter(goodScreenAddressAdapter);
        // Turning off nested scrolling stops the RecyclerView from passing its scrolls to a
        // scrolling parent.
        rvAddress.setNestedScrollingEnabled(false);

        goodScreenAddressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list handed to the adapter, so that list must not
                // change independently of it. Type is always 0. getDistance() fills provinceId and
                // getUnit() fills provinceName. The listener must be set before the first tap.
                iMode.getMode(0, list.get(position).getDistance(), list.get(position).getUnit());
            }
        });
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_good_screen_address);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public interface IMode {
        void getMode(int type, int provinceId, String provinceName);
    }

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
