// Stand-in for the ad SDK (not the real SDK): what its ad formats share. A load answers later on the main
// looper: it fills when ATSDK.init got an appId and the placement id is set, else it fails with the reason.
// A loaded ad is ready until it is shown; shown, it is a plain view that reports clicks, plays for a short
// time, then ends, goes away and closes.
package com.anythink.core.api;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StandInAd {

    public static final long PLAY_MILLIS = 3000;
    protected final String placementId;
    private boolean ready;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return ready;
    }

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    protected void request() {
        mainHandler().post(() -> {
            AdError error = ATSDK.checkFill(placementId);
            ready = error == null;
            if (ready) {
                onFilled();
            } else {
                onFailed(error);
            }
        });
    }

    protected void showIn(final ViewGroup parent) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        final TextView view = new TextView(parent.getContext());
        view.setText("Ad " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> onClicked(info));
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onShown(info);
        mainHandler().postDelayed(() -> {
            onPlayEnd(info);
            parent.removeView(view);
            onClosed(info);
        }, PLAY_MILLIS);
    }

    protected abstract void onFilled();

    protected abstract void onFailed(AdError error);

    protected void onShown(ATAdInfo info) {
    }

    protected void onClicked(ATAdInfo info) {
    }

    protected void onPlayEnd(ATAdInfo info) {
    }

    protected void onClosed(ATAdInfo info) {
    }
}
