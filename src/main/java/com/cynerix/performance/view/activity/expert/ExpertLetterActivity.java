/*
 * A private-message chat screen. It loads the conversation for the peer `id` and the `from` string
 * taken from the starting intent through LetterMessagePresenter, and shows it in a reversed
 * RecyclerView. Text is sent straight through SendLetterPresenter. A picked image, a picked video
 * or a recorded voice clip is first uploaded with QiniuUploadMoreUtil, and the returned URL is
 * then sent with a matching type. Each successful send reloads the whole conversation, and a
 * pull-to-refresh asks for more messages, which notifyAdapter appends. Tapping a message opens an
 * image viewer or a video screen, or plays audio through the single shared `player`.
 */
package com.cynerix.performance.view.activity.expert;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.expert.ExpertLetterAdapter;
import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.iView.circle.SendLetterIView;
import com.cynerix.performance.iView.expert.LetterMessageIView;
import com.cynerix.performance.presenter.expert.LetterMessagePresenter;
import com.cynerix.performance.presenter.expert.SendLetterPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.utils.im.ChatUiHelper;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.RecordButton;
import com.cynerix.performance.view.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

public class ExpertLetterActivity extends BaseActivity implements LetterMessageIView, SendLetterIView {

    /**
     * Request codes for the two picker screens; onActivityResult uses them to tell an image result
     * from a video result.
     */
    public final static int REQUEST_CODE_IMAGE = 1000;
    public final static int REQUEST_CODE_VIDEO = 2000;

    private LetterMessagePresenter letterMessagePresenter;
    private SendLetterPresenter sendLetterPresenter;
    private View viewBack;
    private TextView tvName;
    private LinearLayout llContent;
    private SwipeRefreshLayout rlRefresh;
    private RecyclerView rvChatList;
    private ImageView btn_voice_or_text;
    private EditText et_content;
    private RecordButton btnAudio;//语音按钮
    private ImageView btn_face;
    private ImageView btn_multimedia;
    private com.cynerix.performance.view.widget.StateButton btn_send;
    private RelativeLayout bottom_layout;
    private LinearLayout llEmotion;
    private LinearLayout llAdd;

    private LinearLayout ll_camera;//摄像
    private LinearLayout ll_gallery;//图库

    private ExpertLetterAdapter expertLetterAdapter;

    /**
     * Peer id from the intent, 0 when the extra is missing; it and `from` are passed unchanged to
     * every presenter call.
     */
    private int id;
    private String name;
    /**
     * The list reference last given to showLetterMessage and to the adapter; notifyAdapter appends
     * into it before asking the adapter to redraw.
     */
    private List<LetterMessageBean.DataBeanX.DataBean> list;
    private String from;

    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * The player last created by this screen. A new one replaces it after it is stopped and
     * released, and onDestroy releases it.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read before initViews because initViews writes `name` into the
        // title.
        setContentView(R.layout.activity_expert_letter);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        from = getIntent().getStringExtra("from");

        initViews();
        initListeners();
        letterMessagePresenter = new LetterMessagePresenter();
        // The view is attached before the first request so the presenter has somewhere to deliver
        // showLetterMessage and stopRefresh.
        letterMessagePresenter.attachView(this);
        letterMessagePresenter.getLetterMessage(id, from);
        sendLetterPresenter = new SendLetterPresenter();
        sendLetterPresenter.attachView(this);
    }

    /**
     * Binds the widgets and then calls initData, so all fields used by ChatUiHelper are set before
     * they are bound.
     */
    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvName = (TextView) findViewById(R.id.tvName);
        llContent = (LinearLayout) findViewById(R.id.llContent);
        rlRefresh = findViewById(R.id.rlRefresh);
        rvChatList = (RecyclerView) findViewById(R.id.rvChatList);
        btn_voice_or_text = (ImageView) findViewById(R.id.btn_voice_or_text);
        et_content = (EditText) findViewById(R.id.et_content);
        btnAudio = (RecordButton) findViewById(R.id.btnAudio);
        btn_face = (ImageView) findViewById(R.id.btn_face);
        btn_multimedia = (ImageView) findViewById(R.id.btn_multimedia);
        btn_send = (com.cynerix.performance.view.widget.StateButton) findViewById(R.id.btn_send);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        llEmotion = (LinearLayout) findViewById(R.id.llEmotion);
        llAdd = (LinearLayout) findViewById(R.id.llAdd);
        ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
        ll_gallery = (LinearLayout) findViewById(R.id.ll_gallery);
        tvName.setText(name);
        initData();
    }

    private void initData() {
        // ChatUiHelper takes over the input bar: the send button, text box, emoji and add panels,
        // and the voice toggle are all wired through the chained bind calls.
        ChatUiHelper mUiHelper = ChatUiHelper.with(this);

        mUiHelper.bindContentLayout(llContent)
                .bindToSendButton(btn_send)
                .bindEditText(et_content)
                .bindBottomLayout(bottom_layout)
                .bindEmojiLayout(llEmotion)
                .bindAddLayout(llAdd)
                .bindToAddButton(btn_multimedia)
                .bindToEmojiButton(btn_face)
                .bindAudioBtn(btnAudio)  // 语音按钮
                .bindAudioIv(btn_voice_or_text)
                .bindEmojiData();//要显示的数据

        // Any touch on the message list closes the keyboard and the bottom panels and takes focus
        // from the text box. Returning false leaves the event unconsumed, so the list still
        // scrolls and its rows still get clicks.
        rvChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mUiHelper.hideBottomLayout(true);
                mUiHelper.hideMoreLayout();
                mUiHelper.unlockContentHeightDelayed();
                et_content.clearFocus();
                return false;
            }
        });
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //键盘弹起时滚动到最新消息
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // With the reversed layout, adapter position 0 is drawn at the bottom edge, so
                // this brings that row into view above the keyboard.
                rvChatList.scrollToPosition(0);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads more messages for the same peer; the presenter is expected to call
                // notifyAdapter and then stopRefresh.
                letterMessagePresenter.getLetterMessageMore(id, from);
            }
        });

        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                // The recording length is ignored; flag "3000" makes uploadQiNiu send the uploaded
                // file as type "voice".
                uploadQiNiu(audioPath, "3000");
            }
        });

        ll_gallery.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PictureFileUtil.openGalleryPicture( ExpertLetterActivity.this, REQUEST_CODE_IMAGE);
            }
        });

        ll_camera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The video request code sends this result down the video branch of
                // onActivityResult.
                PictureFileUtil.openGalleryVideo(ExpertLetterActivity.this, REQUEST_CODE_VIDEO);
            }
        });

        btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order: network, then a stored login token, then non-blank
                // text. An empty token opens LoginActivity. Text is trimmed before both the check
                // and the send, so "  hi " sends "hi" and "   " only shows a toast.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(ExpertLetterActivity.this).getString("token","").equals("")) {
                        Intent intent = new Intent(ExpertLetterActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (et_content.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入私信内容");
                        } else {
                            sendLetterPresenter.sendLetter(id, "text",et_content.getText().toString().trim(), from);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }


            }
        });
    }

    //展示用户会话
    @Override
    public void showLetterMessage(List<LetterMessageBean.DataBeanX.DataBean> data) {
        // A null or empty result returns early and leaves any list and adapter already shown
        // untouched, so a reload that comes back empty keeps the old messages on screen.
        if (data == null || data.size() == 0) {
            return;
        }
        list = data;

        // A new layout manager and adapter are built on every call, including the reload after
        // each send, and the view jumps back to position 0.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // reverseLayout draws item 0 at the bottom and later items above it.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        rvChatList.setLayoutManager(manager);

        expertLetterAdapter = new ExpertLetterAdapter(this, data);
        rvChatList.setAdapter(expertLetterAdapter);

        rvChatList.scrollToPosition(0);

        expertLetterAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int childPosition) {
                // Dispatch by message type: "text" does nothing, "image" opens the viewer with a
                // one-item list at index 0, "video" passes the content as "label", "voice" plays
                // the content URL, and any other type is ignored. The listener reads from this
                // call's `data`, not from the `list` field.
                if (!data.get(childPosition).getType().equals("text")) {
                    if (data.get(childPosition).getType().equals("image")) {
                        ArrayList<String> uris = new ArrayList<>();
                        uris.add(data.get(childPosition).getContent());
                        Intent intent = new Intent(ExpertLetterActivity.this, LookBigPicActivity.class);
                        intent.putExtra("uri", uris);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    } else if (data.get(childPosition).getType().equals("video")) {
                        Intent intent = new Intent(ExpertLetterActivity.this, FullVideoActivity.class);
                        intent.putExtra("label", data.get(childPosition).getContent());
                        startActivity(intent);
                    } else if (data.get(childPosition).getType().equals("voice")) {
                        playAudio(data.get(childPosition).getContent());
                    }
                }
            }
        });
    }

    //播放音频
    private void playAudio(String url) {
        // Any earlier player is stopped and released before a new one is created.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // create() sets the source and prepares it before returning, so start() can follow
        // directly.
        player = MediaPlayer.create(this, Uri.parse(url));
        // create() returns null when the source cannot be prepared
        if (player != null) {
            player.start();
        }
    }

    //加载更多
    @Override
    public void notifyAdapter(List<LetterMessageBean.DataBeanX.DataBean> data) {
        // Appended entries go to the end of the list, which the reverse layout draws above the
        // rows already shown. Without an earlier load, the data is shown as a full load.
        if (list == null || expertLetterAdapter == null) {
            showLetterMessage(data);
            return;
        }
        list.addAll(data);
        // Redraws every row, so the appended entries appear without rebuilding the adapter.
        expertLetterAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh spinner started by the swipe gesture.
        rlRefresh.setRefreshing(false);
    }

    //发送私信
    @Override
    public void showSendLetter() {
        // Rather than adding the sent message locally, the whole conversation is fetched again
        // through showLetterMessage, and the input box is cleared.
        letterMessagePresenter.getLetterMessage(id, from);
        et_content.setText("");
    }

    //获取图库的资源路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick falls through and uploads nothing. Only the first selected
        // item is used, even though the picker returns a list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    uploadQiNiu(images.get(0).getPath(), "1000");
                    break;

                case REQUEST_CODE_VIDEO:
                    List<LocalMedia> videos = PictureSelector.obtainMultipleResult(data);
                    uploadQiNiu(videos.get(0).getPath(), "2000");
                    break;
            }
        }
    }

    /**
     * Uploads one file and maps the flag to a message type: "1000" is image, "2000" is video and
     * "3000" is voice. A successful upload with any other flag sends nothing.
     */
    private void uploadQiNiu(String filePath, final String flag) {
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadFileToQiNiu(this, 0, 1, filePath);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean b, int pos, String fileUrl) {
                // A false result and failure() both end in the same toast. runOnUiThread makes
                // sure the toast is shown from the UI thread whatever thread the callback runs on.
                if (b) {
                    if (flag.equals("1000")) {
                        sendLetterPresenter.sendLetter(id, "image", fileUrl, from);
                    } else if (flag.equals("2000")) {
                        sendLetterPresenter.sendLetter(id, "video", fileUrl, from);
                    } else if (flag.equals("3000")) {
                        sendLetterPresenter.sendLetter(id, "voice", fileUrl, from);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void progress(int key, int percent) {

            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any player still held, so audio does not keep playing after the
        // screen is gone.
        if(player!=null){
            player.stop();
            player.release();
            player = null;
        }

    }

}
