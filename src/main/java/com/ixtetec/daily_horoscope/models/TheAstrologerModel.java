/*
 * Holds a horoscope parsed from JSON with date, horoscope, sunsign and meta keys, and converts it
 * into the AztroModel shape that the rest of the app stores. Meta carries the nested intensity and
 * mood strings that both the conversion and toString read.
 */
package com.ixtetec.daily_horoscope.models;

import com.google.gson.annotations.SerializedName;
import com.ixtetec.daily_horoscope.utils.DateUtil;
import com.ixtetec.daily_horoscope.utils.HoroscopeUtil;

public class TheAstrologerModel {

    @SerializedName("date")
    private String date;
    @SerializedName("horoscope")
    private String description;
    @SerializedName("sunsign")
    private String sign;
    @SerializedName("meta")
    private Meta meta;

    public TheAstrologerModel(String sign, String date, String description, Meta meta) {
        this.sign = sign;
        this.date = date;
        this.description = description;
        this.meta = meta;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Maps values into AztroModel's constructor order: the formatted date, empty compatibility and
     * lucky time, the intensity with percent signs stripped as the lucky number (75% becomes 75),
     * empty color, a date range looked up from the sign, and the mood with its first letter
     * upper-cased (calm becomes Calm). Meta must be non-null and mood at least one character long,
     * or this throws.
     */
    public AztroModel toAztroModel() {
        return new AztroModel(
                DateUtil.formatDate(date),
                "",
                "",
                meta.intensity.replace("%",""),
                "",
                HoroscopeUtil.getDateRangeFromSign(sign),
                meta.mood.substring(0,1).toUpperCase() + meta.mood.substring(1),
                description
        );
    }

    /**
     * Also dereferences meta, so it throws when meta is null.
     */
    @Override
    public String toString() {
        return "TheAstrologerModel{" +
                "sign='" + sign + '\'' +
                ", date='" + date + '\'' +
                ", description='" + description + '\'' +
                ", number='" + this.meta.getIntensity() + '\'' +
                ", mood=" + this.meta.mood +
                '}';
    }

    public class Meta {

        @SerializedName("intensity")
        private String intensity;
        @SerializedName("mood")
        private String mood;

        public Meta(String mood, String intensity) {
            this.mood = mood;
            this.intensity = intensity;
        }

        public String getMood() {
            return mood;
        }

        String getIntensity() {
            return intensity;
        }
    }
}
