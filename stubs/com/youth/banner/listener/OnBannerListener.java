// Stand-in for Banner 1.4.x (com.youth.banner, not served): OnBannerListener (the library's capital-O spelling).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
