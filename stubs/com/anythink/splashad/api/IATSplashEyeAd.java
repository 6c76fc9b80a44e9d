// Stand-in for the ad SDK's splash eye ad (not the real SDK): the stand-in splash has none and hands null.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
