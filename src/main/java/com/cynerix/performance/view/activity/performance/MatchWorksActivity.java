/*
 * Shows one race's header and a two-column staggered grid of its works, which can be filtered by
 * group, major, sort mode or keyword, with paging at the bottom. Four presenters feed it. The race
 * detail is fetched once. The works list is first queried with every filter empty. The group and
 * major lists are fetched on tap and shown as pick dialogs. Each new query goes through loadWorks,
 * which records the filters so load-more repeats them. Result lists are not bound directly but
 * handed to MatchWorkDataService. The grid is bound when a MatchWorkEvent reaches dataEvent, where
 * isLoadMore decides between appending and rebuilding. EventBus registration lasts from onCreate
 * to onDestroy.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.MatchWorkAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.iView.home.race.GroupIView;
import com.cynerix.performance.iView.home.race.MajorIView;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
import com.cynerix.performance.iView.home.race.RaceWorksShowIView;
import com.cynerix.performance.presenter.home.race.GroupPresenter;
import com.cynerix.performance.presenter.home.race.MajorPresenter;
import com.cynerix.performance.presenter.home.race.RaceDetailPresenter;
import com.cynerix.performance.presenter.home.race.RaceWorksShowPresenter;
import com.cynerix.performance.service.MatchWorkDataService;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.me.WorksDetailActivity;
import com.cynerix.performance.view.event.MatchWorkEvent;
import com.cynerix.performance.view.widget.MyStaggeredGridLayoutManager;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.GroupDialog;
import com.cynerix.performance.view.widget.dialog.MajorDialog;
import com.cynerix.performance.view.widget.dialog.PingfenDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchWorksActivity extends BaseActivity implements RaceDetailIView, RaceWorksShowIView, GroupIView, MajorIView {
    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvTime, tvPingfen, tvFenZu, tvZhuanYe;
    private EditText etSearch;
    private ImageView iv;
    private LinearLayout llpingfen, llfenzu, llzhuanye, llNo;
    private int race_id;
    private int stage_id;
    private RaceDetailPresenter raceDetailPresenter;
    private RaceWorksShowPresenter raceWorksShowPresenter;
    private GroupPresenter groupPresenter;
    private MajorPresenter majorPresenter;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    /**
     * 0 means no group is chosen, and the major button refuses to open while it is 0.
     */
    private int group_id = 0;
    /**
     * Reset to 0 whenever the group dialog opens, because majors are fetched per group.
     */
    private int major_id = 0;
    private MatchWorkAdapter matchWorkAdapter;
    /**
     * Set by notifyAdapter when a further page arrives; while true, dataEvent appends to allList
     * instead of rebuilding the grid.
     */
    private boolean isLoadMore = false;
    /**
     * After the first rebuild this is the same list object the adapter holds, so clearing it or
     * adding to it in place changes what the adapter shows.
     */
    private List<RaceWorksShowBean.DataBeanX.DataBean> allList = new ArrayList<>();
    /**
     * Filters of the list currently shown, as strings; an empty string means that filter is not
     * sent, and load-more repeats all four.
     */
    private String cur_group = "", cur_major = "", cur_sort = "", cur_keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_works);

        // EventBus throws if a subscriber is registered twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both ids default to 0 when the extras are missing; each works query sends both.
        race_id = getIntent().getIntExtra("race_id", 0);
        stage_id = getIntent().getIntExtra("stage_id", 0);

        initViews();
        initListeners();

        raceDetailPresenter = new RaceDetailPresenter();
        raceDetailPresenter.attachView(this);
        raceDetailPresenter.getRaceDetail(race_id);

        raceWorksShowPresenter = new RaceWorksShowPresenter();
        raceWorksShowPresenter.attachView(this);
        // The first query uses all-empty filters, matching the initial cur_* values, so a
        // load-more before any filter is chosen continues this same list.
        raceWorksShowPresenter.getRaceWorksShow(race_id, stage_id, "", "", "", "");

        groupPresenter = new GroupPresenter();
        groupPresenter.attachView(this);

        majorPresenter = new MajorPresenter();
        majorPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        etSearch = (EditText) findViewById(R.id.etSearch);
        iv = (ImageView) findViewById(R.id.iv);
        llpingfen = (LinearLayout) findViewById(R.id.llpingfen);
        llzhuanye = (LinearLayout) findViewById(R.id.llzhuanye);
        llfenzu = (LinearLayout) findViewById(R.id.llfenzu);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvFenZu = (TextView) findViewById(R.id.tvFenZu);
        tvZhuanYe = (TextView) findViewById(R.id.tvZhuanYe);
        llNo = (LinearLayout) findViewById(R.id.llNo);
        tvPingfen = (TextView) findViewById(R.id.tvPingfen);
        // Pull-to-refresh is off, and only load-more at the bottom fetches more items.
        rl_refresh.setEnableRefresh(false);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the group, major, sort and keyword of the list currently shown.
                raceWorksShowPresenter.getRaceWorksShowMore(race_id, stage_id, cur_group, cur_major, cur_sort, cur_keyword);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and keep their default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //修改回车键功能
                        Mutils.closeKeybord(etSearch, MatchWorksActivity.this);  //先隐藏键盘
                        if (etSearch.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入搜索内容");
                        } else {
                            // A keyword search clears the group, major and sort filters and sends
                            // only the keyword.
                            loadWorks("", "", "", etSearch.getText().toString().trim());//进行搜索操作的方法实现
                        }
                        return true;
                }
                return false;
            }
        });

        iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入搜索内容");
                    } else {
                        loadWorks("", "", "", etSearch.getText().toString().trim());//进行搜索操作的方法实现
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llpingfen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                pingFenDialog();
            }
        });

        llfenzu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // The group list is fetched on every tap, and the dialog opens from showGroup
                    // once it arrives.
                    groupPresenter.getGroup(race_id);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llzhuanye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Majors belong to a group, so without a chosen group id there is nothing to
                    // fetch.
                    if (group_id == 0) {
                        ToastUtils.show("请先选择组别");
                    } else {
                        majorPresenter.getMajor(group_id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showRaceDetail(RaceDetailBean.DataBean data) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(MatchWorksActivity.this).load(data.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(data.getRace().getTitle());
        try {
            // Both dates are reformatted by Mutils.strToStr1; if either fails to parse, the time
            // label keeps whatever it showed before.
            tvTime.setText(Mutils.strToStr1(data.getRace().getStart_at()) + " - " + Mutils.strToStr1(data.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void pingFenDialog() {
        final PingfenDialog dialog = new PingfenDialog(MatchWorksActivity.this, R.style.Dialog_NoTitle);
        dialog.show();

        dialog.setListener(new PingfenDialog.IPingfen() {
            @Override
            public void getPingfenMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    dialog.dismiss();
                    // Mode 1 sends sort "1" and mode 2 sends sort "2", each with empty group,
                    // major and keyword. Any other mode only closes the dialog, and without a
                    // network the dialog stays open.
                    if (mode == 1) {
                        tvPingfen.setText("上传时间");
                        loadWorks("", "", "1", "");
                    } else if (mode == 2) {
                        tvPingfen.setText("点赞");
                        loadWorks("", "", "2", "");
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The filters are stored before the query so that later load-more pages use the same ones; for
     * example, picking group 7 calls loadWorks("7", "0", "", ""), and paging then sends "7" and
     * "0" as well.
     */
    private void loadWorks(String group, String major, String sort, String keyword) {
        cur_group = group;
        cur_major = major;
        cur_sort = sort;
        cur_keyword = keyword;
        raceWorksShowPresenter.getRaceWorksShow(race_id, stage_id, group, major, sort, keyword);
    }

    @Override
    public void showRaceWorksShow(List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        // An empty or null result shows the empty view and hides the grid; allList and the adapter
        // are left untouched.
        if (list == null || list.size() == 0) {
            llNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The shared list is emptied in place and the adapter notified, so the grid shows
            // nothing until the new data event arrives.
            allList.clear();
            if (matchWorkAdapter != null) {
                matchWorkAdapter.notifyDataSetChanged();
            }
            llNo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The new page goes through the service; binding happens later in dataEvent.
            MatchWorkDataService.startService(MatchWorksActivity.this, list);
        }
    }

    @Override
    public void notifyAdapter(List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        // This is the path for further pages, so the flag makes the next data event append instead
        // of rebuilding.
        isLoadMore = true;
        MatchWorkDataService.startService(MatchWorksActivity.this, list);
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more indicator started by the refresh layout.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showGroup(List<GroupBean.DataBean> list) {
        showGroupDialog(list);
    }

    private void showGroupDialog(List<GroupBean.DataBean> list) {
        // The major label and id are reset because majors are listed per group.
        tvZhuanYe.setText("专业");
        major_id = 0;
        final GroupDialog dialog = new GroupDialog(MatchWorksActivity.this, R.style.Dialog_NoTitle, list);
        dialog.show();

        dialog.setListener(new GroupDialog.IGroup() {
            @Override
            public void getGroupMode(int id, String name, int position) {
                dialog.dismiss();
                tvFenZu.setText(name);
                group_id = id;
                // A new group is sent with the reset major_id and drops any sort mode and keyword.
                loadWorks(String.valueOf(id), String.valueOf(major_id), "", "");
            }
        });
    }

    @Override
    public void showMajor(List<MajorBean.DataBean> list) {
        showMajorDialog(list);
    }

    private void showMajorDialog(List<MajorBean.DataBean> list) {
        final MajorDialog dialog = new MajorDialog(MatchWorksActivity.this, R.style.Dialog_NoTitle, list);
        dialog.show();

        dialog.setListener(new MajorDialog.IMajor() {
            @Override
            public void getMajorMode(int id, String name) {
                dialog.dismiss();
                tvZhuanYe.setText(name);
                major_id = id;
                // The query sends the current group and the chosen major, and clears the sort and
                // keyword.
                loadWorks(String.valueOf(group_id), String.valueOf(id), "", "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void dataEvent(MatchWorkEvent toMainThreadEvent) {
        // The append branch uses matchWorkAdapter, which only an earlier rebuild event creates.
        if (isLoadMore) {
            allList.addAll(toMainThreadEvent.getList());
            matchWorkAdapter.notifyDataSetChanged();
        } else {
            // Rebuild: the event's list becomes allList, and a new two-column vertical layout
            // manager and adapter are attached.
            allList = toMainThreadEvent.getList();
            // The click listener captures this list; appended pages go into the same object, so
            // positions in later pages still resolve.
            final List<RaceWorksShowBean.DataBeanX.DataBean> list = allList;
            final MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, this);//瀑布流
            // With GAP_HANDLING_NONE, items are not rearranged to close column gaps by themselves,
            // so span assignments are reset on each scroll-state change instead.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(layoutManager);
            matchWorkAdapter = new MatchWorkAdapter(this, list);
            recyclerView.setAdapter(matchWorkAdapter);

            // re-assign spans whenever the scroll state changes
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recycler, int newState) {
                    super.onScrollStateChanged(recycler, newState);
                    layoutManager.invalidateSpanAssignments();
                }
            });

            matchWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(MatchWorksActivity.this, WorksDetailActivity.class);
                    // The detail screen gets the work's id and the race id.
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("race_id", race_id);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends deliveries to this destroyed activity; the guard skips the call
        // when it is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
