/*
 * Shows a bottom-anchored, full-width sheet with two student actions and a cancel row. The themed
 * constructor inflates the layout and wires the clicks. The two action rows report modes 0 and 1
 * to the ITeacherStudent listener and leave the dialog open. Cancel dismisses the dialog without
 * calling the listener.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

/**
 * 我的学生修改备注和解除
 */
@SuppressLint("ValidFragment")
public class TeacherStudentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Builds no view; only the themed constructor calls initView.
     */
    public TeacherStudentDialog(Context context) {
        super(context);
    }

    public TeacherStudentDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected TeacherStudentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be set through setTeacherStudentListener before either action row is tapped, since
     * onClick calls it directly.
     */
    private ITeacherStudent iTeacherStudent;
    private TextView tvUpdateBeiZhu, tvCancelStudent, tvCancel;

    private void initView() {
        View mView = ((LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.teacher_student_dialog, null);

        tvUpdateBeiZhu = mView.findViewById(R.id.tvUpdateBeiZhu);
        tvCancelStudent = mView.findViewById(R.id.tvCancelStudent);
        tvCancel = mView.findViewById(R.id.tvCancel);

        tvUpdateBeiZhu.setOnClickListener(this);
        tvCancelStudent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        setContentView(mView);

        // Pins the window to the bottom edge at full width, with a height that wraps the inflated
        // content.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onClick(View view) {
        // tvUpdateBeiZhu reports 0 and tvCancelStudent reports 1. Neither closes the dialog, so
        // the listener has to dismiss it if needed.
        if (view.getId() == R.id.tvUpdateBeiZhu) {
            iTeacherStudent.getTeacherStudentMode(0);
        } else if (view.getId() == R.id.tvCancelStudent) {
            iTeacherStudent.getTeacherStudentMode(1);
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    public void setTeacherStudentListener(ITeacherStudent iTeacherStudent) {
        this.iTeacherStudent = iTeacherStudent;
    }

    public interface ITeacherStudent {
        void getTeacherStudentMode(int mode);
    }
}
