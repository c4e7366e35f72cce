/*
 * Shows a paged list of works, each carrying an artwork, with a "+交作业" button to submit new work
 * and a per-item menu to edit or delete. initView attaches the delete and list presenters and asks
 * NewTeacherStudentPresenter for the list using the integer parsed from the "param1" argument.
 * Results arrive in showNewTeacherStudent, which builds a new adapter. Further pages come through
 * getNewTeacherStudentMore, and stopRefresh ends that load-more state. A delete reports back
 * through showDeleteResult and an edit returns through onActivityResult, and both reissue the
 * initial list request. mParam1 must hold a decimal integer string, since every request parses it.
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
import com.cynerix.performance.adapter.memory.my.NewMyForeignWorkAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.iView.memory.NewTeacherStudentDeleteIView;
import com.cynerix.performance.iView.memory.NewTeacherStudentIView;
import com.cynerix.performance.presenter.memory.NewTeacherStudentDeletePresenter;
import com.cynerix.performance.presenter.memory.NewTeacherStudentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.activity.main.NewSendWorkActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryTeacherStudentDialog;
import com.cynerix.performance.view.widget.popup.AuthPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class NewMyForeignWorkFragment extends BaseFragment implements NewTeacherStudentIView, NewTeacherStudentDeleteIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private NewMyForeignWorkAdapter newMyForeignWorkAdapter;
    private TextView tvJiao;


    private NewTeacherStudentPresenter newTeacherStudentPresenter;
    private NewTeacherStudentDeletePresenter newTeacherStudentDeletePresenter;

    /**
     * Factory storing both strings as arguments. param1 must parse as an int, because
     * Integer.parseInt throws NumberFormatException otherwise, including on null.
     */
    public static NewMyForeignWorkFragment newInstance(String param1, String param2) {
        NewMyForeignWorkFragment fragment = new NewMyForeignWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments both fields stay null, and the Integer.parseInt(mParam1) calls would
        // throw.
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
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvJiao = view.findViewById(R.id.tvJiao);

        // Pull-to-refresh is off; paging happens only through the load-more listener set in
        // initListeners.
        rl_refresh.setEnableRefresh(false);

        tvJiao.setText("+交作业");

        newTeacherStudentDeletePresenter = new NewTeacherStudentDeletePresenter();
        newTeacherStudentDeletePresenter.attachView(this);

        newTeacherStudentPresenter = new NewTeacherStudentPresenter();
        newTeacherStudentPresenter.attachView(this);
        // Initial request. The same call with the same false flag is reissued after a delete and
        // after an edit returns.
        newTeacherStudentPresenter.getNewTeacherStudent(Integer.parseInt(mParam1), false);

        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The two listeners cover submitting new work and paging. Both call into the presenter created
     * in initView, so they are bound after it.
     */
    private void initListeners() {
        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Submitting needs network and a login token. With both, NewSendWorkActivity
                // starts with is_student true and without a request code, so returning from it
                // does not reload this list.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NewSendWorkActivity.class);
                        intent.putExtra("is_student", true);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page for the same param1 id; stopRefresh later ends the
                // load-more state.
                newTeacherStudentPresenter.getNewTeacherStudentMore(Integer.parseInt(mParam1));
            }
        });
    }

    /**
     * Shows a full-screen popup saying real-name verification is needed. After the network and
     * token checks, only mode 1 opens AuthenticationActivity, and any other mode does nothing
     * here.
     */
    private void showAuthPopup() {
        AuthPopup authPopup = new AuthPopup(getActivity(), "发布作品需进行实名认证\n您尚未进行实名认证");
        authPopup.setPopupWindowFullScreen(true);
        authPopup.showPopupWindow();
        authPopup.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }


    @Override
    public void showNewTeacherStudent(final List<NewTeacherStudentBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        newMyForeignWorkAdapter = new NewMyForeignWorkAdapter(getActivity(), list);
        recyclerView.setAdapter(newMyForeignWorkAdapter);

        //1.禁止嵌套滑动，onNestedScroll
        recyclerView.setNestedScrollingEnabled(false);


        newMyForeignWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The detail screen gets the artwork id, the same id the menu actions use.
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getArtwork().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        newMyForeignWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The avatar opens the artwork owner's page by user id, llMore opens the edit
                    // and delete menu, and other child ids are ignored. This path checks the
                    // network but not the login token; the token is checked once a menu choice is
                    // made.
                    if (view.getId() == R.id.ivAvatar) {
                        Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                        intent.putExtra("userId", list.get(position).getArtwork().getUser().getId());
                        startActivity(intent);
                    } else if (view.getId() == R.id.llMore) {
                        showPopup(list.get(position).getArtwork().getId());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    /**
     * id is the artwork id. Network and token are checked again when a choice is made, and in
     * either failure case the dialog stays open.
     */
    private void showPopup(final int id) {
        final MemoryTeacherStudentDialog memoryTeacherStudentDialog = new MemoryTeacherStudentDialog(getActivity());
        memoryTeacherStudentDialog.show();

        memoryTeacherStudentDialog.setMemoryWorkListener(new MemoryTeacherStudentDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Mode 3 edits through NewEditWorkActivity under request code 1000. Mode 4
                        // deletes and reloads through showDeleteResult. Mode 5 only closes the
                        // dialog, and any other mode leaves it open.
                        if (mode == 3) {
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), NewEditWorkActivity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent,1000);
                            memoryTeacherStudentDialog.dismiss();
                        } else if (mode == 4) {
                            newTeacherStudentDeletePresenter.newTeacherStudentDelete(id);
                            memoryTeacherStudentDialog.dismiss();
                        } else if (mode == 5) {
                            memoryTeacherStudentDialog.dismiss();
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
        // Ends the load-more state that onLoadMore started; refresh is disabled, so there is no
        // refresh state to finish.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // newMyForeignWorkAdapter is created only in showNewTeacherStudent, so it is null until
        // the first list arrives.
        newMyForeignWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteResult(String msg) {
        // Reloads with the same call as the initial load instead of removing the row locally, so
        // the list reflects the server after the delete.
        ToastUtils.show(msg);
        newTeacherStudentPresenter.getNewTeacherStudent(Integer.parseInt(mParam1), false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit launch uses request code 1000, and the result code must also be 1000.
        // RESULT_OK (-1) or a cancel leaves the list unchanged.
        if (resultCode == 1000 && requestCode == 1000) {
            newTeacherStudentPresenter.getNewTeacherStudent(Integer.parseInt(mParam1), false);
        }
    }
}
