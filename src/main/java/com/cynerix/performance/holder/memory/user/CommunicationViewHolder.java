/*
 * Binds one row of a list of teacher-student relation entries. It shows the sender's avatar,
 * nickname and formatted time, the work's thumbnail, its like state and its like and view counts.
 * It also shows a caption that puts highlighted @mentions before the title, and a horizontal tag
 * list. init(position) first looks up the child views, then reads the entry at that position from
 * the list the adapter passed in. Taps on the like and share areas go to the child-click listener,
 * and taps on the row go to the item-click listener, each with the bound position.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class CommunicationViewHolder extends BaseViewHolder {

    private NiceImageView ivAvatar;
    private TextView tvName, tvTime, tvContent, tvGoodsCount, tvSeeCount;
    private XCRoundRectImageView ivImage;
    private RecyclerView rvTag;
    private ImageView ivGoods;
    private LinearLayout llDianZan, llShare;


    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TagAdapter tagAdapter;

    /**
     * This is the same list reference the adapter holds, and init rewrites mention nicknames
     * inside its beans, so those edits are seen by anything else reading the list.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    /**
     * Only stores its collaborators; no view is looked up until init runs, so the view fields stay
     * null until the first bind.
     */
    public CommunicationViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // Child views are looked up again on every bind rather than once, so init needs no earlier
        // setup beyond the constructor.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);
        rvTag = itemView.findViewById(R.id.rvTag);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);


        // The default head image shows while the avatar loads and when it fails.
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk.
        RequestOptions requestHead = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getFrom_user().getAvatar()).apply(requestHead).into(ivAvatar);
        tvName.setText(list.get(position).getFrom_user().getNickname());
        // strToStr1 declares ParseException; on failure only the stack trace is printed and tvTime
        // keeps whatever text it showed before.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        RequestOptions requestOptions1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getWork().getThumb()).apply(requestOptions1).into(ivImage);

        // The like icon follows is_likes on every bind, so a recycled row never keeps the previous
        // entry's icon.
        if (list.get(position).getWork().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Appending "" turns the count into text, so setText receives a string and not a number.
        tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        tvSeeCount.setText(list.get(position).getWork().getViews() + "");

        // A null or empty mention list falls back to the bare title. The non-empty check also
        // guarantees a trailing comma exists for deleteCharAt to remove.
        if (list.get(position).getWork().getAt_arr() != null && list.get(position).getWork().getAt_arr().size() != 0) {
            StringBuffer str = new StringBuffer();
            String nickName = "";
            for (int i = 0; i < list.get(position).getWork().getAt_arr().size(); i++) {
                // Adds "@" only when it is missing and writes it back into the bean, so binding
                // the same entry again does not stack prefixes.
                if (!list.get(position).getWork().getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getWork().getAt_arr().get(i).setNickname("@" + list.get(position).getWork().getAt_arr().get(i).getNickname());
                }
                str.append(list.get(position).getWork().getAt_arr().get(i).getNickname() + ",");
            }
            // Removes the trailing comma: nicknames "Ann" and "@Bo" build "@Ann,@Bo," and then
            // "@Ann,@Bo".
            nickName = str.deleteCharAt(str.length() - 1).toString();
            String string = nickName + " " + list.get(position).getWork().getTitle();
            SpannableString spannableString = new SpannableString(string);
            // LinkMovementMethod handles touches on the text, and a transparent highlight keeps a
            // pressed span from showing a coloured background.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // The span runs from 0 to nickName.length(), exclusive at both ends. For "@Ann,@Bo
            // Title" only the first eight characters turn blue, and the space and title keep the
            // normal colour.
            spannableString.setSpan(getBlueSpan(), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(list.get(position).getWork().getTitle());
        }


        // A new layout manager and TagAdapter are built on every bind. GONE removes the tag row's
        // space entirely when there are no attributes.
        if (list.get(position).getWork().getWork_attr() != null && list.get(position).getWork().getWork_attr().size() != 0) {
            rvTag.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTag.setLayoutManager(manager);
            tagAdapter = new TagAdapter(activity, list.get(position).getWork().getWork_attr());
            rvTag.setAdapter(tagAdapter);
            // Keeps the horizontal tag list out of nested scrolling with its parent.
            rvTag.setNestedScrollingEnabled(false);
        } else {
            rvTag.setVisibility(View.GONE);
        }


        // Listeners are replaced on each bind and capture the position passed to init, so a later
        // tap reports that captured value.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    /**
     * Returns a new span coloured with stage_blue, resolved through the activity's context.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
