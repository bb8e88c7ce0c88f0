/*
 * Exposes one process-wide facade that forwards ad requests to the AdsManager singleton and turns
 * string status events back into calls on the typed listeners the host has registered. The ad
 * types are splash, banner, interstitial and reward video. init stores the mediation listener and
 * registers this object as AdsManager's state listener before starting initialization, so status
 * callbacks reach this controller once init has run. Each listener lives in a single field, so
 * setting a new one replaces the old, and a status whose listener is null is dropped without
 * error. showInterstitial and showRewardVideo both overwrite the shared videoAdListener, which
 * then gets the open, close and complete events.
 */
package com.priletec.ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public class AdController implements BaseAdsEvent.AdsStateChangeListener {

    /**
     * Created on the first call to instance() and kept for the rest of the process.
     */
    private static AdController instance = null;
    /**
     * Shared by interstitial, inters-page and reward video events: replaced on each
     * showInterstitial or showRewardVideo call, it receives their OPEN and CLOSE statuses and, for
     * reward video, COMPLETE.
     */
    public VideoAdListener videoAdListener;
    /**
     * Set by both setNativeListener and requestNative; whichever ran last receives the NATIVE_*
     * statuses.
     */
    public NativeListener nativeListener;

    public interface BackPressListener {
        void onExit(String msg);
    }

    public interface MediationListener {
        void onInitSucceed();

        void onFailed(String msg);
    }

    public interface SplashListener {
        void onAdLoad();

        void onSplashImpression();

        void onFailed(String message);
    }

    public interface BannerStateListener {
        void onLoaded();

        void onFailed(String msg);

        void onImpression();

        void onClick();
    }

    /**
     * Gets load, failure and click of interstitials; their OPEN and CLOSE statuses go to
     * videoAdListener instead.
     */
    public interface InterstitialStateListener {
        void onLoaded();

        void onFailed(String msg);

        void onClick();
    }

    /**
     * Besides its own load, failure and click events, its presence gates INTERSPAGE_OPEN and
     * INTERSPAGE_CLOSE, which are delivered to videoAdListener rather than here.
     */
    public interface IntersPageStateListener {
        void onLoaded();

        void onFailed(String msg);

        void onClick();
    }

    /**
     * Receives REWARD_LOADED, REWARD_FAILED and REWARD_CLICK; open, close and complete of a reward
     * video go to videoAdListener.
     */
    public interface RewardVideoStateStateListener {
        void onLoaded();

        void onFailed(String msg);

        void onClick();
    }


    /**
     * Receives the message text of the LTV_IMPRESSION_DATA status unchanged.
     */
    public interface AdImpressionListener {
        void onAdLtvData(String msg);
    }

    public interface NativeListener {
        void onNativeOpen();   //原生广告显示

        void onNativeClose();    //原生广告关闭

        void onNativeLoaded();   //原生广告加载成功

        void onNativeFailed(String msg);  //原生广告加载失败

        void onNativeClick();   //原生广告点击
    }

    public interface VideoAdListener {
        void onOpen();  // 广告显示。

        void onClose();    // 广告关闭

        /**
         * Called only for the REWARD_COMPLETE status.
         */
        void omComplete();   // 视频播放完成
    }

    private SplashListener splashListener;
    private BannerStateListener bannerStateListener;
    private InterstitialStateListener interstitialStateListener;
    private IntersPageStateListener intersPageStateListener;
    private RewardVideoStateStateListener rewardVideoStateStateListener;
    private MediationListener mediationListener;
    private AdImpressionListener mAdImpressionListener;

    /**
     * Returns the single controller, creating it on the first call; every later call returns that
     * same object.
     */
    public static AdController instance() {
        if (null == instance) {
            instance = new AdController();
        }
        return instance;
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * Passes the result string to AdsManager, which logs it and hands it unchanged to
     * AdsCallbackCenter.
     */
    public void setReYunResult(String result) {
        AdsManager.instance().setReYunResult(result);
    }

    public void setBannerStateListener(BannerStateListener bannerStateListener) {
        this.bannerStateListener = bannerStateListener;
    }


    public void setAdImpressionListener(AdImpressionListener adImpressionListener) {
        mAdImpressionListener = adImpressionListener;
    }

    public void setIntersPageStateListener(IntersPageStateListener intersPageStateListener) {
        this.intersPageStateListener = intersPageStateListener;
    }


    public void setInterstitialStateListener(InterstitialStateListener interstitialStateListener) {
        this.interstitialStateListener = interstitialStateListener;
    }

    public void setRewardVideoStateStateListener(RewardVideoStateStateListener rewardVideoStateStateListener) {
        this.rewardVideoStateStateListener = rewardVideoStateStateListener;
    }


    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /**
     * Order matters here: the listener is stored and this controller registered with AdsManager
     * before initAds runs, so an INIT_SUCCEED or INIT_FAIL raised during initialization finds
     * mediationListener already set.
     */
    public void init(Activity activity, MediationListener mediationListener) {
        System.out.println("wwww_3333");
        this.mediationListener = mediationListener;
        AdsManager.instance().setAdsStateChangeListener(this);
        AdsManager.instance().initAds(activity);
    }

    /**
     * The listener is kept by AdsManager and invoked by AdsManager.initSdk(), not by init().
     */
    public void setInitListener(InitSdkListener initSdkListener) {
        AdsManager.instance().setInitSdkListener(initSdkListener);
    }

    public void initXiaoMiAd(Activity activity) {
    }

    public void setAdSoundEnable(boolean enable) {
    }

    /**
     * The flag arrives in AdsManager as isHide: passing false makes the splash logo visible,
     * passing true leaves its visibility as the inflated layout defines it.
     */
    public void loadSplash(Activity activity, boolean show) {
        AdsManager.instance().loadSplash(activity, show);
    }

    /**
     * Uses a host-supplied container; AdsManager logs and returns without requesting when it is
     * null.
     */
    public void loadSplash(ViewGroup splashView) {
        AdsManager.instance().loadSplash(splashView);
    }

    public void showSplash(Activity activity) {
        AdsManager.instance().showSplash(activity);
    }

    /**
     * Goes to AdsManager.showBanner(Activity, ViewGroup), which removes every child view from the
     * given layout.
     */
    public void showBanner(Activity activity, ViewGroup layout) {
        AdsManager.instance().showBanner(activity, layout);
    }

    /**
     * The flag is AdsManager's isTop: true places the banner at top center, false at bottom
     * center, each with a 10dp margin on all sides.
     */
    public void showBanner(Activity activity, boolean show) {
        AdsManager.instance().showBanner(activity, show);
    }

    public void hideBanner() {
        AdsManager.instance().hideBanner();
    }

    public void showAppDialog(boolean app) {
    }

    public void loadNativeAd(Activity activity, double nativeMinWidth, double nativeMaxHeight) {
    }

    public void showNativeAd(Activity activity, double btnY, double btnX) {
    }

    public boolean hasNative() {
        return false;
    }

    public void loadNativeAd(Activity activity, ViewGroup viewGroup, double nativeMinWidth, double nativeMaxHeight) {
    }

    public void hideNative() {
    }

    public boolean hasInterstitial(Activity activity) {
        return AdsManager.instance().hasInterstitial(activity);
    }

    /**
     * Only the listener is kept, replacing any earlier one, before AdsManager shows the ad;
     * failedMsg is not passed on here.
     */
    public void showInterstitial(Activity activity, String failedMsg, VideoAdListener mVideoAdListener) {
        videoAdListener = mVideoAdListener;
        AdsManager.instance().showInterstitial(activity);
    }

    /**
     * Unlike showInterstitial, failedMsg is forwarded to AdsManager along with the activity.
     */
    public void showRewardVideo(Activity activity, String failedMsg, VideoAdListener mVideoAdListener) {
        videoAdListener = mVideoAdListener;
        AdsManager.instance().showRewardVideo(activity, failedMsg);
    }

    public boolean hasRewardVideo(Activity activity) {
        return AdsManager.instance().hasRewardVideo(activity);
    }

    /**
     * Replaces nativeListener so later NATIVE_* statuses reach the listener given here.
     */
    public void requestNative(Activity activity, String sceneName, Map<String, Integer> dimensions, final NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void onDestroy(Activity activity) {
        AdsManager.instance().onDestroy(activity);
    }

    public boolean getGDPRStatus() {
        return true;
    }

    public void agreeGDPR(boolean status) {

    }

    public String getRealCountry() {
        return "";
    }


    /**
     * Maps each status string to at most one listener call; message is forwarded only by the
     * FAILED cases and LTV_IMPRESSION_DATA. A status not listed falls through the switch with no
     * effect, and a null status throws NullPointerException because a switch on a String calls
     * hashCode on it.
     */
    @Override
    public void onAdsStateChange(String status, String message) {
        switch (status) {
            case "INIT_SUCCEED":
                if (mediationListener != null) {
                    mediationListener.onInitSucceed();
                }
                break;
            case "INIT_FAIL":
                if (mediationListener != null) {
                    mediationListener.onFailed(message);
                }
                break;
            case "SPLASH_LOADED":
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
                break;
            case "SPLASH_FAILED":
                if (splashListener != null) {
                    splashListener.onFailed(message);
                }
                break;
            case "SPLASH_IMPRESSION":
                if (splashListener != null) {
                    splashListener.onSplashImpression();
                }
                break;
            case "BANNER_LOADED":
                if (bannerStateListener != null) {
                    bannerStateListener.onLoaded();
                }
                break;
            case "BANNER_FAILED":
                if (bannerStateListener != null) {
                    bannerStateListener.onFailed(message);
                }
                break;
            case "BANNER_IMPRESSION":
                if (bannerStateListener != null) {
                    bannerStateListener.onImpression();
                }
                break;
            case "BANNER_CLICK":
                if (bannerStateListener != null) {
                    bannerStateListener.onClick();
                }
                break;
            case "INTERSTITIAL_LOADED":
                if (interstitialStateListener != null) {
                    interstitialStateListener.onLoaded();
                }
                break;
            case "INTERSTITIAL_FAILED":
                if (interstitialStateListener != null) {
                    interstitialStateListener.onFailed(message);
                }
                break;
            case "INTERSTITIAL_CLICK":
                if (interstitialStateListener != null) {
                    interstitialStateListener.onClick();
                }
                break;
            // Interstitial open and close go to the videoAdListener set by showInterstitial, not
            // to interstitialStateListener.
            case "INTERSTITIAL_OPEN":
                if (videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            case "INTERSTITIAL_CLOSE":
                if (videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;
            case "INTERSPAGE_LOADED":
                if (intersPageStateListener != null) {
                    intersPageStateListener.onLoaded();
                }
                break;
            case "INTERSPAGE_FAILED":
                if (intersPageStateListener != null) {
                    intersPageStateListener.onFailed(message);
                }
                break;
            case "INTERSPAGE_CLICK":
                if (intersPageStateListener != null) {
                    intersPageStateListener.onClick();
                }
                break;
            case "INTERSPAGE_OPEN":
                // Fires only when an inters-page listener is also registered: with videoAdListener
                // set but intersPageStateListener null, the event is dropped.
                if (intersPageStateListener != null && videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            case "INTERSPAGE_CLOSE":
                if (intersPageStateListener != null && videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;
            case "REWARD_LOADED":
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onLoaded();
                }
                break;
            case "NATIVE_LOADED":
                if (nativeListener != null) {
                    nativeListener.onNativeLoaded();
                }
                break;
            case "NATIVE_OPEN":
                if (nativeListener != null) {
                    nativeListener.onNativeOpen();
                }
                break;
            case "NATIVE_FAILED":
                if (nativeListener != null) {
                    nativeListener.onNativeFailed(message);
                }
                break;
            case "NATIVE_CLICK":
                if (nativeListener != null) {
                    nativeListener.onNativeClick();
                }
                break;
            case "NATIVE_CLOSE":
                if (nativeListener != null) {
                    nativeListener.onNativeClose();
                }
                break;
            case "REWARD_FAILED":
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onFailed(message);
                }
                break;
            case "REWARD_CLICK":
                if (rewardVideoStateStateListener != null) {
                    rewardVideoStateStateListener.onClick();
                }
                break;
            // Same videoAdListener as interstitials, so the listener from whichever show call ran
            // last receives it.
            case "REWARD_OPEN":
                if (videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            case "REWARD_CLOSE":
                if (videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;
            case "REWARD_COMPLETE":
                if (videoAdListener != null) {
                    videoAdListener.omComplete();
                }
                break;
            // The raw message string is passed through without parsing.
            case "LTV_IMPRESSION_DATA":
                if (mAdImpressionListener != null) {
                    mAdImpressionListener.onAdLtvData(message);
                }
                break;
        }
    }
}
