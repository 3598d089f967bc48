// Stand-in for youth Banner 1.4's OnBannerClickListener (com.youth.banner 1.4.x; not served).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position is 1-based: the first image is 1. */
    void OnBannerClick(int position);
}
