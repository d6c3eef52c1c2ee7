/*
 * Checks what the app shows at start and on the home screen, using the horoscope, zodiac profile
 * and connectivity answers it gets. Without a saved user the welcome screen shows, and with one
 * the home screen shows with the sign and Today. For Leo and Pisces the range, description, planet
 * and element must match each sign. Ophiuchus, not one of the twelve signs, has its request
 * refused: first a retry is offered, then with no mobile or Wi-Fi a network is asked for. The last
 * test checks that the twelve profiles are fetched even with no user and stored in the repository.
 */
package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixtetec.daily_horoscope.models.HerokuZodiacModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Test
    public void startShowsWelcomeWithoutUserAndHomeWithOne() {
        // With no user saved the welcome container shows and the horoscope container does not.
        MainActivity activity = launch().get();
        assertTrue(shown(activity, R.id.welcomeContainer));
        assertFalse(shown(activity, R.id.horoscopeContainer));

        saveUser("Leo");
        activity = launch().get();
        assertFalse(shown(activity, R.id.welcomeContainer));
        assertTrue(shown(activity, R.id.actionBar));
        assertEquals("Leo", text(activity, R.id.signText));
        // A fresh home screen starts on today's horoscope.
        assertEquals("Today", text(activity, R.id.dateTextChoice));
    }

    @Test
    public void homeShowsTheServersHoroscopeForEachSign() {
        saveUser("Leo");
        MainActivity activity = launchHome();
        // Leo's range and a description opening with the sign's name come from that sign's
        // horoscope answer; mood and number change with the date, so only their presence is
        // checked.
        assertEquals("Jul 23 - Aug 22", text(activity, R.id.signRangeText));
        assertTrue(text(activity, R.id.signDescriptionText).startsWith("Leo, this "));
        assertFalse(text(activity, R.id.mainMoodText).isEmpty());
        assertFalse(text(activity, R.id.mainNumberText).isEmpty());
        // Planet and element come from the sign's profile: Leo, the seventh sign counting from
        // Aquarius, has Sun and Fire, and Pisces, the second, has Neptune and Water.
        assertEquals("Sun", text(activity, R.id.mainPlanetText));
        assertEquals("Fire", text(activity, R.id.mainElementText));
        // Once the horoscope is shown the loading text is hidden.
        assertFalse(shown(activity, R.id.loadingDesc));

        saveUser("Pisces");
        activity = launchHome();
        assertEquals("Feb 19 - Mar 20", text(activity, R.id.signRangeText));
        assertTrue(text(activity, R.id.signDescriptionText).startsWith("Pisces, this "));
        assertEquals("Neptune", text(activity, R.id.mainPlanetText));
        assertEquals("Water", text(activity, R.id.mainElementText));
    }

    @Test
    public void refusedRequestOffersRetryOrAsksForANetwork() {
        // Ophiuchus is not one of the twelve signs, so the horoscope request is refused and the
        // loading text stays up.
        saveUser("Ophiuchus");
        final MainActivity activity = launch().get();
        assertTrue(shown(activity, R.id.loadingDesc));
        // idleUntil lets the app run until the retry snackbar appears, since the refusal arrives
        // later.
        idleUntil(() -> snackbars(activity).contains("OOPS, PLEASE RETRY"));
        assertTrue(shown(activity, R.id.loadingDesc));

        final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and Wi-Fi network info makes the retry find no network, so it asks
        // for one.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        clickSnackbarAction(activity, "RETRY");
        idleUntil(() -> snackbars(activity).contains("PLEASE CONNECT TO A NETWORK"));
    }

    @Test
    public void zodiacProfilesAreFetchedAndKeptForTheNextStart() {
        launch();
        // Only launch is needed: the profiles are fetched with no user saved, and the test waits
        // until the repository holds them.
        idleUntil(() -> savedRepo().getHerokuZodiacModels() != null);
        final HerokuZodiacModel[] profiles = savedRepo().getHerokuZodiacModels();
        assertEquals(12, profiles.length);
        // The profiles come in sign order from Aquarius, so Leo is at index 6 with element Fire.
        assertEquals("Leo", profiles[6].getName());
        assertEquals("Fire", profiles[6].getElement());
    }
}
