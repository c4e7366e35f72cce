/*
 * Shows a month calendar of races: a fixed weekday header, a 7-column day grid and a race list
 * under it. The field position holds the month offset that the left and right arrows move, and
 * DateUtils turns it into every date the screen needs. CalendarPresenter answers with showCalendar
 * (days with races get a dot) or showCalendar201 (a plain grid). CalendarRaceListPresenter answers
 * with showResult. The list is first asked for a whole month with type 1, and tapping a day asks
 * again with type 2 for that day only.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.V2DayAdapter;
import com.cynerix.performance.adapter.info.WeekAdapter;
import com.cynerix.performance.adapter.performance.CalendarRaceAdapter;
import com.cynerix.performance.bean.home.CalendarRaceListBean;
import com.cynerix.performance.bean.home.ClockInBean;
import com.cynerix.performance.iView.home.CalendarIView;
import com.cynerix.performance.iView.home.CalendarRaceListIView;
import com.cynerix.performance.presenter.home.CalendarPresenter;
import com.cynerix.performance.presenter.home.CalendarRaceListPresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事日历
 */
public class PerformanceCalendarActivity extends BaseActivity implements CalendarIView, CalendarRaceListIView {

    private View viewBack;
    private TextView tvTopDate;
    private ImageView ivLeft, ivRight;
    private RecyclerView rvWeek;
    private RecyclerView rvDay, recyclerView;
    private CalendarPresenter calendarPresenter;
    private CalendarRaceListPresenter calendarRaceListPresenter;
    private SmartRefreshLayout rl_refresh;
    /**
     * Month offset from the current month: each left arrow subtracts 1 and each right arrow adds
     * 1, with no bound in either direction.
     */
    private int position = 0;
    private List<String> weekList;
    private WeekAdapter weekAdapter;
    /**
     * Cells of the day grid, rebuilt by each showCalendar call; index i here is adapter position
     * i, which the day click listener relies on.
     */
    private List<ClockInBean> dayList;
    private V2DayAdapter v2DayAdapter;
    /**
     * Null until showResult runs once; notifyAdapter uses it without a check.
     */
    private CalendarRaceAdapter calendarRaceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_calendar);
        // Views must be found first, since initListeners and initData both use the fields that
        // initViews fills.
        initViews();
        initListeners();
        initData();

        // Presenters are attached after the listeners are set, which works because clicks only
        // arrive after onCreate returns.
        calendarPresenter = new CalendarPresenter();
        calendarPresenter.attachView(this);
        //请求日历的赛事数据
        try {
            // The first calendar request uses today's date at midnight, while later requests use
            // DateUtils.getStartTime(position); an exception here is only logged and leaves the
            // grid empty.
            String time = DateUtils.getCurrentYearAndMonthAndDay();
            calendarPresenter.getCalendar(time + " 00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //请求赛事列表
        calendarRaceListPresenter = new CalendarRaceListPresenter();
        calendarRaceListPresenter.attachView(this);

        try {
            // Type 1 asks for the race list of the month at offset position, which is 0 at this
            // point.
            calendarRaceListPresenter.getCalendarRaceList(1, DateUtils.getStartTime(position), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        tvTopDate = findViewById(R.id.tvTopDate);
        rvWeek = findViewById(R.id.rvWeek);
        rvDay = findViewById(R.id.rvDay);
        recyclerView = findViewById(R.id.recyclerView);

        //不需要刷新
        rl_refresh.setEnableRefresh(false);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //上月
        ivLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network is checked before position moves, so with no connection the offset
                // stays unchanged and only a toast is shown.
                if (Mutils.isNetworkAvailable()) {
                    try {
                        // The offset is moved before either request, and then both the calendar
                        // and the list are asked for the new month's start time.
                        position--;
                        //获取日历数据
                        calendarPresenter.getCalendar(DateUtils.getStartTime(position));
                        //获取赛事列表
                        try {
                            // The nested try means a failed list request is logged without
                            // affecting the calendar request already sent.
                            calendarRaceListPresenter.getCalendarRaceList(1, DateUtils.getStartTime(position), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //下月
        ivRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    try {
                        // Mirrors the left arrow, with the offset moved forward by one.
                        position++;
                        //获取日历数据
                        calendarPresenter.getCalendar(DateUtils.getStartTime(position));
                        //获取赛事列表
                        try {
                            calendarRaceListPresenter.getCalendarRaceList(1, DateUtils.getStartTime(position), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void initData() {
        //当前年月
        tvTopDate.setText(DateUtils.getCurrentYearAndMonth());


        //周几
        weekList = new ArrayList<>();
        // The header starts on Sunday (日), so the blank-cell count in showCalendar must treat
        // Sunday as the first column.
        weekList.add("日");
        weekList.add("一");
        weekList.add("二");
        weekList.add("三");
        weekList.add("四");
        weekList.add("五");
        weekList.add("六");

        //显示周几
        GridLayoutManager weekManager = new GridLayoutManager(this, 7);
        rvWeek.setLayoutManager(weekManager);
        weekAdapter = new WeekAdapter(this, weekList);
        rvWeek.setAdapter(weekAdapter);
        rvWeek.setFocusable(false);
    }

    //显示日历数据
    @Override
    public void showCalendar(final List<Integer> list) {
        // The title follows position and replaces the current month set in initData.
        tvTopDate.setText(DateUtils.getLeftMonth(position));
        //获取月份最后一天
        int day = DateUtils.getLeftMonthLastDay(position);
        //获取1号是星期几
        int week = DateUtils.getWeek(position);

        dayList = new ArrayList<>();
        // week - 1 blank cells with day 0 push day 1 under its weekday column. For example, week 4
        // with a 30-day month gives 3 blanks and 33 cells, and week 1 gives no blanks.
        for (int i = 0; i < week - 1; i++) {
            dayList.add(new ClockInBean(0, false, false));
        }
        for (int i = 0; i < day; i++) {
            dayList.add(new ClockInBean(i + 1, false, false));
        }

        //加点
        for (int i = 0; i < dayList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (dayList.get(i).getDay() == list.get(j)) {
                    dayList.get(i).setDian(true);
                }
            }
        }

        // A new adapter is built on each call, so a day selected in the previous grid is not kept.
        GridLayoutManager dayManager = new GridLayoutManager(this, 7);
        rvDay.setLayoutManager(dayManager);
        v2DayAdapter = new V2DayAdapter(this, dayList);
        rvDay.setAdapter(v2DayAdapter);
        rvDay.setNestedScrollingEnabled(false);
        rvDay.setFocusable(false);

        //设置日期点击事件
        v2DayAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped cell is marked selected and all others are cleared, then the
                // list is asked for that day with type 2.
                // PerformanceCalendarActivity.this.position is needed because the listener's
                // position parameter is the cell index and hides the month offset field.
                for (int i = 0; i < dayList.size(); i++) {
                    if (position == i) {
                        dayList.get(i).setClock(true);
                        try {
                            calendarRaceListPresenter.getCalendarRaceList(2, DateUtils.getStartTime1(PerformanceCalendarActivity.this.position, dayList.get(i).getDay()), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dayList.get(i).setClock(false);
                    }
                }
                // One full refresh redraws both the new selection and the cleared one.
                v2DayAdapter.notifyDataSetChanged();
            }
        });


    }

    //显示日历数据
    @Override
    public void showCalendar201() {
        // Builds the same blank-padded grid as showCalendar but marks no day, so no dots are
        // shown.
        tvTopDate.setText(DateUtils.getLeftMonth(position));
        //获取月份最后一天
        int day = DateUtils.getLeftMonthLastDay(position);
        //获取1号是星期几
        int week = DateUtils.getWeek(position);

        dayList = new ArrayList<>();
        for (int i = 0; i < week - 1; i++) {
            dayList.add(new ClockInBean(0, false, false));
        }
        for (int i = 0; i < day; i++) {
            dayList.add(new ClockInBean(i + 1, false, false));
        }

        GridLayoutManager dayManager = new GridLayoutManager(this, 7);
        rvDay.setLayoutManager(dayManager);
        v2DayAdapter = new V2DayAdapter(this, dayList);
        rvDay.setAdapter(v2DayAdapter);
        rvDay.setNestedScrollingEnabled(false);
        rvDay.setFocusable(false);

        //设置日期点击事件
        v2DayAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same selection logic as in showCalendar; the tapped day's computed start time is
                // also logged.
                for (int i = 0; i < dayList.size(); i++) {
                    if (position == i) {
                        dayList.get(i).setClock(true);
                        try {
                            calendarRaceListPresenter.getCalendarRaceList(2,DateUtils.getStartTime1(PerformanceCalendarActivity.this.position, dayList.get(i).getDay()), false);
                            Log.d("devlog", "点击的是："+DateUtils.getStartTime1(PerformanceCalendarActivity.this.position, dayList.get(i).getDay()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dayList.get(i).setClock(false);
                    }
                }
                v2DayAdapter.notifyDataSetChanged();
            }
        });


    }

    //显示赛事列表
    @Override
    public void showResult(final List<CalendarRaceListBean.DataBeanX.DataBean> list) {
        // Each result replaces the list adapter, so races from the previous month or day are
        // dropped rather than appended.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        calendarRaceAdapter = new CalendarRaceAdapter(this, list);
        recyclerView.setAdapter(calendarRaceAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        //设置item点击事件
        calendarRaceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list is the final parameter captured here, so the tapped index maps to the same
                // data the adapter shows.
                Intent intent = new Intent(PerformanceCalendarActivity.this, PerformanceDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void notifyAdapter() {
        // Depends on showResult having set calendarRaceAdapter, since the field is null before
        // that.
        calendarRaceAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both load-more and refresh are ended so no spinner stays visible, even though refresh is
        // disabled in initViews.
        rl_refresh.finishLoadMore();
        rl_refresh.finishRefresh();
    }
}
