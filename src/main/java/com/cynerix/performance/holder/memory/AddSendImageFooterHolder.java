/*
 * Footer holder: binding it looks up the add image and makes a tap on it post a new SendImageEvent
 * on the default EventBus, so the reaction happens in whichever subscriber is registered, not in
 * the adapter.
 */
package com.cynerix.performance.holder.memory;

import android.view.View;
import android.widget.ImageView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.event.SendImageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送图片
 */
public class AddSendImageFooterHolder extends BaseViewHolder {

    private View itemView;
    private ImageView addImg;
    public AddSendImageFooterHolder(View itemView) {
        super(itemView);
        this.itemView=itemView;
    }

    @Override
    public void init(int position) {
        addImg=itemView.findViewById(R.id.addImg);
        // The position argument is not used; setOnClickListener replaces the listener from any
        // earlier bind, so rebinding never stacks handlers.
        addImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new SendImageEvent());
            }
        });
    }
}
