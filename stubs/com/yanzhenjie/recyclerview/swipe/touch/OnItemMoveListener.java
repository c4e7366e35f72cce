// Stand-in for SwipeRecyclerView: told when an item is dragged to another place or swiped away.
package com.yanzhenjie.recyclerview.swipe.touch;

public interface OnItemMoveListener {

    /** true when the move is taken */
    boolean onItemMove(int srcPosition, int targetPosition);

    void onItemDismiss(int position);
}
