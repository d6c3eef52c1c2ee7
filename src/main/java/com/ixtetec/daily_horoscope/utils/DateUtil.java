package com.ixtetec.daily_horoscope.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date conversions between the services' formats.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Turns a date such as "2018-01-15" into the horoscope's form, "January 15, 2018"; a date in
     * any other form is returned as given.
     */
    public static String formatDate(final String date) {
        try {
            return new SimpleDateFormat("MMMM d, yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (final ParseException e) {
            return date;
        }
    }
}
