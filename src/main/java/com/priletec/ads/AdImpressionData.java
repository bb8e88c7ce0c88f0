/*
 * Holds two SceneData objects, one for interstitials and one for rewarded ads. Both are final and
 * the getters return those same instances, so a caller sets a scene name in place on the shared
 * object rather than replacing it.
 */
package com.priletec.ads;

/**
 * Keeps, per ad type, the scene name of its next show.
 */
public class AdImpressionData {
    private final SceneData interstitialData = new SceneData();
    private final SceneData rewardData = new SceneData();

    public static class SceneData {
        private String sceneName;

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
    }

    public SceneData getInterstitialData() {
        return interstitialData;
    }

    public SceneData getRewardData() {
        return rewardData;
    }
}
