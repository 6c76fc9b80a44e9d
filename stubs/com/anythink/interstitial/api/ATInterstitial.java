// Stand-in for the ad SDK's interstitial (not the real SDK): shown as a plain view over the activity; when
// it has played it ends and closes.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

import java.util.Map;

public class ATInterstitial extends StandInAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** Every stand-in interstitial plays as a video, so the extras change nothing. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void load() {
        request();
    }

    public void show(Activity activity) {
        showIn(activity.findViewById(android.R.id.content));
    }

    @Override
    protected void onFilled() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        listener.onInterstitialAdClicked(info);
    }

    @Override
    protected void onPlayEnd(ATAdInfo info) {
        listener.onInterstitialAdVideoEnd(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        listener.onInterstitialAdClose(info);
    }
}
