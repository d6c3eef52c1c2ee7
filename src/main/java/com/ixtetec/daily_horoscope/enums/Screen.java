/*
 * Seven fixed screen identifiers, declared as plain enum constants without data.
 */
package com.ixtetec.daily_horoscope.enums;

public enum Screen {
    HOME,
    SIGNS,
    DEFAULTSIGN,
    PROFILE,
    SUB,
    WELCOME,
    SAVED
}
