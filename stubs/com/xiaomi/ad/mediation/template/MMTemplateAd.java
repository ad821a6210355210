/*
 * Stand-in for the Xiaomi ad mediation service's template (native) ad (not the real service): a
 * plain green view in the config's template container, with a close button.
 */
package com.xiaomi.ad.mediation.template;

import android.view.View;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final MMAdConfig config;
    private View view;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        AdStandIn.post(listener::onAdLoaded);
        view = AdStandIn.show(config.getTemplateContainer(), "原生广告", 0xFF2E7D32,
                listener::onAdShow, listener::onAdDismissed);
    }

    public void destroy() {
        if (view != null) config.getTemplateContainer().removeView(view);
    }
}
