/*
 * Covers the daily reminder and the profile's links. Switching reminders on arms a daily repeating
 * alarm at the saved time, a new time moves it, and the boot broadcast arms it again. When the
 * alarm goes off, a notification is posted only when the app is not in the foreground and
 * reminders are on. Alarms and notifications are read from Robolectric's shadow system services,
 * and the links are checked through the intents the activity starts.
 */
package com.ixtetec.daily_horoscope;

import static com.ixtetec.daily_horoscope.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixtetec.daily_horoscope.models.Repo;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndLinksTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Exactly one scheduled alarm is required, so setting a new time must replace the earlier
     * alarm rather than add one.
     */
    private static ScheduledAlarm onlyAlarm() {
        final List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    /**
     * The alarm must fall at the given local hour and minute within the next 24 hours and repeat
     * daily; at 22:00, for example, a time of 21:05 means 21:05 the next day.
     */
    private static void assertAlarmAt(int hour, int minute) {
        final ScheduledAlarm alarm = onlyAlarm();
        final Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, time.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    /** The alarm goes off while the app is in the foreground or, with inForeground false, not. */
    private static List<Notification> fireAlarm(boolean inForeground) throws PendingIntent.CanceledException {
        // Sets the app's process importance so that the code woken by the alarm sees the app as
        // foreground or cached.
        final ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), 1, new String[]{app().getPackageName()});
        process.importance = inForeground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Sends the alarm's PendingIntent directly, then idles so the work it triggers runs before
        // the notifications are read.
        onlyAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void reminderIsArmedAtTheChosenTimeAndCleared() throws Exception {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.profileImage);
        // A new user's reminder time is 8:00 AM, and switching on arms the alarm for it.
        assertEquals("8:00 AM", text(activity, R.id.notificationSetButton));
        click(activity, R.id.notificationsSwitch);
        assertTrue(savedRepo().areNotificationsEnabled());
        assertAlarmAt(8, 0);

        click(activity, R.id.notificationSetButton);
        final TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 21, minute 5 shows as 9:05 PM and is saved, and the alarm moves to that time.
        picker.updateTime(21, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("9:05 PM", text(activity, R.id.notificationSetButton));
        assertEquals(21, savedRepo().getUserNotificationHour());
        assertAlarmAt(21, 5);

        final List<Notification> posted = fireAlarm(false);
        assertEquals(1, posted.size());
        // The notification names the user's sign and opens SplashActivity, so a tap goes through
        // the normal launch.
        assertEquals("Tap to view your Leo horoscope.", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        click(activity, R.id.notificationsSwitch);
        assertFalse(savedRepo().areNotificationsEnabled());
        // Switching off also clears the notification already posted.
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void bootArmsTheSavedTimeAgain() {
        // A minute ago: today's time has passed, so the first reminder is tomorrow's.
        final Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -1);
        final int hour = earlier.get(Calendar.HOUR_OF_DAY);
        final int minute = earlier.get(Calendar.MINUTE);
        final Repo repo = new Repo(app());
        repo.createNewUser("Leo", false);
        // The user is saved with that time and no activity runs, so the boot broadcast is what
        // arms the alarm.
        repo.updateNotification(hour, minute);
        repo.saveUser();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertAlarmAt(hour, minute);
    }

    @Test
    public void noReminderWhileTheAppIsOpenOrRemindersAreOff() throws Exception {
        final Repo repo = new Repo(app());
        repo.createNewUser("Leo", false);
        repo.enableNotifications(true);
        repo.saveUser();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With the app in the foreground, the alarm posts nothing.
        assertTrue(fireAlarm(true).isEmpty());

        // Reminders are turned off in the saved user only, so the alarm is still scheduled, yet
        // firing it in the background posts nothing.
        repo.enableNotifications(false);
        repo.saveUser();
        assertTrue(fireAlarm(false).isEmpty());
    }

    @Test
    public void linksOpenTheStorePageAndItsSharePages() {
        saveUser("Leo");
        final MainActivity activity = launchHome();
        click(activity, R.id.profileImage);
        // The expected page names this app's package.
        final String store = "https://play.google.com/store/apps/details?id=com.ixtetec.daily_horoscope";
        // links and pages are parallel arrays: each tap must start an ACTION_VIEW intent for the
        // page at the same index.
        final int[] links = {R.id.googlePlay, R.id.facebook, R.id.twitter};
        final String[] pages = {store, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(store),
                "https://twitter.com/intent/tweet?url=" + Uri.encode(store)};
        for (int i = 0; i < links.length; i++) {
            click(activity, links[i]);
            final Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }
}
