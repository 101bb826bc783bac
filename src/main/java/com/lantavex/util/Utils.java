/*
 * Extends Util with a connectivity check and a keyboard hider, so callers reach every helper
 * through Utils.
 */
package com.lantavex.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;

public class Utils extends Util {

    // Shows no message: callers show their own.
    public static boolean isOnline(Context context, boolean silent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which reads as offline.
        return info != null && info.isConnected();
    }

    /**
     * The decor view's token works whichever view holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
