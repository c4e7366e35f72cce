/*
 * Collects pickup details for a platform shipment: sender name, phone, province, detailed address,
 * goods type, weight and a pickup time window. initView binds the views and sets up three tap
 * targets. The province field opens an address picker. Each of the two time fields opens a date
 * picker whose result goes back to the field that opened it. The chosen province is also kept in
 * the address field, while the other entries stay in their views.
 */
package com.cynerix.performance.view.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.cynerix.performance.R;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.AddressDialog;

public class PlatformLogisticsFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private EditText etName;
    private EditText etPhone;
    private TextView tvJiAddress;
    private EditText etJiAddress;
    private EditText etType;
    private EditText etWeight;
    private TextView tvTime1;
    private TextView tvTime2;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvGo;
    /**
     * Holds the province from the last confirmed pick, and stays null until the picker is
     * confirmed.
     */
    private String address;

    public PlatformLogisticsFragment() {
        // Required empty public constructor
    }

    public static PlatformLogisticsFragment newInstance(String param1, String param2) {
        PlatformLogisticsFragment fragment = new PlatformLogisticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // With no arguments both params stay null. This fragment does not read them anywhere else.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        etName = view.findViewById(R.id.etName);
        etPhone = view.findViewById(R.id.etPhone);
        tvJiAddress = view.findViewById(R.id.tvJiAddress);
        etJiAddress = view.findViewById(R.id.etJiAddress);
        etType = view.findViewById(R.id.etType);
        etWeight = view.findViewById(R.id.etWeight);
        tvTime1 = view.findViewById(R.id.tvTime1);
        tvTime2 = view.findViewById(R.id.tvTime2);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvGo = view.findViewById(R.id.tvGo);

        initListeners();
    }

    private void initListeners() {
        // The taps go through NoDoubleClickListener, and each one opens its own picker dialog.
        tvJiAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showAddress();
            }
        });

        tvTime1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flag 1 sends the picked date to tvTime1, and the title becomes the dialog's
                // heading.
                showTime("取件开始时间", 1);
            }
        });

        tvTime2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flag 2 sends the picked date to tvTime2, so the two fields can be set in any
                // order and independently.
                showTime("取件结束时间", 2);
            }
        });
    }

    /**
     * Only the province is kept. The picked city, area and cityCode are discarded, and the
     * province is written both to address and to tvJiAddress.
     */
    private void showAddress() {
        AddressDialog addressDialog = new AddressDialog(getActivity(), R.style.Dialog_NoTitle);
        addressDialog.show();
        addressDialog.setOnAddressPickerSure(new AddressDialog.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String province, String city, String area, String cityCode) {
                addressDialog.dismiss();
                address = province;
                tvJiAddress.setText(province);
            }
        });
    }

    /**
     * The flag chooses the target field: 1 is tvTime1, 2 is tvTime2, and any other value discards
     * the pick.
     */
    private void showTime(String title, int flag) {
        // The picker offers dates from 2022-1-1 on, with no upper bound (a max of 0 sets none), so
        // a pickup ahead can be chosen; it opens on today, and no check compares start with end.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time in milliseconds is turned into text by Mutils.getDate
                        // and replaces whatever the field showed before.
                        String currentTime = Mutils.getDate(millseconds);
                        if (flag == 1) {
                            tvTime1.setText(currentTime);
                        }else if (flag == 2) {
                            tvTime2.setText(currentTime);
                        }
                    }
                })
                .setThemeColor(getResources().getColor(R.color.color_66))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_66))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId(title)
                .setCyclic(false)
                .setMinMillseconds(DateUtils.convertDateToLong("2022-1-1"))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(0).build();

        // Shown through the child fragment manager so the dialog is nested under this fragment.
        // The "hours_mins" tag is used even though only a date is picked.
        mDialogYearMonthDay.show(getChildFragmentManager(), "hours_mins");
    }

    @Override
    public int getContentViewId() {
        // This layout has to contain every id that initView looks up.
        return R.layout.fragment_platform_loginstics;
    }
}
