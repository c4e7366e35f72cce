/*
 * Shows a bottom action sheet with four buttons for a followed user. Three of them are reported to
 * ITeacherStudent as numeric modes, and the cancel button simply closes the sheet. The listener
 * must be set before any tap. The sheet does not close itself for the reported modes, so the
 * listener decides when to dismiss it.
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

public class MyFollowDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvUpdateBeiZhu;
    private TextView tvCancelStudent;
    private TextView tvCancel;
    private TextView tvCancelFollow;

    public MyFollowDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the view; the other two leave the dialog empty.
     */
    public MyFollowDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected MyFollowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.my_follow_dialog, null);
        tvUpdateBeiZhu = (TextView) view.findViewById(R.id.tvUpdateBeiZhu);
        tvCancelStudent = (TextView) view.findViewById(R.id.tvCancelStudent);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancelFollow = (TextView) view.findViewById(R.id.tvCancelFollow);

        tvUpdateBeiZhu.setOnClickListener(this);
        tvCancelStudent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCancelFollow.setOnClickListener(this);

        setContentView(view);

        // Anchors the sheet to the screen bottom at full width, with the height wrapping the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Modes are 0 for the remark button, 1 for the teacher-student button and 2 for the
        // unfollow button. Cancel calls no listener.
        if (view.getId() == R.id.tvUpdateBeiZhu) {
            // 修改备注
            iTeacherStudent.getTeacherStudentMode(0);
        } else if (view.getId() == R.id.tvCancelStudent) {
            // 取消师生
            iTeacherStudent.getTeacherStudentMode(1);
        } else if (view.getId() == R.id.tvCancel) {
            // 取消
            dismiss();
        } else if (view.getId() == R.id.tvCancelFollow) {
            // 取消关注
            iTeacherStudent.getTeacherStudentMode(2);
        }
    }

    public void setTeacherStudentListener(ITeacherStudent iTeacherStudent) {
        this.iTeacherStudent = iTeacherStudent;
    }

    /**
     * Caller-side handler for the three reported modes.
     */
    public interface ITeacherStudent {
        void getTeacherStudentMode(int mode);
    }

    private ITeacherStudent iTeacherStudent;
}
