/*
 * Shows a read-only preview of a circle post built from the SendCircleBean list and title passed
 * in the launching Intent. The current user's avatar, name and today's date are filled in when
 * UserInfoPresenter calls back showUserInfo. SendCirclePreviewAdapter renders the items inside a
 * NestedScrollView, and the scroll listener stops any GSYVideoManager playback that is scrolled
 * away. The next button forwards the same title and list to SubmitCircleActivity with request code
 * 1024. When that screen returns result 1024, this screen passes 1024 to its own caller and
 * closes.
 */
package com.cynerix.performance.view.activity.circle;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.SendCirclePreviewAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SendCirclePreviewActivity extends BaseActivity implements UserInfoIView {

    private LinearLayout llBack;
    private TextView tvNext;
    private TextView tvTitle;
    private NiceImageView ivImage;
    private TextView tvUserName;
    private TextView tvTime;
    private RecyclerView rvPreview;
    private NestedScrollView scrollView;


    /**
     * Built in initData and used by the scroll listener to redraw the row whose video was stopped.
     */
    private SendCirclePreviewAdapter sendCirclePreviewAdapter;
    /**
     * Comes from the Intent extra "list" and is shared by the adapter, the click handlers and the
     * forward to SubmitCircleActivity; adapter positions index straight into it.
     */
    private List<SendCircleBean> list;
    private UserInfoPresenter userInfoPresenter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle_preview);

        // Title and list must be read before initData, which displays them through tvTitle and the
        // adapter.
        list = (List<SendCircleBean>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        initViews();
        initListeners();
        initData();
        // User info arrives asynchronously, so the avatar, name and time views stay as laid out
        // until showUserInfo runs.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvNext = (TextView) findViewById(R.id.tvNext);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivImage = (NiceImageView) findViewById(R.id.ivImage);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        rvPreview = (RecyclerView) findViewById(R.id.rvPreview);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
    }

    private void initListeners() {
        llBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Checks whether any part of rvPreview is still visible on screen; only a visible
                // list lets a playing video survive small scrolls.
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                if (rvPreview.getLocalVisibleRect(rect)) {
                    //在区域内。。。
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        // While the list is visible, a playing video (play position 0 or more) is
                        // stopped only when one scroll step moves more than 80 px. For example,
                        // scrollY 300 to 400 is 100 and stops it, while 300 to 350 is 50 and keeps
                        // it playing; the next check covers the same distance upward.
                        if (scrollY - oldScrollY > 80) {
                            //当前播放的位置
                            int position = GSYVideoManager.instance().getPlayPosition();
                                // The position is read before releaseAllVideos, so
                                // notifyItemChanged can make the adapter redraw that row.
                                GSYVideoManager.releaseAllVideos();
                                sendCirclePreviewAdapter.notifyItemChanged(position);
                        }

                        if (oldScrollY - scrollY > 80) {
                            //当前播放的位置
                            int position = GSYVideoManager.instance().getPlayPosition();

                                GSYVideoManager.releaseAllVideos();
                                sendCirclePreviewAdapter.notifyItemChanged(position);
                        }
                    }

                } else {
                    //不在区域内。。。
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();

                            // Once the list is off screen, a playing video is released and its row
                            // refreshed whatever the scroll distance.
                            GSYVideoManager.releaseAllVideos();
                            sendCirclePreviewAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        tvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(SendCirclePreviewActivity.this,SubmitCircleActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("list", (Serializable)list);
                    // Request code 1024 is matched in onActivityResult so that a successful submit
                    // also closes this preview.
                    startActivityForResult(intent,1024);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }
    private void initData(){
        tvTitle.setText(title);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPreview.setLayoutManager(manager1);
        sendCirclePreviewAdapter = new SendCirclePreviewAdapter(this, list);
        rvPreview.setAdapter(sendCirclePreviewAdapter);
        // Leaves scrolling to the outer NestedScrollView, so its scroll listener sees every
        // movement of the list.
        rvPreview.setNestedScrollingEnabled(false);
        sendCirclePreviewAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a whole row opens FullVideoActivity with the item's content as "label",
                // whatever kind of item it is; offline it only shows a toast.
                if (Mutils.isNetworkAvailable()) {
                    //视频全屏
                    Intent intent = new Intent(SendCirclePreviewActivity.this, FullVideoActivity.class);
                    intent.putExtra("label", list.get(position).getContent());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        sendCirclePreviewAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Only two child ids react: ivImage opens LookBigPicActivity with a
                    // one-element list starting at index 0, and ivPlay opens full-screen video.
                    // Other ids do nothing.
                    if (view.getId() == R.id.ivImage) {
                        List<String> uri = new ArrayList<>();
                        uri.add(list.get(position).getContent());
                        Intent intent = new Intent(SendCirclePreviewActivity.this, LookBigPicActivity.class);
                        intent.putExtra("uri", (ArrayList<String>) uri);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }else if(view.getId() == R.id.ivPlay){
                        //视频全屏
                        Intent intent = new Intent(SendCirclePreviewActivity.this, FullVideoActivity.class);
                        intent.putExtra("label", list.get(position).getContent());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        RequestOptions cropOptions = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // Glide shows the default icon while loading and keeps it if the avatar fails to load.
        Glide.with(this).load(dataBean.getAvatar()).apply(cropOptions).into(ivImage);
        tvUserName.setText(dataBean.getName());
        // Today's date stands in as the post time; if DateUtils throws ParseException, the trace
        // is printed and tvTime keeps its layout text.
        try {
            tvTime.setText(DateUtils.getCurrentYearAndMonthAndDay());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show401() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player is paused and resumed with this activity, and onDestroy releases all
        // videos so playback does not continue after the screen closes.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1024: SubmitCircleActivity sets result 1024 after a successful send,
        // and this screen relays it to its own caller before finishing.
        if(resultCode == 1024 && requestCode == 1024){
            setResult(1024);
            finish();
        }
    }
}
