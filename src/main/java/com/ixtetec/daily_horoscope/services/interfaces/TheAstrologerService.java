/*
 * Retrofit call that GETs horoscope/{sunsign}/{day} relative to baseUrl and emits one
 * TheAstrologerModel through a Single. Each argument replaces its path placeholder and is
 * URL-encoded, so "leo" as sunsign gives horoscope/leo/ followed by the day.
 */
package com.ixtetec.daily_horoscope.services.interfaces;

import com.ixtetec.daily_horoscope.models.TheAstrologerModel;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TheAstrologerService {

    String baseUrl = "http://theastrologer-api.herokuapp.com/api/";

    @GET("horoscope/{sunsign}/{day}")
    Single<TheAstrologerModel> getHoroscope(@Path("sunsign") String sunsign,
                                            @Path("day") String day);
}
