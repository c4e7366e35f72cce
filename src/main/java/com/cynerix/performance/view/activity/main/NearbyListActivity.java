/*
 * Shows a list of nearby users for the location stored in SpUtil and lets the user narrow it by
 * role, distance, major and a keyword. The fields distance, distanceUnit, major_id and role hold
 * the current filter. Every filter pick or search updates its own field and then calls
 * getUserLocationList with the whole set, so the other filters keep their values. Results arrive
 * in showUserLocationList, which rebuilds the adapter and routes row and child clicks to profile,
 * work detail, like or share. A like made through goLikePresenter comes back to showSupportResult,
 * which flips that row's like state and redraws the row.
 */
package com.cynerix.performance.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.NearbyListAdapter;
import com.cynerix.performance.bean.home.UserLocationListBean;
import com.cynerix.performance.bean.memory.SbAddressBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.home.UserLocationListIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.home.UserLocationListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.GoodScreenAddressPopup;
import com.cynerix.performance.view.widget.popup.GoodScreenAllPopup;
import com.cynerix.performance.view.widget.popup.GoodScreenMajorPopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 附近的人  Nearby list
 */
public class NearbyListActivity extends BaseActivity implements UserLocationListIView, GoLikeIView {
    private View viewBack;
    private LinearLayout llScreen, llGoSearch, llAll, llAddress, llMajor;
    private RelativeLayout rlSearch;
    private EditText etSearch;
    private ImageView ivDelete;
    private TextView tvSearch;
    private RecyclerView recyclerView;
    private UserLocationListPresenter userLocationListPresenter;
    private GoLikePresenter goLikePresenter;
    private TextView tvAddress, tvMajor, tvState;
    private ImageView iv1, iv2, iv3;

    /**
     * Current filter state, passed as strings on every request. The defaults, 500 and "m", match
     * the first entry that initAddressData puts in the distance popup. An empty major_id sends an
     * empty major filter.
     */
    private String distance = "500", distanceUnit = "m", major_id = "";
    /**
     * Role filter set by the first popup: 0, 1 and 2 go with the tvState labels 全部, 老师 and 学生. It
     * is sent as text through "" + role.
     */
    private int role = 0;

    private NearbyListAdapter nearbyListAdapter;
    /**
     * Holds the rows last passed to showUserLocationList. The click callbacks and
     * showSupportResult index into it by adapter position, so it must be the same list the adapter
     * shows.
     */
    private List<UserLocationListBean.DataBean> list;
    /**
     * Options handed to GoodScreenAddressPopup. The popup reports a pick back as a number and a
     * unit, not as an index into this list.
     */
    private List<SbAddressBean> addressList = new ArrayList<>(); //地址集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_list);
        // Views must be bound before initListeners, which dereferences them.
        initViews();
        initListeners();
        initAddressData();
        userLocationListPresenter = new UserLocationListPresenter();
        userLocationListPresenter.attachView(this);
        // First load uses the stored "lat" and "lng" (empty strings if never saved), the default
        // filters and an empty keyword. The presenter is attached first because the activity is
        // its view and receives the result in showUserLocationList.
        userLocationListPresenter.getUserLocationList(SpUtil.getInstance(this).getString("lat", ""), SpUtil.getInstance(this).getString("lng", ""), distance, distanceUnit, "" + major_id, "" + role, "");
        goLikePresenter = new GoLikePresenter();
        // goLikePresenter is only used from a child click on a loaded row, so attaching it after
        // the first request is early enough.
        goLikePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        llScreen = findViewById(R.id.llScreen);
        llGoSearch = findViewById(R.id.llGoSearch);
        llAll = findViewById(R.id.llAll);
        llAddress = findViewById(R.id.llAddress);
        llMajor = findViewById(R.id.llMajor);
        rlSearch = findViewById(R.id.rlSearch);
        etSearch = findViewById(R.id.etSearch);
        ivDelete = findViewById(R.id.ivDelete);
        tvSearch = findViewById(R.id.tvSearch);
        recyclerView = findViewById(R.id.recyclerView);
        tvAddress = findViewById(R.id.tvAddress);
        tvMajor = findViewById(R.id.tvMajor);
        tvState = findViewById(R.id.tvState);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
    }

    private void initAddressData() {
        // Clearing first keeps the list at exactly four entries even if this method runs again.
        addressList.clear();
        // The four options are 500 m, 1 km, 2 km and 3 km, in that order.
        SbAddressBean sbAddressBean1 = new SbAddressBean(500, "m");
        SbAddressBean sbAddressBean2 = new SbAddressBean(1, "km");
        SbAddressBean sbAddressBean3 = new SbAddressBean(2, "km");
        SbAddressBean sbAddressBean4 = new SbAddressBean(3, "km");
        addressList.add(sbAddressBean1);
        addressList.add(sbAddressBean2);
        addressList.add(sbAddressBean3);
        addressList.add(sbAddressBean4);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llGoSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Swaps the filter bar for the search bar. The two rows are toggled together, so
                // only one of them is visible at a time.
                rlSearch.setVisibility(View.VISIBLE);
                llScreen.setVisibility(View.GONE);
            }
        });

        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing search also empties the keyword. Filter requests made afterwards read
                // etSearch and so send an empty keyword.
                etSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                llScreen.setVisibility(View.VISIBLE);
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                // This button checks the network before checking the keyword. The keyboard path
                // below has no network check.
                if (Mutils.isNetworkAvailable()) {
                    // A blank or whitespace-only keyword makes no request. Trimming means "  "
                    // counts as empty, and the trimmed text is what gets sent.
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("您没有输入关键词");
                    } else {
                        userLocationListPresenter.getUserLocationList(SpUtil.getInstance(NearbyListActivity.this).getString("lat", ""), SpUtil.getInstance(NearbyListActivity.this).getString("lng", ""), distance, distanceUnit, "" + major_id, "" + role, etSearch.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //软键盘回车搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true marks it as consumed;
                // every other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    Mutils.closeKeybord(etSearch, NearbyListActivity.this);
                    if (etSearch.getText().toString().trim().equals("")) {
                        ToastUtils.show("您没有输入关键词");
                    } else {
                        userLocationListPresenter.getUserLocationList(SpUtil.getInstance(NearbyListActivity.this).getString("lat", ""), SpUtil.getInstance(NearbyListActivity.this).getString("lng", ""), distance, distanceUnit, "" + major_id, "" + role, etSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

        llAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new popup is built on each tap, so the listeners below are attached to that
                // instance only.
                GoodScreenAllPopup goodScreenAllPopup = new GoodScreenAllPopup(NearbyListActivity.this);
                goodScreenAllPopup.setPopupWindowFullScreen(true);
                // The arrow points up while the popup is open. Both a pick and a plain dismiss
                // turn it back down.
                iv1.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                goodScreenAllPopup.showPopupWindow(llScreen);
                goodScreenAllPopup.setModeListener(new GoodScreenAllPopup.IMode() {
                    @Override
                    public void getMode(int modePosition) {
                        // Positions 0 to 2 set role and the label. Any other position leaves both
                        // as they were but still sends the request below.
                        if (modePosition == 0) {
                            role = 0;
                            tvState.setText("全部");
                        } else if (modePosition == 1) {
                            role = 1;
                            tvState.setText("老师");
                        } else if (modePosition == 2) {
                            role = 2;
                            tvState.setText("学生");
                        }
                        // Re-queries with the new role while keeping distance, major and the
                        // current trimmed keyword. For example, picking position 2 sends role "2"
                        // with whatever distance is already set.
                        userLocationListPresenter.getUserLocationList(SpUtil.getInstance(NearbyListActivity.this).getString("lat", ""), SpUtil.getInstance(NearbyListActivity.this).getString("lng", ""), distance, distanceUnit, "" + major_id, "" + role, etSearch.getText().toString().trim());
                        iv1.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                        goodScreenAllPopup.dismiss();
                    }
                });
                goodScreenAllPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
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
                // The popup receives the shared addressList, built once in initAddressData.
                GoodScreenAddressPopup goodScreenAddressPopup = new GoodScreenAddressPopup(NearbyListActivity.this, addressList);
                goodScreenAddressPopup.setPopupWindowFullScreen(true);
                iv2.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                goodScreenAddressPopup.showPopupWindow(llScreen);
                goodScreenAddressPopup.setModeListener(new GoodScreenAddressPopup.IMode() {
                    @Override
                    public void getMode(int modePosition, int addressNumber, String addressUnit) {
                        // The label joins number and unit with no space. Picking 2 and "km" shows
                        // "2km", stores distance "2" and distanceUnit "km", and requests with
                        // those same values.
                        tvAddress.setText(addressNumber + addressUnit);
                        distance = "" + addressNumber;
                        distanceUnit = "" + addressUnit;
                        // Distance and unit come straight from the callback arguments, which equal
                        // the fields just assigned. Role, major and keyword keep their current
                        // values.
                        userLocationListPresenter.getUserLocationList(SpUtil.getInstance(NearbyListActivity.this).getString("lat", ""), SpUtil.getInstance(NearbyListActivity.this).getString("lng", ""), "" + addressNumber, addressUnit, "" + major_id, "" + role, etSearch.getText().toString().trim());
                        iv2.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                        goodScreenAddressPopup.dismiss();
                    }
                });
                goodScreenAddressPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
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
                GoodScreenMajorPopup goodScreenMajorPopup = new GoodScreenMajorPopup(NearbyListActivity.this);
                goodScreenMajorPopup.setPopupWindowFullScreen(true);
                goodScreenMajorPopup.showPopupWindow(llScreen);
                iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_up);
                goodScreenMajorPopup.setModeListener(new GoodScreenMajorPopup.IMode() {
                    @Override
                    public void getMode(int modePosition, String majorName, String majorId) {
                        // Without a network the popup stays open and major_id, the label and the
                        // arrow are left unchanged. The toast is the only effect.
                        if (Mutils.isNetworkAvailable()) {
                            goodScreenMajorPopup.dismiss();
                            tvMajor.setText(majorName);
                            // The field is stored so later role, distance or keyword requests keep
                            // this major. The request below uses the same callback value.
                            major_id = majorId;
                            iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                            userLocationListPresenter.getUserLocationList(SpUtil.getInstance(NearbyListActivity.this).getString("lat", ""), SpUtil.getInstance(NearbyListActivity.this).getString("lng", ""), distance, distanceUnit, "" + majorId, "" + role, etSearch.getText().toString().trim());
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                    }
                });
                goodScreenMajorPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv3.setImageResource(R.mipmap.zhaoxianren_jiantou_down);
                    }
                });
            }
        });
    }

    //展示附近的人列表
    @Override
    public void showUserLocationList(List<UserLocationListBean.DataBean> userLocationList) {
        // Keeps the new rows so that clicks and like results index the same data the adapter was
        // given.
        list = userLocationList;
        // A new layout manager and adapter are set on every result. Each search or filter
        // therefore replaces the whole list and starts it back at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        nearbyListAdapter = new NearbyListAdapter(this, userLocationList);
        recyclerView.setAdapter(nearbyListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        //列表item点击
        nearbyListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with no work, or with a work whose id is 0, opens a profile. Otherwise the
                // row opens that work's detail screen by its id.
                if (list.get(position).getWork() == null || list.get(position).getWork().getId() == 0) {
                    // getUserid is a string and is parsed to int. A row equal to the stored
                    // "user_id" opens the own-profile screen. The stored id defaults to 0 when
                    // absent, so only a row whose id is 0 matches then.
                    if (Integer.parseInt(list.get(position).getUserid()) == SpUtil.getInstance(NearbyListActivity.this).getInt("user_id", 0)) {
                        Intent intent = new Intent(NearbyListActivity.this, NewMyMemoryActivity.class);
                        intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NearbyListActivity.this, NewUserMemoryActivity.class);
                        intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NearbyListActivity.this, MemoryWorkDetailActivity.class);
                    // The work id goes under the key "id". The profile branches above use "userId"
                    // instead.
                    intent.putExtra("id", list.get(position).getWork().getId());
                    startActivity(intent);
                }
            }
        });
        //列表item中的子控件点击
        nearbyListAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Every child action needs a network and a non-empty stored "token". With no
                // token, any child tap opens LoginActivity instead of acting.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NearbyListActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NearbyListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The avatar always opens a profile, picked the same way as a row tap. The
                        // presence of a work does not matter here.
                        if (view.getId() == R.id.ivAvatar) {
                            if (Integer.parseInt(list.get(position).getUserid()) == SpUtil.getInstance(NearbyListActivity.this).getInt("user_id", 0)) {
                                Intent intent = new Intent(NearbyListActivity.this, NewMyMemoryActivity.class);
                                intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NearbyListActivity.this, NewUserMemoryActivity.class);
                                intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                                startActivity(intent);
                            }
                        } else if (view.getId() == R.id.llDianZan) {
                            // The like area falls back to opening a profile when the row has no
                            // usable work. So goLike is only called for rows whose work is
                            // non-null with a non-zero id.
                            if (list.get(position).getWork() == null || list.get(position).getWork().getId() == 0) {
                                if (Integer.parseInt(list.get(position).getUserid()) == SpUtil.getInstance(NearbyListActivity.this).getInt("user_id", 0)) {
                                    Intent intent = new Intent(NearbyListActivity.this, NewMyMemoryActivity.class);
                                    intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(NearbyListActivity.this, NewUserMemoryActivity.class);
                                    intent.putExtra("userId", Integer.parseInt(list.get(position).getUserid()));
                                    startActivity(intent);
                                }
                            } else {
                                // The position is passed along with the work id, the "art_work"
                                // type and the work type as text. showSupportResult then receives
                                // that position back to find the row it updates.
                                goLikePresenter.goLike(list.get(position).getWork().getId(), "art_work", position, "" + list.get(position).getWork().getWork_type());
                            }
                        } else if (view.getId() == R.id.llShare) {
                            // A new dialog is made for each share tap. Its listener reads list at
                            // the time a share mode is chosen, not at the time it was opened.
                            final ShareDialog shareDialog = new ShareDialog(NearbyListActivity.this, R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int shareMode) {
                                    // Share modes 1 and 2 both call shareWeChat with that mode
                                    // number. Any other mode, or a row without a work, only
                                    // closes the dialog.
                                    if (list.get(position).getWork() == null) {
                                        shareDialog.dismiss();
                                    } else if (shareMode == 1) {
                                        // Mode 1 and mode 2 send the same work id, thumb, title
                                        // and description with the "article" type, and differ only
                                        // in the first argument.
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getWork().getId(), "article", list.get(position).getWork().getThumb(), list.get(position).getWork().getTitle(), list.get(position).getWork().getDesc(), NearbyListActivity.this);
                                    } else if (shareMode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getWork().getId(), "article", list.get(position).getWork().getThumb(), list.get(position).getWork().getTitle(), list.get(position).getWork().getDesc(), NearbyListActivity.this);
                                    } else {
                                        shareDialog.dismiss();
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showSupportResult(String s, int position, String msg) {
        // The message is shown first, and then the like state is flipped locally without
        // refetching the list.
        ToastUtils.show(msg);
        // The row's work is non-null here only because goLike is called just for rows that have a
        // work. The count follows the flag: a liked work with 5 likes becomes unliked with 4, and
        // an unliked one with 5 becomes liked with 6.
        if (list.get(position).getWork().isIs_likes()) {
            list.get(position).getWork().setIs_likes(false);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() - 1);
        } else {
            list.get(position).getWork().setIs_likes(true);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() + 1);
        }
        // A non-null payload marks this as a partial change. RecyclerView then rebinds the
        // existing holder for this position instead of replacing it.
        nearbyListAdapter.notifyItemChanged(position, "");
    }
}
