package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of strings (a NumberPicker showing the given texts). The listener hears each scroll to a
 * new entry with its position and text.
 */
public class SmartWheelView extends NumberPicker {

    private List<String> datas = new ArrayList<>();
    private OnWheelSelectedListener onWheelSelectedListener;

    public SmartWheelView(Context context) {
        this(context, null);
    }

    public SmartWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texts are not editable by keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelSelectedListener != null && newVal < datas.size()) {
                    onWheelSelectedListener.onSelected(newVal, datas.get(newVal));
                }
            }
        });
    }

    /**
     * Replaces the entries and selects the first one. An empty list shows one blank entry.
     */
    public void setDatas(List<String> list) {
        datas = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        // The displayed values must be cleared before the range changes, or a shorter range than
        // the old values throws.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, datas.size() - 1));
        setDisplayedValues(datas.isEmpty() ? new String[]{""} : datas.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /**
     * Selects the entry at position without calling the listener.
     */
    public void setSeletion(int position) {
        setValue(position);
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener onWheelSelectedListener) {
        this.onWheelSelectedListener = onWheelSelectedListener;
    }

    public interface OnWheelSelectedListener {
        void onSelected(int position, String text);
    }
}
