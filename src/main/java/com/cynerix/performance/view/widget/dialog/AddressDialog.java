/*
 * Bottom sheet for picking a province, city and district. initView inflates the layout, stretches
 * the window to full width at the bottom and parses province.json into provinces. It then fills
 * the three wheels in cascade: showCities fills the cities of a province, then calls showDistricts
 * for its first city. The wheel listeners repeat that cascade when the user scrolls, and onClick
 * reads the three selected indices back against the same provinces array to build the result.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.view.widget.SmartWheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择弹框: three wheels (province, city, district) filled from the asset province.json,
 * laid out as [{"name":"省","city":[{"name":"市","area":["区",...]}]}]. Confirm reports the joined
 * text and the three names; cancel closes the dialog.
 */
public class AddressDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_exit, tv_ok;
    private SmartWheelView wvProvince, wvCity, wvDistrict;
    /**
     * Holds the parsed asset. Every lookup in this class reads it with opt methods, so a missing
     * entry yields null instead of an exception.
     */
    private JSONArray provinces = new JSONArray();
    private OnAddressPickerSureListener onAddressPickerSureListener;

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.address_dialog, null);
        tv_exit = view.findViewById(R.id.tv_exit);
        tv_ok = view.findViewById(R.id.tv_ok);
        wvProvince = view.findViewById(R.id.wvProvince);
        wvCity = view.findViewById(R.id.wvCity);
        wvDistrict = view.findViewById(R.id.wvDistrict);
        tv_exit.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        provinces = loadProvinces(getContext());
        wvProvince.setDatas(names(provinces));
        // The province wheel starts at entry 0, and setValue in setDatas does not fire the
        // listener, so the first province's cities and districts are filled here by hand.
        showCities(0);
        // A new province refills the cities, and a new city refills the districts.
        wvProvince.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(int position, String text) {
                showCities(position);
            }
        });
        wvCity.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(int position, String text) {
                // The province index comes from the province wheel itself, since this listener
                // only gets the city position.
                showDistricts(wvProvince.getValue(), position);
            }
        });
    }

    private void showCities(int province) {
        JSONObject p = provinces.optJSONObject(province);
        // A missing province or city array gives an empty list, which the wheel shows as one blank
        // entry.
        wvCity.setDatas(names(p == null ? null : p.optJSONArray("city")));
        showDistricts(province, 0);
    }

    private void showDistricts(int province, int city) {
        JSONArray areas = areas(province, city);
        List<String> list = new ArrayList<>();
        for (int i = 0; areas != null && i < areas.length(); i++) {
            list.add(areas.optString(i));
        }
        wvDistrict.setDatas(list);
    }

    /**
     * Walks provinces[province].city[city].area and returns null at the first missing step.
     */
    private JSONArray areas(int province, int city) {
        JSONObject p = provinces.optJSONObject(province);
        JSONArray cities = p == null ? null : p.optJSONArray("city");
        JSONObject c = cities == null ? null : cities.optJSONObject(city);
        return c == null ? null : c.optJSONArray("area");
    }

    private static List<String> names(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not objects get a blank name, so positions stay aligned with the
            // array.
            list.add(o == null ? "" : o.optString("name"));
        }
        return list;
    }

    /**
     * An unreadable asset leaves the wheels empty.
     */
    private static JSONArray loadProvinces(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open("province.json"), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // The lines are joined without their line breaks, which JSON does not need.
                sb.append(line);
            }
            bf.close();
            return new JSONArray(sb.toString());
        } catch (IOException | JSONException e) {
            Log.e("AddressDialog", "province.json", e);
            // An empty array here leaves every wheel with a single blank entry.
            return new JSONArray();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_exit) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            int p = wvProvince.getValue();
            int c = wvCity.getValue();
            JSONObject po = provinces.optJSONObject(p);
            JSONArray cities = po == null ? null : po.optJSONArray("city");
            JSONObject co = cities == null ? null : cities.optJSONObject(c);
            JSONArray areas = areas(p, c);
            String province = po == null ? "" : po.optString("name");
            String city = co == null ? "" : co.optString("name");
            // optString gives an empty string for an index out of range, so an empty district
            // wheel yields "".
            String district = areas == null ? "" : areas.optString(wvDistrict.getValue());
            // The listener closes the dialog.
            if (onAddressPickerSureListener != null) {
                // For example "P C D". When a part is empty its spaces remain, so a missing
                // district gives "P C ".
                onAddressPickerSureListener.onSureClick(province + " " + city + " " + district, province, city, district);
            }
        }
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSureListener) {
        this.onAddressPickerSureListener = onAddressPickerSureListener;
    }

    public interface OnAddressPickerSureListener {
        /**
         * @param address 省市区, joined by spaces
         */
        void onSureClick(String address, String province, String city, String district);
    }
}
