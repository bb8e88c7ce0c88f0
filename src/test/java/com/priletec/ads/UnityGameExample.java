/*
 * Runs the ad layer from start to end the way the game would, printing each callback with a
 * "game:" prefix so the console shows, in order, what init, the banner, the interstitial, the
 * reward video, the ReYun result and initSdk report back. Nothing is asserted; the printed lines
 * are the result.
 */
package com.priletec.ads;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Unity game's part: sets the listeners and drives the ad layer as the game's scripts
 * do. Started by the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton is shared with AdsManager, which is why initSdk at the end reaches the
        // listener set here.
        AdController controller = AdController.instance();
        controller.setBannerStateListener(new AdController.BannerStateListener() {
            public void onLoaded() { System.out.println("game: banner onLoaded"); }
            public void onFailed(String msg) { System.out.println("game: banner onFailed " + msg); }
            public void onImpression() { System.out.println("game: banner onImpression"); }
            public void onClick() { System.out.println("game: banner onClick"); }
        });
        controller.setInterstitialStateListener(new AdController.InterstitialStateListener() {
            public void onLoaded() { System.out.println("game: interstitial onLoaded"); }
            public void onFailed(String msg) { System.out.println("game: interstitial onFailed " + msg); }
            public void onClick() { System.out.println("game: interstitial onClick"); }
        });
        controller.setRewardVideoStateStateListener(new AdController.RewardVideoStateStateListener() {
            public void onLoaded() { System.out.println("game: reward onLoaded"); }
            public void onFailed(String msg) { System.out.println("game: reward onFailed " + msg); }
            public void onClick() { System.out.println("game: reward onClick"); }
        });
        // A lambda works here because InitSdkListener has a single method.
        controller.setInitListener(() -> System.out.println("game: InitSdkListener init"));
        // One listener serves both shows, so the printed open and close lines do not say which ad
        // they belong to.
        AdController.VideoAdListener videoAdListener = new AdController.VideoAdListener() {
            public void onOpen() { System.out.println("game: video onOpen"); }
            public void onClose() { System.out.println("game: video onClose"); }
            public void omComplete() { System.out.println("game: video omComplete"); }
        };

        // All listeners are set before init, so any callback raised while init runs finds its
        // listener.
        controller.init(activity, new AdController.MediationListener() {
            public void onInitSucceed() { System.out.println("game: onInitSucceed"); }
            public void onFailed(String msg) { System.out.println("game: init onFailed " + msg); }
        });
        controller.showBanner(activity, true);
        // In this environment no ad is ready and this prints false, yet the show that follows is
        // still reported to the engine.
        System.out.println("game: hasInterstitial " + controller.hasInterstitial(activity));
        controller.showInterstitial(activity, "", videoAdListener);
        System.out.println("game: hasRewardVideo " + controller.hasRewardVideo(activity));
        controller.showRewardVideo(activity, "", videoAdListener);
        // The JSON text goes to the engine's OnReYunResult unchanged.
        controller.setReYunResult("{\"result\":1}");
        AdsManager.instance().initSdk();
    }
}
