// Stand-in for GSYVideoPlayer: turns the activity between portrait and landscape on a button tap.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;

    /** the player is the one the rotation is for; turning needs only the activity */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        this.activity = activity;
    }

    /** landscape when the screen is portrait now, portrait when it is landscape */
    public void resolveByClick() {
        int requested = activity.getRequestedOrientation();
        boolean land;
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            land = true;
        } else if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            land = false;
        } else {
            land = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** turning follows taps only, so there is no sensor listener to let go */
    public void releaseListener() {
    }
}
