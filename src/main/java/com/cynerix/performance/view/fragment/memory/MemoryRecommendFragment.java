/*
 * Shows a vertically paged list of work entries parsed from a JSON file in the app's assets, one
 * entry per screen. initView looks up the refresh layout and list, attaches the all-work
 * presenter, wires pull-to-refresh and load-more to it, then parses the asset synchronously and
 * passes the built beans to setAdapter. The follow and like presenters are attached only after
 * that parse and adapter setup have finished. The view callbacks these presenters invoke have
 * empty bodies, so the displayed entries come only from the asset.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.memory.MemoryRecommendAdapter;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.MemoryAllWorkPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.me.SettingActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoryRecommendFragment extends BaseFragment implements MemoryAllWorkIView, GoFollowIView, GoLikeIView {
    /**
     * Bundle keys that newInstance writes and initAllMembersView reads back; both sides must use
     * the same key or the value arrives as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in initAllMembersView; stays null when the fragment was
     * built without arguments or a key was not put.
     */
    private String mParam1;
    private String mParam2;

    /**
     * All three presenters are created and attached in initView; the follow and like ones exist
     * only after initData has run.
     */
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;
    private SmartRefreshLayout rl_refresh;
    private MemoryAllWorkPresenter memoryAllWorkPresenter;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private SwipeMenuRecyclerView recyclerView;
    private MemoryRecommendAdapter memoryRecommendAdapter;

    /**
     * The framework re-creates fragments through this no-argument constructor on restore, so
     * parameters must travel in the arguments bundle rather than constructor arguments.
     */
    public MemoryRecommendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static MemoryRecommendFragment newInstance(String param1, String param2) {
        MemoryRecommendFragment fragment = new MemoryRecommendFragment();
        // Arguments set through setArguments are kept across fragment re-creation, unlike plain
        // fields assigned here.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // initView looks up rl_refresh and recyclerView by id, so this layout must contain both.
        return R.layout.fragment_memory1;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments is null when the fragment was created with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // findViewById returns null if the layout lacks these ids; initListeners would then fail
        // on rl_refresh.
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The presenter is attached before initListeners so the refresh and load-more callbacks
        // already have a target.
        memoryAllWorkPresenter = new MemoryAllWorkPresenter();
        memoryAllWorkPresenter.attachView(this);
        initListeners();
        // Runs on the calling thread: the asset is read and parsed, and the adapter is set, before
        // the follow and like presenters are created below.
        initData();

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }

    /**
     * 数据
     */
    private void initData() {
        List<String> list = new ArrayList<>();
        String json = "";
        // readLine strips line terminators, so lines are joined without separators; this keeps
        // valid JSON intact because raw newlines can only appear between tokens.
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {
            // getActivity must be non-null here, so the fragment has to be attached. If opening or
            // reading fails, the IOException is only printed, result stays empty, and the
            // JSONObject constructor below throws on empty input; that exception is caught, so no
            // adapter is set.
            br = new BufferedReader(new InputStreamReader(getActivity().getAssets().open("aaa.json")));
            while ((json = br.readLine()) != null) {
                result.append(json);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Expected shape: a top-level object with an integer code and a data object whose own
            // data member holds the array of entries.
            JSONObject jsonObject = new JSONObject(result.toString());
            int code = jsonObject.getInt("code");
            // Only code 200 builds the list. 201 is ignored silently, and any other code shows the
            // msg string as a toast; a missing msg throws JSONException, which the catch below
            // swallows.
            if (code == 200) {
                // Nested values are read with getString and re-parsed. This handles both a real
                // nested object and a string that contains JSON text.
                JSONObject data = new JSONObject(jsonObject.getString("data"));
                List<RaceWorksShowBean.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(data.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into text and parsed as its own object, so
                    // an element that is not an object throws and aborts the whole parse.
                    JSONObject dataDataSon = new JSONObject(jsonArray.get(i).toString());
                    JSONObject user = new JSONObject(dataDataSon.getString("user"));
                    // Values are passed positionally in the UserBean constructor's parameter
                    // order. Many are Strings, so swapping two keys still compiles but fills the
                    // wrong fields.
                    RaceWorksShowBean.DataBeanX.DataBean.UserBean userBean = new RaceWorksShowBean.DataBeanX.DataBean.UserBean(
                            JsonParseUtil.getInt(user, "id")
                            , JsonParseUtil.getStr(user, "created_at")
                            , JsonParseUtil.getStr(user, "updated_at")
                            , JsonParseUtil.getStr(user, "phone")
                            , JsonParseUtil.getStr(user, "nickname")
                            , JsonParseUtil.getStr(user, "avatar")
                            , JsonParseUtil.getStr(user, "openid")
                            , JsonParseUtil.getStr(user, "app_openid")
                            , JsonParseUtil.getStr(user, "mini_openid")
                            , JsonParseUtil.getInt(user, "balance")
                            , JsonParseUtil.getStr(user, "intro")
                            , JsonParseUtil.getStr(user, "login_at")
                            , JsonParseUtil.getStr(user, "login_ip")
                            , JsonParseUtil.getInt(user, "is_auth")
                            , JsonParseUtil.getBoolean(user, "is_judges"));
                    // isNull is true for both an absent key and a JSON null, so in either case the
                    // team list handed to DataBean is null rather than empty.
                    List<RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean> teamItemsBeanList = null;
                    if (!dataDataSon.isNull("team_items")) {
                        teamItemsBeanList = new ArrayList<>();
                        JSONArray teamItems = new JSONArray(dataDataSon.getString("team_items"));
                        for (int f = 0; f < teamItems.length(); f++) {
                            JSONObject teamItem = new JSONObject(teamItems.get(f).toString());
                            RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean teamItemsBean = new RaceWorksShowBean.DataBeanX.DataBean.TeamItemsBean(JsonParseUtil.getStr(teamItem, "name")
                                    , JsonParseUtil.getStr(teamItem, "id_card"));
                            teamItemsBeanList.add(teamItemsBean);
                        }
                    }
                    // work and its nested works are required: getString throws when either is
                    // missing, and the single catch below then discards every entry, not just this
                    // one.
                    JSONObject work = new JSONObject(dataDataSon.getString("work"));
                    JSONObject works = new JSONObject(work.getString("works"));
                    RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean worksBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean.WorksBean(
                            JsonParseUtil.getInt(works, "work_attr")
                            , JsonParseUtil.getStr(works, "title")
                            , JsonParseUtil.getStr(works, "description")
                            , JsonParseUtil.getStr(works, "poster")
                            , JsonParseUtil.getStr(works, "content"));
                    // worksBean is built first because WorkBean takes it as a constructor
                    // argument.
                    RaceWorksShowBean.DataBeanX.DataBean.WorkBean workBean = new RaceWorksShowBean.DataBeanX.DataBean.WorkBean(
                            JsonParseUtil.getInt(work, "id")
                            , JsonParseUtil.getStr(work, "created_at")
                            , JsonParseUtil.getStr(work, "updated_at")
                            , JsonParseUtil.getInt(work, "user_id")
                            , JsonParseUtil.getInt(work, "race_id")
                            , JsonParseUtil.getInt(work, "stage_id")
                            , JsonParseUtil.getInt(work, "major_id")
                            , JsonParseUtil.getInt(work, "group_id")
                            , JsonParseUtil.getInt(work, "sign_id")
                            , JsonParseUtil.getStr(work, "thumb")
                            , worksBean
                            , JsonParseUtil.getInt(work, "status")
                            , JsonParseUtil.getStr(work, "reason")
                            , JsonParseUtil.getBoolean(work, "is_recommend"));
                    // Unlike team_items, sign_items is required; the resulting list is never null
                    // but can be empty when the array has no elements.
                    List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> signItemsBeanList = new ArrayList<>();
                    JSONArray signItems = new JSONArray(dataDataSon.getString("sign_items"));
                    for (int j = 0; j < signItems.length(); j++) {
                        JSONObject signItem = new JSONObject(signItems.get(j).toString());
                        // Stays null when options is absent or JSON null, the same rule as
                        // team_items.
                        List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean> optionsBeanList = null;
                        if (!signItem.isNull("options")) {
                            optionsBeanList = new ArrayList<>();
                            JSONArray options = new JSONArray(signItem.getString("options"));
                            for (int k = 0; k < options.length(); k++) {
                                JSONObject option = new JSONObject(options.get(k).toString());
                                RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean optionsBean = new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean.OptionsBean(
                                        JsonParseUtil.getStr(option, "label")
                                        , JsonParseUtil.getStr(option, "value"));
                                optionsBeanList.add(optionsBean);
                            }
                        }
                        RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean signItemsBean = new RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean(
                                JsonParseUtil.getStr(signItem, "name")
                                , JsonParseUtil.getBoolean(signItem, "is_show_in_list")
                                , JsonParseUtil.getBoolean(signItem, "is_required")
                                , JsonParseUtil.getInt(signItem, "attr")
                                , JsonParseUtil.getStr(signItem, "value")
                                , optionsBeanList);
                        signItemsBeanList.add(signItemsBean);
                    }
                    // Same positional-order rule as UserBean. amount is read as a double, scores
                    // as a string and score as an int. signItemsBeanList is always non-null, while
                    // teamItemsBeanList may be null.
                    RaceWorksShowBean.DataBeanX.DataBean dataBean = new RaceWorksShowBean.DataBeanX.DataBean(
                            JsonParseUtil.getInt(dataDataSon, "id")
                            , JsonParseUtil.getStr(dataDataSon, "created_at")
                            , JsonParseUtil.getStr(dataDataSon, "updated_at")
                            , JsonParseUtil.getInt(dataDataSon, "user_id")
                            , userBean
                            , JsonParseUtil.getInt(dataDataSon, "race_id")
                            , JsonParseUtil.getInt(dataDataSon, "stage_id")
                            , JsonParseUtil.getInt(dataDataSon, "major_id")
                            , JsonParseUtil.getInt(dataDataSon, "group_id")
                            , JsonParseUtil.getStr(dataDataSon, "team_name")
                            , JsonParseUtil.getStr(dataDataSon, "order_sn")
                            , JsonParseUtil.getDouble(dataDataSon, "amount")
                            , JsonParseUtil.getInt(dataDataSon, "status")
                            , JsonParseUtil.getInt(dataDataSon, "payment")
                            , JsonParseUtil.getStr(dataDataSon, "pay_at")
                            , JsonParseUtil.getStr(dataDataSon, "third_sn")
                            , JsonParseUtil.getStr(dataDataSon, "refund_sn")
                            , JsonParseUtil.getStr(dataDataSon, "third_refund_sn")
                            , JsonParseUtil.getStr(dataDataSon, "refund_at")
                            , JsonParseUtil.getBoolean(dataDataSon, "is_upload")
                            , JsonParseUtil.getBoolean(dataDataSon, "is_posted")
                            , workBean
                            , JsonParseUtil.getStr(dataDataSon, "scores")
                            , JsonParseUtil.getInt(dataDataSon, "score")
                            , JsonParseUtil.getBoolean(dataDataSon, "is_judged")
                            , JsonParseUtil.getInt(dataDataSon, "likes")
                            , JsonParseUtil.getBoolean(dataDataSon, "is_like")
                            , JsonParseUtil.getBoolean(dataDataSon, "is_collect")
                            , signItemsBeanList
                            , teamItemsBeanList
                            , JsonParseUtil.getInt(dataDataSon, "height")
                            , JsonParseUtil.getInt(dataDataSon, "width"));
                    dataBeanList.add(dataBean);
                }
                // Called only when every entry parsed; a data array with zero elements still
                // produces an adapter with an empty list.
                setAdapter(dataBeanList);
            } else if (code != 201) {
                ToastUtils.show(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the list display; the same list reference is passed to the adapter.
     */
    private void setAdapter(List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        // A PagerSnapHelper on a vertical LinearLayoutManager makes each fling settle on exactly
        // one item, giving page-by-page scrolling. attachToRecyclerView throws
        // IllegalStateException if the view already has a fling listener, so this method may run
        // only once per view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        memoryRecommendAdapter = new MemoryRecommendAdapter(getActivity(), list);
        recyclerView.setAdapter(memoryRecommendAdapter);
        // The source and target positions are ignored. Both the move and dismiss callbacks open
        // SettingActivity, and returning true reports the move as handled.
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(int srcPosition, int targetPosition) {
                //选择条目跳转至设置列表
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                return true;
            }

            @Override
            public void onItemDismiss(int position) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // No items are added to either menu, so swiping an item reveals no menu.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //不需要设置左右滑动
            }
        });

    }

    /**
     * Presenter callback with an empty body; a list delivered here does not reach the adapter.
     */
    @Override
    public void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {

    }

    /**
     * Pull-down refresh calls getMemoryAllWork with true, and pulling up at the end calls
     * getMemoryAllWorkMore. Results come back through the empty view callbacks below, so the list
     * shown from the asset is not replaced.
     */
    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                memoryAllWorkPresenter.getMemoryAllWork(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                memoryAllWorkPresenter.getMemoryAllWorkMore();
            }
        });
    }

    /**
     * Empty body, so results passed to this callback are not shown.
     */
    @Override
    public void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {

    }

    /**
     * Follow results arrive here with the item position and a message; the body is empty, so no
     * item or toast changes.
     */
    @Override
    public void showFollowResult(int position, String msg) {

    }

    /**
     * Empty body; nothing here finishes the refresh or load-more on rl_refresh.
     */
    @Override
    public void stopRefresh() {

    }

    /**
     * Like results arrive with a flag, position and message; the empty body leaves the adapter's
     * like state unchanged.
     */
    @Override
    public void showSupportResult(String flag, int position, String msg) {

    }

}
