/*
 * Checked exception carrying only the message of a failed request.
 */
package com.lantavex.okhttp;

public class RestError extends Exception {

    public RestError(String message) {
        super(message);
    }
}
