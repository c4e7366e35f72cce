/*
 * Binds one certificate row. Glide loads the linked activity's mobile image into the rounded view,
 * with zhanweitu as placeholder and error image, and the activity title fills tvTitle. Tapping the
 * see-certificate text reports a child click carrying tvSeeCertificate and the bound position. The
 * row itself has no click handler, so only taps on that text reach the listener.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyCertificateBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class MyCertificateViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvTitle;
    private TextView tvSeeCertificate;
    private XCRoundRectImageView ivImage;
    private List<MyCertificateBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private Activity activity;

    public MyCertificateViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MyCertificateBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSeeCertificate = itemView.findViewById(R.id.tvSeeCertificate);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // Both the image and the title are read through getActive(), so every entry must carry an
        // active object.
        Glide.with(activity).load(list.get(position).getActive().getMobile_img()).apply(requestOptions).into(ivImage);
        tvTitle.setText(list.get(position).getActive().getTitle());

        tvSeeCertificate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The view argument lets the shared child listener tell this tap apart from other
                // child clicks. The position is the one captured when init ran.
                onChildClickListener.onChildClick(tvSeeCertificate, position);

            }
        });

    }

}
