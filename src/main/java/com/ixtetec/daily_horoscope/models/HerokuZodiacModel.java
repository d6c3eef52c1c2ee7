/*
 * Holds one zodiac sign's descriptive profile: mostly lists of strings, with id, name, symbol,
 * vibe, cardinality and element as single strings. Repo serializes an array of these with Gson
 * into a preference and reads it back, and without SerializedName annotations Gson uses the field
 * names themselves as JSON keys. Renaming a field therefore stops previously stored JSON from
 * filling it, leaving that field null. No setter exists, so fields change only through the
 * constructor or reflection such as Gson's.
 */
package com.ixtetec.daily_horoscope.models;

import java.util.List;

public final class HerokuZodiacModel {

    /**
     * Gson matches each field by its exact name, underscores included; for example, famous_people
     * reads the JSON key famous_people.
     */
    private String id;
    private String name;
    private List<String> famous_people;
    private List<String> secret_wish;
    private List<String> hates;
    private List<String> bad_traits;
    private List<String> good_traits;
    private List<String> favorites;
    private List<String> ruling_planets;
    private List<String> body_parts;
    private String symbol;
    private List<String> keywords;
    private String vibe;
    private List<String> compatibility;
    private List<String> mental_traits;
    private List<String> sun_dates;
    private String cardinality;

    private String element;

    /**
     * Parameters follow field declaration order, eighteen in all, and each list is stored as the
     * reference passed in, so the caller and this object share it; the getters hand out those same
     * references.
     */
    public HerokuZodiacModel(String id, String name, List<String> famous_people, List<String> secret_wish, List<String> hates, List<String> bad_traits, List<String> good_traits, List<String> favorites, List<String> ruling_planets, List<String> body_parts, String symbol, List<String> keywords, String vibe, List<String> compatibility, List<String> mental_traits, List<String> sun_dates, String cardinality, String element) {
        this.id = id;
        this.name = name;
        this.famous_people = famous_people;
        this.secret_wish = secret_wish;
        this.hates = hates;
        this.bad_traits = bad_traits;
        this.good_traits = good_traits;
        this.favorites = favorites;
        this.ruling_planets = ruling_planets;
        this.body_parts = body_parts;
        this.symbol = symbol;
        this.keywords = keywords;
        this.vibe = vibe;
        this.compatibility = compatibility;
        this.mental_traits = mental_traits;
        this.sun_dates = sun_dates;
        this.cardinality = cardinality;
        this.element = element;
    }

    /**
     * Each getter returns its field directly, which is null when the stored JSON lacked that key.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public List<String> getFamous_people() {
        return famous_people;
    }


    public List<String> getSecret_wish() {
        return secret_wish;
    }


    public List<String> getHates() {
        return hates;
    }


    public List<String> getBad_traits() {
        return bad_traits;
    }


    public List<String> getGood_traits() {
        return good_traits;
    }


    public List<String> getFavorites() {
        return favorites;
    }


    public List<String> getRuling_planets() {
        return ruling_planets;
    }


    public List<String> getBody_parts() {
        return body_parts;
    }


    public String getSymbol() {
        return symbol;
    }


    public List<String> getKeywords() {
        return keywords;
    }

    public String getVibe() {
        return vibe;
    }


    public List<String> getCompatibility() {
        return compatibility;
    }


    public List<String> getMental_traits() {
        return mental_traits;
    }


    public List<String> getSun_dates() {
        return sun_dates;
    }


    public String getCardinality() {
        return cardinality;
    }


    public String getElement() {
        return element;
    }

    /**
     * Prints every field; lists print through their own toString, while single strings are wrapped
     * in quotes.
     */
    @Override
    public String toString() {
        return "HerokuZodiacModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", famous_people=" + famous_people +
                ", secret_wish=" + secret_wish +
                ", hates=" + hates +
                ", bad_traits=" + bad_traits +
                ", good_traits=" + good_traits +
                ", favorites=" + favorites +
                ", ruling_planets=" + ruling_planets +
                ", body_parts=" + body_parts +
                ", symbol='" + symbol + '\'' +
                ", keywords=" + keywords +
                ", vibe='" + vibe + '\'' +
                ", compatibility=" + compatibility +
                ", mental_traits=" + mental_traits +
                ", sun_dates=" + sun_dates +
                ", cardinality='" + cardinality + '\'' +
                ", element='" + element + '\'' +
                '}';
    }
}
