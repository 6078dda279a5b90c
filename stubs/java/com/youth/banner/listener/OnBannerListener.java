/* Stand-in for Banner 1.x (com.youth.banner), which no registry here serves: the click listener. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
