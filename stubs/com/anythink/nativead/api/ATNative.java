// Stand-in for the ad SDK's native loader (not the real SDK): a filled request leaves one NativeAd, of the
// size in the local extras (key_width, key_height), for getNativeAd to hand out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

import java.util.HashMap;
import java.util.Map;

public class ATNative extends StandInAd {

    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        request();
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    @Override
    protected void onFilled() {
        nativeAd = new NativeAd(placementId, (Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height"));
        listener.onNativeAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNativeAdLoadFail(error);
    }
}
