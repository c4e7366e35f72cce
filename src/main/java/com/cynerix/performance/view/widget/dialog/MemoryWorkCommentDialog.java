/*
 * Shows a bottom sheet for one comment on a memory work. The top holds the parent comment's
 * avatar, name, time and text, the middle lists its replies, and the bottom has an input box for
 * posting a reply. Three presenters feed it: one loads the replies for the parent id, one posts a
 * reply and one deletes a reply. The dialog implements each presenter's view interface to receive
 * their results. After a post or delete succeeds, the dialog tells the caller through IMode with 0
 * and reloads the replies, so the list and its count come from a fresh fetch. The field to holds
 * the user being replied to: it starts from the constructor value and is replaced when a reply row
 * is tapped.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cynerix.performance.adapter.info.ArticleCommentDialogAdapter;
import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.iView.memory.comment.DeleteMemoryWorkCommentIView;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentIView;
import com.cynerix.performance.iView.memory.comment.MemoryWorkTwoCommentIView;
import com.cynerix.performance.presenter.memory.comment.DeleteMemoryWorkCommentPresenter;
import com.cynerix.performance.presenter.memory.comment.MemoryWorkCommentPresenter;
import com.cynerix.performance.presenter.memory.comment.MemoryWorkTwoCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.List;

public class MemoryWorkCommentDialog extends BaseDialog implements View.OnClickListener, MemoryWorkCommentIView, DeleteMemoryWorkCommentIView, MemoryWorkTwoCommentIView {
    private ImageView ivClose;
    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvContent;
    private TextView tvCount;
    private RecyclerView rvComment;
    private EditText etComment;
    private TextView tvSend;

    private Activity activity;
    /**
     * Id of the parent comment whose replies are listed. It is also sent as the parent when
     * posting, and used to reload after a post or delete.
     */
    private int pid;
    private int art_work_id;
    /**
     * Id of the user a new reply is addressed to. Tapping a reply row overwrites it, and sending
     * does not reset it.
     */
    private int to;

    private ArticleCommentDialogAdapter articleCommentDialogAdapter;
    private MemoryWorkCommentPresenter memoryWorkCommentPresenter;
    private DeleteMemoryWorkCommentPresenter deleteMemoryWorkCommentPresenter;
    private MemoryWorkTwoCommentPresenter memoryWorkTwoCommentPresenter;

    public MemoryWorkCommentDialog(Context context) {
        super(context);
    }

    /**
     * Presenters are created and attached before initView and initData, because initData
     * immediately asks the reply presenter for the list. activity must also be set first, since
     * the text watcher and the Glide load use it. The other two constructors build no view and
     * attach no presenter.
     */
    public MemoryWorkCommentDialog(Activity activity, int themeResId, int art_work_id, int pid, String picture, String nickName, String time, String content, int to) {
        super(activity, themeResId);

        this.activity = activity;
        this.pid = pid;
        this.art_work_id = art_work_id;
        this.to = to;

        memoryWorkCommentPresenter = new MemoryWorkCommentPresenter();
        memoryWorkCommentPresenter.attachView(this);

        deleteMemoryWorkCommentPresenter = new DeleteMemoryWorkCommentPresenter();
        deleteMemoryWorkCommentPresenter.attachView(this);

        memoryWorkTwoCommentPresenter = new MemoryWorkTwoCommentPresenter();
        memoryWorkTwoCommentPresenter.attachView(this);

        initView();
        initData(pid, picture, nickName, time, content);
    }

    protected MemoryWorkCommentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.dialog_comment, null);
        setContentView(view);

        ivAvatar = (NiceImageView) view.findViewById(R.id.ivAvatar);
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvUserTime = (TextView) view.findViewById(R.id.tvUserTime);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        rvComment = (RecyclerView) view.findViewById(R.id.rvComment);
        etComment = (EditText) view.findViewById(R.id.etComment);
        tvSend = (TextView) view.findViewById(R.id.tvSend);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);

        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Anchors the window to the screen bottom at full width, with the height following the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is greyed and disabled while the trimmed input is empty, so
                // three spaces count as empty. Any visible character gives it the red background
                // and enables it.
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

    public void initData(int pid, String picture, String nickName, String time, String content) {
        // The placeholder image is also the error image, so a failing avatar load still shows the
        // same picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(picture).apply(options).into(ivAvatar);
        // An empty nickname falls back to a fixed display label.
        if (nickName.equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(nickName);
        }
        // If Mutils.strToStr1 cannot parse the time, the stack trace is printed and the time view
        // keeps whatever text the layout gave it.
        try {
            tvUserTime.setText(Mutils.strToStr1(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(content);
        memoryWorkTwoCommentPresenter.getMemoryWorkTwoComment(pid);
    }

    /**
     * The popup offers one action. Mode 1 dismisses the popup and deletes the reply whose id is
     * passed in; that is the reply's own id, and this parameter shadows the parent pid field.
     */
    private void showDeletePopup(View view, int pid) {
        CommentPopup commentPopup = new CommentPopup(activity, "删除");
        commentPopup.setPopupWindowFullScreen(true);
        commentPopup.showPopupWindow(view);
        commentPopup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    // 1.删除
                    commentPopup.dismiss();
                    deleteMemoryWorkCommentPresenter.deleteMemoryWorkComment(pid);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSend) {
            // 确认发送
            if (etComment.getText().toString().trim().equals("")) {
                ToastUtils.show("请输入评论");
            } else {
                // Posts the trimmed text under the work and parent comment, addressed to to. The
                // box is cleared and the keyboard closed right away, before the server answers.
                memoryWorkCommentPresenter.memoryWorkCommentTwo(art_work_id, pid, etComment.getText().toString().trim(), to);
                etComment.setText("");
                Mutils.closeKeybord(etComment, activity);
            }
        } else if (view.getId() == R.id.ivClose) {
            // 关闭
            dismiss();
        }
    }

    /**
     * The caller must set this before a post or delete can succeed, because both success callbacks
     * call iMode directly.
     */
    public void setIMode(IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * On success the box is cleared again, the caller is told with mode 0, and the replies are
     * fetched anew so the new reply and the updated count appear.
     */
    @Override
    public void showCommentResult() {
        ToastUtils.show("评论成功");
        etComment.setText("");
        iMode.getIMode(0);
        memoryWorkTwoCommentPresenter.getMemoryWorkTwoComment(pid);
    }

    /**
     * Same follow-up as a successful post: mode 0 goes to the caller, then the reply list is
     * reloaded for the parent pid.
     */
    @Override
    public void showDeleteMemoryWorkCommentResult() {
        ToastUtils.show("删除成功");
        iMode.getIMode(0);
        memoryWorkTwoCommentPresenter.getMemoryWorkTwoComment(pid);
    }

    /**
     * Each call builds a new layout manager and adapter over the given list, so the view mirrors
     * the latest fetch. The count text embeds list.size(), so three replies show 3.
     */
    @Override
    public void showMemoryWorkTwoCommentList(List<ArticleCommentNextListBean.DataBeanX.DataBean> list) {
        tvCount.setText("相关回复" + list.size() + "条");
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        articleCommentDialogAdapter = new ArticleCommentDialogAdapter(activity, list);
        rvComment.setAdapter(articleCommentDialogAdapter);
        rvComment.setNestedScrollingEnabled(false);
        // Tapping a reply opens the keyboard and puts the replier's nickname in the hint. It also
        // makes that user the target of the next send.
        articleCommentDialogAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Mutils.showInput(activity, etComment);
                etComment.setHint("回复@" + list.get(position).getUser().getNickname());
                to = list.get(position).getUser().getId();
            }
        });
        articleCommentDialogAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the ivMore child opens the delete popup, and it passes that reply's id.
                if (view.getId() == R.id.ivMore) {
                    // 删除评论
                    showDeletePopup(view, list.get(position).getId());
                }
            }
        });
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

    /**
     * Callback to the dialog's creator. The dialog only ever passes 0, after a successful post or
     * delete.
     */
    public interface IMode {
        void getIMode(int mode);
    }

    private IMode iMode;
}
