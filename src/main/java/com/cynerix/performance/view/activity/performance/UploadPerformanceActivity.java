/*
 * Shows the upload form for one race entry. onCreate reads the race, sign-up and flag extras, then
 * asks RaceSystemPresenter for the race rules, and the reply arrives in showRaceSystem. There the
 * first work type in the reply is marked checked and shown in a three-column grid with the others.
 * initFragment then fills the non-swiping pager with twelve upload pages and jumps to the page
 * that matches that type and its work count. Tapping another type repeats the build for the tapped
 * entry and refreshes the check marks.
 */
package com.cynerix.performance.view.activity.performance;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.base.HomePagerAdapter;
import com.cynerix.performance.adapter.info.WorksTypeAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.iView.home.race.RaceSystemIView;
import com.cynerix.performance.presenter.home.race.RaceSystemPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.info.UploadMoreAudioOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadMoreAudioTwoWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadMoreImageOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadMoreImageTwoWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadMoreVideoOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadMoreVideoTwoWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneAudioOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneAudioTwoWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneImageOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneImageTwoWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneVideoOneWorkFragment;
import com.cynerix.performance.view.fragment.info.UploadOneVideoTwoWorkFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 描述: 上传作品
 */
public class UploadPerformanceActivity extends BaseActivity implements RaceSystemIView {

    /**
     * Set to the newest instance in onCreate and never cleared in this class, so getInstance
     * returns null before the first onCreate and afterwards keeps pointing at that activity, even
     * after it has finished.
     */
    public static UploadPerformanceActivity app;

    public static UploadPerformanceActivity getInstance() {
        return app;
    }

    private View viewBack;
    private RecyclerView rvCheckBox;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private WorksTypeAdapter worksTypeAdapter;
    private RaceSystemPresenter raceSystemPresenter;
    /**
     * flag, race_id and sign_id come from the launching intent and default to 0 when missing. All
     * three are handed as strings to every upload page.
     */
    private int flag = 0;
    private int race_id = 0;//赛事ID
    private int sign_id = 0;//报名ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_performance);
        app = this;
        race_id = getIntent().getIntExtra("race_id", 0);
        sign_id = getIntent().getIntExtra("sign_id", 0);
        flag = getIntent().getIntExtra("flag", 0);
        // initViews must run before initListeners, which attaches a click handler to viewBack and
        // would hit null otherwise.
        initViews();
        initListeners();
        raceSystemPresenter = new RaceSystemPresenter();
        // The view is attached before the request so the presenter can deliver showRaceSystem; the
        // grid and pager stay empty until that reply comes.
        raceSystemPresenter.attachView(this);
        raceSystemPresenter.getRaceSystem(race_id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rvCheckBox = (RecyclerView) findViewById(R.id.rvCheckBox);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initFragment(int work_attr, int work_num, int work_attr_num, String work_upload_intro) {
        // Every call makes a new list of twelve pages and a new adapter, so switching types
        // replaces all pages with fresh instances. The add order fixes each page's pager index and
        // must stay in step with showFragment: six pairs, each holding the page chosen for
        // work_num 1 followed by the page for any other count.
        fragments = new ArrayList<>();
        //图片单独
        fragments.add(UploadOneImageOneWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadOneImageTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        //图片多个
        fragments.add(UploadMoreImageOneWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadMoreImageTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        //视频单独
        fragments.add(UploadOneVideoOneWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadOneVideoTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        //视频多个
        fragments.add(UploadMoreVideoOneWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadMoreVideoTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        //音频单独
        fragments.add(UploadOneAudioOneWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadOneAudioTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", sign_id + "", flag + "", race_id + ""));
        //音频多个
        fragments.add(UploadMoreAudioOneWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        fragments.add(UploadMoreAudioTwoWorkFragment.newInstance(work_upload_intro, work_attr + "", work_attr_num + "", sign_id + "", flag + "", race_id + ""));
        FragmentManager fm = getSupportFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        showFragment(work_attr, work_num);
    }

    //显示不同的fragment
    private void showFragment(int work_attr, int work_num) {
        // The index is (work_attr - 1) * 2 when work_num is 1, and one more for any other
        // work_num; for example, work_attr 3 with work_num 2 gives 5. A work_attr outside 1 to 6
        // matches no branch, so the pager keeps whatever item it already shows.
        if (work_attr == 1) {
            //图片作品
            if (work_num == 1) {//上传一个作品
                viewPager.setCurrentItem(0);
            } else {//上传二个作品
                viewPager.setCurrentItem(1);
            }
        } else if (work_attr == 2) {
            //图片多个
            if (work_num == 1) {
                viewPager.setCurrentItem(2);
            } else {
                viewPager.setCurrentItem(3);
            }
        } else if (work_attr == 3) {
            //视频
            if (work_num == 1) {
                viewPager.setCurrentItem(4);
            } else {
                viewPager.setCurrentItem(5);
            }
        } else if (work_attr == 4) {
            //视频多个
            if (work_num == 1) {
                viewPager.setCurrentItem(6);
            } else {
                viewPager.setCurrentItem(7);
            }
        } else if (work_attr == 5) {
            //音频
            if (work_num == 1) {
                viewPager.setCurrentItem(8);
            } else {
                viewPager.setCurrentItem(9);
            }
        } else if (work_attr == 6) {
            //音频多个
            if (work_num == 1) {
                viewPager.setCurrentItem(10);
            } else {
                viewPager.setCurrentItem(11);
            }
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    //获取赛制信息
    @Override
    public void showRaceSystem(RaceSystemBean.DataBean bean) {
        // A null or empty list of work types builds nothing, leaving the grid and pager empty.
        // Otherwise entry 0 is preselected, so the grid shows it checked and its pages load first.
        if (bean.getWork_attrs() != null && bean.getWork_attrs().size() != 0) {
            bean.getWork_attrs().get(0).setCheck(true);
            initFragment(bean.getWork_attrs().get(0).getWork_attr(),
                    bean.getWork_attrs().get(0).getWork_num(),
                    bean.getWork_attrs().get(0).getWork_attr_num(),
                    bean.getWork_attrs().get(0).getWork_upload_intro());

            // The adapter is given bean's own list, so setCheck calls on its entries appear once
            // the adapter is notified.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            rvCheckBox.setLayoutManager(manager);
            worksTypeAdapter = new WorksTypeAdapter(this, bean.getWork_attrs());
            rvCheckBox.setAdapter(worksTypeAdapter);
            worksTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Exactly one entry ends up checked: the tapped one is checked and its pages
                    // are rebuilt, and every other entry is unchecked. Tapping the entry that is
                    // already checked still rebuilds its pages.
                    for (int i = 0; i < bean.getWork_attrs().size(); i++) {
                        if (position == i) {
                            bean.getWork_attrs().get(i).setCheck(true);
                            initFragment(bean.getWork_attrs().get(i).getWork_attr(),
                                    bean.getWork_attrs().get(i).getWork_num(),
                                    bean.getWork_attrs().get(i).getWork_attr_num(),
                                    bean.getWork_attrs().get(i).getWork_upload_intro());
                        } else {
                            bean.getWork_attrs().get(i).setCheck(false);
                        }
                    }
                    // Redraws the grid so the new check marks appear; the pager was already reset
                    // inside the loop.
                    worksTypeAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
