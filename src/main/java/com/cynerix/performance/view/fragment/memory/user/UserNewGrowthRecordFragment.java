/*
 * Lists one user's growth record as groups of works in a vertical list, loaded by
 * NewGroupPresenter for the id parsed from the first argument. showNewGroup keeps the returned
 * list, builds the adapter and wires child clicks, each identified by a group position and a work
 * position inside that group. A like click stores the work position in a field and sends the group
 * position to GoLikePresenter; showSupportResult uses both to flip that work's like state locally
 * and redraw the group row. The catalog button opens a dialog whose choice leads to a catalog
 * detail screen.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.memory.MyNewGrowthRecordAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.NewGroupIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewGroupPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.CatalogWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.ConfirmOrderActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MyCatalogDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;

import java.util.List;

public class UserNewGrowthRecordFragment extends BaseFragment implements NewGroupIView, GoLikeIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Must be a numeric string: it is passed through Integer.parseInt for the group request and
     * the catalog dialog, which throws NumberFormatException on null or non-digit text.
     */
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private MyNewGrowthRecordAdapter myNewGrowthRecordAdapter;
    private NewGroupPresenter newGroupPresenter;
    private GoLikePresenter goLikePresenter;
    private ImageView ivCatalog;
    private LinearLayoutManager layoutManager;
    /**
     * Null until showNewGroup runs; showSupportResult indexes into it, so a like result can only
     * be handled after the list is shown.
     */
    private List<NewGroupBean.DataBean> list;
    /**
     * Holds the work index of the most recent like click; the like request carries only the group
     * position, so showSupportResult reads the work index from here.
     */
    private int workPosition;

    public static UserNewGrowthRecordFragment newInstance(String param1, String param2) {
        UserNewGrowthRecordFragment fragment = new UserNewGrowthRecordFragment();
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
    public int getContentViewId() {
        return R.layout.fragment_new_user_work_list_new;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        ivCatalog = view.findViewById(R.id.ivCatalog);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        newGroupPresenter = new NewGroupPresenter();
        newGroupPresenter.attachView(this);
        // The result comes back through showNewGroup, which creates the adapter; initListeners
        // only touches the catalog button, so its order after this call is not significant.
        newGroupPresenter.getNewGroup(Integer.parseInt(mParam1));

        initListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        ivCatalog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog receives the same numeric user id as the list request.
                MyCatalogDialog dialog = new MyCatalogDialog(getActivity(), R.style.Dialog_NoTitle, Integer.parseInt(mParam1));
                dialog.show();
                dialog.setIMode(new MyCatalogDialog.IMode() {
                    @Override
                    public void getIMode(int mode, int id, String title, String desc) {
                        Intent intent = new Intent(getActivity(), CatalogWorkDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("desc", desc);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void showSupportResult(String result, int position, String msg) {

        ToastUtils.show(msg);

        // Flips the stored like state and moves the count by one to match, without refetching: for
        // example a liked work with 5 likes becomes unliked with 4, and an unliked one with 5
        // becomes liked with 6.
        if (list.get(position).getArt_works().get(workPosition).isIs_likes()) {
            list.get(position).getArt_works().get(workPosition).setIs_likes(false);
            list.get(position).getArt_works().get(workPosition).setLikes(list.get(position).getArt_works().get(workPosition).getLikes() - 1);
        } else {
            list.get(position).getArt_works().get(workPosition).setIs_likes(true);
            list.get(position).getArt_works().get(workPosition).setLikes(list.get(position).getArt_works().get(workPosition).getLikes() + 1);
        }

        // The non-null payload asks the adapter for a partial rebind of just this group row
        // instead of a full rebind.
        myNewGrowthRecordAdapter.notifyItemChanged(position, "");

    }

    @Override
    public void showNewGroup(List<NewGroupBean.DataBean> result) {
        // The returned list is kept as-is and also given to the adapter, so the like toggling in
        // showSupportResult edits the objects the adapter displays.
        list = result;
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myNewGrowthRecordAdapter = new MyNewGrowthRecordAdapter(getActivity(), result);
        recyclerView.setAdapter(myNewGrowthRecordAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        myNewGrowthRecordAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int position, int positioning) {

                if (Mutils.isNetworkAvailable()) {
                    // The token is read through the application context; an empty token sends the
                    // user to login before any of the three actions runs.
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        //登录
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (view.getId() == R.id.llDianZan) {
                            // Stored before the request so showSupportResult can find the same
                            // work when the answer arrives.
                            workPosition = positioning;
                            goLikePresenter.goLike(result.get(position).getArt_works().get(positioning).getId(), "art_work", position, "" + result.get(position).getArt_works().get(positioning).getWork_type());
                        } else if (view.getId() == R.id.llShare) {
                            ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    // Modes 1 and 2 share the work's id, thumb, title and
                                    // description with the type "article", differing only in the
                                    // first argument; any other mode just closes the dialog, which
                                    // is closed again after the branch.
                                    if (mode == 1) {
                                        //微信
                                        ShareDialogUtils.shareWeChat(1, result.get(position).getArt_works().get(positioning).getId(), "article", result.get(position).getArt_works().get(positioning).getThumb(), result.get(position).getArt_works().get(positioning).getTitle(), result.get(position).getArt_works().get(positioning).getDesc(), getActivity());
                                    } else if (mode == 2) {
                                        //朋友圈
                                        ShareDialogUtils.shareWeChat(2, result.get(position).getArt_works().get(positioning).getId(), "article", result.get(position).getArt_works().get(positioning).getThumb(), result.get(position).getArt_works().get(positioning).getTitle(), result.get(position).getArt_works().get(positioning).getDesc(), getActivity());
                                    } else {
                                        dialog.dismiss();
                                    }
                                    dialog.dismiss();
                                }
                            });

                        } else if (view.getId() == R.id.tvPay) {
                            // Opens the order screen with the work's goods id, title, price and
                            // goods type; no request is sent from here.
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("id", result.get(position).getArt_works().get(positioning).getGoods_id());
                            intent.putExtra("title", result.get(position).getArt_works().get(positioning).getTitle());
                            intent.putExtra("price", result.get(position).getArt_works().get(positioning).getPrice());
                            intent.putExtra("goods_type", result.get(position).getArt_works().get(positioning).getGoods_type());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }


}
