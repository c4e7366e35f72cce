/*
 * Shows a bottom-anchored dialog with one comment (avatar, name, formatted time, text) above a
 * list of its replies, and lets the user post a reply or delete a reply. The Activity constructor
 * attaches three presenters to this dialog as their view, builds the layout, fills the header and
 * requests the replies of pid. The presenters answer through showWorksCommentTwo,
 * showWorkCommentResult and showResult. The fields pid, sign_id and to are shared state: every
 * send uses them, and tapping a reply changes to. After a successful post or a result message, the
 * listener given to setIMode receives 0 and the reply list is fetched again.
 */
package com.cynerix.performance.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.RaceWorkCommentDialogAdapter;
import com.cynerix.performance.bean.home.WorksCommentTwoBean;
import com.cynerix.performance.iView.home.work.WorkCommentResultIView;
import com.cynerix.performance.iView.home.work.WorksCommentTwoIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.works.DeleteWorkCommentPresenter;
import com.cynerix.performance.presenter.home.works.WorkCommentPresenter;
import com.cynerix.performance.presenter.home.works.WorksCommentTwoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.List;

@SuppressLint("ValidFragment")
public class RaceWorkCommentDialog extends BaseDialog implements View.OnClickListener, WorkCommentResultIView, WorksCommentTwoIView, ResultIView {

    /**
     * Owning Activity, set only by the Activity constructor. Image loading, resources, the popup
     * and the keyboard helpers all read it, and the other two constructors leave it null and do
     * not run initView.
     */
    private Activity activity;

    public RaceWorkCommentDialog(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public RaceWorkCommentDialog(Activity context, int themeResId, int sign_id, int pid, String avatarUrl, String userName, String time, String content, int to) {
        super(context, themeResId);
        this.activity = context;
        this.pid = pid;
        this.sign_id = sign_id;
        this.to = to;

        workCommentPresenter = new WorkCommentPresenter();
        workCommentPresenter.attachView(this);

        deleteWorkCommentPresenter = new DeleteWorkCommentPresenter();
        deleteWorkCommentPresenter.attachView(this);

        worksCommentTwoPresenter = new WorksCommentTwoPresenter();
        worksCommentTwoPresenter.attachView(this);
        // initView must come before initData, which writes into the views that initView looks up.
        initView();
        initData(pid, avatarUrl, userName, time, content);
    }

    protected RaceWorkCommentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private NiceImageView ivAvatar;
    private TextView tvUserName, tvUserTime, tvContent;
    private TextView tvCount;
    private EditText etComment;
    private TextView tvSend;
    private ImageView ivClose;

    private void initView() {
        // The layout is inflated with no parent, so the dialog's size comes from the window
        // attributes set at the end of this method.
        View mView = ((LayoutInflater) getContext().getSystemService(getOwnerActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_comment, null);
        setContentView(mView);

        ivAvatar = mView.findViewById(R.id.ivAvatar);
        tvUserName = mView.findViewById(R.id.tvUserName);
        tvUserTime = mView.findViewById(R.id.tvUserTime);
        tvContent = mView.findViewById(R.id.tvContent);
        tvCount = mView.findViewById(R.id.tvCount);
        rvComment = mView.findViewById(R.id.rvComment);
        etComment = mView.findViewById(R.id.etComment);
        tvSend = mView.findViewById(R.id.tvSend);
        ivClose = mView.findViewById(R.id.ivClose);

        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Pins the window to the bottom edge at full screen width, with a height that wraps the
        // inflated content.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes((WindowManager.LayoutParams) params);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is enabled only when the trimmed text is non-empty. For example,
                // "   " counts as empty, so the button is greyed out and disabled.
                if (etComment.getText().toString().trim().equals("")) {
                    tvSend.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_white));
                    tvSend.setTextColor(activity.getResources().getColor(R.color.color_d1));
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_red_send));
                    tvSend.setTextColor(activity.getResources().getColor(R.color.white));
                    tvSend.setEnabled(true);
                }
            }
        });
    }

    /**
     * 作品评论
     */
    private RecyclerView rvComment;
    /**
     * to is the user id the next reply is addressed to. It starts as the constructor value and is
     * replaced whenever a reply row is tapped.
     */
    private int pid, sign_id, to;
    private WorkCommentPresenter workCommentPresenter;
    private WorksCommentTwoPresenter worksCommentTwoPresenter;
    private RaceWorkCommentDialogAdapter raceWorkCommentDialogAdapter;
    private DeleteWorkCommentPresenter deleteWorkCommentPresenter;
    private ArticleCommentDialog.IMode iMode;

    @SuppressLint("RestrictedApi")
    public void initData(int id, String avatarUrl, String userName, String time, String content) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//加载成功之前占位图
                .error(R.mipmap.zhanweitu)//加载错误之后的错误图
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(
                avatarUrl
        ).apply(requestOptions).into(ivAvatar);
        if (userName.equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(userName);
        }
        // If the time string cannot be parsed, the stack trace is printed and the time view keeps
        // whatever text it already had.
        try {
            tvUserTime.setText(Mutils.strToStr1(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(content);

        worksCommentTwoPresenter.getWorksCommentTwo(id);
    }

    /**
     * Opens a full-screen popup anchored at v with a single delete option. Only mode 1 from the
     * popup dismisses it and asks the delete presenter to remove comment id; any other mode is
     * ignored.
     */
    private void showDeletePopup(View v, int id) {
        CommentPopup commentPopup = new CommentPopup(activity, "删除");
        commentPopup.setPopupWindowFullScreen(true);
        commentPopup.showPopupWindow(v);
        commentPopup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    commentPopup.dismiss();
                    deleteWorkCommentPresenter.deleteWorkComment(id);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Sends the trimmed text with sign_id, pid and to, then clears the field and closes the
        // keyboard without waiting for the server. Clearing the field triggers afterTextChanged,
        // which disables the send button again. Empty input only shows a toast.
        if (view.getId() == R.id.tvSend) { //评论
            if (etComment.getText().toString().trim().equals("")) {
                ToastUtils.show("请输入评论");
            } else {
                workCommentPresenter.workCommentTwo(sign_id, pid, etComment.getText().toString().trim(), to);
                etComment.setText("");
                Mutils.closeKeybord(etComment, activity);
            }
        } else if (view.getId() == R.id.ivClose) {//关闭
            dismiss();
        }
    }

    /**
     * The listener receives 0 after a reply is posted or a result message arrives. It must be set
     * before either callback runs, because both call it directly.
     */
    public void setIMode(ArticleCommentDialog.IMode iMode) {
        this.iMode = iMode;
    }

    public interface IMode {
        void getIMode(int mode);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showWorksCommentTwo(List<WorksCommentTwoBean.DataBeanX.DataBean> dataBeanList) {
        tvCount.setText("相关回复" + dataBeanList.size() + "条");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        raceWorkCommentDialogAdapter = new RaceWorkCommentDialogAdapter(activity, dataBeanList);
        rvComment.setAdapter(raceWorkCommentDialogAdapter);
        rvComment.setNestedScrollingEnabled(false);

        raceWorkCommentDialogAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Tapping a reply opens the keyboard, puts that user's nickname in the hint and
                // points to at that user. The next send is addressed to them until another row is
                // tapped.
                Mutils.showInput(activity, etComment);
                etComment.setHint("回复@" + dataBeanList.get(pos).getUser().getNickname());
                to = dataBeanList.get(pos).getUser().getId();
            }
        });

        raceWorkCommentDialogAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                // Only the ivMore child of a row opens the delete popup, passing that reply's id.
                if (view.getId() == R.id.ivMore) {
                    showDeletePopup(view, dataBeanList.get(pos).getId());
                }
            }
        });
    }

    @Override
    public void showWorkCommentResult() {
        // Clears the input, tells the listener 0 and reloads the replies of pid so the new reply
        // appears in the list.
        ToastUtils.show("评论成功");
        etComment.setText("");
        iMode.getIMode(0);
        worksCommentTwoPresenter.getWorksCommentTwo(pid);
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        iMode.getIMode(0);
        worksCommentTwoPresenter.getWorksCommentTwo(pid);
    }

    /**
     * These view callbacks do nothing, so errors, plain toasts and loading state from the
     * presenters are not shown in this dialog.
     */
    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
