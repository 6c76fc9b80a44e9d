// Stand-in for the ad SDK's native ad (not the real SDK): its material is made from its placement id; it
// renders through the app's renderer at the requested size, wires the click views to the click callback,
// carries a small close view that calls the dislike listener, reports the impression, and reports its video
// end after a short play time unless it was destroyed first.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAd;

import java.util.List;

public class NativeAd {

    private final String placementId;
    private final int width;
    private final int height;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    NativeAd(String placementId, int width, int height) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Native ad of placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public void setNativeEventListener(ATNativeEventExListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView();
        renderer.renderAdView(adView, this);
        view.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        final ATAdInfo info = new ATAdInfo(placementId);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        TextView close = new TextView(view.getContext());
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.GRAY);
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        view.addView(close, closeParams != null ? closeParams : new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        eventListener.onAdImpressed(view, info);
        eventListener.onAdVideoStart(view);
        StandInAd.mainHandler().postDelayed(() -> {
            if (!destroyed) {
                eventListener.onAdVideoEnd(view);
            }
        }, StandInAd.PLAY_MILLIS);
    }

    public void destory() {
        destroyed = true;
    }
}
