/*
 * Shows a list of certificate items in a RecyclerView and lets the user add, publish, edit or
 * delete them. initView attaches three presenters to this fragment, then asks
 * NewPrizeListPresenter for the list using the integer parsed from the "param1" argument. The
 * answer arrives in showNewPrize, which builds a fresh adapter each time. Menu choices in
 * showPopup go to the open or delete presenters, and their result callbacks reload the same list;
 * a matching activity result from the add or edit screen does too. Every request parses mParam1,
 * so it must already be set from the arguments.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.MyCitationAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.iView.memory.DeletePrizeIView;
import com.cynerix.performance.iView.memory.NewPrizeIView;
import com.cynerix.performance.iView.memory.PrizeOpenIView;
import com.cynerix.performance.presenter.memory.DeletePrizePresenter;
import com.cynerix.performance.presenter.memory.NewPrizeListPresenter;
import com.cynerix.performance.presenter.memory.PrizeOpenPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.AddDiplomaActivity;
import com.cynerix.performance.view.activity.memory.NewMyPrizeDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryRaceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NewMyDiplomaFragment extends BaseFragment implements NewPrizeIView, PrizeOpenIView, DeletePrizeIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyCitationAdapter myCitationAdapter;

    private TextView tvJiao;

    private NewPrizeListPresenter newPrizeListPresenter;
    private PrizeOpenPresenter prizeOpenPresenter;
    private DeletePrizePresenter deletePrizePresenter;

    /**
     * Factory that stores both strings in the argument Bundle. param1 must be a decimal integer
     * string, because every list request runs Integer.parseInt on it, and that throws
     * NumberFormatException on anything else, including null.
     */
    public static NewMyDiplomaFragment newInstance(String param1, String param2) {
        NewMyDiplomaFragment fragment = new NewMyDiplomaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments both fields stay null, and the later Integer.parseInt(mParam1) would
        // then throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_my_work_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvJiao = view.findViewById(R.id.tvJiao);

        // Pull-to-refresh is off, so the list changes only through the presenter reloads below.
        rl_refresh.setEnableRefresh(false);

        tvJiao.setText("+添加奖状");

        // All three presenters are attached to this fragment before the first request, and their
        // answers come back through the IView methods below.
        prizeOpenPresenter = new PrizeOpenPresenter();
        prizeOpenPresenter.attachView(this);

        deletePrizePresenter = new DeletePrizePresenter();
        deletePrizePresenter.attachView(this);

        newPrizeListPresenter = new NewPrizeListPresenter();
        newPrizeListPresenter.attachView(this);

        // Initial load; the list arrives in showNewPrize.
        newPrizeListPresenter.getNewPrizeList(Integer.parseInt(mParam1));

        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The add button passes flag 1 with no id, while the edit path in showPopup passes
                // flag 2 plus an id. Both use request code 100 so onActivityResult can reload.
                Intent intent = new Intent(getActivity(), AddDiplomaActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    public void showNewPrize(final List<NewPrizeListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myCitationAdapter = new MyCitationAdapter(getActivity(), list);
        recyclerView.setAdapter(myCitationAdapter);

        //1.禁止嵌套滑动，onNestedScroll
        recyclerView.setNestedScrollingEnabled(false);
        myCitationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening details needs the network; NewMyPrizeDetailActivity receives the item's
                // id under "id".
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), NewMyPrizeDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        myCitationAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // A missing token (default "") sends the user to login before any menu
                    // appears. Only the llMore child opens the action dialog, and other child ids
                    // are ignored.
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else if (view.getId() == R.id.llMore) {
                        showPopup(list.get(position).getId(), list.get(position).isIs_open(), list.get(position).isIs_self_add());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }


    /**
     * isOpen and isSelfAdd come from the clicked item and are passed to MemoryRaceDialog. Network
     * and token are checked again when a choice is made, not only when the menu opened, and in
     * either failure case the dialog stays open.
     */
    private void showPopup(final int id, boolean isOpen, boolean isSelfAdd) {
        final MemoryRaceDialog memoryRaceDialog = new MemoryRaceDialog(getActivity(), isOpen, isSelfAdd);
        memoryRaceDialog.show();
        memoryRaceDialog.setMemoryWorkListener(new MemoryRaceDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
//                        2.公开
//                        3.修改
//                        4.删除
//                        5.取消
                        if (mode == 2) {
                            prizeOpenPresenter.prizeOpen(id);
                            memoryRaceDialog.dismiss();
                        } else if (mode == 3) {
                            Intent intent = new Intent(getActivity(), AddDiplomaActivity.class);
                            intent.putExtra("flag", 2);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 100);
                            memoryRaceDialog.dismiss();
                        } else if (mode == 4) {
                            deletePrizePresenter.deletePrize(id);
                            memoryRaceDialog.dismiss();
                        } else if (mode == 5) {
                            memoryRaceDialog.dismiss();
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
        // Ends SmartRefreshLayout's load-more state; pull-to-refresh is disabled, so there is no
        // refresh state to finish.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // myCitationAdapter is created only in showNewPrize, so this field is null until a list
        // has been shown.
        myCitationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPrizeOpenResult(String msg) {
        ToastUtils.show(msg);
        newPrizeListPresenter.getNewPrizeList(Integer.parseInt(mParam1));
    }

    @Override
    public void showDeletePrizeResult(String msg) {
        // Same reload as after publishing; the deleted row disappears because the rebuilt adapter
        // gets the fresh list.
        ToastUtils.show(msg);
        newPrizeListPresenter.getNewPrizeList(Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. A result of RESULT_OK (-1) or RESULT_CANCELED (0) does not
        // reload.
        if (resultCode == 100 && requestCode == 100) {
            newPrizeListPresenter.getNewPrizeList(Integer.parseInt(mParam1));
        }
    }
}
