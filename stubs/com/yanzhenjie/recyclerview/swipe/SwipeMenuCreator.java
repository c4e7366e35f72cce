// Stand-in for SwipeRecyclerView: fills the left and right swipe menus of the item at position.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
