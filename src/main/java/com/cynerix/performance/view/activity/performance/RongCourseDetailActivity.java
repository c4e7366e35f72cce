/*
 * Shows a course page with a preview image and a play button for one fixed video, plus a list of
 * course entries loaded through RongVideoListPresenter. onCreate reads the id and stageid extras,
 * sets up views, listeners and the preview, then attaches both presenters and requests the list
 * with 0. The presenter answers through showRongVideoList. Pressing tvGo in a row asks
 * IsSignPresenter, and showIsSign then either opens RongCourseTypeListActivity for that row or
 * shows RongCoursePopup. Play and row actions first need a network and a stored token; otherwise a
 * toast or the login screen appears.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.RongCourseDetailAdapter;
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.iView.memory.IsSignIView;
import com.cynerix.performance.iView.memory.RongVideoListIView;
import com.cynerix.performance.presenter.memory.IsSignPresenter;
import com.cynerix.performance.presenter.memory.RongVideoListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.popup.RongCoursePopup;

import java.util.List;

public class RongCourseDetailActivity extends BaseActivity implements IsSignIView, RongVideoListIView {
    private View viewBack;
    /**
     * Passed unchanged to getIsSign together with stageid. Both default to 0 when the extra is
     * missing.
     */
    private int id;
    private int stageid;
    private XCRoundRectImageView ivImage;
    private ImageView ivPlay;
    private RecyclerView recyclerView;
    private IsSignPresenter isSignPresenter;
    private RongVideoListPresenter rongVideoListPresenter;
    /**
     * Rebuilt on every showRongVideoList call.
     */
    private RongCourseDetailAdapter rongCourseDetailAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_course_detail);
        id = getIntent().getIntExtra("id", 0);
        stageid = getIntent().getIntExtra("stageid", 0);
        initViews();
        initListeners();
        initData();
        // Each presenter gets attachView before its first request. The list is requested with 0,
        // not with the id extra.
        isSignPresenter = new IsSignPresenter();
        isSignPresenter.attachView(this);
        rongVideoListPresenter = new RongVideoListPresenter();
        rongVideoListPresenter.attachView(this);
        rongVideoListPresenter.getRongVideoList(0);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        ivPlay = findViewById(R.id.ivPlay);
        recyclerView = findViewById(R.id.recyclerView);
    }
    private void initData() {
        // The placeholder shows while loading and also on failure. DiskCacheStrategy.ALL keeps
        // both the fetched data and the decoded result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Appends a query with offset 3 and a 480 by 480 size to the course video address, and
        // loads the response into ivImage as a still image.
        Glide.with(this)
                .load("https://video.example/course/%E8%AF%95%E7%9C%8B%E8%AF%BE%E7%A8%8B%E8%A7%86%E9%A2%91.mp4"+"?vframe/png/offset/"+3+"/w/"+480+"/h/"+480)
                .apply(requestOptions)
                .into(ivImage);
    }
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same gate as the list rows: no network gives a toast, an empty token opens
                // login, and otherwise the video plays.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(RongCourseDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(RongCourseDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(RongCourseDetailActivity.this, FullVideoActivity.class);
                        // FullVideoActivity receives the address under the label key. It is the
                        // same video the preview frame is taken from.
                        intent.putExtra("label", "https://video.example/course/%E8%AF%95%E7%9C%8B%E8%AF%BE%E7%A8%8B%E8%A7%86%E9%A2%91.mp4");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showIsSign(boolean isBo, String title, int id) {
        if (isBo) {
            Intent intent = new Intent(RongCourseDetailActivity.this, RongCourseTypeListActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            // A new popup is built for each negative answer and fills the screen. It is dismissed
            // here only when its listener reports mode 1; other modes are ignored in this class.
            RongCoursePopup rongCoursePopup = new RongCoursePopup(RongCourseDetailActivity.this);
            rongCoursePopup.setPopupWindowFullScreen(true);
            rongCoursePopup.showPopupWindow();
            rongCoursePopup.setModeListener(new RongCoursePopup.IMode() {
                @Override
                public void getMode(int i) {
                    if (i == 1) {
                        rongCoursePopup.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void showRongVideoList(List<RongVideoListBean.DataBean> dataBeans) {
        // Each call replaces the layout manager and adapter, so a later answer shows only its own
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RongCourseDetailActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        rongCourseDetailAdapter = new RongCourseDetailAdapter(RongCourseDetailActivity.this, dataBeans);
        recyclerView.setAdapter(rongCourseDetailAdapter);
        // Turns off nested scrolling, so the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        rongCourseDetailAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(RongCourseDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(RongCourseDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only the tvGo child triggers the sign check; other child views in the
                        // row are ignored.
                        if (view.getId() == R.id.tvGo) {
                            // dataBeans is the list this adapter was built with, so position
                            // indexes it directly.
                            isSignPresenter.getIsSign(id, stageid, dataBeans.get(position).getTitle(), dataBeans.get(position).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
