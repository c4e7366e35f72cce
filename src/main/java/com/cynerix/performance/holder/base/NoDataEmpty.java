/*
 * Fills an empty-state row. A type key given at construction selects one of seven image and
 * message sets, which init loads into the row's image, title and description views. The position
 * argument plays no part, and only the key decides what is shown.
 */
package com.cynerix.performance.holder.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;

public class NoDataEmpty extends BaseViewHolder {
    private TextView tvTitle, tvDesc;
    private ImageView ivImage;
    private Activity activity;
    private View itemView;
    /**
     * Key that selects the empty-state variant in init.
     */
    private String empty;

    public NoDataEmpty(Activity activity, View view, String type) {
        super(view);
        this.itemView = view;
        this.empty = type;
        this.activity = activity;
    }

    @Override
    public void init(int position) {
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivImage = itemView.findViewById(R.id.ivImage);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        // A String switch compares with equals, so a null key throws NullPointerException, and a
        // key that matches no case leaves the views as the layout set them.
        switch (empty) {
            case "NO_DATA":
                // Glide loads the bundled drawable by resource id into the image view.
                Glide.with(activity).load(R.mipmap.zanwuneirong).into(ivImage);
                tvTitle.setText("暂时没有内容");
                tvDesc.setText("快来丰富一下这里吧");
                break;
            case "NO_MESSAGE":
                Glide.with(activity).load(R.mipmap.zanwuxiaoxi).into(ivImage);
                tvTitle.setText("暂时没有消息");
                tvDesc.setText("有消息我们会及时通知您");
                break;
            case "NO_MATCH":
                Glide.with(activity).load(R.mipmap.zanwusaishi).into(ivImage);
                tvTitle.setText("暂无赛事");
                tvDesc.setText("快去参加赛事吧");
                break;
            case "NO_ORDER":
                Glide.with(activity).load(R.mipmap.zanwudingdan).into(ivImage);
                tvTitle.setText("暂时没有订单");
                tvDesc.setText("快去看看有没有心意的宝贝吧");
                break;
            case "NO_CERTIFIER":
                Glide.with(activity).load(R.mipmap.zanwuzhegnshu).into(ivImage);
                tvTitle.setText("暂无证书");
                tvDesc.setText("期待这里会放上一份属于你的证书哦");
                break;
            case "NO_YOUJI":
                Glide.with(activity).load(R.mipmap.zanwuyoujian).into(ivImage);
                tvTitle.setText("暂时没有需要邮寄的作品");
                // This variant has no description line, so the view is hidden instead of left
                // showing the layout's text.
                tvDesc.setVisibility(View.GONE);
                break;
            // This key begins with the digit zero, not the letter O, so callers must pass it
            // spelled exactly this way.
            case "N0_CATALOG_DATA":
                Glide.with(activity).load(R.mipmap.grow_nowork).into(ivImage);
                tvTitle.setText("当前目录下暂无作品");
                tvDesc.setVisibility(View.GONE);
                break;
        }
    }
}
