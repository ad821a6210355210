/*
 * Stand-in for the Unity engine's player view (not the real engine). It renders no game: each
 * call that the activity forwards, and each message sent to the game, writes one log line under
 * the tag "Unity" naming the call and its arguments, so a run shows what reached the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        String cmdLine = context instanceof Activity
                ? ((Activity) context).getIntent().getStringExtra("unity") : null;
        Log.i(TAG, "create unity=" + cmdLine);
    }

    /**
     * Logs instead of delivering: in Unity this calls the method named method on the GameObject
     * named gameObject, passing arg.
     */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + arg);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void start() {
        Log.i(TAG, "start");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged orientation=" + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent key action=" + event.getAction() + " code=" + event.getKeyCode());
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent motion action=" + event.getAction());
        return true;
    }
}
