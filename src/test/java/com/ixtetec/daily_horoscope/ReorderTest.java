/*
 * Checks that the home screen's component blocks can be reordered by touch and that the new order
 * is kept. A Leo user is saved and home launched, then touches are sent straight to children of
 * mainDragLayout: first to the child at 3, which must change nothing, then to the mood block,
 * dragging it down past compatibility. The swap must show in the views, in the repository's
 * position-to-component map and again after a fresh launch.
 */
package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetec.daily_horoscope.enums.HoroscopeComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReorderTest {

    /**
     * Sends one touch at x 10 and the given y, with down time and event time both now, then
     * recycles it because obtain takes events from a shared pool.
     */
    private static void touch(View handle, int action, float y) {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        handle.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragSwapsComponentsAndTheOrderIsKept() {
        saveUser("Leo");
        MainActivity activity = launchHome();
        ViewGroup components = activity.findViewById(R.id.mainDragLayout);
        final View mood = components.getChildAt(2);
        final View compatibility = components.getChildAt(4);
        assertNotNull(mood.findViewById(R.id.mainMoodText));
        assertNotNull(compatibility.findViewById(R.id.mainCompatibilityText));

        touch(components.getChildAt(3), MotionEvent.ACTION_DOWN, 0);
        // A long move on the child at 3 must leave the order alone, so mood is still at 2.
        touch(components.getChildAt(3), MotionEvent.ACTION_MOVE, 500);
        assertEquals(mood, components.getChildAt(2));

        touch(mood, MotionEvent.ACTION_DOWN, 0);
        // Mood's top to compatibility's bottom is far enough to carry mood past compatibility;
        // Math.max keeps the move at least one pixel downward when the layout gives zero sizes, as
        // 0 - 0 gives 1.
        touch(mood, MotionEvent.ACTION_MOVE, Math.max(1, compatibility.getBottom() - mood.getTop()));
        touch(mood, MotionEvent.ACTION_UP, 0);
        assertEquals(compatibility, components.getChildAt(2));
        assertEquals(mood, components.getChildAt(4));
        // The stored map is keyed by child position, so position 2 must now hold COMPATIBILITY.
        assertEquals(HoroscopeComponent.COMPATIBILITY, savedRepo().getHoroscopeComponentMap().get(2));

        activity = launchHome();
        components = activity.findViewById(R.id.mainDragLayout);
        assertNotNull(components.getChildAt(2).findViewById(R.id.mainCompatibilityText));
        assertNotNull(components.getChildAt(4).findViewById(R.id.mainMoodText));
        // Colour still at 6 shows that only the two dragged blocks traded places.
        assertNotNull(components.getChildAt(6).findViewById(R.id.mainColorText));
    }
}
