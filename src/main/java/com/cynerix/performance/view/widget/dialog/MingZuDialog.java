/*
 * Shows a bottom-anchored picker dialog with a wheel of strings and returns the chosen string
 * through IModeSelection. The static initData reads the "mingzu.json" asset with Gson and turns it
 * into the list of names that initView expects. The 4-argument constructor only stores the title,
 * so initView must run before show. initView builds the view, selects the first entry and wires
 * the buttons. Scrolling the wheel updates the mode field, and OK passes that field to the
 * callback.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.MingZuBean;
import com.cynerix.performance.view.widget.SmartWheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MingZuDialog extends Dialog {

    private TextView tv_ok, tv_exit,tvTitle;
    private SmartWheelView smartWheelView;
    /**
     * Receives the chosen string on OK. Whichever of initView or setModeListener ran last decides
     * which callback is used.
     */
    private IModeSelection iModeSelection;
    /**
     * The currently selected text. It starts as the first list entry, the wheel listener replaces
     * it and OK reports it.
     */
    private String mode;
    private MingZuBean mingZuBean;
    private String title;
    public MingZuDialog(Context context) {
        super(context);
    }

    /**
     * Only the title is kept here; initView reads it when filling tvTitle.
     */
    public MingZuDialog(Context context, int themeResId, List<String> list,String title) {
        super(context, themeResId);
        this.title = title;
    }

    protected MingZuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @SuppressLint("InflateParams")
    public void initView(List<String> list,IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.gender_dialog, null);
        tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_exit = dialogView.findViewById(R.id.tv_exit);
        tvTitle = dialogView.findViewById(R.id.tvTitle);
        smartWheelView = dialogView.findViewById(R.id.smartWheelView);
        tvTitle.setText(title);
        smartWheelView.setDatas(list);
        // The wheel position and mode both start at index 0, so pressing OK without scrolling
        // returns the first entry.
        smartWheelView.setSeletion(0);
        mode = list.get(0);
        viewListener();
        setContentView(dialogView);
        // The window is anchored to the bottom, full width and as tall as its content. The changed
        // attributes only apply once they are written back with setAttributes.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the callback given to initView.
     */
    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    @Override
    public void show() {
        super.show();
    }

    private void viewListener() {
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MingZuDialog.this.dismiss();
            }
        });


        // Only the selected text is kept; the position is ignored.
        smartWheelView.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(int position, String text) {
                mode = text;
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // iModeSelection must be set before OK is tapped, because it is called without a
                // null check. The dialog closes after the callback returns.
                iModeSelection.getMode(mode);
                MingZuDialog.this.dismiss();
            }
        });

    }


    /**
     * Lines are joined without separators, which JSON parsing does not need. Gson maps the text to
     * MingZuBean, and each data item's name is added in file order. An IOException is only
     * printed, and parsing then runs on whatever was read.
     */
    public static List<String> initData(Context context){
        List<String> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open("mingzu.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        MingZuBean mingZuBean = gson.fromJson(sb.toString(), MingZuBean.class);
        List<MingZuBean.DataBean> bean = mingZuBean.getData();
        for (int i = 0; i < bean.size(); i++) {
            list.add(bean.get(i).getName());
        }
        return list;
    }




    /**
     * Implemented by the caller to receive the selected string.
     */
    public interface IModeSelection {
        void getMode(String mode);
    }
}
