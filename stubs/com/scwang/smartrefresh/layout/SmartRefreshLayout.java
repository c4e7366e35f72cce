// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around its content that starts a refresh on a
// pull down at the top and a load-more on a pull up at the bottom (or on reaching the bottom while
// auto load-more is on), and calls the listeners. autoRefresh()/autoLoadMore() start them in code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ScrollBoundaryDecider mBoundaryDecider = new ScrollBoundaryDeciderAdapter();

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** setEnableLoadMore was called, so setting a listener no longer turns load-more on */
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    // Kept for the callers; this stand-in has no header or footer to move or follow.
    private boolean mEnableNestedScroll = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mEnableFooterFollowWhenLoadFinished = false;

    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    /** distance the content must be pulled past the edge to start a refresh or load-more */
    private final int mTriggerDistance;
    private float mDownY;
    /** 1 while pulling down for refresh, -1 while pulling up for load-more, 0 otherwise */
    private int mPulling;
    /** the content was at its load-more edge at the last scroll */
    private boolean mWasAtLoadMoreEdge = true;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Auto load-more: scrolling the content onto its load-more edge starts it without a pull.
            View content = getContent();
            if (content == null) {
                return;
            }
            boolean atEdge = mBoundaryDecider.canLoadMore(content);
            if (atEdge && !mWasAtLoadMoreEdge && mEnableAutoLoadMore && mPulling == 0 && isShown()
                    && canStartLoadMore(content)) {
                startLoadMore();
            }
            mWasAtLoadMoreEdge = atEdge;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    /** the content is the first child, as laid out in the layout file */
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartRefresh(View content) {
        return mEnableRefresh && !mRefreshing && !mLoading && mBoundaryDecider.canRefresh(content);
    }

    private boolean canStartLoadMore(View content) {
        if (!mEnableLoadMore || mRefreshing || mLoading || !mBoundaryDecider.canLoadMore(content)) {
            return false;
        }
        // Content that does not fill the layout scrolls neither way.
        boolean notFull = !ScrollBoundaryDeciderAdapter.canScroll(content, -1)
                && !ScrollBoundaryDeciderAdapter.canScroll(content, 1);
        return mEnableLoadMoreWhenContentNotFull || !notFull;
    }

    /** a move of dy from the touch-down starts a pull when the content is at that edge */
    private boolean startPullAtEdge(float dy, View content) {
        if (dy > mTouchSlop && canStartRefresh(content)) {
            mPulling = 1;
        } else if (dy < -mTouchSlop && canStartLoadMore(content)) {
            mPulling = -1;
        }
        return mPulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPullAtEdge(ev.getY() - mDownY, content)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch; keep it so a pull can start on the moves that follow.
                mDownY = ev.getY();
                mPulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == 0 && !startPullAtEdge(dy, content)) {
                    return true;
                }
                // The content follows the finger at half speed, only away from the edge pulled.
                float offset = mPulling > 0 ? Math.max(0, dy) : Math.min(0, dy);
                content.setTranslationY(offset / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulling = mPulling;
                mPulling = 0;
                if (pulling == 0) {
                    return true;
                }
                content.animate().translationY(0).setDuration(200).start();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= mTriggerDistance) {
                    if (pulling > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** starts a refresh as if pulled; false when refresh is off or one is already running */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** starts a load-more as if pulled; false when load-more is off or one is already running */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A load-more listener turns load-more on unless the caller set it explicitly.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mBoundaryDecider = boundary != null ? boundary : new ScrollBoundaryDeciderAdapter();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }
}
