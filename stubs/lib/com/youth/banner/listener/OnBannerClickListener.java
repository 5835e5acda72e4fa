// Stand-in for banner 1.x's old OnBannerClickListener (position counted from 1).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
