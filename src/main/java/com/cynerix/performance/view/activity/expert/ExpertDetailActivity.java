/*
 * Shows an expert's profile page: the expert's details, a grid of the expert's circle posts, and
 * follow and private-letter actions. onCreate attaches six presenters and starts three requests,
 * for the detail, the circle list and the current user's info, and each result comes back through
 * the view callbacks implemented here. The detail result fills in userId and bean. Those two
 * fields then decide whether follow and letter actions target the expert record or the expert's
 * linked user account. Every click handler checks the network first and then the stored login
 * token, sending users without a token to the login screen.
 */
package com.cynerix.performance.view.activity.expert;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.CircleAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.bean.expert.ExpertDetailBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.circle.CircleListIView;
import com.cynerix.performance.iView.circle.CircleSubscribesIView;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.iView.expert.ExpertDetailIView;
import com.cynerix.performance.iView.expert.SubscribesExpertIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.circle.CircleSubscribesPresenter;
import com.cynerix.performance.presenter.circle.SupportCirclePresenter;
import com.cynerix.performance.presenter.expert.ExpertCirclePresenter;
import com.cynerix.performance.presenter.expert.ExpertDetailPresenter;
import com.cynerix.performance.presenter.expert.SubscribesExpertPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.circle.CircleDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 描述  专家详情
 */
public class ExpertDetailActivity extends BaseActivity implements ExpertDetailIView, CircleListIView, SupportCircleIView, CircleSubscribesIView, SubscribesExpertIView, UserInfoIView {

    /**
     * Expert id read from the intent extra "id", or 0 when the extra is absent. It is used for the
     * first detail and circle requests, for every later detail re-fetch, and as the follow target
     * while userId is still -1.
     */
    private int id;
    private View viewBack;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvFollow;
    private MultiLineChooseLayout flowLayout;
    private LinearLayout llLetter;
    private TextView tvContent;
    private LinearLayout llMoreText;
    private TextView tvMoreText;
    private ImageView ivMoreIcon;
    private RecyclerView rvWorks;
    private ExpertDetailPresenter expertDetailPresenter;
    private ExpertCirclePresenter expertCirclePresenter;
    private SmartRefreshLayout rl_refresh;
    private LinearLayout llWorks;
    private SupportCirclePresenter supportCirclePresenter;
    /**
     * Holds the list last passed to showCircleList; showSupport edits its items by adapter
     * position, so positions here must match the adapter's rows.
     */
    private List<CircleListBean.DataBeanX.DataBean> circleList;
    private CircleAdapter circleAdapter;
    private CircleSubscribesPresenter circleSubscribesPresenter;
    private SubscribesExpertPresenter subscribesExpertPresenter;
    /**
     * Stays -1 until showExpertDetail stores the bean's user id. The follow and letter handlers
     * branch on it: -1 means act on the expert record, anything else means act on the linked user.
     */
    private int userId = -1;
    /**
     * Null until the first detail result arrives; the letter flow returns without doing anything
     * while it is null.
     */
    private ExpertDetailBean.DataBean bean;
    /**
     * Stays -1 until showUserInfo stores the auth flag; the letter handler only proceeds when it
     * equals exactly 1.
     */
    private int is_auth = -1;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_detail);
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        expertDetailPresenter = new ExpertDetailPresenter();
        // Each presenter is attached to this activity before its first request, because results
        // are delivered through the view interfaces this class implements.
        expertDetailPresenter.attachView(this);//关联当前activity
        expertDetailPresenter.getExpertDetail(id);

        expertCirclePresenter = new ExpertCirclePresenter();
        expertCirclePresenter.attachView(this);//关联当前activity
        expertCirclePresenter.getExpertCircle(false, id);

        // These three presenters make no request here; they are only used later from click
        // handlers.
        supportCirclePresenter = new SupportCirclePresenter();
        supportCirclePresenter.attachView(this);//关联当前activity
        subscribesExpertPresenter = new SubscribesExpertPresenter();
        subscribesExpertPresenter.attachView(this);//关联当前activity
        circleSubscribesPresenter = new CircleSubscribesPresenter();
        circleSubscribesPresenter.attachView(this);//关联当前activity
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        // The user info reply is used only to record the real-name auth flag for the letter
        // button.
        userInfoPresenter.getUserInfo();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = (NiceImageView) findViewById(R.id.ivImage);
        tvName = (TextView) findViewById(R.id.tvName);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        flowLayout = findViewById(R.id.flowLayout);
        llLetter = (LinearLayout) findViewById(R.id.llLetter);
        tvContent = (TextView) findViewById(R.id.tvContent);
        llMoreText = (LinearLayout) findViewById(R.id.llMoreText);
        tvMoreText = (TextView) findViewById(R.id.tvMoreText);
        ivMoreIcon = (ImageView) findViewById(R.id.ivMoreIcon);
        rvWorks = (RecyclerView) findViewById(R.id.rvWorks);
        llWorks = (LinearLayout) findViewById(R.id.llWorks);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        // Pull-to-refresh is turned off, so nothing is refetched by gesture; stopRefresh still
        // closes both indicators if a presenter calls it.
        rl_refresh.setEnableRefresh(false);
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
                // getEllipsisCount on the last shown line gives how many characters were replaced
                // by the ellipsis, so a count above 0 means the description is cut off.
                int ellipsisRows = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                int ellipsisOffset = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);//计算省略的字符

                // The button toggles. If the text is cut off, setMaxHeight to the screen height
                // replaces the three-line limit, because a TextView keeps only one max constraint.
                // Otherwise the text is already fully shown, so it collapses back to 3 lines.
                // Example: a description needing 6 lines at 3 max lines has an ellipsis, so the
                // first tap expands it; after that no ellipsis remains, so the next tap collapses
                // it.
                if (ellipsisRows > 0) {//如果省略的字符数大于0，说明没有全部显示
                    //展开
                    tvContent.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    tvMoreText.setText("收起");
                    // The arrow is rotated 180 degrees while expanded and back to 0 when
                    // collapsed, in step with the label text.
                    ivMoreIcon.setRotation(180);
                } else {//没有省略,即显示了所有文字,收起(设置最大行数)
                    tvMoreText.setText("展开");
                    ivMoreIcon.setRotation(0);
                    tvContent.setMaxLines(3);
                }
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty stored token counts as not logged in, so the user is sent to login
                // instead of following.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(ExpertDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(ExpertDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Before the detail has loaded, or when it has no linked user, the expert
                        // is followed by its own id. Otherwise the linked user is followed by
                        // userId. Both result callbacks re-fetch the detail so the button reflects
                        // the server state.
                        if (userId == -1) {
                            subscribesExpertPresenter.subscribesExpert(id);
                        } else {
                            circleSubscribesPresenter.circleSubscribes(userId);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llLetter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(ExpertDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(ExpertDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Letters require real-name auth. Until the user info reply arrives,
                        // is_auth is still -1, so the toast is shown even for an authenticated
                        // user.
                        if (is_auth == 1) {
                            andPermission();
                        }else {
                            ToastUtils.show("请先进行实名认证");
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Asks for storage, camera and microphone access at once. RxPermissions.request emits a single
     * true only when all four are granted, so one denied permission leads to the settings prompt.
     */
    private void andPermission() {
        RxPermissions rxPermissions = new RxPermissions(ExpertDetailActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Without a loaded detail there is no recipient id or name, so a
                            // granted result does nothing.
                            if (bean == null) {
                                return;
                            }
                            // The recipient mirrors the follow logic. With no linked user, the
                            // letter screen gets the expert's id and title with from "article".
                            // Otherwise it gets the user id and the user's name with from "user".
                            if (userId == -1) {
                                Intent intent = new Intent(ExpertDetailActivity.this, ExpertLetterActivity.class);
                                intent.putExtra("id", bean.getId());
                                intent.putExtra("name", bean.getTitle());
                                intent.putExtra("from", "article");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ExpertDetailActivity.this, ExpertLetterActivity.class);
                                intent.putExtra("id", bean.getUser_id());
                                intent.putExtra("name", bean.getUser().getName());
                                intent.putExtra("from", "user");
                                startActivity(intent);
                            }
                        } else {
                            // 未获取权限
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * 显示提示
     */
    public void showAlert(String content) {
        // Lets the user grant denied permissions by hand. The positive button opens this app's
        // system settings page, the negative button just dismisses, and tapping outside also
        // cancels.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The app details settings screen identifies the app by a "package" scheme
                        // URI built from this app's package name.
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true);

        builder.show();
    }



    @Override
    public void showExpertDetail(ExpertDetailBean.DataBean bean) {
        // Storing userId and the bean here is what switches the follow and letter handlers from
        // the expert record to the linked user.
        this.userId = bean.getUser_id();
        this.bean = bean;
        // The default icon is shown both while the image loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(this)
                .load(bean.getImg())
                .apply(options)
                .into(ivImage);
        tvName.setText(bean.getTitle());
        flowLayout.setList(bean.getTags());
        // The follow button style comes only from the server's is_subscribe flag, so after a
        // follow call it changes only when the re-fetched detail arrives.
        if (bean.isIs_subscribe()) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_red));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.gray_line_red));
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.button_follow));
        }
        tvContent.setText(bean.getDesc());
        // Posting defers the check until the TextView has laid out the new text, since getLayout
        // and the ellipsis count are only meaningful after layout. The expand control is shown
        // only when the description is cut off.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                int ellipsisRows = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                if (ellipsisRows > 0) {//如果省略的字符数大于0，说明没有全部显示
                    llMoreText.setVisibility(View.VISIBLE);
                } else {
                    llMoreText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showCircleList(List<CircleListBean.DataBeanX.DataBean> list) {
        // A null or empty list hides the whole works section and leaves any earlier adapter and
        // circleList as they were.
        if (list == null || list.size() == 0) {
            llWorks.setVisibility(View.GONE);
        } else {
            llWorks.setVisibility(View.VISIBLE);
            circleList = list;
            // Two vertical columns of varying heights; GAP_HANDLING_NONE stops the manager from
            // shifting items around to close gaps.
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rvWorks.setHasFixedSize(true);
            rvWorks.setLayoutManager(layoutManager);
            // A new adapter is built on every non-empty result, replacing any earlier one together
            // with its listeners.
            circleAdapter = new CircleAdapter(this, list);
            rvWorks.setAdapter(circleAdapter);
            // A whole-item tap opens that post's detail by its id, after the same network and
            // login checks as the follow button.
            circleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(ExpertDetailActivity.this).getString("token", "").equals("")) {
                            Intent intent = new Intent(ExpertDetailActivity.this, LoginActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ExpertDetailActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
            circleAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(ExpertDetailActivity.this).getString("token", "").equals("")) {
                            Intent intent = new Intent(ExpertDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Tapping the image or the play icon opens the post detail. Tapping
                            // llRight sends a support request, passing the position so showSupport
                            // can update that row.
                            if (view.getId() == R.id.ivImage) {
                                Intent intent = new Intent(ExpertDetailActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            } else if (view.getId() == R.id.ivPlay) {
                                Intent intent = new Intent(ExpertDetailActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            } else if (view.getId() == R.id.llRight) {
                                supportCirclePresenter.supportCircle(position, list.get(position).getId());
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void notifyAdapter(int position) {
        // Redraws a single row when a presenter reports a change at that position.
        circleAdapter.notifyItemChanged(position);
    }

    @Override
    public void stopRefresh() {
        // Closes both the refresh and the load-more indicators.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupport(String result, int position) {
        ToastUtils.show(result);
        // The support state is flipped locally rather than re-fetched. For example, a post
        // supported with count 5 becomes unsupported with 4; an unsupported one with 5 becomes
        // supported with 6.
        if (circleList.get(position).isIs_support()) {
            circleList.get(position).setIs_support(false);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count() - 1);
        } else {
            circleList.get(position).setIs_support(true);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count() + 1);
        }
        circleAdapter.notifyDataSetChanged();
        circleAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showCircleSubscribesResult(String result) {
        // The detail is fetched again so the follow button is restyled from the fresh is_subscribe
        // value.
        ToastUtils.show(result);
        expertDetailPresenter.getExpertDetail(id);
    }

    @Override
    public void SubscribesExpertResult(String result) {
        ToastUtils.show(result);
        expertDetailPresenter.getExpertDetail(id);
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean userInfo) {
        // Only the auth flag is kept from the user info; the letter button reads it.
        is_auth = userInfo.getIs_auth();
    }

    @Override
    public void show401() {

    }

    public void show4011() {

    }
}
