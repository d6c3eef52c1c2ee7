/*
 * Converts among zodiac sign names, display date ranges, month/day pairs, and the drawable ids and
 * names of each sign's planet and element. The two private arrays are parallel, one index per
 * sign, and link a name to its range in both directions. Only getDateRangeFromSign ignores case;
 * the image, planet and element lookups match capitalized names such as "Aries" exactly. Unknown
 * input never throws from these lookups; instead they return "", R.drawable.moon, or "Aquarius",
 * depending on the method.
 */
package com.ixtetec.daily_horoscope.utils;

import com.ixtetec.daily_horoscope.R;

public final class HoroscopeUtil {
    private HoroscopeUtil() {
    }

    /**
     * Index i here belongs to signNames[i], starting at Aquarius; the text must match the case
     * labels in getSignFromRange character for character.
     */
    private static String[] signDateRanges = {"Jan 20 - Feb 18", "Feb 19 - Mar 20",
            "Mar 21 - Apr 20", "Apr 21 - May 20", "May 21 - Jun 21", "Jun 22 - Jul 22",
            "Jul 23 - Aug 22", "Aug 23 - Sep 22", "Sep 23 - Oct 22", "Oct 23 - Nov 22",
            "Nov 23 - Dec 21", "Dec 22 - Jan 19"};

    /**
     * Kept in the same order as signDateRanges; the index constants in both switch statements
     * depend on this order.
     */
    private static String[] signNames = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};

    /**
     * Lowercases before matching, so "LEO" becomes "leo" and returns signDateRanges[6], "Jul 23 -
     * Aug 22"; an unknown name returns "", and a null sign throws NullPointerException from
     * toLowerCase.
     */
    public static String getDateRangeFromSign(final String sign) {
        String returnString = "";

        switch (sign.toLowerCase()) {
            case "aquarius":
                returnString = signDateRanges[0];
                break;
            case "pisces":
                returnString = signDateRanges[1];
                break;
            case "aries":
                returnString = signDateRanges[2];
                break;
            case "taurus":
                returnString = signDateRanges[3];
                break;
            case "gemini":
                returnString = signDateRanges[4];
                break;
            case "cancer":
                returnString = signDateRanges[5];
                break;
            case "leo":
                returnString = signDateRanges[6];
                break;
            case "virgo":
                returnString = signDateRanges[7];
                break;
            case "libra":
                returnString = signDateRanges[8];
                break;
            case "scorpio":
                returnString = signDateRanges[9];
                break;
            case "sagittarius":
                returnString = signDateRanges[10];
                break;
            case "capricorn":
                returnString = signDateRanges[11];
                break;
            default:
                break;
        }

        return returnString;
    }

    /**
     * Exact, case-sensitive match on the whole range string; example: "Oct 23 - Nov 22" gives
     * signNames[9], "Scorpio". A null range throws NullPointerException, as a switch on a null
     * String does.
     */
    public static String getSignFromRange(final String dateRange) {
        String returnString;

        switch (dateRange) {
            case "Jan 20 - Feb 18":
                returnString = signNames[0];
                break;
            case "Feb 19 - Mar 20":
                returnString = signNames[1];
                break;
            case "Mar 21 - Apr 20":
                returnString = signNames[2];
                break;
            case "Apr 21 - May 20":
                returnString = signNames[3];
                break;
            case "May 21 - Jun 21":
                returnString = signNames[4];
                break;
            case "Jun 22 - Jul 22":
                returnString = signNames[5];
                break;
            case "Jul 23 - Aug 22":
                returnString = signNames[6];
                break;
            case "Aug 23 - Sep 22":
                returnString = signNames[7];
                break;
            case "Sep 23 - Oct 22":
                returnString = signNames[8];
                break;
            case "Oct 23 - Nov 22":
                returnString = signNames[9];
                break;
            case "Nov 23 - Dec 21":
                returnString = signNames[10];
                break;
            case "Dec 22 - Jan 19":
                returnString = signNames[11];
                break;
            default:
                // Any unmatched text, including a different spacing, returns "Aquarius", so
                // callers cannot tell unknown input from the real Aquarius range.
                returnString = signNames[0];
                break;
        }

        return returnString;
    }

    /**
     * Returns the sign's icon drawable, or R.drawable.moon for null or for any name not spelled
     * with a leading capital, such as "aries".
     */
    public static int getSignImage(final String sign) {
        int returnID = R.drawable.moon;

        if (sign == null) {
            return returnID;
        }

        switch (sign) {
            case "Aquarius":
                returnID = R.drawable.ic_aquarius;
                break;
            case "Aries":
                returnID = R.drawable.ic_aries;
                break;
            case "Cancer":
                returnID = R.drawable.ic_cancer;
                break;
            case "Capricorn":
                returnID = R.drawable.ic_capricorn;
                break;
            case "Gemini":
                returnID = R.drawable.ic_gemini;
                break;
            case "Leo":
                returnID = R.drawable.ic_leo;
                break;
            case "Libra":
                returnID = R.drawable.ic_libra;
                break;
            case "Pisces":
                returnID = R.drawable.ic_pisces;
                break;
            case "Sagittarius":
                returnID = R.drawable.ic_sagittarius;
                break;
            case "Scorpio":
                returnID = R.drawable.ic_scorpio;
                break;
            case "Taurus":
                returnID = R.drawable.ic_taurus;
                break;
            case "Virgo":
                returnID = R.drawable.ic_virgo;
                break;
            default:
                break;
        }

        return returnID;
    }

    /**
     * Same fallback rules as getSignImage; several signs share a planet, so Gemini and Virgo both
     * give the Mercury drawable and Libra and Taurus both give Venus.
     */
    public static int getPlanetIdFromSign(final String sign) {
        int returnID = R.drawable.moon;

        if (sign == null) {
            return returnID;
        }

        switch (sign) {
            case "Aquarius":
                returnID = R.drawable.ic_planet_uranus;
                break;
            case "Pisces":
                returnID = R.drawable.ic_planet_neptune;
                break;
            case "Aries":
                returnID = R.drawable.ic_planet_mars;
                break;
            case "Leo":
                returnID = R.drawable.ic_planet_sun;
                break;
            case "Cancer":
                returnID = R.drawable.ic_planet_moon;
                break;
            case "Virgo":
                returnID = R.drawable.ic_planet_mercury;
                break;
            case "Libra":
                returnID = R.drawable.ic_planet_venus;
                break;
            case "Scorpio":
                returnID = R.drawable.ic_planet_pluto;
                break;
            case "Sagittarius":
                returnID = R.drawable.ic_planet_jupitar;
                break;
            case "Capricorn":
                returnID = R.drawable.ic_planet_saturn;
                break;
            case "Gemini":
                returnID = R.drawable.ic_planet_mercury;
                break;
            case "Taurus":
                returnID = R.drawable.ic_planet_venus;
                break;
            default:
                break;
        }

        return returnID;
    }

    /**
     * Gives the display name matching the drawable from getPlanetIdFromSign for each sign; null or
     * unknown names give "" rather than the moon fallback.
     */
    public static String getPlanetNameFromSign(final String sign) {
        final String returnName;

        if (sign == null) {
            return "";
        }

        switch (sign) {
            case "Aquarius":
                returnName = "Uranus";
                break;
            case "Pisces":
                returnName = "Neptune";
                break;
            case "Aries":
                returnName = "Mars";
                break;
            case "Leo":
                returnName = "Sun";
                break;
            case "Cancer":
                returnName = "Moon";
                break;
            case "Virgo":
                returnName = "Mercury";
                break;
            case "Libra":
                returnName = "Venus";
                break;
            case "Scorpio":
                returnName = "Pluto";
                break;
            case "Sagittarius":
                returnName = "Jupiter";
                break;
            case "Capricorn":
                returnName = "Saturn";
                break;
            case "Gemini":
                returnName = "Mercury";
                break;
            case "Taurus":
                returnName = "Venus";
                break;
            default:
                returnName = "";
                break;
        }

        return returnName;
    }

    /**
     * Each of the four element drawables covers three signs; for example, Aries, Leo and
     * Sagittarius all give the fire drawable; null or unknown names give R.drawable.moon.
     */
    public static int getElementIdFromSign(final String sign) {
        int returnID = R.drawable.moon;

        if (sign == null) {
            return returnID;
        }

        switch (sign) {
            case "Aquarius":
                returnID = R.drawable.ic_element_air;
                break;
            case "Pisces":
                returnID = R.drawable.ic_element_water;
                break;
            case "Aries":
                returnID = R.drawable.ic_element_fire;
                break;
            case "Leo":
                returnID = R.drawable.ic_element_fire;
                break;
            case "Cancer":
                returnID = R.drawable.ic_element_water;
                break;
            case "Virgo":
                returnID = R.drawable.ic_element_earth;
                break;
            case "Libra":
                returnID = R.drawable.ic_element_air;
                break;
            case "Scorpio":
                returnID = R.drawable.ic_element_water;
                break;
            case "Sagittarius":
                returnID = R.drawable.ic_element_fire;
                break;
            case "Capricorn":
                returnID = R.drawable.ic_element_earth;
                break;
            case "Gemini":
                returnID = R.drawable.ic_element_air;
                break;
            case "Taurus":
                returnID = R.drawable.ic_element_earth;
                break;
            default:
                break;
        }

        return returnID;
    }

    /**
     * Text counterpart of getElementIdFromSign with the same grouping; null or unknown names give
     * "".
     */
    public static String getElementNameFromSign(final String sign) {
        final String returnName;

        if (sign == null) {
            return "";
        }

        switch (sign) {
            case "Aquarius":
                returnName = "Air";
                break;
            case "Pisces":
                returnName = "Water";
                break;
            case "Aries":
                returnName = "Fire";
                break;
            case "Leo":
                returnName = "Fire";
                break;
            case "Cancer":
                returnName = "Water";
                break;
            case "Virgo":
                returnName = "Earth";
                break;
            case "Libra":
                returnName = "Air";
                break;
            case "Scorpio":
                returnName = "Water";
                break;
            case "Sagittarius":
                returnName = "Fire";
                break;
            case "Capricorn":
                returnName = "Earth";
                break;
            case "Gemini":
                returnName = "Air";
                break;
            case "Taurus":
                returnName = "Earth";
                break;
            default:
                returnName = "";
                break;
        }

        return returnName;
    }

    /**
     * Maps a 1-based month and day of month to a sign whose boundaries agree with signDateRanges;
     * the day is not range-checked, so month 2 day 40 gives "Pisces".
     */
    public static String getSignFromDate(final int month, final int day) {
        String sign = null;

        switch (month) {
            case 1:
                // Example: month 1, day 19 is Capricorn; from day 20, the tail of "Dec 22 - Jan
                // 19", the sign is Aquarius.
                if (day <= 19) {
                    sign = "Capricorn";
                }
                if (day >= 20) {
                    sign = "Aquarius";
                }
                break;
            case 2:
                if (day <= 18) {
                    sign = "Aquarius";
                }
                if (day >= 19) {
                    sign = "Pisces";
                }
                break;
            case 3:
                if (day <= 20) {
                    sign = "Pisces";
                }
                if (day >= 21) {
                    sign = "Aries";
                }
                break;
            case 4:
                if (day <= 20) {
                    sign = "Aries";
                }
                if (day >= 21) {
                    sign = "Taurus";
                }
                break;
            case 5:
                // Day 21 satisfies both tests; the second assignment wins, so May 21 gives
                // "Gemini", matching "May 21 - Jun 21"; June 22 resolves the same way to "Cancer".
                if (day <= 21) {
                    sign = "Taurus";
                }
                if (day >= 21) {
                    sign = "Gemini";
                }
                break;
            case 6:
                if (day <= 22) {
                    sign = "Gemini";
                }
                if (day >= 22) {
                    sign = "Cancer";
                }
                break;
            case 7:
                if (day <= 22) {
                    sign = "Cancer";
                }
                if (day >= 23) {
                    sign = "Leo";
                }
                break;
            case 8:
                if (day <= 22) {
                    sign = "Leo";
                }
                if (day >= 23) {
                    sign = "Virgo";
                }
                break;
            case 9:
                if (day <= 22) {
                    sign = "Virgo";
                }
                if (day >= 23) {
                    sign = "Libra";
                }
                break;
            case 10:
                if (day <= 22) {
                    sign = "Libra";
                }
                if (day >= 23) {
                    sign = "Scorpio";
                }
                break;
            case 11:
                if (day <= 22) {
                    sign = "Scorpio";
                }
                if (day >= 23) {
                    sign = "Sagittarius";
                }
                break;
            case 12:
                if (day <= 21) {
                    sign = "Sagittarius";
                }
                if (day >= 22) {
                    sign = "Capricorn";
                }
                break;
            // A month outside 1 to 12 leaves sign null, so callers must handle a null result.
            default:
                break;
        }

        return sign;
    }
}
