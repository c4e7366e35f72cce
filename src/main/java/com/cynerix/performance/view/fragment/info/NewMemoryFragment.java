/*
 * Shows two content tabs in a pager that cannot be swiped, plus a rotating play button that
 * controls looping background music. lazyLoad is the entry point: it registers for EventBus
 * events, binds the views, builds the tabs and click handlers, asks BgmPresenter for the track
 * list and creates the rotation animator. The presenter answers through showBgm, which starts
 * playMusic; each finished track advances position and starts the next. The static player is
 * shared by every instance of this fragment, and isPlay records the user's choice so that pausing
 * on lifecycle events does not override it.
 */
package com.cynerix.performance.view.fragment.info;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.bean.memory.BgmBean;
import com.cynerix.performance.iView.memory.BgmIView;
import com.cynerix.performance.presenter.memory.BgmPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemorySearchActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.event.LocationEvent;
import com.cynerix.performance.view.event.PlayMusicEvent;
import com.cynerix.performance.view.fragment.base.LazyLoadFragment;
import com.cynerix.performance.view.fragment.memory.NewMemoryFollowFragment;
import com.cynerix.performance.view.fragment.memory.NewRecommendFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;
import com.cynerix.performance.view.widget.popup.LocationPopup;
import com.shuyu.waveview.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMemoryFragment extends LazyLoadFragment implements BgmIView {

    private LinearLayout llMyUser;

    private TabLayout tlTabLayout;
    private LinearLayout llSearch;
    private ImageView ivPlay;
    private NoScrollViewPager viewPager;

    private BgmPresenter bgmPresenter;

    private List<BgmBean.DataBean> list;

    private TabAdapter tabAdapter;

    private ArrayList<Fragment> fragments;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Static, so it outlives this fragment; showBgm resumes an existing player instead of creating
     * a second one.
     */
    private static AudioPlayer player;

    /**
     * Index into list of the track now playing; wraps to 0 after the last track.
     */
    private int position = 0;

    /**
     * The user's play/pause choice, changed only by taps and by showBgm; lifecycle pauses leave it
     * untouched.
     */
    private boolean isPlay = true;


    public NewMemoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewMemoryFragment.
     */
    public static NewMemoryFragment newInstance(String param1, String param2) {
        NewMemoryFragment fragment = new NewMemoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

        // EventBus throws if the same subscriber registers twice, and lazyLoad can run more than
        // once.
        if(!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }

        // Arguments are read here rather than in onCreate, because this is where loading starts.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        llMyUser = (LinearLayout) findViewById(R.id.llMyUser);
        tlTabLayout = (TabLayout) findViewById(R.id.tlTabLayout);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);

        initTab();
        initListeners();

        // Attach before requesting, since the result is delivered to this fragment through
        // showBgm.
        bgmPresenter = new BgmPresenter();
        bgmPresenter.attachView(this);

        bgmPresenter.showBgm();

        // playImage depends on mAnimator, which exists only after this call.
        initAnimator();
    }

    @Override
    protected void stopLoad() {
        // Pauses the sound without changing isPlay, so a later PlayMusicEvent can resume it if the
        // user had not paused.
        super.stopLoad();
        if(player != null){
            player.pause();
        }
    }

    private void showPopup(){
        LocationPopup popup = new LocationPopup(getActivity());
        popup.showPopupWindow();

        popup.setModeListener(new LocationPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Mode 1 asks other subscribers to handle location; mode 2 stores is_show as
                // false; the popup is dismissed in every case.
                if(mode == 1){
                    EventBus.getDefault().post(new LocationEvent());
                }else if(mode == 2){
                    SpUtil.getInstance(getActivity()).putBoolean("is_show",false);
                }
                popup.dismiss();
            }
        });
    }

    private void initTab() {
        fragments = new ArrayList<>();
        // Titles are paired with fragments by index, so both lists must stay in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("关注");
        titles.add("发现");

        fragments.add(NewMemoryFollowFragment.newInstance("", ""));
        fragments.add(NewRecommendFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, titles, getChildFragmentManager(), getActivity());

        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on the second tab without a scroll animation; an offscreen limit of 2 keeps both
        // pages alive.
        viewPager.setCurrentItem(1, false);
        viewPager.setOffscreenPageLimit(2);
    }

    private void initListeners() {
        llMyUser.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {

                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token is treated as signed out and leads to the login
                    // screen.
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NewMyMemoryActivity.class);
                        // The stored user_id falls back to 0 when none is saved.
                        intent.putExtra("userId", SpUtil.getInstance(getActivity()).getInt("user_id", 0));
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemorySearchActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // the player only exists once the background music has loaded
                if(player == null){
                    return;
                }
                // Toggles the rotation in step with the sound, so the icon spins only while music
                // plays.
                playImage();
                if(isPlay){
                    player.pause();
                    isPlay=false;
                }else{
                    isPlay=true;
                    player.play();
                }
            }
        });


    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_memory_new;
    }

    /**
     * Values for mState; STATE_PLAYING is never assigned in this class.
     */
    public static final int STATE_PLAYING    = 1;
    public static final int STATE_PAUSE      = 2;
    public static final int STATE_STOP       = 3;

    private ObjectAnimator mAnimator;
    /**
     * Holds what the next playImage call will do: STATE_STOP means start the rotation, STATE_PAUSE
     * means pause it.
     */
    public int mState;

    @Override
    public void showBgm(List<BgmBean.DataBean> list) {

        if(list != null){

            this.list = list;

            // A null list is ignored. With no player and at least one track, playback starts from
            // position; with an existing player, playback resumes and isPlay is set back to true.
            if(player == null && !list.isEmpty()) {
                playImage();
                playMusic();
            }else if(player != null){
                isPlay = true;
                player.play();
                playImage();
            }
        }
    }

    public void playImage(){
        // Each call flips the rotation: STOP starts the animator and moves to PAUSE, and PAUSE
        // pauses it and moves back to STOP.
        switch (mState){
            case STATE_STOP:
                mAnimator.start();
                mState = STATE_PAUSE;
                break;
            case STATE_PLAYING:
                break;
            case STATE_PAUSE:
                mAnimator.pause();
                mState = STATE_STOP;
                break;
        }
    }



    private void initAnimator() {
        mState = STATE_STOP;

        //设置动画跟随的目标，传入要翻转的View，动画效果，翻转值0-360
        mAnimator = ObjectAnimator.ofFloat(ivPlay, "rotation", 0f, 360f);
        mAnimator.setDuration(5000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());

    }


    private void playMusic() {
        // A new AudioPlayer is created for each track, and its Handler receives the player's
        // status messages.
        player = new AudioPlayer(getActivity(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // message 0: current track finished, move on to the next one
                if (msg.what == 0) {
                    // Advances with wraparound: with 3 tracks, position 2 goes back to 0 and
                    // position 0 goes to 1.
                    if(position == (list.size()-1)){
                        position=0;
                    }else{
                        position++;
                    }
                    playMusic();
                }
            }
        });
        // Plays the URL of the track at position; list must be non-empty, which showBgm checks
        // before the first call.
        player.playUrl(list.get(position).getUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses sound when the fragment leaves the foreground; isPlay is kept so playback can
        // later resume.
        if(player != null){
            player.pause();
        }
    }

    /**
     * Runs on the main thread because it touches the player and the animator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(PlayMusicEvent event) {
        if(player != null){
            // Resumes only if the user had not paused, and restarts the rotation through
            // playImage.
            if(isPlay){
                player.play();
                playImage();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this instance; only this method unregisters it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
