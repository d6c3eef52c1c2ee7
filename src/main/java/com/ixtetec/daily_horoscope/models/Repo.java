/*
 * Keeps the current User in memory and persists it, along with cached zodiac profiles, in the
 * default SharedPreferences, using Gson for the collection and array values. The constructor loads
 * the stored user, which is null when no sign or day was saved; createNewUser then builds one in
 * memory, and changes made through the setters reach storage only when saveUser runs. Every user
 * accessor other than isUserNull dereferences the user, so callers check isUserNull or create a
 * user first to avoid a NullPointerException. Zodiac profiles are stored and read independently of
 * the user.
 */
package com.ixtetec.daily_horoscope.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtetec.daily_horoscope.enums.HoroscopeComponent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class Repo {

    private final Context context;

    private User user;

    public Repo(Context context) {
        this.context = context;
        //When the repo is created it will also init the user
        this.user = getUser();
    }

    /**
     * Rebuilds the user from preference keys, defaulting to notifications off, not subbed and
     * 08:00 when a key is absent. The TypeTokens give Gson the full generic types that erasure
     * would otherwise lose, so the saved set comes back with AztroModel elements and the map keys,
     * which are written as JSON strings, are parsed back to Integer.
     */
    private User getUser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String sign = prefs.getString("sign", null);
        String day = prefs.getString("day", null);
        boolean enableNotifications = prefs.getBoolean("notifications", false);
        boolean sub = prefs.getBoolean("subbed", false);
        int notificationHour = prefs.getInt("notificationHour", 8);
        int notificationMin = prefs.getInt("notificationMin", 0);

        String json = prefs.getString("savedHoroscopes", null);
        LinkedHashSet<AztroModel> savedHoroscopes;

        if (json == null) {
            savedHoroscopes = new LinkedHashSet<>();
        } else {
            Type type = new TypeToken<LinkedHashSet<AztroModel>>() {
            }.getType();
            savedHoroscopes = new Gson().fromJson(json, type);
        }

        json = prefs.getString("horoscopeComponents", null);
        HashMap<Integer, HoroscopeComponent> components;
        if (json == null) {
            components = new HashMap<>();
        } else {
            Type type = new TypeToken<HashMap<Integer, HoroscopeComponent>>() {
            }.getType();
            components = new Gson().fromJson(json, type);
        }


        // Sign and day are both required; if either is missing, no user exists and the other
        // loaded values are discarded.
        if (sign == null || day == null) {
            return null;
        } else {
            return new User(sign, day, enableNotifications, notificationHour, notificationMin, sub, savedHoroscopes, components);
        }
    }

    /**
     * Replaces the in-memory user with defaults: day today, notifications off at 08:00, no saved
     * horoscopes, and six components at the even keys 2 through 12, for example MOOD at 2 and
     * ELEMENT at 12. Nothing is written until saveUser runs.
     */
    public void createNewUser(String sign, boolean subbed) {
        HashMap<Integer, HoroscopeComponent> components = new HashMap<>();
        components.put(2, HoroscopeComponent.MOOD);
        components.put(4, HoroscopeComponent.COMPATIBILITY);
        components.put(6, HoroscopeComponent.COLOR);
        components.put(8, HoroscopeComponent.NUMBER);
        components.put(10, HoroscopeComponent.PLANET);
        components.put(12, HoroscopeComponent.ELEMENT);
        this.user = new User(sign, "today", false, 8, 0, subbed, new LinkedHashSet<>(), components);
    }

    /**
     * Does nothing without a user; otherwise writes every user field under the same keys getUser
     * reads, and apply updates the in-memory preferences at once while writing to disk in the
     * background.
     */
    public final void saveUser() {
        if (user == null) return;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("sign", user.getSign());
        edit.putString("day", user.getDay());
        edit.putBoolean("notifications", user.isEnableNotifications());
        edit.putBoolean("subbed", user.isSubbed());
        edit.putInt("notificationHour", user.getNotificationHour());
        edit.putInt("notificationMin", user.getNotificationMin());
        String savedHoroscopes = new Gson().toJson(user.getSavedHoroscopes());
        edit.putString("savedHoroscopes", savedHoroscopes);

        String horoscopeComponents = new Gson().toJson(user.getHoroscopeComponentOrder());
        edit.putString("horoscopeComponents", horoscopeComponents);
        edit.apply();
    }

    public final boolean isUserNull() {
        return user == null;
    }

    public final boolean isUserSubbed() {
        return user.isSubbed();
    }

    public final void setUserSubbed(boolean subbed) {
        user.setSubbed(subbed);
    }


    public final void setUserSign(String sign) {
        user.setSign(sign);
    }

    public final String getUserSign() {
        return user.getSign();
    }


    public final void setUserDay(String day) {
        user.setDay(day);
    }

    public final String getUserDay() {
        return user.getDay();
    }

    public final int getUserNotificationMin() {
        return user.getNotificationMin();
    }

    public final int getUserNotificationHour() {
        return user.getNotificationHour();
    }

    public final void updateNotification(int hour, int min) {
        user.setNotificationHour(hour);
        user.setNotificationMin(min);
    }

    /**
     * Returns the user's live set, so additions and removals made through it change the user
     * directly and still need saveUser to persist.
     */
    public final LinkedHashSet<AztroModel> getUserSavedHoroscopes() {
        return user.getSavedHoroscopes();
    }

    public final boolean saveHoroscope(AztroModel model) {
        return user.saveHoroscope(model);
    }

    public final boolean removeSavedHoroscope(AztroModel model) {
        return user.removeSavedHoroscope(model);
    }


    public final void enableNotifications(boolean enable) {
        user.setEnableNotifications(enable);
    }

    public final boolean areNotificationsEnabled() {
        return user.isEnableNotifications();
    }

    /**
     * Overwrites any previously stored profile array as a whole.
     */
    public final void saveHerokuZodiacModels(HerokuZodiacModel[] models) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String json = new Gson().toJson(models);
        edit.putString("herokuZodiacModels", json);
        edit.apply();
    }

    /**
     * Returns null when no profiles were ever saved; otherwise returns a freshly parsed array from
     * the stored JSON.
     */
    public final HerokuZodiacModel[] getHerokuZodiacModels() {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("herokuZodiacModels", null);
        if (json == null) return null;
        Type type = new TypeToken<HerokuZodiacModel[]>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public final HashMap<Integer, HoroscopeComponent> getHoroscopeComponentMap(){
        return user.getHoroscopeComponentOrder();
    }

    public final void setHoroscopeComponenetMap(HashMap<Integer, HoroscopeComponent> map){
        user.setHoroscopeComponentOrder(map);
    }
}
