package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click callback (the library is not served for support 28).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
