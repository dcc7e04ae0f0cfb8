package com.book.caller.id.locator.number.CloneNumberSearch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the number-validation API. Its base address is the system property
 * "validation.api.url", by default the public API; callbacks run on the main thread.
 */
public class RetrofitClientInstance {
    private static final String BASE_URL = "http://apilayer.net/api/";

    /**
     * A new Retrofit is built on every call, so a changed property applies to the next lookup. The
     * tests switch servers this way.
     */
    public static Retrofit getRetrofitInstance() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The property value must end in "/", or Retrofit rejects it when building.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("validation.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting to the main looper lets callbacks update views directly.
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
