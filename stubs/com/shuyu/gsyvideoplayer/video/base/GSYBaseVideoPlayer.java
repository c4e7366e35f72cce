// Stand-in for GSYVideoPlayer: the player view. It plays the URL in an android.widget.VideoView,
// shows a thumb, a start button, a top bar (back, title) and a fullscreen button, goes to a
// fullscreen copy of itself over the activity, and reports onPrepared / onEnterFullscreen /
// onQuitFullscreen to the VideoAllCallBack. Views come from getLayoutId() when it gives one (looked
// up by the ids surface_container, thumb, start, loading, layout_top, layout_bottom, title, back,
// fullscreen); the ones missing there are made in code.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    /**
     * Unlike the library, this stub defines no buffering state (3 there), so a stalled stream
     * keeps the PLAYING state.
     */
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;

    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData;
    protected boolean mCache;
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    /** where playback starts once prepared, in ms */
    protected long mSeekOnStart;

    protected boolean mIfCurrentIsFullscreen;
    /** touch gestures on the surface outside fullscreen */
    protected boolean mIsTouchWiget = true;
    // Kept as set by the builder; this stand-in neither follows the sensor nor locks or animates.
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation = true;

    /** the surface gesture that runs now: seeking, volume or brightness */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    private VideoView mVideoView;
    private MediaPlayer mMediaPlayer;

    /** in the fullscreen copy: the player it came from; in that player: the copy */
    private GSYBaseVideoPlayer mSmallPlayer;
    private GSYBaseVideoPlayer mFullPlayer;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    private GestureDetector mGestureDetector;
    private int mThreshold;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mDownVolume;
    private float mDownBrightness;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** the layout the player's views come from; 0 makes them in code */
    public abstract int getLayoutId();

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mThreshold = (int) (40 * getResources().getDisplayMetrics().density);

        mTextureViewContainer = findByName("surface_container");
        if (mTextureViewContainer == null) {
            mTextureViewContainer = new FrameLayout(context);
            addView(mTextureViewContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mThumbImageViewLayout = findByName("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mLoadingProgressBar = findByName("loading");
        if (mLoadingProgressBar == null) {
            mLoadingProgressBar = new ProgressBar(context);
            mLoadingProgressBar.setVisibility(GONE);
            addView(mLoadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mStartButton = findByName("start");
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            mStartButton = start;
            addView(mStartButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        }
        mTopContainer = findByName("layout_top");
        if (mTopContainer == null) {
            LinearLayout top = new LinearLayout(context);
            top.setGravity(Gravity.CENTER_VERTICAL);
            mTopContainer = top;
            addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));
        }
        mBackButton = findByName("back");
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
            mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        mTitleTextView = findByName("title");
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        mBottomContainer = findByName("layout_bottom");
        if (mBottomContainer == null) {
            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            mBottomContainer = bottom;
            addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
        }
        mFullscreenButton = findByName("fullscreen");
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
            mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onSurfaceTouch(event);
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private <T extends View> T findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** the cache path is taken for the caller; this stand-in streams without a cache */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mMapHeadData = mapHeadData;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            releaseVideoView();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        // Always true in this stub; the library's setUp can return false when it declines the
        // set-up.
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (mUrl == null || mUrl.length() == 0) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        // No onStartPrepared callback is sent here, while the library reports it to the
        // VideoAllCallBack when preparing starts.
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setCurrentPlayer(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);

        releaseVideoView();
        mVideoView = new VideoView(getContext());
        mTextureViewContainer.addView(mVideoView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        final VideoView videoView = mVideoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoView == mVideoView) {
                    mMediaPlayer = mp;
                    onVideoPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoView == mVideoView) {
                    onAutoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (videoView == mVideoView) {
                    onVideoError();
                }
                return true;
            }
        });
        setStateAndUi(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(mUrl), mMapHeadData);
        videoView.start();
    }

    protected void onVideoPrepared() {
        mMediaPlayer.setLooping(mLooping);
        applyMute();
        if (mSeekOnStart > 0) {
            mVideoView.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mVideoView.pause();
        } else {
            mVideoView.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /**
     * No onAutoComplete callback is sent here, unlike the library, which reports the end of
     * playback to the VideoAllCallBack.
     */
    protected void onAutoCompletion() {
        if (mLooping) {
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    /**
     * No onPlayError callback is sent here, unlike the library, which reports the failure to the
     * VideoAllCallBack.
     */
    protected void onVideoError() {
        releaseVideoView();
        setStateAndUi(CURRENT_STATE_ERROR);
        GSYVideoManager.instance().clearCurrentPlayer(this);
    }

    /** the manager's mute switch, applied to the playing media */
    public void applyMute() {
        if (mMediaPlayer != null) {
            try {
                float volume = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // the media was released meanwhile
            }
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setLooping(looping);
            } catch (IllegalStateException ignored) {
                // the media was released meanwhile
            }
        }
    }

    public void onVideoPause() {
        if (mVideoView != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING)) {
            mSeekOnStart = mVideoView.getCurrentPosition();
            mVideoView.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mVideoView != null && mCurrentState == CURRENT_STATE_PAUSE) {
            if (seek && mSeekOnStart > 0) {
                mVideoView.seekTo((int) mSeekOnStart);
            }
            mVideoView.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** stops playback and goes back to the thumb */
    public void release() {
        releaseVideoView();
        mSeekOnStart = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mTextureViewContainer.removeView(mVideoView);
            mVideoView = null;
        }
        mMediaPlayer = null;
    }

    private int currentPosition() {
        return mVideoView != null ? mVideoView.getCurrentPosition() : 0;
    }

    /**
     * None of the library's click callbacks, such as onClickStartIcon, onClickStop or
     * onClickResume, reach the VideoAllCallBack in this stub.
     */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    public boolean isInPlayingState() {
        return mVideoView != null && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    /** the start button shows pause while playing and play otherwise */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** a single tap on the surface shows or hides the top and bottom bars */
    protected void onClickUiToggle() {
        int visibility = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mBottomContainer, visibility);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mTopContainer, visibility);
        }
    }

    /** a double tap on the surface pauses or resumes */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    /**
     * Picks the gesture once the finger has moved past the threshold: a sideways move seeks, an
     * up/down move on the left half sets brightness, on the right half volume.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= mThreshold) {
            mChangePosition = true;
        } else if (mDownX < getWidth() * 0.5f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        boolean gestures = mIfCurrentIsFullscreen || mIsTouchWiget;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mDownPosition = currentPosition();
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                mDownVolume = audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
                Activity activity = findActivity(getContext());
                mDownBrightness = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1f;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                if (gestures && !mChangePosition && !mChangeVolume && !mBrightness
                        && (absDeltaX > mThreshold || absDeltaY > mThreshold)) {
                    touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                }
                // Volume, brightness and position change here with no on-screen dialog, while the
                // library's standard player shows progress, volume and brightness dialogs during
                // these gestures.
                if (mChangeVolume) {
                    AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    if (am != null && getHeight() > 0) {
                        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        int volume = mDownVolume + (int) (-deltaY * 3 * max / getHeight());
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                    }
                } else if (mBrightness) {
                    Activity act = findActivity(getContext());
                    if (act != null && getHeight() > 0) {
                        float start = mDownBrightness < 0 ? 0.5f : mDownBrightness;
                        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
                        lp.screenBrightness = Math.max(0.01f, Math.min(1f, start - deltaY * 3 / getHeight()));
                        act.getWindow().setAttributes(lp);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && mVideoView != null && getWidth() > 0) {
                    int duration = mVideoView.getDuration();
                    int position = mDownPosition + (int) ((x - mDownX) * duration / getWidth());
                    mVideoView.seekTo(Math.max(0, Math.min(duration, position)));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Puts a fullscreen copy of this player (same class, made with the (Context, Boolean)
     * constructor) over the activity's content; playback moves there at the current position.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || mFullPlayer != null) {
            return mFullPlayer;
        }
        GSYBaseVideoPlayer full = newFullPlayer(activity);
        if (full == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        full.mSmallPlayer = this;
        mFullPlayer = full;
        cloneParams(this, full);

        boolean playing = isInPlayingState();
        int state = mCurrentState;
        full.mSeekOnStart = playing ? currentPosition() : 0;
        if (playing) {
            releaseVideoView();
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        content.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                mHidActionBar = true;
            }
        }
        // The copy prepares the URL again and seeks to the saved position here, whereas the
        // library moves its running media to the new view without reloading it.
        if (playing) {
            full.prepareVideo();
            if (state == CURRENT_STATE_PAUSE) {
                full.setStateAndUi(CURRENT_STATE_PAUSE);
            }
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    private GSYBaseVideoPlayer newFullPlayer(Context context) {
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
            return constructor.newInstance(context, true);
        } catch (Exception e) {
            try {
                GSYBaseVideoPlayer player = getClass().getConstructor(Context.class).newInstance(context);
                player.mIfCurrentIsFullscreen = true;
                return player;
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** the settings the fullscreen copy takes over from the player it came from */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mMapHeadData = from.mMapHeadData;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
    }

    /** in the fullscreen copy: closes it and moves playback back to the player it came from */
    protected void clearFullscreenLayout() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) {
            return;
        }
        boolean playing = isInPlayingState();
        int state = mCurrentState;
        int position = currentPosition();
        releaseVideoView();
        GSYVideoManager.instance().clearCurrentPlayer(this);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        mSmallPlayer = null;
        small.mFullPlayer = null;

        Activity activity = findActivity(getContext());
        if (activity != null) {
            if (small.mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (small.mHidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        small.mHidStatusBar = false;
        small.mHidActionBar = false;

        // Going back also reloads the URL and seeks in this stub, where the library hands its
        // running media back to the small player.
        if (playing) {
            small.mSeekOnStart = position;
            small.prepareVideo();
            if (state == CURRENT_STATE_PAUSE) {
                small.setStateAndUi(CURRENT_STATE_PAUSE);
            }
        }
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, small);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** the fullscreen copy while it shows, else this player */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer player = mFullPlayer != null ? mFullPlayer : this;
        return player instanceof GSYVideoPlayer ? (GSYVideoPlayer) player : null;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** shown over the surface while nothing plays */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            mThumbImageViewLayout.removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
