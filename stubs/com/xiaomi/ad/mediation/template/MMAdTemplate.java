/* Stand-in for the Xiaomi ad mediation service's template (native) ad loader (not the real service). */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }

    /**
     * Context and ad id are ignored here, unlike the real service, which loads ads for that id.
     */
    public MMAdTemplate(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        AdStandIn.load(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))),
                () -> listener.onTemplateAdLoaded(Collections.emptyList()), listener::onTemplateAdLoadError);
    }
}
