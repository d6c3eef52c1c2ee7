/*
 * Checks that saving a horoscope needs a subscription and how the trial, saving and deleting of
 * saved horoscopes behave. Tests that must pay call PaidStore.install through subscribeAndSave,
 * and unpaid runs after every test to undo it. Without it the trial fails and nothing can be
 * saved. With it the shown Leo horoscope is saved once, the save button follows the sign shown,
 * and a saved horoscope is listed on the profile and removed only after YES.
 */
package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.ixtetec.daily_horoscope.models.AztroModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import billing.PaidStore;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Runs after each test whether or not the store was made paid, so a paid store from one test
     * is not left for the next.
     */
    @After
    public void unpaid() {
        PaidStore.remove();
    }

    /** A Leo user takes the trial from HOME, with the store set to paid, and saves the horoscope. */
    private static ActivityController<MainActivity> subscribeAndSave() {
        PaidStore.install();
        saveUser("Leo");
        final ActivityController<MainActivity> controller = launch();
        final MainActivity activity = controller.get();
        // The horoscope must be loaded before the trial and save clicks, which go in this order:
        // open the offer, start the trial, save.
        awaitHoroscope(activity);
        click(activity, R.id.trialContainer);
        click(activity, R.id.startTrialButton);
        click(activity, R.id.saveContainer);
        // The controller is returned, not the activity, so a test can drive the lifecycle, as the
        // delete test does with pause and stop.
        return controller;
    }

    @Test
    public void unpaidTrialLeavesSavingClosed() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.saveContainer);
        assertTrue(snackbars(activity).contains("SAVING HOROSCOPES NEEDS A SUBSCRIPTION"));
        // The snackbar's ? action opens the subscription screen.
        clickSnackbarAction(activity, "?");
        assertTrue(shown(activity, R.id.subContainer));

        click(activity, R.id.startTrialButton);
        // Unpaid, the trial fails; the user stays on the subscription screen and is not marked as
        // subscribed.
        assertTrue(snackbars(activity).contains("THE TRIAL COULD NOT BE STARTED"));
        assertTrue(shown(activity, R.id.subContainer));
        assertFalse(savedRepo().isUserSubbed());

        click(activity, R.id.maybeLaterSubText);
        assertTrue(shown(activity, R.id.horoscopeContainer));
        click(activity, R.id.saveContainer);
        // After maybe later, saving still does nothing: the button is not selected and nothing is
        // stored.
        assertFalse(activity.findViewById(R.id.saveContainer).isSelected());
        assertTrue(savedRepo().getUserSavedHoroscopes().isEmpty());
    }

    @Test
    public void subscriberSavesTheShownHoroscope() {
        final MainActivity activity = subscribeAndSave().get();
        final View save = activity.findViewById(R.id.saveContainer);
        assertTrue(savedRepo().isUserSubbed());
        assertTrue(save.isSelected());
        final AztroModel saved = savedRepo().getUserSavedHoroscopes().iterator().next();
        assertEquals(1, savedRepo().getUserSavedHoroscopes().size());
        // Exactly one horoscope is saved, and its description is the one on screen.
        assertEquals(text(activity, R.id.signDescriptionText), saved.getDescription());

        click(activity, R.id.signImage);
        pickSign(activity, "Pisces");
        awaitHoroscope(activity);
        // The save button follows the sign shown: off for Pisces, which has nothing saved, and on
        // again for Leo.
        assertFalse(save.isSelected());
        click(activity, R.id.signImage);
        pickSign(activity, "Leo");
        assertTrue(save.isSelected());
    }

    @Test
    public void savedHoroscopeIsListedAndDeletedAfterYes() {
        final ActivityController<MainActivity> controller = subscribeAndSave();
        final MainActivity activity = controller.get();
        click(activity, R.id.profileImage);
        click(activity, R.id.viewSavedHoroscopesButton);
        assertTrue(shown(activity, R.id.savedHoroscopeContainer));
        final LinearLayout list = activity.findViewById(R.id.savedHoroscopeContainer);
        assertEquals(1, list.getChildCount());
        assertEquals("Leo", text(activity, R.id.savedHoroscopeSign));

        click(activity, R.id.savedHoroscopeDelete);
        assertTrue(snackbars(activity).contains("REMOVE FROM SAVED HOROSCOPES?"));
        // The delete button only asks first; the horoscope stays saved until YES.
        assertEquals(1, savedRepo().getUserSavedHoroscopes().size());
        clickSnackbarAction(activity, "YES");
        assertEquals(0, list.getChildCount());

        // The repository is read after pause and stop, so the check holds whether the removal is
        // written at once or when the activity stops.
        controller.pause().stop();
        assertTrue(savedRepo().getUserSavedHoroscopes().isEmpty());
    }
}
