/*
 * Plays the audio address at one position of a string list when the row's image is tapped, using
 * the EmptyControlVideo player in the same row, and stops it on the next tap. The isPlay flag in
 * the holder decides which of the two a tap does.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.EmptyControlVideo;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class JudgesMoreAudioViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<String> list;
    private XCRoundRectImageView ivImage;
    private EmptyControlVideo vpVideo;
    /**
     * playBgSound sets this and the stop tap clears it; init does not reset it, so a rebound
     * holder keeps the state from its last binding.
     */
    private boolean isPlay = false;

    public JudgesMoreAudioViewHolder(Activity activity,
                                     View itemView,
                                     List<String> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        vpVideo = itemView.findViewById(R.id.vpVideo);

        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isPlay) {
                    // GSYVideoManager.releaseAllVideos releases every player managed by
                    // GSYVideoManager, not only this row's.
                    GSYVideoManager.releaseAllVideos();
                    isPlay = false;

                } else {
                    playBgSound(position);
                }
            }
        });

    }

    /**
     * 播放音频
     */
    private void playBgSound(int position) {
        // setUp gets the address at this position with caching during playback turned on. Looping
        // is set after startPlayLogic, so the clip repeats until the stop tap.
        isPlay = true;
        vpVideo.setUp(list.get(position), true, "");
        vpVideo.startPlayLogic();
        vpVideo.setLooping(true);
    }

}
