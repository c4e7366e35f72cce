// Stand-in for GSYVideoPlayer: the one shared record of the player that plays now (only one plays
// at a time), with its list tag and position, and the mute switch.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYBaseVideoPlayer currentPlayer;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute = false;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** the list position of the playing video, below 0 when none plays */
    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (currentPlayer != null) {
            currentPlayer.applyMute();
        }
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** player starts playing: the one playing before stops */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            GSYBaseVideoPlayer old = currentPlayer;
            currentPlayer = null;
            old.release();
        }
        currentPlayer = player;
    }

    /** player stopped on its own: nothing plays now */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
            playTag = "";
            playPosition = -22;
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer player = manager.currentPlayer;
        manager.currentPlayer = null;
        manager.playTag = "";
        manager.playPosition = -22;
        if (player != null) {
            player.release();
        }
    }
}
