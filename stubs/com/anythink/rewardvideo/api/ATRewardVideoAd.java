// Stand-in for the ad SDK's rewarded video (not the real SDK): shown as a plain view over the activity;
// when it has played it rewards, ends and closes.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATRewardVideoAd extends StandInAd {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        request();
    }

    public void show(Activity activity) {
        showIn(activity.findViewById(android.R.id.content));
    }

    @Override
    protected void onFilled() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onShown(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void onClicked(ATAdInfo info) {
        listener.onRewardedVideoAdPlayClicked(info);
    }

    @Override
    protected void onPlayEnd(ATAdInfo info) {
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
    }

    @Override
    protected void onClosed(ATAdInfo info) {
        listener.onRewardedVideoAdClosed(info);
    }
}
