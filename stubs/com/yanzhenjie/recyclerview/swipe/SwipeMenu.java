// Stand-in for SwipeRecyclerView: the swipe menu of one side of one item, handed to the
// SwipeMenuCreator to fill. The app's creator adds no items, so the menu holds none and the item
// does not swipe open.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenu {
}
