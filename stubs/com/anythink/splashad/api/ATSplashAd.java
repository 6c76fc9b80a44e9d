// Stand-in for the ad SDK's splash (not the real SDK): shown as a plain view in the container it is given;
// when it has played it dismisses. It answers before any fetch timeout, so the timeout is not used.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATSplashAd extends StandInAd {

    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, Object defaultAdSource, ATSplashAdListener listener,
                      int fetchAdTimeout) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        request();
    }

    public void show(Activity activity, ViewGroup container) {
        showIn(container);
    }

    @Override
    protected void onFilled() {
        listener.onAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNoAdError(error);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onAdShow(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        listener.onAdClick(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        listener.onAdDismiss(info, null);
    }
}
