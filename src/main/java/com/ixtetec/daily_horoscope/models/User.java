/*
 * Holds one user's settings in memory: sign, day, notification switch and time, subscription flag,
 * saved horoscopes and component order. Repo builds it from stored preferences or from defaults
 * and writes its fields back, so this class has no persistence of its own. The collection getters
 * return the live objects rather than copies.
 */
package com.ixtetec.daily_horoscope.models;

import com.ixtetec.daily_horoscope.enums.HoroscopeComponent;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class User {

    private String sign;
    private String day;
    private boolean enableNotifications;
    private int notificationHour;
    private int notificationMin;
    private boolean subbed;
    /**
     * Insertion-ordered set in which AztroModel equals and hashCode decide duplicates, ignoring
     * name.
     */
    private LinkedHashSet<AztroModel> savedHoroscopes;
    /**
     * Keys are display positions, for example 2 through 12 for new users, and each value is the
     * component shown at that position.
     */
    private HashMap<Integer, HoroscopeComponent> horoscopeComponentOrder;


    public User(String sign, String day, boolean enableNotifications, int notificationHour, int notificationMin, boolean subbed, LinkedHashSet<AztroModel> savedHoroscopes, HashMap<Integer, HoroscopeComponent> components) {
        this.sign = sign;
        this.day = day;
        this.enableNotifications = enableNotifications;
        this.notificationHour = notificationHour;
        this.notificationMin = notificationMin;
        this.subbed = subbed;
        this.savedHoroscopes = savedHoroscopes;
        this.horoscopeComponentOrder = components;
    }

    public final String getSign() {
        return sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final String getDay() {
        return day;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final boolean isEnableNotifications() {
        return enableNotifications;
    }

    public final void setEnableNotifications(boolean enableNotifications) {
        this.enableNotifications = enableNotifications;
    }

    public final boolean isSubbed() {
        return subbed;
    }

    public final void setSubbed(boolean subbed) {
        this.subbed = subbed;
    }

    public final int getNotificationHour() {
        return notificationHour;
    }

    public final void setNotificationHour(int notificationHour) {
        this.notificationHour = notificationHour;
    }

    public final int getNotificationMin() {
        return notificationMin;
    }

    public final void setNotificationMin(int notificationMin) {
        this.notificationMin = notificationMin;
    }

    /**
     * Returns false and leaves the set unchanged when an equal horoscope is already saved; a new
     * one goes to the end of the iteration order.
     */
    public final boolean saveHoroscope(AztroModel model) {
        return savedHoroscopes.add(model);
    }

    /**
     * Prints the model to standard output, then returns whether an equal horoscope was present and
     * removed; a null model throws before removal because toString is called on it.
     */
    public final boolean removeSavedHoroscope(AztroModel model) {
        System.out.println(model.toString());
        return savedHoroscopes.remove(model);
    }


    public LinkedHashSet<AztroModel> getSavedHoroscopes() {
        return savedHoroscopes;
    }

    public void setSavedHoroscopes(LinkedHashSet<AztroModel> savedHoroscopes) {
        this.savedHoroscopes = savedHoroscopes;
    }

    public HashMap<Integer, HoroscopeComponent> getHoroscopeComponentOrder() {
        return horoscopeComponentOrder;
    }

    public void setHoroscopeComponentOrder(HashMap<Integer, HoroscopeComponent> components) {
        this.horoscopeComponentOrder = components;
    }
}
