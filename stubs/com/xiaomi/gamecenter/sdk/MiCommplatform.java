/*
 * Stand-in for the Xiaomi game centre sign-in service (not the real service). It signs nobody
 * in: miLogin answers -102 (login failed) on the main looper, unless a test's own call to
 * answerNextLogin sets another answer. miAppExit shows a plain exit dialog: confirm answers
 * 10001, cancel 10002.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {

    public static final int LOGIN_FAILED = -102;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10002;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private int nextCode = LOGIN_FAILED;
    private MiAccountInfo nextAccount;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** How the next sign-in answers; the ones after it fail again. */
    public void answerNextLogin(int code, MiAccountInfo account) {
        nextCode = code;
        nextAccount = account;
    }

    /**
     * Ignores the activity and shows no sign-in screen, unlike the real game centre service; the
     * answer is taken and reset before posting, so a second call fails even if the first has not
     * answered yet.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextCode;
        MiAccountInfo account = nextAccount;
        nextCode = LOGIN_FAILED;
        nextAccount = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
    }

    public void miAppExit(Activity activity, OnExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
