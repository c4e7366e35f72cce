/*
 * Fills a purchased-work row from the list given at construction. init(position) looks up the
 * row's views, loads the goods thumbnail through Glide, and sets the title, the formatted creation
 * time and the price. It also makes a tap on the whole row report that position to the item
 * listener. Views are looked up again on every init call, so each bind works on the current
 * itemView.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class BuyDeviceWorkViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvTime, tvMoney, tvState;
    private ImageView ivIcon;
    private TextView tvIconName;
    private Activity activity;
    private List<DeviceWorkListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public BuyDeviceWorkViewHolder(Activity activity, View view, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<DeviceWorkListBean.DataBeanX.DataBean> list) {
        super(view);
        this.activity = activity;
        this.itemView = view;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvIconName = itemView.findViewById(R.id.tvIconName);
        tvState = itemView.findViewById(R.id.tvState);
        // Placeholder and error both use zhanweitu, so the image view shows it while the thumbnail
        // loads and when the load fails. DiskCacheStrategy.ALL keeps both the original and the
        // resized data on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getGoods().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(list.get(position).getGoods().getTitle());
        try {
            // If strToStr1 throws ParseException, the trace is printed and tvTime keeps the text
            // it already held. For a reused row, that is the previous entry's time.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The price goes through Double.valueOf and is printed with two decimals after the ￥ sign,
        // so a price of 12.5 shows as ￥12.50. A value Double.valueOf cannot read throws here.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(list.get(position).getGoods().getPrice())));

        // setOnClickListener replaces any earlier listener, so a reused row reports only the
        // position from its latest init call.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }


        });
    }
}
