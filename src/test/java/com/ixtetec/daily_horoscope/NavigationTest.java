/*
 * Walks the main screen flows through real taps against the local HoroscopeServer. It covers the
 * first sign from a birthday, choosing a day, browsing other signs, an outdated reply arriving
 * after a newer pick, and changing the user's own sign from the profile. Each test checks what is
 * on screen and, through a fresh Repo, what was saved.
 */
package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void birthdayGivesTheSignAndCreatesTheUser() {
        // No user is saved, so the app opens on the welcome screen.
        final MainActivity activity = launch().get();
        click(activity, R.id.selectBirthdayButton);
        final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // August 23 is the first Virgo day; the year plays no part in the sign.
        picker.getDatePicker().updateDate(1990, Calendar.AUGUST, 23);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitHoroscope(activity);

        assertTrue(shown(activity, R.id.horoscopeContainer));
        assertEquals("Virgo", text(activity, R.id.signText));
        assertTrue(text(activity, R.id.signDescriptionText).startsWith("Virgo, "));
        assertEquals("Virgo", savedRepo().getUserSign());
        // A new user starts on today.
        assertEquals("today", savedRepo().getUserDay());
    }

    @Test
    public void dayChoiceShowsThatDayAndIsKept() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.dateContainer);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // There are three choices in DAYS order, so item 2 is tomorrow.
        assertEquals(3, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(2);
        awaitHoroscope(activity);

        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals("Tomorrow", text(activity, R.id.dateTextChoice));
        // The date line shows the chosen day in the default locale's EEE, MMM d form.
        assertEquals(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(tomorrow.getTime()),
                text(activity, R.id.dateText));
        // The server's description opens with the sign and the weekday of the requested day.
        assertTrue(text(activity, R.id.signDescriptionText).startsWith("Leo, this "
                + new SimpleDateFormat("EEEE", Locale.US).format(tomorrow.getTime())));
        assertEquals("tomorrow", savedRepo().getUserDay());
    }

    @Test
    public void browsingShowsAnotherSignWithoutChangingTheUsers() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.signImage);
        assertTrue(shown(activity, R.id.signsScrollContainer));
        assertFalse(shown(activity, R.id.horoscopeContainer));
        // The child count after the first opening; the same count on the second visit shows the
        // list was not built twice.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.signsContainer)).getChildCount());

        pickSign(activity, "Pisces");
        awaitHoroscope(activity);
        assertTrue(shown(activity, R.id.horoscopeContainer));
        assertEquals("Pisces", text(activity, R.id.signText));
        assertEquals("Feb 19 - Mar 20", text(activity, R.id.signRangeText));
        // Browsing leaves the saved sign as it was.
        assertEquals("Leo", savedRepo().getUserSign());

        click(activity, R.id.signImage);
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.signsContainer)).getChildCount());
        click(activity, R.id.signsClose);
        assertTrue(shown(activity, R.id.horoscopeContainer));
    }

    @Test
    public void aLateReplyForAnEarlierSignIsNotShown() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        final String leo = text(activity, R.id.signDescriptionText);
        click(activity, R.id.signImage);
        // No looper turn between the picks, so Scorpio's reply can only come after Leo is shown.
        activity.findViewById(R.id.signsContainer).findViewWithTag("Scorpio").performClick();
        activity.findViewById(R.id.signImage).performClick();
        activity.findViewById(R.id.signsContainer).findViewWithTag("Leo").performClick();
        // Waits 1.5 seconds, long enough for both replies, while running the looper so a late
        // Scorpio reply would be applied if it could be.
        final long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);

        assertEquals("Leo", text(activity, R.id.signText));
        // The text is still Leo's from launch, so the Scorpio reply was dropped.
        assertEquals(leo, text(activity, R.id.signDescriptionText));
    }

    @Test
    public void profileChangesTheUsersSign() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.profileImage);
        assertTrue(shown(activity, R.id.profileContainer));
        // The profile button shows the user's own sign.
        assertEquals("Leo", text(activity, R.id.viewDefaultHoroscopesButton));

        click(activity, R.id.viewDefaultHoroscopesButton);
        assertTrue(shown(activity, R.id.signsScrollContainer));
        assertEquals("Choose your own sign", text(activity, R.id.signsTitle));
        pickSign(activity, "Virgo");

        // Choosing the user's own sign returns to the profile, which already shows the new sign,
        // and the sign is saved.
        assertTrue(shown(activity, R.id.profileContainer));
        assertEquals("Virgo", text(activity, R.id.viewDefaultHoroscopesButton));
        assertEquals("Virgo", savedRepo().getUserSign());
        click(activity, R.id.profileClose);
        // Closing the profile shows HOME with the new sign's horoscope.
        awaitHoroscope(activity);
        assertEquals("Virgo", text(activity, R.id.signText));
        assertTrue(text(activity, R.id.signDescriptionText).startsWith("Virgo, "));
    }
}
