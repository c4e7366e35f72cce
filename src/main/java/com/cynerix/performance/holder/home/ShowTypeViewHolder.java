/*
 * Shows one read-only proof entry: its title and its proof image, loaded through Glide into a
 * rounded image view. The item is picked from the shared list by the adapter position.
 */
package com.cynerix.performance.holder.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class ShowTypeViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvType;
    private XCRoundRectImageView imageType;
    private List<CompetitionInfoBean.DataBean.ExtraProofsBean> list;

    public ShowTypeViewHolder(Activity activity, View itemView,
                              List<CompetitionInfoBean.DataBean.ExtraProofsBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvType = itemView.findViewById(R.id.tvType);
        imageType = itemView.findViewById(R.id.imageType);
        tvType.setText(list.get(position).getTitle());
        // The same drawable serves as the placeholder while loading and as the error image if the
        // load fails; for a null model Glide shows the error image when no fallback is set.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity).load(list.get(position).getproof()).apply(options).into(imageType);
    }

}
