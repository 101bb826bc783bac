/*
 * Maps Retrofit's callbacks onto two abstract ones, dropping the raw Response and wrapping each
 * failure's message in a RestError.
 */
package com.lantavex.okhttp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void success(T t, RestError restError);

    public abstract void failure(RestError restError);

    @Override
    public void success(T t, Response response) {
        // The cast selects the abstract overload; a bare null would be ambiguous.
        success(t, (RestError) null);
    }

    @Override
    public void failure(RetrofitError error) {
        failure(new RestError(error.getMessage()));
    }
}
