package com.youth.banner.listener;

// Stand-in for banner 1.4.x: told which page of the banner was tapped.

public interface OnBannerListener {
    void OnBannerClick(int position);
}
