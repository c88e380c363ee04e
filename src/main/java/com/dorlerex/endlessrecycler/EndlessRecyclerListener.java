package com.dorlerex.endlessrecycler;

/**
 * Called by EndlessRecyclerView when scrolling nears the end of the list; at most once until the
 * item count changes.
 */
public interface EndlessRecyclerListener {
    void onBottomReached();
}
