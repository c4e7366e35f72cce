// Stand-in for the city picker's CityPicker: a dialog listing the located city (tap to locate when there is none) and the hot cities; a tap reports the pick and closes it.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, whose picker lists every city with a search box and a letter index, this
 * stub offers only the located-city row and the hot cities.
 */
public class CityPicker {
    private static final String TAG = "CityPicker";
    /** The state locateComplete is given when the location was found. */
    private static final int LOCATE_SUCCESS = 132;

    private final FragmentManager fragmentManager;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public void show() {
        Fragment old = fragmentManager.findFragmentByTag(TAG);
        if (old instanceof DialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        PickerDialog dialog = new PickerDialog();
        dialog.animationStyle = enableAnimation ? animationStyle : 0;
        dialog.locatedCity = locatedCity;
        dialog.hotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
        dialog.listener = onPickListener;
        dialog.show(fragmentManager, TAG);
    }

    /** Hands the located city to the shown picker; any state but success shows a failure. */
    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof PickerDialog) {
            ((PickerDialog) fragment).locationChanged(state == LOCATE_SUCCESS ? location : null, state == LOCATE_SUCCESS);
        }
    }

    public static class PickerDialog extends DialogFragment {
        private int animationStyle;
        private LocatedCity locatedCity;
        private List<HotCity> hotCities = new ArrayList<>();
        private OnPickListener listener;
        private boolean locating;
        private boolean locateFailed;
        private ArrayAdapter<String> adapter;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            Dialog dialog = new Dialog(context);
            dialog.setContentView(createView(context));
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (animationStyle != 0) {
                    dialog.getWindow().setWindowAnimations(animationStyle);
                }
            }
            return dialog;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        private View createView(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView tvCancel = new TextView(context);
            tvCancel.setText("取消");
            tvCancel.setPadding(dp(16), dp(12), dp(16), dp(12));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            TextView tvTitle = new TextView(context);
            tvTitle.setText("选择城市");
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTextColor(Color.BLACK);
            bar.addView(tvCancel);
            bar.addView(tvTitle);
            root.addView(bar);

            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onRowClick(position);
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            showRows();
            return root;
        }

        /** Row 0 is the located city; the hot cities follow. */
        private void showRows() {
            if (adapter == null) {
                return;
            }
            List<String> rows = new ArrayList<>();
            if (locatedCity != null) {
                rows.add("当前定位：" + locatedCity.getName());
            } else if (locating) {
                rows.add("正在定位…");
            } else if (locateFailed) {
                rows.add("定位失败，点击重新定位");
            } else {
                rows.add("点击定位当前城市");
            }
            for (HotCity city : hotCities) {
                rows.add(city.getName());
            }
            adapter.clear();
            adapter.addAll(rows);
        }

        private void onRowClick(int position) {
            if (position == 0 && locatedCity == null) {
                if (!locating && listener != null) {
                    locating = true;
                    showRows();
                    listener.onLocate();
                }
                return;
            }
            City city = position == 0 ? locatedCity : hotCities.get(position - 1);
            dismiss();
            if (listener != null) {
                listener.onPick(position, city);
            }
        }

        void locationChanged(LocatedCity location, boolean success) {
            locating = false;
            locateFailed = !success;
            locatedCity = location;
            showRows();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
