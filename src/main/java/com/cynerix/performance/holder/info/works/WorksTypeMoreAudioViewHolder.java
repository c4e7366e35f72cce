/*
 * Holds what one list row needs later: the hosting activity, the row view and the work attribute
 * bean supplied by whoever creates the holder.
 */
package com.cynerix.performance.holder.info.works;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class WorksTypeMoreAudioViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvDesc;
    private EditText etWorksName;
    private EditText etWorksDesc;
    private Activity activity;
    private RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean;

    /**
     * The row view goes to the base class constructor and is also stored in a field here. Later
     * code in this holder can then reach it directly through the field.
     */
    public WorksTypeMoreAudioViewHolder(Activity activity, View itemView, RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean) {
        super(itemView);
        this.workAttrsBean = workAttrsBean;
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void init(final int position) {
    }
}
