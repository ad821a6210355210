/*
 * Launches the activity once with a Unity command line in its intent. It checks that the player
 * sits first in the content frame, that Umeng starts 3 s after launch with the activity's key and
 * channel, and that sign-in runs.
 */
package com.garderix.xiaomi;

import static com.garderix.xiaomi.UnityPlayerActivityTest.content;
import static com.garderix.xiaomi.UnityPlayerActivityTest.idle;
import static com.garderix.xiaomi.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start. Umeng initialises once a JVM, and each test class gets a JVM of its own, so
 * this class holds this one launch.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchHostsUnityStartsUmengThreeSecondsLaterAndSignsIn() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("unity", "-force-gles")).setup().get();

        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(logs(UnityPlayer.TAG).contains("create unity=-force-gles"));
        // Umeng is off at 2.9 s and on at 3.0 s, which pins its start to the 3 s mark.
        idle(2.9);
        assertFalse(UMConfigure.getInitStatus());
        idle(0.1);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(UnityPlayerActivity.Umkey, UMConfigure.sAppkey);
        assertEquals(UnityPlayerActivity.QuDao, UMConfigure.sChannel);
        // No login answer is set in this test, and a LOGIN_FAIL line is expected in the activity's
        // log.
        assertTrue(logs(UnityPlayerActivity.TAG).stream().anyMatch(msg -> msg.contains("LOGIN_FAIL")));
    }
}
