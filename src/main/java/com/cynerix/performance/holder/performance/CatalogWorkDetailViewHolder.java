/*
 * Binds one work entry from a shared list into a work-detail row. Besides time, image, like and
 * view counts, tags and a mention-led title, the row has owner-only and sale controls.
 * init(position) finds each child view, then compares the entry's user_id with the "user_id" int
 * stored through SpUtil (default 0) to decide what the owner sees. Listeners pass the row, or the
 * more, like, share or pay view, with that position, to the two callbacks given at construction.
 * As in the mention step, binding writes an "@" prefix back into the list's entries.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.TagAdapter;
import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 作品详情
 */

public class CatalogWorkDetailViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvTime;
    private ImageView ivNo;
    private ImageView ivZhi;
    private ImageView llMore;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private TextView tvMoney;
    private LinearLayout llShare;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private RelativeLayout rlPay;
    private TextView tvPay;
    private View itemView;

    /**
     * Entries are read by position from this list, and the mention loop changes the nicknames of
     * its at_arr items in place.
     */
    private List<UserCatalogWorkBean.DataBeanX.DataBean> list;

    public CatalogWorkDetailViewHolder(Activity activity, View itemView,
                                       BaseAdapter.OnItemClickListener onItemClickListener,BaseAdapter.OnChildClickListener onChildClickListener,
                                       List<UserCatalogWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity=activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener=onChildClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        // Views are looked up again on each init call, so these fields always refer to the current
        // itemView's children.
        tvTime=itemView.findViewById(R.id.tvTime);
        ivNo=itemView.findViewById(R.id.ivNo);
        ivZhi=itemView.findViewById(R.id.ivZhi);
        llMore=itemView.findViewById(R.id.llMore);
        tvContent=itemView.findViewById(R.id.tvContent);
        tvMoney=itemView.findViewById(R.id.tvMoney);
        ivImage=itemView.findViewById(R.id.ivImage);
        llDianZan=itemView.findViewById(R.id.llDianZan);
        ivGoods=itemView.findViewById(R.id.ivGoods);
        tvGoodsCount=itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount=itemView.findViewById(R.id.tvSeeCount);
        llShare=itemView.findViewById(R.id.llShare);
        rvTag=itemView.findViewById(R.id.rvTag);
        rlPay=itemView.findViewById(R.id.rlPay);
        tvPay=itemView.findViewById(R.id.tvPay);

        // The more button shows only when the entry's user_id equals the stored id. With nothing
        // stored, the entry is compared against 0.
        if (list.get(position).getUser_id()==SpUtil.getInstance(activity).getInt("user_id",0)){
            llMore.setVisibility(View.VISIBLE);
        }else {
            llMore.setVisibility(View.GONE);
        }
        try {
            // A ParseException is only printed and nothing is set, so tvTime keeps the text of an
            // earlier bind.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RequestOptions options1=new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // For work_type 3 the image is loaded from the entry's content value instead of its
        // thumbnail, and every other type loads the thumbnail. Both show zhanweitu while loading
        // and on failure.
        if (list.get(position).getWork_type()==3){
            Glide.with(activity).load(list.get(position).getContent()).apply(options1).into(ivImage);
        }else {
            Glide.with(activity).load(list.get(position).getThumb()).apply(options1).into(ivImage);
        }

        // Setting the icon in both branches keeps a reused row from showing another entry's liked
        // state.
        if (list.get(position).isIs_likes()){
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        }else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // Appending "" turns the count into text, so setText does not treat it as a resource id.
        tvGoodsCount.setText(list.get(position).getLikes()+"");
        tvSeeCount.setText(list.get(position).getViews()+"");

        // Rows that are not for sale hide the whole pay block, so the price and pay button only
        // matter when is_sale is true.
        if (list.get(position).isIs_sale()){
            rlPay.setVisibility(View.VISIBLE);
            // The price is parsed as a double and formatted to two decimals after the ￥ sign, so a
            // price of "12.5" shows as ￥12.50.
            tvMoney.setText("￥"+String.format("%.2f",Double.valueOf(list.get(position).getPrice())));
            // The owner sees the price but not the pay button, using the same stored-id comparison
            // as the more button.
            if (list.get(position).getUser_id()==SpUtil.getInstance(activity).getInt("user_id",0)){
                tvPay.setVisibility(View.GONE);
            }else {
                tvPay.setVisibility(View.VISIBLE);
            }
        }else {
            rlPay.setVisibility(View.GONE);
        }

        // The top badge follows is_grow_road_top directly. ivNo works the other way round and
        // shows only when is_grow_road_open is false.
        if (list.get(position).isIs_grow_road_top()){
            ivZhi.setVisibility(View.VISIBLE);
        }else {
            ivZhi.setVisibility(View.GONE);
        }

        if (list.get(position).isIs_grow_road_open()){
            ivNo.setVisibility(View.GONE);
        }else {
            ivNo.setVisibility(View.VISIBLE);
        }

        // Null or empty work_attr hides the tag strip. Otherwise each bind builds a new horizontal
        // layout manager and TagAdapter for this entry.
        if (list.get(position).getWork_attr()==null||list.get(position).getWork_attr().size()==0){
            rvTag.setVisibility(View.GONE);
        }else {
            rvTag.setVisibility(View.VISIBLE);
            LinearLayoutManager manager=new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
            rvTag.setLayoutManager(manager);
            tagAdapter=new TagAdapter(activity,list.get(position).getWork_attr());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);
        }

        if (list.get(position).getAt_arr()!=null&&list.get(position).getAt_arr().size()!=0){

            StringBuffer buffer=new StringBuffer();
            for (int i=0;i<list.get(position).getAt_arr().size();i++){
                // The "@" is added only if missing and saved into the bean, so rebinding the row
                // does not stack prefixes.
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")){
                    list.get(position).getAt_arr().get(i).setNickname("@"+list.get(position).getAt_arr().get(i).getNickname());
                }
                buffer.append(list.get(position).getAt_arr().get(i).getNickname()+",");
            }
            // Every appended name ends with a comma, so dropping the last character removes only
            // that trailing comma. For example, "x", "y" and "z" give "@x,@y,@z", which is 8
            // characters long.
            String mentions = buffer.deleteCharAt(buffer.length() - 1).toString();
            String content=mentions+" "+list.get(position).getTitle();

            SpannableString spannableString=new SpannableString(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            //去掉点击高亮色
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Only the mention prefix, 0 to mentions.length(), is colored stage_blue. The title
            // after the space is left alone.
            spannableString.setSpan(getBlueSpan(),0,mentions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }else {
            tvContent.setText(list.get(position).getTitle());
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

        // Four child listeners share one callback, and the view passed in is the only thing that
        // tells more, like, share and pay apart.
        llMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llMore,position);
            }
        });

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

        // The pay listener is attached even when tvPay is hidden for the owner.
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvPay,position);
            }
        });

    }

    /**
     * Returns a fresh span on each call, with stage_blue resolved through the activity.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
