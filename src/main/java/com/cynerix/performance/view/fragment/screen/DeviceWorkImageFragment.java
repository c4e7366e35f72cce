/*
 * Lists the images for one item whose numeric id comes from the first argument string. The user
 * can move an image up or down, remove it after a confirmation popup, or open an editor. initView
 * attaches three presenters: the list presenter fills showDeviceImageList, and the sort and delete
 * presenters report through showDeviceImageSortResult and showDeleteDeviceImageResult, each of
 * which reloads the whole list. The editor is started for a result, and when it returns,
 * onActivityResult can trigger the same reload. Each action first checks the network and a stored
 * login token.
 */
package com.cynerix.performance.view.fragment.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceWorkIngAdapter;
import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.iView.device.DeleteDeviceImageIView;
import com.cynerix.performance.iView.device.DeviceImageListIView;
import com.cynerix.performance.iView.device.DeviceImageSortIView;
import com.cynerix.performance.presenter.device.DeleteDeviceImagePresenter;
import com.cynerix.performance.presenter.device.DeviceImageListPresenter;
import com.cynerix.performance.presenter.device.DeviceImageSortPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.screen.DeviceYuLanActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.popup.DeleteDeviceWorkPopup;

import java.util.List;

/**
 * 大屏运营-作品-图片
 */
public class DeviceWorkImageFragment extends BaseFragment implements DeviceImageListIView, DeviceImageSortIView,
        DeleteDeviceImageIView{

    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The same RecyclerView gets a new adapter each time showDeviceImageList runs.
     */
    private RecyclerView recyclerView;
    private DeviceImageListPresenter deviceImageListPresenter;
    private DeviceImageSortPresenter deviceImageSortPresenter;
    private DeleteDeviceImagePresenter deleteDeviceImagePresenter;
    private DeviceWorkIngAdapter deviceWorkIngAdapter;

    public DeviceWorkImageFragment() {
        // Required empty public constructor
    }


    /**
     * The first argument must be a decimal integer string, because every list request parses it
     * with Integer.parseInt.
     */
    public static DeviceWorkImageFragment newInstance(String param1, String param2) {
        DeviceWorkImageFragment fragment = new DeviceWorkImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // If the fragment was built without newInstance, mParam1 stays null and the parseInt call
        // in initView throws NumberFormatException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);

        deviceImageListPresenter = new DeviceImageListPresenter();
        deviceImageListPresenter.attachView(this);
        // For example, newInstance("42", anything) requests list 42 here, and every later reload
        // reuses that same id.
        deviceImageListPresenter.getDeviceImageList(Integer.parseInt(mParam1));

        // The sort and delete presenters are attached now but first used only when the user taps a
        // row control or confirms the popup.
        deviceImageSortPresenter = new DeviceImageSortPresenter();
        deviceImageSortPresenter.attachView(this);

        deleteDeviceImagePresenter = new DeleteDeviceImagePresenter();
        deleteDeviceImagePresenter.attachView(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_device_work;
    }

    /**
     * Each delivery rebuilds the adapter from the fresh list. After a sort or delete, the new
     * order on screen therefore comes from the reloaded data and is never rearranged in this
     * fragment.
     */
    @Override
    public void showDeviceImageList(List<DeviceImageListBean.DataBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        deviceWorkIngAdapter = new DeviceWorkIngAdapter(getActivity(), list);
        recyclerView.setAdapter(deviceWorkIngAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        deviceWorkIngAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The tapped child view's id selects the action, and an id matching none
                        // of the four does nothing.
                        if (view.getId() == R.id.ivUp) {
                            //上移
                            if (position != 0) {
                                deviceImageSortPresenter.deviceImageSort(list.get(position).getId(),list.get(position - 1).getId());
                            }
                        } else if (view.getId() == R.id.ivDown) {
                            //下移
                            if (position != list.size() - 1) {
                                deviceImageSortPresenter.deviceImageSort(list.get(position).getId(),list.get(position + 1).getId());
                            }
                        } else if (view.getId() == R.id.ivDelete) {
                            //移出
                            showDeleteDevicePopup(list.get(position).getId());
                        } else if (view.getId() == R.id.ivEdit) {
                            //大屏订单图片编辑
                            Intent intent = new Intent(getActivity(), DeviceYuLanActivity.class);
                            // The editor gets the image URL, the image id and flag 1. It runs
                            // under request code 100, which onActivityResult checks for.
                            intent.putExtra("url",list.get(position).getImage_url());
                            intent.putExtra("imageId",list.get(position).getId());
                            intent.putExtra("flag",1);
                            startActivityForResult(intent,100) ;
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup and captures imageId for its callback. The network
     * and token are checked again because time can pass while the popup is open.
     */
    private void showDeleteDevicePopup(int imageId) {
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
                        // Only mode 1 deletes the image and closes the popup. Any other mode
                        // leaves the popup open and sends no request.
                        if (mode == 1) {
                            deleteDeviceImagePresenter.deleteDeviceImage(imageId);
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
     * Reloads with the same parsed id so the list shows the server's new order.
     */
    @Override
    public void showDeviceImageSortResult() {
        ToastUtils.show("排序成功");
        deviceImageListPresenter.getDeviceImageList(Integer.parseInt(mParam1));
    }

    @Override
    public void showDeleteDeviceImageResult() {
        ToastUtils.show("移除成功");
        // The list is fetched again because the adapter keeps its own list and is not changed in
        // place when an image is removed.
        deviceImageListPresenter.getDeviceImageList(Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Both codes must be 100. Standard results such as RESULT_OK (-1) or RESULT_CANCELED (0)
        // therefore cause no reload.
        if (resultCode == 100 && requestCode == 100) {
            deviceImageListPresenter.getDeviceImageList(Integer.parseInt(mParam1));
        }
    }
}
