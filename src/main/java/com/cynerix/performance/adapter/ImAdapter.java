/*
 * Feeds a RecyclerView chat list from a list of IM SDK messages, on top of the header/body/footer
 * layout of BaseAdapter. getItemViewType sorts each body message by sender side (isSelf) and
 * element type into one of eight view types, createRelHolder turns each type into its layout and
 * holder, and onBindViewHolder gives the holder the list index with headers subtracted. The
 * constructor's list reference is kept as is and passed to every holder, so the caller changes the
 * messages through that list. The child-click listener must be set before holders are created,
 * because it is read only at creation time.
 */
package com.cynerix.performance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.im.MeChatAudioViewHolder;
import com.cynerix.performance.adapter.im.MeChatImageViewHolder;
import com.cynerix.performance.adapter.im.MeChatTextViewHolder;
import com.cynerix.performance.adapter.im.MeChatVideoViewHolder;
import com.cynerix.performance.adapter.im.OtherChatAudioViewHolder;
import com.cynerix.performance.adapter.im.OtherChatImageViewHolder;
import com.cynerix.performance.adapter.im.OtherChatTextViewHolder;
import com.cynerix.performance.adapter.im.OtherChatVideoViewHolder;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class ImAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The same list the caller passed in; getRelItemCount and getItemViewType read it on every
     * call, so edits to it show once the RecyclerView is notified.
     */
    private List<V2TIMMessage> list;

    public ImAdapter(Activity activity, List<V2TIMMessage> list) {
        this.activity = activity;
        this.list = list;

    }


    /**
     * Each of these eight fields is overwritten whenever createRelHolder builds a holder of its
     * kind, so it keeps only the most recently created one.
     */
    private MeChatTextViewHolder meChatTextViewHolder;
    private MeChatImageViewHolder meChatImageViewHolder;
    private MeChatVideoViewHolder meChatVideoViewHolder;
    private MeChatAudioViewHolder meChatAudioViewHolder;

    private OtherChatTextViewHolder otherChatViewHolder;
    private OtherChatImageViewHolder otherChatImageViewHolder;
    private OtherChatVideoViewHolder otherChatVideoViewHolder;
    private OtherChatAudioViewHolder otherChatAudioViewHolder;

    /**
     * Body view types: 100x for the user's own messages, 200x for the other side, with final
     * digits 1 to 4 for text, image, video and audio. All are below 10000, so none can equal a
     * header key (10000 and up), NORMAL (20000) or a footer key (30000 and up), which
     * BaseAdapter.onCreateViewHolder would answer with a stored header or footer holder.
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
     * Replaces the base mapping for body rows. Header and footer positions keep the base mapping;
     * body positions are offset by the header count to index into list.
     */
    @Override
    public int getItemViewType(int position) {
        // Example with one header, three messages and one footer: position 0 gives index -1 and
        // the base type 10000; positions 1 to 3 give indexes 0 to 2; position 4 gives index 3,
        // equal to the list size, so the base class returns the footer key 30000.
        int index = position - mHeadViews.size();
        if (index < 0 || (list != null && index >= list.size())) {
            return super.getItemViewType(position);
        }
        position = index;
        // A null list gives type 0. createRelHolder's final else turns that into an
        // other-side audio holder.
        if (list != null && list.size() != 0) {
            if (list.get(position).isSelf()) {
                if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    return TYPE_ME_TEXT;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    return TYPE_ME_IMAGE;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    return TYPE_ME_VIDEO;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    return TYPE_ME_AUDIO;
                }


                // A self message of any other element type falls back to the text layout.
                return TYPE_ME_TEXT;
            } else {
                if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    return TYPE_OTHER_TEXT;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    return TYPE_OTHER_IMAGE;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    return TYPE_OTHER_VIDEO;
                } else if (list.get(position).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    return TYPE_OTHER_AUDIO;
                }
                // An other-side message of any other element type also falls back to the text
                // layout.
                return TYPE_OTHER_TEXT;
            }
        } else {
            return 0;
        }


    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Text holders are built without onChildClickListener; image, video and audio holders get
        // the value the field holds at this moment, so a listener set later never reaches holders
        // already created.
        if (viewType == TYPE_ME_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_me_text, parent, false);
            meChatTextViewHolder = new MeChatTextViewHolder(activity, view, list);
            return meChatTextViewHolder;
        } else if (viewType == TYPE_ME_IMAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_me_image, parent, false);
            meChatImageViewHolder = new MeChatImageViewHolder(activity, view, list, onChildClickListener);
            return meChatImageViewHolder;
        } else if (viewType == TYPE_ME_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_me_video, parent, false);
            meChatVideoViewHolder = new MeChatVideoViewHolder(activity, view, list, onChildClickListener);
            return meChatVideoViewHolder;
        } else if (viewType == TYPE_ME_AUDIO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_me_audio, parent, false);
            meChatAudioViewHolder = new MeChatAudioViewHolder(activity, view, list, onChildClickListener);
            return meChatAudioViewHolder;
        } else if (viewType == TYPE_OTHER_TEXT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_other_text, parent, false);
            otherChatViewHolder = new OtherChatTextViewHolder(activity, view, list);
            return otherChatViewHolder;
        } else if (viewType == TYPE_OTHER_IMAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_other_image, parent, false);
            otherChatImageViewHolder = new OtherChatImageViewHolder(activity, view, list, onChildClickListener);
            return otherChatImageViewHolder;
        } else if (viewType == TYPE_OTHER_VIDEO) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_other_video, parent, false);
            otherChatVideoViewHolder = new OtherChatVideoViewHolder(activity, view, list, onChildClickListener);
            return otherChatVideoViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_other_audio, parent, false);
            otherChatAudioViewHolder = new OtherChatAudioViewHolder(activity, view, list, onChildClickListener);
            return otherChatAudioViewHolder;
        }

    }

    //body返回数量
    @Override
    public int getRelItemCount() {
        // Counts only message rows; getItemCount adds the header and footer counts to this.
        return list.size();
    }

    private OnChildClickListener onChildClickListener;

    /**
     * Item-click and long-click listeners are ignored here; only the child-click listener is kept.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }


    //body中控件的点击事件
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Turns the adapter position into a list index: header rows get negative values and footer
        // rows get values at or past list.size(), and each holder's init decides what to do with
        // them.
        holder.init(position - mHeadViews.size());
    }
}
