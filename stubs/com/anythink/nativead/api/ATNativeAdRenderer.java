// Stand-in for the ad SDK's native renderer contract (not the real SDK): the app's renderer builds the ad's
// view and fills it from the ad's material.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {

    View createView();

    void renderAdView(View view, NativeAd ad);
}
