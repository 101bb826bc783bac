/*
 * Lazily builds one shared Retrofit service whose endpoint is the base_url string resource, read
 * through TemplateAplication, so it must not be called before the Application's onCreate has run.
 */
package com.lantavex.okhttp;

import com.lantavex.R;
import com.lantavex.TemplateAplication;

import retrofit.RestAdapter;

public class RestClient {

    private static RestClient mInstance;
    private RetrofitInterface apiService;

    public static synchronized RestClient getInstance() {
        if (mInstance == null) {
            mInstance = new RestClient();
            mInstance.apiService = new RestAdapter.Builder().setEndpoint(TemplateAplication.getmInstance()
                    .getString(R.string.base_url)).build().create(RetrofitInterface.class);
        }
        return mInstance;
    }

    public RetrofitInterface getApiService() {
        return apiService;
    }
}
