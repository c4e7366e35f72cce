// Stand-in for SmartRefreshLayout 1.x: decides whether the content is at the edge where a pull starts.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {

    /** true when the content is at its top, so a pull down starts a refresh */
    boolean canRefresh(View content);

    /** true when the content is at its bottom, so a pull up starts a load-more */
    boolean canLoadMore(View content);
}
