/* Stand-in for the Xiaomi ad mediation service's banner loader (not the real service). */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    /**
     * Context and ad id are ignored here, unlike the real service, which loads ads for that id.
     */
    public MMAdBanner(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        AdStandIn.load(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))),
                () -> listener.onBannerAdLoaded(Collections.emptyList()), listener::onBannerAdLoadError);
    }
}
