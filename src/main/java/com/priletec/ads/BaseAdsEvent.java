/*
 * Collects ad lifecycle callbacks for an activity and turns each into analytics: state strings for
 * an optional listener, messages to the engine through AdsCallbackCenter, events and user
 * properties through Analytics and ThinkingManager, and per-format impression tokens read from
 * manifest metadata. initAds must run first. It creates the impression data, request list and
 * activity reference that later callbacks read, reads the tokens, and ends by assigning ad unit
 * ids and starting the interstitial and rewarded loads. The has* checks refresh the activity
 * reference and, when nothing is filled, schedule a delayed reload. Revenue reports flow from
 * ThinkingTaskEvent to sendUnityAdImpressionData to logAdjustRevenue.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.priletec.analytics.Analytics;
import com.priletec.analytics.AsdLog;
import com.priletec.analytics.thinking.ThinkingManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAdsEvent {
    public static final String INVALID_USER_IMPRESSION = "INVALID_USER_IMPRESSION";

    /**
     * Held weakly so the activity can still be collected. Callbacks check it before passing it on,
     * and initAds, hasInterstitial and hasRewardVideo replace it with the caller's activity.
     */
    public WeakReference<Activity> mRefAct;

    /**
     * Event tokens filled by initAds from manifest keys in_im, re_im, sp_im, ba_im, inp_im, na_im,
     * first_im and remain. Where a callback uses one, an empty value makes it log a configuration
     * hint instead of sending the event.
     */
    private String interstitialAdjustToken;
    private String rewardVideoAdjustToken;
    String splashAdjustToken;
    private String bannerAdjustToken;
    private String intersPageAdjustToken;
    String nativeAdjustToken;
    private String firstAdjustToken;
    private String remainAdjustToken;

    /**
     * Guards initAdsConfigEvent so that the INIT_ADS analytics event, the install_store property
     * and the GAID lookup happen once per instance, even if initAds runs again.
     */
    private boolean mIsInitAds;
    /**
     * Copied from DEBUG_MODEL; log uses it to choose the error level over the info level.
     */
    private boolean mDebug;
    private String mBase64Value;

    /**
     * onInitAdsEvent assigns the banner, rewarded and interstitial ids. An empty interstitial or
     * rewarded id makes the matching load method return at once.
     */
    public String mSplashId, mInterId, mRewardedId, mBannerId, mNativeId;

    /**
     * Read by hasRewardVideo and hasInterstitial; false makes those checks schedule a delayed
     * reload.
     */
    private boolean hasRewardAd = false;
    private boolean hasInterstitial = false;

    /**
     * Starts true. loadInterstitialAd sets it to false when it posts a load, and TimeLoadIntersAd
     * schedules a retry only while it is still true.
     */
    private AtomicBoolean mIsLoadIntersAd = new AtomicBoolean(true);
    /**
     * Millisecond timestamp; onInitAdsEvent subtracts it from the current time to report init
     * duration in seconds.
     */
    private double startInitAdsTime;
    private boolean isCompleteRewardVideo;
    /**
     * Set by loadRewardedAd once an activity is available; while it is true, TimeLoadRewardedAd
     * schedules no retry.
     */
    private boolean isLoadingRvAd = false;
    private ViewGroup mNativeContainer;

    /**
     * Receives state names such as INIT_SUCCEED, BANNER_FAILED or REWARD_COMPLETE. Failure states
     * carry the error message; other states carry an empty string.
     */
    protected interface AdsStateChangeListener {
        void onAdsStateChange(String state, String errorMsg);
    }

    AdsStateChangeListener mAdsStateChangeListener;

    /**
     * Created on first initAds and kept across later calls. The show methods write the scene name
     * into it, so they need initAds to have run first.
     */
    AdImpressionData mAdImpressionData;

    /**
     * Replaced with a new empty list on every initAds call.
     */
    public List<String> mRequestIdList;

    void setAdsStateChangeListener(AdsStateChangeListener listener) {
        this.mAdsStateChangeListener = listener;
    }

    /**
     * Forwards an externally supplied device id to the engine the same way the GAID callback does.
     */
    protected void getDeviceID(String id) {
        log("获取到的设备id" + id);
        AdsCallbackCenter.sendGoogleId(id);
    }
    /**
     * 初始化广告
     */
    void initAds(Activity activity) {
        // The activity reference and the request id list are reset on every call, while the
        // impression data survives.
        mRefAct = new WeakReference<>(activity);
        mRequestIdList = new ArrayList<>();
        if (mAdImpressionData == null) {
            mAdImpressionData = new AdImpressionData();
        }
        // Each token is re-read on every call, so a manifest change takes effect at the next
        // initAds.
        interstitialAdjustToken = AppUtils.readValueFromManifestToString(activity, "in_im");
        rewardVideoAdjustToken = AppUtils.readValueFromManifestToString(activity, "re_im");
        splashAdjustToken = AppUtils.readValueFromManifestToString(activity, "sp_im");
        bannerAdjustToken = AppUtils.readValueFromManifestToString(activity, "ba_im");
        intersPageAdjustToken = AppUtils.readValueFromManifestToString(activity, "inp_im");
        nativeAdjustToken = AppUtils.readValueFromManifestToString(activity, "na_im");
        firstAdjustToken = AppUtils.readValueFromManifestToString(activity, "first_im");
        remainAdjustToken = AppUtils.readValueFromManifestToString(activity, "remain");

        String channelName = AppUtils.readValueFromManifestToString(activity, "CHANNEL_NAME");
        // mDebug must be set before initAdsConfigEvent, because its log calls already choose their
        // level from it.
        boolean debugModel = AppUtils.readValueFromManifestForBool(activity, "DEBUG_MODEL");
        mDebug = debugModel;
        initAdsConfigEvent(activity, channelName, debugModel);
        if (debugModel) {
            AsdLog.enableDebug(true);
        }
        log("当前渠道 == " + channelName + " 当前模式=" + (debugModel ? "测试模式" : "发布模式"));

        // Two separate objects hold the same channel key: one becomes a user property, the other
        // is serialized as the adstart task payload. A failed put is ignored and leaves the key
        // out.
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            jsonObject.put("channel", channelName);
            object.put("channel", channelName);
        } catch (Exception exception) {

        }
        ThinkingManager.instance().setUserPropertyAds(object, false);
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "adstart", true, jsonObject.toString());
        // Runs synchronously, so INIT_SUCCEED and the first ad loads happen before initAds
        // returns.
        onInitAdsEvent(activity);
    }

    private void initAdsConfigEvent(Activity activity, final String channel, final boolean isDebug) {
        // Set on every call, even when the once-only block is skipped, so the reported duration
        // always measures from the latest init.
        startInitAdsTime = System.currentTimeMillis();  //记录 开始初始化时间
        if (!mIsInitAds) {
            mIsInitAds = true;
            Analytics.instance().logThinkingDataEvent("INIT_ADS", null);
            JSONObject installStore = new JSONObject();
            try {
                if (!TextUtils.isEmpty(channel)) {
                    installStore.put("install_store", channel);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.instance().setThinkingDataUserOnceProperty(installStore);

            log("imei = " + AppUtils.getIMEI(activity));
            // The advertising id arrives in a callback. An empty id is not sent to the engine and
            // is recorded as 000 under KKID instead.
            Analytics.instance().getGAID(activity, id -> {
                if (!TextUtils.isEmpty(id)) {
                    log("广告id：" + id);
                    AdsCallbackCenter.sendGoogleId(id);
                } else {
                    id = "000";
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("KKID", id);
                    jsonObject.put("debug_user", isDebug);
                    if (!TextUtils.isEmpty(channel)) {
                        jsonObject.put("kk_channel_name", channel);
                    }
                    jsonObject.put("kk_packagename", AppUtils.getPackageName(activity));
                    jsonObject.put("IMEI", AppUtils.getIMEI(activity));

                } catch (JSONException e) {

                }
                Analytics.instance().setThinkingDataUserProperty(jsonObject);
            });
        }
        // Sent on every call, unlike the once-only INIT_ADS analytics event above.
        AdsCallbackCenter.sendMessageToEngine("INIT_ADS");
    }

    private boolean isValid() {
        return mRefAct != null && mRefAct.get() != null;
    }

    /**
     * 广告平台初始化完成,开始请求广告
     */
    private void onInitAdsEvent(Activity activity) {
        // Only these three ids are assigned here; mSplashId and mNativeId stay unset.
        mBannerId = "YOUR_BANNER_AD_UNIT_ID";
        mRewardedId = "YOUR_REWARDED_AD_UNIT_ID";
        mInterId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

        log("广告聚合/平台初始化成功" + " bannerId = " + mBannerId + " mRewardedId = " + mRewardedId + " mInterId = " + mInterId);
        //记录初始化广告完成时间
        double duration = System.currentTimeMillis() - startInitAdsTime;
        JSONObject jsonObject = new JSONObject();
        JSONObject userAddJson = new JSONObject();
        try {
            jsonObject.put("duration", duration / 1000);
            userAddJson.put("duration", duration / 1000);
        } catch (JSONException e) {

        }
        // The loads come last, after the listener, analytics and engine are told, and they depend
        // on the ids assigned above.
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INIT_SUCCEED", "");
        }
        Analytics.instance().logThinkingDataEvent("INIT_SUCCEED", jsonObject);
        AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
        log("广告配置已加载完成...请求广告中");
        loadInterstitialAd();
        loadRewardedAd();
    }

    void onBannerLoaded() {
        log("banner加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_LOADED", "");
        }
        AdsCallbackCenter.sendMessageToEngine("BANNER_LOADED");
    }

    /**
     * The error text goes both to the listener and into the BANNER_FAILED event as errorCode. The
     * engine message carries no detail.
     */
    void onBannerLoadedFailed(String error) {
        log("banner加载失败" + error);
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_FAILED", error);
        }

        AdsCallbackCenter.sendMessageToEngine("BANNER_FAILED");
        JSONObject failed = new JSONObject();
        try {
            failed.put("errorCode", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().logThinkingDataEvent("BANNER_FAILED", failed);
    }

    void onBannerImpression() {
        log("banner 加载显示...");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_IMPRESSION", "");
        }
        // Each impression sends the banner token if configured, may send the first-day token,
        // counts the show, and records one more banner_im_times.
        if (TextUtils.isEmpty(bannerAdjustToken)) {
            log("请在清单文件中配置banner广告的展示Adjsut token,key=ba_im");
        } else {
            Analytics.instance().logAdjustEvent(bannerAdjustToken);
        }

        // The first-day check is skipped if the activity has already been collected.
        if (isValid()) {
            onFirstDayAdsShowAdjust(mRefAct.get());
        }

        ThinkingManager.instance().sdkAdShowCountAds("kkad_banner_show");
        AdsCallbackCenter.sendMessageToEngine("BANNER_IMPRESSION");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("banner_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().setThinkingDataUserAdd(jsonObject);
    }

    void onBannerClick() {
        log("banner点击");
        AdsCallbackCenter.sendMessageToEngine("BANNER_CLICK");
        Analytics.instance().logThinkingDataEvent("BANNER_CLICK", null);
    }

    /**
     * 插屏广告是否填充 点在唤醒插屏广告播放
     *
     * @return 是否填充
     */
    boolean hasInterstitial(Activity activity) {
        // Replaces the stored activity before checking, so a later delayed load and the first-day
        // report use this activity.
        mRefAct = new WeakReference<>(activity);
        log("插屏广告是否填充..." + hasInterstitial);
        // When nothing is filled, a reload is scheduled five seconds later and false returns at
        // once.
        if (hasInterstitial) {
            return true;
        } else {
            TimeLoadIntersAd();
            return false;
        }
    }

    private void TimeLoadIntersAd() {
        if (mIsLoadIntersAd.get()) {
            log("全屏视频广告延迟加载...");
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // Looper thread such as the main thread.
            new Handler().postDelayed(this::loadInterstitialAd, 5000);
        }
    }

    private void loadInterstitialAd() {
        // Returns before touching mIsLoadIntersAd, so an empty id leaves a later retry possible.
        if (TextUtils.isEmpty(mInterId)) {
            log("全屏视频广告id不能为空...");
            return;
        }
        if (mIsLoadIntersAd.get() && mRefAct != null && mRefAct.get() != null) {
            // Cleared before posting, so repeated calls and TimeLoadIntersAd do not queue further
            // loads.
            mIsLoadIntersAd.set(false);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                }
            });


        }
    }

    /**
     * 显示广告
     */
    void showInterstitial(Activity activity) {
        // The scene is reset to empty for each interstitial, and the trigger is logged before any
        // UI-thread work.
        mAdImpressionData.getInterstitialData().setSceneName("");
        onInterstitialTrigger();
        activity.runOnUiThread(() -> {
        });
    }

    protected void onInterstitialTrigger() {
        log("全屏视频触发");
    }

    /**
     * Only notifies the listener, passing the message through unchanged.
     */
    protected void onInterstitialLoadedFailed(String message) {

        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_FAILED", message);
        }
    }

    protected void onInterstitialLoaded() {
        log("全屏视频加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_LOADED", "");
        }
    }

    protected void onInterstitialShow() {
        log("全屏视频有效曝光");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_OPEN", "");
        }

        // Counts the show, sends the interstitial token if configured, and records one more
        // inter_im_times.
        ThinkingManager.instance().sdkAdShowCountAds("kkad_inters_show");
        if (TextUtils.isEmpty(interstitialAdjustToken)) {
            log("请在清单文件中配置全屏视频广告的展示Adjsut token,key=in_im");
        } else {
            Analytics.instance().logAdjustEvent(interstitialAdjustToken);
        }

        JSONObject userAddJson = new JSONObject();

        try {
            userAddJson.put("inter_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.instance().setThinkingDataUserAdd(userAddJson);
    }

    protected void onInterstitialClick() {

        log("全屏视频点击");
    }

    protected void onInterstitialClose() {
        log("全屏视频关闭");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_CLOSE", "");
        }
        // For interstitials, the first-day check runs on close rather than on show.
        if(isValid()){
            onFirstDayAdsShowAdjust(mRefAct.get());
        }
    }

    /**
     * 激励广告是否填充
     * 唤醒激励比广告播放
     *
     * @return 是否填充
     */
    boolean hasRewardVideo(Activity activity) {
        // Works like hasInterstitial, but the reload is delayed by three seconds and is gated by
        // isLoadingRvAd.
        mRefAct = new WeakReference<>(activity);
        if (hasRewardAd) {
            return true;
        } else {
            TimeLoadRewardedAd();
            return false;
        }
    }

    private void TimeLoadRewardedAd() {
        if (!isLoadingRvAd) {
            log("激励广告延迟加载...");
            // Uses the calling thread's Looper, as TimeLoadIntersAd does.
            new Handler().postDelayed(this::loadRewardedAd, 3000);
        }
    }

    public void loadRewardedAd() {
        if (TextUtils.isEmpty(mRewardedId)) {
            log("激励广告id不能为空...");
            return;
        }
        // The loading flag is set only while the activity is still alive.
        if (mRefAct != null && mRefAct.get() != null) {
            isLoadingRvAd = true;
        }
    }

    /**
     * 显示激励视频
     */
    void showRewardVideo(Activity activity, String scenes) {
        // Stores the caller's scene for this rewarded show; this needs mAdImpressionData from
        // initAds.
        mAdImpressionData.getRewardData().setSceneName(scenes);
        onRewardVideoTrigger();
        activity.runOnUiThread(() -> {
        });
    }

    protected void onRewardVideoLoadedFailed(String message) {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_FAILED", message);
        }
    }

    protected void onRewardVideoLoaded() {
        log("激励加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_LOADED", "");
        }
        // thinkingTaskArgs("reward", "", "1") yields a payload with tech 1 and ad_type reward; the
        // empty error code is left out.
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "result", true, thinkingTaskArgs("reward", "", "1"));
    }

    protected void onRewardVideoTrigger() {
        log("激励广告触发");
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "trigger", true,
                thinkingTaskArgs("reward", "", "1"));
    }

    protected void onRewardVideoOpen() {
        log("激励广告打开");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_OPEN", "");
        }
    }

    protected void onRewardVideoShow() {
        log("激励广告有效曝光");
        // Unlike the banner and interstitial shows, no per-user impression counter is added here.
        ThinkingManager.instance().sdkAdShowCountAds("kkad_reward_show");
        if (TextUtils.isEmpty(rewardVideoAdjustToken)) {
            log("请在清单文件中配置激励广告的展示Adjsut token, key=re_im");
        } else {
            Analytics.instance().logAdjustEvent(rewardVideoAdjustToken);
        }
    }

    protected void onRewardVideoClick() {
        log("激励广告点击");
    }

    protected void onRewardVideoClose() {
        log("激励广告中途关闭");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_CLOSE", "");
        }
    }


    /**
     * For rewarded ads, the first-day check runs on completion, not on show or close.
     */
    protected void onRewardVideoComplete() {
        log("激励广告完成");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_COMPLETE", "");
        }
        if (mRefAct != null) {
            onFirstDayAdsShowAdjust(mRefAct.get());
        }
    }

    protected void onRewardVideoPlayFailed(String message) {
        log("激励广告播放失败" + message);
    }

    /**
     * message must be non-null, since toString is called on it.
     */
    void log(Object message) {
        if (mDebug) {
            Log.e("Ads", message.toString());
        } else {
            Log.i("Ads", message.toString());

        }
    }


    private void onFirstDayAdsShowAdjust(Context context) {
        // The token is checked first, so a missing key only logs. AdsPrefers.onFirstDayEvent then
        // decides whether the first-day token fires.
        if (TextUtils.isEmpty(firstAdjustToken)) {
            log("请在清单文件中配置first_im广告的展示Adjsut token,key=first_im");
        } else {
            if (AdsPrefers.onFirstDayEvent(context)) {
                Analytics.instance().logAdjustEvent(firstAdjustToken);
            }
        }
    }

    /**
     * 上报广告展示收益数据
     *
     * @param adNetworkName ad network name
     * @param instanceId    instance id
     * @param instanceName  instance name
     * @param adType        广告类型
     * @param placementId   广告位id
     * @param revenue       广告收益
     * @param sceneName     场景名称（可为空）
     * @param ecpm          ad source eCPM
     * @param lifetimeValue 累计价值
     */
    public void ThinkingTaskEvent(String adNetworkName, String instanceId, String instanceName, String adType,
                                  String placementId, String revenue, String sceneName, String ecpm,
                                  String lifetimeValue) {
        // revenue, ecpm and lifetimeValue must parse as doubles. BigDecimal.valueOf renders them
        // through Double.toString, so 0.0025 stays 0.0025 and 1e-7 becomes 1.0E-7. A null or
        // unparsable value jumps to the catch, which skips the engine report and the task event.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("ad_network_name", adNetworkName);
            jsonObject.put("instance_id", instanceId);
            jsonObject.put("instance_name", instanceName);
            jsonObject.put("ad_type", adType);
            jsonObject.put("placement_id", placementId);
            jsonObject.put("revenue", BigDecimal.valueOf(Double.parseDouble(revenue)).toString());
            if (!TextUtils.isEmpty(sceneName)) {
                jsonObject.put("scenename", sceneName);
            }
            // The normalised ecpm, not the raw argument, is passed on to sendUnityAdImpressionData
            // and from there to the revenue event.
            ecpm = BigDecimal.valueOf(Double.parseDouble(ecpm)).toString();
            jsonObject.put("ecpm", ecpm);
            jsonObject.put("tech", "1");
            jsonObject.put("lifetimevalue", BigDecimal.valueOf(Double.parseDouble(lifetimeValue)).toString());
            // sendUnityAdImpressionData catches its own exceptions, so a failure there does not
            // stop the imuserdata task event below.
            sendUnityAdImpressionData(adType, adNetworkName, instanceId, ecpm, sceneName);
            ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "imuserdata", true,
                    jsonObject.toString());
            log(" ThinkingTaskEvent  ad  data = " + jsonObject.toString());
        } catch (Exception exception) {
            log(" ThinkingTaskEvent Exception = " + exception.getMessage());
        }
    }

    /**
     * Treats ecpm as a per-mille value; the scene is left out when it is empty.
     */
    public void sendUnityAdImpressionData(String adtype, String networkName, String instanceID, String ecpm, String scenes) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adtype", adtype);
            jsonObject.put("networkName", networkName);
            jsonObject.put("instanceID", instanceID);
            jsonObject.put("ecpm", ecpm);
            if (!TextUtils.isEmpty(scenes)) {
                jsonObject.put("scenes", scenes);
            }
            // The revenue event goes out before the engine message, so a throw in logAdjustRevenue
            // (such as a non-numeric ecpm) skips the engine message.
            logAdjustRevenue(ecpm);
            AdsCallbackCenter.sendAdImpressionData(jsonObject.toString());
            log(" sendUnityAdImpressionData  ad  data = " + jsonObject.toString());
        } catch (Exception exception) {
            log(" sendUnityAdImpressionData Exception = " + exception.getMessage());
        }

    }

    /**
     * 构建广告事件的扩展参数
     *
     * @param adtype     广告类型
     * @param errorCode  错误码
     * @param tech       技术标识
     */
    public String thinkingTaskArgs(String adtype, String errorCode, String tech) {
        // A null or empty errorCode or tech is left out. ad_type is always put, but org.json drops
        // the key when adtype is null.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errorCode)) {
                jsonObject.put("errorcode", errorCode);
            }
            if (!TextUtils.isEmpty(tech)) {
                jsonObject.put("tech", tech);
            }
            jsonObject.put("ad_type", adtype);
        } catch (Exception exception) {
            log("ThinkingTaskArgs == 扩展参数异常");
        }
        return jsonObject.toString();
    }

    private void logAdjustRevenue(String ecpm) {
        // Re-reads adjust_im_revenue on every call and needs the activity reference set by
        // initAds.
        String adjustToken = AppUtils.readValueFromManifestToString(mRefAct.get(), "adjust_im_revenue");
        // Converts per-mille ecpm into the value of one impression: an ecpm of 2.5 gives 2.5 /
        // 1000 = 0.0025, reported in usd.
        double revenue = BigDecimal.valueOf(Double.parseDouble(ecpm) / 1000).doubleValue();
        log(" logAdjustRevenue  value = " + revenue);
        Analytics.instance().logAdjustRevenueEvent(adjustToken, revenue, "usd");
    }

    /**
     * 媒介广告事件跟踪
     *
     * @param eventName   事件名称
     * @param mediationId 媒介标识ID
     */
    private void logThinkingMediation(String eventName, int mediationId) {
        log(eventName + " ads id ===" + mediationId);
        // Stores mediation_id as a user property; any failure is only logged.
        JSONObject properJson = new JSONObject();
        try {
            properJson.put("mediation_id", mediationId);
            ThinkingManager.instance().setUserProperty(properJson, false);
        } catch (Exception exception) {
            log("logThinkingMediation 数数异常 msg = " + exception.getMessage());
        }

    }

}
