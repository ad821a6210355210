/* Stand-in for the Xiaomi game centre service's exit callback (not the real service). */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit(int code);
}
