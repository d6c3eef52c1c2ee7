/*
 * Starts a blinking fade on a view: opacity goes from full to transparent and back, with the
 * duration, start delay and repeat count set by the caller.
 */
package com.ixtetec.daily_horoscope.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * REVERSE makes each repeat run backward, so repeatCount 3 gives fade-out, fade-in, fade-out,
     * fade-in; view.post defers the start to the view's UI thread queue, after pending layout
     * work.
     */
    public static void setViewAlphaAnimation(final View view, final int duration, final int startOffset,
                                             final int repeatCount) {
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);

        view.post(() -> view.startAnimation(animation));
    }
}
