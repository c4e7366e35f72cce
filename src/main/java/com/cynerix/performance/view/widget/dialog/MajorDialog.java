/*
 * Bottom-anchored, full-width dialog that lists majors in a RecyclerView and forwards a chosen
 * major's id and name to an IMajor listener. Selections arrive two ways: from taps on a row's
 * tvOne view through the adapter, and from MajorEvent posts on the default EventBus. The dialog
 * subscribes to the bus from construction until dismiss. Both paths call the listener directly, so
 * setListener must run before the dialog is shown or any MajorEvent is posted.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.groupMajor.OneMajorAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.view.event.MajorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MajorDialog extends BaseDialog implements View.OnClickListener {
    private int order = 1;
    private Activity activity;
    private RecyclerView rvGroup;
    private IMajor iMajor;

    /**
     * Only this constructor registers on the bus and builds the views; the other two do neither.
     */
    public MajorDialog(Activity activity, int themeResId, List<MajorBean.DataBean> list) {
        super(activity, themeResId);
        this.activity = activity;
        // EventBus throws if a subscriber is registered twice, so registration is skipped when the
        // dialog is already on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come before initData, which uses the rvGroup found there.
        initView();
        initData(list);
    }

    public void setListener(IMajor iMajor) {
        this.iMajor = iMajor;
    }

    protected MajorDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MajorDialog(Context context) {
        super(context);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        // Inflating with a null parent drops the root's layout_ attributes, so the window is sized
        // explicitly below.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.major_dialog, null);
        rvGroup = inflate.findViewById(R.id.rvGroup);
        setContentView(inflate);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a screen-wide sheet
        // as tall as its list.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void initData(List<MajorBean.DataBean> list) {
        //只有一级目录RecyclerView
        LinearLayoutManager manager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvGroup.setLayoutManager(manager1);
        OneMajorAdapter adapter = new OneMajorAdapter(activity, list);
        rvGroup.setAdapter(adapter);
        rvGroup.setNestedScrollingEnabled(false);
        //点击一级目录
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Only the tvOne view of a row reports a pick.
                if (v.getId() == R.id.tvOne) {
                    iMajor.getMajorMode(list.get(position).getId(), list.get(position).getName());
                }
            }
        });
    }

    /**
     * MAIN mode delivers the event on the UI thread whatever thread posted it, so the listener may
     * touch views. Until dismiss, every MajorEvent on the default bus reaches this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(MajorEvent majorEvent) {
        iMajor.getMajorMode(majorEvent.getMajorId(), majorEvent.getName());
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Undoes the constructor's registration, so a closed dialog no longer takes MajorEvents.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The check lets dismiss run more than once, or on a dialog built by a constructor that
        // never registered, without unregistering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvCancel dismisses, and any other id has no effect.
        switch (v.getId()) {
            case R.id.tvCancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Gets the id and name of the chosen major, from a tap or from a MajorEvent.
     */
    public interface IMajor {
        void getMajorMode(int majorId, String name);
    }
}
