/*
 * Shows one person's profile and works: the id from the starting intent picks which entry of the
 * presenter's detail list is displayed. onCreate binds views and listeners, attaches the presenter
 * and requests the list. The presenter answers through showRongDetail, which finds the matching
 * entry and hands it to setWorkAdapter to load the avatar, name, description and works list. A
 * posted layout check then decides whether the expand control appears, and that control toggles
 * the description between full length and three lines.
 */
package com.cynerix.performance.view.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.performance.RongDetailAdapter;
import com.cynerix.performance.bean.home.RongDetailBean;
import com.cynerix.performance.iView.home.RongDetailIView;
import com.cynerix.performance.presenter.home.RongDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class RongUserDetailActivity extends BaseActivity implements RongDetailIView {

    /**
     * Read from the intent extra "id" and 0 when the extra is absent, in which case only an entry
     * whose id is 0 would be shown.
     */
    private int id;
    private View viewBack;
    private NiceImageView ivUserImage;
    private TextView tvName, tvContent, tvMoreText;
    private LinearLayout llMoreText;
    private ImageView ivMoreIcon;
    private RecyclerView recyclerView;
    private RongDetailPresenter rongDetailPresenter;
    private RongDetailAdapter rongDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_user_detail);

        Mutils.setFullscreen(this, true, true);
        Mutils.setAndroidNativeLightStatusBar(this, true);

        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        rongDetailPresenter = new RongDetailPresenter();
        rongDetailPresenter.attachView(this);
        // The request carries no id; the list is filtered by id in showRongDetail once it arrives.
        rongDetailPresenter.getRongDetail();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvName = findViewById(R.id.tvName);
        tvContent = findViewById(R.id.tvContent);
        llMoreText = findViewById(R.id.llMoreText);
        tvMoreText = findViewById(R.id.tvMoreText);
        ivMoreIcon = findViewById(R.id.ivMoreIcon);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        llMoreText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An ellipsis on the last laid-out line means the description is cut, so the click
                // expands it; with no ellipsis it is already shown in full, so the click collapses
                // it.
                int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);

                if (ellipsisCount > 0){
                    // setMaxHeight replaces the line cap with a pixel cap large enough for the
                    // whole text; the collapse branch puts the three-line cap back.
                    tvContent.setMaxHeight(10000);
                    tvMoreText.setText("收起");
                    // Turning the icon 180 degrees marks the expanded state, and the collapse
                    // branch turns it back to 0.
                    ivMoreIcon.setRotation(180);
                }else {
                    tvMoreText.setText("展开");
                    ivMoreIcon.setRotation(0);
                    tvContent.setMaxLines(3);
                }
            }
        });
    }

    private void setWorkAdapter(List<RongDetailBean.DataBean.WorksBean> works, String avatar, String name, String desc) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(avatar).apply(requestOptions).into(ivUserImage);

        tvName.setText(name);
        tvContent.setText(desc);
        // The line count and ellipsis are read in a posted Runnable so they reflect the layout of
        // the new text rather than the previous one; the expand control is shown only when the
        // text is cut.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                tvContent.getLineCount();
                int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                if (ellipsisCount > 0){
                    llMoreText.setVisibility(View.VISIBLE);
                }else{
                    llMoreText.setVisibility(View.GONE);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        rongDetailAdapter = new RongDetailAdapter(this, works, avatar, name);
        recyclerView.setAdapter(rongDetailAdapter);
        // With nested scrolling off, the works list moves with the surrounding page instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showRongDetail(List<RongDetailBean.DataBean> data) {
        // Every entry whose id equals the requested id is displayed: if several match, the last
        // one's data stays on screen, and if none match, the page stays empty.
        for (int i = 0; i < data.size(); i++){
            if (data.get(i).getId() == id){
                setWorkAdapter(data.get(i).getWorks(), data.get(i).getAvatar(), data.get(i).getName(), data.get(i).getDesc());
            }
        }
    }
}
