/*
 * A full-width dialog pinned to the bottom of the screen that shows one main comment of an article
 * and the replies under it, and lets the user post a reply or delete one. The full constructor
 * stores the article id, main comment id and reply target, and attaches three presenters with this
 * dialog as their view. It then builds the layout and fills the header, which also requests the
 * reply list. The presenters answer through showArticleCommentNextList, showCommentResult and
 * showResult. Both result callbacks tell the IMode listener 0 and reload the list for pid, so
 * setIMode must be called before any post or delete finishes.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cynerix.performance.iView.home.article.ArticleCommentNextListIView;
import com.cynerix.performance.iView.home.article.CommentIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.DeleteArticleCommentPresenter;
import com.cynerix.performance.presenter.home.article.ArticleCommentNextListPresenter;
import com.cynerix.performance.presenter.home.article.ArticleCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.List;

/**
 * 描述：文章评论回复
 */
public class ArticleCommentDialog extends BaseDialog implements View.OnClickListener, CommentIView, ArticleCommentNextListIView, ResultIView {

    /**
     * Replaced by a new adapter each time a reply list arrives.
     */
    private ArticleCommentDialogAdapter articleCommentDialogAdapter;//文章评论回复适配器

    private Activity activity;//上下文
    private IMode iMode;//点击事件
    private NiceImageView ivAvatar;//头像
    private TextView tvUserName;//昵称
    private TextView tvUserTime;//时间
    private TextView tvContent;//内容
    private TextView tvCount;//回复数量
    private RecyclerView rvComment;//评论列表
    private EditText etComment;//评论
    private TextView tvSend;//发送
    private ImageView ivClose;//关闭
    /**
     * Used both when posting a reply and when reloading the list after a post or delete.
     */
    private int pid;//主评论id
    private int race_id;//文章id
    /**
     * Starts as the constructor value; tapping a reply in the list changes it to that reply's user
     * id.
     */
    private int to;//被评论人id

    private ArticleCommentPresenter articleCommentPresenter;//发表回复
    private DeleteArticleCommentPresenter deleteArticleCommentPresenter;//删除评论
    private ArticleCommentNextListPresenter articleCommentNextListPresenter;//回复列表

    /**
     * Only calls super: no layout is inflated and no presenter is created, so the click and
     * callback methods here would find null fields.
     */
    public ArticleCommentDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Presenters are attached before initData runs, because initData already asks the list
     * presenter for replies.
     */
    public ArticleCommentDialog(Activity context, int themeResId, int race_id, int pid, String avatar, String nickName, String createTime, String content, int to) {
        super(context, themeResId);
        this.activity = context;
        this.pid = pid;
        this.race_id = race_id;
        this.to = to;
        articleCommentPresenter = new ArticleCommentPresenter();
        articleCommentPresenter.attachView(this);

        deleteArticleCommentPresenter = new DeleteArticleCommentPresenter();
        deleteArticleCommentPresenter.attachView(this);

        articleCommentNextListPresenter = new ArticleCommentNextListPresenter();
        articleCommentNextListPresenter.attachView(this);

        // Must come before initData, which writes into the views that initView looks up.
        initView();
        initData(pid, avatar, nickName, createTime, content);
    }

    protected ArticleCommentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the size comes from the window attributes set below instead
        // of the layout root.
        View dialogView = inflater.inflate(R.layout.dialog_comment, null);
        setContentView(dialogView);
        ivAvatar = dialogView.findViewById(R.id.ivAvatar);
        tvUserName = dialogView.findViewById(R.id.tvUserName);
        tvUserTime = dialogView.findViewById(R.id.tvUserTime);
        tvContent = dialogView.findViewById(R.id.tvContent);
        tvCount = dialogView.findViewById(R.id.tvCount);
        rvComment = dialogView.findViewById(R.id.rvComment);
        etComment = dialogView.findViewById(R.id.etComment);
        tvSend = dialogView.findViewById(R.id.tvSend);
        ivClose = dialogView.findViewById(R.id.ivClose);

        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Anchors the window to the bottom and stretches it to full width, with height following
        // the content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the trimmed text is non-empty, so input of only spaces
                // leaves it grey and disabled.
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
     * id is the main comment id; the constructor passes pid here.
     */
    public void initData(int id, String avatar, String nickName, String createTime, String content) {
        // The placeholder shows while the avatar loads and also if loading fails; results are kept
        // in Glide's disk cache.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(avatar).apply(requestOptions).into(ivAvatar);
        // An empty nickname falls back to a fixed display name.
        if (nickName.equals(""))
            tvUserName.setText("全民展演");
        else
            tvUserName.setText(nickName);
        // If createTime cannot be parsed, the time view keeps whatever text the layout gave it.
        try {
            tvUserTime.setText(Mutils.strToStr1(createTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(content);
        articleCommentNextListPresenter.getArticleCommentNextList(id, false);
    }

    /**
     * Shows a popup with one delete entry for the reply with this id; only mode 1 dismisses the
     * popup and sends the delete, and other modes are ignored.
     */
    private void showDeletePopup(View view, int id) {
        CommentPopup popup = new CommentPopup(activity, "删除");
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow(view);
        popup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    popup.dismiss();
                    deleteArticleCommentPresenter.deleteArticleComment(id);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Send posts the trimmed text to race_id under pid, addressed to the current `to`, and
        // then clears the field and hides the keyboard right away, without waiting for the result.
        if (view.getId() == R.id.tvSend) {
            if (etComment.getText().toString().trim().equals(""))
                ToastUtils.show("请输入评论");
            else {
                articleCommentPresenter.articleCommentTwo(race_id, pid, etComment.getText().toString().trim(), to);
                // Clearing the text fires afterTextChanged, which disables Send again.
                etComment.setText("");
                Mutils.closeKeybord(etComment, activity);
            }
        } else if (view.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    public void setIMode(IMode iMode) {
        this.iMode = iMode;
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

    @Override
    public void showArticleCommentNextList(List<ArticleCommentNextListBean.DataBeanX.DataBean> data) {
        // The count shown is the size of the list just returned; for example, 3 replies gives a
        // label ending in 3.
        tvCount.setText("相关回复" + data.size() + "条");
        // Each call builds a new layout manager and adapter, so a reload replaces the whole list
        // instead of adding to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(linearLayoutManager);
        articleCommentDialogAdapter = new ArticleCommentDialogAdapter(activity, data);
        rvComment.setAdapter(articleCommentDialogAdapter);
        rvComment.setNestedScrollingEnabled(false);

        // Tapping a reply opens the keyboard, shows that user's nickname in the hint and makes the
        // next send go to that user. `to` keeps that value until another reply is tapped.
        articleCommentDialogAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Mutils.showInput(activity, etComment);
                etComment.setHint("回复@" + data.get(position).getUser().getNickname());
                to = data.get(position).getUser().getId();
            }
        });

        articleCommentDialogAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only taps on the more icon of a row open the delete popup, using that reply's
                // id.
                if (view.getId() == R.id.ivMore) {
                    showDeletePopup(view, data.get(position).getId());
                }
            }
        });
    }

    /**
     * Called after a reply is posted; it clears the input again, tells the listener 0 and reloads
     * the replies for pid.
     */
    @Override
    public void showCommentResult() {
        ToastUtils.show("评论成功");
        etComment.setText("");
        iMode.getIMode(0);
        articleCommentNextListPresenter.getArticleCommentNextList(pid, false);
    }

    /**
     * Called with the delete result message, which is shown as a toast before the same
     * notify-and-reload steps.
     */
    @Override
    public void showResult(String data) {
        ToastUtils.show(data);
        iMode.getIMode(0);
        articleCommentNextListPresenter.getArticleCommentNextList(pid, false);
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Receives 0 after each successful post or delete.
     */
    public interface IMode {
        void getIMode(int mode);
    }
}
