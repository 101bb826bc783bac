/*
 * Robolectric tests that drive LoginActivity through its views and check the dialogs, preferences
 * and started intents each path leaves. start checks the launcher intent and builds the activity,
 * login fills both fields and clicks the button, and message and answer read the latest alert,
 * with answer first waiting for the request to finish. The network test runs a LoginBackend on
 * localhost port 8080 and expects the app's base_url to reach it.
 */
package com.lantavex.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lantavex.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.LoginBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file TemplateAplication's save methods write to, so tests can read what a login stored.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    private LoginActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views accept clicks.
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private LoginActivity login(String username, String password) {
        LoginActivity activity = start();
        activity.<TextView>findViewById(R.id.activity_login_etUserName).setText(username);
        activity.<TextView>findViewById(R.id.activity_login_etPassword).setText(password);
        // Validation, the connectivity check and any request all follow from this click.
        activity.findViewById(R.id.activity_login_btnLogin).performClick();
        return activity;
    }

    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String answer() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls at most 200 times at 25 ms, about 5 seconds, idling the main looper each round so
        // the response callback posted there can close the progress dialog and show its alert.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return message();
    }

    private void assertHomeStarted(LoginActivity activity, int flags) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Flags must match exactly: 0 for preview, NEW_TASK with CLEAR_TASK after a login.
        assertEquals(flags, home.getFlags());
    }

    @Test
    public void opensWithLoginTitleAndPreviewOpensHomeWithoutLogin() {
        LoginActivity activity = start();
        assertEquals("Login", activity.<TextView>findViewById(R.id.actionbar_tvTitle).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_base_actionbar_ivBack).getVisibility());
        activity.findViewById(R.id.activity_login_tvPriview).performClick();
        assertHomeStarted(activity, 0);
        assertFalse(preferences.contains(app.getString(R.string.userID)));
    }

    @Test
    public void blankFieldsOrNoNetworkSendNoRequest() {
        login("  ", "secret");
        assertEquals(app.getString(R.string.val_enter_username), message());
        login("alice", " ");
        assertEquals(app.getString(R.string.val_enter_password), message());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login("alice", "secret");
        assertEquals(app.getString(R.string.no_network_available_text), message());
        // Exactly the three alerts: none of these paths opened a progress dialog.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backendAnswerOrErrorShowsItsMessageOrLogsIn() throws Exception {
        // One account: user alice, password secret, user id 7.
        HttpServer backend = LoginBackend.start(8080, "alice:secret:7");
        try {
            login("alice", "wrong");
            assertEquals("Wrong username or password", answer());
            LoginActivity activity = login("alice", "secret");
            answer();
            assertEquals("7", preferences.getString(app.getString(R.string.userID), null));
            assertTrue(preferences.getBoolean(app.getString(R.string.IsLogin), false));
            assertHomeStarted(activity, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            backend.removeContext("/loginapi.php");
            // A 200 reply with no body makes JSON parsing fail, and that error's message reaches
            // the alert.
            backend.createContext("/", exchange -> exchange.sendResponseHeaders(200, -1));
            login("alice", "secret");
            assertTrue(answer().startsWith("End of input"));
        } finally {
            backend.stop(0);
        }
        // With the server stopped the connection is refused, which again shows as the alert
        // message.
        login("alice", "secret");
        assertTrue(answer().contains("refused"));
    }
}
