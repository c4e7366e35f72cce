/*
 * Holds the hosting activity and the work attribute bean for one list row; the row view itself is
 * handed to the base class constructor.
 */
package com.cynerix.performance.holder.info.works;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class WorksTypeMoreVideoViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvDesc;
    private EditText etWorksName;
    private EditText etWorksDesc;
    private Activity activity;
    private RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean;

    /**
     * Only the activity and the bean are copied into fields here. The view passed in reaches this
     * holder solely through the base class constructor.
     */
    public WorksTypeMoreVideoViewHolder(Activity activity, View itemView, RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean) {
        super(itemView);
        this.activity = activity;
        this.workAttrsBean = workAttrsBean;
    }

    @Override
    public void init(final int position) {
    }
}
