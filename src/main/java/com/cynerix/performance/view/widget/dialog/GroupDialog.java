/*
 * Bottom-anchored, full-width dialog that lists groups in a RecyclerView and reports the picked
 * top-level group or sub-group to an IGroup listener. The public Activity-and-list constructor
 * inflates the layout, sizes the window and wires the adapter. The other two constructors do none
 * of that and leave the views unset. Both row callbacks call the listener directly, so setListener
 * must run before the user taps a row.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.groupMajor.OneGroupAdapter;
import com.cynerix.performance.bean.home.GroupBean;

import java.util.List;

public class GroupDialog extends BaseDialog implements View.OnClickListener {
    private int order = 1;
    private Activity activity;
    private RecyclerView rvGroup;
    private TextView tvCancel, tvSubmit;
    /**
     * Receives every selection and stays null until setListener is called.
     */
    private IGroup iGroup;
    /**
     * group_id and name hold the most recent pick from either level, and each tap overwrites them.
     */
    private int group_id;
    private String name;

    /**
     * initView must run before initData, because initData uses the rvGroup reference that initView
     * looks up.
     */
    public GroupDialog(Activity activity, int themeResId, List<GroupBean.DataBean> list) {
        super(activity, themeResId);
        this.activity = activity;
        initView();
        initData(list);
    }

    public void setListener(IGroup iGroup) {
        this.iGroup = iGroup;
    }

    protected GroupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public GroupDialog(Context context) {
        super(context);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        // With a null parent, the root's layout_ attributes are dropped, which is why the window
        // size and gravity are set by hand below.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gropu_dialog, null);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        rvGroup = inflate.findViewById(R.id.rvGroup);
        tvSubmit = inflate.findViewById(R.id.tvSubmit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        setContentView(inflate);
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height together make a sheet that
        // spans the screen width and is only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes pushes the edited parameters to the window so the new size takes effect.
        getWindow().setAttributes(layoutParams);
    }

    private void initData(List<GroupBean.DataBean> list) {
        //只有一级目录RecyclerView
        LinearLayoutManager manager1 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvGroup.setLayoutManager(manager1);
        OneGroupAdapter adapter = new OneGroupAdapter(activity, list);
        rvGroup.setAdapter(adapter);
        // Stops the list from taking part in nested scrolling with any scrolling parent in the
        // layout.
        rvGroup.setNestedScrollingEnabled(false);

        //点击一级目录
        adapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Only a tap on the tvOne view counts as a top-level pick, and other views in the
                // row are ignored.
                if (v.getId() == R.id.tvOne) {
                    group_id = list.get(position).getId();
                    name = list.get(position).getName();
                    iGroup.getGroupMode(group_id, name, list.get(position).getAttr());
                }
            }
        });

        //点击二级目录
        adapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View v, int position, int positionTwo) {
                // position indexes the parent group and positionTwo indexes that group's child
                // list; for example, position 1 with positionTwo 0 reports the first child of the
                // second group, with that child's own attr.
                group_id = list.get(position).getChild().get(positionTwo).getId();
                name = list.get(position).getChild().get(positionTwo).getName();
                iGroup.getGroupMode(group_id, name, list.get(position).getChild().get(positionTwo).getAttr());
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only tvCancel dismisses. The row callbacks above leave the dialog open, so the listener must
     * close it if needed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            this.dismiss();
        }
    }

    /**
     * Receives the id, name and attr of the chosen entry, whether it is a group or a child.
     */
    public interface IGroup {
        void getGroupMode(int groupId, String name, int attr);
    }
}
