/*
 * Keeps the running Application in a static field set by onCreate, so code without a Context, such
 * as RestClient, can reach resources, and writes single values to the default shared preferences.
 */
package com.lantavex;

import android.app.Application;
import android.preference.PreferenceManager;

public class TemplateAplication extends Application {

    private static TemplateAplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static TemplateAplication getmInstance() {
        return mInstance;
    }

    public void savePreferenceDataString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(key, value).apply();
    }

    public void savePreferenceDataBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(key, value).apply();
    }
}
