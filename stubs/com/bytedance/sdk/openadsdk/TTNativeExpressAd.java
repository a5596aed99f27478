// Stand-in for the Pangle (CSJ) ad SDK's express (feed/banner) ad (not served here); the stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();

    void render();
}
