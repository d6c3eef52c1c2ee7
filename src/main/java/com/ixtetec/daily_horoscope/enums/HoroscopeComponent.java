/*
 * Six horoscope detail kinds; Repo maps integer display slots to them.
 */
package com.ixtetec.daily_horoscope.enums;

public enum HoroscopeComponent {
    PLANET,
    ELEMENT,
    NUMBER,
    COMPATIBILITY,
    MOOD,
    COLOR
}
