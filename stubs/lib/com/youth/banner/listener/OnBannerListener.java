// Stand-in for banner 1.x's OnBannerListener (position counted from 0).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
