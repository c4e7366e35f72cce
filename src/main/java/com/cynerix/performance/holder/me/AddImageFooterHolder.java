/*
 * Footer tile with an add button; tapping it posts an event on the default EventBus. The flag
 * given at construction chooses the event: 1 posts SendCircleImageEvent, 2 posts TwoWorkEvent, and
 * any other value posts nothing. Subscribers elsewhere decide what the tap leads to.
 */
package com.cynerix.performance.holder.me;

import android.view.View;
import android.widget.ImageView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.event.SendCircleImageEvent;
import com.cynerix.performance.view.activity.event.TwoWorkEvent;

import org.greenrobot.eventbus.EventBus;

public class AddImageFooterHolder extends BaseViewHolder {

    private View itemView;
    private ImageView addImg;
    /**
     * Fixed at construction. It is read only inside the click handler to choose which event to
     * post.
     */
    private int flag;
    public AddImageFooterHolder(View itemView, int flag) {
        super(itemView);
        this.itemView = itemView;
        this.flag = flag;
    }

    @Override
    public void init(int position) {
        addImg = itemView.findViewById(R.id.addImg);

        addImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checked on every tap rather than once at bind time. Because the field is never
                // changed after construction, the result is the same each time.
                if (flag == 1){
                    // 1是发送动态里面
                    EventBus.getDefault().post(new SendCircleImageEvent());
                }else if (flag == 2){
                    EventBus.getDefault().post(new TwoWorkEvent());
                }
            }
        });
    }
}
