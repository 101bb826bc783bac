/*
 * Static helpers for progress and alert dialogs and for reading a Retrofit response body as text;
 * showProgressDialog returns the dialog so the caller can later hand it to dismissProgressDialog.
 */
package com.lantavex.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.nio.charset.StandardCharsets;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class Util {

    public static ProgressDialog showProgressDialog(Context context, String message, boolean indeterminate) {
        return ProgressDialog.show(context, null, message, indeterminate);
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        // Null or already hidden dialogs are skipped, so dismissing twice does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static String getStringFromResponse(Response response) {
        // Bytes decode as UTF-8 regardless of the declared charset; a body that is not a
        // TypedByteArray makes the cast throw.
        return response.getBody() == null ? null
                : new String(((TypedByteArray) response.getBody()).getBytes(), StandardCharsets.UTF_8);
    }

    public static void displayDialog(Context context, String title, String message, String positive, String negative,
                                     boolean cancelable, boolean cancelOnTouchOutside) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(positive, null)
                .setNegativeButton(negative, null).setCancelable(cancelable).show()
                .setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public static void displayDialog(String title, String message, Context context, boolean cancelable) {
        // Argument order differs from the overload above; the empty negative label hides that
        // button, leaving only OK, and touching outside never cancels.
        displayDialog(context, title, message, context.getString(android.R.string.ok), "", cancelable, false);
    }
}
