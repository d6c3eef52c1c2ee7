/*
 * Schedules a daily wake-up alarm at a chosen hour and minute and, when it fires, posts a reminder
 * notification that opens SplashActivity when tapped. initAlarm registers a repeating RTC_WAKEUP
 * broadcast aimed at AlarmReceiver. DeviceBootReceiver registers it again after a reboot, using
 * the time saved in default shared preferences under "notificationHour" and "notificationMin"
 * (8:00 if unset). AlarmReceiver reads the "sign" and "notifications" preferences and posts only
 * when a sign is stored, the setting is on, and no foreground process lists this package. Every
 * notification uses NOTIFICATION_ID, so a new reminder replaces the previous one, and
 * cancelNotifications removes it.
 */
package com.ixtetec.daily_horoscope.services;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.ixtetec.daily_horoscope.R;
import com.ixtetec.daily_horoscope.SplashActivity;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;

import java.util.Calendar;
import java.util.List;

public final class NotificationService {

    /**
     * Shared by the posting code in AlarmReceiver and by cancelNotifications; the two must use the
     * same id, or cancelling would miss the posted reminder.
     */
    private static int NOTIFICATION_ID = 5776;

    /**
     * Removes only the notification shown under NOTIFICATION_ID; the repeating alarm stays
     * scheduled, so the next day's reminder still fires.
     */
    public static void cancelNotifications(final Context context) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    public static void initAlarm(final Context context, final int notificationHour,
                                 final int notificationMin) {
        Log.d(NotificationService.class.getName(), "initAlarm");
        final Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and no flags give an equal PendingIntent on every call, so AlarmManager
        // replaces any earlier alarm for it instead of stacking a second daily alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Starts from today's date; if the chosen time has already passed today, the first trigger
        // is moved to tomorrow.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, notificationHour);
        calendar.set(Calendar.MINUTE, notificationMin);
        calendar.set(Calendar.SECOND, 0);
        // Example: initAlarm(ctx, 8, 0) called at 09:15 gives 08:00 today, which has passed, so
        // the first trigger is 08:00 tomorrow; a time equal to now also counts as passed because
        // of <=.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats every 24
        // hours counted from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Alarms set through AlarmManager do not survive a reboot, so this receiver schedules the
     * reminder again once boot completes.
     */
    public static class DeviceBootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(NotificationService.class.getName(), "Rebooted");
            // Other actions delivered to this receiver, or a null action, are ignored, so the
            // alarm is only rebuilt on boot.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Defaults of 8 and 0 give an 08:00 reminder when the user never saved a time.
                final int hour = prefs.getInt("notificationHour", 8);
                final int min = prefs.getInt("notificationMin", 0);
                NotificationService.initAlarm(context, hour, min);
            }
        }
    }

    /**
     * Runs on each alarm broadcast; an exception while building or posting the notification is
     * caught and dropped, so a failed reminder shows nothing.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            final String sign = prefs.getString("sign", null);
            final boolean settingEnabled = prefs.getBoolean("notifications", false);

            // All three must hold: a stored sign, the notifications preference set to true (false
            // when absent), and the app not in the foreground.
            if (sign != null && settingEnabled && isAppIsInBackground(context)) {
                try {
                    // getSignImage matches capitalized names only, so a stored sign in another
                    // case falls back to the moon drawable.
                    final int icon = HoroscopeUtil.getSignImage(sign);
                    final String contentText = "Tap to view your " + sign + " horoscope.";

                    final int requestID = 2;

                    final Intent splashIntent = new Intent(context, SplashActivity.class);

                    // The fixed request code together with FLAG_UPDATE_CURRENT reuses a single
                    // PendingIntent across reminders and updates it in place.
                    final PendingIntent pendingIntent = PendingIntent.getActivity(context, requestID,
                            splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    final Notification notification = new Notification.Builder(context)
                            .setContentTitle("Daily Horoscope Reminder")
                            .setContentText(contentText)
                            .setSmallIcon(icon)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setContentIntent(pendingIntent)
                            .build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                    final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                    manager.notify(NOTIFICATION_ID, notification);
                } catch (final Exception e) {
                }
            }
        }


        /**
         * Starts from true and clears the flag only when a process with foreground importance
         * lists this app's package; an empty process list therefore counts as background.
         */
        private boolean isAppIsInBackground(final Context context) {
            boolean isInBG = true;

            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // pkgList holds every package running in that process, so the check also
                    // matches a process that hosts this app together with other packages.
                    for (final String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBG = false;
                        }
                    }
                }
            }
            return isInBG;
        }
    }
}
