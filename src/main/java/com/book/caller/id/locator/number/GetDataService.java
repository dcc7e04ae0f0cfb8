package com.book.caller.id.locator.number;

import com.book.caller.id.locator.number.CloneNumberSearch.RetroPhoto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The number-validation API: url is the relative address with the access key, number goes in the
 * "number" query parameter.
 */
public interface GetDataService {
    @GET
    Call<RetroPhoto> showNumberDetails(@Url String url, @Query("number") String number);
}
