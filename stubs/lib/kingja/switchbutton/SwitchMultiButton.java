// Stand-in for SwitchMultiButton: a row of text tabs, one selected at a time, reporting each switch to its listener.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#EB7B7B");

    private String[] texts = new String[0];
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    /**
     * Styling attributes in attrs are not read: the colour, corner, stroke and text size are
     * fixed. The library takes these and the tab texts from the layout XML.
     */
    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(dp(4));
        frame.setStroke(dp(1), SELECTED_COLOR);
        setBackground(frame);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One tab per text, in order; the selection moves back to the first tab if it no longer exists. */
    public SwitchMultiButton setText(String... texts) {
        this.texts = texts;
        if (selectedTab >= texts.length) {
            selectedTab = 0;
        }
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != selectedTab) {
                        setSelectedTab(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelection();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    /** Selects the tab and tells the listener, even when it was already selected. */
    public SwitchMultiButton setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        showSelection();
        if (onSwitchListener != null && selectedTab >= 0 && selectedTab < texts.length) {
            onSwitchListener.onSwitch(selectedTab, texts[selectedTab]);
        }
        return this;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
            tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }
}
