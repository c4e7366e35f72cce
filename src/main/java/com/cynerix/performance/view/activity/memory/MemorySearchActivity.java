/*
 * Search screen for memory works: it loads an unfiltered list on open, runs a keyword search from
 * the search button, the keyboard search action or a tapped history term, and shows the results in
 * a vertical list. Every query goes through NewMemoryCommentPresenter, which answers through
 * showMemoryComment, stopRefresh and notifyAdapter. Follow and like taps go to their own
 * presenters and come back through showFollowResult and showSupportResult, which edit the shared
 * result list in place. Search history is kept as a JSON string array under the "listStr"
 * preference key, appended to after a search returns and redrawn by setHistoryAdapter.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemorySearchAdapter;
import com.cynerix.performance.adapter.memory.MemorySearchHistoryAdapter;
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.comment.NewMemoryCommentIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.comment.NewMemoryCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.event.PlayMusicEvent;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemorySearchActivity extends BaseActivity implements NewMemoryCommentIView, GoFollowIView, GoLikeIView {
    private View viewBack;
    private EditText etSearch;
    private ImageView ivDelete;
    private TextView tvSearch;
    private LinearLayout llHistory;
    private ImageView ivDeleteHistory;
    private RecyclerView rvHistory;
    private RelativeLayout rlHot;
    private SmartRefreshLayout rl_refresh;
    private MemorySearchAdapter memorySearchAdapter;
    /**
     * Holds the same list object the last showMemoryComment received; the follow and like
     * callbacks index it by adapter position, so it must match what the adapter shows.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    private RecyclerView recyclerView;
    private MemorySearchHistoryAdapter memorySearchHistoryAdapter;
    private NewMemoryCommentPresenter newMemoryCommentPresenter;
    /**
     * Set when the user starts a search; while true, showMemoryComment records the current search
     * box text in history. The shown code never sets it back to false, so after the first search,
     * refresh and load-more results also go through the history update.
     */
    private boolean isSearch = false;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_search);
        initViews();
        initListeners();
        setHistoryAdapter();

        newMemoryCommentPresenter = new NewMemoryCommentPresenter();
        newMemoryCommentPresenter.attachView(this);
        // Initial load with an empty term; isSearch is still false, so this result does not touch
        // history.
        newMemoryCommentPresenter.getNewMemoryComment("");
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter=new GoLikePresenter();
        goLikePresenter.attachView(this);

    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        llHistory = (LinearLayout) findViewById(R.id.llHistory);
        ivDeleteHistory = (ImageView) findViewById(R.id.ivDeleteHistory);
        rvHistory = (RecyclerView) findViewById(R.id.rvHistory);
        rlHot = (RelativeLayout) findViewById(R.id.rlHot);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The "flag" extra defaults to 0; only a caller that passed 1 gets a
                // PlayMusicEvent posted before the screen closes.
                if(getIntent().getIntExtra("flag",0)==1){
                    EventBus.getDefault().post(new PlayMusicEvent());
                }
                finish();
            }
        });

        // Refresh and load-more both re-read the box text, so they page whatever term is typed
        // now, not necessarily the one last searched.
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                newMemoryCommentPresenter.getNewMemoryComment(etSearch.getText().toString().trim());

            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                newMemoryCommentPresenter.getNewMemoryCommentMore(etSearch.getText().toString().trim());
            }
        });

        //删除搜索框的内容
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing the box does not re-query; the current results stay until the next
                // search or refresh.
                etSearch.setText("");
                rlHot.setVisibility(View.GONE);

            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //搜索
                if (Mutils.isNetworkAvailable()) {
                    // Empty or whitespace-only input is refused, e.g. "  " trims to "" and only
                    // shows a toast.
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入搜索内容");
                    } else {
                        rlHot.setVisibility(View.GONE);
                        isSearch = true;
                        newMemoryCommentPresenter.getNewMemoryComment(etSearch.getText().toString().trim());
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        ivDeleteHistory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Writing "" makes the next Gson parse return null, which setHistoryAdapter treats
                // as no history and hides the section.
                SpUtil.getInstance(MemorySearchActivity.this).putString("listStr", "");
                setHistoryAdapter();
            }
        });

        //搜索框输入监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the default editor handling still runs. Unlike the search button, this
                // path does not check the network first.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mutils.closeKeybord(etSearch, MemorySearchActivity.this);
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入搜索内容");
                    } else {
                        rlHot.setVisibility(View.GONE);
                        isSearch = true;
                        newMemoryCommentPresenter.getNewMemoryComment(etSearch.getText().toString().trim());
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void setHistoryAdapter() {
        // Parses the stored JSON array on each call and builds a new adapter, so the grid always
        // reflects the preference value at call time.
        String listStr = SpUtil.getInstance(this).getString("listStr", "");
        Gson gson = new Gson();
        List<String> list = gson.fromJson(listStr, new TypeToken<List<String>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            // Four history terms per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            rvHistory.setLayoutManager(gridLayoutManager);
            memorySearchHistoryAdapter = new MemorySearchHistoryAdapter(this, list);
            rvHistory.setAdapter(memorySearchHistoryAdapter);
            rvHistory.setNestedScrollingEnabled(false);
            memorySearchHistoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        rlHot.setVisibility(View.GONE);
                        isSearch = true;
                        // A history tap puts the stored term in the search box and searches it.
                        // The history update in showMemoryComment, refresh and load-more read the
                        // box, so they use this term.
                        etSearch.setText(list.get(position));
                        newMemoryCommentPresenter.getNewMemoryComment(list.get(position));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void showMemoryComment(List<NewMemoryCommentBean.DataBeanX.DataBean> dataBeans) {
        //刷新历史记录
        if (isSearch) {
            rlHot.setVisibility(View.GONE);
            // Appends the box's trimmed text unless it is empty or already stored, so there are no
            // duplicates: with ["a","b"] stored, searching "b" leaves it as is, and searching "c"
            // gives ["a","b","c"]. The list is saved back and the grid redrawn before the results
            // are shown.
            String listStr = SpUtil.getInstance(this).getString("listStr", "");
            Gson gson = new Gson();
            List<String> list = gson.fromJson(listStr, new TypeToken<List<String>>() {
            }.getType());
            if (list == null || list.size() == 0) {
                list = new ArrayList<>();
                if (!etSearch.getText().toString().trim().equals("")) {
                    list.add(etSearch.getText().toString().trim());
                }
            } else {
                if (!etSearch.getText().toString().trim().equals("") && !list.contains(etSearch.getText().toString().trim())) {
                    list.add(etSearch.getText().toString().trim());
                }

            }
            String data = gson.toJson(list);
            SpUtil.getInstance(this).putString("listStr", data);

            setHistoryAdapter();


        }
        // Each call replaces the list field and builds a fresh adapter around the list passed in,
        // so the result view shows exactly that list.
        list = dataBeans;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        memorySearchAdapter = new MemorySearchAdapter(this, list);
        recyclerView.setAdapter(memorySearchAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        memorySearchAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (Mutils.isNetworkAvailable()) {

                    Intent intent = new Intent(MemorySearchActivity.this, MemoryWorkDetailActivity.class);
                    // The click reads dataBeans, the list captured for this adapter, which is the
                    // same object held in the list field.
                    intent.putExtra("id", dataBeans.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        memorySearchAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {

                    // An empty stored "token" means no login; any child tap then opens
                    // LoginActivity instead of acting.
                    if (SpUtil.getInstance(MemorySearchActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemorySearchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Follow sends the item's author id, and like sends the work id with the
                        // fixed "art_work" type and the work type as a string; both pass the
                        // position so the result callback can update that row.
                        if (view.getId() == R.id.tvFollow) {
                            //关注/取消关注
                            goFollowPresenter.goFollow(position, dataBeans.get(position).getUser().getId());
                        } else if (view.getId() == R.id.llDianZan) {
                            //点赞
                            goLikePresenter.goLike(dataBeans.get(position).getId(),"art_work",position,dataBeans.get(position).getWork_type()+"");

                        } else if (view.getId() == R.id.llShare) {
                            //分享
                            ShareDialog shareDialog = new ShareDialog(MemorySearchActivity.this, R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int type) {
                                    // Share modes 1 and 2 map straight to the first argument of
                                    // shareWeChat; the dialog is dismissed after any mode,
                                    // including ones not handled here.
                                    if (type == 1) {
                                        //微信好友分享（文章、新闻）
                                        ShareDialogUtils.shareWeChat(1,dataBeans.get(position).getId(),"article",dataBeans.get(position).getThumb(),dataBeans.get(position).getTitle(),dataBeans.get(position).getDesc(),MemorySearchActivity.this);
                                    } else if (type == 2) {
                                        //朋友圈分享（文章、新闻）
                                        ShareDialogUtils.shareWeChat(2,dataBeans.get(position).getId(),"article",dataBeans.get(position).getThumb(),dataBeans.get(position).getTitle(),dataBeans.get(position).getDesc(),MemorySearchActivity.this);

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
    }

    @Override
    public void stopRefresh() {
        // Both are finished because the presenter reports the end of a refresh and of a load-more
        // through this one callback.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Relies on showMemoryComment having built the adapter first.
        memorySearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The follow state is flipped locally rather than read from the reply, on the basis that
        // the request toggled it.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);

        } else {
            list.get(position).setIs_follow(true);

        }
        // The non-null payload "" asks the adapter for a partial rebind of just that row.
        memorySearchAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showSupportResult(String tag, int position, String msg) {
        ToastUtils.show(msg);
        // Like state and count change together: a liked row with 5 likes becomes unliked with 4,
        // and an unliked one with 5 becomes liked with 6.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        memorySearchAdapter.notifyItemChanged(position, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key the activity receives, not only back, and then defers to the default
        // handling, which closes the screen on back.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            EventBus.getDefault().post(new PlayMusicEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

}
