/*
 * Bottom sheet that shows one comment (avatar, name, time, text) with its replies, and lets the
 * user post a reply or delete one. The constructor attaches three presenters to this dialog as
 * their view: RaceCommentTwoPresenter loads replies into showRaceCommentTwo, RaceCommentPresenter
 * posts and answers through showRaceComment, and DeleteRaceCommentPresenter deletes and answers
 * through showResult. After a successful post or delete, the dialog tells the caller's IMode with
 * 0 and reloads the replies for pid. The field to holds the user the next reply targets.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.DialogCommentAdapter;
import com.cynerix.performance.bean.home.RaceCommentTwoBean;
import com.cynerix.performance.iView.home.race.RaceCommentIView;
import com.cynerix.performance.iView.home.race.RaceCommentTwoIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.race.DeleteRaceCommentPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentTwoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.List;

public class RaceCommentDialog extends BaseDialog implements View.OnClickListener, RaceCommentTwoIView, RaceCommentIView, ResultIView {

    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvContent;
    private TextView tvCount;
    private RecyclerView rvComment;
    private EditText etComment;
    private TextView tvSend;
    private ImageView ivClose;
    private Activity activity;
    private RaceCommentPresenter raceCommentPresenter;
    private DeleteRaceCommentPresenter deleteRaceCommentPresenter;
    private RaceCommentTwoPresenter raceCommentTwoPresenter;
    private DialogCommentAdapter dialogCommentAdapter;
    private IMode iMode;
    /**
     * Id of the comment whose replies are listed; new replies are posted under it and reloads
     * request it.
     */
    private int pid;
    private int race_id;
    /**
     * Target user id sent with each reply; starts as the constructor value and is replaced when a
     * reply row is tapped.
     */
    private int to;

    public RaceCommentDialog(Context context) {
        super(context);
    }

    /**
     * Presenters are attached before initView and initData because initData at once asks
     * raceCommentTwoPresenter for replies, and that result fills views created in initView.
     */
    public RaceCommentDialog(Activity activity, int theme, int race_id, int pid, String url, String userName, String time, String content,int to) {
        super(activity, theme);
        this.activity = activity;
        this.pid = pid;
        this.race_id = race_id;
        this.to = to;
        raceCommentPresenter = new RaceCommentPresenter();
        raceCommentPresenter.attachView(this);
        deleteRaceCommentPresenter = new DeleteRaceCommentPresenter();
        deleteRaceCommentPresenter.attachView(this);
        raceCommentTwoPresenter = new RaceCommentTwoPresenter();
        raceCommentTwoPresenter.attachView(this);
        initView();
        initData(pid,url,userName,time,content);
    }

    protected RaceCommentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates dialog_comment, hooks the send and close clicks and docks the window to the bottom
     * at full width. It also watches the input so the send button tracks whether there is
     * non-blank text.
     */
    private void initView() {
        Context context = getContext();
        Activity ownerActivity = getOwnerActivity();
        View v = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_comment, null);
        setContentView(v);
        ivAvatar = v.findViewById(R.id.ivAvatar);
        tvUserName = v.findViewById(R.id.tvUserName);
        tvUserTime = v.findViewById(R.id.tvUserTime);
        tvContent = v.findViewById(R.id.tvContent);
        tvCount = v.findViewById(R.id.tvCount);
        rvComment = v.findViewById(R.id.rvComment);
        etComment = v.findViewById(R.id.etComment);
        tvSend = v.findViewById(R.id.tvSend);
        ivClose = v.findViewById(R.id.ivClose);
        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);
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
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as empty: "  " trims to "", which gives the white background,
                // grey text and a disabled button; any visible character gives the red background
                // and enables it. The resources come from activity, which only the Activity
                // constructor sets.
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
     * Glide loads the avatar with the placeholder image shown while loading and on error, and disk
     * caching of every form. An empty userName shows the label "全民展演" instead; userName must not
     * be null because equals is called on it. Finally the replies for pid are requested.
     */
    public void initData(int pid,String url,String userName,String time,String content){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(url).apply(requestOptions).into(ivAvatar);
        if (userName.equals("")){
            tvUserName.setText("全民展演");
        }else {
            tvUserName.setText(userName);
        }
        // If the time cannot be converted, the stack trace is printed and the time view keeps its
        // previous text, so the dialog still opens.
        try {
            tvUserTime.setText(Mutils.strToStr1(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(content);
        raceCommentTwoPresenter.getRaceCommentTwo(pid);
    }

    /**
     * 删除评论弹窗
     *
     * @param view
     */
    private void showDeletePopup(View view,int id) {
        // The popup offers a single "删除" action reported as mode 1; only then is it closed and the
        // comment with this id deleted, with the outcome arriving in showResult. Other modes do
        // nothing.
        CommentPopup commentPopup = new CommentPopup(activity, "删除");
        commentPopup.setPopupWindowFullScreen(true);
        commentPopup.showPopupWindow(view);
        commentPopup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                switch (mode) {
                    case 1:
                        commentPopup.dismiss();
                        deleteRaceCommentPresenter.deleteRaceComment(id);
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Send posts the trimmed text with race_id, pid and the current to. It then clears the
        // input and hides the keyboard at once, before the server answers. The blank check repeats
        // the watcher's rule and shows the "请输入评论" toast instead of posting.
        switch (v.getId()) {
            case R.id.tvSend:
                if (etComment.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入评论");
                } else {
                    raceCommentPresenter.raceCommentTwo(race_id, pid, etComment.getText().toString().trim(),to);
                    etComment.setText("");
                    Mutils.closeKeybord(etComment,activity);
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void showRaceCommentTwo(List<RaceCommentTwoBean.DataBeanX.DataBean> dataBeans) {
        // Builds a new layout manager and adapter on each load, so every reload after a post or
        // delete replaces the whole list; three replies read "相关回复3条".
        tvCount.setText("相关回复" + dataBeans.size() + "条");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        dialogCommentAdapter = new DialogCommentAdapter(activity, dataBeans);
        rvComment.setAdapter(dialogCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        // Tapping a reply opens the keyboard, sets the hint to "回复@" plus that author's nickname
        // and points to at the author's id. to keeps this value for later sends until another row
        // is tapped.
        dialogCommentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Mutils.showInput(activity,etComment);
                etComment.setHint("回复@"+dataBeans.get(position).getUser().getNickname());
                to = dataBeans.get(position).getUser().getId();
            }
        });
        // Only the ivMore child opens the delete popup, and it passes the reply's own id rather
        // than its author's.
        dialogCommentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int postion) {
                switch (view.getId()) {
                    case R.id.ivMore:
                        showDeletePopup(view,dataBeans.get(postion).getId());
                        break;
                }
            }
        });
    }

    /**
     * 添加额外的事件监听公用方法
     */
    public void setIMode(IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void showRaceComment(String msg) {
        ToastUtils.show(msg);
        etComment.setText("");
        // setIMode must have been called before a post succeeds, since iMode is called directly;
        // mode 0 tells the caller the comments changed.
        iMode.getIMode(0);
        raceCommentTwoPresenter.getRaceCommentTwo(pid);
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showResult(String msg) {
        // Delete success shows the server message, notifies the caller and reloads the replies;
        // unlike showRaceComment it leaves the input alone, so the same setIMode rule applies.
        ToastUtils.show(msg);
        iMode.getIMode(0);
        raceCommentTwoPresenter.getRaceCommentTwo(pid);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }


    /**
     * 事件监听
     */
    public interface IMode {
        void getIMode(int mode);
    }


}
