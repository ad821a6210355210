/*
 * Part of the stand-in for the Xiaomi ad mediation service (not the real service, and not part
 * of its API): loaders answer a load with one ad, every callback is posted on the main looper,
 * never run inside the call, and a banner or template ad is a plain view with a close button.
 * Only a test's own call (answerNextLoad) makes a load answer no ad or an error.
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdStandIn {

    public enum Answer { AD, NONE, ERROR }

    private static Answer next = Answer.AD;

    private AdStandIn() {
    }

    /** How the next load answers; the loads after it answer with an ad again. */
    public static void answerNextLoad(Answer answer) {
        next = answer;
    }

    /** Answers a load, later on the main looper, as the next answer says. */
    public static void load(Runnable ad, Runnable none, Consumer<MMAdError> error) {
        Answer answer = next;
        next = Answer.AD;
        post(() -> {
            if (answer == Answer.AD) ad.run();
            else if (answer == Answer.NONE) none.run();
            else error.accept(new MMAdError(-1));
        });
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Puts a plain ad into the container: a solid shape with a word, and a close button that
     * removes it and reports the dismissal.
     */
    public static View show(ViewGroup container, String word, int color, Runnable shown, Runnable dismissed) {
        FrameLayout ad = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText(word);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(color);
        body.setGravity(Gravity.CENTER);
        ad.addView(body, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(container.getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> {
            container.removeView(ad);
            post(dismissed);
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        post(shown);
        return ad;
    }
}
