/*
 * Runs a chat input bar: it switches between text and voice, toggles the emoji and more panels,
 * swaps the send and add buttons as text appears, and keeps the message list from jumping while
 * the keyboard and panels trade places. with creates the helper, and the chained bind methods
 * attach views and listeners. togglePanel, the edit text's touch handler and hideBottomLayout
 * freeze the content layout's height, change visibility, and release the weight 200 ms later. Most
 * methods use fields filled by other binds, so the edit text, bottom layout, both panels and
 * content layout must be bound before any button is tapped.
 */
package com.cynerix.performance.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面底部的输入区：文字 / 语音切换，表情面板，“更多”面板，发送按钮与加号按钮的切换，
 * 以及面板与软键盘切换时锁定内容区高度（避免列表跳动）。
 */
public class ChatUiHelper {
    /**
     * Added as the last emoji cell; a click on it is matched with equals and turned into a
     * backspace instead of an insertion.
     */
    private static final String DELETE_KEY = "⌫";

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private LinearLayout mContentLayout;
    private Button mSendButton;
    private EditText mEditText;
    private ViewGroup mBottomLayout;
    private LinearLayout mEmojiLayout;
    private LinearLayout mAddLayout;
    private ImageView mAddButton;
    private ImageView mEmojiButton;
    private Button mAudioButton;
    private ImageView mAudioIv;

    /**
     * Only the activity and the input manager are set here; every view field stays null until its
     * bind method is called.
     */
    public static ChatUiHelper with(Activity activity) {
        ChatUiHelper helper = new ChatUiHelper();
        helper.mActivity = activity;
        helper.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return helper;
    }

    /**
     * 内容区（聊天列表所在布局），切换面板时锁定它的高度
     */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * 发送按钮：输入框有文字时显示，并隐藏加号按钮
     */
    public ChatUiHelper bindToSendButton(Button sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the field while a panel is open freezes the content height, hides the
                // panel and schedules the unfreeze.
                if (event.getAction() == MotionEvent.ACTION_UP && isBottomLayoutShown()) {
                    lockContentHeight();
                    hideBottomLayout(true);
                }
                // Returning false leaves the event to the EditText, so focus and cursor placement
                // still happen.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the starting send/add state for any text already in the field; it does nothing if
        // the send button is not bound yet.
        updateSendButton();
        return this;
    }

    public ChatUiHelper bindBottomLayout(ViewGroup bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    /**
     * 加号按钮：打开 / 关闭“更多”面板
     */
    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mAddLayout, mEmojiLayout);
            }
        });
        // Refreshes again because the add button may be bound after the edit text and send button;
        // without this, the add button would keep its layout visibility while text is present.
        updateSendButton();
        return this;
    }

    /**
     * 表情按钮：打开 / 关闭表情面板
     */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        mEmojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mEmojiLayout, mAddLayout);
            }
        });
        return this;
    }

    /**
     * 打开 panel（关闭 other）；panel 已打开时再次点击：收起面板，弹出键盘
     */
    private void togglePanel(LinearLayout panel, LinearLayout other) {
        // Switching back to text mode first means that tapping a panel button in voice mode shows
        // the edit text again.
        showTextInput();
        // Tapping the button of the panel that is already open swaps that panel for the keyboard;
        // in any other state, the keyboard hides and this panel shows in place of the other.
        if (isBottomLayoutShown() && panel.getVisibility() == View.VISIBLE) {
            lockContentHeight();
            hideBottomLayout(true);
            showSoftInput();
        } else {
            // The height is frozen before the keyboard hides and released 200 ms after the panel
            // appears, so the list keeps its size through both changes.
            lockContentHeight();
            hideSoftInput();
            other.setVisibility(View.GONE);
            panel.setVisibility(View.VISIBLE);
            showBottomLayout();
            unlockContentHeightDelayed();
        }
    }

    /**
     * 按住说话按钮（语音模式时代替输入框）
     */
    public ChatUiHelper bindAudioBtn(Button audioButton) {
        mAudioButton = audioButton;
        // The voice button starts hidden, so text mode is the initial state.
        mAudioButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * 语音 / 文字切换按钮
     */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        mAudioIv = audioIv;
        mAudioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible voice button means voice mode, so a click returns to text with the
                // keyboard. Otherwise the panels close without scheduling an unlock, the keyboard
                // hides, and the voice button replaces the edit text.
                if (mAudioButton.getVisibility() == View.VISIBLE) {
                    showTextInput();
                    showSoftInput();
                } else {
                    hideBottomLayout(false);
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mAudioButton.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    /**
     * 表情面板：点击表情插入到光标处，最后一格为删除键
     */
    public ChatUiHelper bindEmojiData() {
        final List<String> emojis = new ArrayList<>();
        // The range covers 80 code points, inclusive at both ends, each turned into the string of
        // its surrogate pair. With the delete cell that makes 81 cells, which at 8 columns is 10
        // full rows and one cell on the 11th.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        emojis.add(DELETE_KEY);
        GridView gridView = new GridView(mActivity);
        gridView.setNumColumns(8);
        gridView.setGravity(Gravity.CENTER);
        // Reuses the platform's one-line list item and only centres its text.
        gridView.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String emoji = emojis.get(position);
                if (DELETE_KEY.equals(emoji)) {
                    // A DEL down and up pair is handled like a hardware backspace, removing the
                    // character before the cursor or the selection.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    // getSelectionStart is -1 when the field has no selection, so the insert then
                    // falls back to the start of the text.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    mEditText.getText().insert(start, emoji);
                }
            }
        });
        // Requires bindEmojiLayout and bindEditText first; each call adds another grid to the
        // layout.
        mEmojiLayout.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 收起底部面板（表情、更多）
     *
     * @param unlock 是否随后解除内容区的高度锁定
     */
    public void hideBottomLayout(boolean unlock) {
        // Does nothing when the bottom layout is already gone, so no unlock is scheduled in that
        // case either.
        if (isBottomLayoutShown()) {
            mBottomLayout.setVisibility(View.GONE);
            mEmojiLayout.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.GONE);
            if (unlock) {
                unlockContentHeightDelayed();
            }
        }
    }

    /**
     * 收起“更多”面板
     */
    public void hideMoreLayout() {
        mAddLayout.setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 内容区恢复按权重占满（键盘或面板的高度变化完成之后）
     */
    public void unlockContentHeightDelayed() {
        // Posted through the edit text, so mEditText must be bound; the 200 ms delay lets the
        // keyboard or panel finish changing size before the weight takes over again.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only LinearLayout params carry a weight; with other params nothing changes here
                // and the frozen height stays.
                if (mContentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) mContentLayout.getLayoutParams()).weight = 1.0F;
                }
            }
        }, 200L);
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentLayout.getLayoutParams();
        // Pins the layout to its current pixel height and drops the weight to 0, so its height
        // stays fixed while the space below it changes.
        params.height = mContentLayout.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0.0F;
        }
        mContentLayout.setLayoutParams(params);
    }

    private boolean isBottomLayoutShown() {
        return mBottomLayout.getVisibility() == View.VISIBLE;
    }

    private void showBottomLayout() {
        // Marks the window's keyboard state as hidden while a panel is showing.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so that the keyboard is requested after the focus change has been applied.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 语音模式切回文字输入
     */
    private void showTextInput() {
        if (mAudioButton != null) {
            mAudioButton.setVisibility(View.GONE);
        }
        mEditText.setVisibility(View.VISIBLE);
    }

    private void updateSendButton() {
        if (mSendButton == null || mEditText == null) {
            return;
        }
        // Because of trim, whitespace alone counts as empty: the send button hides and the add
        // button shows.
        boolean hasText = mEditText.getText().toString().trim().length() > 0;
        mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (mAddButton != null) {
            mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }
}
