/*
 * Gives the Robolectric tests one way to drive the app as a user would. The static block runs
 * once, on first use of the class. It starts a HoroscopeServer on a free local port and points the
 * app's two base URLs at it through system properties, so it has to run before MainActivity makes
 * its requests. launch follows SplashActivity into MainActivity, and the click helpers run the
 * main looper after each tap. idleUntil waits for network replies, and the other helpers read
 * views or find snackbars.
 */
package com.ixtetec.daily_horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetec.daily_horoscope.models.Repo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.HoroscopeServer;

/**
 * Starts the app as its users do, against the stand-in server on a free port of 127.0.0.1.
 */
final class AppTestSupport {

    /** The stand-in server's /api/ address, under which the zodiac and astrologer paths lie. */
    static final String standInApiUrl;

    static {
        try {
            // Port 0 lets the server take any free port, and port() reports the one it got.
            final int port = new HoroscopeServer(0).port();
            standInApiUrl = "http://127.0.0.1:" + port + "/api/";
            // aztroBaseUrl gets the server root and herokuBaseUrl its /api/ path. An IOException
            // cannot leave a static initializer as a checked exception, so it is rethrown
            // unchecked.
            System.setProperty("aztroBaseUrl", "http://127.0.0.1:" + port + "/");
            System.setProperty("herokuBaseUrl", standInApiUrl);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppTestSupport() {
    }

    /** Saves a user of the given sign, as the welcome screen does. */
    static void saveUser(String sign) {
        // A Repo over the application context reads and writes the same saved user that
        // MainActivity's Repo loads.
        final Repo repo = new Repo(RuntimeEnvironment.getApplication());
        repo.createNewUser(sign, false);
        repo.saveUser();
    }

    static Repo savedRepo() {
        // A fresh Repo on each call, so assertions see what was saved rather than the activity's
        // own Repo.
        return new Repo(RuntimeEnvironment.getApplication());
    }

    /** Launches SplashActivity and follows it into MainActivity. */
    static ActivityController<MainActivity> launch() {
        // setup() runs SplashActivity through onCreate, and the shadow records the intent it
        // starts.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from that same intent and given its own full setup.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    static MainActivity launchHome() {
        final MainActivity activity = launch().get();
        awaitHoroscope(activity);
        return activity;
    }

    static void awaitHoroscope(MainActivity activity) {
        // The description view becoming visible is taken as the sign that the horoscope reply has
        // been shown.
        idleUntil(() -> activity.findViewById(R.id.signDescriptionText).getVisibility() == View.VISIBLE);
    }

    static void idleUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds. Each round runs the queued main-thread work, where replies
        // from background threads land, then sleeps 20 ms so those threads can progress.
        final long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap; the looper runs after it, so the next tap is not debounced. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the sign with the given name in the sign list. */
    static void pickSign(MainActivity activity, String sign) {
        click(activity.findViewById(R.id.signsContainer).findViewWithTag(sign));
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The messages of the snackbars on screen. */
    static List<String> snackbars(MainActivity activity) {
        final List<String> texts = new ArrayList<>();
        for (View view : find(activity, R.id.snackbar_text)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Taps the action of the snackbar with the given action text. */
    static void clickSnackbarAction(MainActivity activity, String action) {
        for (View view : find(activity, R.id.snackbar_action)) {
            if (((TextView) view).getText().toString().equals(action)) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no snackbar action " + action);
    }

    private static List<View> find(MainActivity activity, int id) {
        // Breadth-first walk of the whole window from its decor view, collecting every view with
        // the id, since more than one snackbar may be up.
        final List<View> found = new ArrayList<>();
        final List<View> pending = new ArrayList<>();
        pending.add(activity.getWindow().getDecorView());
        while (!pending.isEmpty()) {
            final View view = pending.remove(0);
            if (view.getId() == id) found.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                pending.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }
}
