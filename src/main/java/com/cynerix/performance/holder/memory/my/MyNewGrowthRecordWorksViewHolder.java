/*
 * Binds one growth-record work row from a list of ArtWorksBean: init(position) looks up the child
 * views, then sets time, image, like and view counts, sale block, pinned and not-open markers, tag
 * strip and title from list.get(position). The stored user id decides owner-only controls: the
 * more button, and the buy button inside the sale block. The @-nickname run is colored at the
 * start of the title, and the @ prefixes are written back into the beans. Every click is forwarded
 * to the adapter's listeners together with the bound position.
 */
package com.cynerix.performance.holder.memory.my;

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
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MyNewGrowthRecordWorksViewHolder extends BaseViewHolder {

    private RelativeLayout rlPay;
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
    private LinearLayout llShare;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Row data read by the position given to init; the field keeps the reference passed in, so
     * nickname edits made in init land in that list.
     */
    private List<NewGroupBean.DataBean.ArtWorksBean> list;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private Activity activity;
    private TextView tvMoney;
    private TextView tvPay;

    public MyNewGrowthRecordWorksViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                            BaseAdapter.OnChildClickListener onChildClickListener, List<NewGroupBean.DataBean.ArtWorksBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Looks up every child view on each bind, then sets each one from list.get(position); each
     * visibility it toggles is set in both branches, so a recycled row takes this row's state.
     */
    @Override
    public void init(final int position) {
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        ivNo = (ImageView) itemView.findViewById(R.id.ivNo);
        ivZhi = (ImageView) itemView.findViewById(R.id.ivZhi);
        llMore = (ImageView) itemView.findViewById(R.id.llMore);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        llDianZan = (LinearLayout) itemView.findViewById(R.id.llDianZan);
        ivGoods = (ImageView) itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = (TextView) itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = (TextView) itemView.findViewById(R.id.tvSeeCount);
        llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
        rvTag = (RecyclerView) itemView.findViewById(R.id.rvTag);
        rlPay = (RelativeLayout) itemView.findViewById(R.id.rlPay);
        tvPay = (TextView) itemView.findViewById(R.id.tvPay);
        //获取当前用户id
        int id = SpUtil.getInstance(activity).getInt("user_id", 0);
        // The stored user id (0 is the fallback argument) is compared with the work's owner id;
        // only the owner sees llMore, whose click goes to onChildClickListener.
        if (list.get(position).getUser_id() == id) {//id相等显示按钮
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }

        try {
            // strToStr1 reformats created_at and may throw the checked ParseException; on failure
            // the trace is printed and tvTime is not set by this bind.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // One options object serves both loads below, so only the image source depends on
        // work_type while placeholder, priority and caching stay the same.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//加载成功之前占位图
                .error(R.mipmap.zhanweitu)//加载失败后的错误图
                .priority(Priority.HIGH)//设置请求的优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);//解码之后的resource存入磁盘缓存。


        //work_type为3时直接加载content，其他加载缩略图
        if (list.get(position).getWork_type() == 3) {
            // Glide.with(activity) ties the request to the activity's lifecycle, and into(ivImage)
            // replaces any earlier request on that view, so a recycled row ends up with this row's
            // image.
            Glide.with(activity).load(list.get(position).getContent()).apply(options).into(ivImage);
        } else {
            Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);
        }
        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // Concatenating with "" turns the counts into text, so the CharSequence overload of
        // setText is used rather than the int overload that looks up a string resource.
        tvGoodsCount.setText("" + list.get(position).getLikes());
        tvSeeCount.setText("" + list.get(position).getViews());

        //【出售】
        if (list.get(position).isIs_sale()) {//如果用于出售
            rlPay.setVisibility(View.VISIBLE);
            // The price goes through Double.valueOf and is printed with two decimals, e.g. 12.5
            // becomes ￥12.50.
            tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(list.get(position).getPrice())));
            // Same owner test as for llMore: the owner sees the price but not tvPay, while others
            // get tvPay, whose click is forwarded as a child click.
            if (list.get(position).getUser_id() == SpUtil.getInstance(activity).getInt("user_id", 0)) {//作品持有者不显示购买按钮
                tvPay.setVisibility(View.GONE);
            } else {
                tvPay.setVisibility(View.VISIBLE);
            }
        } else {
            rlPay.setVisibility(View.GONE);
        }

        //【置顶】
        if (list.get(position).isIs_grow_road_top()) {
            ivZhi.setVisibility(View.VISIBLE);
        } else {
            ivZhi.setVisibility(View.GONE);
        }
        //【未公开标记】
        if (list.get(position).isIs_grow_road_open()) {
            // A work open on the growth road hides ivNo; any other work shows it.
            ivNo.setVisibility(View.GONE);
        } else {
            ivNo.setVisibility(View.VISIBLE);
        }
        //work_attr标签
        if (list.get(position).getWork_attr() == null || list.get(position).getWork_attr().size() == 0) {
            rvTag.setVisibility(View.GONE);
        } else {
            // A new horizontal layout manager and TagAdapter over work_attr are built on every
            // bind; nested scrolling is off so the tag strip does not join the outer list's nested
            // scroll.
            rvTag.setVisibility(View.VISIBLE);
            //横向布局
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvTag.setLayoutManager(manager);
            tagAdapter = new TagAdapter(activity, list.get(position).getWork_attr());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);
        }
        //【@的用户】
        if (list.get(position).getAt_arr() == null || list.get(position).getAt_arr().size() == 0) {
            // With a null or empty at_arr the title is shown as plain text with no span.
            tvContent.setText(list.get(position).getTitle());
        } else {
            // Each nickname gets a leading @ if it lacks one, and the change is written back into
            // the bean, so a later bind of the same item finds the @ already there and does not
            // add a second.
            StringBuffer buffer=new StringBuffer();
            for (int i=0;i<list.get(position).getAt_arr().size();i++){
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getAt_arr().get(i).setNickname("@"+list.get(position).getAt_arr().get(i).getNickname());
                }
                buffer.append(list.get(position).getAt_arr().get(i).getNickname()+",");
            }
            // The non-empty guard above ensures a trailing comma to drop. Example: nicknames x and
            // @y give buffer @x,@y, then strname @x,@y (length 5), and content is that, a space,
            // then the title.
            String strname = buffer.deleteCharAt(buffer.length() - 1).toString();
            String content = strname+" "+list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(content);
            // LinkMovementMethod makes the TextView handle touches on link spans in its text.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            //去掉长按之后出现的背景颜色
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Colors characters 0 to strname.length(), i.e. only the names; the space and title
            // keep the default color, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // uncolored.
            spannableString.setSpan(getBlueSpan(), 0, strname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);


        }





        // Each listener captures the final position given to init; the row click goes to
        // onItemClickListener, and each child click passes the tapped view so the adapter side can
        // tell them apart.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
            llMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onChildClickListener.onChildClick(llMore, position);
                }
            });
            llDianZan.setOnClickListener(new NoDoubleClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    onChildClickListener.onChildClick(llDianZan, position);
                }
            });
            llShare.setOnClickListener(new NoDoubleClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    onChildClickListener.onChildClick(llShare, position);
                }
            });
            tvPay.setOnClickListener(new NoDoubleClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    onChildClickListener.onChildClick(tvPay, position);
                }
            });


    }

    /**
     * Builds a new span on each call, with R.color.stage_blue resolved against the activity.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.stage_blue));
    }

}
