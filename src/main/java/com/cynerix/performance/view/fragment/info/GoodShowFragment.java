/*
 * Shows a map of nearby users around the device's last known position and lets the user filter
 * them by role, search radius, major and keyword. A LocationEvent from EventBus starts the flow.
 * It asks for permissions, takes a position, and saves latitude and longitude under the "lat" and
 * "lng" keys of SpUtil. It then asks UserLocationPointPresenter for points, which return through
 * showUserLocationPoint and are drawn as avatar markers. Each filter change sends a new query
 * built from the shared fields searchDistance, searchDistanceUnit, major_id, role and the search
 * box text. Tapping a marker opens a popup to view the user's profile, chat with them or send them
 * a reminder through TipUserPresenter.
 */
package com.cynerix.performance.view.fragment.info;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.UserLocationPointBean;
import com.cynerix.performance.bean.memory.SbAddressBean;
import com.cynerix.performance.iView.home.UserLocationPointIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.UserLocationPointPresenter;
import com.cynerix.performance.presenter.memory.TipUserPresenter;
import com.cynerix.performance.utils.LocationUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.im.ImActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NearbyListActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.event.LocationEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment1;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.GoodScreenAddressPopup;
import com.cynerix.performance.view.widget.popup.GoodScreenAllPopup;
import com.cynerix.performance.view.widget.popup.GoodScreenMajorPopup;
import com.cynerix.performance.view.widget.popup.NearbyUserPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements UserLocationPointIView to receive map points and ResultIView to receive the reminder
 * result; both presenters are attached to this fragment in initView.
 */
public class GoodShowFragment extends BaseFragment1 implements UserLocationPointIView, ResultIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private MapView map;
    private AMap mAMap;
    /**
     * Counts how many times markers have been redrawn; an avatar callback compares its captured
     * value with this one to tell whether a newer redraw has happened since it was queued.
     */
    private int markGeneration = 0;
    private LinearLayout llScreen, llGoSearch, llAll, llAddress, llMajor, llOtherUser;
    private RelativeLayout rlSearch;
    private EditText etSearch;
    private ImageView ivDelete;
    private TextView tvSearch, tvAddress, tvMajor, tvState;
    private ImageView iv1, iv2, iv3;
    private UserLocationPointPresenter userLocationPointPresenter;
    private TipUserPresenter tipUserPresenter;
    /**
     * Starts at 500 with unit "m", the same as the first entry built in initAddressData, so the
     * first query matches the radius the address popup lists first.
     */
    private String searchDistance = "500";//搜索范围
    private String searchDistanceUnit = "m";//距离单位
    /**
     * Starts empty and is sent as-is in each filter query until a major is picked in the major
     * popup.
     */
    private String major_id = "";//专业id
    /**
     * Role filter sent with each filtered query: 0, 1 or 2, as chosen in the role popup, and 0 by
     * default.
     */
    private int role = 0;

    /**
     * Puts both strings into the arguments Bundle so they survive re-creation of the fragment;
     * initAllMembersView reads them back.
     */
    public static GoodShowFragment newInstance(String param1, String param2) {
        GoodShowFragment fragment = new GoodShowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was created without newInstance, so the fields then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The check keeps a second register call from failing when the view is built again for the
        // same instance; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        map = view.findViewById(R.id.map);
        // MapView must get its onCreate with the saved state before it is used; onResume, onPause
        // and onDestroy below forward the rest of its lifecycle.
        map.onCreate(savedInstanceState);
        llScreen = view.findViewById(R.id.llScreen);
        llGoSearch = view.findViewById(R.id.llGoSearch);
        llAll = view.findViewById(R.id.llAll);
        llAddress = view.findViewById(R.id.llAddress);
        llMajor = view.findViewById(R.id.llMajor);
        rlSearch = view.findViewById(R.id.rlSearch);
        etSearch = view.findViewById(R.id.etSearch);
        ivDelete = view.findViewById(R.id.ivDelete);
        tvSearch = view.findViewById(R.id.tvSearch);
        llOtherUser = view.findViewById(R.id.llOtherUser);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvMajor = view.findViewById(R.id.tvMajor);
        tvState = view.findViewById(R.id.tvState);
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        // Listeners are wired only after every view has been found, because each listener reads or
        // changes several of those views.
        initListeners();
        initAddressData();
        // The presenters are created after the listeners are set up; a listener only calls
        // userLocationPointPresenter when the user taps, so this order is enough.
        userLocationPointPresenter = new UserLocationPointPresenter();
        userLocationPointPresenter.attachView(this);
        tipUserPresenter = new TipUserPresenter();
        tipUserPresenter.attachView(this);
    }

    private List<SbAddressBean> addressList = new ArrayList<>();

    /**
     * Builds the four radius choices shown by the address popup, in the order 500 m, 1 km, 2 km, 3
     * km; clearing first stops the list from growing to eight entries if the view is built again.
     */
    private void initAddressData() {
        addressList.clear();
        SbAddressBean addressBean1 = new SbAddressBean(500, "m");
        SbAddressBean addressBean2 = new SbAddressBean(1, "km");
        SbAddressBean addressBean3 = new SbAddressBean(2, "km");
        SbAddressBean addressBean4 = new SbAddressBean(3, "km");
        addressList.add(addressBean1);
        addressList.add(addressBean2);
        addressList.add(addressBean3);
        addressList.add(addressBean4);
    }

    private void initListeners() {
        llGoSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Swaps the filter bar for the search bar; the two are shown one at a time.
                rlSearch.setVisibility(View.VISIBLE);
                llScreen.setVisibility(View.GONE);
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The text is cleared as well as hidden, because every later filter query reads
                // etSearch; a stale keyword would otherwise keep narrowing the results with no
                // search bar on screen.
                etSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                llScreen.setVisibility(View.VISIBLE);
            }
        });
        llOtherUser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), NearbyListActivity.class);
                startActivity(intent);
            }
        });
        llAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap builds a new popup anchored under the filter bar, and the arrow icon
                // points up while the popup is open.
                GoodScreenAllPopup popup = new GoodScreenAllPopup(getActivity());
                popup.setPopupWindowFullScreen(true);
                popup.showPopupWindow(llScreen);
                iv1.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                popup.setModeListener(new GoodScreenAllPopup.IMode() {
                    @Override
                    public void getMode(int state) {
                        // Maps the chosen state to role and the label text. A state other than 0,
                        // 1 or 2 leaves role and the label as they were, but the query below still
                        // runs.
                        if (state == 0) {
                            role = 0;
                            tvState.setText("全部");
                        } else if (state == 1) {
                            role = 1;
                            tvState.setText("老师");
                        } else if (state == 2) {
                            role = 2;
                            tvState.setText("学生");
                        }
                        // Queries with the coordinates saved under the lat and lng keys plus every
                        // current filter, so changing the role keeps the radius, major and keyword
                        // already chosen.
                        userLocationPointPresenter.getUserLocationPoint(SpUtil.getInstance(getActivity()).getString("lat", ""),
                                SpUtil.getInstance(getActivity()).getString("lng", ""),
                                searchDistance, searchDistanceUnit, major_id + "",
                                role + "", etSearch.getText().toString().trim());
                        popup.dismiss();
                        iv1.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                    }
                });
                // Resets the arrow on any kind of dismissal, including a tap outside the popup,
                // not only after a pick.
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv1.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                    }
                });
            }
        });
        llAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodScreenAddressPopup popup = new GoodScreenAddressPopup(getActivity(), addressList);
                popup.setPopupWindowFullScreen(true);
                popup.showPopupWindow(llScreen);
                iv2.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                popup.setModeListener(new GoodScreenAddressPopup.IMode() {
                    @Override
                    public void getMode(int position, int distance, String unit) {
                        // For example, picking the 2 km entry shows "2km" and stores
                        // searchDistance "2" and unit "km", so later role, major and keyword
                        // queries reuse that radius.
                        tvAddress.setText(distance + unit);
                        searchDistance = distance + "";
                        searchDistanceUnit = unit;
                        userLocationPointPresenter.getUserLocationPoint(SpUtil.getInstance(getActivity()).getString("lat", ""),
                                SpUtil.getInstance(getActivity()).getString("lng", ""),
                                distance + "", unit, major_id + "", role + "", etSearch.getText().toString().trim());
                        iv2.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                        popup.dismiss();
                    }
                });
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv2.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                    }
                });
            }
        });
        llMajor.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodScreenMajorPopup popup = new GoodScreenMajorPopup(getActivity());
                popup.setPopupWindowFullScreen(true);
                popup.showPopupWindow(llScreen);
                iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                popup.setModeListener(new GoodScreenMajorPopup.IMode() {
                    @Override
                    public void getMode(int position, String majorName, String majorId) {
                        // Without a network the popup stays open and nothing changes, so the user
                        // can pick again once connected.
                        if (Mutils.isNetworkAvailable()) {
                            popup.dismiss();
                            tvMajor.setText(majorName);
                            // Stores the id so that later role, radius and keyword queries also
                            // filter by this major.
                            major_id = majorId;
                            iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                            userLocationPointPresenter.getUserLocationPoint(SpUtil.getInstance(getActivity()).getString("lat", ""),
                                    SpUtil.getInstance(getActivity()).getString("lng", ""),
                                    searchDistance, searchDistanceUnit, majorId + "",
                                    role + "", etSearch.getText().toString().trim());
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                    }
                });
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                    }
                });
            }
        });
        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // A blank or whitespace-only keyword is refused with a toast, so a keyword
                    // search never sends an empty term.
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("您没有输入关键词");
                    } else {
                        userLocationPointPresenter.getUserLocationPoint(SpUtil.getInstance(getActivity()).getString("lat", ""),
                                SpUtil.getInstance(getActivity()).getString("lng", ""),
                                searchDistance, searchDistanceUnit, major_id + "",
                                role + "", etSearch.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it; any
                // other action returns false and gets the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = etSearch.getText().toString().trim();
                    if (Mutils.isNetworkAvailable()) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show("您没有输入关键词");
                        } else {
                            userLocationPointPresenter.getUserLocationPoint(SpUtil.getInstance(getActivity()).getString("lat", ""),
                                    SpUtil.getInstance(getActivity()).getString("lng", ""),
                                    searchDistance, searchDistanceUnit, major_id + "",
                                    role + "", etSearch.getText().toString().trim());
                        }
                    } else {
                        ToastUtils.show(getString(R.string.no_network));
                    }
                    return true;
                }
                return false;
            }
        });
    }



    /**
     * Runs on the main thread whatever thread posted the LocationEvent, because it goes on to show
     * permission prompts and dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(LocationEvent locationEvent) {
        initLocation();
    }

    private void initLocation() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits a single true only when both location and storage are granted; if
        // either is refused, the false branch runs.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The listener may fire again on each new fix, and each fix overwrites
                            // the saved coordinates and sends a new query.
                            LocationUtils.getLocation(getActivity()).setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    // Records whether location was granted: true here and false in
                                    // the denied branch, so other code can read the outcome.
                                    SpUtil.getInstance(getActivity()).putBoolean("is_show", true);
                                    SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).putString("lat", aMapLocation.getLatitude() + "");
                                    SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).putString("lng", aMapLocation.getLongitude() + "");
                                    // This query sends empty strings for major, role and keyword,
                                    // so it does not use the filter fields; it only uses the
                                    // current radius and unit.
                                    userLocationPointPresenter.getUserLocationPoint(String.valueOf(aMapLocation.getLatitude()),
                                            String.valueOf(aMapLocation.getLongitude()), searchDistance, searchDistanceUnit, "", "", "");
                                }
                            });

                        } else {
                            SpUtil.getInstance(getActivity()).putBoolean("is_show", false);
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    public void showAlert(String message) {
        // a dialog needs an activity window; the application context cannot host one
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own system settings page, built from a "package:" URI,
                        // where the user can grant the refused permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", MyApplication.getInstance().getApplicationContext().getPackageName(), null);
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

    @Override
    public void showUserLocationPoint(List<UserLocationPointBean.DataBean> list) {
        // Called with each query result; the camera is re-centred each time rather than once.
        mAMap = map.getMap();
        // Both saved coordinates must be non-empty before the camera moves; otherwise the map
        // keeps its current view. Zoom is 16, with tilt and bearing 0.
        if (!TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getString("lat", "")) && !TextUtils.isEmpty(SpUtil.getInstance(getActivity()).getString("lng", ""))) {
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(SpUtil.getInstance(getActivity()).getString("lat", "")), Double.parseDouble(SpUtil.getInstance(getActivity()).getString("lng", ""))), 16f, 0, 0)));
        }
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_user_location));
        // Alpha 0 makes the accuracy circle's border and fill invisible, so only the custom
        // location icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        mAMap.setMyLocationStyle(myLocationStyle);
        // 可触发定位并显示当前位置
        mAMap.setMyLocationEnabled(true);
        initDataMark(list);
    }

    private void initDataMark(List<UserLocationPointBean.DataBean> list) {
        // Each call takes a new generation number, including when list is null; callbacks from
        // earlier calls then see a mismatch and add nothing. For example, if result A (generation
        // 1) is still loading avatars when result B (generation 2) clears the map, A's late
        // callbacks return early and B's markers are not mixed with A's.
        final int generation = ++markGeneration;
        if (list != null) {
            // Old markers are removed before new ones are queued, so the map shows only users from
            // the latest result.
            mAMap.clear();
            // 地图上添加点标记
            for (int i = 0; i < list.size(); i++) {
                MarkerOptions options = new MarkerOptions();
                // Each user gets their own inflated marker view and MarkerOptions, which the async
                // avatar callback captures; sharing one view would give several markers the same
                // avatar.
                View view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.item_map_user, null);
                NiceImageView ivUserImage = view.findViewById(R.id.ivUserImage);
                final int finalI = i;
                // A marker is added only inside onResourceReady, so each user's marker appears
                // once their avatar has loaded, in whatever order the loads finish.
                Glide.with(this)
                        .load(list.get(i).getAvatar())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (generation != markGeneration) {
                                    return;
                                }
                                //加载成功
                                ivUserImage.setImageDrawable(resource);
                                // The inflated view is never attached to a window, so it is
                                // rendered to a bitmap to serve as the marker icon.
                                Bitmap viewBitmap = Mutils.getViewBitmap(view);
                                options.icon(BitmapDescriptorFactory.fromBitmap(viewBitmap));
                                //设置标题
                                options.title(list.get(finalI).getNickname());
                                //设置坐标
                                LatLng latLng = new LatLng(Double.parseDouble(list.get(finalI).getLat()), Double.parseDouble(list.get(finalI).getLng()));
                                options.position(latLng);
                                // The user id is stored on the marker; the click listener reads it
                                // back to open the popup and to compare it with the logged-in
                                // user.
                                mAMap.addMarker(options).setObject(list.get(finalI).getUserid());
                            }
                        });
            }
            // One listener serves every marker and replaces any listener set by an earlier redraw.
            // Returning true marks the click as handled.
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    NearbyUserPopup popup = new NearbyUserPopup(getActivity(), String.valueOf(marker.getObject()));
                    popup.setPopupWindowFullScreen(true);
                    popup.showPopupWindow();
                    popup.setModeListener(new NearbyUserPopup.IMode() {
                        @Override
                        public void getMode(int position, String nickName) {
                            //未登录判断
                            if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (position == 0) {
                                    // The marker's id is compared with the saved user_id, which
                                    // defaults to 0, to choose between the user's own profile
                                    // screen and another user's profile.
                                    if (Integer.parseInt(marker.getObject().toString()) == SpUtil.getInstance(getActivity()).getInt("user_id", 0)) {
                                        Intent intent = new Intent(getActivity(), NewMyMemoryActivity.class);
                                        intent.putExtra("userId", Integer.parseInt(marker.getObject().toString()));
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                        intent.putExtra("userId", Integer.parseInt(marker.getObject().toString()));
                                        startActivity(intent);
                                    }
                                } else if (position == 1) {
                                    // Chat goes through andPermission only for other users;
                                    // picking yourself shows a toast instead.
                                    if (Integer.parseInt(marker.getObject().toString()) == SpUtil.getInstance(getActivity()).getInt("user_id", 0)) {
                                        ToastUtils.show("不能联系自己");
                                    } else {
                                        andPermission(marker.getObject().toString(), nickName);
                                    }
                                } else if (position == 2) {
                                    if (Integer.parseInt(marker.getObject().toString()) == SpUtil.getInstance(getActivity()).getInt("user_id", 0)) {
                                        ToastUtils.show("不能提醒自己");
                                    } else {
                                        // The reminder result comes back through showResult.
                                        tipUserPresenter.tipUser(Integer.parseInt(marker.getObject().toString()));
                                    }
                                }
                                popup.dismiss();
                            }
                        }
                    });
                    return true;
                }
            });
        } else {
            // A null list still clears the map, so markers from an earlier result do not stay on
            // screen.
            mAMap.clear();
        }
    }

    private void andPermission(String userId, String nickName) {
        // Camera, microphone and storage must all be granted before the chat screen opens; on a
        // refusal the user is sent to the settings prompt instead.
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        Intent intent = new Intent(getActivity(), ImActivity.class);
                        // Both extras are passed as strings here, while the profile screens above
                        // get userId as an int.
                        intent.putExtra("userId", userId);
                        intent.putExtra("nickName", nickName);
                        startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the host lifecycle to MapView, which does not follow the fragment by itself.
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // Unregisters so that no later LocationEvent reaches this fragment after it is destroyed;
        // this pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showResult(String msg) {
        // Ignores msg and always shows the same confirmation once a reminder has been sent.
        ToastUtils.show("已提醒");
    }

    @Override
    public int getContentViewId() {
        // Returns the layout resource that holds every view looked up in initView.
        return R.layout.fragment_goods_show;
    }
}
