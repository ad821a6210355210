/* Stand-in for the Xiaomi ad mediation service's reward (not the real service). */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
