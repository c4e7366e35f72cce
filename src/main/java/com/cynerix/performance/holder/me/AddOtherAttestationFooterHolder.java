/*
 * Binds the trailing add cell of an attestation image list. Tapping addImg posts a new ImageEvent
 * on the default EventBus, so whichever subscriber is registered reacts without this holder
 * knowing about it. The position argument is not used.
 */
package com.cynerix.performance.holder.me;

import android.view.View;
import android.widget.ImageView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.event.ImageEvent;

import org.greenrobot.eventbus.EventBus;

public class AddOtherAttestationFooterHolder extends BaseViewHolder {

    private View itemView;
    private ImageView addImg;

    public AddOtherAttestationFooterHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void init(int position) {

        addImg = itemView.findViewById(R.id.addImg);

        addImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The event carries no data, so subscribers learn only that the add cell was
                // tapped.
                EventBus.getDefault().post(new ImageEvent());

            }
        });
    }


}
