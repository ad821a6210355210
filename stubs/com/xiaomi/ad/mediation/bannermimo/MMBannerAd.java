/*
 * Stand-in for the Xiaomi ad mediation service's banner (not the real service): a plain blue
 * view in the config's banner container, with a close button.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;
    private View view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        view = AdStandIn.show(config.getBannerContainer(), "横幅广告", 0xFF1565C0,
                listener::onAdShow, listener::onAdDismissed);
    }

    public void destroy() {
        if (view != null) config.getBannerContainer().removeView(view);
    }
}
