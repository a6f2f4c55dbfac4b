package com.adnetwork;

/**
 * Ad network stand-in (ad services are not rebuilt here): an interstitial or rewarded ad with a
 * loaded state. Showing needs a loaded ad and uses it up; a shown rewarded ad reports its reward.
 */
public class FullScreenAd {
    public interface RewardListener {
        void onUserEarnedReward();
    }

    private final boolean rewarded;
    private boolean loaded;

    public FullScreenAd(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public void load() {
        loaded = true;
    }

    public boolean show(RewardListener listener) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (rewarded) {
            listener.onUserEarnedReward();
        }
        return true;
    }
}
