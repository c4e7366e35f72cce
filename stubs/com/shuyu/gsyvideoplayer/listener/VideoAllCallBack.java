// Stand-in for GSYVideoPlayer: the player events reported to the app. objects holds the title,
// then the player the event concerns.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
