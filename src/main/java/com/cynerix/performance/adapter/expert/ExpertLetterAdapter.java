/*
 * Shows the messages of one letter thread, choosing among eight row layouts by sender and media
 * kind. getItemViewType maps each message's is_me flag and its type string ("text", "image",
 * "video", "voice") to a numeric code. createRelHolder turns that code into the matching layout
 * and holder, passing the shared message list and, for media rows, the child-click listener.
 * onBindViewHolder then lets the holder fill itself from its list index. Holders copy the listener
 * when they are created, so setOnChildClickListener must run before rows are laid out.
 */
package com.cynerix.performance.adapter.expert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.expert.MeLetterAudioViewHolder;
import com.cynerix.performance.holder.expert.MeLetterImageViewHolder;
import com.cynerix.performance.holder.expert.MeLetterTextViewHolder;
import com.cynerix.performance.holder.expert.MeLetterVideoViewHolder;
import com.cynerix.performance.holder.expert.OtherLetterAudioViewHolder;
import com.cynerix.performance.holder.expert.OtherLetterImageViewHolder;
import com.cynerix.performance.holder.expert.OtherLetterTextViewHolder;
import com.cynerix.performance.holder.expert.OtherLetterVideoViewHolder;

import java.util.List;

/**
 * description: 专家部分信件详情列表
 */
public class ExpertLetterAdapter extends BaseAdapter {

    private Activity activity;
    private List<LetterMessageBean.DataBeanX.DataBean> list;

    /**
     * Handed to the image, video and audio holders in createRelHolder. Text holders never receive
     * it.
     */
    private OnChildClickListener onChildClickListener;

    /**
     * Each holder field is overwritten whenever a holder of its kind is created, so it refers only
     * to the most recent one and not to every row.
     */
    private MeLetterTextViewHolder meLetterTextViewHolder;
    private MeLetterImageViewHolder meLetterImageViewHolder;
    private MeLetterVideoViewHolder meLetterVideoViewHolder;
    private MeLetterAudioViewHolder meLetterAudioViewHolder;
    private OtherLetterTextViewHolder otherLetterTextViewHolder;
    private OtherLetterImageViewHolder otherLetterImageViewHolder;
    private OtherLetterVideoViewHolder otherLetterVideoViewHolder;
    private OtherLetterAudioViewHolder otherLetterAudioViewHolder;

    /**
     * Codes in the 1000s are the user's own messages and those in the 2000s are the other party's.
     * The last digit is 1 for text, 2 for image, 3 for video and 4 for audio. The codes must stay
     * distinct, since createRelHolder tells rows apart by equality.
     */
    private int TYPE_ME_TEXT = 1001;
    private int TYPE_ME_IMAGE = 1002;
    private int TYPE_ME_VIDEO = 1003;
    private int TYPE_ME_AUDIO = 1004;
    private int TYPE_OTHER_TEXT = 2001;
    private int TYPE_OTHER_IMAGE = 2002;
    private int TYPE_OTHER_VIDEO = 2003;
    private int TYPE_OTHER_AUDIO = 2004;

    /**
     * The list is kept by reference, so changes the caller makes to it show up on the next count
     * or bind.
     */
    public ExpertLetterAdapter(Activity activity, List<LetterMessageBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Checks run in order. Any code not matched by the first seven falls to the final else and
        // gets the other-party audio row. That includes the 0 that getItemViewType returns for an
        // empty list.
        if (viewType == TYPE_ME_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_me_text, parent, false);
            // Text rows receive only the activity, the view and the list, with no listener.
            meLetterTextViewHolder = new MeLetterTextViewHolder(activity, view, list);
            return meLetterTextViewHolder;
        }
        if (viewType == TYPE_ME_IMAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_me_image, parent, false);
            meLetterImageViewHolder = new MeLetterImageViewHolder(activity, view, onChildClickListener, list);
            return meLetterImageViewHolder;
        }
        if (viewType == TYPE_ME_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_me_video, parent, false);
            meLetterVideoViewHolder = new MeLetterVideoViewHolder(activity, view, onChildClickListener, list);
            return meLetterVideoViewHolder;
        }
        if (viewType == TYPE_ME_AUDIO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_me_audio, parent, false);
            meLetterAudioViewHolder = new MeLetterAudioViewHolder(activity, view, onChildClickListener, list);
            return meLetterAudioViewHolder;
        }
        if (viewType == TYPE_OTHER_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_other_text, parent, false);
            otherLetterTextViewHolder = new OtherLetterTextViewHolder(activity, view, list);
            return otherLetterTextViewHolder;
        }
        if (viewType == TYPE_OTHER_IMAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_other_image, parent, false);
            otherLetterImageViewHolder = new OtherLetterImageViewHolder(activity, view, onChildClickListener, list);
            return otherLetterImageViewHolder;
        }
        if (viewType == TYPE_OTHER_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_other_video, parent, false);
            otherLetterVideoViewHolder = new OtherLetterVideoViewHolder(activity, view, onChildClickListener, list);
            return otherLetterVideoViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_letter_other_audio, parent, false);
            otherLetterAudioViewHolder = new OtherLetterAudioViewHolder(activity, view, onChildClickListener, list);
            return otherLetterAudioViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            if (list.get(position).isIs_me()) {
                // An unknown type string falls back to a text row. A null type would throw,
                // because a switch on a String calls hashCode on it. Example: is_me true with type
                // "voice" gives 1004, which createRelHolder inflates as item_letter_me_audio with
                // a MeLetterAudioViewHolder.
                switch (list.get(position).getType()) {
                    case "text":
                        return TYPE_ME_TEXT;
                    case "image":
                        return TYPE_ME_IMAGE;
                    case "video":
                        return TYPE_ME_VIDEO;
                    case "voice":
                        return TYPE_ME_AUDIO;
                    default:
                        return TYPE_ME_TEXT;
                }
            } else {
                switch (list.get(position).getType()) {
                    case "text":
                        return TYPE_OTHER_TEXT;
                    case "image":
                        return TYPE_OTHER_IMAGE;
                    case "video":
                        return TYPE_OTHER_VIDEO;
                    case "voice":
                        return TYPE_OTHER_AUDIO;
                    default:
                        return TYPE_OTHER_TEXT;
                }
            }
        }
    }

    @Override
    public int getRelItemCount() {
        // Assumes a non-null list; getItemViewType is the only method here that checks for null.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Affects only holders created after this call, because createRelHolder passes the current
        // value into each new holder.
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Item clicks and long clicks are ignored here; only the child-click listener is kept.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header views come before the messages, so subtracting mHeadViews.size() turns the
        // adapter position into a list index. For example, with one header, position 3 binds
        // message 2.
        holder.init(position - mHeadViews.size());
    }
}
