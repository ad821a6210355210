/*
 * Checks when and where the activity places ads by advancing the main looper's clock and reading
 * the content frame and the activity's log. AdStandIn answers each load with an ad unless a test
 * sets the next answer, and it posts every callback, so each check follows an idle. Ad containers
 * are the children after the Unity player in the content frame.
 */
package com.garderix.xiaomi;

import static com.garderix.xiaomi.UnityPlayerActivityTest.content;
import static com.garderix.xiaomi.UnityPlayerActivityTest.idle;
import static com.garderix.xiaomi.UnityPlayerActivityTest.launch;
import static com.garderix.xiaomi.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.AdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Banner, native, interstitial and reward video ads, through the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * count matches these lines whole, so any change in the activity's wording of them breaks
     * these tests.
     */
    static final String PRELOADED = "因为已经提前预加载，存在原生广告对象，所以直接展示原生广告!";
    static final String LOADING = "因为不存在原生广告对象，所以需要加载原生广告!";
    static final String INTERSTITIAL_SHOWN = "onAdShown() 插屏广告展示中...";

    /**
     * Child 0 is the Unity player, so with no ad container present this returns the player itself.
     */
    static ViewGroup lastAdContainer(UnityPlayerActivity activity) {
        return (ViewGroup) content(activity).getChildAt(content(activity).getChildCount() - 1);
    }

    /**
     * Child 0 is the ad view that AdStandIn.show added, and its child 1 is the close button; the
     * 0.1 s idle runs the dismissal that the click posts.
     */
    static void closeAd(ViewGroup container) {
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        idle(0.1);
    }

    static long count(String message) {
        return logs(UnityPlayerActivity.TAG).stream().filter(message::equals).count();
    }

    /**
     * The banner is expected between 11.9 and 12.1 s after launch; after a disable at 12.1 s, an
     * enable 29 s later adds nothing, while one 30.1 s after the disable brings the banner back.
     */
    @Test
    public void bannerShowsAtTheBottomDisableBlocksItForThirtySecondsAndAClosedOneComesBack() {
        UnityPlayerActivity activity = launch().get();
        idle(11.9);
        assertEquals(1, content(activity).getChildCount());
        idle(0.2);
        ViewGroup banner = lastAdContainer(activity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());

        activity.DisableShowBanner();
        assertEquals(1, content(activity).getChildCount());
        idle(29);
        activity.EnableShowBanner();
        idle(0.1);
        assertEquals(1, content(activity).getChildCount());
        idle(1);
        activity.EnableShowBanner();
        idle(0.1);
        banner = lastAdContainer(activity);
        assertEquals(2, content(activity).getChildCount());

        // A close leaves the container empty; 30 s later a new container with a fresh banner
        // replaces it, so the child count stays at 2.
        closeAd(banner);
        assertEquals(0, banner.getChildCount());
        idle(30);
        assertEquals(2, content(activity).getChildCount());
        assertNotSame(banner, lastAdContainer(activity));
        assertEquals(1, lastAdContainer(activity).getChildCount());

        activity.DisableShowBanner();
        idle(30);
        AdStandIn.answerNextLoad(AdStandIn.Answer.NONE); // a load that answers no banner
        activity.EnableShowBanner();
        idle(0.1);
        assertEquals(1, content(activity).getChildCount());
    }

    /**
     * With the next load answering an error, the preload flag is false at 7.5 s and true by 12.5
     * s; the show at 40 s then uses the preloaded ad, centred.
     */
    @Test
    public void nativeAdShowsPreloadedOrLoadedEveryThirtyTwoSecondsFallsBackToInterstitialAndPreloadsAfterClose() {
        UnityPlayerActivity activity = launch().get();
        AdStandIn.answerNextLoad(AdStandIn.Answer.ERROR);
        idle(7.5);
        assertFalse(activity.isPreloadNative);
        idle(5);
        assertTrue(activity.isPreloadNative);

        idle(27.5);
        activity.ADShowNative();
        assertEquals(1, count(PRELOADED));
        ViewGroup nativeAd = lastAdContainer(activity);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).gravity);
        assertEquals(1, nativeAd.getChildCount());

        idle(10); // 10 s after the last show
        activity.ADShowNative();
        // Refused 10 s after the last show, so neither line is logged again.
        assertEquals(1, count(PRELOADED) + count(LOADING));

        idle(46); // 56 s after the last show; a load that answers no ad
        AdStandIn.answerNextLoad(AdStandIn.Answer.NONE);
        activity.ADShowNative();
        idle(0.1);
        // No preloaded ad is left, so the show loads one; that load answers no ad, so the old
        // container is removed and an interstitial is shown instead.
        assertEquals(1, count(LOADING));
        assertNull(nativeAd.getParent());
        assertEquals(1, count(INTERSTITIAL_SHOWN));

        idle(40);
        activity.ADShowNative();
        idle(0.1);
        assertEquals(2, count(LOADING));
        nativeAd = lastAdContainer(activity);
        assertEquals(1, nativeAd.getChildCount());

        // With the next load answering no ad, the flag is false right after the close and 5 s
        // later, and true 10 s after the close.
        AdStandIn.answerNextLoad(AdStandIn.Answer.NONE);
        closeAd(nativeAd);
        assertEquals(0, nativeAd.getChildCount());
        assertFalse(activity.isPreloadNative);
        idle(5);
        assertFalse(activity.isPreloadNative);
        idle(5);
        assertTrue(activity.isPreloadNative);
        idle(51); // 61 s after the close
        activity.ADShowNative();
        assertEquals(2, count(PRELOADED));
    }

    /**
     * Around 40 s, pop, call and table show no native ad while a plain native show does; from 150
     * s on, each of the three loads one, 40 s apart.
     */
    @Test
    public void popAndCallWaitForTheFirstTwoMinutesAndTableWaitsAfterARewardVideo() {
        UnityPlayerActivity activity = launch().get();
        idle(40);
        activity.ADShowPop();
        activity.ADShowNativeCall();
        activity.ADShowAward("50");
        idle(1);
        activity.ADShowTable();
        assertEquals(0, count(PRELOADED) + count(LOADING));
        activity.ADShowNative();
        assertEquals(1, count(PRELOADED));

        idle(109); // 150 s after launch
        activity.ADShowPop();
        idle(0.1);
        assertEquals(1, count(LOADING));
        idle(40);
        activity.ADShowNativeCall();
        idle(0.1);
        assertEquals(2, count(LOADING));
        idle(40);
        activity.ADShowTable();
        idle(0.1);
        assertEquals(3, count(LOADING));
    }

    /**
     * Spacing counts from the last shown one: the 70 s request is 30 s after the shown 40 s one
     * and is refused, while the 80 s request, 10 s after that refusal but 40 s after the show, is
     * shown.
     */
    @Test
    public void interstitialShowsTheFirstAtOnceAndLaterOnesThirtyFiveSecondsApart() {
        UnityPlayerActivity activity = launch().get();
        activity.ADShowChaPing();
        idle(0.1);
        assertEquals(1, count(INTERSTITIAL_SHOWN));
        // Asked again 30 s (refused), 40 s (shown), 70 s (refused), 80 s (shown) and 140 s (shown)
        // after the first.
        for (int wait : new int[]{30, 10, 30, 10, 60}) {
            idle(wait);
            activity.ADShowChaPing();
            idle(0.1);
        }
        assertEquals(4, count(INTERSTITIAL_SHOWN));
    }

    /**
     * The Call_back goes to AdsInitialize for "50" and to the param itself for "Rifle" and
     * "Sniper"; "Pistol" plays the video but sends no message.
     */
    @Test
    public void rewardVideoPlaysAndItsRewardReachesTheGameObjectOfItsParam() {
        UnityPlayerActivity activity = launch().get();
        idle(3);
        for (String param : new String[]{"50", "Rifle", "Sniper", "Pistol"}) {
            activity.ADShowAward(param);
            idle(1);
        }
        List<String> callbacks = logs(UnityPlayer.TAG).stream()
                .filter(msg -> msg.contains("Call_back")).collect(Collectors.toList());
        assertEquals(Arrays.asList("UnitySendMessage AdsInitialize Call_back ",
                "UnitySendMessage Rifle Call_back ", "UnitySendMessage Sniper Call_back "), callbacks);
        assertEquals(4, count("onAdShown() 激励广告展示中..."));

        // Cleared so that the last check sees only this attempt, whose load answers no video.
        ShadowLog.clear();
        AdStandIn.answerNextLoad(AdStandIn.Answer.NONE);
        activity.ADShowAward("50");
        idle(1);
        assertEquals("广告播放失败,请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }
}
