/*
 * Shows a two-level work-tag picker and reports the chosen second-level entry. The constructor
 * asks WorkTagPresenter for the tags, and the result arrives in showWorkTag, which fills the left
 * list and selects its first entry. Each time a left entry is shown, setTowAdapter rebuilds the
 * right list from that entry's children, selects the first child and records its id and name in
 * major_id and major. Tapping a right entry updates those two fields. Submit sends type 1 with the
 * recorded name and id to the IMode listener, so setModeListener must be called before submit is
 * tapped; cancel dismisses.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.GoodScreenMajorOneAdapter;
import com.cynerix.performance.adapter.info.GoodScreenMajorTwoAdapter;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.iView.memory.WorkTagIView;
import com.cynerix.performance.presenter.memory.WorkTagPresenter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoodScreenMajorPopup extends BasePopupWindow implements View.OnClickListener, WorkTagIView {

    private Activity activity;
    private RecyclerView rvOne;
    private RecyclerView rvTwo;
    private TextView tvCancel;
    private TextView tvSubmit;
    private WorkTagPresenter workTagPresenter;
    private GoodScreenMajorOneAdapter goodScreenAddressAdapter;
    private GoodScreenMajorTwoAdapter goodScreenMajorTwoAdapter;
    /**
     * Both fields stay empty until a second-level list with at least one child is shown, so a
     * submit before the tags load reports two empty strings.
     */
    private String major_id="";
    private String major="";
    public GoodScreenMajorPopup(Activity context) {
        super(context);
        activity = context;
        rvOne = (RecyclerView) findViewById(R.id.rvOne);
        rvTwo = (RecyclerView) findViewById(R.id.rvTwo);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        workTagPresenter = new WorkTagPresenter();
        workTagPresenter.attachView(this);
        // The view is attached before the request so the presenter has somewhere to deliver the
        // list; the two RecyclerViews stay empty until showWorkTag runs.
        workTagPresenter.getWorkTag();

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_good_screen_major);
    }

    @Override
    public View initAnimaView() {
        // 出场动画需要的View
        return findViewById(R.id.rlStart);
    }

    private IMode iMode;

    public interface IMode {
        void getMode(int type, String major, String id);
    }

    public void setModeListener(GoodScreenMajorPopup.IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            this.dismiss();
        } else if (v.getId() == R.id.tvSubmit) {
            // The popup does not dismiss itself here; the listener decides what happens after the
            // choice is reported.
            iMode.getMode(1, major,major_id);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWorkTag(List<WorkTagBean.DataBean> list) {
        // A null or empty list returns without setting any adapter, so both lists stay blank and
        // major and major_id keep their empty defaults.
        if (list != null && list.size() != 0) {
            // The first entry is checked before the adapter is built so it is drawn as selected
            // from the start.
            list.get(0).setCheck(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvOne.setLayoutManager(layoutManager);
            goodScreenAddressAdapter = new GoodScreenMajorOneAdapter(activity, list);
            rvOne.setAdapter(goodScreenAddressAdapter);
            rvOne.setNestedScrollingEnabled(false);
            // If the first entry has no children, the right list is never built and the recorded
            // major stays empty.
            if (list.get(0).getChildren()==null || list.get(0).getChildren().size()==0){

            }else {
                setTowAdapter(list.get(0).getChildren(),0);
            }


            goodScreenAddressAdapter.setOnItemClickListener(new BaseAdapter1.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single selection: only the tapped index ends up checked; tapping position 2
                    // of four entries leaves the flags as false, false, true, false.
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setCheck(true);
                        } else {
                            list.get(i).setCheck(false);
                        }
                    }
                    goodScreenAddressAdapter.notifyDataSetChanged();
                    // If the tapped entry has null or empty children, setTowAdapter does nothing,
                    // so the right list and the recorded major still belong to the previously
                    // shown entry.
                    setTowAdapter(list.get(position).getChildren(),position);

                }
            });
        }
    }

    /**
     * Builds a new right-hand adapter on each call and makes the first child both the checked row
     * and the current major, so a submit right after switching reports that first child.
     */
    private void setTowAdapter(List<WorkTagBean.DataBean.ChildrenBean>list,int position){

        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                // Resets every flag, because a child list shown earlier may still hold a check
                // from a previous tap.
                list.get(i).setCheck(i == 0);
            }
            // String.valueOf turns the id into text for the callback; for example an id of 17 is
            // stored as "17".
            major_id=String.valueOf(list.get(0).getId());
            major=list.get(0).getName();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTwo.setLayoutManager(layoutManager);
            goodScreenMajorTwoAdapter = new GoodScreenMajorTwoAdapter(activity, list);
            rvTwo.setAdapter(goodScreenMajorTwoAdapter);
            rvTwo.setNestedScrollingEnabled(false);


            // The position here is the tapped right-hand row, which hides the method's own
            // position parameter inside this listener.
            goodScreenMajorTwoAdapter.setOnItemClickListener(new BaseAdapter1.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setCheck(true);
                            // Only the tapped row writes the fields, so major and major_id always
                            // match the single checked child.
                            major_id=String.valueOf(list.get(position).getId());
                            major=list.get(position).getName();

                        } else {
                            list.get(i).setCheck(false);
                        }
                    }
                    goodScreenMajorTwoAdapter.notifyDataSetChanged();

                }
            });
        }

    }

}
