/*
 * Binds each emoji entry to an item_emoji cell. An entry whose id is 0 gets the delete icon as its
 * background, and any other entry shows its emoji as text.
 */
package com.cynerix.performance.emoji;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.expert.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data, int column, int dp) {
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // Id 0 is the one entry drawn as an image instead of text.
        if (item.getId() == 0) {
            helper.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
        } else {
            helper.setText(R.id.et_emoji, item.getUnicodeInt());
        }

    }
}
