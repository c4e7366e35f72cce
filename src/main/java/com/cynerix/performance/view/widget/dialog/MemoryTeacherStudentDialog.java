/*
 * Builds a three-button action menu in its constructor, stretches the window to full width with
 * wrapped height and centres it, and turns each tap into a mode number passed to the IMemoryWork
 * given through setMemoryWorkListener. It uses the plain Dialog constructor rather than
 * BaseDialog's Builder, so its buttons are held in its own fields instead of being looked up
 * through BaseDialog.getView.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

/**
 * Action menu for a teacher-student work: edit, delete or cancel. Like MemoryWorkDialog it only
 * reports the button (3 edit, 4 delete, 5 cancel) and the caller dismisses it.
 */
public class MemoryTeacherStudentDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvEdit;
    private TextView tvDelete;
    private TextView tvCancel;

    public MemoryTeacherStudentDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's own layout parameters are not applied; the
        // window size is set below instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.memory_teacher_student_dialog, null);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setContentView(view);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setMemoryWorkListener(IMemoryWork iMemoryWork) {
        this.iMemoryWork = iMemoryWork;
    }

    @Override
    public void onClick(View view) {
        // setMemoryWorkListener must be called before any click.
        int id = view.getId();
        if (id == R.id.tvEdit) {
            iMemoryWork.getMemoryWorkMode(3);
        } else if (id == R.id.tvDelete) {
            iMemoryWork.getMemoryWorkMode(4);
        } else if (id == R.id.tvCancel) {
            iMemoryWork.getMemoryWorkMode(5);
        }
    }

    /**
     * One callback serves all three buttons, which are told apart only by the number passed.
     */
    public interface IMemoryWork {
        void getMemoryWorkMode(int mode);
    }

    /**
     * Null until setMemoryWorkListener is called.
     */
    private IMemoryWork iMemoryWork;
}
