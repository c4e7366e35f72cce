/*
 * Shows a one-to-one chat with the user whose id and nickname arrive as intent extras, using the
 * Tencent IM SDK to load history, send messages and receive them live. onCreate reads the extras,
 * wires views and listeners, loads the newest page of history and marks the conversation read. One
 * shared message list keeps the newest message at index 0: history pages append older messages at
 * the end, while sent and received messages are inserted at the front, and the adapter built in
 * setAdapter renders it in reversed layout. Tapping a video, voice or image item plays or opens
 * it, first downloading received media to a file keyed by its UUID. The SDK listener and the media
 * player are released in onDestroy.
 */
package com.cynerix.performance.view.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.ImAdapter;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.utils.FileUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.utils.im.ChatUiHelper;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.RecordButton;
import com.cynerix.performance.view.widget.StateButton1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImActivity extends BaseActivity {

    private View viewBack;
    private TextView tvTitle;
    private LinearLayout llContent;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView rv_chat_list;
    private RelativeLayout bottom_layout;
    private ImageView ivAdd, ivEmo;
    private StateButton1 btn_send;
    private EditText et_content;
    private RecordButton btnAudio;
    private LinearLayout rlEmotion;
    private LinearLayout llAdd;
    private ImageView ivAudio;
    private RelativeLayout rlPhoto, rlVideo;

    /**
     * Backing list for the adapter, with the newest message at index 0; after the first history
     * load it is replaced by the list the SDK returned, and later changes mutate that same object.
     */
    private List<V2TIMMessage> v2TIMMessages = new ArrayList<>();
    /**
     * Stays null until the first successful history load calls setAdapter; the send callbacks
     * check it to choose between refreshing the adapter and reloading history.
     */
    private ImAdapter imAdapter;
    private String userId;
    private String nickName;
    /**
     * Oldest message of the most recent history page, passed back to the SDK as the cursor for the
     * next load-more request.
     */
    private V2TIMMessage thisLastMsg;

    /**
     * Request codes that let onActivityResult tell the image picker's result from the video
     * picker's result.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;
    private static int REQUEST_CODE_OPEN_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);

        // Both extras must be read before initViews, because the title is set from nickName there.
        userId = getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");
        // initListeners must run before the first history load so that messages arriving during
        // that load still reach the list through msgListener.
        initViews();
        initListeners();
        initChatUi();
        // A null cursor with isLoadHistories false fetches the newest page and builds the adapter.
        getHistoryData(userId, null, false);
        // Marks every one-to-one message from this user as read as soon as the screen opens.
        clearMessage(userId);

    }

    /**
     * findView
     */
    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llContent = (LinearLayout) findViewById(R.id.llContent);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        rv_chat_list = (RecyclerView) findViewById(R.id.rv_chat_list);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        ivEmo = (ImageView) findViewById(R.id.ivEmo);
        btn_send = (StateButton1) findViewById(R.id.btn_send);
        et_content = (EditText) findViewById(R.id.et_content);
        btnAudio = (RecordButton) findViewById(R.id.btnAudio);
        rlEmotion = (LinearLayout) findViewById(R.id.rlEmotion);
        llAdd = (LinearLayout) findViewById(R.id.llAdd);
        ivAudio = (ImageView) findViewById(R.id.ivAudio);
        rlPhoto = findViewById(R.id.rlPhoto);
        rlVideo = findViewById(R.id.rlVideo);

        //设置标题昵称
        tvTitle.setText(nickName);

        //下拉刷新

        rl_refresh.setEnableRefresh(false);
        // Only load-more is enabled; pull-to-refresh is turned off on the line above, so older
        // history is fetched through the load-more path alone.
        rl_refresh.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        rl_refresh.setEnableNestedScroll(false);//禁止嵌套滚动
        rl_refresh.setEnableScrollContentWhenLoaded(true);//加载完成时滚动内容
        // Mirrors the refresh layout vertically; setAdapter mirrors the list as well, and the
        // boundary check below is chosen to match this orientation.
        rl_refresh.getLayout().setScaleY(-1);
        rl_refresh.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {

            @Override
            public boolean canLoadMore(View content) {
                // Load-more is gated by the base class's refresh-boundary check rather than its
                // load-more check, which matches the mirrored layout set above.
                return super.canRefresh(content);
            }
        });


    }

    /**
     * Ui初始化
     */
    private void initChatUi() {

        // The helper is bound to the input, emoji, add and audio controls, and the touch listener
        // below uses it to collapse them.
        ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(llContent)
                .bindToSendButton(btn_send)
                .bindEditText(et_content)
                .bindBottomLayout(bottom_layout)
                .bindEmojiLayout(rlEmotion)
                .bindAddLayout(llAdd)
                .bindToAddButton(ivAdd)
                .bindToEmojiButton(ivEmo)
                .bindAudioBtn(btnAudio)
                .bindAudioIv(ivAudio)
                .bindEmojiData();

        //底部布局弹出,聊天列表上滑
        rv_chat_list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Reacts to the list being squeezed by the keyboard or bottom panel, so the newest
            // messages stay in view.
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge than before means something opened below the list; when it
                // grows back nothing happens.
                if (bottom < oldBottom) {
                    // Posted so that the scroll runs after the current layout pass has finished.
                    rv_chat_list.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter may not exist yet if history has not loaded, and an
                            // empty list has no position 0 to scroll to.
                            if (imAdapter != null && imAdapter.getItemCount() > 0) {
                                rv_chat_list.smoothScrollToPosition(0);
                            }
                        }
                    });
                }
            }
        });

        rv_chat_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the bottom panel and the keyboard and resets the
                // emoji icon.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                et_content.clearFocus();
                ivEmo.setImageResource(R.mipmap.ic_emoji);
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false;
            }
        });

    }

    /**
     * 点击事件
     */
    private void initListeners() {

        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //发送
        btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network check comes before the empty-text check, so when offline the network
                // toast shows even for blank input.
                if (Mutils.isNetworkAvailable()) {
                    // Input made only of whitespace counts as empty; sendTextMessage reads and
                    // trims the field again at send time.
                    String str = et_content.getText().toString().trim();
                    if (str.equals("")) {
                        ToastUtils.show("请输入发送内容");
                    } else {
                        sendTextMessage(userId);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        //加载更多
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the oldest message of the previous page as the cursor, so each load-more
                // request returns the next 20 older messages.
                getHistoryData(userId, thisLastMsg, true);
            }
        });

        //完成录音后的回调
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                //保存录音文件
                String dirPath=ToastUtils.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
                // Copies the recording into the app's external Pictures directory; the message
                // itself is still sent from the original audioPath.
                File fileDir = new File(dirPath);
                Uri fileUri = Uri.parse(audioPath);
                FileUtil.saveFileFromPath(fileDir, audioPath);
                Log.d("imdebug","录音结束回调pathpathpath"+dirPath);
                Log.d("imdebug","录音结束回调"+FileUtil.saveFileFromUri(ToastUtils.context, fileUri, dirPath));
                // The recorder's own path is used for the sound message, independent of whether
                // the copies above succeed.
                sendAudioMessage(userId, audioPath);
            }
        });
        //图片
        rlPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the image picker; its result returns to onActivityResult under
                // REQUEST_CODE_OPEN_IMAGE.
                PhotoUtils.setPhotoActivity(ImActivity.this, REQUEST_CODE_OPEN_IMAGE);
            }
        });
        //视频
        rlVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the video picker; its result returns to onActivityResult under
                // REQUEST_CODE_OPEN_VIDEO.
                PhotoUtils.setVideoActivity(ImActivity.this, REQUEST_CODE_OPEN_VIDEO);
            }
        });

        // 新消息监听
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Keeps only messages whose sender is the current chat partner; messages from
                // other conversations are ignored, and nothing is added before the adapter exists.
                if (imAdapter != null && userId != null && userId.equals(msg.getUserID())) {
                    // Inserted at index 0 because the list holds the newest message first.
                    v2TIMMessages.add(0, msg);
                    imAdapter.notifyDataSetChanged();
                }
            }
        };
        // Registered with the SDK, which calls it for every incoming message until onDestroy
        // removes it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);


    }

    /**
     * 页面返回的获取数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result code other than RESULT_OK and fall through both
        // branches.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            //相册返回
            ArrayList<String> items = data.getStringArrayListExtra("selectItems");
            // Only the first selected path is sent, even when the picker returns several.
            if (items.size() != 0) {
                sendImageMessage(items.get(0), userId);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            //视频返回
            ArrayList<String> items = data.getStringArrayListExtra("selectItems");
            if (items.size() != 0) {
                // The video type is the file extension taken from the name resolved for the picked
                // URI.
                String type = FileUtil.getFileExtensionFromUrl(FileUtil.getFileName(this, Uri.parse(items.get(0))));
                // Mutils.buildVideoMessage supplies the snapshot path passed to the SDK together
                // with the video.
                sendVideoMessage(userId, items.get(0), type, Mutils.buildVideoMessage(this, items.get(0)));
            }
        }
    }

    /**
     * 七牛上传
     *
     * @param type     上传类型
     * @param filePath 需要上传文件的path
     */
    private void uploadAvatar(int type, String filePath) {
        // A fresh uploader per call, so each upload has its own callback.
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        // The upload is started first and its callback is attached just after.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, filePath);
        // The failure paths use runOnUiThread, so the toast is shown on the main thread whichever
        // thread calls back.
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean is, final int i, final String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // A successful upload with type 0 takes no further action; only an unsuccessful
                // result shows a toast.
                if (is) {
                    switch (type) {
                        case 0:
                            break;

                    }

                } else {
                    // The flag can be false even when succeed is called, so that case shows the
                    // same failure toast as failure().
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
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

            @Override
            public void progress(int progress, int total) {

            }
        });
    }

    /**
     * 获取历史消息
     *
     * @param userId          接收者
     * @param v2TIMMessage    上次获取后的最后一条消息
     * @param isLoadHistories 是否加载更多
     */
    private void getHistoryData(String userId, V2TIMMessage v2TIMMessage, boolean isLoadHistories) {

        // Asks the SDK for up to 20 messages older than the given cursor; a null cursor starts
        // from the newest message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("" + userId, 20, v2TIMMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An empty or null page changes nothing but still ends the load-more animation
                // below.
                if (v2TIMMessages != null && v2TIMMessages.size() != 0) {
                    // The page's last element is its oldest message and becomes the cursor for the
                    // next load-more request.
                    thisLastMsg = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    // Load-more appends the page to the existing list; the initial load replaces
                    // the list and builds a new adapter around it.
                    if (isLoadHistories) {
                        //加载更多
                        ImActivity.this.v2TIMMessages.addAll(v2TIMMessages);
                        if (imAdapter != null) {
                            imAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //初始加载
                        ImActivity.this.v2TIMMessages = v2TIMMessages;
                        // From here on the field and the adapter share one list object, so later
                        // insertions and appends show up in the adapter after
                        // notifyDataSetChanged.
                        setAdapter(ImActivity.this.v2TIMMessages);
                        // Scrolls to position 0, the newest message, after the first page is
                        // shown.
                        if (imAdapter.getItemCount() > 0) {
                            rv_chat_list.smoothScrollToPosition(0);
                        }
                    }

                }
                // Needed even for an empty page, otherwise the load-more footer keeps spinning.
                rl_refresh.finishLoadMore();

            }

            @Override
            public void onError(int i, String s) {
                // A failed history request is only logged with its error code and description.
                Log.i("imsdk", "fail, " + i + ", " + s);

            }
        });

    }

    /**
     * 发送文字消息
     *
     * @param userId
     */
    private void sendTextMessage(String userId) {
        // The text is read from the field again here and trimmed before sending.
        V2TIMManager.getInstance().sendC2CTextMessage(et_content.getText().toString().trim(), userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ToastUtils.show("已发送");
                // The sent message goes to the front of the list because index 0 holds the newest
                // message.
                v2TIMMessages.add(0, v2TIMMessage);
                // The input is cleared only after a successful send, so the text stays in the
                // field when sending fails.
                et_content.setText("");
                // If the adapter does not exist yet, the whole history is reloaded instead, and
                // that reload builds the adapter and includes the message just sent.
                if (imAdapter != null) {
                    imAdapter.notifyDataSetChanged();
                } else {
                    getHistoryData(userId, null, false);
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show("发送消息失败");
            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param imagePath
     * @param userId
     */
    private void sendImageMessage(String imagePath, String userId) {
        // Builds an image message from the local file path the picker returned.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        // A null group id sends the message one-to-one to userId, and false means it is not
        // limited to online users.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ToastUtils.show("已发送");
                v2TIMMessages.add(0, v2TIMMessage);
                // Hides the bottom panel the photo entry was opened from once the image has been
                // sent.
                bottom_layout.setVisibility(View.GONE);
                if (imAdapter != null) {
                    imAdapter.notifyDataSetChanged();
                } else {
                    getHistoryData(userId, null, false);
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show("发送消息失败");
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * 发送视频消息
     *
     * @param userId
     * @param videoPath 视频path
     */
    private void sendVideoMessage(String userId, String videoPath, String type, String snapshotPath) {
        // The duration from Mutils.getDuration is cast to int and passed to the SDK as it is.
        int duration = (int) Mutils.getDuration(videoPath);
        // The type and snapshot path computed in onActivityResult are passed together with the
        // video file.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, duration, snapshotPath);
        // Sent one-to-one like the image message, with the same arguments apart from the message.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ToastUtils.show("已发送");
                v2TIMMessages.add(0, v2TIMMessage);
                bottom_layout.setVisibility(View.GONE);
                if (imAdapter != null) {
                    imAdapter.notifyDataSetChanged();
                } else {
                    getHistoryData(userId, null, false);
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show("发送消息失败");
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * 发送音频文件消息
     *
     * @param userId
     * @param soundPath 音频文件
     */
    private void sendAudioMessage(String userId, String soundPath) {
        // The cast applies before the division, so the value is truncated to whole seconds: 2500
        // becomes 2 and 800 becomes 0.
        int duration = (int) Mutils.getDuration(soundPath) / 1000;
        // Very short recordings that round down to 0 seconds are reported as 1 second.
        if (duration == 0) {
            duration = 1;
        }

        // Builds the sound message from the recorder's file and the whole-second duration.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(soundPath, duration);
        Log.d("imdebug", "soundPath------------" + soundPath);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ToastUtils.show("语音消息发送成功");
                v2TIMMessages.add(0, v2TIMMessage);
                // Either refreshes the existing adapter or, before it exists, reloads history so
                // the adapter gets built.
                if (imAdapter != null) {
                    imAdapter.notifyDataSetChanged();
                } else {
                    getHistoryData(userId, null, false);
                }
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * 适配器
     *
     * @param v2TIMMessages
     */
    private void setAdapter(final List<V2TIMMessage> v2TIMMessages) {

        // Vertical manager that starts from the end and reverses the layout, so position 0 (the
        // newest message) sits at the edge the list starts from.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        rv_chat_list.setLayoutManager(linearLayoutManager);
        // The adapter wraps the same list object that later sends, receipts and load-more pages
        // change.
        imAdapter = new ImAdapter(this, v2TIMMessages);
        rv_chat_list.setAdapter(imAdapter);
        rv_chat_list.setNestedScrollingEnabled(false);
        // Mirrors the list vertically, matching the mirrored refresh layout from initViews.
        rv_chat_list.setScaleY(-1);
        // The click handler reads the parameter list, which after the initial load is the same
        // object as the field, so positions match the adapter.
        imAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Every media action first needs the network; offline taps only show a toast.
                if (Mutils.isNetworkAvailable()) {
                    // The clicked child view's id decides the action: ivPlay plays a video,
                    // rlAudio plays a voice message and ivImage opens the image viewer.
                    if (view.getId() == R.id.ivPlay) {
                        //视频
                        if (v2TIMMessages.get(position).isSelf()) {
                            //自己的视频文件
                            String path = v2TIMMessages.get(position).getVideoElem().getVideoPath();
                            // Own videos play straight from the local path stored in the video
                            // element.
                            Intent intent = new Intent(ImActivity.this, FullVideoActivity.class);
                            intent.putExtra("label", path);
                            startActivity(intent);
                        } else {
                            //接收的视频文件
                            String dirPath = "/storage/emulated/0/Pictures/WeiXin/wx_camera_" + v2TIMMessages.get(position).getVideoElem().getVideoUUID();
                            // Received videos are cached at a fixed path keyed by the video UUID,
                            // so a second tap skips the download.
                            File file = new File(dirPath);
                            // Downloads only when the file is missing; playback then starts from
                            // the download callback.
                            if (!file.exists()) {
                                // Download progress and errors are ignored; playback opens only
                                // after a successful download.
                                v2TIMMessages.get(position).getVideoElem().downloadVideo(dirPath, new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Opens the full-screen player on the freshly downloaded
                                        // file.
                                        Intent intent = new Intent(ImActivity.this, FullVideoActivity.class);
                                        intent.putExtra("label", dirPath);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // The cached file already exists, so it plays without a download.
                                Intent intent = new Intent(ImActivity.this, FullVideoActivity.class);
                                intent.putExtra("label", dirPath);
                                startActivity(intent);
                            }

                        }

                    } else if (view.getId() == R.id.rlAudio) {
                        //语音
                        if (v2TIMMessages.get(position).isSelf()) {
                            //自己的音频文件
                            String path = v2TIMMessages.get(position).getSoundElem().getPath();
                            // Own voice messages are played from the URL the SDK returns, not from
                            // the local path read just above.
                            v2TIMMessages.get(position).getSoundElem().getUrl(new V2TIMSendCallback<String>() {
                                @Override
                                public void onProgress(int i) {

                                }

                                // The URL arrives asynchronously; errors and progress are ignored.
                                @Override
                                public void onSuccess(String s) {
                                    //播放
                                    playAudio(s);

                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        } else {
                            //接收的音频文件
                            String dirPath = "/data/user/0/com.cynerix.performance/files/voice_" + v2TIMMessages.get(position).getSoundElem().getUUID();
                            // Received voice messages are cached at a fixed path keyed by the
                            // sound UUID.
                            File file = new File(dirPath);
                            // Downloads once, then plays from the download callback; later taps
                            // play the cached file directly.
                            if (!file.exists()) {
                                v2TIMMessages.get(position).getSoundElem().downloadSound(dirPath, new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                    }

                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        //播放
                                        playAudio(dirPath);
                                    }
                                });
                            } else {
                                // The cached file is played without downloading again.
                                playAudio(dirPath);
                            }

                        }

                    } else if (view.getId() == R.id.ivImage) {
                        //图片
                        list.clear();
                        // Only the URL of the first entry in the image element's list is passed to
                        // the viewer.
                        list.add(v2TIMMessages.get(position).getImageElem().getImageList().get(0).getUrl());
                        // The shared field is cast so it can be put into the intent as an
                        // ArrayList extra.
                        ArrayList<String> stringArrayList = (ArrayList<String>) ImActivity.this.list;
                        Intent in = new Intent(ImActivity.this, LookBigPicActivity.class);
                        // The viewer always starts at index 0, since the list holds a single URL.
                        int pos = 0;
                        in.putExtra("uri", stringArrayList);
                        in.putExtra("pos", pos);
                        startActivity(in);
                    }
                } else {
                    // Same offline toast as the send button.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    /**
     * Holds at most one player; playAudio releases the previous one before creating the next.
     */
    private MediaPlayer player;
    /**
     * Kept so onDestroy can unregister exactly the listener added in initListeners.
     */
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * Reused by every image tap: it is cleared and refilled with one URL before the viewer opens.
     */
    private List<String> list = new ArrayList<>();

    /**
     * 播放音频
     */
    private void playAudio(String url) {
        // An empty url is skipped entirely, and the current playback continues.
        if (!"".equals(url)) {
            // Releases the previous player so that overlapping taps do not leave several players
            // running.
            if (player != null) {
                player.release();
            }
            // MediaPlayer.create returns null when the source cannot be prepared, hence the null
            // check before starting.
            player = MediaPlayer.create(ImActivity.this, Uri.parse(url));
            if (player != null) {
                player.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SDK listener so incoming messages no longer reach this activity after it
        // is destroyed.
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
        // Releases the player and clears the field so the finished activity keeps no media
        // resources.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * 标记已读
     */
    private void clearMessage(String userId) {
        // Marks every one-to-one message from userId as read; success and failure are only logged.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("imdebug", "清楚success");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("imsdk", "failure, code:" + i + ", desc:" + s);
            }

        });

    }

}
