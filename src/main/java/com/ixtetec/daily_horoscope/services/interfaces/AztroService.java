/*
 * Retrofit call that POSTs to the base URL itself, passing the sign and the day as query
 * parameters, and emits one AztroModel through an RxJava Single.
 */
package com.ixtetec.daily_horoscope.services.interfaces;

import com.ixtetec.daily_horoscope.models.AztroModel;

import io.reactivex.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AztroService {

    String baseUrl = "https://aztro.sameerkumar.website";

    @POST(".")
    Single<AztroModel> getSign(@Query("sign") String sign,
                               @Query("day") String day);
}
