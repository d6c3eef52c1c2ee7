package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server, launches the app under Robolectric and
 * prints the screen shown and its texts. With -Dsign=NAME a user of that sign is saved first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        final String sign = System.getProperty("sign", "");
        if (!sign.isEmpty()) saveUser(sign);
        final MainActivity activity = sign.isEmpty() ? launch().get() : launchHome();
        System.out.println("Screen: " + (shown(activity, R.id.welcomeContainer) ? "WELCOME" : "HOME"));
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
