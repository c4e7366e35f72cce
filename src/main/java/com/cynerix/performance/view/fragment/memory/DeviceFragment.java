/*
 * Shows one of two screens depending on whether the user is logged in and has a bound device. With
 * no stored token, onResume shows a fixed list of intro images. Otherwise it asks a presenter
 * whether a device is bound, and a true answer loads the device name, an artist grid and a
 * recommended-works list. Binding starts from a QR scan, which needs camera and storage
 * permissions, followed by a confirm dialog; the bind result re-runs the binding check. Like and
 * follow taps go through presenters whose callbacks either change the shared works list in place
 * or reload it.
 */
package com.cynerix.performance.view.fragment.memory;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceArtistAdapter;
import com.cynerix.performance.adapter.device.DeviceJieShaoAdapter;
import com.cynerix.performance.adapter.device.DeviceWorkAdapter;
import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.ArtistIView;
import com.cynerix.performance.iView.device.DeviceBindIView;
import com.cynerix.performance.iView.device.DeviceBindIngIView;
import com.cynerix.performance.iView.device.IsDeviceBindingIView;
import com.cynerix.performance.iView.device.RecommendWorkIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.device.ArtistPresenter;
import com.cynerix.performance.presenter.device.DeviceBindIngPresenter;
import com.cynerix.performance.presenter.device.DeviceBindPresenter;
import com.cynerix.performance.presenter.device.IsDeviceBindingPresenter;
import com.cynerix.performance.presenter.device.RecommendWorkPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.activity.screen.DeviceManagementListActivity;
import com.cynerix.performance.view.activity.screen.DeviceSettingActivity;
import com.cynerix.performance.view.activity.screen.MoreArtistActivity;
import com.cynerix.performance.view.activity.screen.MoreWorkActivity;
import com.cynerix.performance.view.fragment.base.LazyLoadFragment;
import com.cynerix.performance.view.widget.dialog.DeviceLogInDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕页面
 */
public class DeviceFragment extends LazyLoadFragment implements IsDeviceBindingIView, DeviceBindIView, DeviceBindIngIView, ArtistIView, RecommendWorkIView, GoLikeIView, GoFollowIView {

    /**
     * Bundle keys written by newInstance and read back in lazyLoad.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the fragment arguments in lazyLoad; they stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Paired with scrollviewYes: noData and showIsDeviceBindingResult always set one of the two
     * VISIBLE and the other GONE.
     */
    private NestedScrollView scrollviewNo;
    private TextView tvSaoYiSao;
    private RecyclerView rvJieShao;
    private NestedScrollView scrollviewYes;
    private TextView tvName;
    private TextView tvSetting;
    private RecyclerView rvArtist;
    private RecyclerView rvWorks;
    /**
     * 设备是否绑定
     */
    private IsDeviceBindingPresenter isDeviceBindingPresenter;
    /**
     * 设备绑定用户
     */
    private DeviceBindPresenter deviceBindPresenter;
    /**
     * 展示绑定设备名称
     */
    private DeviceBindIngPresenter deviceBindIngPresenter;
    /**
     * Each adapter is built again every time its data arrives, not reused.
     */
    private DeviceJieShaoAdapter deviceJieShaoAdapter;
    private DeviceArtistAdapter deviceArtistAdapter;
    private DeviceWorkAdapter deviceWorkAdapter;
    /**
     * 艺术家列表
     */
    private ArtistPresenter artistPresenter;
    /**
     * 推荐作品列表
     */
    private RecommendWorkPresenter recommendWorkPresenter;
    private LinearLayout llRuMen;
    private LinearLayout llDeviceManagement;
    private LinearLayout llAddDevice;
    private TextView tvMoreArtist;
    private TextView tvMoreWork;
    /**
     * Request code given to startActivityForResult for the scanner and matched in onActivityResult
     * to pick out the scan result.
     */
    private static int REQUEST_CODE_SCAN = 1;
    /**
     * 点赞
     */
    private GoLikePresenter goLikePresenter;
    /**
     * 关注
     */
    private GoFollowPresenter goFollowPresenter;
    /**
     * Same list object that the works adapter holds, so showSupportResult can change an item by
     * position and the adapter sees the change.
     */
    private List<RecommendWorkBean.DataBean> list;

    /**
     * Android rebuilds fragments through a public no-argument constructor, so this must stay even
     * though newInstance is the usual entry point.
     */
    public DeviceFragment() {

    }


    /**
     * Puts both strings in the arguments Bundle, where they survive a rebuild, instead of passing
     * them to a constructor.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, binds views, then wires listeners; initViews must come first because
     * the listeners are set on the view fields. It creates and attaches every presenter except the
     * binding-check one, which onResume creates.
     */
    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        initViews();
        initListeners();
        deviceBindPresenter = new DeviceBindPresenter();
        deviceBindPresenter.attachView(this);
        deviceBindIngPresenter = new DeviceBindIngPresenter();
        deviceBindIngPresenter.attachView(this);
        artistPresenter = new ArtistPresenter();
        artistPresenter.attachView(this);
        recommendWorkPresenter = new RecommendWorkPresenter();
        recommendWorkPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_device;
    }

    /**
     * Called from lazyLoad and from every onResume, so the view fields are bound before either
     * resume branch uses them.
     */
    public void initViews() {
        scrollviewNo = (NestedScrollView) findViewById(R.id.scrollviewNo);
        tvSaoYiSao = (TextView) findViewById(R.id.tvSaoYiSao);
        rvJieShao = (RecyclerView) findViewById(R.id.rvJieShao);
        scrollviewYes = (NestedScrollView) findViewById(R.id.scrollviewYes);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSetting = (TextView) findViewById(R.id.tvSetting);
        llAddDevice = (LinearLayout) findViewById(R.id.llAddDevice);
        llDeviceManagement = (LinearLayout) findViewById(R.id.llDeviceManagement);
        llRuMen = (LinearLayout) findViewById(R.id.llRuMen);
        tvMoreArtist = (TextView) findViewById(R.id.tvMoreArtist);
        rvArtist = (RecyclerView) findViewById(R.id.rvArtist);
        tvMoreWork = (TextView) findViewById(R.id.tvMoreWork);
        rvWorks = (RecyclerView) findViewById(R.id.rvWorks);
    }

    /**
     * The token decides the screen. An empty token goes straight to the intro list. A non-empty
     * token makes a new binding-check presenter on each resume and queries it, and the answer
     * arrives later in showIsDeviceBindingResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
            initViews();
            noData();
        } else {
            initViews();
            isDeviceBindingPresenter = new IsDeviceBindingPresenter();
            isDeviceBindingPresenter.attachView(this);
            isDeviceBindingPresenter.isDeviceBinding();
        }
    }

    /**
     * Most handlers follow the same gate: with no network, show a toast; with no token, open
     * login; otherwise open the target.
     */
    private void initListeners() {
        tvMoreArtist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MoreArtistActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvMoreWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MoreWorkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llDeviceManagement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DeviceManagementListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Both the add-device row and the scan button lead to the permission request and then the
        // QR scanner.
        llAddDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DeviceSettingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The intro guide opens a web page titled from a fixed string, and unlike the other
        // buttons it has no network or login check.
        llRuMen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("title", "入门指南");
                intent.putExtra("url", UrlConfig.user_device);
                startActivity(intent);
            }
        });
        tvSaoYiSao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * True shows the bound screen and fires three independent requests, for the name, the artists
     * and the works; each reply fills its own view through its own callback. False falls back to
     * the intro list, the same as being logged out.
     */
    @Override
    public void showIsDeviceBindingResult(boolean isDeviceBindingResult) {
        if (isDeviceBindingResult) {
            scrollviewNo.setVisibility(View.GONE);
            scrollviewYes.setVisibility(View.VISIBLE);
            // These presenters are normally made in lazyLoad; each null check makes and attaches
            // one here if this callback comes first.
            if (null == deviceBindIngPresenter) {
                deviceBindIngPresenter = new DeviceBindIngPresenter();
                deviceBindIngPresenter.attachView(this);
            }
            deviceBindIngPresenter.getDeviceBindIng();//显示绑定名称
            if (null == artistPresenter) {
                artistPresenter = new ArtistPresenter();
                artistPresenter.attachView(this);
            }
            artistPresenter.getArtist();//获取艺术家列表
            if (null == recommendWorkPresenter) {
                recommendWorkPresenter = new RecommendWorkPresenter();
                recommendWorkPresenter.attachView(this);
            }
            recommendWorkPresenter.getRecommendWork();//获取推荐作品列表
        } else {
            noData();
        }
    }

    /**
     * 未登录或未绑定设备
     */
    private void noData() {
        scrollviewNo.setVisibility(View.VISIBLE);
        scrollviewYes.setVisibility(View.GONE);
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.shouye_img1);
        list.add(R.mipmap.shouye_img2);
        list.add(R.mipmap.shouye_img3);
        list.add(R.mipmap.shouye_img4);
        list.add(R.mipmap.shouye_img5);
        list.add(R.mipmap.shouye_img6);
        list.add(R.mipmap.shouye_img7);
        list.add(R.mipmap.shouye_img8);
        list.add(R.mipmap.shouye_img9);
        list.add(R.mipmap.shouye_img10);
        list.add(R.mipmap.shouye_img11);
        list.add(R.mipmap.shouye_img12);
        list.add(R.mipmap.shouye_img13);
        list.add(R.mipmap.shouye_img14);
        list.add(R.mipmap.shouye_img15);
        list.add(R.mipmap.shouye_img16);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvJieShao.setLayoutManager(linearLayoutManager);
        deviceJieShaoAdapter = new DeviceJieShaoAdapter(getActivity(), list);
        rvJieShao.setAdapter(deviceJieShaoAdapter);
        // Inside a NestedScrollView, turning off nested scrolling lets the outer scroll view move
        // the list as one page.
        rvJieShao.setNestedScrollingEnabled(false);
    }

    /**
     * Called after a scanned code is bound. It refreshes the shown name and repeats the binding
     * check, which switches screens and reloads the lists. It uses the binding-check presenter set
     * in onResume.
     */
    @Override
    public void showDeviceBindResult() {
        ToastUtils.show("登录成功");
        deviceBindIngPresenter.getDeviceBindIng();//显示绑定名称
        isDeviceBindingPresenter.isDeviceBinding();//获取设备是否绑定
    }

    /**
     * Shows the name from the bound-device reply.
     */
    @Override
    public void showDeviceBindIng(DeviceBindIngBean.DataBean deviceBindIngBean) {
        tvName.setText(deviceBindIngBean.getName());
    }

    /**
     * Lays the artists out in a 4-column grid.
     */
    @Override
    public void showArtist(List<ArtistBean.DataBean> artistBean) {
        //宫格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvArtist.setLayoutManager(gridLayoutManager);
        deviceArtistAdapter = new DeviceArtistAdapter(getActivity(), artistBean);
        rvArtist.setAdapter(deviceArtistAdapter);
        rvArtist.setNestedScrollingEnabled(false);
        deviceArtistAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Compares the item's user_id with the stored user_id (default 0). If both
                        // are 42, the own-memory page opens; otherwise the other-user page opens.
                        // Both get the nested user's id as "userId".
                        if (artistBean.get(position).getUser_id() == SpUtil.getInstance(getActivity()).getInt("user_id", 0)) {
                            Intent intent = new Intent(getActivity(), NewMyMemoryActivity.class);
                            intent.putExtra("userId", artistBean.get(position).getUser().getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                            intent.putExtra("userId", artistBean.get(position).getUser().getId());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Keeps the list in the field so the like callback can edit it. Child taps are dispatched by
     * the tapped view's id: follow, like or share.
     */
    @Override
    public void showRecommendWork(final List<RecommendWorkBean.DataBean> recommendWorkBean) {
        this.list = recommendWorkBean;
        //列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(linearLayoutManager);
        deviceWorkAdapter = new DeviceWorkAdapter(getActivity(), recommendWorkBean);
        rvWorks.setAdapter(deviceWorkAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        //设置子控件的点击事件（关注，点赞，分享）
        deviceWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, final int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (v.getId() == R.id.tvFollow) {
                            //关注作品作者
                            goFollowPresenter.goFollow(position, recommendWorkBean.get(position).getArt_work().getUser().getId());
                        } else if (v.getId() == R.id.llDianZan) {
                            //点赞：id、表类型、列表位置、作品类型
                            goLikePresenter.goLike(recommendWorkBean.get(position).getArt_work().getId(), "art_work", position, recommendWorkBean.get(position).getArt_work().getWork_type() + "");

                        } else if (v.getId() == R.id.llShare) {
                            // Modes 1 and 2 call the share helper with that mode, the outer item's
                            // id and the work's thumb, title and description. Every mode ends with
                            // the dismiss after the if chain.
                            final ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    //mode 1、2 分享到微信，其余关闭对话框
                                    if (mode == 1) {
                                        ShareDialogUtils.shareWeChat(1, recommendWorkBean.get(position).getId(), "article", recommendWorkBean.get(position).getArt_work().getThumb(), recommendWorkBean.get(position).getArt_work().getTitle(), recommendWorkBean.get(position).getArt_work().getDesc(), getActivity());
                                    } else if (mode == 2) {
                                        ShareDialogUtils.shareWeChat(2, recommendWorkBean.get(position).getId(), "article", recommendWorkBean.get(position).getArt_work().getThumb(), recommendWorkBean.get(position).getArt_work().getTitle(), recommendWorkBean.get(position).getArt_work().getDesc(), getActivity());
                                    } else {
                                        dialog.dismiss();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //设置item的点击事件
        deviceWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", recommendWorkBean.get(position).getArt_work().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Flips the like state on the local item without asking the server again. If is_likes is false
     * and likes is 5, it becomes true and 6; from true and 6 it goes back to false and 5. The
     * payload makes the adapter rebind just that row.
     */
    @Override
    public void showSupportResult(String supportResult, int position, String msg) {
        ToastUtils.show(msg);
        if (list.get(position).getArt_work().isIs_likes()) {
            list.get(position).getArt_work().setIs_likes(false);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() - 1);
        } else {
            list.get(position).getArt_work().setIs_likes(true);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() + 1);
        }
        deviceWorkAdapter.notifyItemChanged(position, "");
    }


    /**
     * Reloads the recommended works, so showRecommendWork runs again and builds a new adapter with
     * fresh follow states.
     */
    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        recommendWorkPresenter.getRecommendWork();
    }

    /**
     * Asks for camera, write and read storage permissions together. When they are granted it opens
     * the scanner with a config passed under the "zxingConfig" extra; when any is denied it shows
     * the alert that leads to settings.
     */
    private void andPermission() {
        String auth = "android.permission.CAMERA";
        String write = "android.permission.WRITE_EXTERNAL_STORAGE";
        String read = "android.permission.READ_EXTERNAL_STORAGE";
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                //去扫码
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(true);//是否扫描条形码
                config.setReactColor(R.color.stage_main);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.stage_main);//设置扫描框边框颜色
                config.setScanLineColor(R.color.stage_main);//设置扫描线的颜色
                config.setFullScreenScan(false);//只在扫描框中扫描
                intent.putExtra("zxingConfig", config);
                // The scanner's result comes back in onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }

            @Override
            public void permissionDenied(String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, auth, write, read);
    }

    /**
     * The positive button opens this app's system details settings page, where permissions can be
     * granted by hand; the negative button only closes the dialog.
     */
    public void showAlert(String strMessage) {

        new AlertDialog.Builder(getActivity())
                .setMessage(strMessage)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:" URI naming the
                        // app whose page to show.
                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();

    }

    /**
     * Acts only on a scan result with RESULT_OK and non-null data. It reads the decoded text from
     * "codedContent" and asks the user to confirm in a dialog before binding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    final DeviceLogInDialog dialog = new DeviceLogInDialog(getActivity(), R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setModeListener(new DeviceLogInDialog.IMode() {
                        @Override
                        public void getMode(int mode) {
                            // Mode 0 binds the scanned content and closes the dialog; this
                            // listener does nothing for any other mode. The bind result arrives in
                            // showDeviceBindResult.
                            if (mode == 0) {
                                deviceBindPresenter.deviceBindUser(content);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }

        }
    }
}
