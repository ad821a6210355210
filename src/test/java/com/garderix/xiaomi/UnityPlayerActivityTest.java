/*
 * Drives UnityPlayerActivity under Robolectric's paused main looper and checks sign-in,
 * permissions, the quit dialog, the privacy page and what reaches the Unity player, mostly through
 * log lines. Its static helpers are shared with AdsTest and LaunchTest: launch runs the full setup
 * through resume, idle advances the clock so that posted and delayed work runs, and logs and
 * content read what the tests assert on. Log lines pile up across launches within one test, so
 * tests clear them where it matters.
 */
package com.garderix.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garderix.xiaomi.privacyview.PrivacyPolicyActivity;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Sign-in, permissions, quit, privacy policy and forwarding to Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    static ActivityController<UnityPlayerActivity> launch() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /**
     * Advances the main looper's clock, running whatever falls due, truncated to whole
     * milliseconds: 0.1 gives 100 ms and 2.9 gives 2900 ms.
     */
    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static ViewGroup content(UnityPlayerActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * For every code but -12 and -18006, the permission request is expected by 1.9 s,
     * SetAdTagToTrue at 2.0 s but not at 1.9 s, the native preload by 7 s and the banner by 17 s;
     * only code 0 logs the uid.
     */
    @Test
    public void signInContinuesIntoTheGameUnlessCancelledOrInProgress() {
        for (int code : new int[]{0, -102, -7, -12, -18006}) {
            // Without clearing, the lines of an earlier launch would satisfy this launch's checks.
            ShadowLog.clear();
            MiCommplatform.getInstance().answerNextLogin(code, new MiAccountInfo("uid-42"));
            UnityPlayerActivity activity = launch().get();
            boolean continues = code != -12 && code != -18006;

            idle(1.9);
            assertEquals(continues, shadowOf(activity).getLastRequestedPermission() != null);
            assertFalse(logs(UnityPlayer.TAG).contains("UnitySendMessage ADEMPTY SetAdTagToTrue "));
            idle(0.1);
            assertEquals(continues, logs(UnityPlayer.TAG).contains("UnitySendMessage ADEMPTY SetAdTagToTrue "));
            idle(5);
            assertEquals(continues, activity.isPreloadNative);
            idle(10);
            assertEquals(continues ? 2 : 1, content(activity).getChildCount());
            assertEquals(code == 0, logs(UnityPlayerActivity.TAG).contains("uid = uid-42"));
        }
    }

    @Test
    public void permissionsAreAskedWithCode101OnlyWhileOneIsMissing() throws Exception {
        UnityPlayerActivity activity = launch().get();
        idle(1);
        // Expected after 1 s: request code 101 and ten permissions, each of them declared in the
        // manifest.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(10, request.requestedPermissions.length);
        List<String> declared = Arrays.asList(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(Arrays.asList(request.requestedPermissions)));

        // Once all ten are granted, SetPermissions must not ask again, so the last request stays
        // the same object.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.SetPermissions();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    /** Turns System.exit into an exception; not instrumented, as Robolectric's hooks would recurse in it. */
    @DoNotInstrument
    static class ExitTrap extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Left empty so that every other check passes and only exit is stopped, including the
         * later reset of the manager to null.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }

    /**
     * Back is consumed and opens the quit dialog, and its negative button leaves the activity and
     * the process alive; ADShowQuit opens the dialog again, and its positive button is expected to
     * kill the process, finish the activity and call System.exit(0).
     */
    @Test
    public void quitEndsTheAppOnlyWhenTheExitIsConfirmed() {
        UnityPlayerActivity activity = launch().get();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.ADShowQuit();
        // Both the click and the idle sit inside the try, as the exit may run from either; the
        // trap's exception ends that run at the exit, so the kill and the finish must come before
        // it.
        System.setSecurityManager(new ExitTrap());
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1);
            fail("System.exit was not called");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    /**
     * YinSiZhengCe is expected to start PrivacyPolicyActivity, whose layout is a ScrollView
     * holding one TextView with the privacy_policy string.
     */
    @Test
    public void privacyPolicyOpensShowsThePolicyAndBackClosesIt() {
        UnityPlayerActivity activity = launch().get();
        activity.YinSiZhengCe();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        ViewGroup root = policy.findViewById(android.R.id.content);
        ScrollView scroll = (ScrollView) root.getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void lifecycleInputAndIntentsReachUnity() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        ShadowLog.clear();

        controller.pause().stop().start().resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // assertSame shows that the activity is kept and gets onConfigurationChanged, which
        // ActivityController does only when the manifest declares the change as handled; otherwise
        // it recreates the activity.
        controller.configurationChange(portrait);
        assertSame(activity, controller.get());
        controller.windowFocusChanged(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event with KEYCODE_UNKNOWN, logged as action 2
        // and code 0; code 29 above is KEYCODE_A.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        assertEquals(Arrays.asList("pause", "stop", "start", "resume", "lowMemory", "lowMemory",
                "configurationChanged orientation=1", "windowFocusChanged false",
                "injectEvent key action=0 code=29", "injectEvent key action=1 code=29",
                "injectEvent key action=2 code=0",
                "injectEvent motion action=0", "injectEvent motion action=7"),
                logs(UnityPlayer.TAG));

        Intent next = new Intent("next");
        // The new intent is expected to replace the activity's intent, and destroy is expected to
        // reach the player.
        controller.newIntent(next);
        assertSame(next, activity.getIntent());
        controller.pause().stop().destroy();
        assertTrue(logs(UnityPlayer.TAG).contains("destroy"));
    }
}
