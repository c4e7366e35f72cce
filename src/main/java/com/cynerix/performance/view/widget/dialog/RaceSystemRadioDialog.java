/*
 * Bottom-docked list dialog with a title of "请选择" plus a given word and one row per string in
 * datas. Tapping a row passes that row's string to the IModeSelection listener without closing the
 * dialog. The Activity constructor stores datas and activity before calling initView, which builds
 * the adapter from them, and the caller registers the listener through setModeListener before a
 * row is tapped.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.RaceSystemRadioValueAdapter;

import java.util.List;

public class RaceSystemRadioDialog extends Dialog {

    private RecyclerView rvRadio;
    private RaceSystemRadioValueAdapter raceSystemRadioValueAdapter;
    private IModeSelection iModeSelection;
    private TextView tvTitle;
    private Activity activity;
    private List<String> datas;

    public RaceSystemRadioDialog(Context context) {
        super(context);
    }

    /**
     * datas and activity must be assigned before initView, because the layout manager and adapter
     * are created from them there; the other constructors build no content.
     */
    public RaceSystemRadioDialog(Activity activity, int theme, List<String> datas,String title) {
        super(activity, theme);
        this.datas = datas;
        this.activity = activity;
        initView(title);
    }

    protected RaceSystemRadioDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void initView(String title) {
        Context context = getContext();
        Activity ownerActivity = getOwnerActivity();
        View v = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.race_system_radio, null);
        rvRadio = v.findViewById(R.id.rvRadio);
        tvTitle = v.findViewById(R.id.tvTitle);
        // The title is prefixed, so a title "X" shows as "请选择X".
        tvTitle.setText("请选择"+title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvRadio.setLayoutManager(layoutManager);
        raceSystemRadioValueAdapter = new RaceSystemRadioValueAdapter(activity, datas);
        rvRadio.setAdapter(raceSystemRadioValueAdapter);
        rvRadio.setNestedScrollingEnabled(false);
        // The listener receives the row's string, read from datas at click time, not its index.
        // iModeSelection is used without a check, so it must already be set.
        raceSystemRadioValueAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                iModeSelection.getMode(datas.get(position));
            }
        });
        // The content is set after the list is wired. The window is then docked at the bottom with
        // full width and a height that wraps its content.
        setContentView(v);
        //获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    /**
     * 额外提供的set方法
     *
     */
    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    @Override
    public void show() {
        super.show();
    }

    private void viewListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    public interface IModeSelection {
        void getMode(String mode);

    }

}
