/*
 * Plays one video full screen in a VideoView with the platform media controls, starting as soon as
 * the video is prepared. The address comes from the Intent and may be a network address or a local
 * file path. The playback position is saved in onPause and restored in onResume, and the player is
 * stopped when the screen is destroyed.
 */
package com.cynerix.performance.view.activity.main;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

import java.io.File;

/**
 * 全屏播放视频：Intent 里的 "label" 为视频地址（网络地址或本地路径）。
 */
public class FullVideoActivity extends BaseActivity {

    private VideoView videoView;
    private View viewBack;
    /**
     * Playback position kept while the screen is in the background.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is shown without the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_video);
        videoView = findViewById(R.id.videoView);
        viewBack = findViewById(R.id.viewBack);
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("label");
        if (url == null || url.isEmpty()) {
            ToastUtils.show("视频地址错误");
            // The screen stays open with only the back view working, and no video source is set.
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        // A local path has no scheme; network addresses keep theirs.
        videoView.setVideoURI(url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved before pausing so onResume can continue from the same millisecond.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero on the first resume, where onPrepared starts playback instead, so only a return
        // from the background seeks.
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the media player.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
