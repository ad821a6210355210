/* Stand-in for the Xiaomi ad mediation service's interstitial loader (not the real service). */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    /**
     * Context and ad id are ignored here, unlike the real service, which loads ads for that id.
     */
    public MMAdFullScreenInterstitial(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        AdStandIn.load(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                () -> listener.onFullScreenInterstitialAdLoaded(null), listener::onFullScreenInterstitialAdLoadError);
    }
}
