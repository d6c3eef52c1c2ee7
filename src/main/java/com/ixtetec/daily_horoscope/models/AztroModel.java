/*
 * Holds one day's horoscope as eight strings that Gson maps to and from JSON keys through the
 * annotations, plus a name that has no annotation. TheAstrologerModel builds instances through the
 * package-private constructor, and User keeps them in a LinkedHashSet, so equals and hashCode
 * decide which saved horoscopes count as duplicates. Both compare the same eight fields and leave
 * name out, so two records that differ only in name collapse to one entry. Repo writes the set
 * with a plain Gson, which ignores Expose, so name is stored too when set.
 */
package com.ixtetec.daily_horoscope.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AztroModel {

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("compatibility")
    private String compatibility;

    @Expose
    @SerializedName("current_date")
    private String current_date;

    @Expose
    @SerializedName("date_range")
    private String date_range;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("lucky_number")
    private String lucky_number;

    @Expose
    @SerializedName("lucky_time")
    private String lucky_time;

    @Expose
    @SerializedName("mood")
    private String mood;

    /**
     * Carries no JSON mapping annotations and is ignored by equals, hashCode and toString; a plain
     * Gson still writes it under the key name.
     */
    private String name;

    /**
     * Parameter order differs from field order: date, compatibility, lucky time, lucky number,
     * color, date range, mood, description; name stays null until setName is called.
     */
    AztroModel(String current_date, String compatibility, String lucky_time, String lucky_number,
               String color, String date_range, String mood, String description) {

        this.current_date = current_date;
        this.compatibility = compatibility;
        this.lucky_time = lucky_time;
        this.lucky_number = lucky_number;
        this.color = color;
        this.date_range = date_range;
        this.mood = mood;
        this.description = description;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public String getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(String compatibility) {
        this.compatibility = compatibility;
    }

    public String getLucky_time() {
        return lucky_time;
    }

    public void setLucky_time(String lucky_time) {
        this.lucky_time = lucky_time;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(String lucky_number) {
        this.lucky_number = lucky_number;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDate_range() {
        return date_range;
    }

    public void setDate_range(String date_range) {
        this.date_range = date_range;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares field by field through Objects.equals, so a null field matches a null field; using
     * getClass rather than instanceof keeps subclasses unequal to this type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AztroModel that = (AztroModel) o;
        return Objects.equals(current_date, that.current_date) &&
                Objects.equals(compatibility, that.compatibility) &&
                Objects.equals(lucky_time, that.lucky_time) &&
                Objects.equals(lucky_number, that.lucky_number) &&
                Objects.equals(color, that.color) &&
                Objects.equals(date_range, that.date_range) &&
                Objects.equals(mood, that.mood) &&
                Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {

        // Hashes exactly the fields equals compares; changing one of them on a model already held
        // in a hash set means later lookup or removal no longer finds it, so edit a saved model
        // only after taking it out of the set.
        return Objects.hash(current_date, compatibility, lucky_time, lucky_number, color, date_range, mood, description);
    }

    @Override
    public String toString() {
        return "AztroModel{" +
                "current_date='" + current_date + '\'' +
                ", compatibility='" + compatibility + '\'' +
                ", lucky_time='" + lucky_time + '\'' +
                ", lucky_number='" + lucky_number + '\'' +
                ", color='" + color + '\'' +
                ", date_range='" + date_range + '\'' +
                ", mood='" + mood + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
