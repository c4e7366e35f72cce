/*
 * Loads a grouped list of growth-record works for the catalog id in mParam1 and lets the user
 * like, share, pin, make public, edit or delete each work. initView attaches five presenters to
 * this fragment and requests the list. showNewGroup then builds the adapter and routes child
 * clicks by view id. Pin, public, delete and a matching edit result all reload the whole list
 * through getNewGroup. A like instead changes the cached item in place. Each click first checks
 * the network and then the stored "token"; an empty token opens LoginActivity instead of the
 * action.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.memory.MyNewGrowthRecordAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.NewGroupIView;
import com.cynerix.performance.iView.memory.NewGroupOpenIView;
import com.cynerix.performance.iView.memory.catalog.DeleteWorkByCatalogIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewGroupOpenPresenter;
import com.cynerix.performance.presenter.memory.NewGroupPresenter;
import com.cynerix.performance.presenter.memory.NewGroupTopPresenter;
import com.cynerix.performance.presenter.memory.catalog.DeleteWorkByCatalogPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.activity.main.NewSendWorkActivity;
import com.cynerix.performance.view.activity.memory.CatalogWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.dialog.MyCatalogDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;

import java.util.List;

public class MyNewGrowthRecordFragment extends BaseFragment implements NewGroupIView, GoLikeIView, ResultIView, NewGroupOpenIView, DeleteWorkByCatalogIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private NewGroupPresenter newGroupPresenter;
    private MyNewGrowthRecordAdapter myNewGrowthRecordAdapter;
    private LinearLayoutManager layoutManager;
    private TextView tvJiao;
    /**
     * Cached copy of the last loaded groups. Click handlers and showSupportResult index into it as
     * list[group].getArt_works()[position], and every reload replaces it.
     */
    private List<NewGroupBean.DataBean> list;
    /**
     * Child index of the most recently tapped like. It is needed because only groupPosition comes
     * back to showSupportResult. If a second like is tapped before the first reply arrives, this
     * field holds the second index.
     */
    private int artWorkPosition;//点赞
    private ImageView ivCatalog;
    private DeleteWorkByCatalogPresenter deleteWorkByCatalogPresenter;

    private GoLikePresenter goLikePresenter;
    private NewGroupTopPresenter newGroupTopPresenter;
    private NewGroupOpenPresenter newGroupOpenPresenter;

    public MyNewGrowthRecordFragment() {
        // Required empty public constructor
    }

    public static MyNewGrowthRecordFragment newInstance(String param1, String param2) {
        MyNewGrowthRecordFragment fragment = new MyNewGrowthRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvJiao = view.findViewById(R.id.tvJiao);
        ivCatalog = view.findViewById(R.id.ivCatalog);
        // Every presenter must be attached before getNewGroup runs, since the list callbacks can
        // trigger their calls.
        tvJiao.setText("+添加记录");
        //点赞
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        //置顶
        newGroupTopPresenter = new NewGroupTopPresenter();
        newGroupTopPresenter.attachView(this);
        //公开
        newGroupOpenPresenter = new NewGroupOpenPresenter();
        newGroupOpenPresenter.attachView(this);

        //删除作品
        deleteWorkByCatalogPresenter = new DeleteWorkByCatalogPresenter();
        deleteWorkByCatalogPresenter.attachView(this);

        newGroupPresenter = new NewGroupPresenter();
        newGroupPresenter.attachView(this);
        // mParam1 must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; a null mParam1 throws too. The same parse repeats at every
        // reload.
        newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        //+添加记录
        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty or missing "token" in SpUtil is treated as not logged in.
                    if (SpUtil.getInstance(getActivity())
                            .getString("token", "")
                            .equals("")) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                    } else {
                        Intent intent = new Intent(getActivity(), NewSendWorkActivity.class);
                        // The is_grow_road_sync flag is passed to NewSendWorkActivity. This screen
                        // does not reload when that activity returns.
                        intent.putExtra("is_grow_road_sync", true);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //目录
        ivCatalog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog receives the same catalog id as the list. Its callback ignores mode
                // and always opens CatalogWorkDetailActivity with the chosen catalog's id, title
                // and desc.
                MyCatalogDialog myCatalogDialog = new MyCatalogDialog(getActivity(), R.style.Dialog_NoTitle, Integer.parseInt(mParam1));
                myCatalogDialog.show();
                myCatalogDialog.setIMode(new MyCatalogDialog.IMode() {
                    @Override
                    public void getIMode(int mode, int catalogId, String title, String desc) {
                        //目录分类
                        Intent intent1 = new Intent(getActivity(), CatalogWorkDetailActivity.class);
                        intent1.putExtra("id", catalogId);
                        intent1.putExtra("title", title);
                        intent1.putExtra("desc", desc);
                        startActivity(intent1);

                    }
                });
            }
        });
    }

    @Override
    public void showNewGroup(List<NewGroupBean.DataBean> list) {
        // Each call builds a new layout manager and a new adapter, so a reload replaces the
        // adapter instead of updating the old one.
        this.list = list;
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myNewGrowthRecordAdapter = new MyNewGrowthRecordAdapter(getActivity(), list);
        //给RecyclerView设置Adapter
        recyclerView.setAdapter(myNewGrowthRecordAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        //组员点击事件
        myNewGrowthRecordAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View childView, int groupPosition, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext())
                            .getString("token", "")
                            .equals("")) {
                        Intent intent2 = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent2);
                    } else if (childView.getId() == R.id.llDianZan) {
                        //点赞
                        artWorkPosition = position;
                        // groupPosition is sent along so the like reply can say which group row to
                        // refresh. The work type is turned into a String by appending "".
                        goLikePresenter.goLike(list.get(groupPosition).getArt_works().get(position).getId(), "art_work", groupPosition, list.get(groupPosition).getArt_works().get(position).getWork_type() + "");
                    } else if (childView.getId() == R.id.llShare) {
                        ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        shareDialog.show();
                        shareDialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int i) {
                                // Choices 1 and 2 share the same work as "article" content,
                                // passing 1 or 2 as the first argument to shareWeChat. Any other
                                // choice only closes the dialog. The dismiss that follows runs in
                                // every branch, so the dialog always closes after a choice.
                                if (i == 1) {
                                    ShareDialogUtils.shareWeChat(1, list.get(groupPosition).getArt_works().get(position).getId(),
                                            "article", list.get(groupPosition).getArt_works().get(position).getThumb(), list.get(groupPosition).getArt_works().get(position).getTitle(),
                                            list.get(groupPosition).getArt_works().get(position).getDesc(), getActivity());
                                } else if (i == 2) {
                                    ShareDialogUtils.shareWeChat(2, list.get(groupPosition).getArt_works().get(position).getId(),
                                            "article", list.get(groupPosition).getArt_works().get(position).getThumb(), list.get(groupPosition).getArt_works().get(position).getTitle(),
                                            list.get(groupPosition).getArt_works().get(position).getDesc(), getActivity());
                                } else {
                                    shareDialog.dismiss();
                                }
                                shareDialog.dismiss();
                            }
                        });
                    } else if (childView.getId() == R.id.llMore) {
                        //更多操作
                        showPopup(list.get(groupPosition).getId(), list.get(groupPosition).getArt_works().get(position).getId(),list.get(groupPosition).getArt_works().get(position).isIs_grow_road_top(),list.get(groupPosition).getArt_works().get(position).isIs_grow_road_open());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    /**
     * Option 1 pins, 2 makes public, 3 edits, 4 deletes from the catalog and 5 cancels, and each
     * of these closes the dialog. Any other value does nothing and leaves it open. It also stays
     * open when there is no network or the user is sent to log in.
     */
    private void showPopup(int catalogId, int id, boolean isTop, boolean isOpen) {
        MemoryWorkDialog memoryWorkDialog = new MemoryWorkDialog(getActivity(), isTop, isOpen);
        memoryWorkDialog.show();
        memoryWorkDialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int option) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext())
                            .getString("token", "")
                            .equals("")) {
                        Intent intent2 = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent2);
                    } else {
                        if (option == 1) {
                            newGroupTopPresenter.groupTop(id);
                            memoryWorkDialog.dismiss();
                        } else if (option == 2) {
                            newGroupOpenPresenter.newGroupOpen(id);
                            memoryWorkDialog.dismiss();
                        } else if (option == 3) {
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), NewEditWorkActivity.class);
                            intent.putExtra("id", id);
                            // Request code 1000 is the one onActivityResult checks before
                            // reloading.
                            startActivityForResult(intent, 1000);
                            memoryWorkDialog.dismiss();
                        } else if (option == 4) {
                            // The work id is sent as a String, while the catalog id stays an int.
                            deleteWorkByCatalogPresenter.deleteWorkByCatalog(catalogId, "" + id);
                            memoryWorkDialog.dismiss();
                        } else if (option == 5) {
                            memoryWorkDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    //一级列表点赞
    @Override
    public void showSupportResult(String flag, int groupPosition, String msg) {
        ToastUtils.show(msg);
        // The toggle is based on the cached is_likes, not on the reply text. For example, a work
        // with 5 likes and is_likes false becomes true with 6, and tapping again returns it to
        // false with 5. flag is not read.
        if(list.get(groupPosition).getArt_works().get(artWorkPosition).isIs_likes()){
            list.get(groupPosition).getArt_works().get(artWorkPosition).setIs_likes(false);
            list.get(groupPosition).getArt_works().get(artWorkPosition).setLikes(list.get(groupPosition).getArt_works().get(artWorkPosition).getLikes()-1);
        }else{
            list.get(groupPosition).getArt_works().get(artWorkPosition).setIs_likes(true);
            list.get(groupPosition).getArt_works().get(artWorkPosition).setLikes(list.get(groupPosition).getArt_works().get(artWorkPosition).getLikes()+1);
        }
        // Only the group's row is refreshed. The empty-string payload lets the adapter do a
        // partial bind if it supports one.
        myNewGrowthRecordAdapter.notifyItemChanged(groupPosition, "");
    }


    @Override
    public void showResult(String data) {
        // This ResultIView callback shows the server message and reloads the full list from the
        // server.
        ToastUtils.show(data);
        newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));
    }

    @Override
    public void showNewGroupOpen(String data) {
        // After a change of public state, the whole list is fetched again rather than patched in
        // place.
        ToastUtils.show(data);
        newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when both codes are 1000. A standard RESULT_OK (-1) from the edit
        // screen does not trigger a reload.
        if (resultCode == 1000 && requestCode == 1000) {
            newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));
        }
    }

    @Override
    public void showDeleteWorkByCatalog() {
        // A successful delete shows a fixed message and refetches the list, which replaces the
        // cached groups and the adapter.
        ToastUtils.show("删除成功");
        newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));
    }

    @Override
    public int getContentViewId() {
        // The layout must contain recyclerView, tvJiao and ivCatalog for initView.
        return R.layout.fragment_new_my_work_list_new;
    }
}
