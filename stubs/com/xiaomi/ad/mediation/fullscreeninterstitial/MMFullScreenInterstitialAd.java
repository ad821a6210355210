/*
 * Stand-in for the Xiaomi ad mediation service's interstitial (not the real service): shown, it
 * reports being shown, its video complete and itself closed, each posted on the main looper.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdStandIn;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        AdStandIn.post(() -> listener.onAdShown(this));
        AdStandIn.post(() -> listener.onAdVideoComplete(this));
        AdStandIn.post(() -> listener.onAdClosed(this));
    }

    // Nothing is held open between shows.
    public void onDestroy() {
    }
}
