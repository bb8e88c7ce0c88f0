/*
 * Robolectric tests of AdsManager's view and callback work: how the banner and splash are placed
 * in the activity, how ad callbacks spread to the game listener, Unity and analytics, and how
 * impression revenue is checked. setUp initialises the controller with no mediation listener
 * before taking the manager. lastShown reads the newest child of the content frame, where shown ad
 * views are expected to be added.
 */
package com.priletec.ads;

import static com.priletec.ads.AdControllerTest.logs;
import static com.priletec.ads.AdControllerTest.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private ViewGroup content;
    private AdController controller;
    private AdsManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        controller = AdController.instance();
        controller.init(activity, null);
        manager = AdsManager.instance();
    }

    private View lastShown() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerSitsAtTopOrBottomWithTenDpMargins() {
        // With no banner id, showBanner adds nothing and logs an error under the "Ads" tag.
        manager.mBannerId = null;
        controller.showBanner(activity, true);
        assertEquals(0, content.getChildCount());
        assertTrue(logs("Ads").contains("banner id 不能为空"));

        manager.mBannerId = "YOUR_BANNER_AD_UNIT_ID";
        controller.showBanner(activity, true);
        View banner = lastShown();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Passing true places the banner at the top, centred horizontally.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
        assertEquals(List.of(30, 30, 30, 30), List.of(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));

        // A second call reuses the same banner view and moves it to the bottom rather than adding
        // a new one.
        controller.showBanner(activity, false);
        assertEquals(banner, lastShown());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        ViewGroup layout = new FrameLayout(activity);
        layout.addView(new View(activity));
        // The ViewGroup overload empties the given layout: its old child is removed and no banner
        // is left in it.
        controller.showBanner(activity, layout);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void adCallbacksReachListenerEngineAndAdjust() {
        controller.setBannerStateListener(recorder(AdController.BannerStateListener.class, calls));
        manager.onBannerImpression();
        // The manager's callbacks are called directly here, as an ad network would call them,
        // after each show has registered the VideoAdListener.
        controller.showInterstitial(activity, "", recorder(AdController.VideoAdListener.class, calls));
        manager.onInterstitialShow();
        manager.onInterstitialClose();
        controller.showRewardVideo(activity, "", recorder(AdController.VideoAdListener.class, calls));
        manager.onRewardVideoComplete();

        // onInterstitialShow reaches the game as onOpen, and onRewardVideoComplete as omComplete.
        assertEquals(List.of("BannerStateListener.onImpression", "VideoAdListener.onOpen", "VideoAdListener.onClose",
                "VideoAdListener.omComplete"), calls);
        assertTrue(logs("UnityPlayer").containsAll(List.of("AdsCallbackCenter.OnAdsStateChange(BANNER_IMPRESSION)",
                "AdsCallbackCenter.OnAdsStateChange(INTERSTITIAL_OPEN)", "AdsCallbackCenter.OnAdsStateChange(INTERSTITIAL_CLOSE)",
                "AdsCallbackCenter.OnAdsStateChange(REWARD_COMPLETE)")));
        List<String> analytics = logs("Analytics");
        // The banner impression and the interstitial show each log their own Adjust token, and the
        // reward completion adds 1 to reward_im_times.
        assertTrue(analytics.containsAll(List.of("logAdjustEvent YOUR_BANNER_ADJUST_TOKEN",
                "logAdjustEvent YOUR_INTERSTITIAL_ADJUST_TOKEN", "setThinkingDataUserAdd {\"reward_im_times\":1}")));
        // frequency counts exact matches, so the first-day token must be logged exactly three
        // times across these callbacks, no more and no fewer.
        assertEquals(3, Collections.frequency(analytics, "logAdjustEvent YOUR_FIRST_DAY_ADJUST_TOKEN"));
    }

    @Test
    public void impressionRevenueIsNormalizedOrTheEventDropped() {
        // A revenue that is not a number, such as "abc", drops the whole event: no ThinkingData
        // event, no Adjust revenue and no message to the engine.
        manager.ThinkingTaskEvent("net", "id", "name", "reward", "place", "abc", "scene", "2.5", "0.5");
        assertTrue(logs("ThinkingManager").stream().noneMatch(message -> message.contains("imuserdata")));
        assertTrue(logs("Analytics").stream().noneMatch(message -> message.startsWith("logAdjustRevenueEvent")));
        assertTrue(logs("UnityPlayer").stream().noneMatch(message -> message.contains("OnAdImpressionData")));

        // Revenue "1.0E-4" is written with five decimals as "0.00010". The Adjust revenue is the
        // ecpm divided by 1000 rather than the revenue: 2.5 / 1000 = 0.0025 usd. The engine
        // receives only a shorter JSON with adtype, networkName, instanceID, ecpm and scenes.
        manager.ThinkingTaskEvent("net", "id", "name", "reward", "place", "1.0E-4", "scene", "2.5", "0.5");
        assertTrue(logs("ThinkingManager").contains("logTaskEventWithPageAds ad content imuserdata true "
                + "{\"ad_network_name\":\"net\",\"instance_id\":\"id\",\"instance_name\":\"name\",\"ad_type\":\"reward\","
                + "\"placement_id\":\"place\",\"revenue\":\"0.00010\",\"scenename\":\"scene\",\"ecpm\":\"2.5\",\"tech\":\"1\","
                + "\"lifetimevalue\":\"0.5\"}"));
        assertTrue(logs("Analytics").contains("logAdjustRevenueEvent YOUR_REVENUE_ADJUST_TOKEN 0.0025 usd"));
        assertTrue(logs("UnityPlayer").contains("AdsCallbackCenter.OnAdImpressionData("
                + "{\"adtype\":\"reward\",\"networkName\":\"net\",\"instanceID\":\"id\",\"ecpm\":\"2.5\",\"scenes\":\"scene\"})"));
    }

    @Test
    public void splashNeedsAnIdAndShowsItsLayout() {
        // With no splash id, and with a null parent, nothing is added and each case logs its own
        // error under "Ads".
        manager.mSplashId = null;
        controller.loadSplash(activity, false);
        controller.loadSplash(null);
        assertEquals(0, content.getChildCount());
        assertTrue(logs("Ads").containsAll(List.of("splash id 不能为空", "splashView 父view不能为空")));

        manager.mSplashId = "YOUR_SPLASH_AD_UNIT_ID";
        // false keeps the logo visible in the splash layout; the later call with true hides it
        // with GONE.
        controller.loadSplash(activity, false);
        View first = lastShown();
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_logo).getVisibility());

        controller.loadSplash(activity, true);
        assertEquals(View.GONE, lastShown().findViewById(R.id.iv_logo).getVisibility());
        // The earlier splash's ad container is cleared.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.sp_container)).getChildCount());
    }
}
