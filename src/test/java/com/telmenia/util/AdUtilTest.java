package com.telmenia.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.StandInAd;
import com.ypy.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job run from the start, as the game's scripts call AdUtil, on a 1080 x 1920 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
public class AdUtilTest {

    /**
     * Each received event as "name code params", in arrival order; expect checks it and empties
     * it.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewGroup content;
    private ViewGroup mainView;

    @Subscribe
    public void onEvent(EventItem item) {
        events.add(item.event + " " + item.code + " " + item.params);
    }

    @Before
    public void start() {
        ShadowLog.stream = System.out;
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        content = activity.findViewById(android.R.id.content);
        mainView = (ViewGroup) content.getChildAt(0);
    }

    @After
    public void stop() {
        controller.destroy();
        EventBus.getDefault().unregister(this);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    private static void play() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(StandInAd.PLAY_MILLIS));
    }

    private void expect(String... expected) {
        // Exact match, order included, so any extra or missing event fails.
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    private static void click(View view) {
        // performClick is true only when a click listener is set, so this also checks that the
        // view was wired.
        assertTrue(view.performClick());
    }

    @Test
    public void startInitialisesTheSdkAndScalesTheNativeSize() {
        assertEquals("init appId=a0000000000001", ShadowLog.getLogsForTag("ATSDK").get(0).msg);
        assertEquals("integration: ok", lastLog("ATSDK"));
        assertEquals("h=558; w=1080", lastLog("adview => "));
        AdUtil.init(activity, (FrameLayout) mainView);
        assertEquals("h=558; w=1080", lastLog("adview => "));
    }

    @Test
    public void setCustParamsHandsBothToTheSdk() {
        AdUtil.setCustParams(30, 1001);
        assertEquals("custom map {registerDay=30, channel=1001}", lastLog("ATSDK"));
    }

    @Test
    public void showCPLAdListOpensTheListWithTheConfiguredAppAndManifestChannel() {
        AdUtil.showCPLAdList("12");
        assertEquals("ad list posId=12 appId=dy_0000000001 channel=1001 mode=0 signed=true", lastLog("DyAdApi"));
    }

    @Test
    public void rewardedVideoShowsRewardsClosesAndPreloads() {
        AdUtil.loadAndShowVideo(3);
        shadowOf(getMainLooper()).idle();
        expect("ad.videoShowed 200 3##1##7##0.0##0##b0000000000001##0");
        click(content.getChildAt(1));
        play();
        // The click fires at once and the rest after play: reward, play end, removal of the view,
        // then close.
        expect("ad.videoClicked 200 3##1##7", "ad.videoRewarded 200 3##1##7", "ad.videoPlayEnd 200 3##1##7",
                "ad.videoClosed 200 3##1##7");
        assertEquals(1, content.getChildCount());

        // There is no idle here, so the showed event can only come from a video loaded again after
        // the close.
        AdUtil.loadAndShowVideo(4);
        expect("ad.videoShowed 200 4##1##7##0.0##0##b0000000000001##0");
    }

    @Test
    public void nativeLoadsShowsAtItsPositionClicksAndReloadsOnClose() {
        AdUtil.loadNative();
        shadowOf(getMainLooper()).idle();
        expect("ad.nativeLoaded 200 0##8##7");
        AdUtil.showNative(5, 0.1, 0.1, 0.8, 0.2);
        expect("ad.nativeShowed 200 5##8##7");
        View container = mainView.getChildAt(0);
        int width = mainView.getMeasuredWidth();
        int height = mainView.getMeasuredHeight();
        // With mainView 1080 px wide, x is 108 and the container width checked below is 864.
        assertEquals((int) (width * 0.1), container.getX(), 0);
        // The second fraction is a bottom margin: the 558-pixel ad ends 10% of the height above
        // the bottom edge.
        assertEquals(height - 558 - (int) (height * 0.1), container.getY(), 0);
        assertEquals((int) (width * 0.8), container.getLayoutParams().width);
        ViewGroup.LayoutParams adSize = ((View) activity.findViewById(R.id.native_title).getParent()).getLayoutParams();
        assertEquals(1080, adSize.width);
        assertEquals(558, adSize.height);

        click(activity.findViewById(R.id.native_cta));
        play();
        expect("ad.nativeClicked 200 5##8##7", "ad.nativeFinish 200 5##8##7");

        // Id 4 is not the shown ad's id, so hiding and clearing it change nothing.
        AdUtil.setNativeVisible(4, false);
        assertFalse(AdUtil.clearNative(4));
        assertEquals(View.VISIBLE, container.getVisibility());
        AdUtil.setNativeVisible(5, false);
        assertEquals(View.GONE, container.getVisibility());

        ArrayList<View> close = new ArrayList<>();
        container.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        click(close.get(0));
        // Closing hides the container at once; after the idle comes the closed event and a fresh
        // load, again with posId 0.
        assertEquals(View.INVISIBLE, container.getVisibility());
        shadowOf(getMainLooper()).idle();
        expect("ad.nativeClosed 200 5##8##7", "ad.nativeLoaded 200 0##8##7");
    }

    @Test
    public void interstitialShowsClosesAndReloadsAndAnUnmappedTypeFails() {
        AdUtil.loadInterstitial(3);
        shadowOf(getMainLooper()).idle();
        AdUtil.showInterstitial(2, 3);
        expect("ad.interstitialShowed 200 2##3##7");
        click(content.getChildAt(1));
        play();
        expect("ad.interstitialClicked 200 2##3##7", "ad.interstitialPlayEnd 200 2##3##7",
                "ad.interstitialClosed 200 2##3##7");
        assertEquals(1, content.getChildCount());

        AdUtil.showInterstitial(6, 3);
        // It shows at once with no idle, so an interstitial was reloaded after the close.
        expect("ad.interstitialShowed 200 6##3##7");

        AdUtil.loadInterstitial(9);
        shadowOf(getMainLooper()).idle();
        // Failures carry code 500 and append the reason as desc(code).
        expect("ad.interstitialLoaded 500 0##9##7##placement id is empty(2002)");
        assertEquals("event ad.interstitialLoaded 500 0##9##7##placement id is empty(2002)", lastLog(AdUtil.TAG));
    }

    @Test
    public void splashShowsInItsLayoutAndGoesOnDismiss() {
        AdUtil.loadAndShowSplash();
        shadowOf(getMainLooper()).idle();
        expect("ad.splashShowed 200 0##6##7");
        ViewGroup splash = activity.findViewById(R.id.gdt_app_layout);
        click(splash.getChildAt(0));
        expect("ad.splashClicked 200 0##6##7");
        play();
        // After play the ad dismisses and the splash layout is gone from the activity.
        assertNull(activity.findViewById(R.id.gdt_app_layout));
    }
}
