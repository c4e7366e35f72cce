/*
 * Shows a centered action menu for one memory work with five buttons, and reports the tapped one
 * to the listener as a number from 1 to 5. The constructor flags only change two labels. top picks
 * between the unpin and pin text, and zhu picks between the hide and make-public text. The dialog
 * never dismisses itself, not even for cancel (mode 5). The listener therefore owns closing it and
 * must be set before any tap.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

public class MemoryWorkDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTop;
    private TextView tvGongKai;
    private TextView tvEdit;
    private TextView tvDelete;
    private TextView tvCancel;

    /**
     * Only the two constructors that take flags build the view. The protected one leaves the
     * dialog without content.
     */
    public MemoryWorkDialog(Context context, boolean top, boolean zhu) {
        super(context);
        initView(top, zhu);
    }

    public MemoryWorkDialog(Context context, int themeResId, boolean top, boolean zhu, int art_work_id) {
        super(context, themeResId);
        initView(top, zhu);
    }

    protected MemoryWorkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(boolean top, boolean zhu) {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.memory_work_dialog, null);
        tvTop = (TextView) view.findViewById(R.id.tvTop);
        tvGongKai = (TextView) view.findViewById(R.id.tvGongKai);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        tvTop.setOnClickListener(this);
        tvGongKai.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setContentView(view);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // The label reflects the current pinned state, so the same button toggles it: true shows
        // the unpin text, false shows the pin text.
        if (top) {
            tvTop.setText("取消置顶");
        } else {
            tvTop.setText("置顶");
        }
        // When zhu is true the button shows the hide text; when false it shows the make-public
        // text.
        if (zhu) {
            tvGongKai.setText("隐藏");
        } else {
            tvGongKai.setText("公开");
        }
    }

    public void setMemoryWorkListener(IMemoryWork iMemoryWork) {
        this.iMemoryWork = iMemoryWork;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // Mode numbers follow the button order: top is 1, public/hide is 2, edit is 3, delete is 4
        // and cancel is 5. Any other id does nothing.
        switch (view.getId()) {
            case R.id.tvTop:
                iMemoryWork.getMemoryWorkMode(1);
                break;
            case R.id.tvGongKai:
                iMemoryWork.getMemoryWorkMode(2);
                break;
            case R.id.tvEdit:
                iMemoryWork.getMemoryWorkMode(3);
                break;
            case R.id.tvDelete:
                iMemoryWork.getMemoryWorkMode(4);
                break;
            case R.id.tvCancel:
                iMemoryWork.getMemoryWorkMode(5);
                break;
            default:
                break;
        }
    }

    /**
     * Caller-side handler. It receives the mode and decides what to do, including dismissing the
     * dialog.
     */
    public interface IMemoryWork {
        void getMemoryWorkMode(int mode);
    }

    private IMemoryWork iMemoryWork;
}
