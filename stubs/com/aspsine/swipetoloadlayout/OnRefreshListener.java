package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh callback (the library is not served for support 28).
 */
public interface OnRefreshListener {
    void onRefresh();
}
