/*
 * Lists the videos for one item whose numeric id comes from the first argument string. The user
 * can move a video up or down, or remove it after a confirmation popup. initView attaches three
 * presenters: the list presenter fills showDeviceVideoList, and the sort and delete presenters
 * answer through showDeviceVideoSortResult and showDeleteDeviceVideoResult, each of which reloads
 * the list with the same id. Each action first checks the network and a stored login token.
 */
package com.cynerix.performance.view.fragment.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceVideoIngAdapter;
import com.cynerix.performance.bean.device.DeviceVideoListBean;
import com.cynerix.performance.iView.device.DeleteDeviceVideoIView;
import com.cynerix.performance.iView.device.DeviceVideoListIView;
import com.cynerix.performance.iView.device.DeviceVideoSortIView;
import com.cynerix.performance.presenter.device.DeleteDeviceVideoPresenter;
import com.cynerix.performance.presenter.device.DeviceVideoListPresenter;
import com.cynerix.performance.presenter.device.DeviceVideoSortPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.popup.DeleteDeviceWorkPopup;

import java.util.List;

/**
 * 大屏运营-作品-视频
 */
public class DeviceWorkVideoFragment extends BaseFragment implements DeviceVideoListIView, DeviceVideoSortIView,
        DeleteDeviceVideoIView {


    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Each call to showDeviceVideoList replaces this RecyclerView's adapter.
     */
    private RecyclerView recyclerView;
    private DeviceVideoListPresenter deviceVideoListPresenter;
    private DeviceVideoSortPresenter deviceVideoSortPresenter;
    private DeleteDeviceVideoPresenter deleteDeviceVideoPresenter;
    private DeviceVideoIngAdapter deviceVideoIngAdapter;


    public DeviceWorkVideoFragment() {
        // Required empty public constructor
    }


    /**
     * The first argument must be a decimal integer string, because the list requests parse it with
     * Integer.parseInt.
     */
    public static DeviceWorkVideoFragment newInstance(String param1, String param2) {
        DeviceWorkVideoFragment fragment = new DeviceWorkVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, mParam1 stays null and the parseInt call in initView throws
        // NumberFormatException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);

        deviceVideoListPresenter = new DeviceVideoListPresenter();
        deviceVideoListPresenter.attachView(this);
        // For example, newInstance("7", anything) requests list 7 here, and the reloads after a
        // sort or delete use the same id.
        deviceVideoListPresenter.getDeviceVideoList(Integer.parseInt(mParam1));

        // The sort and delete presenters are attached now but used only from the row controls and
        // the popup callback.
        deviceVideoSortPresenter = new DeviceVideoSortPresenter();
        deviceVideoSortPresenter.attachView(this);

        deleteDeviceVideoPresenter = new DeleteDeviceVideoPresenter();
        deleteDeviceVideoPresenter.attachView(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_device_work;
    }

    /**
     * Rebuilds the layout manager and adapter on every delivery, so after each reload the rows
     * show the server's order and are never reordered in this fragment.
     */
    @Override
    public void showDeviceVideoList(List<DeviceVideoListBean.DataBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        deviceVideoIngAdapter = new DeviceVideoIngAdapter(getActivity(), list);
        recyclerView.setAdapter(deviceVideoIngAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        deviceVideoIngAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {

                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The tapped child's view id picks the action, and an id matching none of
                        // the three does nothing.
                        if (view.getId() == R.id.ivUp) {
                            //上移
                            if (position != 0) {
                                deviceVideoSortPresenter.deviceVideoSort(list.get(position).getId(),list.get(position - 1).getId());
                            }
                        } else if (view.getId() == R.id.ivDown) {
                            //下移
                            if (position != list.size() - 1) {
                                deviceVideoSortPresenter.deviceVideoSort(list.get(position).getId(),list.get(position + 1).getId());
                            }
                        } else if (view.getId() == R.id.ivDelete) {
                            //移出
                            showDeleteDevicePopup(list.get(position).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup and captures videoId for its callback. The network
     * and token are checked again because the popup can stay open for some time.
     */
    private void showDeleteDevicePopup(int videoId) {
        DeleteDeviceWorkPopup deleteDeviceWorkPopup = new DeleteDeviceWorkPopup(getActivity());
        deleteDeviceWorkPopup.setPopupWindowFullScreen(true);
        deleteDeviceWorkPopup.showPopupWindow();
        deleteDeviceWorkPopup.setModeListener(new DeleteDeviceWorkPopup.IMode() {
            @Override
            public void getMode(int mode) {

                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only mode 1 sends the delete request and closes the popup. Other modes
                        // leave the popup open.
                        if (mode == 1) {
                            deleteDeviceVideoPresenter.deleteDeviceVideo(videoId);
                            deleteDeviceWorkPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Reloads the list because the current adapter's list is not changed locally when a video is
     * removed.
     */
    @Override
    public void showDeleteDeviceVideoResult() {
        ToastUtils.show("移除成功");
        deviceVideoListPresenter.getDeviceVideoList(Integer.parseInt(mParam1));
    }

    /**
     * Reloads so that the swapped pair appears in the order the server now returns.
     */
    @Override
    public void showDeviceVideoSortResult() {
        ToastUtils.show("排序成功");
        deviceVideoListPresenter.getDeviceVideoList(Integer.parseInt(mParam1));
    }
}
