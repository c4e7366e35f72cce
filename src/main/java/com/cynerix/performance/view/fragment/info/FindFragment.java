/*
 * Shows search results as a pageable list whose rows open article, race or ad detail screens and
 * offer like, follow and share actions. initView binds the views, wires the listeners, creates
 * FindPresenter, GoLikePresenter and GoFollowPresenter, and requests results for the current
 * search text. Results come back through the view callbacks: showFindResult builds a fresh adapter
 * and keeps the list, notifyAdapter and stopRefresh follow later loads, and showSupportResult and
 * showFollowResult handle like and follow replies. The fragment stays registered on EventBus from
 * initView until onDestroy; a FollowEvent triggers a reload, and a successful follow posts a
 * FindEvent.
 */
package com.cynerix.performance.view.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.FindAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.home.FindIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.home.FindPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.event.FindEvent;
import com.cynerix.performance.view.event.FollowEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页
 * Use the {@link FindFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FindFragment extends BaseFragment implements FindIView, GoLikeIView, GoFollowIView {

    private EditText etSearch;
    private ImageView ivSearch;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    /**
     * Each presenter is attached to this fragment in initView and calls back through the matching
     * interface: FindIView, GoLikeIView or GoFollowIView.
     */
    private FindPresenter findPresenter;
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;
    /**
     * Created anew by every showFindResult and null before the first one; notifyAdapter and
     * showSupportResult assume it already exists.
     */
    private FindAdapter findAdapter;

    /**
     * Holds the list last passed to showFindResult; like, follow and share positions index into
     * it, and showSupportResult edits its entries in place.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * Argument keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FindFragment.
     */
    public static FindFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle rather than constructor parameters because the system recreates
        // fragments through the empty constructor and restores only the arguments.
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A fragment built with the plain constructor has no arguments, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View rootView) {
        // initView runs on every view creation while unregistering waits until onDestroy, so this
        // check keeps the same instance from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        etSearch = rootView.findViewById(R.id.etSearch);
        ivSearch = rootView.findViewById(R.id.ivSearch);
        rl_refresh = rootView.findViewById(R.id.rl_refresh);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Listeners are wired before the presenters exist; that works because their bodies read
        // the presenter fields only when an event fires.
        initListeners();
        findPresenter = new FindPresenter();
        findPresenter.attachView(this);
        // The first query uses whatever text the box holds, trimmed, with the flag false; refresh
        // later sends true.
        findPresenter.getFind(etSearch.getText().toString().trim(),false);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

    }

    /**
     * Only calls super; nothing is reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners(){
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current keyword, so the same search, not an unfiltered list,
                // is reloaded.
                findPresenter.getFind(etSearch.getText().toString().trim(),true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more has its own presenter call and also sends the current keyword, so
                // paging continues within the same search.
                findPresenter.getFindMore(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is handled and consumed by returning true; other
                // actions return false and keep their default behaviour.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    String searchContent = etSearch.getText().toString().trim();//获取输入框中的文本
                    // Network is checked before the keyword, so with no network the no-network
                    // toast shows even for an empty box. Example: input "  abc " is trimmed to
                    // "abc" and searched; input "   " trims to empty and only the no-keyword toast
                    // appears.
                    if (Mutils.isNetworkAvailable()){
                        //判断搜索内容是否为空
                        if(TextUtils.isEmpty(searchContent))
                        {
                            ToastUtils.show("您没有输入关键词");
                        }
                        else
                        {
                            findPresenter.getFind(etSearch.getText().toString().trim(),false);
                        }
                    }else {
                        ToastUtils.show(getString(R.string.no_network));
                    }
                    return true;
                }
                return false;
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Same two checks as the keyboard search, in the same order, so the button and
                    // the keyboard action send identical requests.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUtils.show("您没有输入关键词");
                    } else {
                        findPresenter.getFind(etSearch.getText().toString().trim(),false);
                    }
                }else {
                    ToastUtils.show(getString(R.string.no_network));
                }
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    public void showFindResult(final List<FindBean.DataBeanX.DataBean> list) {

        // Kept so later like replies can update entries by position.
        this.list = list;

        // Each call builds a new layout manager and adapter, replacing whatever was shown; the
        // listeners below close over this call's list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        findAdapter = new FindAdapter(getActivity(),list);
        recyclerView.setAdapter(findAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing depends on the row's type string: "article" opens InfoDetailActivity and
                // "race" opens PerformanceDetailActivity, both with the row id. Any other type
                // does nothing on tap. A row with a null type throws, since equals is called on
                // it.
                if (list.get(position).getType().equals("article")){
                    //跳转到资讯详情
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }else if (list.get(position).getType().equals("race")){
                    //跳转到比赛详情页
                    Intent intent2 = new Intent(getActivity(), PerformanceDetailActivity.class);
                    intent2.putExtra("id",list.get(position).getId());
                    startActivity(intent2);
                }else if (list.get(position).getType().equals("ads")){
                    // Ads route on link_attr and pass link_doc_id rather than the row id: 1 opens
                    // the info detail, 2 the race detail, and 3, 4 or any other value stays on
                    // this screen.
                    if (list.get(position).getLink_attr() == 1){
                        //跳转到资讯详情
                        Intent intent3 = new Intent(getActivity(), InfoDetailActivity.class);
                        intent3.putExtra("id",list.get(position).getLink_doc_id());
                        startActivity(intent3);
                    }else if (list.get(position).getLink_attr() == 2){
                        //跳转到比赛详情页
                        Intent intent4 = new Intent(getActivity(), PerformanceDetailActivity.class);
                        intent4.putExtra("id",list.get(position).getLink_doc_id());
                        startActivity(intent4);
                    }else if (list.get(position).getLink_attr() == 3){
                        // 不跳转
                    }else if(list.get(position).getLink_attr() == 4){
                        // 不跳转
                    }
                }
            }
        });

        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Child clicks are told apart by view id; like and follow need a stored token, and
                // when it is empty the login screen opens instead.
                if (view.getId() == R.id.llDianZan){//点赞
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Sends the row's id and type plus its position, so the reply in
                        // showSupportResult can find the row again.
                        goLikePresenter.goLike(list.get(position).getId(),list.get(position).getType(),position,"2");
                    }
                }else if (view.getId() == R.id.tvFollow){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //发起关注
                        goFollowPresenter.goFollow(position,list.get(position).getUser_id());
                    }

                }else if (view.getId() == R.id.llShare){//分享
                    // Sharing needs no login. Modes 1 and 2 call shareWeChat with that mode
                    // number, always passing the type "article" together with the row's id, thumb,
                    // title and desc; modes 3 and 4 share nothing. The dialog is dismissed after
                    // any choice.
                    ShareDialog dialog = new ShareDialog(getActivity(),R.style.Dialog_NoTitle1);
                    dialog.show();
                    dialog.setShareListener(new ShareDialog.IShare() {
                        @Override
                        public void getShareMode(int shareMode) {
                            if (shareMode == 1) {
                                ShareDialogUtils.shareWeChat(1,list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                            }
                            else if (shareMode == 2) {
                                ShareDialogUtils.shareWeChat(2,list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());

                            } else if (shareMode == 3) {
                            } else if (shareMode == 4) {
                            } else {
                                dialog.dismiss();
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void notifyAdapter() {

        // Redraws from the current adapter; only valid after showFindResult has created
        // findAdapter.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both spinners because the same callback follows refresh and load-more requests.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * Flips the like locally rather than reloading: the result argument is not read, and the row's
     * flag and count change by one. Example: likes 10 with is_like false becomes is_like true and
     * likes 11; a second reply returns it to false and 10. position must still index the list from
     * the last showFindResult.
     */
    @Override
    public void showSupportResult(String result, int position, String msg) {
        ToastUtils.show(msg);
        if (list.get(position).isIs_like()){
            list.get(position).setIs_like(false);
            list.get(position).setLikes(list.get(position).getLikes()-1);
        }else {
            list.get(position).setIs_like(true);
            list.get(position).setLikes(list.get(position).getLikes()+1);
        }

        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position,"");
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The reload sends an empty keyword with the flag false, so text typed in the search box
        // is not applied to it; a FindEvent is then posted for other subscribers.
        findPresenter.getFind("",false);

        EventBus.getDefault().post(new FindEvent());
    }


    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted. A FollowEvent posted
     * elsewhere reloads with an empty keyword; this fragment posts FindEvent, not FollowEvent, so
     * its own follow does not come back here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(FollowEvent event){
        findPresenter.getFind("",false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initView; the check skips unregistering when
        // initView never ran.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
