/*
 * Binds one received video message row in a chat list. The row shows the sender avatar, an
 * optional time label and a snapshot thumbnail, and taps on the play icon go to the adapter's
 * child-click listener. The adapter passes in the shared message list and calls init with a
 * position into it. The thumbnail comes from a file under a fixed app directory; if that file is
 * missing, the snapshot is downloaded there first. The field boundSnapshotPath ties each
 * asynchronous download result to the row's current binding.
 */
package com.cynerix.performance.adapter.im;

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
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.util.List;

public class OtherChatVideoViewHolder extends BaseViewHolder {
    private Activity activity;
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private ImageView ivPlay;
    /**
     * Path of the snapshot this holder was last bound to. Rows are recycled, so a download started
     * for an older message checks this value before drawing into ivImage.
     */
    private String boundSnapshotPath;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public OtherChatVideoViewHolder(Activity activity, View itemView, List<V2TIMMessage> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Runs on every bind, so the views are looked up and the click listener is replaced each time.
     * The position must be a valid index into list.
     */
    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivPlay = itemView.findViewById(R.id.ivPlay);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)    //占位图
                .error(R.mipmap.zhanweitu)          //加载失败图片
                .priority(Priority.HIGH)      //优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL); //磁盘缓存
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(options).into(ivAvatar);
        // With a single message none of these branches run, so tvTime keeps whatever visibility
        // the layout or an earlier bind left it with.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                // Both timestamps are scaled by 1000 before subtracting, so any gap of one whole
                // unit or more passes the 200 threshold. Timestamps 100 and 101 give 101000 -
                // 100000 = 1000 > 200 and show the label; equal timestamps give 0 and hide it.
                if (list.get(position).getTimestamp() * 1000 - list.get(position - 1).getTimestamp() * 1000 > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }
        // The label text is set whether or not the label is visible, using the same timestamp
        // scaled by 1000 as the comparison above.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));
        V2TIMVideoElem videoElem = list.get(position).getVideoElem();
        String snapshotUUID = videoElem.getSnapshotUUID();
        long snapshotSize = videoElem.getSnapshotSize();
        int snapshotWidth = videoElem.getSnapshotWidth();
        int snapshotHeight = videoElem.getSnapshotHeight();
        String videoUUID = videoElem.getVideoUUID();
        long videoSize = videoElem.getVideoSize();
        int duration = videoElem.getDuration();
        // The path is built from the fixed prefix, the sender user ID and the snapshot UUID. The
        // same message therefore yields the same path on every bind, which lets the exists check
        // below reuse an earlier download.
        String snapshotPath = "/data/user/0/com.cynerix.performance/files" + "picture_" + list.get(position).getUserID() + snapshotUUID;
        // Set before any download starts, so a callback from an earlier binding of this holder
        // sees a different path and does not load.
        boundSnapshotPath = snapshotPath;

        // An existing file is loaded at once. Otherwise it is downloaded first and loaded only on
        // success, if the row is still bound to the same snapshot; on error the placeholder stays.
        if (!new File(snapshotPath).exists()) {
            // Shows the placeholder at once, so a recycled row does not keep the previous
            // message's thumbnail while the download runs.
            Glide.with(activity).load(R.mipmap.zhanweitu).into(ivImage);
            videoElem.downloadSnapshot(snapshotPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    if (snapshotPath.equals(boundSnapshotPath)) {
                        Glide.with(activity).load(snapshotPath).into(ivImage);
                    }
                }
            });
        } else {
            Glide.with(activity).load(snapshotPath).into(ivImage);
        }
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reports the play icon together with the position captured at bind time; what
                // happens next is left to the adapter's listener.
                onChildClickListener.onChildClick(ivPlay, position);
            }
        });
    }
}
