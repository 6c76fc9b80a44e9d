/*
 * Wraps an ad SDK for an Android app as a set of static calls. initSDk reads ad ids and keys from
 * an XML resource and starts the SDKs, and init stores the host Activity and frame. The load and
 * show methods for native, interstitial, splash and rewarded video ads build SDK objects on the UI
 * thread and add their views to that frame. All state lives in static fields that every caller
 * shares, so init and initSDk must both run before any ad call. Results go back through SendMsg,
 * which posts an EventItem on the default EventBus with an event name, a code and a
 * "posId##type##sdkId" string read from the shared params field when the callback fires.
 */
package com.telmenia.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.duoyou.task.openapi.DyAdApi;
import com.ypy.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdUtil {

    public static String TAG = "AdUtil";
    /**
     * Appended as the last field of every params string sent with events, and returned by
     * getSdkId.
     */
    private static  int gSdkId = 7;
    /**
     * Filled by getSDKConfigForKey on first lookup and stays null until then.
     */
    private static Map<String, String> gSdkConfigMap;

    /**
     * Host activity set by init; used for runOnUiThread and as the SDK context, so an ad call made
     * before init fails on null.
     */
    private static Activity context;
    /**
     * Frame that receives the splash layout and the native container.
     */
    private static FrameLayout mMainView = null;

    private static RelativeLayout splashLayout;
    private static ViewGroup container;
    /**
     * The posId##1##sdkId string reported with every rewarded video event; rewritten by
     * loadAndShowVideo.
     */
    private static String mVideoParams = "";
    private static ATRewardVideoAd mRewardVideoAd;
    /**
     * Read by the shared video listener when a load completes, so the most recent loadVideo call
     * decides whether the ad plays.
     */
    private static boolean mAutoShowVideo = false;

    private static ATSplashAd mSplashAd;

    /**
     * One interstitial per ad id, reused across loads so its listener is attached only once.
     */
    private static Map<String, ATInterstitial> interstitialAdMap = new HashMap<>();
    private static boolean mAutoShowInter = false;

    private static ATNative atNative = null;
    private static NativeAd mNativeAd = null;
    /**
     * Inflated once from native_ad_item and kept in mMainView; showNative positions and shows it,
     * and clearNative hides it.
     */
    private static ViewGroup mCurViewGroup = null;
    private static ATNativeAdView  anyThinkNativeAdView = null;
    /**
     * Size passed to native requests; init replaces it with values scaled to the screen width.
     */
    private static int adViewWidth = 720;
    private static int adViewHeight = 372;

    /**
     * 插屏广告对应得  广告id
     */
    private static Map<Integer, String> gInterAdIdMap = new HashMap<>();

    /**
     * Stores the host activity and the frame that every other call uses, and sizes native ad
     * requests from the screen width; the height is only logged.
     */
    public static void init(Activity app, FrameLayout mainView) {
        Log.i(TAG, "init");
        context = app;
        mMainView = mainView;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // 以 720 宽为基准缩放原生广告尺寸
        double scaleW = w / 720.0;
        // Example: a 1080 px wide screen gives scaleW 1.5, so the ad is requested at 1080 x 558.
        // The width follows the screen width and the height keeps the 720:372 ratio.
        adViewWidth = (int) (720 * scaleW);
        adViewHeight = (int) (372 * scaleW);
        Log.i("Measured => ","h="+h + "; w=" + w);
        Log.i("adview => ","h="+adViewHeight + "; w=" + adViewWidth);
        Log.i(TAG, "init ok");
    }

    /**
     * Must run before any load call, because it fills the three ad id fields and gInterAdIdMap
     * that those calls read; a missing key comes back as an empty string.
     */
    public static void initSDk(final Application app) {
        Log.i(TAG, "initSDk");

        ATSDK.init(app, getSDKConfigForKey(app, "appId"), getSDKConfigForKey(app, "appKey"));

        topOnVideoAdId = getSDKConfigForKey(app, "videoId");
        topOnSplashAdId = getSDKConfigForKey(app, "splashId");
        topOnNativeId = getSDKConfigForKey(app, "nativeId");

        String interId1 = getSDKConfigForKey(app, "interId1");
        String interId2 = getSDKConfigForKey(app, "interId2");
        String interId3 = getSDKConfigForKey(app, "interId3");

        // Interstitial types 3, 4 and 5 map to the configured ids; loadInterstitial and
        // showInterstitial look up ids by these keys.
        gInterAdIdMap.put(3, interId1);
        gInterAdIdMap.put(4, interId2);
        gInterAdIdMap.put(5, interId3);

        ATSDK.integrationChecking(app);
        //关闭SDK Log日志
        ATSDK.setNetworkLogDebug(false);

        int channel = Util.getChannelID(app);
        //初始化融合sdk
        String appId = getSDKConfigForKey(app, "cpl_appId");
        // The task SDK starts only when both cpl keys are present and non-empty, and it receives
        // the app channel id as a string.
        String appSecret = getSDKConfigForKey(app, "cpl_appSecret");
        if (appId != null && !appId.isEmpty() && appSecret != null && !appSecret.isEmpty()) {
            DyAdApi.getDyAdApi().init(app, appId, appSecret, "" + channel);
        }
    }

    public static int getSdkId() {
        return gSdkId;
    }

    /**
     * Parses the sdk_config_tpon XML once, on the first call, and caches every element under root
     * as name to text; later calls only read the cache. An absent key yields an empty string
     * rather than null.
     */
    private static String getSDKConfigForKey(Context context, String key) {
        if (gSdkConfigMap == null) {
            XmlResourceParser parser = null;
            try {
                //打开sdk_config xml文件
                parser = context.getResources().getXml(R.xml.sdk_config_tpon);
                if (parser == null) {
                    return null;
                }
                gSdkConfigMap = new HashMap<>();
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // 根节点以外的每个标签都是一项配置
                        if (!parser.getName().equals("root")) {
                            String name = parser.getName();
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the following next() moves past this entry.
                            String value = parser.nextText();
                            gSdkConfigMap.put(name, value);
                        }
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The parser is closed whether parsing succeeded or not; after an exception the
                // map keeps the entries read before it.
                if (parser != null) parser.close();
            }
        }
        String s = null;
        if (gSdkConfigMap != null && gSdkConfigMap.get(key) != null) {
            s = gSdkConfigMap.get(key);
        }
        return s==null?"":s;
    }

    public static void onDestroy() {
    }

    /**
     * Hands registerDay and channel to the ad SDK as custom key-values through
     * ATSDK.initCustomMap.
     */
    public static void setCustParams(int registerDay, int channel) {
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("registerDay", registerDay);
        customMap.put("channel", channel);
        ATSDK.initCustomMap(customMap);
    }

    /**
     * Example: code 500 with msg "fail" turns params "0##8##7" into "0##8##7##fail". With code
     * 200, or with a null msg, params are sent unchanged.
     */
    public static void SendMsg(String event, String params, int code, String msg) {
        EventItem item = new EventItem();
        // 非 200 且有消息时附加到参数后
        item.setInfo(event, code, code != 200 && msg != null ? params + "##" + msg : params);
        EventBus.getDefault().post(item);
    }

    /**
     * Example: posId 5 gives "5##1##7", then the load runs with autoShow so the video plays as
     * soon as it is ready.
     */
    public static void loadAndShowVideo(int posId) {
        mVideoParams = posId +"##1##" + gSdkId;
        loadVideo(true);
    }


    public static void showVideo(int i) {

    }

    /**
     * 清除广告
     */
    public static boolean clearVideo() {
        return true;
    }

    /**
     * 是否有SDK
     */
    public static boolean getIsHasSdk(String adSdkType) {
        return true;
    }

    public static void clearAll() {

    }

    /**
     * 测试用
     */
    private static void showToast(final String msg) {
    }

    // 支持的广告类型	1,6
    public static String getSurportAdTypes() {

        return "1,6";
    }

    private static String topOnSplashAdId = "";
    private static String topOnVideoAdId = "";
    private static String topOnNativeId = "";

    /**
     * Position id of the native ad on screen, set by showNative; setNativeVisible and clearNative
     * act only for this id, or for a posId of 0 or less.
     */
    private static int nativePosId = 0;
    /**
     * True while a native request is in flight; blocks repeat requests until a load callback
     * clears it.
     */
    private static boolean nativeAdRequire = false;
    /**
     * Set when a native load succeeds and consumed by showNative, so each load allows one show.
     */
    private static boolean nativeAdLoaded = false;
    private static String nativeParams = "";
    /**
     * Queues its work on the UI thread. On first use it creates the hidden container and the
     * ATNative loader, then it requests an ad sized adViewWidth x adViewHeight. The loader's
     * listener clears nativeAdRequire and reports ad.nativeLoaded with code 200 or 500.
     */
    public static void loadNative() {
        Log.i("ToponAd", "loadNative => " + topOnNativeId);
        // Load events report posId 0, because no position is known until showNative.
        nativeParams = "0##8##" + gSdkId;
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Returns early while a request is pending, so overlapping calls make only one
                // request.
                if(nativeAdRequire) return;

                nativeAdRequire = true;
                Log.i("ToponAd", "loadNative => start");

                if(mCurViewGroup == null) {
                    // Added as INVISIBLE, so it takes part in layout but shows nothing until
                    // showNative places it.
                    mCurViewGroup = (ViewGroup)LayoutInflater.from(context.getApplication()).inflate(R.layout.native_ad_item, null);
                    mMainView.addView(mCurViewGroup);
                    mCurViewGroup.setVisibility(View.INVISIBLE);
                }

                if(atNative == null) {
                    Log.i("ToponAd", "adId = " + topOnNativeId);
                    atNative = new ATNative(context, topOnNativeId ,  new ATNativeNetworkListener() {
                        @Override
                        public void onNativeAdLoaded() {
                            Log.i("ToponAd", "onNativeAdLoaded");
                            nativeAdLoaded = true;
                            nativeAdRequire = false;
                            SendMsg("ad.nativeLoaded", nativeParams, 200,"");
                        }

                        @Override
                        public void onNativeAdLoadFail(AdError adError) {
                            nativeAdRequire = false;
                            Log.i("ToponAd", "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                            SendMsg("ad.nativeLoaded", nativeParams, 500,"广告加载失败");
                        }
                    });
                }

                Map<String, Object> localParams = new HashMap<>();

                localParams.put("key_width", adViewWidth);
                localParams.put("key_height", adViewHeight);
                atNative.setLocalExtra(localParams); //初始化推荐广告的宽高
                Log.i("ToponAd", "view  => w:h = " + adViewWidth + ":" + adViewHeight);
                atNative.makeAdRequest();
            }
        });
    }

    /**
     * The ratios are fractions of mMainView's measured size: xRatio and widthRatio of its width,
     * heightRatio of its height, and yRatio an offset from the bottom. Does nothing unless a load
     * has succeeded since the last show.
     */
    public static void showNative(final int posId, double xRatio , double yRatio , double widthRatio , double heightRatio) {
        Log.i("ToponAd","showNative"+posId);
        if(!nativeAdLoaded) {
            Log.i("ToponAd", "showNative unload");
            return;
        }
        nativeParams = posId+"##8##" + gSdkId;
        // Cleared before the UI work runs, so a second call made before the next load returns at
        // once.
        nativeAdLoaded = false;
        context.runOnUiThread(new Runnable() {
            public void run() {
                NativeAd nativeAd = atNative.getNativeAd();
                if(nativeAd == null) {
                    Log.i("ToponAd", "nativeAd ==> null");
                    return;
                }

                nativePosId = posId;

                int frameWidth = mMainView.getMeasuredWidth();
                int frameHeight = mMainView.getMeasuredHeight();

                int left = (int)(frameWidth * xRatio);
                int viewWidth = (int)(frameWidth * widthRatio);
                int viewHeight = (int)(frameHeight * heightRatio);

                // Example: frame height 1920, adViewHeight 558 and yRatio 0.1 give top = 1920 -
                // 558 - 192 = 1170, which puts the ad's bottom a tenth of the height above the
                // frame's bottom.
                int top = frameHeight - adViewHeight - (int)(frameHeight * (yRatio));

                //原生广告容器
                if (mCurViewGroup != null) {
                    ViewGroup.LayoutParams layoutParams = mCurViewGroup.getLayoutParams();
                    layoutParams.width = viewWidth;
                    layoutParams.height = viewHeight;
                    mCurViewGroup.setX(left);
                    mCurViewGroup.setY(top);
                    mCurViewGroup.setVisibility(View.VISIBLE);
                }

                // 清除老版本
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                // Kept so that the next show can destroy this ad when it replaces it.
                mNativeAd = nativeAd;

                ATNativeEventExListener eventListener = new ATNativeEventExListener() {
                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                        Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);

                    }

                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                        SendMsg("ad.nativeClicked", nativeParams, 200,"");
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                        SendMsg("ad.nativeFinish", nativeParams, 200,"");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }
                };
                mNativeAd.setNativeEventListener(eventListener);
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");

                        // The message goes out before clearNative, whose reload resets
                        // nativeParams to posId 0.
                        SendMsg("ad.nativeClosed",nativeParams,200,"");
                        clearNative(posId);
                    }
                });

                //广告ThirdViewParent
                if (anyThinkNativeAdView == null) {
                    anyThinkNativeAdView = new ATNativeAdView(context);
                    mCurViewGroup.addView(anyThinkNativeAdView);
                }

                // Offsets the child by the container's left shift, so the ad view's left edge
                // lines up with mMainView's left edge. Example: xRatio 0.25 on a 1080 px frame
                // moves the container to 270 and the ad view to -270 inside it.
                anyThinkNativeAdView.setX(left *-1);

                // Removes the previous ad's views before the new one is rendered.
                anyThinkNativeAdView.removeAllViews();
                anyThinkNativeAdView.setVisibility(View.VISIBLE);

                NativeRender viewBinder = new NativeRender(context);
                // Render errors are swallowed, and prepare still binds clicks to the click view
                // that NativeRender supplies.
                try {
                    mNativeAd.renderAdView(anyThinkNativeAdView, viewBinder);
                } catch (Exception e) {
                    //Ignore render error
                }
                mNativeAd.prepare(anyThinkNativeAdView, viewBinder.getClickView(), null);
                SendMsg("ad.nativeShowed",nativeParams,200,"");
                Log.i("ToponAd", "nativeAd ==> show");
            }
        });
    }


    /**
     * A posId of 0 or less skips the id check and toggles whichever ad is shown. GONE drops the
     * container from layout, unlike the INVISIBLE used elsewhere. Needs loadNative to have created
     * the container first.
     */
    public static void setNativeVisible(final int posId, final boolean visible) {
        if(nativePosId != posId && posId > 0)
            return;

        context.runOnUiThread(new Runnable() {
            public void run() {
                if (visible) {
                    mCurViewGroup.setVisibility(View.VISIBLE);
                } else
                    mCurViewGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 清除原生广告
     */
    public static boolean clearNative(final int posId ) {
        // Hides the container rather than removing it, then starts the next native load, which
        // reuses the same container and loader. Returns false without acting when posId is
        // positive and does not match the shown ad.
        if(nativePosId != posId && posId > 0)
            return false;
        Log.e(TAG, "清除原生广告" + posId);

        context.runOnUiThread(new Runnable() {
            public void run() {

                mCurViewGroup.setVisibility(View.INVISIBLE);
                Log.e("ToponAd", "清除原生广告 => "+posId);
                loadNative();
            }
        });
        return true;
    }

    /**
     * Shared by every interstitial's listener, so events report whichever posId and type the last
     * load or show set.
     */
    private static String interParams = "";
    /**
     * Looks up the ad id for inserType and, on first use, creates and caches the ATInterstitial
     * with its listener; then it starts a load. A successful load only logs, while a failure
     * reports ad.interstitialLoaded with the error text and code.
     */
    public static void loadInterstitial(final int inserType) {

        final String adId = gInterAdIdMap.get(inserType);
        ATInterstitial interstitialAd = interstitialAdMap.get(adId);
        interParams = "0##"+inserType+"##"+gSdkId;
        if(interstitialAd == null) {
            interstitialAd = new ATInterstitial(context, adId);

            interstitialAdMap.put(adId, interstitialAd);

            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.d("ad_loadInterstitial", "插屏 成功 => " );
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.d("ad_loadInterstitial", "插屏 失败 => " );
                    SendMsg("ad.interstitialLoaded", interParams, 500, adError.getDesc()+"("+adError.getCode()+")");
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    SendMsg("ad.interstitialClicked", interParams, 200, null);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    SendMsg("ad.interstitialShowed", interParams, 200, null);
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    SendMsg("ad.interstitialClosed", interParams, 200, null);
                    // Reloads after each close so that the next show finds a ready ad.
                    loadInterstitial(inserType);
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    SendMsg("ad.interstitialPlayEnd", interParams, 200, null);
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                }
            });

            Map<String, Object> localExtra = new HashMap<>();
            // Sets the is_use_rewarded_video_as_interstitial flag on this loader, once, when the
            // loader is created.
            localExtra.put("is_use_rewarded_video_as_interstitial", true);
            interstitialAd.setLocalExtra(localExtra);
        }

        interstitialAd.load();
    }


    /**
     * Shows the cached interstitial if it is ready; otherwise it only starts a load, and the
     * caller must call show again later. interParams is set before the UI work, so events from
     * this show carry posId and inserType.
     */
    public static void showInterstitial(int posId ,final int inserType) {
        Log.d("ad_showInterstitial", "展示 => " );
        interParams = posId+"##"+inserType+"##"+gSdkId;
        context.runOnUiThread(new Runnable() {
            public void run() {
                final String adId = gInterAdIdMap.get(inserType);
                ATInterstitial interstitialAd = interstitialAdMap.get(adId);
                if(interstitialAd != null && interstitialAd.isAdReady()) {
                    interstitialAd.show(context);
                } else {
                    loadInterstitial(inserType);
                }
            }
        });
    }

    public static void loadAndShowInterstitial(int posId, int linkPosId) {
    }

    /**
     * Opens the task SDK's ad list for posId in the host activity.
     */
    public static void showCPLAdList(String posId) {
        DyAdApi.getDyAdApi().jumpAdList(context, posId, 0);
    }

    /**
     * Each call inflates a fresh splash layout into mMainView and builds a new ATSplashAd. The ad
     * appears in the layout's gdt_app_layout container once it is ready, and the layout is removed
     * on failure or dismiss.
     */
    public static void loadAndShowSplash() {
        Log.d(TAG, "开屏广告加载" + topOnSplashAdId);
        context.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("ad_loadAndShowSplash", "开屏广告" + topOnSplashAdId);

                splashLayout = (RelativeLayout) LayoutInflater.from(context.getApplication()).inflate(R.layout.gdt_splash_layout, null);
                container = splashLayout.findViewById(R.id.gdt_app_layout);
                mMainView.addView(splashLayout);

                // The 5000 argument is the load timeout in milliseconds.
                mSplashAd = new ATSplashAd(context, topOnSplashAdId, null, new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d("ad_loadAndShowSplash", "开屏广告加载成功！" + topOnSplashAdId);
                        // Shows directly from the load callback; the events report splashParams,
                        // whose posId is always 0.
                        mSplashAd.show(context, container);
                        SendMsg("ad.splashShowed", splashParams, 200, null);
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        Log.d("ad_loadAndShowSplash", "开屏广告加载失败！" + topOnSplashAdId);
                        removeSplashView();
                        SendMsg("ad.splashLoaded", splashParams, 500, null);
                    }

                    @Override
                    public void onAdShow(ATAdInfo entity) {

                    }

                    @Override
                    public void onAdClick(ATAdInfo entity) {
                        SendMsg("ad.splashClicked", splashParams, 200, null);
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
                        removeSplashView();
                    }

                }, 5000);
                // If the new ad object is already ready it is shown at once; otherwise loadAd
                // starts the request and onAdLoaded shows it.
                if (mSplashAd.isAdReady()) {
                    mSplashAd.show(context, container);
                } else {
                    mSplashAd.loadAd();
                }
            }
        });
    }



    /**
     * Set to "0##6##7" when the class loads, because gSdkId is initialized above it.
     */
    private static String splashParams = "0##6##" + gSdkId;
    /**
     * Nulling the field means a second call, from either the failure or the dismiss path, does
     * nothing.
     */
    private static void removeSplashView() {
        if (splashLayout != null) {
            mMainView.removeView(splashLayout);
            splashLayout = null;
        }
    }

    /**
     * On the first call it creates the single ATRewardVideoAd and its listener. Then, on the UI
     * thread, it shows a ready ad when autoShow is set, or otherwise starts a load. A load started
     * here finishes in onRewardedVideoAdLoaded, which plays the ad only if mAutoShowVideo is still
     * set then.
     */
    public static void loadVideo(final boolean autoShow) {
        Log.i(TAG, "loadVideo autoShow = " + autoShow);
        mAutoShowVideo = autoShow;
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, topOnVideoAdId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    if (mAutoShowVideo) mRewardVideoAd.show(context);//调用加载完成后即播放广告
                }

                // Failures are reported only when a show was requested, so silent preloads fail
                // quietly.
                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    //广告加载失败
                    if (mAutoShowVideo)
                        SendMsg("ad.videoLoaded", mVideoParams, 500, adError.getDesc()+"("+adError.getCode()+")");
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    double ecpm = entity.getEcpm();
                    int firm_id = entity.getNetworkFirmId(); //展示广告平台id
                    String placement_id = entity.getNetworkPlacementId();//广告平台的广告位id
                    int segment_id = entity.getSegmentId();//流量分组id
                    // Example: mVideoParams "5##1##7" with ecpm 12.5, firm id 8, placement "p1"
                    // and segment 0 sends "5##1##7##12.5##8##p1##0".
                    SendMsg("ad.videoShowed", mVideoParams +"##" + ecpm +"##" + firm_id + "##" + placement_id + "##" + segment_id, 200, null);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    SendMsg("ad.videoPlayEnd", mVideoParams, 200, null);
                    /**
                     * 此回调函数表示视频已经播放完毕。
                     */
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    //表示视频素材被用户点击
                    SendMsg("ad.videoClicked", mVideoParams, 200, null);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    SendMsg("ad.videoClosed", mVideoParams, 200, null);
                    // Preloads the next video without auto-play, so the following loadAndShowVideo
                    // can play it at once from the ready branch.
                    loadVideo(false);
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    SendMsg("ad.videoRewarded", mVideoParams, 200, null);
                }
            });
        }


        context.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardVideoAd.isAdReady()) {
                    if (mAutoShowVideo) {
                        mRewardVideoAd.show(context);
                    }
                } else {
                    mRewardVideoAd.load();
                }
            }
        });
    }


}
