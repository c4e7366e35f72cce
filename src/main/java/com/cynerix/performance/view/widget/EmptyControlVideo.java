/*
 * A GSYVideoPlayer standard player that inflates its own layout and keeps the superclass's touch
 * handling but switches off swipe seeking, volume and brightness changes.
 */
package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cynerix.performance.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {


    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The superclass runs first and the three flags are reset afterwards, so whatever it set
        // for this move is overridden.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }


}
