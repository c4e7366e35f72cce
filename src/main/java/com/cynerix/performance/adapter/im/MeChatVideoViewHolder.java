/*
 * Binds one video message sent by the local user into a chat row. It shows the avatar and the time
 * header, then displays the video's snapshot image from a local file. If that file is missing, it
 * first asks the SDK to download the snapshot there. The path of the latest bind is kept in a
 * field, so a download that finishes after the row has been reused or the activity has closed does
 * not draw into the row. Taps on the play icon go back to the listener with the bound position.
 */
package com.cynerix.performance.adapter.im;

import android.app.Activity;
import android.util.Log;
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

public class MeChatVideoViewHolder extends BaseViewHolder {

    private Activity activity;
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private ImageView ivPlay;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * This holds the snapshot path of the most recent init call. Download callbacks compare it
     * with the path they were started for.
     */
    private String boundSnapshotPath;

    public MeChatVideoViewHolder(Activity activity, View itemView, List<V2TIMMessage> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }


    @Override
    public void init(final int position) {
        // The views are fetched fresh on every bind and kept in fields for use by the callbacks.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivPlay = itemView.findViewById(R.id.ivPlay);

        // The default head image is shown while the avatar loads and if the load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(mRequestOptions).into(ivAvatar);

        // With a single message neither branch runs, and the header keeps its earlier visibility.
        // The first row of a longer list hides it.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                long differ = (list.get(position).getTimestamp() * 1000) - (list.get(position - 1).getTimestamp() * 1000);

                if (differ > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }

        // The timestamp is given in seconds and is multiplied by 1000 before Mutils.stampToDate.
        // The text is set even when the header is hidden.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));

        // The holder relies on the message at this position carrying a video element.
        V2TIMVideoElem videoElem = list.get(position).getVideoElem();

        //视频截图
        String snapshotUUID = videoElem.getSnapshotUUID();
        long snapshotSize = videoElem.getSnapshotSize();
        int snapshotWidth = videoElem.getSnapshotWidth();
        int snapshotHeight = videoElem.getSnapshotHeight();


        String videoUUID = videoElem.getVideoUUID();
        long videoSize = videoElem.getVideoSize();
        long duration = videoElem.getDuration();

        Log.d("jdoe", videoElem.toString());

        // The path combines a fixed directory prefix with the message's user ID and the snapshot
        // UUID. The same message always maps to the same file, so a file that already exists is
        // reused instead of downloaded again.
        String snapshotPath = "/data/user/0/com.cynerix.performance/filespicture_" + list.get(position).getUserID() + snapshotUUID;
        File file = new File(snapshotPath);
        // This is recorded before the download starts, so a later bind with another path makes
        // this request's callback stale.
        boundSnapshotPath = snapshotPath;
        // A missing file triggers an SDK download into that path, and the image is loaded only
        // from the success callback.
        if (!file.exists()) {
            videoElem.downloadSnapshot(snapshotPath, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }

                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {
                    // The callback can arrive after the activity has finished, or after this
                    // holder has been rebound to another message. In either case it returns
                    // without touching ivImage, so a late result cannot overwrite another row's
                    // snapshot.
                    if (activity.isFinishing() || activity.isDestroyed() || !snapshotPath.equals(boundSnapshotPath)) {
                        return;
                    }
                    Glide.with(activity).load(snapshotPath).into(ivImage);
                }
            });
        } else {
            // When the file already exists, it is loaded straight away with no network step.
            Glide.with(activity).load(snapshotPath).into(ivImage);
        }

        // The listener gets the play icon and the position captured at bind time.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivPlay, position);
            }
        });

    }


}
