/*
 * Binds each EmojiBean to one im_item_emoji cell. An item whose id is 0 gets the delete icon as
 * its background, and any other item shows the value returned by getUnicodeInt().
 */
package com.cynerix.performance.adapter.expert;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.expert.EmojiBean;

import java.util.List;

/**
 * Describe: 选择表情的适配器
 **/
public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {
    public EmojiAdapter(List<EmojiBean> data, int column, int page) {
        super(R.layout.im_item_emoji,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // Id 0 marks the delete entry. That branch sets no text, so the cell shows only the
        // background image.
        if (item.getId()==0){
            helper.setBackgroundRes(R.id.et_emoji,R.mipmap.rc_icon_emoji_delete);
        }else{
            helper.setText(R.id.et_emoji,item.getUnicodeInt());
        }
    }
}
