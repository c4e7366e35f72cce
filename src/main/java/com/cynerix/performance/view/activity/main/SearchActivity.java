/*
 * Searches works by keyword and keeps a search history for this screen, shown as a grid of
 * tappable terms. Pressing the keyboard's search action checks the network and the keyword, adds
 * the term to the history set, rebuilds the history grid and asks the search presenter for
 * results. The presenter answers through showMemoryAllWork, which builds the result list and its
 * click handlers. Follow and like taps go to their own presenters, whose answers come back through
 * showFollowResult and showSupportResult and change rows of that same list. Searches and result
 * taps check the network first, and follow, like and share also need a stored login token.
 */
package com.cynerix.performance.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.HistoryAdapter;
import com.cynerix.performance.adapter.memory.MemoryAllWorkAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.MemoryAllWorkSearchPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity implements MemoryAllWorkIView, GoFollowIView, GoLikeIView {

    private View viewBack;
    private EditText etSearch;
    private RecyclerView rvHistory, recyclerView;
    private SmartRefreshLayout rl_refresh;
    private LinearLayout llSearch;
    private ImageView ivDelete;
    // 创建一个集合用于存储搜索历史
    private Set<String> newList = new HashSet<>();
    private MemoryAllWorkSearchPresenter memoryAllWorkSearchPresenter;
    private MemoryAllWorkAdapter memoryAllWorkAdapter;
    /**
     * This is the same list object the adapter was built with, so follow and like results change
     * its rows in place before redrawing them; it is null until the first results arrive.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initViews();
        initListeners();
        memoryAllWorkSearchPresenter = new MemoryAllWorkSearchPresenter();
        memoryAllWorkSearchPresenter.attachView(this);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        rvHistory = findViewById(R.id.rvHistory);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        llSearch = findViewById(R.id.llSearch);
        ivDelete = findViewById(R.id.ivDelete);

        // Pull-to-refresh is off; the layout only shows load-more, which stopRefresh ends.
        rl_refresh.setEnableRefresh(false);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true only for the search action so that action is consumed;
                // any other editor action falls through to default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    flag = true;
                    // The text is trimmed first, so a keyword made only of spaces counts as empty
                    // and is not searched.
                    String string = etSearch.getText().toString().trim();
                    if (Mutils.isNetworkAvailable()) {
                        if (TextUtils.isEmpty(string)) {
                            ToastUtils.show("您没有输入关键词");
                        } else {
                            // 获取用户输入的文本，并添加到集合中
                            newList.add(etSearch.getText().toString().trim());
                            // The history grid is rebuilt before the request is sent, so the new
                            // term shows before any results arrive.
                            setAdapter();
                            memoryAllWorkSearchPresenter.getMemoryAllWork(false, etSearch.getText().toString().trim());
                        }
                    } else {
                        ToastUtils.show(getString(R.string.no_network));
                    }
                }
                return flag;
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This clears the stored terms as well as hiding the grid, so the next search
                // rebuilds the grid from that term alone.
                newList.clear();
                llSearch.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> data) {
        // A reference is kept for the follow and like result callbacks, which look rows up by
        // position.
        list = data;
        // Each result builds a new layout manager and adapter, replacing the previous list and its
        // listeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        memoryAllWorkAdapter = new MemoryAllWorkAdapter(this, data);
        recyclerView.setAdapter(memoryAllWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        memoryAllWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token means no login, so the user is sent to LoginActivity and the
                    // action is not performed.
                    String token = SpUtil.getInstance(SearchActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (v.getId() == R.id.tvFollow) {
                            // The row position goes with the request so the result callback knows
                            // which row to update; the id sent is the author's, not the work's.
                            goFollowPresenter.goFollow(position, data.get(position).getUser().getId());
                        } else if (v.getId() == R.id.llDianZan) {
                            // The like targets the work id with the type "art_work" and sends the
                            // work type as text, so 3 becomes "3".
                            goLikePresenter.goLike(data.get(position).getId(), "art_work", position, data.get(position).getWork_type() + "");
                        } else if (v.getId() == R.id.llShare) {
                            ShareDialog shareDialog = new ShareDialog(SearchActivity.this, R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int type) {
                                    // Types 1 and 2 both share to WeChat and pass the type on as
                                    // the first argument, while any other type only closes the
                                    // dialog; the dismiss after the branches closes it in every
                                    // case.
                                    if (type == 1) {
                                        ShareDialogUtils.shareWeChat(1, data.get(position).getId(), "article", data.get(position).getThumb(), data.get(position).getTitle(), data.get(position).getDesc(), SearchActivity.this);
                                    } else if (type == 2) {
                                        ShareDialogUtils.shareWeChat(2, data.get(position).getId(), "article", data.get(position).getThumb(), data.get(position).getTitle(), data.get(position).getDesc(), SearchActivity.this);
                                    } else {
                                        shareDialog.dismiss();
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        memoryAllWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the row itself, rather than one of its buttons, opens the work's detail
                // page and needs no login.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(SearchActivity.this, MemoryWorkDetailActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> data) {
        // Redraws all rows from the data the adapter already holds.
        memoryAllWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more indicator; since refresh is off, this is the only animation to stop.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showFollowResult(int position, String message) {
        ToastUtils.show(message);
        // Once the server answers, the flag is flipped locally without re-reading the row from the
        // server.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);
        } else {
            list.get(position).setIs_follow(true);
        }
        // The empty payload asks the adapter to rebind only this one row.
        memoryAllWorkAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showSupportResult(String id, int position, String result) {
        ToastUtils.show(result);
        // Flipping the like also moves the count by one: a row with 5 likes that was not liked
        // becomes liked with 6, and unliking it from 6 gives 5.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
    }

    private void setAdapter() {
        llSearch.setVisibility(View.VISIBLE);
        // 将集合转换为List
        List<String> list = new ArrayList<>(newList);

        // Three history terms per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvHistory.setLayoutManager(gridLayoutManager);

        HistoryAdapter historyAdapter = new HistoryAdapter(this, list);
        rvHistory.setAdapter(historyAdapter);
        rvHistory.setNestedScrollingEnabled(false);

        historyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a history term searches for it again but leaves the search box text and
                // the history unchanged.
                memoryAllWorkSearchPresenter.getMemoryAllWork(false, list.get(position));
            }
        });
    }
}
