/*
 * Robolectric tests of AdController and of how AdsManager reaches it. Listener proxies record each
 * call into a shared list, and ShadowLog keeps what the stub libraries log under the tags
 * "UnityPlayer" and "ThinkingManager", so each test can assert on the game side, the engine side
 * and analytics. The controller is a singleton, so a test that needs a listener to be absent
 * clears it first.
 */
package com.priletec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.priletec.analytics.thinking.ThinkingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    /**
     * Every recorder made through the one-argument helper appends here in call order, and the
     * assertions compare the whole list, so an extra or missing callback fails the test.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private AdController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same instance serves every test and AdsManager, so listeners set in one test can
        // still be in place in the next.
        controller = AdController.instance();
    }

    private <T> T recorder(Class<T> type) {
        return recorder(type, calls);
    }

    /** A listener that records "Type.method" or "Type.method(message)" for each call. */
    static <T> T recorder(Class<T> type, List<String> calls) {
        // A dynamic proxy implements any listener interface without a hand-written class. All the
        // listener methods called here return void, so null is an acceptable result.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is kept: onFailed("m") is recorded as
            // "MediationListener.onFailed(m)". For a method with no parameters the proxy receives
            // args == null, which gives the bare "Type.method".
            calls.add(type.getSimpleName() + "." + method.getName() + (args == null ? "" : "(" + args[0] + ")"));
            return null;
        }));
    }

    static List<String> logs(String tag) {
        // Gives only the message texts logged under the tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void initReportsSucceedToListenerEngineAndAnalytics() {
        // init is expected to send INIT_ADS and then INIT_SUCCEED to the engine, log the "adstart"
        // event with the channel, and call onInitSucceed exactly once.
        controller.init(activity, recorder(AdController.MediationListener.class));

        assertEquals(List.of("MediationListener.onInitSucceed"), calls);
        // containsAll checks presence only, so the order of the two engine messages is not checked
        // here.
        assertTrue(logs("UnityPlayer").containsAll(List.of(
                "AdsCallbackCenter.OnAdsStateChange(INIT_ADS)", "AdsCallbackCenter.OnAdsStateChange(INIT_SUCCEED)")));
        assertTrue(logs("ThinkingManager").contains(
                "logTaskEventWithPageAds ad content adstart true {\"channel\":\"YOUR_CHANNEL_NAME\"}"));
    }

    @Test
    public void showInterstitialAndRewardVideoAfterInitReportTheirShow() {
        // A null mediation listener must be accepted by init.
        controller.init(activity, null);
        AdController.VideoAdListener videoAdListener = recorder(AdController.VideoAdListener.class);

        // No ad is ready in this setup, yet both show calls still report INTERSTITIAL_SHOW and
        // REWARD_SHOW to the engine. The reward show also logs a "trigger" event with tech "1" and
        // ad_type "reward".
        assertFalse(controller.hasInterstitial(activity));
        controller.showInterstitial(activity, "", videoAdListener);
        assertFalse(controller.hasRewardVideo(activity));
        controller.showRewardVideo(activity, "", videoAdListener);

        assertTrue(logs("UnityPlayer").containsAll(List.of(
                "AdsCallbackCenter.OnAdsStateChange(INTERSTITIAL_SHOW)", "AdsCallbackCenter.OnAdsStateChange(REWARD_SHOW)")));
        assertTrue(logs("ThinkingManager").contains(
                "logTaskEventWithPageAds ad content trigger true {\"tech\":\"1\",\"ad_type\":\"reward\"}"));
    }

    @Test
    public void initSdkCallsTheInitListener() {
        controller.setInitListener(recorder(InitSdkListener.class));
        // The listener was set on the controller but is triggered through the manager, so the two
        // share the init listener.
        AdsManager.instance().initSdk();

        assertEquals(List.of("InitSdkListener.init"), calls);
    }

    @Test
    public void reYunResultAndIdReachTheEngine() {
        controller.setReYunResult("ok");
        AdsManager.instance().getReYunId();

        // assertEquals on the whole "UnityPlayer" log proves that exactly these two messages were
        // sent, result first, and that the id sent is the one ThinkingManager holds.
        assertEquals(List.of("AdsCallbackCenter.OnReYunResult(ok)",
                "AdsCallbackCenter.OnReYunId(" + ThinkingManager.instance().getReYunId() + ")"), logs("UnityPlayer"));
        // isValidUser is expected to be false in this setup.
        assertFalse(AdsManager.instance().isValidUser());
    }

    @Test
    public void eachStatusReachesItsListener() {
        controller.init(activity, recorder(AdController.MediationListener.class));
        controller.setSplashListener(recorder(AdController.SplashListener.class));
        controller.setBannerStateListener(recorder(AdController.BannerStateListener.class));
        controller.setInterstitialStateListener(recorder(AdController.InterstitialStateListener.class));
        controller.setIntersPageStateListener(recorder(AdController.IntersPageStateListener.class));
        controller.setRewardVideoStateStateListener(recorder(AdController.RewardVideoStateStateListener.class));
        controller.setAdImpressionListener(recorder(AdController.AdImpressionListener.class));
        // The listener registered last hears NATIVE_*; this earlier one records elsewhere.
        controller.setNativeListener(recorder(AdController.NativeListener.class, new ArrayList<>()));
        controller.requestNative(activity, "scene", null, recorder(AdController.NativeListener.class));
        // This field is set directly; it receives the *_OPEN, *_CLOSE and REWARD_COMPLETE statuses
        // of every full-screen ad type, while *_LOADED, *_FAILED and *_CLICK go to each type's own
        // state listener.
        controller.videoAdListener = recorder(AdController.VideoAdListener.class);
        // Each row pairs a status with the one call it must produce. The *_FAILED rows,
        // NATIVE_FAILED and LTV_IMPRESSION_DATA pass the message on as an argument; all other
        // statuses drop it. For example, ("REWARD_FAILED", "m") must give
        // "RewardVideoStateStateListener.onFailed(m)". The odd name omComplete is the listener's
        // real method name.
        String[][] routes = {
                {"INIT_SUCCEED", "MediationListener.onInitSucceed"},
                {"INIT_FAIL", "MediationListener.onFailed(m)"},
                {"SPLASH_LOADED", "SplashListener.onAdLoad"},
                {"SPLASH_FAILED", "SplashListener.onFailed(m)"},
                {"SPLASH_IMPRESSION", "SplashListener.onSplashImpression"},
                {"BANNER_LOADED", "BannerStateListener.onLoaded"},
                {"BANNER_FAILED", "BannerStateListener.onFailed(m)"},
                {"BANNER_IMPRESSION", "BannerStateListener.onImpression"},
                {"BANNER_CLICK", "BannerStateListener.onClick"},
                {"INTERSTITIAL_LOADED", "InterstitialStateListener.onLoaded"},
                {"INTERSTITIAL_FAILED", "InterstitialStateListener.onFailed(m)"},
                {"INTERSTITIAL_CLICK", "InterstitialStateListener.onClick"},
                {"INTERSTITIAL_OPEN", "VideoAdListener.onOpen"},
                {"INTERSTITIAL_CLOSE", "VideoAdListener.onClose"},
                {"INTERSPAGE_LOADED", "IntersPageStateListener.onLoaded"},
                {"INTERSPAGE_FAILED", "IntersPageStateListener.onFailed(m)"},
                {"INTERSPAGE_CLICK", "IntersPageStateListener.onClick"},
                {"INTERSPAGE_OPEN", "VideoAdListener.onOpen"},
                {"INTERSPAGE_CLOSE", "VideoAdListener.onClose"},
                {"REWARD_LOADED", "RewardVideoStateStateListener.onLoaded"},
                {"REWARD_FAILED", "RewardVideoStateStateListener.onFailed(m)"},
                {"REWARD_CLICK", "RewardVideoStateStateListener.onClick"},
                {"REWARD_OPEN", "VideoAdListener.onOpen"},
                {"REWARD_CLOSE", "VideoAdListener.onClose"},
                {"REWARD_COMPLETE", "VideoAdListener.omComplete"},
                {"NATIVE_LOADED", "NativeListener.onNativeLoaded"},
                {"NATIVE_OPEN", "NativeListener.onNativeOpen"},
                {"NATIVE_FAILED", "NativeListener.onNativeFailed(m)"},
                {"NATIVE_CLICK", "NativeListener.onNativeClick"},
                {"NATIVE_CLOSE", "NativeListener.onNativeClose"},
                {"LTV_IMPRESSION_DATA", "AdImpressionListener.onAdLtvData(m)"},
        };
        // calls is cleared before each status, so each route must yield exactly one call, and
        // passing the status as the assertion message names the row that failed.
        for (String[] route : routes) {
            calls.clear();
            controller.onAdsStateChange(route[0], "m");
            assertEquals(route[0], List.of(route[1]), calls);
        }
    }

    @Test
    public void unknownOrUnlistenedStatusIsDropped() {
        // Both listeners are cleared explicitly because the singleton would otherwise keep the
        // ones set by an earlier test.
        controller.setBannerStateListener(null);
        controller.setIntersPageStateListener(null);
        controller.videoAdListener = recorder(AdController.VideoAdListener.class);

        // With no banner listener, BANNER_LOADED is dropped without an exception.
        controller.onAdsStateChange("BANNER_LOADED", "");
        // Status matching is case-sensitive, so this lower-case name matches no route.
        controller.onAdsStateChange("interstitial_open", "");
        // REWARD_SHOW goes to the engine from showRewardVideo but has no listener route.
        controller.onAdsStateChange("REWARD_SHOW", "");
        // With the inters-page listener cleared, INTERSPAGE_OPEN and INTERSPAGE_CLOSE are dropped
        // even though videoAdListener is set. These two routes therefore depend on both listeners.
        controller.onAdsStateChange("INTERSPAGE_OPEN", "");
        controller.onAdsStateChange("INTERSPAGE_CLOSE", "");

        assertEquals(List.of(), calls);
    }
}
