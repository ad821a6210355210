/*
 * Stand-in for the Xiaomi ad mediation service's reward video (not the real service): shown, it
 * reports being shown, its video complete, the reward granted and itself closed, each posted on
 * the main looper, so a listener set after showAd still hears them.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdStandIn.post(() -> listener.onAdShown(this));
        AdStandIn.post(() -> listener.onAdVideoComplete(this));
        AdStandIn.post(() -> listener.onAdReward(this, new MMAdReward()));
        AdStandIn.post(() -> listener.onAdClosed(this));
    }

    // Nothing is held open between shows.
    public void destroy() {
    }
}
