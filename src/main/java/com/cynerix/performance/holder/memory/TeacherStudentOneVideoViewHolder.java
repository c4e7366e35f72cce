/*
 * Binds one row of a teacher–student relation list that shows a video work. `init` looks up the
 * row's views and fills the avatar, name, position text, follow state, title with highlighted
 * mentions, and like and view counts from `list` at the given index. It then configures the inline
 * video player. The option builder and thumbnail ImageView are made once in the constructor and
 * set up again on every `init` call. Taps on the like, follow, share and avatar views go to
 * `onChildClickListener`, and a tap on the whole row goes to `onItemClickListener`, each with the
 * row index. The fullscreen button goes through `resolveFullBtn`, which creates
 * `orientationUtils`; the quit-fullscreen callback releases and clears it.
 */
package com.cynerix.performance.holder.memory;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老師和學生的關係 里面的视频
 */
public class TeacherStudentOneVideoViewHolder extends BaseViewHolder {
	/**
	 * Thumbnail view handed to the player builder; there is one per holder, so each `init` reloads
	 * the current row's thumb into this same view.
	 */
	private ImageView imageView;
	private View itemView;
	private Activity activity;
	private BaseAdapter.OnItemClickListener onItemClickListener;
	private BaseAdapter.OnChildClickListener onChildClickListener;
	private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

	public static final String TAG = "MemoryOneVideoViewHolder";

	/**
	 * Reused across binds; `init` sets its options again and calls `build` on the player for the
	 * row now shown.
	 */
	private GSYVideoOptionBuilder gsyVideoOptionBuilder;

	/**
	 * Non-null only from a fullscreen-button tap until the quit-fullscreen callback; both paths
	 * release its listener before it is dropped.
	 */
	private OrientationUtils orientationUtils;

	/**
	 * Only stores references; the view fields stay null until `init` looks them up.
	 */
	public TeacherStudentOneVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
		super(itemView);
		this.itemView = itemView;
		this.activity = activity;
		this.onItemClickListener = onItemClickListener;
		this.onChildClickListener = onChildClickListener;
		this.list = list;
		gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
		imageView = new ImageView(activity);
	}

	private NiceImageView ivAvatar;
	private TextView tvName;
	private TextView tvAddress;
	private TextView tvFollow;
	private TextView tvContent;
	private SampleCoverVideo video_item_player;
	private LinearLayout llDianZan;
	public ImageView ivGoods;
	public TextView tvGoodsCount;
	private TextView tvSeeCount;
	private LinearLayout llShare;

	@Override
	public void init(final int position) {
		ivAvatar = itemView.findViewById(R.id.ivAvatar);
		tvName = itemView.findViewById(R.id.tvName);
		tvAddress = itemView.findViewById(R.id.tvAddress);
		tvFollow = itemView.findViewById(R.id.tvFollow);
		tvContent = itemView.findViewById(R.id.tvContent);
		video_item_player = itemView.findViewById(R.id.video_item_player);
		llDianZan = itemView.findViewById(R.id.llDianZan);
		ivGoods = itemView.findViewById(R.id.ivGoods);
		tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
		tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
		llShare = itemView.findViewById(R.id.llShare);

		RequestOptions headOptions = new RequestOptions()
				.placeholder(R.mipmap.head_default)
				.error(R.mipmap.head_default)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		// Every value below is read from `list` at `position`; an index outside the list throws
		// here before any view is filled.
		Glide.with(activity).load(list.get(position).getFrom_user().getAvatar()).apply(headOptions).into(ivAvatar);
		tvName.setText(list.get(position).getFrom_user().getNickname());
		tvAddress.setText(list.get(position).getWork().getPosition());
		// Both follow states set text, background and color together, so a recycled row never
		// mixes the two styles.
		if (list.get(position).getWork().isIs_follow()) {
			tvFollow.setText("已关注");
			tvFollow.setBackgroundResource(R.drawable.gray_line);
			tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_9a));
		} else {
			tvFollow.setText("+关注");
			tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
			tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_main));
		}
		// A null or empty `at_arr` falls through to the plain title.
		if (list.get(position).getWork().getAt_arr() != null && list.get(position).getWork().getAt_arr().size() != 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.get(position).getWork().getAt_arr().size(); i++) {
				// The "@" is written back into the bean, and the `startsWith` check keeps a second
				// bind of the same row from producing "@@".
				if (!list.get(position).getWork().getAt_arr().get(i).getNickname().startsWith("@")) {
					list.get(position).getWork().getAt_arr().get(i).setNickname("@" + list.get(position).getWork().getAt_arr().get(i).getNickname());
				}
				sb.append(list.get(position).getWork().getAt_arr().get(i).getNickname() + ",");
			}
			// Each name was appended with a trailing comma, so deleting the last character leaves
			// them comma-separated. For example, names x and @y give mentions "@x,@y" and text
			// "@x,@y Title", and the span below covers 0 to 5.
			String mentions = sb.deleteCharAt(sb.length() - 1).toString();
			String texts = mentions + " " + list.get(position).getWork().getTitle();
			SpannableString sp = new SpannableString(texts);
			// The movement method lets the text view handle taps on spans, and the transparent
			// highlight keeps a tap from painting a background.
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvContent.setHighlightColor(Color.TRANSPARENT);
			// Only the mention prefix, from 0 to mentions.length(), gets the color; the space and title
			// keep the default.
			sp.setSpan(getBlueSpan(), 0, mentions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvContent.setText(sp);
		} else {
			tvContent.setText(list.get(position).getWork().getTitle());
		}
		Glide.with(activity).load(list.get(position).getWork().getThumb()).into(imageView);

		Map<String, String> header = new HashMap<>();
		header.put("ee", "33");

		// The work's content URL is used for playback here and again for the cover at
		// `loadCoverImage` below; the tag and this row's index go to the player with it.
		gsyVideoOptionBuilder
				.setIsTouchWiget(false)
				.setThumbImageView(imageView)
				.setUrl(list.get(position).getWork().getContent())
				.setVideoTitle("")
				.setCacheWithPlay(false)
				.setRotateViewAuto(false)
				.setLockLand(false)
				.setPlayTag(TAG)
				.setMapHeadData(header)
				.setShowFullAnimation(false)
				.setNeedLockFull(false)
				.setPlayPosition(position)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						video_item_player.isIfCurrentIsFullscreen();
					}

					// Leaving fullscreen releases and clears the helper made by `resolveFullBtn`,
					// so the next fullscreen tap starts from null.
					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						super.onQuitFullscreen(url, objects);
						if (orientationUtils != null) {
							orientationUtils.releaseListener();
							orientationUtils = null;
						}
					}
					// Casts the first callback argument to String and shows it in the fullscreen
					// player's title.
					@Override
					public void onEnterFullscreen(String url, Object... objects) {
						super.onEnterFullscreen(url, objects);
						video_item_player.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
					}
				}).build(video_item_player);
		// The inline player in the list shows neither a title nor a back button.
		video_item_player.getTitleTextView().setVisibility(View.GONE);
		video_item_player.getBackButton().setVisibility(View.GONE);
		// The player's fullscreen button is routed to `resolveFullBtn` instead of its default
		// handling.
		video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resolveFullBtn(video_item_player);
			}
		});
		video_item_player.loadCoverImage(list.get(position).getWork().getContent(), R.mipmap.zhanweitu);
		// The like state only swaps the icon; the count is set separately below.
		if (list.get(position).getWork().isIs_likes()) {
			ivGoods.setImageResource(R.mipmap.information_praise_select);
		} else {
			ivGoods.setImageResource(R.mipmap.information_praise_un);
		}
		// Counts are joined with an empty string so `setText` gets text; passing the int alone
		// would be taken as a resource id.
		tvGoodsCount.setText(list.get(position).getWork().getLikes()+"");
		tvSeeCount.setText(list.get(position).getWork().getViews()+"");
		// Each child listener hands back the clicked view and the position captured at bind time,
		// so the receiver tells the controls apart by the view.
		llDianZan.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(final View v) {
				onChildClickListener.onChildClick(llDianZan, position);
			}
		});
		tvFollow.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				onChildClickListener.onChildClick(tvFollow, position);
			}
		});
		llShare.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				onChildClickListener.onChildClick(llShare, position);
			}
		});
		ivAvatar.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				onChildClickListener.onChildClick(ivAvatar, position);
			}
		});
		//设置点击事件
		itemView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(final View v) {
				// The whole row reports itself as the clicked view with the same captured
				// position.
				onItemClickListener.onItemClick(itemView, position);
			}
		});
	}

	/**
	 * 设置@字体颜色
	 *
	 * @return ForegroundColorSpan
	 */
	private ForegroundColorSpan getBlueSpan() {
		// Returns a new span on each call, with the color resolved from the activity's resources.
		return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
	}

	/**
	 * Releasing any earlier helper before making a new one keeps only one orientation listener
	 * active at a time.
	 */
	private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
		if (orientationUtils != null) {
			orientationUtils.releaseListener();
		}
		orientationUtils = new OrientationUtils(activity, video_item_player);
		//直接横屏
		orientationUtils.resolveByClick();
		//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
		standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
	}
}
