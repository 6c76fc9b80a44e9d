// Stand-in for the ad SDK's ad info (not the real SDK): it carries the placement id; the stand-in serves no
// network, so the ecpm, firm id and segment id are 0.
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getSegmentId() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo[" + placementId + "]";
    }
}
