// Stand-in for com.shuyu.waveview.AudioPlayer: plays one audio URL on android.media.MediaPlayer
// and sends message 0 to the caller's Handler when the track ends.
package com.shuyu.waveview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /** what of the message sent when the track ends */
    private static final int HANDLER_COMPLETE = 0;

    private final Handler mHandler;
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    /** play() or playUrl asked for sound; the track starts as soon as it is prepared */
    private boolean mWantPlay;

    public AudioPlayer(Context context, Handler handler) {
        mHandler = handler;
    }

    public void playUrl(String url) {
        release();
        mWantPlay = true;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mWantPlay) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(HANDLER_COMPLETE);
                }
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
        }
    }

    public void play() {
        mWantPlay = true;
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }
}
