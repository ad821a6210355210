/* Stand-in for the Xiaomi ad mediation service's reward video loader (not the real service). */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * Context and ad id are ignored here, unlike the real service, which loads ads for that id.
     */
    public MMAdRewardVideo(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        AdStandIn.load(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()),
                () -> listener.onRewardVideoAdLoaded(null), listener::onRewardVideoAdLoadError);
    }
}
