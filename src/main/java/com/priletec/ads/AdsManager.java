/*
 * Implements the ad operations AdController forwards, on top of BaseAdsEvent. Banner and splash
 * containers are built on the activity's UI thread and kept in fields, so repeated calls reuse or
 * clear the previous container. For each interstitial and reward video lifecycle callback, the
 * base handling runs first, then an event name goes to AdsCallbackCenter and the same name is
 * logged through Analytics. Failure callbacks attach the error string under errorCode. The ad ids
 * mBannerId and mSplashId come from the base class and must be non-empty before banner or splash
 * work starts.
 */
package com.priletec.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priletec.analytics.Analytics;
import com.priletec.analytics.AsdLog;
import com.priletec.analytics.thinking.ThinkingManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager extends BaseAdsEvent {
    private static AdsManager instance;

    /**
     * Created once with full width and wrap-content height, then re-attached on each
     * showBanner(Activity, boolean) call.
     */
    private ViewGroup bannerContainer;
    private InitSdkListener initSdkListener;
    /**
     * Holds the container from the latest loadSplash(Activity, boolean); the next call empties it
     * before replacing it.
     */
    private FrameLayout splashContainer;
    private ImageView splashImage;

    static AdsManager instance() {
        if (null == instance) {
            instance = new AdsManager();
        }
        return instance;
    }

    @Override
    void initAds(final Activity activity) {
        super.initAds(activity);
    }

    /**
     * Returns early, logging, when mBannerId is null or empty. The layout params are rebuilt on
     * every call so the position can change between calls; the 10f dip margin is converted to
     * pixels by AppUtils.dip2px.
     */
    protected void showBanner(final Activity activity, boolean isTop) {
        if (TextUtils.isEmpty(mBannerId)) {
            log("banner id 不能为空");
            return;
        }
        if (bannerContainer == null) {
            // config layout
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setLayoutParams(layoutParams);
        }
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTop) {
            bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            bannerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        int margins = AppUtils.dip2px(activity, 10f);
        bannerLayoutParams.setMargins(margins, margins, margins, margins);
        // The container is detached from any previous parent before addContentView, because a view
        // that already has a parent cannot be added again; this lets a second call move the
        // banner, for example from bottom to top.
        activity.runOnUiThread(() -> {

            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            activity.addContentView(bannerContainer, bannerLayoutParams);

            // The attached container is then passed to the ViewGroup overload, which clears its
            // children.
            showBanner(activity, bannerContainer);
        });
    }

    void showBanner(final Activity activity, ViewGroup parent) {
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    /**
     * Schedules showBanner with isTop false 5000 ms later; new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    private void TimeLoadBannerAd() {
        log("banner广告延迟加载...");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner(mRefAct.get(), false);
            }
        }, 5000);
    }


    void hideBanner() {
        AsdLog.LogE("banner  隐藏banner...");
    }

    void showFeedAd(int er) {
    }

    /**
     * Returns early when mSplashId is empty. The view work runs on the UI thread: it inflates the
     * splash layout, empties the previous splash container and records the new one. It then adds
     * the layout over the activity's content at full size and requests the ad into the new
     * container.
     */
    void loadSplash(final Activity activity, boolean isHide) {
        if (TextUtils.isEmpty(mSplashId)) {
            log("splash id 不能为空");
            return;
        }
        activity.runOnUiThread(() -> {

            View view = LayoutInflater.from(activity).inflate(R.layout.open_mediation_splash, null, true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            FrameLayout spContainer = view.findViewById(R.id.sp_container);
            splashImage = view.findViewById(R.id.iv_logo);
            if (splashContainer != null) {
                splashContainer.removeAllViews();
            }
            splashContainer = spContainer;
            // isHide true keeps the logo visibility from the layout; false forces the logo
            // visible.
            if (!isHide) {
                splashImage.setVisibility(View.VISIBLE);
            }
            activity.addContentView(view, lp);
            requestSplash(spContainer);
        });
    }

    /**
     * Unlike the Activity overload, this one neither checks mSplashId nor posts to the UI thread;
     * it only rejects a null container.
     */
    void loadSplash(ViewGroup splashView) {
        log("请求开屏广告");
        if (splashView == null) {
            log("splashView 父view不能为空");
            return;
        }
        requestSplash(splashView);
    }

    private void requestSplash(ViewGroup viewGroup) {

    }

    void showSplash(Activity activity) {

    }


    /**
     * Every callback below follows one order: base class handling, then the engine message, then
     * the analytics event under the same name.
     */
    @Override
    public void onInterstitialLoadedFailed(String error) {
        super.onInterstitialLoadedFailed(error);
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_FAILED");
        JSONObject object = new JSONObject();
        // JSONObject.put with a String value under a non-null key does not throw, so the event is
        // logged with errorCode set.
        try {
            object.put("errorCode", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_FAILED", object);
    }

    @Override
    public void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_LOADED");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_LOADED", null);
    }

    /**
     * Reported as INTERSTITIAL_SHOW, an event separate from the INTERSTITIAL_OPEN sent by
     * onInterstitialShow.
     */
    @Override
    protected void onInterstitialTrigger() {
        super.onInterstitialTrigger();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_SHOW");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_SHOW", null);
    }

    @Override
    protected void onInterstitialShow() {
        super.onInterstitialShow();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_OPEN", null);
    }

    @Override
    protected void onInterstitialClick() {
        super.onInterstitialClick();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_CLICK", null);
    }

    @Override
    public void onInterstitialClose() {
        super.onInterstitialClose();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");
        Analytics.instance().logThinkingDataEvent("INTERSTITIAL_CLOSE", null);
    }

    @Override
    protected void onRewardVideoLoadedFailed(String error) {
        super.onRewardVideoLoadedFailed(error);
        AdsCallbackCenter.sendMessageToEngine("REWARD_FAILED");
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("REWARD_FAILED", object);
    }

    @Override
    protected void onRewardVideoLoaded() {
        super.onRewardVideoLoaded();
        AdsCallbackCenter.sendMessageToEngine("REWARD_LOADED");
        Analytics.instance().logThinkingDataEvent("REWARD_LOADED", null);
    }

    /**
     * Reported as REWARD_SHOW, distinct from the REWARD_OPEN sent by onRewardVideoOpen.
     */
    @Override
    protected void onRewardVideoTrigger() {
        super.onRewardVideoTrigger();
        AdsCallbackCenter.sendMessageToEngine("REWARD_SHOW");
        Analytics.instance().logThinkingDataEvent("REWARD_SHOW", null);
    }

    @Override
    protected void onRewardVideoOpen() {
        super.onRewardVideoOpen();
        AdsCallbackCenter.sendMessageToEngine("REWARD_OPEN");
        Analytics.instance().logThinkingDataEvent("REWARD_OPEN", null);
    }

    @Override
    protected void onRewardVideoClick() {
        super.onRewardVideoClick();
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLICK");
        Analytics.instance().logThinkingDataEvent("REWARD_CLICK", null);
    }

    @Override
    protected void onRewardVideoClose() {
        super.onRewardVideoClose();
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLOSE");
        Analytics.instance().logThinkingDataEvent("REWARD_CLOSE", null);
    }

    @Override
    protected void onRewardVideoComplete() {
        super.onRewardVideoComplete();
        AdsCallbackCenter.sendMessageToEngine("REWARD_COMPLETE");
        Analytics.instance().logThinkingDataEvent("REWARD_COMPLETE", null);
        // A second JSON object carrying reward_im_times of 1 goes to setThinkingDataUserAdd, apart
        // from the REWARD_COMPLETE event logged above.
        JSONObject object = new JSONObject();
        try {
            object.put("reward_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().setThinkingDataUserAdd(object);
    }

    /**
     * Distinct from REWARD_FAILED, which is a load failure: this reports REWARD_PLAY_ERROR, again
     * with the error under errorCode.
     */
    @Override
    protected void onRewardVideoPlayFailed(String error) {
        super.onRewardVideoPlayFailed(error);
        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAY_ERROR");

        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("REWARD_PLAY_ERROR", object);
    }

    /**
     * Logs the string and passes it unchanged to AdsCallbackCenter.sendReYunResultData.
     */
    public void setReYunResult(String result) {
        log("unity热云数据回传" + result);
        AdsCallbackCenter.sendReYunResultData(result);
    }

    /**
     * Reads the id from ThinkingManager and sends it on through AdsCallbackCenter.
     */
    void getReYunId() {
        AdsCallbackCenter.sendReYunId(ThinkingManager.instance().getReYunId());
    }

    /**
     * Answers directly from ThinkingManager's isIsValidUser.
     */
    public boolean isValidUser(){
        return ThinkingManager.instance().isIsValidUser();
    }

    void onDestroy(Activity act) {
    }

    public void setInitSdkListener(InitSdkListener listener) {
        initSdkListener = listener;
    }

    /**
     * Calls the listener registered through setInitSdkListener, which AdController.setInitListener
     * uses; it does nothing when none is set.
     */
    public void initSdk() {
        if (initSdkListener != null) {
            initSdkListener.init();
        }
    }

    public void setAdSoundEnable(boolean enable) {
    }
}
