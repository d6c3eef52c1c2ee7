/*
 * Retrofit call that GETs the base path with no parameters and emits an array of HerokuZodiacModel
 * through a Single.
 */
package com.ixtetec.daily_horoscope.services.interfaces;

import com.ixtetec.daily_horoscope.models.HerokuZodiacModel;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface HerokuZodiacService {

    String baseUrl = "https://zodiacal.herokuapp.com/api/";

    @GET(".")
    Single<HerokuZodiacModel[]> getHoroscope();
}
