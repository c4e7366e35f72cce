/*
 * Binds one row of the nearby-users list: avatar, nickname, role badge, major, intro, distance
 * and, when the user has a work, a preview with like and view counts. Each value is read again
 * from list at the given position on every bind. Taps on the like area, the share area and the
 * avatar go to the adapter's child listener with the tapped view, so that listener tells them
 * apart by view. A tap elsewhere on the row goes to the item listener, and all four listeners
 * report the position captured at this bind.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.UserLocationListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class NearbyListViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<UserLocationListBean.DataBean> list;

    private TextView tvName;
    private ImageView ivZhiWei;
    private TextView tvMajor;
    private TextView tvDesc;
    private TextView tvJuLi;
    private NiceImageView ivAvatar;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout ll;

    public NearbyListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<UserLocationListBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvName=itemView.findViewById(R.id.tvName);
        ivAvatar=itemView.findViewById(R.id.ivAvatar);
        ivZhiWei=itemView.findViewById(R.id.ivZhiWei);
        tvMajor=itemView.findViewById(R.id.tvMajor);
        tvDesc=itemView.findViewById(R.id.tvDesc);
        tvJuLi=itemView.findViewById(R.id.tvJuLi);
        tvContent=itemView.findViewById(R.id.tvContent);
        ivImage=itemView.findViewById(R.id.ivImage);
        llDianZan=itemView.findViewById(R.id.llDianZan);
        ivGoods=itemView.findViewById(R.id.ivGoods);
        tvGoodsCount=itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount=itemView.findViewById(R.id.tvSeeCount);
        llShare=itemView.findViewById(R.id.llShare);
        ll=itemView.findViewById(R.id.ll);

        // Avatar loading uses the default head image while loading and on error, with high
        // priority and full disk caching.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getAvatar()).apply(requestOptions).into(ivAvatar);

        tvName.setText(list.get(position).getNickname());

        // Roles 0, 1 and 2 each pick a badge. Any other value sets nothing, so the badge keeps the
        // image from an earlier bind. The role must not be null, because equals is called on it.
        if (list.get(position).getRole().equals("0")){
            ivZhiWei.setImageResource(R.mipmap.xianren_biao_shisheng);
        }else if (list.get(position).getRole().equals("1")){
            ivZhiWei.setImageResource(R.mipmap.xianren_biao_laoshi);
        }else if (list.get(position).getRole().equals("2")){
            ivZhiWei.setImageResource(R.mipmap.xianren_biao_xuesheng);
        }

        // An empty major removes its view from the layout, while an empty intro below only turns
        // invisible and keeps its space.
        if (list.get(position).getMajor().equals("")){
            tvMajor.setVisibility(View.GONE);
        }else {
            tvMajor.setVisibility(View.VISIBLE);
            tvMajor.setText(list.get(position).getMajor());
        }
        if (list.get(position).getIntro().equals("")){
            tvDesc.setVisibility(View.INVISIBLE);
        }else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(list.get(position).getIntro());
        }

        // Without a work, the whole preview block is hidden and none of its views are updated.
        if (list.get(position).getWork()!=null){
            ll.setVisibility(View.VISIBLE);
            if (list.get(position).getWork().isIs_likes()){
                ivGoods.setImageResource(R.mipmap.information_praise_select);
            }else {
                ivGoods.setImageResource(R.mipmap.information_praise_un);
            }
            // Concatenating with an empty string passes the count as text. A bare int given to
            // setText would be looked up as a string resource id.
            tvGoodsCount.setText(""+list.get(position).getWork().getLikes());
            tvSeeCount.setText(""+list.get(position).getWork().getViews());

            // The preview image shows only when both content and thumb are non-empty. Work_type 3
            // loads content itself, and any other type loads thumb.
            if (!list.get(position).getWork().getContent().equals("")&&!list.get(position).getWork().getThumb().equals("")){
                ivImage.setVisibility(View.VISIBLE);
                if (list.get(position).getWork().getWork_type()==3){
                    Glide.with(activity).load(list.get(position).getWork().getContent()).into(ivImage);
                }else {
                    Glide.with(activity).load(list.get(position).getWork().getThumb()).into(ivImage);
                }
            }else {
                ivImage.setVisibility(View.GONE);
            }
        }else {
            ll.setVisibility(View.GONE);
        }

        // Distance is formatted to two decimals with a trailing m, so 123.456 reads 123.46m.
        // String.format uses the default locale, so some locales print a comma instead of the
        // point.
        tvJuLi.setText(String.format("%.2f",Double.valueOf(list.get(position).getDistance()))+"m");

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan,position);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare,position);
            }
        });

        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar,position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }


    /**
     * Makes a new span colored with stage_blue, with the color resolved against the activity
     * through ContextCompat.
     */
    private ForegroundColorSpan getBlueSpan() {
        return  new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
