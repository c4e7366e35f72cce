/*
 * Shows the user's group progress screen. onCreate attaches three presenters and starts all three
 * requests at once: the group list, the two statistics counts and the user profile. Each answer
 * arrives in its own callback and fills a separate part of the screen, so they can return in any
 * order. The list is padded to three rows when it has zero or one entry, and every list callback
 * builds a new adapter with a header and a footer view holder.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.NewGroupUpAdapter;
import com.cynerix.performance.bean.me.GroupListBean;
import com.cynerix.performance.bean.me.GroupStatisticsBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.holder.me.GroupUpFooterViewHolder;
import com.cynerix.performance.holder.me.GroupUpHeadViewHolder;
import com.cynerix.performance.iView.me.GroupListIView;
import com.cynerix.performance.iView.me.GroupStatisticsIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.me.GroupListPresenter;
import com.cynerix.performance.presenter.me.GroupStatisticsPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupUpActivity extends BaseActivity implements GroupListIView, GroupStatisticsIView, UserInfoIView {
    private View viewBack;
    private TextView tvHuoDong, tvChengJiu;
    private RecyclerView rvGroup;
    private GroupListPresenter groupListPresenter;
    private GroupStatisticsPresenter groupStatisticsPresenter;
    private UserInfoPresenter userInfoPresenter;
    private NewGroupUpAdapter newGroupUpAdapter;
    private NiceImageView ivImage;
    private TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_up);

        initViews();
        initListeners();
        // No request waits for another; each presenter is attached right before its own request so
        // that its callback can reach this activity.
        groupListPresenter = new GroupListPresenter();
        groupListPresenter.attachView(this);
        groupListPresenter.getGroupList();
        groupStatisticsPresenter = new GroupStatisticsPresenter();
        groupStatisticsPresenter.attachView(this);
        groupStatisticsPresenter.getGroupStatistics();
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvHuoDong = findViewById(R.id.tvHuoDong);
        tvChengJiu = findViewById(R.id.tvChengJiu);
        rvGroup = findViewById(R.id.rvGroup);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean data) {
        //头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide ties the load to this activity's lifecycle. The default head image shows while
        // loading and on error, and DiskCacheStrategy.ALL caches both the original and the resized
        // image.
        Glide.with(this).load(data.getAvatar()).apply(options).into(ivImage);//加载图片

        //昵称
        tvName.setText(data.getNickname());
    }

    /**
     * Opens the login screen without finishing this activity.
     */
    @Override
    public void show401() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Null or empty input becomes a new list of three placeholders. A one-item list from the
     * presenter gets two placeholders appended in place, so the caller's list grows to three.
     * Lists of two or more are left unchanged: 2 stays 2, and 5 stays 5.
     */
    @Override
    public void showGroupList(List<GroupListBean.DataBeanX.DataBean> mData) {
        //设置列表数据
        if (mData == null || mData.size() == 0) {//无数据时填充3个空条目
            mData = new ArrayList<>();
            // A single placeholder object, built with constructor argument 0, is added several
            // times, so all padded rows share that one instance.
            GroupListBean.DataBeanX.DataBean dataBean = new GroupListBean.DataBeanX.DataBean(0);
            mData.add(dataBean);
            mData.add(dataBean);
            mData.add(dataBean);
        } else if (mData.size() == 1) {//只有一条数据时补足到3条
            GroupListBean.DataBeanX.DataBean dataBean = new GroupListBean.DataBeanX.DataBean(0);
            mData.add(dataBean);
            mData.add(dataBean);
        }
        // A new layout manager and adapter are created on each call, replacing any adapter set
        // earlier.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvGroup.setLayoutManager(linearLayoutManager);
        newGroupUpAdapter = new NewGroupUpAdapter(this, mData);
        // Header and footer are added before setAdapter, so the first layout pass already includes
        // them.
        newGroupUpAdapter.addHeadView(new GroupUpHeadViewHolder(View.inflate(this, R.layout.item_group_up_head, null)));
        newGroupUpAdapter.addFootView(new GroupUpFooterViewHolder(View.inflate(this, R.layout.item_group_up_footer, null)));
        rvGroup.setAdapter(newGroupUpAdapter);
        // With nested scrolling off, the list does not scroll on its own inside a nested-scrolling
        // parent.
        rvGroup.setNestedScrollingEnabled(false);
    }

    @Override
    public void showGroupStatistics(GroupStatisticsBean.DataBean data) {
        // Appending "" turns the count into a String, so setText does not treat a number as a
        // string resource id.
        tvHuoDong.setText(data.getActs() + "");
        tvChengJiu.setText(data.getPrizes() + "");
    }
}
